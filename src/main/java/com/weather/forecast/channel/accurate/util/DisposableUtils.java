package com.weather.forecast.channel.accurate.util;

import io.reactivex.disposables.Disposable;

public final class DisposableUtils {

    private DisposableUtils() {

    }

    /**
     * Null and already disposed subscriptions are left alone.
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
