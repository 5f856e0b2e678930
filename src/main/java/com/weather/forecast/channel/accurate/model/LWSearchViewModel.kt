package com.weather.forecast.channel.accurate.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.weather.forecast.channel.accurate.repository.LocateRepository
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository
import javax.inject.Inject

/**
 * Only its factory names this view model so far: it takes its dependencies and does nothing more.
 */
@Suppress("UNUSED_PARAMETER")
class LWSearchViewModel @Inject constructor(application: Application, apiRepository: WeatherApiRepository, locateRepository: LocateRepository) : AndroidViewModel(application)
