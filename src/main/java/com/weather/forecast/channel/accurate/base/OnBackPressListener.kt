package com.weather.forecast.channel.accurate.base

interface OnBackPressListener {
    /** True when the back press was handled here. */
    fun onBackPressed(): Boolean
}
