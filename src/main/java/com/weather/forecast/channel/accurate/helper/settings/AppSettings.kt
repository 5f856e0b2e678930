package com.weather.forecast.channel.accurate.helper.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.weather.forecast.channel.commonutil.SpUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0

/**
 * The app's settings, each stored in SpUtils under its property name. A value that a screen
 * observes also has a LiveData, which starts from the stored value and follows every write.
 * Writes that reach a LiveData must happen on the main thread.
 */
object AppSettings {

    private val liveDatas = HashMap<String, MutableLiveData<Any?>>()

    /** 0 Celsius, 1 Fahrenheit */
    var tempUnit: Int by Setting(0)
    /** 0 km/h, 1 mph, 3 knots, else m/s */
    var windUnit: Int by Setting(0)
    /** 0 cm, 1 mm, 2 in, 3 probability */
    var precipitUnit: Int by Setting(1)
    var presureUnit: Int by Setting(0)
    var visibilityUnitType: Int by Setting(0)
    /** 0 twelve-hour, 1 24-hour */
    var timeFormat: Int by Setting(1)
    var dateFormat: Int by Setting(0)
    var isHideBackgroundImage: Boolean by Setting(false)
    var isHideWidgetRefresh: Boolean by Setting(false)
    var showNightInfo: Int by Setting(1)
    var isDailyWeather: Boolean by Setting(false)
    var isNotificationOpen: Boolean by Setting(false)
    var iconTheme: Int by Setting(0)
    var notificationTheme: Int by Setting(4)
    var selectedKey: String? by Setting(null)
    var pagePositionKey: String? by Setting(null)
    /** The key of the location the app shows: the located one or a chosen city. */
    var locationKey: String? by Setting(null)

    val tempUnitLiveData: LiveData<Int> get() = liveData(::tempUnit)
    val windUnitLiveData: LiveData<Int> get() = liveData(::windUnit)
    val precipUnitLiveData: LiveData<Int> get() = liveData(::precipitUnit)
    val presureUnitLiveData: LiveData<Int> get() = liveData(::presureUnit)
    val visibilityUnitLiveData: LiveData<Int> get() = liveData(::visibilityUnitType)
    val timeFormatLiveData: LiveData<Int> get() = liveData(::timeFormat)
    val dateFormatLiveData: LiveData<Int> get() = liveData(::dateFormat)
    val hideBackgroundLiveData: LiveData<Boolean> get() = liveData(::isHideBackgroundImage)
    val showNightInfoLiveData: LiveData<Int> get() = liveData(::showNightInfo)
    val dailyWeatherLiveData: LiveData<Boolean> get() = liveData(::isDailyWeather)
    val notificationLiveData: LiveData<Boolean> get() = liveData(::isNotificationOpen)
    val locationKeyLiveData: LiveData<String?> get() = liveData(::locationKey)

    @Suppress("UNCHECKED_CAST")
    private fun <T> liveData(property: KProperty0<T>): LiveData<T> =
        liveDatas.getOrPut(property.name) { MutableLiveData<Any?>(property.get()) } as LiveData<T>

    private class Setting<T>(private val default: T) : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T = SpUtils.getInstance().get(property.name, default)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            SpUtils.getInstance().put(property.name, value)
            liveDatas[property.name]?.value = value
        }
    }
}
