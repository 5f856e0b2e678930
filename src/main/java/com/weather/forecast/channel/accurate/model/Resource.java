package com.weather.forecast.channel.accurate.model;

/**
 * The answer of one request: its data, or the error that ended it.
 */
public final class Resource<T> {
    private final T data;
    private final Throwable error;

    private Resource(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(data, null);
    }

    public static <T> Resource<T> error(Throwable error) {
        return new Resource<>(null, error);
    }

    public final T getData() {
        return data;
    }

    public final Throwable getError() {
        return error;
    }
}
