/*
 * Builds LWStyleViewModel instances for injection: get pulls an Application from the stored
 * provider on each call and passes it to newInstance, while create only wraps the provider without
 * building anything.
 */
package com.weather.forecast.channel.accurate.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LWStyleViewModel_Factory implements Factory<LWStyleViewModel> {
  private final Provider<Application> applicatonProvider;

  public LWStyleViewModel_Factory(Provider<Application> applicatonProvider) {
    this.applicatonProvider = applicatonProvider;
  }

  @Override
  public LWStyleViewModel get() {
    return newInstance(applicatonProvider.get());
  }

  public static LWStyleViewModel_Factory create(Provider<Application> applicatonProvider) {
    return new LWStyleViewModel_Factory(applicatonProvider);
  }

  public static LWStyleViewModel newInstance(Application applicaton) {
    return new LWStyleViewModel(applicaton);
  }
}
