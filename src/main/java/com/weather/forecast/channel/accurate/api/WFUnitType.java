/*
 * Holds the int codes for the Celsius and Fahrenheit temperature units; the class cannot be
 * instantiated.
 */
package com.weather.forecast.channel.accurate.api;

/**
 * 单位 数值类型
 */
public final class WFUnitType {
    /**
     * 摄氏度
     */
    public static final int CELSIUS = 17;

    /**
     * 华氏度
     */
    public static final int FAHRENHEIT = 18;

    private WFUnitType() {

    }

}
