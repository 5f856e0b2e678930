package com.weather.forecast.channel.accurate.repository

import android.content.Context
import android.location.Location
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weather.forecast.channel.accurate.api.locations.WFCityBean
import com.weather.forecast.channel.accurate.base.LocationStore
import com.weather.forecast.channel.accurate.location.LWAndroidLocateObservable
import com.weather.forecast.channel.commonutil.SpUtils
import io.reactivex.Observable

/**
 * The device position and the list of added cities. The list is stored as JSON in the settings
 * and published through LocationStore; call the list methods on the main thread.
 */
class LocateRepository(private val spUtils: SpUtils) {

    private val gson = Gson()

    init {
        LocationStore.setCities(loadCities())
    }

    fun getCities(): Observable<List<WFCityBean>> = Observable.fromCallable { loadCities() }

    fun locate(context: Context): Observable<Location> = LWAndroidLocateObservable(context)

    /**
     * A city whose key is already in the list is not added twice.
     */
    fun addCity(city: WFCityBean) {
        val cities = loadCities()
        if (cities.none { it.key == city.key }) updateCities(cities + city)
    }

    fun deleteCity(city: WFCityBean) {
        updateCities(loadCities().filter { it.key != city.key })
    }

    fun updateCities(cities: List<WFCityBean>?) {
        val list = cities ?: emptyList()
        spUtils.put(KEY_CITIES, gson.toJson(list))
        LocationStore.setCities(list)
    }

    private fun loadCities(): List<WFCityBean> {
        val json = spUtils.getString(KEY_CITIES, null) ?: return emptyList()
        return gson.fromJson(json, object : TypeToken<List<WFCityBean>>() {}.type)
    }

    companion object {
        private const val KEY_CITIES = "cities"
    }
}
