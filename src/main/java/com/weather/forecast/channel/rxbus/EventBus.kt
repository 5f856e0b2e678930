package com.weather.forecast.channel.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide events: each subscriber gets the events of its class posted after it subscribed.
 */
object EventBus {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun <T> toObservable(eventClass: Class<T>): Observable<T> = subject.ofType(eventClass)

    fun post(event: Any) = subject.onNext(event)
}
