/*
 * Backs a style-settings screen. Getters and setters pass icon and notification theme choices to
 * and from AppSettings, and three builders return fixed lists of theme and widget choices for
 * display. Setting the icon theme triggers a widget refresh. Setting the notification theme either
 * starts the notification service and schedules work, or updates the service. Each list getter
 * resolves labels through the LWApp instance's resources and wraps a new list in a new LiveData
 * whose value is already set, so it must be called on the main thread.
 */
package com.weather.forecast.channel.accurate.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.weather.forecast.channel.accurate.R;
import com.weather.forecast.channel.accurate.appwidget.LWCWeatherWidgetTransSimple;
import com.weather.forecast.channel.accurate.appwidget.LWCWeatherWidgetTransSmall;
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetImgChart;
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetImgNormal;
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetImgSimple;
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetTransBlack;
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetTransClock;
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetTransHigh;
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetTransLong;
import com.weather.forecast.channel.accurate.base.LWApp;
import com.weather.forecast.channel.accurate.helper.settings.AppSettings;
import com.weather.forecast.channel.accurate.service.LWNotificationService;
import com.weather.forecast.channel.accurate.util.work.WorkManagerHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class LWStyleViewModel extends AndroidViewModel {

    @Inject
    public LWStyleViewModel(@NotNull Application applicaton) {
        super(applicaton);
    }

    public final int getIconTheme() {
        return AppSettings.INSTANCE.getIconTheme();
    }


    /**
     * The index is written before the refresh is requested, so a refresh that reads AppSettings
     * sees the new value.
     */
    public final void setIconTheme(int idx) {
        AppSettings.INSTANCE.setIconTheme(idx);
        WorkManagerHelper.INSTANCE.refreshWidgets(getApplication());
    }

    public final int getNotificationTheme() {
        return AppSettings.INSTANCE.getNotificationTheme();
    }


    /**
     * Stores the index, then takes one of two paths depending on whether the notification is
     * enabled.
     */
    public final void setNotificationTheme(int idx) {
        AppSettings.INSTANCE.setNotificationTheme(idx);
        if (!AppSettings.INSTANCE.isNotificationOpen()) {
            // Choosing a theme turns the notification on if it was off
            AppSettings.INSTANCE.setNotificationOpen(true);
            // This branch starts the service and schedules work, then returns before the update
            // call below, so a newly enabled notification is only started, not also updated.
            LWNotificationService.Companion.start(getApplication());
            WorkManagerHelper.INSTANCE.schedule();
            return;
        }


        // Already enabled: the service is only asked to update, and nothing is rescheduled on this
        // path.
        LWNotificationService.Companion.update(getApplication());


    }

    @NotNull
    public final LiveData<List<LWNotificationTheme>> getNotificationThemesLiveData() {
        // A fresh LiveData and list are built on each call, so repeated calls return separate
        // objects, and no later value is ever set on the returned one.
        MutableLiveData<List<LWNotificationTheme>> liveData = new MutableLiveData<>();
        List<LWNotificationTheme> list = new ArrayList();
        String string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_notification_white);
        // Entries are added in display order, not by their first number: position 0 holds 4,
        // followed by 0, 1 and 2, so a list index is not that number.
        list.add(new LWNotificationTheme(4, R.mipmap.notification_theme_white, string));
        string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_notification_mini);
        list.add(new LWNotificationTheme(0, R.mipmap.notification_theme_mini, string));
        string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_notification_dark);
        list.add(new LWNotificationTheme(1, R.mipmap.notification_theme_dark, string));
        string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_notification_nature);
        list.add(new LWNotificationTheme(2, R.mipmap.notification_theme_nature, string));
        // setValue must run on the main thread; the value is in place before any observer
        // attaches.
        liveData.setValue(list);
        return liveData;
    }

    @NotNull
    public final LiveData<List<LWIconTheme>> getIconThemesLiveData() {
        MutableLiveData<List<LWIconTheme>> liveData = new MutableLiveData();
        List<LWIconTheme> list = new ArrayList();
        String string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_icon_style);
        // Built the same way as the notification list; the first numbers run 4, 0, 2, 3, so 1 has
        // no entry here.
        list.add(new LWIconTheme(4, R.mipmap.icon_theme_style, string));
        string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_icon_cartoon);
        list.add(new LWIconTheme(0, R.mipmap.icon_theme_cartoon, string));
        string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_icon_realistic);
        list.add(new LWIconTheme(2, R.mipmap.icon_theme_realistic, string));
        string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_icon_line);
        list.add(new LWIconTheme(3, R.mipmap.icon_theme_line, string));
        liveData.setValue(list);
        return liveData;
    }

    @NotNull
    public final LiveData<List<LWWidgetItem>> getWidgetItemsLiveData() {
        // Each item pairs a number from 1 to 9, in list order, with a preview image, a label and
        // the widget class it shows, so the screen can refer to a widget provider directly.
        MutableLiveData liveData = new MutableLiveData();
        List<LWWidgetItem> list = new ArrayList();
        String string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_widget_white);
        list.add(new LWWidgetItem(1, R.mipmap.widget_preview_trans_long, string, LWWeatherWidgetTransLong.class));
        string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_widget_black);
        list.add(new LWWidgetItem(2, R.mipmap.widget_preview_trans_high, string, LWWeatherWidgetTransHigh.class));
        string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_widget_clock);
        list.add(new LWWidgetItem(3, R.mipmap.widget_preview_trans_clock, string, LWWeatherWidgetTransClock.class));
        string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_widget_landscape);
        list.add(new LWWidgetItem(4, R.mipmap.widget_preview_img_normal, string, LWWeatherWidgetImgNormal.class));
        // These three items use the fixed label "Widget" instead of a string resource, so their
        // text does not change with the app's language.
        list.add(new LWWidgetItem(5, R.mipmap.widget_preview_trans_simple, "Widget", LWCWeatherWidgetTransSimple.class));
        list.add(new LWWidgetItem(6, R.mipmap.widget_preview_img_chart, "Widget", LWWeatherWidgetImgChart.class));
        list.add(new LWWidgetItem(7, R.mipmap.widget_preview_img_simple, "Widget", LWWeatherWidgetImgSimple.class));
        string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_widget_white);
        list.add(new LWWidgetItem(8, R.mipmap.widget_preview_trans_black, string, LWWeatherWidgetTransBlack.class));
        string = LWApp.Companion.getInstance().getResources().getString(R.string.z_widget_widget_white);
        list.add(new LWWidgetItem(9, R.mipmap.widget_preview_trans_small, string, LWCWeatherWidgetTransSmall.class));
        liveData.setValue(list);
        return liveData;
    }
}
