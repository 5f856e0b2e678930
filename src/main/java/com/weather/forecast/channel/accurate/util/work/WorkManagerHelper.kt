package com.weather.forecast.channel.accurate.util.work

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.weather.forecast.channel.accurate.appwidget.LWCWeatherWidgetTransSimple
import com.weather.forecast.channel.accurate.appwidget.LWCWeatherWidgetTransSmall
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetImgChart
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetImgNormal
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetImgSimple
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetTransBlack
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetTransClock
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetTransHigh
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetTransLong
import com.weather.forecast.channel.accurate.base.LWApp
import com.weather.forecast.channel.accurate.helper.settings.AppSettings
import com.weather.forecast.channel.accurate.service.LWNotificationService

/**
 * Refreshes what shows the selected location: the widgets, and the notification when it is on.
 * The periodic refresh is an inexact repeating alarm that reaches SyncReceiver.
 */
object WorkManagerHelper {

    private val widgetProviders = listOf(
        LWWeatherWidgetTransLong::class.java, LWWeatherWidgetTransHigh::class.java,
        LWWeatherWidgetTransClock::class.java, LWWeatherWidgetImgNormal::class.java,
        LWCWeatherWidgetTransSimple::class.java, LWWeatherWidgetImgChart::class.java,
        LWWeatherWidgetImgSimple::class.java, LWWeatherWidgetTransBlack::class.java,
        LWCWeatherWidgetTransSmall::class.java
    )

    /**
     * Sends APPWIDGET_UPDATE, with the ids of its placed widgets, to each widget provider.
     */
    fun updateWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        for (provider in widgetProviders) {
            val ids = manager.getAppWidgetIds(ComponentName(context, provider))
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        }
    }

    fun refreshWidgets(context: Context) = updateWidgets(context)

    /**
     * isForce posts the notification even while it is switched off; isNotify false leaves it.
     */
    @JvmOverloads
    fun startSync(isForce: Boolean = false, isNotify: Boolean = true) {
        val context = LWApp.instance
        updateWidgets(context)
        if (isNotify && (isForce || AppSettings.isNotificationOpen)) LWNotificationService.update(context)
    }

    @JvmOverloads
    fun startUpdate(isForce: Boolean = false, isNotify: Boolean = true) = startSync(isForce, isNotify)

    /**
     * Refreshes now, then every hour.
     */
    @JvmOverloads
    fun schedule(isForce: Boolean = false, isNotify: Boolean = true) {
        startSync(isForce, isNotify)
        val context = LWApp.instance
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = PendingIntent.getBroadcast(context, 0, Intent(context, SyncReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, intent)
    }

    class SyncReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = startSync()
    }
}
