/*
 * Holds hourly forecast results for observers. loadData cancels any earlier request and asks
 * WeatherApiRepository.fetchHourlyForecast for WFWeatherApiService.HOURLY_CAST_NUM_72 entries for
 * the key. The stream goes through EventTransformer and then SchedulerTransformer.ioToMain, and
 * each Resource is put into a private MutableLiveData. Callers see only the read-only LiveData
 * view of that same holder. The single disposable field is shared by loadData and onCleared, so
 * each instance has at most one active request.
 */
package com.weather.forecast.channel.accurate.model;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.weather.forecast.channel.accurate.api.WFWeatherApiService;
import com.weather.forecast.channel.accurate.api.forecast.WFHourlyForecastBean;
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository;
import com.weather.forecast.channel.accurate.util.DisposableUtils;
import com.weather.forecast.channel.rx.event.EventTransformer;
import com.weather.forecast.channel.rx.scheduler.SchedulerTransformer;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class LWHourlyForecastViewModel extends AndroidViewModel {

    /**
     * Writable holder; the subscriber in loadData is the only place that sets its value.
     */
    private final MutableLiveData<Resource<List<WFHourlyForecastBean>>> _liveData;
    /**
     * Subscription of the most recent loadData call. It is null until the first call, and both
     * loadData and onCleared pass it to DisposableUtils.dispose.
     */
    private Disposable disposable;

    @NotNull
    private final WeatherApiRepository apiRepository;
    @NotNull
    private final LiveData<Resource<List<WFHourlyForecastBean>>> liveData;

    @Inject
    public LWHourlyForecastViewModel(@NotNull Application application, @NotNull WeatherApiRepository apiRepository) {
        super(application);
        this.apiRepository = apiRepository;
        this._liveData = new MutableLiveData<>();
        // liveData refers to the same object as _liveData, so observers get every value without
        // being able to write one.
        this.liveData = this._liveData;
    }


    @NotNull
    public final WeatherApiRepository getApiRepository() {
        return apiRepository;
    }

    @NotNull
    public final LiveData<Resource<List<WFHourlyForecastBean>>> getLiveData() {
        return this.liveData;
    }

    /**
     * Each call starts a new request for the given key. The result is delivered through
     * SchedulerTransformer.ioToMain and then replaces the previous value.
     */
    @SuppressLint({"CheckResult"})
    public final void loadData(@NotNull String key) {
        // Disposing first stops an older, slower request for another key from overwriting the
        // newer result.
        DisposableUtils.dispose(this.disposable);
        // the three trailing flags take their default values
        this.disposable = this.apiRepository.fetchHourlyForecast(key, WFWeatherApiService.HOURLY_CAST_NUM_72).compose(EventTransformer.create()).compose(SchedulerTransformer.ioToMain()).subscribe(resource -> this._liveData.setValue(resource));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops any request still running, so its subscriber no longer writes into this ViewModel
        // once it is cleared.
        DisposableUtils.dispose(this.disposable);
    }
}
