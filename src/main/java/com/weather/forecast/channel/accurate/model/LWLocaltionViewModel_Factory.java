/*
 * Dagger factory for LWLocaltionViewModel. It keeps three providers and, on each get(), resolves
 * Application, LocateRepository and WeatherApiRepository in that order to build a new instance.
 */
package com.weather.forecast.channel.accurate.model;

import android.app.Application;

import com.weather.forecast.channel.accurate.repository.LocateRepository;
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LWLocaltionViewModel_Factory implements Factory<LWLocaltionViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<LocateRepository> locateRepositoryProvider;
    private final Provider<WeatherApiRepository> apiRepositoryProvider;


    /**
     * The parameter order matches the ViewModel constructor: LocateRepository comes before
     * WeatherApiRepository.
     */
    public LWLocaltionViewModel_Factory(Provider<Application> applicationProvider, Provider<LocateRepository> locateRepositoryProvider, Provider<WeatherApiRepository> apiRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.locateRepositoryProvider = locateRepositoryProvider;
        this.apiRepositoryProvider = apiRepositoryProvider;
    }

    @Override
    public LWLocaltionViewModel get() {
        // Each call resolves all three providers again, so the ViewModel only gets the same
        // repository objects if the providers return them.
        return newInstance(this.applicationProvider.get(), this.locateRepositoryProvider.get(), this.apiRepositoryProvider.get());
    }

    public static LWLocaltionViewModel_Factory create(Provider<Application> applicationProvider, Provider<LocateRepository> locateRepositoryProvider, Provider<WeatherApiRepository> apiRepositoryProvider) {
        return new LWLocaltionViewModel_Factory(applicationProvider, locateRepositoryProvider, apiRepositoryProvider);
    }

    /**
     * Builds the ViewModel from already resolved dependencies; get() goes through this method as
     * well.
     */
    public static LWLocaltionViewModel newInstance(Application application, LocateRepository locateRepository, WeatherApiRepository apiRepository) {
        return new LWLocaltionViewModel(application, locateRepository, apiRepository);
    }
}
