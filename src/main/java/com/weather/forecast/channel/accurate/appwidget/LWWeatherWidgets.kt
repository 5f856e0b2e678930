package com.weather.forecast.channel.accurate.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.weather.forecast.channel.accurate.R
import com.weather.forecast.channel.accurate.base.LocationStore
import com.weather.forecast.channel.accurate.ui.activity.LWMainActivity

/**
 * The nine home-screen widgets share this plain form: the name of the selected location, and a
 * tap that opens the app.
 */
abstract class LWBaseWeatherWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val views = RemoteViews(context.packageName, R.layout.widget_plain)
        views.setTextViewText(R.id.widget_location, LocationStore.selectedLocationName() ?: context.getString(R.string.app_name))
        views.setOnClickPendingIntent(R.id.widget_location,
            PendingIntent.getActivity(context, 0, Intent(context, LWMainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT))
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
