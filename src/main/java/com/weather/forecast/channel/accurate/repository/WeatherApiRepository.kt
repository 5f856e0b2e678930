/*
 * Wraps the Retrofit service so that forecasts and position lookups all go through one cache
 * helper. That helper writes each network answer to SpUtils as JSON under a key built from the
 * request. The two forecast calls wrap results and errors in Resource, so a failure arrives as a
 * Resource.error value instead of ending the stream. The position lookup passes errors through
 * unchanged. Every request sends the device locale as a language tag.
 */
package com.weather.forecast.channel.accurate.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weather.forecast.channel.accurate.api.WFWeatherApiService
import com.weather.forecast.channel.accurate.api.forecast.WFDailyForecastsBean
import com.weather.forecast.channel.accurate.api.forecast.WFHourlyForecastBean
import com.weather.forecast.channel.accurate.api.locations.WFLocationBean
import com.weather.forecast.channel.accurate.model.Resource
import com.weather.forecast.channel.commonutil.SpUtils
import io.reactivex.Observable
import java.lang.reflect.Type
import java.util.Locale

/**
 * Weather API calls. Every answer is stored by its request, so that with offline set a call
 * answers from the last stored answer (nothing when there is none) instead of the network.
 */
class WeatherApiRepository(private val apiService: WFWeatherApiService, private val spUtils: SpUtils) {

    private val gson = Gson()

    /**
     * Read on every call, so a locale change takes effect from the next request (for example
     * "en-US").
     */
    private val language: String
        get() = Locale.getDefault().toLanguageTag()

    @JvmOverloads
    fun fetchHourlyForecast(key: String, num: Int, details: Boolean = true, metric: Boolean = true, offline: Boolean = false): Observable<Resource<List<WFHourlyForecastBean>>> =
        cached("hourly_${num}_$key", object : TypeToken<List<WFHourlyForecastBean>>() {}.type, offline) {
            apiService.requestHourlyForecast(num, key, language, details, metric)
        }.map { Resource.success(it) }.onErrorReturn { Resource.error(it) }

    @JvmOverloads
    fun getDailyForecasts(key: String, num: Int, details: Boolean = true, metric: Boolean = true, offline: Boolean = false): Observable<Resource<WFDailyForecastsBean>> =
        cached("daily_${num}_$key", WFDailyForecastsBean::class.java, offline) {
            apiService.requestDailyForecast(num, key, language, details, metric)
        }.map { Resource.success(it) }.onErrorReturn { Resource.error(it) }

    @JvmOverloads
    fun fetchLocationByPosition(latitude: Float, longitude: Float, details: Boolean = false, offline: Boolean = false): Observable<WFLocationBean> =
        cached("geo_${latitude}_$longitude", WFLocationBean::class.java, offline) {
            apiService.requestGeoPositionSearch("$latitude,$longitude", language, details, false)
        }

    private fun <T : Any> cached(cacheKey: String, type: Type, offline: Boolean, request: () -> Observable<T>): Observable<T> {
        if (offline) {
            // Offline with nothing stored, the Observable completes without emitting. map never
            // runs, so the caller gets no Resource at all.
            val json = spUtils.getString(cacheKey, null) ?: return Observable.empty()
            // The given type controls parsing, and the TypeToken keeps the element type of the
            // hourly list.
            return Observable.just(gson.fromJson<T>(json, type))
        }
        // Each emitted answer overwrites the stored one, and a failed request leaves the earlier
        // entry as it was.
        return request().doOnNext { spUtils.put(cacheKey, gson.toJson(it)) }
    }
}
