/*
 * Dagger factory for LWSettingViewModel. It stores three providers and resolves all of them each
 * time get() runs, so repeated calls return separate ViewModels. Whether those ViewModels share
 * repository objects depends only on what the providers return.
 */
package com.weather.forecast.channel.accurate.model;

import android.app.Application;

import com.weather.forecast.channel.accurate.repository.LocateRepository;
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LWSettingViewModel. The WeatherApiRepository provider comes before the LocateRepository
 * provider.
 */
public final class LWSettingViewModel_Factory implements Factory<LWSettingViewModel> {
    /**
     * Supplies the Application that the ViewModel receives as its first constructor argument.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<WeatherApiRepository> apiRepositoryProvider;
    private final Provider<LocateRepository> locateRepositoryProvider;


    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public LWSettingViewModel_Factory(Provider<Application> applicationProvider,
                                      Provider<WeatherApiRepository> apiRepositoryProvider, Provider<LocateRepository> locateRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.apiRepositoryProvider = apiRepositoryProvider;
        this.locateRepositoryProvider = locateRepositoryProvider;
    }

    @Override
    public LWSettingViewModel get() {
        // Resolves the providers in the order of the constructor parameters and hands them to
        // newInstance, so this method and direct callers build the ViewModel the same way.
        return newInstance(this.applicationProvider.get(),
                this.apiRepositoryProvider.get(),
                this.locateRepositoryProvider.get());
    }

    /**
     * Static creation point that just wraps the three providers in a new factory.
     */
    public static LWSettingViewModel_Factory create(Provider<Application> applicationProvider,
                                                    Provider<WeatherApiRepository> apiRepositoryProvider,
                                                    Provider<LocateRepository> locateRepositoryProvider) {
        return new LWSettingViewModel_Factory(applicationProvider,
                apiRepositoryProvider, locateRepositoryProvider);
    }

    /**
     * Builds a ViewModel directly from already resolved objects. The two repository arguments have
     * different types, so passing them in the wrong order fails to compile.
     */
    public static LWSettingViewModel newInstance(Application application,
                                                 WeatherApiRepository apiRepository, LocateRepository locateRepository) {
        return new LWSettingViewModel(application, apiRepository, locateRepository);
    }
}
