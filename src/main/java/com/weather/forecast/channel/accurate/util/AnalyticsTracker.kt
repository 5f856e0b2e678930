package com.weather.forecast.channel.accurate.util

import android.util.Log

/**
 * Events go to the log; no analytics service is reached.
 */
object AnalyticsTracker {
    private const val TAG = "AnalyticsTracker"

    @JvmOverloads
    fun logEvent(event: String, category: String? = null, label: String? = null) {
        Log.i(TAG, "event=$event category=$category label=$label")
    }

    fun trackEvent(category: String, action: String, value: Int?) {
        Log.i(TAG, "category=$category action=$action value=$value")
    }
}
