/*
 * Robolectric tests of the daily weather brief job: scheduling for the next local 8:00 under
 * changed default time zones, cancelling, and what one run of the job service does with the brief
 * setting on and off. setUp starts the test server and stores an API key, which a run needs before
 * it fetches a forecast. It also keeps the job scheduler and notification manager, whose shadows
 * the tests read. Every check looks the job up by id 1.
 */
package com.weather.forecast.channel.accurate.service;

import static com.weather.forecast.channel.accurate.TestSupport.app;
import static com.weather.forecast.channel.accurate.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;

import com.weather.forecast.channel.accurate.R;
import com.weather.forecast.channel.accurate.TestSupport;
import com.weather.forecast.channel.accurate.api.forecast.WFDailyForecastsBean;
import com.weather.forecast.channel.accurate.helper.settings.AppSettings;
import com.weather.forecast.channel.accurate.model.LWLocaltionViewModel;
import com.weather.forecast.channel.accurate.service.brief.LWDailyWeatherJobService;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class DailyBriefTest {
    private JobScheduler scheduler;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.storeApiKey();
        scheduler = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Schedules with the device clock in a zone where it is now the given hour, and checks the run lands on 8:00. */
    private void assertScheduledForEight(int localHour) {
        TimeZone saved = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset makes the wall clock read localHour now: utcHour 20 and localHour 5 give
        // floorMod(-3, 24) - 12 = 9, so GMT+09:00, where 20 + 9 = 29 reads 5.
        int offset = Math.floorMod(localHour - utcHour + 12, 24) - 12;
        try {
            // %+03d always writes a sign and two digits, as +09 or -03; the previous default zone
            // is restored in finally so that other tests keep their zone.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
            // This is read before scheduling, so before plus the latency can fall a few
            // milliseconds short of the target; the added second below covers that gap while the
            // minute still reads 0.
            long before = System.currentTimeMillis();
            LWDailyWeatherJobService.Companion.scheduleSafely(app());
            JobInfo job = scheduler.getPendingJob(1);
            assertEquals(LWDailyWeatherJobService.class.getName(), job.getService().getClassName());
            assertTrue(job.isPersisted());
            assertTrue(job.getMinLatencyMillis() <= 24 * 3600_000L);
            Calendar run = Calendar.getInstance();
            run.setTimeInMillis(before + job.getMinLatencyMillis() + 1000);
            assertEquals(8, run.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, run.get(Calendar.MINUTE));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void theBriefIsScheduledForTheNextEightOClockAndCancelled() {
        // At 5 the next 8:00 falls on the same day, about three hours ahead; at 15 it falls on the
        // next day, about seventeen hours ahead.
        assertScheduledForEight(5);
        assertScheduledForEight(15);
        LWDailyWeatherJobService.Companion.cancel(app());
        assertNull(scheduler.getPendingJob(1));
    }

    /**
     * Unsafe.allocateInstance creates the object without running any constructor, so every field
     * of these parameters keeps its default value.
     */
    private static JobParameters jobParameters() throws Exception {
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (JobParameters) ((Unsafe) field.get(null)).allocateInstance(JobParameters.class);
    }

    @Test
    public void aRunPostsTodaysForecastForTheSelectedLocation() throws Exception {
        LWLocaltionViewModel locations = TestSupport.viewModel(LWLocaltionViewModel.class);
        locations.addCity(TestSupport.city("226396", "Tokyo"));
        locations.addCity(TestSupport.city("22889", "Sydney"));
        // The location key names Tokyo and the selected key Sydney; the title assertion expects
        // the selected key to win.
        AppSettings.INSTANCE.setLocationKey("226396");
        AppSettings.INSTANCE.setSelectedKey("22889");
        AppSettings.INSTANCE.setTempUnit(1);
        AppSettings.INSTANCE.setDailyWeather(true);
        Robolectric.setupService(LWDailyWeatherJobService.class).onStartJob(jobParameters());
        // The notification is posted from asynchronous work, so the test waits for it.
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification brief = shadowOf(notifications).getAllNotifications().get(0);
        // The expected figures come from the same repository call. The server's daily answer
        // depends only on the key, the day count, the metric flag and the current date in the
        // city's zone, so both calls on the same day get the same numbers.
        WFDailyForecastsBean.DailyForecastBean fahrenheit = app().getWeatherApiRepository()
                .getDailyForecasts("22889", 1, true, false).blockingFirst().getData().getDailyForecasts().get(0);
        assertEquals("Today in Sydney", brief.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app().getString(R.string.daily_brief_text, fahrenheit.getIconPhrase(), Math.round(fahrenheit.getMinimum()),
                Math.round(fahrenheit.getMaximum())), brief.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(scheduler.getPendingJob(1) != null);
    }

    @Test
    public void aRunWithTheBriefOffPostsNothingAndSchedulesTheNext() throws Exception {
        // setDailyWeather is not called here, unlike the test above.
        AppSettings.INSTANCE.setLocationKey("226396");
        Robolectric.setupService(LWDailyWeatherJobService.class).onStartJob(jobParameters());
        // Nothing signals that a run has finished without posting, so the test sleeps to let
        // background work end. It then idles the main looper to run anything that work posted,
        // before asserting that no notification exists.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(scheduler.getPendingJob(1) != null);
    }
}
