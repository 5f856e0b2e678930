/*
 * Subscribes to LocateRepository's city stream when the view model is built, pushes each emitted
 * list into a private MutableLiveData that is exposed only as LiveData, and disposes the
 * subscription when the view model is cleared.
 */
package com.weather.forecast.channel.accurate.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.weather.forecast.channel.accurate.api.locations.WFCityBean;
import com.weather.forecast.channel.accurate.repository.LocateRepository;
import com.weather.forecast.channel.rx.event.EventTransformer;
import com.weather.forecast.channel.rx.scheduler.SchedulerTransformer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class LWWidgetCityViewModel extends AndroidViewModel {
    /**
     * Only this class writes to the mutable holder; citiesLiveData is the same object typed as
     * LiveData, so observers cannot set values.
     */
    private final MutableLiveData<List<WFCityBean>> _citiesLiveData = new MutableLiveData();
    @NotNull
    private final LiveData<List<WFCityBean>> citiesLiveData = this._citiesLiveData;
    private final CompositeDisposable disposable = new CompositeDisposable();

    @NotNull
    public final LiveData<List<WFCityBean>> getCitiesLiveData() {
        return this.citiesLiveData;
    }

    @Inject
    public LWWidgetCityViewModel(@NotNull Application application, @NotNull LocateRepository locateRepository) {
        super(application);
        // ioToMain is applied before subscribe so each list arrives on the main thread, which
        // setValue requires; the subscription is added to disposable so that onCleared can stop
        // it.
        this.disposable.add(locateRepository.getCities().compose(EventTransformer.create()).compose(SchedulerTransformer.ioToMain()).subscribe(new Consumer<List<WFCityBean>>() {
            @Override
            public void accept(List<WFCityBean> list) {
                LWWidgetCityViewModel.this._citiesLiveData.setValue(list);
            }
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposable.dispose();
    }
}
