/*
 * Gson reads a city that the user added into this class: its Key, its localized and administrative
 * names and its time zone. LocateRepository stores the list of these as JSON and treats Key as a
 * city's identity. Adding a city whose key is already listed does nothing, and deleting a city
 * removes every entry with that key.
 */
package com.weather.forecast.channel.accurate.api.locations;

import com.google.gson.annotations.SerializedName;

/**
 * 用户添加的城市
 */
public final class WFCityBean {

    @SerializedName("Key")
    private String key;
    @SerializedName("LocalizedName")
    private String localizedName;
    @SerializedName("AdministrativeName")
    private String administrativeName;
    @SerializedName("TimeZone")
    private WFTimeZoneBean timeZone;

    public final String getKey() {
        return key;
    }

    public final String getLocalizedName() {
        return localizedName;
    }

    public final String getAdministrativeName() {
        return administrativeName;
    }

    public final WFTimeZoneBean getTimeZone() {
        return timeZone;
    }
}
