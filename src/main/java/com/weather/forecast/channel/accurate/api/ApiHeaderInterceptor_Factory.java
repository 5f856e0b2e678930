/*
 * Builds ApiHeaderInterceptor instances for Dagger. create wraps a FirebaseRepository provider,
 * and each get pulls a repository from it and hands it to newInstance. Every get therefore returns
 * a new interceptor.
 */
package com.weather.forecast.channel.accurate.api;

import com.weather.forecast.channel.accurate.repository.FirebaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeaderInterceptor_Factory implements Factory<ApiHeaderInterceptor> {
    private final Provider<FirebaseRepository> firebaseRepositoryProvider;

    public ApiHeaderInterceptor_Factory(Provider<FirebaseRepository> firebaseRepositoryProvider) {
        this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    }

    @Override
    public ApiHeaderInterceptor get() {
        // The provider is resolved here, not at construction, so whether the repository is shared
        // depends on its own binding.
        return newInstance(firebaseRepositoryProvider.get());
    }

    public static ApiHeaderInterceptor_Factory create(Provider<FirebaseRepository> firebaseRepositoryProvider) {
        return new ApiHeaderInterceptor_Factory(firebaseRepositoryProvider);
    }

    /**
     * Static entry point that builds an interceptor directly from a repository, without going
     * through a provider.
     */
    public static ApiHeaderInterceptor newInstance(FirebaseRepository firebaseRepository) {
        return new ApiHeaderInterceptor(firebaseRepository);
    }
}
