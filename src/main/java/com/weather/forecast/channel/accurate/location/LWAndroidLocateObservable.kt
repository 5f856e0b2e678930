/*
 * Emits at most one cached device location to each subscriber, then completes, without asking for
 * fresh updates. The work runs synchronously on the subscribing thread. It registers a disposable,
 * checks location permission, gets the LocationManager and tries the enabled providers in the
 * order GPS, network, passive. The first non-null last-known fix wins. Missing permission, no
 * service, no enabled providers or no fix all end with onComplete and no item, not with an error.
 */
package com.weather.forecast.channel.accurate.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class LWAndroidLocateObservable(context: Context) : Observable<Location>() {
    
    /**
     * Keeps the application context instead of the passed one, so a short-lived caller context is
     * not retained.
     */
    var context: Context = context.applicationContext
    
    /**
     * Lives on the instance, not per subscription: once any subscriber disposes, each later
     * subscription of this instance ends with onError.
     */
    private var isDisposed = false

    
    override fun subscribeActual(observer: Observer<in Location>?) {
        observer?.onSubscribe(object : MainThreadDisposable() {
            override fun onDispose() {
                this@LWAndroidLocateObservable.isDisposed = true
            }
        })

        if (isDisposed) {
            observer?.onError(Throwable("context null"))
            return
        }

        // Either fine or coarse permission is enough; the stream ends empty only when both are
        // denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，但不需要错误
            observer?.onComplete()
            return
        }

        var locationManager: LocationManager? = null

        try {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (locationManager == null) {
            observer?.onComplete()
            return
        }

        // With true, only enabled providers are listed.
        val providers = locationManager.getProviders(true)
        if (providers == null || providers.isEmpty()) {
            observer?.onComplete()
            return
        }


        // Each lookup runs only while no fix has been found, and a thrown exception is swallowed
        // so the next provider is tried. For example, if GPS returns null and network returns a
        // fix, passive is skipped.
        var location: Location? = null
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            try {
                //优先使用gps获取定位
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            } catch (e: Exception) {
            }

        }
        if (location == null && providers.contains(LocationManager.NETWORK_PROVIDER)) {
            try {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            } catch (e: Exception) {
            }

        }
        if (location == null && providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            try {
                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            } catch (e: Exception) {
            }

        }

        if (location != null) {
            // Replaces the real provider name, so consumers see this label rather than gps,
            // network or passive.
            location.provider = "ANDROID_SDK_LOCATION"
            observer?.onNext(location)
            observer?.onComplete()
        } else {
            observer?.onComplete()
        }
    }
}
