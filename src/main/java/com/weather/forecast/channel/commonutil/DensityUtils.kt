/*
 * Converts dp to pixels with system density, rounding: 10 dp at 2.625 is 26.25, giving 26.
 */
package com.weather.forecast.channel.commonutil

import android.content.res.Resources

object DensityUtils {

    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
