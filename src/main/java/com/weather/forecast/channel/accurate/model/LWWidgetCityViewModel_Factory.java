/*
 * Builds LWWidgetCityViewModel instances from an Application provider and a LocateRepository
 * provider. get reads both providers and calls newInstance, whose constructor subscribes to the
 * repository's city list at once.
 */
package com.weather.forecast.channel.accurate.model;

import android.app.Application;

import com.weather.forecast.channel.accurate.repository.LocateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LWWidgetCityViewModel_Factory implements Factory<LWWidgetCityViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LocateRepository> locateRepositoryProvider;

  public LWWidgetCityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.locateRepositoryProvider = locateRepositoryProvider;
  }

  @Override
  public LWWidgetCityViewModel get() {
    // Providers are queried on every get, so two calls yield two view models, each with its own
    // subscription; the order, application then repository, matches the constructor.
    return newInstance(applicationProvider.get(), locateRepositoryProvider.get());
  }

  public static LWWidgetCityViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    return new LWWidgetCityViewModel_Factory(applicationProvider, locateRepositoryProvider);
  }

  public static LWWidgetCityViewModel newInstance(Application application,
      LocateRepository locateRepository) {
    return new LWWidgetCityViewModel(application, locateRepository);
  }
}
