/*
 * Robolectric tests of LWFiveStarDialog and LWApplyWidgetDialog, shown over a bare
 * AppCompatActivity. Every listener callback appends a string to calls, so each test checks the
 * order and count of callbacks as one list. The star tests touch the star row by coordinates and
 * read which drawable resource each star's background came from. Texts are compared with the app's
 * string resources rather than literals, apart from the hint and the given title.
 */
package com.weather.forecast.channel.accurate;

import static com.weather.forecast.channel.accurate.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.weather.forecast.channel.accurate.ui.dialog.LWFiveStarDialog;
import com.weather.forecast.channel.accurate.ui.fragment.LWApplyWidgetDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // setup() drives the activity to resumed, giving the dialogs a window to attach to.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private LWFiveStarDialog showFiveStar() {
        LWFiveStarDialog dialog = LWFiveStarDialog.show(activity, new LWFiveStarDialog.OnStarRatingListener() {
            @Override
            public void onStarSelected(int numberOfStars) {
                calls.add("stars " + numberOfStars);
            }

            @Override
            public void onRateClick() {
                calls.add("rate");
            }

            @Override
            public void onCloseClick() {
                calls.add("close");
            }
        });
        dialog.show();
        // Runs the main looper's pending work so layout and posted tasks finish before views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Touches the star row just right of the given star's left edge. */
    private static void touchStar(LWFiveStarDialog dialog, int starId) {
        // Adding 1 puts the touch inside this star and not on the edge it shares with the star
        // before it; y 5 is near the row's top.
        float x = dialog.findViewById(starId).getX() + 1;
        // Only ACTION_DOWN is sent, so selection has to happen on the down event alone.
        dialog.findViewById(R.id.kr).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
    }

    private static int background(LWFiveStarDialog dialog, int id) {
        // Robolectric records the resource a drawable was inflated from, giving an id to compare
        // with R.drawable values.
        return shadowOf(dialog.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void starsSelectTheCountAndTheButtonReportsIt() {
        LWFiveStarDialog dialog = showFiveStar();
        assertTrue(text(dialog, R.id.ks).contains("Tap a star to rate it."));
        // The stars must run left to right for the x-based touches to pick the intended star.
        assertTrue(dialog.findViewById(R.id.kn).getX() > dialog.findViewById(R.id.km).getX());
        // Touching ko, the third star, gives it drawable fp while kp after it keeps fo, and the
        // action button then reports three.
        touchStar(dialog, R.id.ko);
        assertEquals(R.drawable.fp, background(dialog, R.id.ko));
        assertEquals(R.drawable.fo, background(dialog, R.id.kp));
        assertEquals(activity.getString(R.string.g3), text(dialog, R.id.kt));
        assertEquals(activity.getString(R.string.cx), text(dialog, R.id.kl));
        dialog.findViewById(R.id.kl).performClick();
        assertEquals("stars 3", calls.get(0));
    }

    @Test
    public void fiveStarsAskForTheStore() {
        LWFiveStarDialog dialog = showFiveStar();
        // kq is the fifth star, so the button's text and action switch to the store prompt.
        touchStar(dialog, R.id.kq);
        assertEquals(R.drawable.fp, background(dialog, R.id.kq));
        assertEquals(activity.getString(R.string.h4), text(dialog, R.id.kt));
        // Five stars also change the label color to fm and show q_.
        assertEquals(activity.getColor(R.color.fm), ((TextView) dialog.findViewById(R.id.kt)).getCurrentTextColor());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.q_).getVisibility());
        assertEquals(activity.getString(R.string.ce), text(dialog, R.id.kl));
        dialog.findViewById(R.id.kl).performClick();
        assertEquals("[rate]", calls.toString());
    }

    @Test
    public void closeAndDismissCallOnCloseClickOnce() {
        LWFiveStarDialog dialog = showFiveStar();
        // go and kk each disable themselves after one click, and each reports onCloseClick, which
        // gives two close entries.
        dialog.findViewById(R.id.go).performClick();
        assertFalse(dialog.findViewById(R.id.go).isEnabled());
        dialog.findViewById(R.id.kk).performClick();
        assertFalse(dialog.findViewById(R.id.kk).isEnabled());
        assertEquals("[close, close]", calls.toString());
    }

    @Test
    public void applyWidgetDialogShowsTheTitleAndReportsOnce() throws Exception {
        // Companion.show is the Kotlin companion object's show, reached from Java.
        LWApplyWidgetDialog dialog = LWApplyWidgetDialog.Companion.show("Add the widget", activity, new LWApplyWidgetDialog.Callback() {
            @Override
            public void onLater() {
                calls.add("later");
            }

            @Override
            public void onRate(int rate) {
                calls.add("rate " + rate);
            }

            @Override
            public void onDismiss() {
                calls.add("dismiss");
            }
        });
        dialog.show();
        assertEquals("Add the widget", text(dialog, R.id.q_));
        // kk reports onLater and kl reports onRate with 1; each is disabled after its click.
        dialog.findViewById(R.id.kk).performClick();
        assertFalse(dialog.findViewById(R.id.kk).isEnabled());
        dialog.findViewById(R.id.kl).performClick();
        assertFalse(dialog.findViewById(R.id.kl).isEnabled());
        assertEquals("[later, rate 1]", calls.toString());
        // l7 is hidden while the Lottie view h8 is visible.
        assertEquals(View.GONE, dialog.findViewById(R.id.l7).getVisibility());
        LottieAnimationView lottie = dialog.findViewById(R.id.h8);
        assertEquals(View.VISIBLE, lottie.getVisibility());
        // TestSupport.await waits until the animation's composition has been set, which is not yet
        // the case when the dialog is shown.
        await(() -> lottie.getComposition() != null);
    }
}
