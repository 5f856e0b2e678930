package com.weather.forecast.channel.audience.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.weather.forecast.channel.audience.model.WFAudiencePostionInfo
import com.weather.forecast.channel.library.R

/**
 * Shows an AdMob native ad in the given layout: its headline, and a click on the whole view.
 */
class WFAudienceNativeAdmobView(context: Context, layout: Int, var slodModel: WFAudiencePostionInfo) : FrameLayout(context) {

    private var ad: UnifiedNativeAd? = null

    init {
        LayoutInflater.from(context).inflate(layout, this, true)
    }

    /**
     * isCircleIcon asks for a round icon; the plain ad layout shows none.
     */
    @Suppress("UNUSED_PARAMETER")
    fun bindAd(ad: UnifiedNativeAd, isCircleIcon: Boolean) {
        this.ad = ad
        findViewById<TextView>(R.id.ad_headline)?.text = ad.headline
        ad.registerViewForInteraction(this)
    }

    fun destroy() {
        ad?.destroy()
        ad = null
    }
}
