/*
 * Robolectric tests that take the launcher activity through its lifecycle before each test. They
 * check the widget style list, the preview shown on a click, the pin request and the broadcast
 * that answers it, adding and replacing fragments by tag, back handling and the shared view-model
 * factory. widgets() is the common entry: it waits until the list has bound rows, because rows
 * appear only after setup returns. Where a step posts work or commits a fragment transaction that
 * a later assertion reads, the test idles the main looper or runs executePendingTransactions
 * first.
 */
package com.weather.forecast.channel.accurate.base;

import static com.weather.forecast.channel.accurate.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.forecast.channel.accurate.R;
import com.weather.forecast.channel.accurate.TestSupport;
import com.weather.forecast.channel.accurate.model.*;
import com.weather.forecast.channel.accurate.ui.activity.LWMainActivity;
import com.weather.forecast.channel.accurate.ui.fragment.LWWidgetStyleFragment;
import com.weather.forecast.channel.accurate.ui.fragment.WidgetPreviewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LWMainActivityTest {
    private ActivityController<LWMainActivity> controller;
    private LWMainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // fragment tagged LWWidgetStyleFragment that later tests look up is already attached.
        controller = Robolectric.buildActivity(LWMainActivity.class).setup();
        activity = controller.get();
    }

    private RecyclerView widgets() throws Exception {
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        // Rows are bound after setup returns, so this waits until at least one child exists;
        // getChildAt(0) called before that would give null.
        await(() -> recyclerView.getChildCount() > 0);
        return recyclerView;
    }

    /** Also the README's start: prints what the launcher screen shows. */
    @Test
    public void startShowsWidgetStyleScreen() throws Exception {
        assertSame(activity.getApplication(), LWApp.Companion.getInstance());
        RecyclerView recyclerView = widgets();
        // The adapter holds 9 items, but getChildCount() below counts only the rows laid out, so
        // the printed list can be shorter than nine.
        assertEquals(9, recyclerView.getAdapter().getItemCount());
        StringBuilder screen = new StringBuilder(activity.getTitle() + "\n");
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            screen.append("  [widget] ").append(((TextView) recyclerView.getChildAt(i).findViewById(R.id.tv_title)).getText()).append('\n');
        }
        System.out.print(screen);
        assertTrue(screen.toString().contains("White widget"));
    }

    @Test
    public void withoutPinningAClickShowsThePreview() throws Exception {
        // Pinning support is left at the shadow's default, which is off, so the click takes the
        // preview path; idling runs the fragment transaction that the click posts.
        widgets().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment preview = activity.getSupportFragmentManager().findFragmentByTag("WidgetPreviewFragment");
        assertTrue(preview instanceof WidgetPreviewFragment && preview.isVisible());
    }

    @Test
    public void pinningRequestsTheWidgetAndItsBroadcastShowsAToast() throws Exception {
        shadowOf(AppWidgetManager.getInstance(activity)).setRequestPinAppWidgetSupported(true);
        widgets().getChildAt(0).performClick();
        // FLAG_NO_CREATE returns only a PendingIntent already created for this action and request
        // code 0, so a non-null result means the click registered the callback along with the
        // widget class extra read next.
        PendingIntent callback = PendingIntent.getBroadcast(activity, 0, new Intent("ACTION_APP_ADD_WIDGET"), PendingIntent.FLAG_NO_CREATE);
        assertEquals("LWWeatherWidgetTransLong", shadowOf(callback).getSavedIntent().getStringExtra("KEY_WIDGET_CLAZZ"));
        // Sending fires the broadcast, and its receiver runs on the main looper, hence the idle
        // before the latest toast is read.
        callback.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.gw), ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        // After destroy no receiver is left for the action, so the activity must unregister what
        // it registered for the pin callback.
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(new Intent("ACTION_APP_ADD_WIDGET")).isEmpty());
    }

    @Test
    public void fragmentsAreAddedOncePerTagAndReplaced() {
        Fragment first = activity.getSupportFragmentManager().findFragmentByTag("LWWidgetStyleFragment");
        // A second fragment with the same tag, and null given to both methods, are all expected to
        // leave the single existing fragment in place.
        activity.addFragment(new LWWidgetStyleFragment());
        activity.addFragment(null);
        activity.replaceFragment(null);
        // Fragment commits are asynchronous, so pending transactions are run before the fragments
        // are counted.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // Replacing swaps the instance: the count stays 1, but the tag now finds a different
        // object.
        activity.replaceFragment(new LWWidgetStyleFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertNotSame(first, activity.getSupportFragmentManager().findFragmentByTag("LWWidgetStyleFragment"));
    }

    /**
     * Records back presses and consumes each one by returning true. It is public and static with a
     * no-argument constructor, which the FragmentManager needs to recreate a fragment; the preview
     * layout only gives it a view.
     */
    public static class ConsumingFragment extends Fragment implements OnBackPressListener {
        int backPresses;

        public ConsumingFragment() {
            super(R.layout.fragment_widget_preview);
        }

        @Override
        public boolean onBackPressed() {
            backPresses++;
            return true;
        }
    }

    @Test
    public void backGoesToAListeningFragmentElseFinishes() {
        ConsumingFragment fragment = new ConsumingFragment();
        // commitNow attaches it synchronously, so it is already visible when back handling runs
        // below.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        // Both the home item and the R.id.back item are expected to reach the visible listener,
        // giving two presses and no finish.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.back));
        assertEquals(2, fragment.backPresses);
        assertFalse(activity.isFinishing());
        // Once hidden, the fragment is no longer asked, so back falls through to finishing the
        // activity.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFactoryGivesEveryViewModel() {
        Class<?>[] models = {LWHomeViewModel.class, LWRadarViewModel.class, LWSearchViewModel.class, LWWeatherPagerViewModel.class,
                LWLocaltionViewModel.class, LWWidgetCityViewModel.class, LWHourlyForecastViewModel.class,
                LWDailyForecastViewModel.class, LWSettingViewModel.class, LWStyleViewModel.class};
        // The fragment added at launch exposes the factory; each model class must be creatable
        // from it, and it must be the very instance the application holds.
        LWWidgetStyleFragment fragment = (LWWidgetStyleFragment) activity.getSupportFragmentManager().findFragmentByTag("LWWidgetStyleFragment");
        for (Class<?> model : models) {
            assertNotNull(fragment.getFactory().create(model.asSubclass(ViewModel.class)));
        }
        assertSame(LWApp.Companion.getInstance().getViewModelFactory(), fragment.getFactory());
    }
}
