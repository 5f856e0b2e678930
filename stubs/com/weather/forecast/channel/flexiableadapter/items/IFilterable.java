/*
 * Small replacement for the FlexibleAdapter library, which cannot be had here: only the members
 * that the project calls.
 */
package com.weather.forecast.channel.flexiableadapter.items;

public interface IFilterable<F> {
    boolean filter(F constraint);
}
