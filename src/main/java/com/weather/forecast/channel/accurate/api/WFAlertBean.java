package com.weather.forecast.channel.accurate.api;

/**
 * 告警: nothing in the app reads its fields yet, so Gson fills none.
 */
public final class WFAlertBean {
}
