package com.weather.forecast.channel.accurate.api.locations;

/**
 * 国家: nothing in the app reads its fields yet, so Gson fills none.
 */
public final class WFCountryBean {
}
