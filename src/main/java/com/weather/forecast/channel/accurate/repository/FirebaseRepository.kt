package com.weather.forecast.channel.accurate.repository

import com.weather.forecast.channel.accurate.api.ApiKeyStore
import com.weather.forecast.channel.commonutil.SpUtils

/**
 * No remote config is served here: the encoded API key is read from the app's settings under
 * "api_key" and nothing ships one. A missing or malformed key throws, and the request then goes
 * on without it (ApiHeaderInterceptor).
 */
class FirebaseRepository(private val spUtils: SpUtils) {

    fun getApiKey(): String = ApiKeyStore.decodeCode(spUtils.getString(KEY_API_KEY, null))

    companion object {
        const val KEY_API_KEY = "api_key"
    }
}
