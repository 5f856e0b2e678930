package com.weather.forecast.channel.audience.view

import android.content.Context
import com.weather.forecast.channel.audience.model.WFAudiencePostionInfo

/**
 * The Facebook banner ad of a view that refreshes itself; it binds as the native one does.
 */
class WFAudienceNativeBannerFbView(context: Context, layout: Int, slodModel: WFAudiencePostionInfo) :
    WFAudienceNativeFbAdView(context, layout, slodModel)
