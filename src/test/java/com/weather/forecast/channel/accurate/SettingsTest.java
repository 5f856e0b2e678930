/*
 * Checks that LWSettingViewModel and LWStyleViewModel write each choice into the persisted
 * settings and react to it by broadcasting widget updates, scheduling or cancelling jobs and
 * alarms, and starting or stopping the notification service. Most checks read back through a
 * second view model or through AppSettings, which shows that values live in settings and not in
 * the instance. Robolectric shadows stand in for the system: they record broadcasts, started
 * services, pending jobs, alarms, widget views and notifications. Tests that need weather data
 * start the local API server, store a key and wait on the main looper until widgets have been
 * redrawn.
 */
package com.weather.forecast.channel.accurate;

import static com.weather.forecast.channel.accurate.TestSupport.viewModel;
import static com.weather.forecast.channel.accurate.LocationsTest.widgetUpdates;
import static com.weather.forecast.channel.accurate.TestSupport.app;
import static com.weather.forecast.channel.accurate.TestSupport.await;
import static com.weather.forecast.channel.accurate.TestSupport.city;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.weather.forecast.channel.accurate.api.forecast.WFHourlyForecastBean;
import com.weather.forecast.channel.accurate.appwidget.LWWeatherWidgetTransLong;
import com.weather.forecast.channel.accurate.helper.settings.AppSettings;
import com.weather.forecast.channel.accurate.model.LWLocaltionViewModel;
import com.weather.forecast.channel.accurate.model.LWSettingViewModel;
import com.weather.forecast.channel.accurate.model.LWStyleViewModel;
import com.weather.forecast.channel.accurate.service.LWNotificationService;
import com.weather.forecast.channel.accurate.service.brief.LWDailyWeatherJobService;
import com.weather.forecast.channel.accurate.util.TimeFormatter;
import com.weather.forecast.channel.accurate.util.work.WorkManagerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private LWSettingViewModel model;

    @Before
    public void setUp() {
        // Each test gets a new view model from the app's factory, so state carried between tests
        // can only come from persisted settings.
        model = viewModel(LWSettingViewModel.class);
    }

    /**
     * Attaches a no-op observer before reading, so a LiveData that only computes its value while
     * it has an active observer returns that value instead of null.
     */
    private static <T> T observed(LiveData<T> liveData) {
        liveData.observeForever(value -> { });
        return liveData.getValue();
    }

    /**
     * Each call consumes one entry from Robolectric's queue of started services and returns null
     * once the queue is empty.
     */
    private static String nextService() {
        Intent intent = shadowOf(app()).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void unitsAndFormatsAreStoredAndShown() {
        model.setTempUnit(1);
        model.setWindUnit(3);
        model.setPrecipitUnit(2);
        model.setPresureUnit(1);
        model.setVisibilityUnitType(1);
        model.setTimeFormat(0);
        model.setDateFormat(2);
        // A second instance reads every value back, both by getter and by LiveData, so the values
        // must have been stored in settings.
        LWSettingViewModel again = viewModel(LWSettingViewModel.class);
        assertEquals(1, again.getTempUnit());
        assertEquals(3, again.getWindUnit());
        assertEquals(2, again.getPrecipitUnit());
        assertEquals(1, again.getPresureUnit());
        assertEquals(1, again.getVisibilityUnitType());
        assertEquals(0, again.getTimeFormat());
        assertEquals(2, again.getDateFormat());
        assertEquals(1, (int) again.getTempUnitLiveData().getValue());
        assertEquals(3, (int) again.getWindUnitLiveData().getValue());
        assertEquals(2, (int) again.getPrecipUnitLiveData().getValue());
        assertEquals(1, (int) again.getPresureUnitLiveData().getValue());
        assertEquals(1, (int) again.getVisibilityUnitLiveData().getValue());
        assertEquals(0, (int) again.getTimeFormatLiveData().getValue());
        assertEquals(2, (int) again.getDateFormatLiveData().getValue());
    }

    @Test
    public void widgetsUpdateOnlyOnARealChangeButAlwaysForHideRefresh() {
        // These calls write values that are already current, so no widget update is sent.
        model.setTempUnit(0);
        model.setTimeFormat(1);
        model.setDateFormat(0);
        assertEquals(0, widgetUpdates());
        // Each real change sends nine updates: one change gives 9, and two more changes bring the
        // total to 27.
        model.setTempUnit(1);
        assertEquals(9, widgetUpdates());
        model.setTimeFormat(0);
        model.setDateFormat(1);
        assertEquals(27, widgetUpdates());
        // Hide-refresh broadcasts even when the value is unchanged, so two identical calls add 18:
        // 27 + 18 = 45.
        model.setHideWidgetRefresh(false);
        model.setHideWidgetRefresh(false);
        assertEquals(45, widgetUpdates());
    }

    @Test
    public void togglesFlipAndKeysAreStored() {
        // The hide-background setting starts off false, so one switch turns it on.
        model.switchHideBackgroundImage();
        assertTrue(model.isHideBackgroundImage());
        assertTrue(observed(model.getHideBackgroundLiveData()));
        // switchHideWidgetRefresh returns the new value, so two calls in a row return true and
        // then false.
        assertTrue(model.switchHideWidgetRefresh());
        assertFalse(model.switchHideWidgetRefresh());
        // Show-night-info is stored as an int, and a first switch gives 0 and a second gives 1, so
        // it starts at 1, with the LiveData following as false and then true.
        model.switchShowNightInfo();
        assertEquals(0, AppSettings.INSTANCE.getShowNightInfo());
        assertFalse(observed(model.getShowNightLiveData()));
        model.switchShowNightInfo();
        assertEquals(1, AppSettings.INSTANCE.getShowNightInfo());
        assertTrue(observed(model.getShowNightLiveData()));
        model.setSelectedKey("k1");
        assertEquals("k1", viewModel(LWSettingViewModel.class).getSelectedKey());
        model.updatePagePositionKey("p1");
        assertEquals("p1", AppSettings.INSTANCE.getPagePositionKey());
    }

    @Test
    public void dailyWeatherSchedulesAndCancelsTheBrief() {
        JobScheduler scheduler = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        model.switchDailyWeather();
        assertTrue(model.isDailyWeather());
        assertTrue(observed(model.getDailyWeatherLiveData()));
        // Turning the daily weather on schedules job 1 for LWDailyWeatherJobService, and turning
        // it off removes that pending job.
        assertEquals(LWDailyWeatherJobService.class.getName(), scheduler.getPendingJob(1).getService().getClassName());
        model.setDailyWeather(false);
        assertNull(scheduler.getPendingJob(1));
    }

    @Test
    public void notificationStartsAndStopsTheService() {
        model.switchNotification();
        assertTrue(observed(model.getNotificationLiveData()));
        // Turning notifications on queues two starts of the notification service and sends nine
        // widget updates.
        assertEquals(LWNotificationService.class.getName(), nextService());
        assertEquals(LWNotificationService.class.getName(), nextService());
        assertEquals(9, widgetUpdates());
        model.setNotificationOpen(false);
        // Turning notifications off stops the same service.
        assertEquals(LWNotificationService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void userIsNeverVip() {
        assertFalse(model.isVip());
        assertFalse(model.getVipLiveData().getValue());
    }

    @Test
    public void updateLocationKeyStoresTheSelectedKeyAndUpdates() throws Exception {
        // Updating the location key triggers a weather fetch, so the server and an API key are
        // needed before the nine widget updates can arrive.
        TestSupport.startServer();
        TestSupport.storeApiKey();
        model.updateLocationKey("226396");
        assertEquals("226396", model.getSelectedKey());
        await(() -> widgetUpdates() == 9);
        // The key LiveData reflects a direct write to AppSettings, not only writes made through
        // the view model.
        AppSettings.INSTANCE.setLocationKey("328328");
        assertEquals("328328", model.getLocationKeyLiveData().getValue());
    }

    private static View widget(int id) {
        // The shadow AppWidgetManager returns the view it inflated for this widget id.
        return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
    }

    private static String widgetText(int id, int viewId) {
        return ((TextView) widget(id).findViewById(viewId)).getText().toString();
    }

    @Test
    public void theDataUpdateShowsTheSelectedCitysWeatherInTheChosenUnit() throws Exception {
        TestSupport.startServer();
        TestSupport.storeApiKey();
        // The city is added first so that the widget can show its name once its key is selected.
        viewModel(LWLocaltionViewModel.class).addCity(city("22889", "Sydney"));
        int id = shadowOf(AppWidgetManager.getInstance(app())).createWidget(LWWeatherWidgetTransLong.class, R.layout.widget_plain);
        // Notifications are marked open so that the service started below posts a notification.
        AppSettings.INSTANCE.setNotificationOpen(true);
        model.updateLocationKey("22889");
        // An empty temperature means the widget has not yet been redrawn with fetched data.
        await(() -> !widgetText(id, R.id.widget_temp).isEmpty());
        // The same first hour is fetched from the repository so that the expected values come from
        // the server's data rather than from fixed numbers.
        WFHourlyForecastBean hour = app().getWeatherApiRepository()
                .fetchHourlyForecast("22889", 1, true, true, true).blockingFirst().getData().get(0);
        assertEquals("Sydney", widgetText(id, R.id.widget_location));
        assertEquals(Math.round(hour.getTempC()) + "°", widgetText(id, R.id.widget_temp));
        assertEquals(hour.getIconPhrase(), widgetText(id, R.id.widget_phrase));
        assertEquals(TimeFormatter.INSTANCE.format(hour.getEpochDateMillies(), "HH:mm", null), widgetText(id, R.id.widget_time));
        assertEquals(View.VISIBLE, widget(id).findViewById(R.id.widget_refresh).getVisibility());

        // The service is created and started directly so that its notification can be read from
        // the shadow NotificationManager.
        Robolectric.buildService(LWNotificationService.class).create().startCommand(0, 1);
        Notification notification = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(LWNotificationService.NOTIFICATION_ID);
        assertEquals("Sydney", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification text is the rounded temperature, a degree sign, a space and the phrase.
        assertEquals(Math.round(hour.getTempC()) + "° " + hour.getIconPhrase(), notification.extras.getString(Notification.EXTRA_TEXT));

        model.setTempUnit(1);
        model.setTimeFormat(0);
        model.setHideWidgetRefresh(true);
        // Idling the main looper lets the widgets redraw after the three settings changes, which
        // switch to Fahrenheit, the "hh a" clock and a hidden refresh button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Math.round(hour.getTempF()) + "°", widgetText(id, R.id.widget_temp));
        assertEquals(TimeFormatter.INSTANCE.format(hour.getEpochDateMillies(), "hh a", null), widgetText(id, R.id.widget_time));
        assertEquals(View.GONE, widget(id).findViewById(R.id.widget_refresh).getVisibility());
    }

    @Test
    public void withNoKeyOrAFailedRequestWidgetsShowOnlyTheName() throws Exception {
        TestSupport.startServer();
        TestSupport.storeApiKey();
        int id = shadowOf(AppWidgetManager.getInstance(app())).createWidget(LWWeatherWidgetTransLong.class, R.layout.widget_plain);
        // With no location key set, a sync still sends nine widget updates.
        WorkManagerHelper.INSTANCE.startSync();
        assertEquals(9, widgetUpdates());
        // Key "1" gives a failed request, and the update still sends nine more broadcasts, 18 in
        // all, after which the widget shows only the fixed name and an empty temperature.
        model.updateLocationKey("1");
        await(() -> widgetUpdates() == 18);
        assertEquals("Weather Forecast", widgetText(id, R.id.widget_location));
        assertEquals("", widgetText(id, R.id.widget_temp));
    }

    @Test
    public void iconThemeIsStoredAndRefreshesWidgets() {
        LWStyleViewModel style = viewModel(LWStyleViewModel.class);
        // The icon theme is persisted for new view models, and nine widget updates are sent.
        style.setIconTheme(3);
        assertEquals(3, viewModel(LWStyleViewModel.class).getIconTheme());
        assertEquals(9, widgetUpdates());
    }

    @Test
    public void notificationThemeTurnsNotificationsOnOrUpdatesThem() {
        LWStyleViewModel style = viewModel(LWStyleViewModel.class);
        // With notifications off, choosing theme 2 turns them on, starts the service and schedules
        // an alarm.
        style.setNotificationTheme(2);
        assertEquals(2, style.getNotificationTheme());
        assertTrue(AppSettings.INSTANCE.isNotificationOpen());
        assertEquals(LWNotificationService.class.getName(), nextService());
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        // This drains the remaining started-service intents so that the next check sees only what
        // theme 0 starts.
        while (nextService() != null) {
            continue;
        }
        // Theme 0 starts the notification service again, and the alarm queue is then empty.
        style.setNotificationTheme(0);
        assertEquals(LWNotificationService.class.getName(), nextService());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void styleListsComeWithTheirTitles() {
        LWStyleViewModel style = viewModel(LWStyleViewModel.class);
        // The notification themes number four with "White" first, the icon theme at index 1 is
        // "Cartoon", and the widget items number nine.
        assertEquals("White", style.getNotificationThemesLiveData().getValue().get(0).getTitle());
        assertEquals(4, style.getNotificationThemesLiveData().getValue().size());
        assertEquals("Cartoon", style.getIconThemesLiveData().getValue().get(1).getTitle());
        assertEquals(9, style.getWidgetItemsLiveData().getValue().size());
    }
}
