/*
 * Fetches a one-day forecast for the location LocationStore has selected and turns its first day
 * into a single notification. The request runs on the io scheduler and its result is handled on
 * the main thread. There, the channel is created on Android O and later, then the notification is
 * built and posted under NOTIFICATION_ID, so each call replaces a brief still on screen.
 */
package com.weather.forecast.channel.accurate.service.brief

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.weather.forecast.channel.accurate.R
import com.weather.forecast.channel.accurate.api.WFWeatherApiService
import com.weather.forecast.channel.accurate.base.LWApp
import com.weather.forecast.channel.accurate.base.LocationStore
import com.weather.forecast.channel.accurate.helper.settings.AppSettings
import com.weather.forecast.channel.rx.scheduler.SchedulerTransformer
import kotlin.math.roundToInt

/**
 * Posts today's forecast for the selected location, in the chosen temperature unit. Nothing is
 * posted when no location is selected or the request fails.
 */
class DailyBriefNotifier {

    fun showBrief() {
        val context = LWApp.instance
        // With no selected key, the method returns before any request is made.
        val key = LocationStore.selectedKey() ?: return
        // metric is true for any unit setting other than 1, so for example unit 0 asks for metric
        // values.
        context.weatherApiRepository.getDailyForecasts(key, WFWeatherApiService.DAILY_DAYS_NUM_1, metric = AppSettings.tempUnit != 1)
            .compose(SchedulerTransformer.ioToMain())
            .subscribe({ resource ->
                val today = resource.data?.dailyForecasts?.firstOrNull() ?: return@subscribe
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Channels exist only from Android O; on older versions the builder's channel id
                // is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.daily_brief_channel), NotificationManager.IMPORTANCE_DEFAULT))
                }
                // Minimum and maximum are rounded with ties going up: 12.5 gives 13 and -2.5 gives
                // -2. A missing location name fills the title with an empty string.
                val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_weather_clear_day)
                    .setContentTitle(context.getString(R.string.daily_brief_title, LocationStore.selectedLocationName() ?: ""))
                    .setContentText(context.getString(R.string.daily_brief_text, today.iconPhrase, today.minimum.roundToInt(), today.maximum.roundToInt()))
                    .setAutoCancel(true)
                    .build()
                manager.notify(NOTIFICATION_ID, notification)
            }, { })
    }

    companion object {
        /**
         * Every post uses this one id, so a new brief replaces the previous one.
         */
        const val NOTIFICATION_ID = 1002
        private const val CHANNEL_ID = "daily_brief"
    }
}
