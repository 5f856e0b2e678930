/*
 * Android view model that fetches daily forecasts for a location key through the injected
 * repository and exposes them as LiveData. Each loadData call subscribes to the repository stream,
 * stores the subscription in the disposable field and returns a new LiveData that receives the
 * data of each emitted resource. onCleared disposes the stored subscription when the view model's
 * owner goes away.
 */
package com.weather.forecast.channel.accurate.model;

import androidx.lifecycle.MutableLiveData;

import com.weather.forecast.channel.accurate.api.WFWeatherApiService;
import com.weather.forecast.channel.accurate.api.forecast.WFDailyForecastsBean;
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository;
import com.weather.forecast.channel.accurate.util.DisposableUtils;
import com.weather.forecast.channel.rx.event.EventTransformer;
import com.weather.forecast.channel.rx.scheduler.SchedulerTransformer;

import io.reactivex.functions.Consumer;

public final class LWDailyForecastViewModel extends androidx.lifecycle.AndroidViewModel {
    @org.jetbrains.annotations.NotNull()
    private final com.weather.forecast.channel.accurate.repository.WeatherApiRepository apiRepository;
    @org.jetbrains.annotations.Nullable()
    private io.reactivex.disposables.Disposable disposable;
    
    @org.jetbrains.annotations.NotNull()
    public final com.weather.forecast.channel.accurate.repository.WeatherApiRepository getApiRepository() {
        return apiRepository;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final io.reactivex.disposables.Disposable getDisposable() {
        return disposable;
    }
    
    public final void setDisposable(@org.jetbrains.annotations.Nullable()
    io.reactivex.disposables.Disposable disposable) {
        this.disposable = disposable;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.weather.forecast.channel.accurate.api.forecast.WFDailyForecastsBean> loadData(@org.jetbrains.annotations.NotNull()
    java.lang.String key) {
        // A fresh LiveData is made per call, so observers of an earlier call's result do not
        // receive this call's data.
        final MutableLiveData<WFDailyForecastsBean> liveData = new MutableLiveData<>();
        // The three boolean flags keep their defaults.
        disposable = apiRepository.getDailyForecasts(key, WFWeatherApiService.DAILY_DAYS_NUM_25)
                .compose(EventTransformer.create()).compose(SchedulerTransformer.ioToMain())
                .subscribe(new Consumer<Resource<WFDailyForecastsBean>>() {
                    @Override
                    public void accept(Resource<WFDailyForecastsBean> resource) {
                        // Only the resource's data is passed on, and each emission replaces the
                        // previous value.
                        liveData.setValue(resource.getData());
                    }
                });
        return liveData;
    }
    
    @java.lang.Override()
    protected void onCleared() {
        super.onCleared();
        DisposableUtils.dispose(disposable);
    }
    
    @javax.inject.Inject()
    public LWDailyForecastViewModel(@org.jetbrains.annotations.NotNull()
    android.app.Application application, @org.jetbrains.annotations.NotNull()
    com.weather.forecast.channel.accurate.repository.WeatherApiRepository apiRepository) {
        super(application);
        this.apiRepository = apiRepository;
    }
}
