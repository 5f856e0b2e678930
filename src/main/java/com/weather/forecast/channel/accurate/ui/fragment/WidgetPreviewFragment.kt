package com.weather.forecast.channel.accurate.ui.fragment

import androidx.fragment.app.Fragment
import com.weather.forecast.channel.accurate.R

/**
 * Tells how to add a widget from the home screen, where pinning from the app is not supported.
 */
class WidgetPreviewFragment : Fragment(R.layout.fragment_widget_preview)
