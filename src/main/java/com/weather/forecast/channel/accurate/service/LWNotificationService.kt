/*
 * A started service that rebuilds and reposts one ongoing notification each time it is started.
 * Its companion functions start it, repost it through update and stop it. Each post reads the
 * selected location name, the notification theme and WorkManagerHelper's stored hour as they are
 * at that moment.
 */
package com.weather.forecast.channel.accurate.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.weather.forecast.channel.accurate.R
import com.weather.forecast.channel.accurate.base.LocationStore
import com.weather.forecast.channel.accurate.helper.settings.AppSettings
import com.weather.forecast.channel.accurate.util.work.WorkManagerHelper

/**
 * Keeps an ongoing notification with the selected location and the temperature and phrase of its
 * last stored next hour; with none stored, the name of the chosen notification theme.
 * Every start or update posts it again; stopping the service removes it.
 */
class LWNotificationService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating a channel with an existing id
        // again does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW))
        }
        // Any theme number other than 0, 1 or 2, including the default 4, falls through to the
        // white title. For example, 1 selects the dark one.
        val theme = when (AppSettings.notificationTheme) {
            0 -> R.string.z_widget_notification_mini
            1 -> R.string.z_widget_notification_dark
            2 -> R.string.z_widget_notification_nature
            else -> R.string.z_widget_notification_white
        }
        // Read again on every start, so the text follows whatever hour was stored last.
        val hour = WorkManagerHelper.storedHour()
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_weather_clear_day)
            .setContentTitle(LocationStore.selectedLocationName() ?: getString(R.string.app_name))
            .setContentText(if (hour == null) getString(theme) else getString(R.string.notification_text, WorkManagerHelper.temperature(hour), hour.iconPhrase))
            .setOngoing(true)
            .build()
        // Posting under the same id replaces the earlier notification instead of adding another.
        manager.notify(NOTIFICATION_ID, notification)
        // START_STICKY asks the system to restart the service after it is killed. The restart
        // delivers a null intent, which this method never reads.
        return START_STICKY
    }

    override fun onDestroy() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATION_ID = 1001
        private const val CHANNEL_ID = "weather"

        /**
         * A plain startService call. On API 26 and later the system refuses it while the app is in
         * the background.
         */
        fun start(context: Context) {
            context.startService(Intent(context, LWNotificationService::class.java))
        }

        /**
         * Updating is the same as starting, because every start reposts the notification.
         */
        fun update(context: Context) = start(context)

        /**
         * Stopping the service leads to onDestroy, which removes the notification.
         */
        fun stop(context: Context) {
            context.stopService(Intent(context, LWNotificationService::class.java))
        }
    }
}
