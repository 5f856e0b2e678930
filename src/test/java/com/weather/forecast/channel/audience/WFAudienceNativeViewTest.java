/*
 * Robolectric tests of the native ad container view. Each view is built from an attribute set as a
 * layout would pass it and placed in a plain activity beside a placeholder view. Load and show
 * events are collected from the event bus into lists, and the view's callback records show and
 * click as strings. Tests then check counts, order, the kind of child view chosen and whether the
 * placeholder was removed. NativeAdBase.loadAd and UnifiedNativeAd.load answer at once, so one
 * main-looper idle after attaching a view settles its loading.
 */
package com.weather.forecast.channel.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.weather.forecast.channel.audience.event.WFAudienceLoadedEvent;
import com.weather.forecast.channel.audience.event.WFAudienceShowEvent;
import com.weather.forecast.channel.audience.view.WFAudienceNativeAdmobView;
import com.weather.forecast.channel.audience.view.WFAudienceNativeBannerFbView;
import com.weather.forecast.channel.audience.view.WFAudienceNativeFbAdView;
import com.weather.forecast.channel.audience.view.WFAudienceNativeView;
import com.weather.forecast.channel.library.R;
import com.weather.forecast.channel.rxbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WFAudienceNativeViewTest {
    /**
     * Static, so that each view built by view() gets a slot id that no earlier view in the run
     * had.
     */
    private static int slots;
    private final List<WFAudienceLoadedEvent> loaded = new ArrayList<>();
    private final List<WFAudienceShowEvent> shown = new ArrayList<>();
    private final List<String> callbacks = new ArrayList<>();
    /**
     * Holds the bus subscriptions so that tearDown can dispose them; otherwise events from later
     * tests would keep landing in this instance's lists.
     */
    private final CompositeDisposable events = new CompositeDisposable();
    private ActivityController<AppCompatActivity> controller;
    private FrameLayout parent;

    @Before
    public void setUp() {
        events.add(EventBus.INSTANCE.toObservable(WFAudienceLoadedEvent.class).subscribe(loaded::add));
        events.add(EventBus.INSTANCE.toObservable(WFAudienceShowEvent.class).subscribe(shown::add));
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        parent = new FrameLayout(controller.get());
        View placeHolder = new View(controller.get());
        // The placeholder carries the id that the placeHolderId attribute @id/back names, so the
        // view can find it in the shared parent.
        placeHolder.setId(com.weather.forecast.channel.accurate.R.id.back);
        parent.addView(placeHolder);
        controller.get().setContentView(parent);
    }

    @After
    public void tearDown() {
        events.dispose();
    }

    /** A view with a new slot, built from these attributes as a layout gives them, in the activity. */
    private WFAudienceNativeView view(String... attributes) {
        // Every view gets a fresh slotId, the @id/back placeholder and autoRequest true; each test
        // adds its own attributes after these.
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.slotId, "slot" + ++slots)
                .addAttribute(R.attr.placeHolderId, "@id/back")
                .addAttribute(R.attr.autoRequest, "true");
        // Attributes come as name, value pairs, so an odd count would read past the end of the
        // array.
        for (int i = 0; i < attributes.length; i += 2) {
            builder.addAttribute(attrId(attributes[i]), attributes[i + 1]);
        }
        AttributeSet set = builder.build();
        WFAudienceNativeView view = new WFAudienceNativeView(controller.get(), set);
        view.setCallback(new WFAudienceNativeView.Callback() {
            @Override
            public void onShow() {
                callbacks.add("show");
            }

            @Override
            public void onClicked() {
                callbacks.add("clicked");
            }
        });
        // The view is attached and the main looper idled, so anything it posts on attach has run
        // before the test asserts.
        parent.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static int attrId(String name) {
        try {
            // Maps an attribute name to its id by reading the static field of the same name; an
            // unknown name fails the test with AssertionError.
            return R.attr.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Both ad kinds render into this same plain layout.
     */
    private static final String LAYOUT = "@layout/ad_native_plain";

    @Test
    public void loadedAdsFillTheViewAndShowOnce() {
        WFAudienceNativeView view = view("admobId", "a", "facebookId", "f", "admobLayout", LAYOUT, "facebookLayout", LAYOUT);
        // Both ids are given, so there is one loaded event per network; the Admob child is shown,
        // the callback fires once and the placeholder is gone from the parent.
        assertEquals(2, loaded.size());
        assertTrue(view.getChildAt(0) instanceof WFAudienceNativeAdmobView);
        assertEquals("[show]", callbacks.toString());
        assertNull(parent.findViewById(com.weather.forecast.channel.accurate.R.id.back));
        // Two show events arrive: the Facebook one first and flagged as first, then the Admob one.
        assertEquals(2, shown.size());
        assertEquals("f", shown.get(0).getShowId());
        assertTrue(shown.get(0).isFirst());
        assertEquals("a", shown.get(1).getShowId());
    }

    @Test
    public void autoRefreshShowsTheFacebookBanner() {
        // With only a Facebook id, autoRefresh is expected to pick the banner view rather than the
        // full native view.
        WFAudienceNativeView view = view("facebookId", "f", "facebookLayout", LAYOUT, "autoRefresh", "true");
        assertTrue(view.getChildAt(0) instanceof WFAudienceNativeBannerFbView);
    }

    @Test
    public void facebookPriorityKeepsTheShownAdUntilAClick() {
        WFAudienceNativeView view = view("admobId", "a", "facebookId", "f", "admobLayout", LAYOUT, "facebookLayout", LAYOUT,
                "facebookPriority", "true");
        // facebookPriority keeps the Facebook ad in front and yields only one show event.
        assertTrue(view.getChildAt(0) instanceof WFAudienceNativeFbAdView);
        assertEquals(1, shown.size());
        // registerViewForInteraction set this click listener, so the click reaches the ad listener
        // and then the callback.
        view.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show, clicked]", callbacks.toString());
        // A fetch after the click shows the Facebook ad again, as a second show event.
        view.fetchAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown.size());
        assertEquals("f", shown.get(1).getShowId());
    }

    @Test
    public void oneShowKeepsFacebookAndHighAdsKeepTheirPlace() {
        WFAudienceNativeView oneShow = view("admobId", "a", "facebookId", "f", "admobLayout", LAYOUT, "facebookLayout", LAYOUT,
                "oneShow", "true");
        assertTrue(oneShow.getChildAt(0) instanceof WFAudienceNativeFbAdView);
        // Cleared so that the next count covers only the second view.
        shown.clear();
        WFAudienceNativeView high = view("admobHighId", "ah", "admobId", "a", "admobLayout", LAYOUT);
        // The first view produced two loaded events, so this checks that the second view, given a
        // high id and a normal Admob id, added exactly two more.
        assertEquals(2, loaded.size() - 2);
        assertEquals(1, shown.size());
        assertTrue(high.getChildAt(0) instanceof WFAudienceNativeAdmobView);
    }

    @Test
    public void aResumedBannerFetchesEachPeriodUntilStopped() {
        // With cacheTime 1, three seconds of main-looper time must produce at least one further
        // load.
        WFAudienceNativeView view = view("facebookId", "f", "facebookLayout", LAYOUT, "cacheTime", "1");
        int first = loaded.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(loaded.size() > first);
        // Stopping the activity must halt refreshing: no loads happen during the next three
        // seconds.
        controller.pause().stop();
        int stopped = loaded.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(stopped, loaded.size());
        controller.start().resume();
        // Resumed but detached, the view must still not load.
        parent.removeView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(stopped, loaded.size());
    }

    @Test
    public void aMissingSlotIdThrows() {
        // slotId is left out, and the constructor must reject the set with
        // IllegalArgumentException.
        AttributeSet set = Robolectric.buildAttributeSet().addAttribute(R.attr.admobId, "a").build();
        assertThrows(IllegalArgumentException.class, () -> new WFAudienceNativeView(controller.get(), set));
    }
}
