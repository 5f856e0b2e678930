package com.weather.forecast.channel.accurate.model

/** A notification theme on offer: its number, preview image and title. */
data class LWNotificationTheme(val id: Int, val image: Int, val title: String)

/** An icon theme on offer: its number, preview image and title. */
data class LWIconTheme(val id: Int, val image: Int, val title: String)

/** A widget on offer: its number, preview image, title and provider class. */
data class LWWidgetItem(val id: Int, val previewImage: Int, val title: String, val clazz: Class<*>)
