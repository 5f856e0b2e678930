package com.weather.forecast.channel.accurate.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.weather.forecast.channel.accurate.R

object FragmentLauncher {

    /**
     * Adds a new fragment of that class to the activity's container, over what it shows, with a
     * back-stack entry so that back returns to it.
     */
    @JvmOverloads
    fun <T : Fragment> showFragment(
        clazz: Class<T>,
        fragmentManager: FragmentManager,
        args: Bundle? = null,
        tag: String? = clazz.simpleName,
        containerId: Int = R.id.fragment_container
    ): T {
        val fragment = clazz.newInstance()
        fragment.arguments = args
        fragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
        return fragment
    }
}
