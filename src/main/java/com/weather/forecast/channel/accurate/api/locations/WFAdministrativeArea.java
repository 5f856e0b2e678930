package com.weather.forecast.channel.accurate.api.locations;

/**
 * 行政区: nothing in the app reads its fields yet, so Gson fills none.
 */
public final class WFAdministrativeArea {
}
