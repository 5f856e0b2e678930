/*
 * Dagger factory for LWHomeViewModel that holds five providers, one per constructor argument: the
 * application, the Firebase, location and weather API repositories, and SpUtils. Creating the
 * factory reads nothing. Each get call asks every provider for a value in that order and passes
 * the values to newInstance, so each call builds a new view model.
 */
package com.weather.forecast.channel.accurate.model;

public final class LWHomeViewModel_Factory implements dagger.internal.Factory<LWHomeViewModel> {
    /**
     * Every field is final and set once in the constructor, and the factory keeps no other state.
     */
    private final javax.inject.Provider<android.app.Application> appProvider;

    private final javax.inject.Provider<com.weather.forecast.channel.accurate.repository.FirebaseRepository> firebaseRepositoryProvider;

    private final javax.inject.Provider<com.weather.forecast.channel.accurate.repository.LocateRepository> locateRepositoryProvider;

    private final javax.inject.Provider<com.weather.forecast.channel.accurate.repository.WeatherApiRepository> apiRepositoryProvider;

    private final javax.inject.Provider<com.weather.forecast.channel.commonutil.SpUtils> spUtilsProvider;

    public LWHomeViewModel_Factory(javax.inject.Provider<android.app.Application> appProvider, javax.inject.Provider<com.weather.forecast.channel.accurate.repository.FirebaseRepository> firebaseRepositoryProvider, javax.inject.Provider<com.weather.forecast.channel.accurate.repository.LocateRepository> locateRepositoryProvider, javax.inject.Provider<com.weather.forecast.channel.accurate.repository.WeatherApiRepository> apiRepositoryProvider, javax.inject.Provider<com.weather.forecast.channel.commonutil.SpUtils> spUtilsProvider) {
        this.appProvider = appProvider;
        this.firebaseRepositoryProvider = firebaseRepositoryProvider;
        this.locateRepositoryProvider = locateRepositoryProvider;
        this.apiRepositoryProvider = apiRepositoryProvider;
        this.spUtilsProvider = spUtilsProvider;
    }

    @java.lang.Override()
    public LWHomeViewModel get() {
        // Argument order must match the LWHomeViewModel constructor: app, Firebase repository,
        // location repository, API repository, then SpUtils. Each type differs, so a wrong order
        // fails to compile.
        return newInstance(appProvider.get(), firebaseRepositoryProvider.get(), locateRepositoryProvider.get(), apiRepositoryProvider.get(), spUtilsProvider.get());
    }

    public static LWHomeViewModel_Factory create(javax.inject.Provider<android.app.Application> appProvider, javax.inject.Provider<com.weather.forecast.channel.accurate.repository.FirebaseRepository> firebaseRepositoryProvider, javax.inject.Provider<com.weather.forecast.channel.accurate.repository.LocateRepository> locateRepositoryProvider, javax.inject.Provider<com.weather.forecast.channel.accurate.repository.WeatherApiRepository> apiRepositoryProvider, javax.inject.Provider<com.weather.forecast.channel.commonutil.SpUtils> spUtilsProvider) {
        // This only stores the five providers; no value is obtained until get is called.
        return new LWHomeViewModel_Factory(appProvider, firebaseRepositoryProvider, locateRepositoryProvider, apiRepositoryProvider, spUtilsProvider);
    }

    public static LWHomeViewModel newInstance(android.app.Application app, com.weather.forecast.channel.accurate.repository.FirebaseRepository firebaseRepository, com.weather.forecast.channel.accurate.repository.LocateRepository locateRepository, com.weather.forecast.channel.accurate.repository.WeatherApiRepository apiRepository, com.weather.forecast.channel.commonutil.SpUtils spUtils) {
        // Bypasses the providers, for callers that already hold each dependency.
        return new LWHomeViewModel(app, firebaseRepository, locateRepository, apiRepository, spUtils);
    }
}
