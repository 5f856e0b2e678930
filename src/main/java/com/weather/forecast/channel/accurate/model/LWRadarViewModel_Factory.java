/*
 * Dagger factory for LWRadarViewModel. It fetches an Application, a FirebaseRepository and an
 * SpUtils from their providers on every get() call, so each call yields a new ViewModel.
 */
package com.weather.forecast.channel.accurate.model;

import android.app.Application;

import com.weather.forecast.channel.accurate.repository.FirebaseRepository;
import com.weather.forecast.channel.commonutil.SpUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LWRadarViewModel_Factory implements Factory<LWRadarViewModel> {
    private final Provider<Application> applicationProvider;
    /**
     * Providers are held instead of values, so each dependency is resolved only when get() runs.
     */
    private final Provider<FirebaseRepository> firebaseReposityProvider;
    private final Provider<SpUtils> sputilsProvider;

    public LWRadarViewModel_Factory(Provider<Application> applicationProvider, Provider<FirebaseRepository> firebaseReposityProvider, Provider<SpUtils> sputilsProvider) {
        this.applicationProvider = applicationProvider;
        this.firebaseReposityProvider = firebaseReposityProvider;
        this.sputilsProvider = sputilsProvider;
    }

    @Override
    public LWRadarViewModel get() {
        // The three dependencies are resolved in the order of the constructor parameters.
        return newInstance(this.applicationProvider.get(), this.firebaseReposityProvider.get(), this.sputilsProvider.get());
    }

    public static LWRadarViewModel_Factory create(Provider<Application> applicationProvider, Provider<FirebaseRepository> firebaseReposityProvider, Provider<SpUtils> sputilsProvider) {
        return new LWRadarViewModel_Factory(applicationProvider, firebaseReposityProvider, sputilsProvider);
    }

    /**
     * Passes Application, FirebaseRepository and SpUtils by position to the LWRadarViewModel
     * constructor, in that order.
     */
    public static LWRadarViewModel newInstance(Application application, FirebaseRepository firebaseReposity, SpUtils sputils) {
        return new LWRadarViewModel(application, firebaseReposity, sputils);
    }
}
