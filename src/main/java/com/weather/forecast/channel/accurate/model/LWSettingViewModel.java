/*
 * Backs a settings screen by passing reads and writes through to the shared AppSettings,
 * LocationStore and VipManager singletons, either as LiveData or as plain values. Some setters do
 * more than write: they refresh widgets through WorkManagerHelper, schedule or cancel the daily
 * weather job, or start and stop the notification service. The switch methods read the current
 * value and pass its inverse to the matching setter, so those side effects run for toggles too.
 * locate turns a device fix into a location bean through the two repositories and stores the
 * result. Its subscription is held in a CompositeDisposable that onCleared disposes.
 */
package com.weather.forecast.channel.accurate.model;

import android.location.Location;

import androidx.lifecycle.Transformations;

import com.weather.forecast.channel.accurate.api.locations.WFLocationBean;
import com.weather.forecast.channel.accurate.base.LocationStore;
import com.weather.forecast.channel.accurate.helper.NetworkUtils;
import com.weather.forecast.channel.accurate.helper.VipManager;
import com.weather.forecast.channel.accurate.helper.settings.AppSettings;
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository;
import com.weather.forecast.channel.accurate.service.LWNotificationService;
import com.weather.forecast.channel.accurate.service.brief.LWDailyWeatherJobService;
import com.weather.forecast.channel.accurate.util.AnalyticsTracker;
import com.weather.forecast.channel.accurate.util.work.WorkManagerHelper;
import com.weather.forecast.channel.rx.event.EventTransformer;
import com.weather.forecast.channel.rx.scheduler.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * Holds no settings of its own, so several instances or other screens reading the same singletons
 * see the same values.
 */
public final class LWSettingViewModel extends androidx.lifecycle.AndroidViewModel {
    @org.jetbrains.annotations.NotNull()
    private final com.weather.forecast.channel.accurate.repository.WeatherApiRepository apiRepository;
    @org.jetbrains.annotations.NotNull()
    private final com.weather.forecast.channel.accurate.repository.LocateRepository locateRepository;
    /**
     * Collects the subscriptions started by locate so onCleared can cancel them all at once; any
     * new Rx subscription here should go through addDisposable.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable;
    
    /**
     * Each instance gets a fresh CompositeDisposable, because one that has been disposed discards
     * anything added to it later.
     */
    @javax.inject.Inject()
    public LWSettingViewModel(@org.jetbrains.annotations.NotNull()
    android.app.Application application, @org.jetbrains.annotations.NotNull()
    com.weather.forecast.channel.accurate.repository.WeatherApiRepository apiRepository, @org.jetbrains.annotations.NotNull()
    com.weather.forecast.channel.accurate.repository.LocateRepository locateRepository) {
        super(application);
        this.apiRepository = apiRepository;
        this.locateRepository = locateRepository;
        this.compositeDisposable = new CompositeDisposable();
    }
    
    /**
     * locate reaches the API repository through this getter from inside its anonymous Function.
     */
    @org.jetbrains.annotations.NotNull()
    public final com.weather.forecast.channel.accurate.repository.WeatherApiRepository getApiRepository() {
        return apiRepository;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.weather.forecast.channel.accurate.repository.LocateRepository getLocateRepository() {
        return locateRepository;
    }
    
    private final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        compositeDisposable.add(disposable);
    }
    
    /**
     * Delegates to LocationStore rather than keeping its own list, so cities added elsewhere reach
     * observers here.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.util.List<com.weather.forecast.channel.accurate.api.locations.WFCityBean>> getCityesLiveData() {
        return LocationStore.INSTANCE.getCitiesLiveData();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.weather.forecast.channel.accurate.api.locations.WFLocationBean> getCurrentLocationLiveData() {
        return LocationStore.INSTANCE.getCurrentLocationLiveData();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Boolean> getDailyWeatherLiveData() {
        return AppSettings.INSTANCE.getDailyWeatherLiveData();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Integer> getDateFormatLiveData() {
        return AppSettings.INSTANCE.getDateFormatLiveData();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Boolean> getHideBackgroundLiveData() {
        return AppSettings.INSTANCE.getHideBackgroundLiveData();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.String> getLocationKeyLiveData() {
        return AppSettings.INSTANCE.getLocationKeyLiveData();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Boolean> getNotificationLiveData() {
        return AppSettings.INSTANCE.getNotificationLiveData();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Integer> getPrecipUnitLiveData() {
        return AppSettings.INSTANCE.getPrecipUnitLiveData();
    }
    
    /**
     * Transformations.map builds a new derived LiveData on every call, so a caller should observe
     * one result rather than calling this repeatedly; any stored value other than 1, such as 0 or
     * 2, maps to false.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Boolean> getShowNightLiveData() {
        // The stored value is an int flag; 1 means enabled.
        return Transformations.map(AppSettings.INSTANCE.getShowNightInfoLiveData(), it -> it == 1);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Integer> getTempUnitLiveData() {
        return AppSettings.INSTANCE.getTempUnitLiveData();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Integer> getWindUnitLiveData() {
        return AppSettings.INSTANCE.getWindUnitLiveData();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Integer> getTimeFormatLiveData() {
        return AppSettings.INSTANCE.getTimeFormatLiveData();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Integer> getPresureUnitLiveData() {
        return AppSettings.INSTANCE.getPresureUnitLiveData();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Integer> getVisibilityUnitLiveData() {
        return AppSettings.INSTANCE.getVisibilityUnitLiveData();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Boolean> getVipLiveData() {
        return VipManager.INSTANCE.getVipLiveData();
    }
    
    /**
     * Reads the VIP state once; observe getVipLiveData to follow changes.
     */
    public final boolean isVip() {
        return VipManager.INSTANCE.isVip();
    }
    
    public final boolean isDailyWeather() {
        return AppSettings.INSTANCE.isDailyWeather();
    }
    
    public final boolean isHideBackgroundImage() {
        return AppSettings.INSTANCE.isHideBackgroundImage();
    }
    
    public final boolean isNotificationOpen() {
        return AppSettings.INSTANCE.isNotificationOpen();
    }
    
    // The stored value is an int flag; 1 means enabled.
    public final boolean getShowNightInfo() {
        return AppSettings.INSTANCE.getShowNightInfo() == 1;
    }
    
    /**
     * Stores true as 1 and false as 0, which getShowNightInfo reads back with its == 1 test.
     */
    public final void setShowNightInfo(boolean value) {
        AppSettings.INSTANCE.setShowNightInfo(value ? 1 : 0);
    }
    
    public final int getTempUnit() {
        return AppSettings.INSTANCE.getTempUnit();
    }
    
    /**
     * Writes and refreshes widgets only when the unit actually changes, so picking the current
     * unit again, e.g. 0 when 0 is stored, triggers no widget update.
     */
    public final void setTempUnit(int value) {
        if (AppSettings.INSTANCE.getTempUnit() != value) {
            AppSettings.INSTANCE.setTempUnit(value);
            WorkManagerHelper.INSTANCE.updateWidgets(getApplication());
        }
    }
    
    public final int getWindUnit() {
        return AppSettings.INSTANCE.getWindUnit();
    }
    
    /**
     * Writes unconditionally and, unlike setTempUnit, with no widget refresh.
     */
    public final void setWindUnit(int value) {
        AppSettings.INSTANCE.setWindUnit(value);
    }
    
    public final int getPrecipitUnit() {
        return AppSettings.INSTANCE.getPrecipitUnit();
    }
    
    public final void setPrecipitUnit(int value) {
        AppSettings.INSTANCE.setPrecipitUnit(value);
    }
    
    public final int getPresureUnit() {
        return AppSettings.INSTANCE.getPresureUnit();
    }
    
    public final void setPresureUnit(int value) {
        AppSettings.INSTANCE.setPresureUnit(value);
    }
    
    public final int getTimeFormat() {
        return AppSettings.INSTANCE.getTimeFormat();
    }
    
    /**
     * Same guard as setTempUnit: an unchanged format skips both the write and the widget refresh.
     */
    public final void setTimeFormat(int value) {
        if (AppSettings.INSTANCE.getTimeFormat() != value) {
            AppSettings.INSTANCE.setTimeFormat(value);
            WorkManagerHelper.INSTANCE.updateWidgets(getApplication());
        }
    }
    
    public final int getDateFormat() {
        return AppSettings.INSTANCE.getDateFormat();
    }
    
    /**
     * Same guard as setTempUnit: only a different value is stored and pushes a widget refresh.
     */
    public final void setDateFormat(int value) {
        if (AppSettings.INSTANCE.getDateFormat() != value) {
            AppSettings.INSTANCE.setDateFormat(value);
            WorkManagerHelper.INSTANCE.updateWidgets(getApplication());
        }
    }
    
    public final int getVisibilityUnitType() {
        return AppSettings.INSTANCE.getVisibilityUnitType();
    }
    
    public final void setVisibilityUnitType(int value) {
        AppSettings.INSTANCE.setVisibilityUnitType(value);
    }
    
    public final void setHideBackgroundImage(boolean value) {
        AppSettings.INSTANCE.setHideBackgroundImage(value);
    }
    
    /**
     * The flag is stored first in both branches; true schedules the daily job through
     * scheduleSafely and false cancels it.
     */
    public final void setDailyWeather(boolean value) {
        AppSettings.INSTANCE.setDailyWeather(value);
        if (value) {
            LWDailyWeatherJobService.Companion.scheduleSafely(getApplication());
        } else {
            LWDailyWeatherJobService.Companion.cancel(getApplication());
        }
    }
    
    /**
     * Enabling logs one analytics event, starts the notification service and starts update work;
     * disabling logs a different event and stops the service but leaves update work running.
     */
    public final void setNotificationOpen(boolean value) {
        AppSettings.INSTANCE.setNotificationOpen(value);
        if (value) {
            AnalyticsTracker.INSTANCE.logEvent("\u6253\u5f00\u901a\u77e5\u680f");
            LWNotificationService.Companion.start(getApplication());
            WorkManagerHelper.INSTANCE.startUpdate();
        } else {
            AnalyticsTracker.INSTANCE.logEvent("\u5173\u95ed\u901a\u77e5\u680f");
            LWNotificationService.Companion.stop(getApplication());
        }
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getSelectedKey() {
        return AppSettings.INSTANCE.getSelectedKey();
    }
    
    public final void setSelectedKey(@org.jetbrains.annotations.Nullable()
    java.lang.String value) {
        AppSettings.INSTANCE.setSelectedKey(value);
    }
    
    public final boolean isHideWidgetRefresh() {
        return AppSettings.INSTANCE.isHideWidgetRefresh();
    }
    
    /**
     * Refreshes widgets on every call, even when the stored value does not change.
     */
    public final void setHideWidgetRefresh(boolean value) {
        AppSettings.INSTANCE.setHideWidgetRefresh(value);
        WorkManagerHelper.INSTANCE.updateWidgets(getApplication());
    }
    
    /**
     * Goes through the setter so the service and analytics side effects run; e.g. stored false
     * leads to setNotificationOpen(true), which starts the service.
     */
    public final void switchNotification() {
        setNotificationOpen(!isNotificationOpen());
    }
    
    /**
     * A stored true becomes setDailyWeather(false), which cancels the scheduled job.
     */
    public final void switchDailyWeather() {
        setDailyWeather(!isDailyWeather());
    }
    
    public final void switchHideBackgroundImage() {
        setHideBackgroundImage(!isHideBackgroundImage());
    }
    
    /**
     * Returns the new value so the caller can update its UI without reading the setting again.
     */
    public final boolean switchHideWidgetRefresh() {
        boolean value = !isHideWidgetRefresh();
        setHideWidgetRefresh(value);
        return value;
    }
    
    /**
     * Reads the int flag as a boolean and writes the inverse back as 1 or 0.
     */
    public final void switchShowNightInfo() {
        setShowNightInfo(!getShowNightInfo());
    }
    
    /**
     * Writes the page position key, which is stored separately from the selected key.
     */
    public final void updatePagePositionKey(@org.jetbrains.annotations.Nullable()
    java.lang.String key) {
        AppSettings.INSTANCE.setPagePositionKey(key);
    }
    
    /**
     * Writes the selected key, not the location key that locate sets, and then starts update work.
     */
    public final void updateLocationKey(@org.jetbrains.annotations.Nullable()
    java.lang.String locationKey) {
        AppSettings.INSTANCE.setSelectedKey(locationKey);
        WorkManagerHelper.INSTANCE.startUpdate();
    }
    
    /**
     * Pipeline: the locate repository emits Locations, and each one is resolved to a location bean
     * by the API repository. The result is delivered through the two transformers, then saved as
     * the current location key and as LocationStore's current location.
     */
    public final void locate(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        // Latitude and longitude are narrowed from double to float; the third argument is a fixed
        // false and the fourth is true only when no network is available.
        Disposable disposable = locateRepository.locate(context).flatMap(new Function<Location, Observable<WFLocationBean>>() {
            @Override
            public Observable<WFLocationBean> apply(Location location) {
                return LWSettingViewModel.this.getApiRepository().fetchLocationByPosition(
                        (float) location.getLatitude(), (float) location.getLongitude(), false,
                        !NetworkUtils.isNetworkAvailable(LWSettingViewModel.this.getApplication()));
            }
        }).compose(SchedulerTransformer.ioToMain()).compose(EventTransformer.create()).doOnNext(bean -> {
            // The key is saved before the bean is published, so observers of the current location
            // can already read the matching key from AppSettings.
            AppSettings.INSTANCE.setLocationKey(bean.getKey());
            LocationStore.INSTANCE.setCurrentLocation(bean);
        }).subscribe();
        // Registering the subscription lets onCleared stop a lookup that is still pending when the
        // screen goes away.
        addDisposable(disposable);
    }
    
    @java.lang.Override()
    protected void onCleared() {
        // Disposing here stops any running locate chain, so it does not write settings after the
        // view model is gone.
        compositeDisposable.dispose();
        super.onCleared();
    }
}
