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
import com.weather.forecast.channel.accurate.api.WFWeatherApiService
import com.weather.forecast.channel.accurate.api.forecast.WFHourlyForecastBean
import com.weather.forecast.channel.accurate.base.LWApp
import com.weather.forecast.channel.accurate.base.LocationStore
import com.weather.forecast.channel.accurate.helper.NetworkUtils
import com.weather.forecast.channel.accurate.helper.settings.AppSettings
import com.weather.forecast.channel.accurate.service.LWNotificationService
import com.weather.forecast.channel.rx.scheduler.SchedulerTransformer
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Fetches and refreshes what shows the selected location: the widgets, and the notification when
 * it is on. The periodic refresh is an inexact repeating alarm that reaches SyncReceiver.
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
     * Fetches the next hour of LocationStore.selectedKey() (offline, the stored answer, without a
     * network), then refreshes the widgets and the notification. With no key, or when the request
     * fails, they show what is stored. isForce posts the notification even while it is switched
     * off; isNotify false leaves it.
     */
    @JvmOverloads
    fun startSync(isForce: Boolean = false, isNotify: Boolean = true) {
        val context = LWApp.instance
        val key = LocationStore.selectedKey() ?: return refresh(context, isForce, isNotify)
        context.weatherApiRepository.fetchHourlyForecast(key, WFWeatherApiService.HOURLY_CAST_NUM_1, offline = !NetworkUtils.isNetworkAvailable(context))
            .compose(SchedulerTransformer.ioToMain())
            .doFinally { refresh(context, isForce, isNotify) }
            .subscribe()
    }

    private fun refresh(context: Context, isForce: Boolean, isNotify: Boolean) {
        updateWidgets(context)
        if (isNotify && (isForce || AppSettings.isNotificationOpen)) LWNotificationService.update(context)
    }

    /**
     * The last stored next hour of LocationStore.selectedKey(), or null when there is none.
     */
    fun storedHour(): WFHourlyForecastBean? {
        val key = LocationStore.selectedKey() ?: return null
        return LWApp.instance.weatherApiRepository.fetchHourlyForecast(key, WFWeatherApiService.HOURLY_CAST_NUM_1, offline = true)
            .firstElement().blockingGet()?.data?.firstOrNull()
    }

    /**
     * The temperature in the chosen unit, as the hourly row shows it: unit 1 is Fahrenheit, else
     * Celsius.
     */
    fun temperature(hour: WFHourlyForecastBean): String =
        String.format(Locale.getDefault(), "%d°", (if (AppSettings.tempUnit == 1) hour.tempF else hour.tempC).roundToInt())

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
