/*
 * Binds one hourly forecast row through a FlexibleAdapter on a real RecyclerView under Robolectric
 * and checks the shown time, text, icons and divider against a fixed hour parsed from JSON. Each
 * test first writes unit or format choices into the AppSettings singleton and then builds a fresh
 * item and row, so the row shows whatever settings are current when it is bound. The helpers form
 * a pipeline: item turns JSON into a bean and an item, bind turns the item into a laid-out row,
 * and text and image read values back from that row.
 */
package com.weather.forecast.channel.accurate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weather.forecast.channel.accurate.api.forecast.WFHourlyForecastBean;
import com.weather.forecast.channel.accurate.api.locations.WFLocationBean;
import com.weather.forecast.channel.accurate.helper.settings.AppSettings;
import com.weather.forecast.channel.accurate.model.LWHourlyForecastSubItem;
import com.weather.forecast.channel.flexiableadapter.FlexibleAdapter;
import com.weather.forecast.channel.flexiableadapter.items.IFlexible;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HourlyRowTest {
    /** 2025-12-16 08:00 UTC, 17:00 in Tokyo */
    private static final String HOUR = "{\"EpochDateTime\":1765872000,\"IconPhrase\":\"Rain\",\"WeatherIcon\":12,\"IsDaylight\":true,"
            + "\"TemperatureC\":21.5,\"TemperatureF\":70.7,\"TotalLiquid\":{\"Value\":\"3.0\"},\"Snow\":{\"Value\":\"%s\"},"
            + "\"PrecipitationProbability\":40,\"Wind\":{\"SpeedKmh\":10.0,\"SpeedKt\":5.4,\"SpeedMph\":6.2,\"SpeedMs\":2.8}}";
    /**
     * The location's own time zone, not the device's, decides the hour the row shows.
     */
    private static final WFLocationBean TOKYO = new Gson().fromJson(
            "{\"Key\":\"226396\",\"LocalizedName\":\"Tokyo\",\"TimeZone\":{\"Name\":\"Asia/Tokyo\"}}", WFLocationBean.class);

    /**
     * The divider flag decides the row's divider: true leaves it VISIBLE and false makes it GONE,
     * as the first two tests assert.
     */
    private LWHourlyForecastSubItem item(String snow, boolean divider) {
        return new LWHourlyForecastSubItem("1", new Gson().fromJson(String.format(HOUR, snow), WFHourlyForecastBean.class), TOKYO, divider);
    }

    /** Binds the item as the app does: a FlexibleAdapter on a RecyclerView. */
    private View bind(LWHourlyForecastSubItem item) {
        // setup() drives the activity through its lifecycle so that views set as its content are
        // attached and can be laid out.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new FlexibleAdapter<IFlexible<?>>(Collections.singletonList(item)));
        activity.setContentView(recyclerView);
        // A RecyclerView only creates and binds its children during a layout pass, so without this
        // exact measure and layout getChildAt(0) would return null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int image(View row, int id) {
        // The Robolectric shadow reports the resource id the drawable was created from, which lets
        // the tests compare icons by R id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The unit is written before binding because the row reads the setting while it binds.
     */
    private String precipitation(int unit, String snow) {
        AppSettings.INSTANCE.setPrecipitUnit(unit);
        return text(bind(item(snow, true)), R.id.tv_precip_value);
    }

    private String wind(int unit) {
        AppSettings.INSTANCE.setWindUnit(unit);
        return text(bind(item("0", true)), R.id.tv_wind_value);
    }

    @Test
    public void bindsTheHourInCelsiusAnd24Hours() {
        AppSettings.INSTANCE.setTempUnit(0);
        AppSettings.INSTANCE.setTimeFormat(1);
        View row = bind(item("0", true));
        assertEquals("17:00", text(row, R.id.tv_time));
        assertEquals("Rain", text(row, R.id.tv_desc));
        // 21.5 °C is shown rounded to the whole degree, 22.
        assertEquals("22°", text(row, R.id.tv_temp));
        assertEquals(R.drawable.ic_weather_rain_day, image(row, R.id.img_simple_icon));
        assertEquals(View.VISIBLE, row.findViewById(R.id.divider).getVisibility());
    }

    @Test
    public void bindsFahrenheitAnd12Hours() {
        AppSettings.INSTANCE.setTempUnit(1);
        AppSettings.INSTANCE.setTimeFormat(0);
        View row = bind(item("0", false));
        // Time format 0 gives the 12-hour form, and 70.7 °F rounds to 71.
        assertEquals("05 PM", text(row, R.id.tv_time));
        assertEquals("71°", text(row, R.id.tv_temp));
        assertEquals(View.GONE, row.findViewById(R.id.divider).getVisibility());
    }

    @Test
    public void precipitationFollowsItsUnit() {
        // With no snow the amount comes from the 3.0 total liquid: 0.30 × 10 = 3.0, and 3.0 / 25.4
        // ≈ 0.118 rounds to 0.12, while unit 3 shows the 40 probability with a percent sign.
        assertEquals("0.30", precipitation(0, "0"));
        assertEquals("3.0", precipitation(1, "0"));
        assertEquals("0.12", precipitation(2, "0"));
        assertEquals("40%", precipitation(3, "0"));
        // The previous call left precipitation unit 3, so the probability icon is expected here,
        // and switching to unit 1 brings the amount icon.
        assertEquals(R.mipmap.ic_precip_probability, image(bind(item("0", true)), R.id.img_precip_icon));
        AppSettings.INSTANCE.setPrecipitUnit(1);
        assertEquals(R.mipmap.ic_precip_amount, image(bind(item("0", true)), R.id.img_precip_icon));
    }

    @Test
    public void snowGoesFirstWhenThereIsAny() {
        // A non-zero snow value replaces total liquid for the amount units: 0.5 becomes 5.0 and
        // 0.20, keeping the same factors as the liquid case, while the probability text does not
        // change.
        assertEquals("0.5", precipitation(0, "0.5"));
        assertEquals("5.0", precipitation(1, "0.5"));
        assertEquals("0.20", precipitation(2, "0.5"));
        assertEquals("40%", precipitation(3, "0.5"));
    }

    @Test
    public void windFollowsItsUnit() {
        // Each unit picks one JSON speed field: 0 gives SpeedKmh, 1 gives SpeedMph, 2 gives
        // SpeedMs and 3 gives SpeedKt.
        assertEquals("10.0", wind(0));
        assertEquals("6.2", wind(1));
        assertEquals("5.4", wind(3));
        assertEquals("2.8", wind(2));
    }

    @Test
    public void clickReachesTheListenerAndFilterMatchesTheTitle() {
        LWHourlyForecastSubItem item = item("0", true);
        Object[] clicked = new Object[1];
        // A lambda cannot assign a local variable, so it stores the clicked value in a one-element
        // array, which is then checked to be the item's hourly bean.
        com.weather.forecast.channel.accurate.base.OnItemClickedListener listener = it -> clicked[0] = it;
        item.setListener(listener);
        bind(item).performClick();
        assertEquals("Rain", ((WFHourlyForecastBean) clicked[0]).getIconPhrase());
        // The padded, mixed-case title must still match the lowercase query, while a word that is
        // absent from it must not.
        item.setTitle("  Tokyo Rain ");
        assertTrue(item.filter("tokyo"));
        assertFalse(item.filter("osaka"));
    }
}
