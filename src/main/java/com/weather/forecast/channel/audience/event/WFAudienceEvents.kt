package com.weather.forecast.channel.audience.event

/** An ad of the slot has loaded; adId is the unit id it came from. */
data class WFAudienceLoadedEvent(val slotId: String, val adId: String, val isHigh: Boolean)

/** An ad shown in the slot was clicked. */
data class WFAudienceClickedEvent(val slotId: String)

/** The slot shows the ad of unit showId; isFirst for the first ad that the view inflates. */
data class WFAudienceShowEvent(val slotId: String, val showId: String, val isFirst: Boolean)
