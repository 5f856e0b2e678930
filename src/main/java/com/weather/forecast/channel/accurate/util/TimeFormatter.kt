/*
 * Formats epoch milliseconds with a pattern in the default locale, and reads the 12- or 24-hour
 * setting.
 */
package com.weather.forecast.channel.accurate.util

import com.weather.forecast.channel.accurate.helper.settings.AppSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeFormatter {

    /**
     * A null zone formats in the device's zone.
     */
    fun format(millis: Long, pattern: String, timeZone: TimeZone?): String {
        // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared.
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        format.timeZone = timeZone ?: TimeZone.getDefault()
        return format.format(Date(millis))
    }

    /**
     * Setting 1 means 24-hour; any other value counts as 12-hour.
     */
    fun is24Hour(): Boolean = AppSettings.timeFormat == 1
}
