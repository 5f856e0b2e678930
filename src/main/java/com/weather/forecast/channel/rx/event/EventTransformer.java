package com.weather.forecast.channel.rx.event;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Ends a failed stream quietly: the error is logged and the subscriber only sees completion, so a
 * subscribe() without an error consumer never crashes the app.
 */
public final class EventTransformer {

    private EventTransformer() {

    }

    public static <T> ObservableTransformer<T, T> create() {
        return upstream -> upstream.onErrorResumeNext(throwable -> {
            Log.w("EventTransformer", "stream ended by an error", throwable);
            return Observable.empty();
        });
    }
}
