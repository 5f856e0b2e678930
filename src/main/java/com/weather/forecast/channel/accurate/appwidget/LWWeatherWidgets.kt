/*
 * Builds the single RemoteViews that every home-screen widget provider here shows. The nine
 * subclasses add no code, so they differ from the base only by their class. Each update reads
 * shared state at that moment: LocationStore gives the name, WorkManagerHelper gives the stored
 * hour and the temperature text, AppSettings gives the refresh flag and TimeFormatter gives the
 * clock style.
 */
package com.weather.forecast.channel.accurate.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.weather.forecast.channel.accurate.R
import com.weather.forecast.channel.accurate.base.LocationStore
import com.weather.forecast.channel.accurate.helper.settings.AppSettings
import com.weather.forecast.channel.accurate.ui.activity.LWMainActivity
import com.weather.forecast.channel.accurate.util.IconResolver
import com.weather.forecast.channel.accurate.util.TimeFormatter
import com.weather.forecast.channel.accurate.util.work.WorkManagerHelper

/**
 * The nine home-screen widgets share this plain form: the name of the selected location, a tap
 * that opens the app, the last stored next hour for it (temperature, phrase, icon and hour) and a
 * refresh control that runs the data update.
 */
abstract class LWBaseWeatherWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // A new RemoteViews is built each time, so any view not set below keeps the layout's
        // default. With no stored hour, for example, the temperature, phrase, icon and time stay
        // as the layout sets them.
        val views = RemoteViews(context.packageName, R.layout.widget_plain)
        // When neither an added city nor the located place has a name, the app name is shown
        // instead.
        views.setTextViewText(R.id.widget_location, LocationStore.selectedLocationName() ?: context.getString(R.string.app_name))
        // Request code 0 with the same target intent means all nine widgets share one
        // PendingIntent for the main activity.
        views.setOnClickPendingIntent(R.id.widget_location,
            PendingIntent.getActivity(context, 0, Intent(context, LWMainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT))
        WorkManagerHelper.storedHour()?.let { hour ->
            views.setTextViewText(R.id.widget_temp, WorkManagerHelper.temperature(hour))
            views.setTextViewText(R.id.widget_phrase, hour.iconPhrase)
            views.setImageViewResource(R.id.widget_icon, IconResolver.getResId(hour.weatherIcon, hour.isDaylight))
            // With 24-hour time set, 14:00 appears as "14:00"; otherwise the "hh a" pattern gives
            // "02 PM".
            views.setTextViewText(R.id.widget_time,
                TimeFormatter.format(hour.epochDateMillies, if (TimeFormatter.is24Hour()) "HH:mm" else "hh a", null))
        }
        // GONE rather than INVISIBLE, so a hidden refresh control takes up no space.
        views.setViewVisibility(R.id.widget_refresh, if (AppSettings.isHideWidgetRefresh) View.GONE else View.VISIBLE)
        // The tap sends a broadcast to SyncReceiver. It also uses request code 0, so every widget
        // shares this PendingIntent.
        views.setOnClickPendingIntent(R.id.widget_refresh,
            PendingIntent.getBroadcast(context, 0, Intent(context, WorkManagerHelper.SyncReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT))
        // One call pushes the same views to every widget id in this update.
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }
}

class LWWeatherWidgetTransLong : LWBaseWeatherWidget()
class LWWeatherWidgetTransHigh : LWBaseWeatherWidget()
class LWWeatherWidgetTransClock : LWBaseWeatherWidget()
class LWWeatherWidgetImgNormal : LWBaseWeatherWidget()
class LWCWeatherWidgetTransSimple : LWBaseWeatherWidget()
class LWWeatherWidgetImgChart : LWBaseWeatherWidget()
class LWWeatherWidgetImgSimple : LWBaseWeatherWidget()
class LWWeatherWidgetTransBlack : LWBaseWeatherWidget()
class LWCWeatherWidgetTransSmall : LWBaseWeatherWidget()
