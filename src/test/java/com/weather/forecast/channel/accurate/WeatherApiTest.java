/*
 * Runs the API path end to end against the local weather server: view models and the repository
 * issue the requests, the service interface builds their URLs, and results or HTTP errors come
 * back wrapped in Resource or LiveData values. setUp only starts the server, and each test stores
 * the API key itself, so one test can show what happens without a key. Reflection reads private
 * fields to check that a disposable is replaced and to reach the raw service for path checks. The
 * last two tests cover plain beans: a city wrapper's time zone and an AQI bean's round trip
 * through a Parcel.
 */
package com.weather.forecast.channel.accurate;

import static com.weather.forecast.channel.accurate.TestSupport.app;
import static com.weather.forecast.channel.accurate.TestSupport.await;
import static com.weather.forecast.channel.accurate.TestSupport.viewModel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import androidx.lifecycle.LiveData;

import com.weather.forecast.channel.accurate.api.WFAqiBean;
import com.weather.forecast.channel.accurate.api.WFWeatherApiService;
import com.weather.forecast.channel.accurate.api.forecast.WFDailyForecastsBean;
import com.weather.forecast.channel.accurate.api.forecast.WFHourlyForecastBean;
import com.weather.forecast.channel.accurate.api.locations.WFCityBean;
import com.weather.forecast.channel.accurate.api.locations.WFLocationBean;
import com.weather.forecast.channel.accurate.model.LWDailyForecastViewModel;
import com.weather.forecast.channel.accurate.model.LWHourlyForecastViewModel;
import com.weather.forecast.channel.accurate.model.LWWrapCityBean;
import com.weather.forecast.channel.accurate.model.Resource;
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class WeatherApiTest {
    private static final String TOKYO = "226396";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void hourlyForecastLoadsSeventyTwoHoursWithTheStoredKey() throws Exception {
        TestSupport.storeApiKey();
        LWHourlyForecastViewModel model = viewModel(LWHourlyForecastViewModel.class);
        model.loadData(TOKYO);
        await(() -> model.getLiveData().getValue() != null);
        Resource<List<WFHourlyForecastBean>> resource = model.getLiveData().getValue();
        assertNull(resource.getError());
        // The server returns 72 hourly entries, and each Fahrenheit value must match C × 9 / 5 +
        // 32 within 0.2, as 21.5 °C gives 70.7 °F.
        assertEquals(72, resource.getData().size());
        WFHourlyForecastBean first = resource.getData().get(0);
        assertEquals(first.getTempC() * 9 / 5 + 32, first.getTempF(), 0.2);
        assertNotNull(first.getWind());
    }

    @Test
    public void withoutAnApiKeyTheRequestGoesOnAndIsRefused() throws Exception {
        LWHourlyForecastViewModel model = viewModel(LWHourlyForecastViewModel.class);
        // With no key stored the request is still sent, and the server's 401 reaches the Resource
        // as an HttpException.
        model.loadData(TOKYO);
        await(() -> model.getLiveData().getValue() != null);
        assertEquals(401, ((HttpException) model.getLiveData().getValue().getError()).code());
    }

    @Test
    public void unknownKeyGivesAResourceWithTheError() throws Exception {
        TestSupport.storeApiKey();
        LWHourlyForecastViewModel model = viewModel(LWHourlyForecastViewModel.class);
        model.loadData("no-such-key");
        await(() -> model.getLiveData().getValue() != null);
        // An unknown location key yields a Resource with no data and an HttpException carrying
        // 400.
        assertNull(model.getLiveData().getValue().getData());
        assertEquals(400, ((HttpException) model.getLiveData().getValue().getError()).code());
    }

    @Test
    public void secondLoadDisposesTheFirstRequest() throws Exception {
        TestSupport.storeApiKey();
        LWHourlyForecastViewModel model = viewModel(LWHourlyForecastViewModel.class);
        // The disposable field is private, so it is read by reflection to see which request is
        // live.
        Field field = LWHourlyForecastViewModel.class.getDeclaredField("disposable");
        field.setAccessible(true);
        model.loadData(TOKYO);
        Disposable first = (Disposable) field.get(model);
        model.loadData(TOKYO);
        // A second load disposes the first request and stores a different disposable.
        assertTrue(first.isDisposed());
        assertTrue(first != field.get(model));
    }

    /** The replacement answers 404 naming the path it got: each code is a segment of its own. */
    @Test
    public void areaAndCitySearchesPutEachCodeInItsOwnSegment() throws Exception {
        TestSupport.storeApiKey();
        // The repository's private service is fetched so that raw requests can be made and their
        // URLs checked.
        Field field = WeatherApiRepository.class.getDeclaredField("apiService");
        field.setAccessible(true);
        WFWeatherApiService service = (WFWeatherApiService) field.get(app().getWeatherApiRepository());
        assertTrue(errorBody(service.requestAdministrativeAreasSearch("JP", "Tokyo", "en"))
                .contains("No such resource: /locations/v1/adminareas/JP/search\""));
        assertTrue(errorBody(service.requestCitySearch("JP", "13", "Tokyo", "en", false, 0))
                .contains("No such resource: /locations/v1/cities/JP/13/search.json\""));
    }

    private static String errorBody(Observable<?> request) throws Exception {
        // Completable.blockingGet returns the error instead of throwing it, so the HttpException's
        // response body, which names the path the server got, can be read.
        return ((HttpException) request.ignoreElements().blockingGet()).response().errorBody().string();
    }

    @Test
    public void dailyForecastLoadsTwentyFiveDays() throws Exception {
        TestSupport.storeApiKey();
        LiveData<WFDailyForecastsBean> liveData = viewModel(LWDailyForecastViewModel.class).loadData(TOKYO);
        await(() -> liveData.getValue() != null);
        List<WFDailyForecastsBean.DailyForecastBean> days = liveData.getValue().getDailyForecasts();
        // The daily forecast holds 25 days, and the first day must have a minimum below its
        // maximum, a date, a phrase and a positive icon code.
        assertEquals(25, days.size());
        WFDailyForecastsBean.DailyForecastBean today = days.get(0);
        assertTrue(today.getMinimum() < today.getMaximum());
        assertNotNull(today.getDate());
        assertNotNull(today.getIconPhrase());
        assertTrue(today.getIcon() > 0);
    }

    @Test
    public void offlineLocationSearchAnswersFromTheLastStoredAnswer() throws Exception {
        TestSupport.storeApiKey();
        // The last flag true asks for the stored answer, and before any online request there is
        // none, so the stream is empty.
        Observable<WFLocationBean> offline = app().getWeatherApiRepository().fetchLocationByPosition(35.7f, 139.7f, false, true);
        assertTrue(offline.toList().blockingGet().isEmpty());
        WFLocationBean online = app().getWeatherApiRepository().fetchLocationByPosition(35.7f, 139.7f, false, false).blockingFirst();
        assertEquals(TOKYO, online.getKey());
        // After an online lookup has stored its answer, the same offline call returns Tokyo.
        assertEquals("Tokyo", app().getWeatherApiRepository().fetchLocationByPosition(35.7f, 139.7f, false, true).blockingFirst().getLocationName());
    }

    @Test
    public void wrapCityBeanTakesTheCityTimeZoneElseTheDevice() {
        WFCityBean city = new Gson().fromJson("{\"Key\":\"1\",\"LocalizedName\":\"Tokyo\",\"TimeZone\":{\"Name\":\"Asia/Tokyo\"}}", WFCityBean.class);
        assertEquals("Asia/Tokyo", new LWWrapCityBean(city).getTimeZoneId());
        // A wrapper built without a city falls back to the device's default time zone.
        assertEquals(TimeZone.getDefault().getID(), new LWWrapCityBean().getTimeZoneId());
    }

    @Test
    public void aqiBeanComesBackWholeFromAParcel() {
        WFAqiBean bean = new Gson().fromJson("{\"Date\":\"2026-12-16\",\"EpochDate\":5,\"Index\":42,\"ParticulateMatter2_5\":7,"
                + "\"NitrogenMonoxide\":\"3\",\"SulfurDioxide\":9,\"Lead\":\"1\",\"Source\":\"station\"}", WFAqiBean.class);
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // The write leaves the position at the end, so it is reset to 0 before CREATOR reads the
        // bean back, and the toString results are then compared.
        parcel.setDataPosition(0);
        assertEquals(bean.toString(), WFAqiBean.CREATOR.createFromParcel(parcel).toString());
        parcel.recycle();
    }
}
