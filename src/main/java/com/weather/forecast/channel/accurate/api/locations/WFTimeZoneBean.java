/*
 * Holds the zone Name from the JSON and builds a java.util.TimeZone from it on each call.
 */
package com.weather.forecast.channel.accurate.api.locations;

import com.google.gson.annotations.SerializedName;

import java.util.TimeZone;

/**
 * 时区
 */
public final class WFTimeZoneBean {

    @SerializedName("Name")
    private String name;

    public final String getName() {
        return name;
    }

    /**
     * An unknown name gives GMT, as TimeZone.getTimeZone does.
     */
    public final TimeZone getTimeZone() {
        // A missing name gives null rather than GMT, so callers must check for null.
        return name == null ? null : TimeZone.getTimeZone(name);
    }
}
