/*
 * Connects the location screens to shared app state. Reads come straight from the AppSettings and
 * LocationStore singletons as LiveData, while writes go to LocateRepository or AppSettings. locate
 * turns the device position into a location fetch by latitude and longitude, then stores the
 * result's key in AppSettings and the bean in LocationStore. Clearing or changing the selected key
 * requests a sync through WorkManagerHelper. Subscriptions made by locate are gathered in one
 * CompositeDisposable, which onCleared disposes.
 */
package com.weather.forecast.channel.accurate.model;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.weather.forecast.channel.accurate.api.locations.WFCityBean;
import com.weather.forecast.channel.accurate.api.locations.WFLocationBean;
import com.weather.forecast.channel.accurate.base.LocationStore;
import com.weather.forecast.channel.accurate.helper.NetworkUtils;
import com.weather.forecast.channel.accurate.helper.settings.AppSettings;
import com.weather.forecast.channel.accurate.repository.LocateRepository;
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository;
import com.weather.forecast.channel.accurate.util.work.WorkManagerHelper;
import com.weather.forecast.channel.rx.event.EventTransformer;
import com.weather.forecast.channel.rx.scheduler.SchedulerTransformer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LWLocaltionViewModel extends AndroidViewModel {

    /**
     * Collects every locate subscription. After onCleared disposes it, any subscription added
     * later is disposed as soon as it is added.
     */
    private final CompositeDisposable compositeDisposable;

    private final LocateRepository locateRepository;
    private final WeatherApiRepository apiRepository;

    @Inject
    public LWLocaltionViewModel(@NotNull Application application, @NotNull LocateRepository locateRepository, @NotNull WeatherApiRepository weatherApiRepository) {
        super(application);
        this.locateRepository = locateRepository;
        this.apiRepository = weatherApiRepository;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Nullable
    public final String getLocationKey() {
        // Reads the current value without observing it. It can be null, because deleteCity and
        // updateLocationKey may store null.
        return getLocationKeyLiveData().getValue();
    }

    @NotNull
    public final LiveData<String> getLocationKeyLiveData() {
        return AppSettings.INSTANCE.getLocationKeyLiveData();
    }

    @NotNull
    public final LiveData<WFLocationBean> getCurrentLocationLiveData() {
        return LocationStore.INSTANCE.getCurrentLocationLiveData();
    }

    @NotNull
    public final LiveData<List<WFCityBean>> getAddedLocationsLiveData() {
        return LocationStore.INSTANCE.getCitiesLiveData();
    }

    @Nullable
    public final List<WFCityBean> getAddedLocations() {
        return getAddedLocationsLiveData().getValue();
    }

    public final void locate(@NotNull Context context) {
        // flatMap starts the fetch only after a position is emitted. Latitude and longitude are
        // narrowed from double to float. The third argument is fixed at false, and the last one is
        // true only when no network is available.
        Disposable disposable = this.locateRepository.locate(context).flatMap(location -> this.apiRepository.fetchLocationByPosition((float) location.getLatitude(), (float) location.getLongitude(), false, !NetworkUtils.isNetworkAvailable(getApplication()))).compose(SchedulerTransformer.ioToMain()).compose(EventTransformer.create()).subscribe(bean -> {
            // The key is stored before the bean is published, so code that reacts to the new
            // current location can already read the matching key.
            AppSettings.INSTANCE.setLocationKey(bean.getKey());
            LocationStore.INSTANCE.setCurrentLocation(bean);
        });
        // Kept so that onCleared can cancel the lookup if the screen goes away first.
        addDisposable(disposable);
    }

    public final void addCity(@NotNull WFCityBean cityModel) {
        this.locateRepository.addCity(cityModel);
    }

    public final void deleteCity(@Nullable WFCityBean cityModel) {
        // A null city or a null key makes the call do nothing: nothing is deleted and no sync
        // starts.
        if ((cityModel != null ? cityModel.getKey() : null) != null) {
            // the selected location is being removed, so it is cleared first
            if (Intrinsics.areEqual(cityModel.getKey(), AppSettings.INSTANCE.getLocationKey())) {
                AppSettings.INSTANCE.setLocationKey(null);
                // both flags take their default values
                WorkManagerHelper.INSTANCE.startSync();
            }
            // Runs after the selected key is reset, so no observer is left holding the key of a
            // deleted city.
            this.locateRepository.deleteCity(cityModel);
        }
    }

    public final void updateCities(@Nullable List<WFCityBean> list) {
        this.locateRepository.updateCities(list);
    }

    public final void updateLocationKey(@Nullable String key) {
        // Stores the key as given, including null, and then requests a sync with its first flag
        // set to false.
        AppSettings.INSTANCE.setLocationKey(key);
        // the second flag takes its default value
        WorkManagerHelper.INSTANCE.startSync(false);
    }

    private final void addDisposable(Disposable disposable) {
        this.compositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Uses dispose rather than clear, so the container also rejects any subscription added
        // afterwards.
        this.compositeDisposable.dispose();
    }
}
