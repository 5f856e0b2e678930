/*
 * Dagger factory for LWHourlyForecastViewModel. It stores the Application and WeatherApiRepository
 * providers when it is built and queries both on every get(), so each call returns a new
 * ViewModel.
 */
package com.weather.forecast.channel.accurate.model;

import android.app.Application;

import com.weather.forecast.channel.accurate.repository.WeatherApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LWHourlyForecastViewModel_Factory implements Factory<LWHourlyForecastViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<WeatherApiRepository> apiRepositoryProvider;

    public LWHourlyForecastViewModel_Factory(Provider<Application> applicationProvider, Provider<WeatherApiRepository> apiRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.apiRepositoryProvider = apiRepositoryProvider;
    }

    @Override
    public LWHourlyForecastViewModel get() {
        // Both providers are resolved at the moment of the call, not when the factory is created.
        return newInstance(this.applicationProvider.get(), this.apiRepositoryProvider.get());
    }

    public static LWHourlyForecastViewModel_Factory create(Provider<Application> applicationProvider, Provider<WeatherApiRepository> apiRepositoryProvider) {
        return new LWHourlyForecastViewModel_Factory(applicationProvider, apiRepositoryProvider);
    }

    public static LWHourlyForecastViewModel newInstance(Application application, WeatherApiRepository apiRepository) {
        return new LWHourlyForecastViewModel(application, apiRepository);
    }
}
