/*
 * Gson reads one hour of an hourly forecast into this class: its time, icon, phrase, daylight
 * flag, temperature in both Celsius and Fahrenheit, liquid and snow amounts, precipitation chance
 * and wind in every unit. Times are turned from seconds into milliseconds when read. The amounts
 * stay as text inside AmountBean, so a caller must parse them itself.
 */
package com.weather.forecast.channel.accurate.api.forecast;

import com.google.gson.annotations.SerializedName;
import com.weather.forecast.channel.accurate.api.WFWindUnitsBean;

/**
 * 逐小时预报
 */
public final class WFHourlyForecastBean {

    @SerializedName("EpochDateTime")
    private long epochDateTime;
    @SerializedName("IconPhrase")
    private String iconPhrase;
    @SerializedName("WeatherIcon")
    private int weatherIcon;
    @SerializedName("IsDaylight")
    private boolean isDaylight;
    /**
     * Both temperature units come with the answer, so a display can follow the unit setting
     * without converting.
     */
    @SerializedName("TemperatureC")
    private float tempC;
    @SerializedName("TemperatureF")
    private float tempF;
    /**
     * This is null when the JSON has no TotalLiquid object, and Snow below behaves the same way.
     */
    @SerializedName("TotalLiquid")
    private AmountBean totalLiquid;
    @SerializedName("Snow")
    private AmountBean snow;
    @SerializedName("PrecipitationProbability")
    private int precipitationProbability;
    @SerializedName("Wind")
    private WFWindUnitsBean wind;

    /**
     * The JSON carries epoch seconds.
     */
    public final long getEpochDateMillies() {
        // The long literal keeps the product in long. For example, 1700000000 s becomes
        // 1700000000000 ms.
        return epochDateTime * 1000L;
    }

    public final String getIconPhrase() {
        return iconPhrase;
    }

    public final int getWeatherIcon() {
        return weatherIcon;
    }

    public final boolean isDaylight() {
        return isDaylight;
    }

    public final float getTempC() {
        return tempC;
    }

    public final float getTempF() {
        return tempF;
    }

    public final AmountBean getTotalLiquid() {
        return totalLiquid;
    }

    public final AmountBean getSnow() {
        return snow;
    }

    public final int getPrecipitationProbability() {
        return precipitationProbability;
    }

    public final WFWindUnitsBean getWind() {
        return wind;
    }

    /**
     * 降水量，单位毫米（雪为厘米）
     */
    public static final class AmountBean {
        /**
         * The amount is kept as a string, so it has to be parsed into a number before any
         * arithmetic.
         */
        @SerializedName("Value")
        private String value;

        public final String getValue() {
            return value;
        }
    }
}
