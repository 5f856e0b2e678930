/*
 * Pairs an amount with its TimeUnit; for example, 2 MINUTES gives 120000 milliseconds.
 */
package com.weather.forecast.channel.audience.util

import java.util.concurrent.TimeUnit

data class TimeoutValue(val value: Long, val unit: TimeUnit) {
    fun toMillis(): Long = unit.toMillis(value)
}
