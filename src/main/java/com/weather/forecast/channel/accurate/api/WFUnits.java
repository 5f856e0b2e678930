/*
 * Converts rainfall amounts given in millimetres into inches or centimetres.
 */
package com.weather.forecast.channel.accurate.api;

/**
 * 单位换算
 */
public final class WFUnits {

    private WFUnits() {

    }

    public static float mm2in(float mm) {
        // There are 25.4 mm to the inch, so 50.8 mm gives 2 in.
        return mm / 25.4f;
    }

    public static float mm2cm(float mm) {
        return mm / 10f;
    }
}
