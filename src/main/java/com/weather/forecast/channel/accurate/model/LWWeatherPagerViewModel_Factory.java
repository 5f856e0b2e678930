/*
 * Builds LWWeatherPagerViewModel instances from three providers. create stores them, and each get
 * call reads one value from every provider and hands the three to newInstance, which calls the
 * constructor. newInstance can also be called directly with ready values, skipping the providers.
 */
package com.weather.forecast.channel.accurate.model;

import android.app.Application;

import com.weather.forecast.channel.accurate.repository.LocateRepository;
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LWWeatherPagerViewModel_Factory implements Factory<LWWeatherPagerViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WeatherApiRepository> weatherApiRepositoryProvider;

  private final Provider<LocateRepository> locateRepositoryProvider;

  public LWWeatherPagerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> weatherApiRepositoryProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.weatherApiRepositoryProvider = weatherApiRepositoryProvider;
    this.locateRepositoryProvider = locateRepositoryProvider;
  }

  @Override
  public LWWeatherPagerViewModel get() {
    // Providers are read at every get, not at construction, so each view model receives whatever
    // the providers return at that moment; the argument order must match the constructor:
    // application, weather API repository, then locate repository.
    return newInstance(applicationProvider.get(), weatherApiRepositoryProvider.get(), locateRepositoryProvider.get());
  }

  public static LWWeatherPagerViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> weatherApiRepositoryProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    return new LWWeatherPagerViewModel_Factory(applicationProvider, weatherApiRepositoryProvider, locateRepositoryProvider);
  }

  public static LWWeatherPagerViewModel newInstance(Application application,
      WeatherApiRepository weatherApiRepository, LocateRepository locateRepository) {
    return new LWWeatherPagerViewModel(application, weatherApiRepository, locateRepository);
  }
}
