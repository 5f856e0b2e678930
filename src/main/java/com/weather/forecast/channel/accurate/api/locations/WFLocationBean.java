/*
 * Gson reads a place found by position or by search into this class. It uses the same JSON names
 * as WFCityBean but offers locationName and adminName getters. LocationStore keeps the current
 * one, and its name is used when no added city matches the selected key.
 */
package com.weather.forecast.channel.accurate.api.locations;

import com.google.gson.annotations.SerializedName;

/**
 * 定位或搜索得到的地点
 */
public final class WFLocationBean {

    @SerializedName("Key")
    private String key;
    @SerializedName("LocalizedName")
    private String locationName;
    @SerializedName("AdministrativeName")
    private String adminName;
    @SerializedName("TimeZone")
    private WFTimeZoneBean timeZone;

    public final String getKey() {
        return key;
    }

    public final String getLocationName() {
        return locationName;
    }

    public final String getAdminName() {
        return adminName;
    }

    public final WFTimeZoneBean getTimeZone() {
        return timeZone;
    }
}
