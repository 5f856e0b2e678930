package com.weather.forecast.channel.accurate.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.weather.forecast.channel.accurate.repository.FirebaseRepository
import com.weather.forecast.channel.accurate.repository.LocateRepository
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository
import com.weather.forecast.channel.commonutil.SpUtils
import javax.inject.Inject

/**
 * Only its factory names this view model so far: it takes its dependencies and does nothing more.
 */
@Suppress("UNUSED_PARAMETER")
class LWHomeViewModel @Inject constructor(app: Application, firebaseRepository: FirebaseRepository, locateRepository: LocateRepository, apiRepository: WeatherApiRepository, spUtils: SpUtils) : AndroidViewModel(app)
