package com.weather.forecast.channel.accurate.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.weather.forecast.channel.accurate.api.locations.WFCityBean
import com.weather.forecast.channel.accurate.api.locations.WFLocationBean
import com.weather.forecast.channel.accurate.helper.settings.AppSettings

/**
 * The located position and the added cities, shared by every screen. Set on the main thread.
 */
object LocationStore {
    private val currentLocation = MutableLiveData<WFLocationBean>()
    private val cities = MutableLiveData<List<WFCityBean>>()

    fun getCurrentLocationLiveData(): LiveData<WFLocationBean> = currentLocation

    fun getCitiesLiveData(): LiveData<List<WFCityBean>> = cities

    fun setCurrentLocation(location: WFLocationBean?) {
        currentLocation.value = location
    }

    fun setCities(list: List<WFCityBean>) {
        cities.value = list
    }

    /**
     * The city that the widgets, the notification and the brief show: the selected key, else the
     * location key.
     */
    fun selectedKey(): String? = AppSettings.selectedKey ?: AppSettings.locationKey

    /**
     * The added city whose key is selectedKey(), else the located place.
     */
    fun selectedLocationName(): String? {
        val key = selectedKey()
        return cities.value?.firstOrNull { it.key == key }?.localizedName ?: currentLocation.value?.locationName
    }
}
