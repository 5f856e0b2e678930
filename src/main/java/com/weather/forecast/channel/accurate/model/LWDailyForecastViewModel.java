package com.weather.forecast.channel.accurate.model;

import androidx.lifecycle.MutableLiveData;

import com.weather.forecast.channel.accurate.api.forecast.WFDailyForecastsBean;
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository;
import com.weather.forecast.channel.accurate.util.DisposableUtils;
import com.weather.forecast.channel.rx.event.EventTransformer;
import com.weather.forecast.channel.rx.scheduler.SchedulerTransformer;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\u0018\u00002\u00020\u0001B\u0017\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0014\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00110\u00102\u0006\u0010\u0012\u001a\u00020\u0013J\b\u0010\u0014\u001a\u00020\u0015H\u0014R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u001c\u0010\t\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u0016", d2 = {"Lcom/weather/forecast/channel/accurate/model/LWDailyForecastViewModel;", "Landroidx/lifecycle/AndroidViewModel;", "application", "Landroid/app/Application;", "apiRepository", "Lcom/weather/forecast/channel/accurate/repository/WeatherApiRepository;", "(Landroid/app/Application;Lcom/weather/forecast/channel/accurate/repository/WeatherApiRepository;)V", "getApiRepository", "()Lcom/weather/forecast/channel/accurate/repository/WeatherApiRepository;", "disposable", "Lio/reactivex/disposables/Disposable;", "getDisposable", "()Lio/reactivex/disposables/Disposable;", "setDisposable", "(Lio/reactivex/disposables/Disposable;)V", "loadData", "Landroidx/lifecycle/LiveData;", "Lcom/weather/forecast/channel/accurate/api/forecast/WFDailyForecastsBean;", "key", "", "onCleared", "", "app_release"}, k = 1, mv = {1, 1, 16})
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
        final MutableLiveData<WFDailyForecastsBean> liveData = new MutableLiveData<>();
        // Default-arguments form: mask 28 leaves the three boolean flags at their defaults.
        disposable = WeatherApiRepository.getDailyForecasts$default(apiRepository, key, 25, false, false, false, 28, null)
                .compose(EventTransformer.create()).compose(SchedulerTransformer.ioToMain())
                .subscribe(new Consumer<Resource<WFDailyForecastsBean>>() {
                    @Override
                    public void accept(Resource<WFDailyForecastsBean> resource) {
                        liveData.b(resource.getData());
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
