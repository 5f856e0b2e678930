/*
 * Wraps a city in one of two forms: a location-based entry built from an optional WFLocationBean
 * or from nothing, or a picked city built from a WFCityBean that also supplies a location key. The
 * type and name fields are fixed at construction. The WFCityBean can be replaced later through its
 * setter, which changes only the time zone lookup.
 */
package com.weather.forecast.channel.accurate.model;

import com.weather.forecast.channel.accurate.api.locations.WFCityBean;
import com.weather.forecast.channel.accurate.api.locations.WFLocationBean;
import com.weather.forecast.channel.accurate.api.locations.WFTimeZoneBean;
import com.weather.forecast.channel.accurate.location.LWWeatherLocType;

import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LWWrapCityBean {
    // 0 for the current location, 1 for a city picked from the list
    private final int type;
    @Nullable
    private final String cityName;
    @Nullable
    private final String adminName;
    @Nullable
    private final String locationKey;
    @Nullable
    private WFCityBean cityModel;

    /**
     * Walks cityModel, its time zone and that zone's name, and returns the device's default zone
     * ID if any step is null; for example, a location-based entry with no cityModel yields
     * TimeZone.getDefault().getID().
     */
    @NotNull
    public final String getTimeZoneId() {
        String zoneId;
        WFCityBean cityModel = this.cityModel;
        if (cityModel != null) {
            WFTimeZoneBean timeZone = cityModel.getTimeZone();
            if (timeZone != null) {
                zoneId = timeZone.getName();
                if (zoneId != null) {
                    return zoneId;
                }
            }
        }
        return TimeZone.getDefault().getID();
    }

    @Nullable
    public final WFCityBean getCityModel() {
        return this.cityModel;
    }

    public final void setCityModel(@Nullable WFCityBean cityModel) {
        this.cityModel = cityModel;
    }

    public final int getType() {
        return this.type;
    }

    @Nullable
    public final String getCityName() {
        return this.cityName;
    }

    @Nullable
    public final String getAdminName() {
        return this.adminName;
    }

    @Nullable
    public final String getLocationKey() {
        return this.locationKey;
    }

    /**
     * Empty static method that only carries the LWWeatherLocType annotation for type; it has no
     * behavior.
     */
    @LWWeatherLocType
    public static void type$annotations() {
    }

    public final boolean isCurrentLocaltion() {
        return this.type == LWWeatherLocType.TYPE_LOCATION;
    }

    public LWWrapCityBean(@Nullable WFLocationBean suggestLocation) {
        this.type = LWWeatherLocType.TYPE_LOCATION;
        // A null suggestion leaves every name field null, the same as the no-argument constructor.
        if (suggestLocation != null) {
            this.cityName = suggestLocation.getLocationName();
            this.adminName = suggestLocation.getAdminName();
            // Location-based entries never carry a key; only the WFCityBean constructor sets one.
            this.locationKey = null;
            return;
        }
        this.cityName = null;
        this.adminName = null;
        this.locationKey = null;
    }

    public LWWrapCityBean() {
        this.type = LWWeatherLocType.TYPE_LOCATION;
        this.cityName = null;
        this.adminName = null;
        this.locationKey = null;
    }

    public LWWrapCityBean(@NotNull WFCityBean cityModel) {
        this.type = LWWeatherLocType.TYPE_MANUAL_SELECTION;
        this.cityName = cityModel.getLocalizedName();
        this.adminName = cityModel.getAdministrativeName();
        this.locationKey = cityModel.getKey();
        this.cityModel = cityModel;
    }
}
