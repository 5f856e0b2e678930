package com.weather.forecast.channel.accurate.api.indices;

/**
 * 生活指数: nothing in the app reads its fields yet, so Gson fills none.
 */
public final class IndicesBean {
}
