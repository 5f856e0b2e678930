package com.weather.forecast.channel.audience.model

/** An ad slot and the unit ids it requests. */
data class WFAudiencePostionInfo(val slotId: String, val name: String?, val adUnitIds: AdUnitIds) {
    data class AdUnitIds(val facebookId: String, val admobId: String, val facebookHighId: String, val admobHighId: String)
}
