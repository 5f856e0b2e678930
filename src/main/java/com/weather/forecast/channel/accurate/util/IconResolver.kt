package com.weather.forecast.channel.accurate.util

import com.weather.forecast.channel.accurate.R

/**
 * One icon for each kind of weather by the API's icon number, day and night told apart.
 */
object IconResolver {

    fun getResId(icon: Int, isDaylight: Boolean): Int = when (icon) {
        in 6..11, in 35..38 -> if (isDaylight) R.drawable.ic_weather_cloudy_day else R.drawable.ic_weather_cloudy_night
        in 12..18, in 39..42 -> if (isDaylight) R.drawable.ic_weather_rain_day else R.drawable.ic_weather_rain_night
        in 19..29, 43, 44 -> if (isDaylight) R.drawable.ic_weather_snow_day else R.drawable.ic_weather_snow_night
        else -> if (isDaylight) R.drawable.ic_weather_clear_day else R.drawable.ic_weather_clear_night
    }
}
