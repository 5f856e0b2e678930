/*
 * Shows the widget style list as its only screen, handing a new LWWidgetStyleFragment to the
 * inherited addFragment in onCreate.
 */
package com.weather.forecast.channel.accurate.ui.activity

import android.os.Bundle
import com.weather.forecast.channel.accurate.base.LWContainerActivity
import com.weather.forecast.channel.accurate.ui.fragment.LWWidgetStyleFragment

/**
 * The launcher: the widget style screen.
 */
class LWMainActivity : LWContainerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(LWWidgetStyleFragment())
    }
}
