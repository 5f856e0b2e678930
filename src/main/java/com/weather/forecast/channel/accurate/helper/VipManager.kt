package com.weather.forecast.channel.accurate.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Stand-in for the billing state: no store is reached here, so the user is always unpaid and
 * nothing in the app sets it.
 */
object VipManager {
    val vipLiveData: LiveData<Boolean> = MutableLiveData(false)

    val isVip: Boolean
        get() = vipLiveData.value == true
}
