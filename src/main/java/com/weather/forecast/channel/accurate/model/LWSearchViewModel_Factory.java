/*
 * Dagger factory for LWSearchViewModel. It keeps providers for Application, WeatherApiRepository
 * and LocateRepository, resolves all three on every get(), and returns a new ViewModel each time.
 */
package com.weather.forecast.channel.accurate.model;

import android.app.Application;

import com.weather.forecast.channel.accurate.repository.LocateRepository;
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LWSearchViewModel_Factory implements Factory<LWSearchViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<WeatherApiRepository> apiRepositoryProvider;
    private final Provider<LocateRepository> locateRepositoryProvider;

    /**
     * Here the WeatherApiRepository provider comes before the LocateRepository provider, the
     * reverse of the LWLocaltionViewModel factory, matching this ViewModel's constructor.
     */
    public LWSearchViewModel_Factory(Provider<Application> applicationProvider, Provider<WeatherApiRepository> apiRepositoryProvider, Provider<LocateRepository> locateRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.apiRepositoryProvider = apiRepositoryProvider;
        this.locateRepositoryProvider = locateRepositoryProvider;
    }

    @Override
    public LWSearchViewModel get() {
        // Each dependency is resolved fresh for every instance, in constructor order.
        return newInstance(this.applicationProvider.get(), this.apiRepositoryProvider.get(), this.locateRepositoryProvider.get());
    }

    public static LWSearchViewModel_Factory create(Provider<Application> applicationProvider, Provider<WeatherApiRepository> apiRepositoryProvider, Provider<LocateRepository> locateRepositoryProvider) {
        return new LWSearchViewModel_Factory(applicationProvider, apiRepositoryProvider, locateRepositoryProvider);
    }

    /**
     * Builds the ViewModel from already resolved dependencies and forwards them by position to its
     * constructor.
     */
    public static LWSearchViewModel newInstance(Application application, WeatherApiRepository apiRepository, LocateRepository locateRepository) {
        return new LWSearchViewModel(application, apiRepository, locateRepository);
    }
}
