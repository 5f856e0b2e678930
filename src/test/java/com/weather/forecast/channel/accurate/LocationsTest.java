/*
 * Drives location and city management through the app's view models and checks the results in
 * LocationStore, AppSettings, the stored city list and the widget-update broadcasts that
 * Robolectric records. Locating depends on a faked GPS fix and on the local weather API server, so
 * setUp starts that server and stores an API key before each test. Asynchronous results are
 * awaited on the main looper through TestSupport.await, and widgetUpdates counts update broadcasts
 * for this class and for SettingsTest.
 */
package com.weather.forecast.channel.accurate;

import static com.weather.forecast.channel.accurate.TestSupport.app;
import static com.weather.forecast.channel.accurate.TestSupport.await;
import static com.weather.forecast.channel.accurate.TestSupport.city;
import static com.weather.forecast.channel.accurate.TestSupport.viewModel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.weather.forecast.channel.accurate.api.locations.WFCityBean;
import com.weather.forecast.channel.accurate.base.LocationStore;
import com.weather.forecast.channel.accurate.helper.settings.AppSettings;
import com.weather.forecast.channel.accurate.model.LWLocaltionViewModel;
import com.weather.forecast.channel.accurate.model.LWSettingViewModel;
import com.weather.forecast.channel.accurate.model.LWWidgetCityViewModel;
import com.weather.forecast.channel.accurate.repository.LocateRepository;
import com.weather.forecast.channel.commonutil.SpUtils;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.storeApiKey();
        // The current location is cleared first so the awaits below wait for a newly published
        // value rather than one left over from an earlier test.
        LocationStore.INSTANCE.setCurrentLocation(null);
    }

    /**
     * Grants fine location, enables GPS and sets a last known fix at 35.6, 139.8, which the local
     * server resolves to Tokyo, key 226396.
     */
    private static void placeDeviceNearTokyo() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(35.6);
        location.setLongitude(139.8);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The located key is stored and the location published, from either view model. */
    private static void assertLocatesTokyo(Consumer<Context> locate) throws Exception {
        placeDeviceNearTokyo();
        locate.accept(app());
        await(() -> LocationStore.INSTANCE.getCurrentLocationLiveData().getValue() != null);
        assertEquals("Tokyo", LocationStore.INSTANCE.getCurrentLocationLiveData().getValue().getLocationName());
        assertEquals("226396", AppSettings.INSTANCE.getLocationKey());
    }

    @Test
    public void locateStoresTheKeyAndPublishesTheLocation() throws Exception {
        assertLocatesTokyo(viewModel(LWLocaltionViewModel.class)::locate);
    }

    @Test
    public void settingsLocateDoesTheSame() throws Exception {
        assertLocatesTokyo(viewModel(LWSettingViewModel.class)::locate);
    }

    @Test
    public void withoutPermissionLocateDoesNothing() throws Exception {
        // No permission is granted here, so locate must leave both the published location and the
        // stored key empty.
        viewModel(LWLocaltionViewModel.class).locate(app());
        // Nothing is expected to arrive, so there is no condition to await: the sleep gives any
        // background result time to post, and idling the looper delivers it before the null
        // checks.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(LocationStore.INSTANCE.getCurrentLocationLiveData().getValue());
        assertNull(AppSettings.INSTANCE.getLocationKey());
    }

    @Test
    public void addedCitiesAreStoredAndShown() throws Exception {
        LWLocaltionViewModel model = viewModel(LWLocaltionViewModel.class);
        model.addCity(city("1", "London"));
        // Adding the same key twice keeps a single entry, so the three calls leave two cities,
        // both in the view model and in the repository's stored list.
        model.addCity(city("1", "London"));
        model.addCity(city("2", "Tokyo"));
        assertEquals(2, model.getAddedLocations().size());
        assertEquals(2, new LocateRepository(SpUtils.getInstance()).getCities().blockingFirst().size());
        LWWidgetCityViewModel cities = viewModel(LWWidgetCityViewModel.class);
        // The widget city list loads asynchronously, and Tokyo at index 1 shows that insertion
        // order is kept.
        await(() -> cities.getCitiesLiveData().getValue() != null);
        assertEquals("Tokyo", cities.getCitiesLiveData().getValue().get(1).getLocalizedName());

        // updateCities replaces the whole list, so only Sydney remains, and a separately created
        // settings view model sees it at once.
        model.updateCities(Arrays.asList(city("3", "Sydney")));
        List<WFCityBean> list = viewModel(LWSettingViewModel.class).getCityesLiveData().getValue();
        assertEquals(1, list.size());
        assertEquals("3", list.get(0).getKey());
    }

    @Test
    public void deletingTheSelectedCityClearsTheKeyAndSyncs() throws Exception {
        LWLocaltionViewModel model = viewModel(LWLocaltionViewModel.class);
        model.addCity(city("1", "London"));
        model.addCity(city("2", "Tokyo"));
        // Selecting a city starts an update that sends widget broadcasts, so they are awaited and
        // then cleared so that only the deletes are counted.
        model.updateLocationKey("2");
        assertEquals("2", model.getLocationKey());
        await(() -> widgetUpdates() > 0);

        shadowOf(app()).clearBroadcastIntents();
        // Deleting a city that is not selected keeps the stored key and sends no widget update.
        model.deleteCity(city("1", "London"));
        assertEquals("2", AppSettings.INSTANCE.getLocationKey());
        assertEquals(0, widgetUpdates());

        // Deleting the selected city clears the stored key and sends nine widget update
        // broadcasts.
        model.deleteCity(city("2", "Tokyo"));
        assertNull(AppSettings.INSTANCE.getLocationKey());
        assertTrue(model.getAddedLocations().isEmpty());
        assertEquals(9, widgetUpdates());
    }

    /**
     * Counts every ACTION_APPWIDGET_UPDATE broadcast that Robolectric has recorded since the test
     * began or since the last clearBroadcastIntents call.
     */
    static int widgetUpdates() {
        int count = 0;
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }
}
