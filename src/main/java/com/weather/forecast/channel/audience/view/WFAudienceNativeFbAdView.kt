package com.weather.forecast.channel.audience.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.ads.NativeAdBase
import com.weather.forecast.channel.audience.model.WFAudiencePostionInfo
import com.weather.forecast.channel.library.R

/**
 * Shows a Facebook native ad in the given layout: its headline, and a click on the whole view.
 */
open class WFAudienceNativeFbAdView(context: Context, layout: Int, var slodModel: WFAudiencePostionInfo) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(layout, this, true)
    }

    fun bindAd(ad: NativeAdBase) {
        findViewById<TextView>(R.id.ad_headline)?.text = ad.adHeadline
        ad.registerViewForInteraction(this)
    }
}
