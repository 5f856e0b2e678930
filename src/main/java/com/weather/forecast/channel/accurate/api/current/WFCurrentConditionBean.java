package com.weather.forecast.channel.accurate.api.current;

/**
 * 实况: nothing in the app reads its fields yet, so Gson fills none.
 */
public final class WFCurrentConditionBean {
}
