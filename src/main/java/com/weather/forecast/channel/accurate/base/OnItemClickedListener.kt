/*
 * A callback for a clicked list item, which is passed as an untyped Any.
 */
package com.weather.forecast.channel.accurate.base

interface OnItemClickedListener {
    fun onItemClicked(item: Any)
}
