/*
 * Dagger factory that builds LWDailyForecastViewModel from two providers. It reads both providers
 * on every get call, so each call yields a new view model.
 */
package com.weather.forecast.channel.accurate.model;

public final class LWDailyForecastViewModel_Factory implements dagger.internal.Factory<LWDailyForecastViewModel> {
    private final javax.inject.Provider<android.app.Application> applicationProvider;

    private final javax.inject.Provider<com.weather.forecast.channel.accurate.repository.WeatherApiRepository> apiRepositoryProvider;

    public LWDailyForecastViewModel_Factory(javax.inject.Provider<android.app.Application> applicationProvider, javax.inject.Provider<com.weather.forecast.channel.accurate.repository.WeatherApiRepository> apiRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.apiRepositoryProvider = apiRepositoryProvider;
    }

    @java.lang.Override()
    public LWDailyForecastViewModel get() {
        // Providers are read in constructor argument order, the application first and then the
        // repository.
        return newInstance(applicationProvider.get(), apiRepositoryProvider.get());
    }

    public static LWDailyForecastViewModel_Factory create(javax.inject.Provider<android.app.Application> applicationProvider, javax.inject.Provider<com.weather.forecast.channel.accurate.repository.WeatherApiRepository> apiRepositoryProvider) {
        // This only wraps the providers; none is read until get is called.
        return new LWDailyForecastViewModel_Factory(applicationProvider, apiRepositoryProvider);
    }

    public static LWDailyForecastViewModel newInstance(android.app.Application application, com.weather.forecast.channel.accurate.repository.WeatherApiRepository apiRepository) {
        // Builds the view model from values the caller already holds, bypassing the providers; get
        // delegates here.
        return new LWDailyForecastViewModel(application, apiRepository);
    }
}
