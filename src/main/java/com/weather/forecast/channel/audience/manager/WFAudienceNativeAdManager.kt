package com.weather.forecast.channel.audience.manager

import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.weather.forecast.channel.accurate.base.LWApp
import com.weather.forecast.channel.audience.event.WFAudienceClickedEvent
import com.weather.forecast.channel.audience.event.WFAudienceLoadedEvent
import com.weather.forecast.channel.audience.model.WFAudiencePostionInfo
import com.weather.forecast.channel.audience.util.TimeoutValue
import com.weather.forecast.channel.rxbus.EventBus

/**
 * Loads the native ads of one slot, one manager per slot. Each ad that loads is kept as the
 * slot's ad of its network and announced with WFAudienceLoadedEvent; a click on it posts
 * WFAudienceClickedEvent. With autoRefresh the Facebook ads are banner ads.
 */
class WFAudienceNativeAdManager private constructor(
    val positionInfo: WFAudiencePostionInfo,
    private val isAutoRefresh: Boolean,
    timeout: TimeoutValue?
) {
    /** How long a shown ad is kept before the view fetches again, in milliseconds; 0 never. */
    val cacheTime: Long = timeout?.toMillis() ?: 0L
    var admobAd: UnifiedNativeAd? = null
        private set
    var fbAd: NativeAd? = null
        private set
    var fbBannerAd: NativeBannerAd? = null
        private set
    private var isFacebookRequested = false
    private var isAdmobRequested = false

    private val slotId: String
        get() = positionInfo.slotId

    /**
     * Requests the high and the normal unit of each network asked for; an empty id is skipped.
     */
    fun requestAd(facebook: Boolean, admob: Boolean) {
        isFacebookRequested = facebook
        isAdmobRequested = admob
        val ids = positionInfo.adUnitIds
        if (facebook) {
            requestFacebook(ids.facebookHighId, true)
            requestFacebook(ids.facebookId, false)
        }
        if (admob) {
            requestAdmob(ids.admobHighId, true)
            requestAdmob(ids.admobId, false)
        }
    }

    private fun requestFacebook(unitId: String, isHigh: Boolean) {
        if (unitId.isEmpty()) return
        val ad = if (isAutoRefresh) NativeBannerAd(LWApp.instance, unitId) else NativeAd(LWApp.instance, unitId)
        ad.setAdListener(object : NativeAdBase.AdListener {
            override fun onAdLoaded(ad: NativeAdBase) {
                if (ad is NativeBannerAd) fbBannerAd = ad else fbAd = ad as NativeAd
                EventBus.post(WFAudienceLoadedEvent(slotId, unitId, isHigh))
            }

            override fun onAdClicked(ad: NativeAdBase) = EventBus.post(WFAudienceClickedEvent(slotId))
        })
        ad.loadAd()
    }

    private fun requestAdmob(unitId: String, isHigh: Boolean) {
        if (unitId.isEmpty()) return
        UnifiedNativeAd.load(unitId, object : UnifiedNativeAd.Listener {
            override fun onAdLoaded(ad: UnifiedNativeAd) {
                admobAd = ad
                EventBus.post(WFAudienceLoadedEvent(slotId, unitId, isHigh))
            }

            override fun onAdClicked(ad: UnifiedNativeAd) = EventBus.post(WFAudienceClickedEvent(slotId))
        })
    }

    fun hasLoadedAd(): Boolean = admobAd != null || fbAd?.isAdLoaded == true || fbBannerAd?.isAdLoaded == true

    /** Requests again what the last requestAd asked for. */
    fun fetchAd() = requestAd(isFacebookRequested, isAdmobRequested)

    fun preloadAd(isForce: Boolean) {
        if (isForce || !hasLoadedAd()) fetchAd()
    }

    companion object {
        private val managers = HashMap<String, WFAudienceNativeAdManager>()

        /**
         * The manager of the slot; the first call for a slot sets its ids and options.
         */
        @Synchronized
        fun getInstance(slotId: String, admobId: String, facebookId: String, admobHighId: String, facebookHighId: String,
                        isAutoRefresh: Boolean, timeout: TimeoutValue?): WFAudienceNativeAdManager =
            managers.getOrPut(slotId) {
                WFAudienceNativeAdManager(
                    WFAudiencePostionInfo(slotId, null, WFAudiencePostionInfo.AdUnitIds(facebookId, admobId, facebookHighId, admobHighId)),
                    isAutoRefresh, timeout
                )
            }
    }
}
