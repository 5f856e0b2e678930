/*
 * Gson reads a daily forecast answer into this class. The DailyForecasts array becomes a list of
 * DailyForecastBean, and each entry holds one day's date text, minimum, maximum, icon number and
 * icon phrase. The list is null when the JSON has no DailyForecasts field.
 */
package com.weather.forecast.channel.accurate.api.forecast;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 逐日预报
 */
public final class WFDailyForecastsBean {

    @SerializedName("DailyForecasts")
    private List<DailyForecastBean> dailyForecasts;

    /**
     * Returns the list that Gson built, without copying it, so a change to the list changes what
     * every later caller sees.
     */
    public final List<DailyForecastBean> getDailyForecasts() {
        return dailyForecasts;
    }

    public static final class DailyForecastBean {
        /**
         * The date stays as the raw JSON string, because no parsing happens in this class.
         */
        @SerializedName("Date")
        private String date;
        /**
         * Minimum and Maximum are plain numbers, and nothing here records their unit.
         */
        @SerializedName("Minimum")
        private float minimum;
        @SerializedName("Maximum")
        private float maximum;
        @SerializedName("Icon")
        private int icon;
        @SerializedName("IconPhrase")
        private String iconPhrase;

        public final String getDate() {
            return date;
        }

        public final float getMinimum() {
            return minimum;
        }

        public final float getMaximum() {
            return maximum;
        }

        public final int getIcon() {
            return icon;
        }

        public final String getIconPhrase() {
            return iconPhrase;
        }
    }
}
