package com.weather.forecast.channel.accurate.base

import android.view.View
import dagger.android.support.DaggerFragment

/**
 * A fragment of LWContainerActivity: added and replaced under its tag, with its own view cache.
 */
abstract class LWBaseFragment : DaggerFragment() {

    open val fragmentTag: String
        get() = javaClass.simpleName

    abstract fun findViewCached(resId: Int): View?

    abstract fun clearViewCache()
}
