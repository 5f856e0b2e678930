/*
 * Holds one wind speed, read by Gson from four JSON fields (km/h, kt, mph and m/s), so a caller
 * picks the field for its unit instead of converting. A field the JSON lacks keeps its default of
 * 0.
 */
package com.weather.forecast.channel.accurate.api;

import com.google.gson.annotations.SerializedName;

/**
 * 风速，各单位一份
 */
public final class WFWindUnitsBean {

    @SerializedName("SpeedKmh")
    private float speedByKmh;
    @SerializedName("SpeedKt")
    private float speedByKt;
    @SerializedName("SpeedMph")
    private float speedByMph;
    @SerializedName("SpeedMs")
    private float speedByMs;

    public final float getSpeedByKmh() {
        return speedByKmh;
    }

    public final float getSpeedByKt() {
        return speedByKt;
    }

    public final float getSpeedByMph() {
        return speedByMph;
    }

    public final float getSpeedByMs() {
        return speedByMs;
    }
}
