/*
 * Shows one native ad slot, filled by either AdMob or Facebook Audience Network, inside a
 * FrameLayout configured from XML attributes. Construction reads the attributes, creates the
 * shared ad manager for the slot, subscribes to EventBus load and click events and can request ads
 * at once. Each WFAudienceLoadedEvent for this slotId passes through handleLoadedEvent, which
 * decides whether to replace the current ad and picks one of three fill methods. A fill method
 * swaps in a reusable child view, binds the ad and ends in onPostInflateAdView, which posts a show
 * event. Banner slots refresh on a timer that runs only while the view is attached and the host is
 * started.
 */
package com.weather.forecast.channel.audience.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.weather.forecast.channel.audience.event.WFAudienceClickedEvent
import com.weather.forecast.channel.audience.event.WFAudienceLoadedEvent
import com.weather.forecast.channel.audience.event.WFAudienceShowEvent
import com.weather.forecast.channel.audience.manager.WFAudienceNativeAdManager
import com.weather.forecast.channel.audience.model.WFAudiencePostionInfo
import com.weather.forecast.channel.audience.util.TimeoutValue
import com.weather.forecast.channel.accurate.helper.NetworkUtils
import com.weather.forecast.channel.commonutil.SpUtils
import com.weather.forecast.channel.library.R
import com.weather.forecast.channel.rxbus.EventBus
import com.weather.forecast.channel.rx.event.EventTransformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

/**
 * Implements LifecycleObserver so the host lifecycle calls the annotated start and stop methods;
 * the observer is added and removed with window attach and detach.
 */
class WFAudienceNativeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), LifecycleObserver {

    /**
     * Required attribute: initAttrs throws when it is missing. Event subscriptions ignore events
     * carrying any other slotId.
     */
    private lateinit var slotId: String
    /**
     * This id and facebookId are read from XML first, then replaced in init with the ids held by
     * slodModel.
     */
    private lateinit var admobId: String
    private lateinit var facebookId: String
    private lateinit var admobHighId: String
    private lateinit var facebookHighId: String
    /**
     * The XML default is true. This flag must be set for startRefresh to schedule anything.
     */
    private var isBanner: Boolean = false
    private var isAutoRefresh: Boolean = false
    /**
     * Milliseconds once initAttrs has run; -1 means the attribute is absent, and init then takes
     * the manager's value. Example: cacheTime="30" becomes 30000.
     */
    private var cacheTime: Long = 0
    private var isAutoRequest: Boolean = false
    /**
     * Records whether the last handled load event was a high one; while it is set, later non-high
     * loads are ignored.
     */
    private var isLoadedHigh: Boolean = false
    /**
     * When set and a Facebook ad is shown, load events carrying admobId are ignored.
     */
    private var isOneShow: Boolean = false

    /**
     * -1 when the attribute is absent. handleLoadedEvent returns before the view getter is
     * reached, so no view is built from -1.
     */
    @LayoutRes
    private var admobLayout: Int = 0
    @LayoutRes
    private var facebookLayout: Int = 0

    /**
     * Extra gate on load events; null lets every event through. It runs before observeOn, so on
     * the thread that posts the event.
     */
    var predicate: (() -> Boolean)? = null

    /**
     * Created on first access, which happens in init through slodModel after initAttrs has filled
     * the ids. An unset cacheTime is still -1 at that point, so no TimeoutValue is passed.
     */
    protected val adManager: WFAudienceNativeAdManager by lazy {
        WFAudienceNativeAdManager.getInstance(slotId, admobId, facebookId, admobHighId, facebookHighId, isAutoRefresh, if (cacheTime >= 0) TimeoutValue(cacheTime, TimeUnit.MILLISECONDS) else null)
    }

    /**
     * Prefers the manager's stored position info; otherwise it builds one from the XML ids.
     */
    protected val slodModel by lazy {
        adManager.positionInfo
            ?: WFAudiencePostionInfo(slotId, null, WFAudiencePostionInfo.AdUnitIds(facebookId, admobId, facebookHighId, admobHighId))
    }

    val admobAd: UnifiedNativeAd?
        get() = adManager.admobAd

    val fbAd: NativeAd?
        get() = adManager.fbAd

    val fbBannerAd: NativeBannerAd?
        get() = adManager.fbBannerAd

    /**
     * One child view is built on first use and reused for every later AdMob ad, so a refill only
     * rebinds.
     */
    private var nativeAdmobView: WFAudienceNativeAdmobView? = null
    private val admobView: WFAudienceNativeAdmobView?
        get() {
            if (nativeAdmobView == null && admobLayout != 0) {
                nativeAdmobView = WFAudienceNativeAdmobView(context, admobLayout, slodModel)
            }
            return nativeAdmobView
        }

    private var nativeFbAdView: WFAudienceNativeFbAdView? = null
    private val fbView: WFAudienceNativeFbAdView?
        get() {
            if (nativeFbAdView == null && facebookLayout != 0) {
                nativeFbAdView = WFAudienceNativeFbAdView(context, facebookLayout, slodModel)
            }
            return nativeFbAdView
        }

    /**
     * Built from facebookLayout, the same layout as the non-banner Facebook view.
     */
    private var nativeBannerFbView: WFAudienceNativeBannerFbView? = null
    private val bannerFbView: WFAudienceNativeBannerFbView?
        get() {
            if (nativeBannerFbView == null && facebookLayout != 0) {
                nativeBannerFbView = WFAudienceNativeBannerFbView(context, facebookLayout, slodModel)
            }
            return nativeBannerFbView
        }

    /**
     * Compared by identity in the fill methods: if the same ad arrives again, it is only rebound
     * and not re-added.
     */
    private var currentAd: Any? = null
    /**
     * Id of the ad now shown. null means nothing is shown, or it was cleared by a click or refresh
     * tick, so the replacement rules in handleLoadedEvent are skipped.
     */
    private var currentShowId: String? = null
    /**
     * Set by fetchAd and requestForce. startRefresh does nothing until one of them has run.
     */
    private var isFetched: Boolean = false
    private var callback: Callback? = null
    private var adLoadedDisposable: Disposable? = null
    private var adClickedDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null
    private var isCircleIcon: Boolean = false
    private var isFullLayout: Boolean = false
    /**
     * Id of a sibling view in the parent that is removed the first time an ad is shown.
     */
    private var placeHolderId: Int = -1
    /**
     * Start of the last fetch, used to work out the first refresh delay.
     */
    private var lastFetchTime: Long = 0
    /**
     * When set, no loaded ad replaces one already shown until currentShowId is cleared.
     */
    private var isFacebookPriority: Boolean = false
    private var isFirstInflateAd: Boolean = true

    /**
     * The parent's lifecycle takes precedence over the context's; null when neither is a
     * LifecycleOwner.
     */
    private val lifecycle: Lifecycle?
        get() {
            val parent = parent
            if (parent is LifecycleOwner) {
                return parent.lifecycle
            }
            val context = context
            return if (context is LifecycleOwner) context.lifecycle else null
        }

    /**
     * Attributes must be read first because init reads slotId, the ids and cacheTime.
     */
    init {
        initAttrs(attrs)
        init(context)
    }

    /**
     * Used for Facebook loads when isAutoRefresh is set. It only fills when the ad is loaded and
     * not invalidated.
     */
    private fun fillFbNativeBanner() {
        val nativeAd = fbBannerAd
        if (nativeAd != null && !nativeAd.isAdInvalidated && nativeAd.isAdLoaded) {
            bannerFbView?.let { nativeView ->
                if (currentAd === nativeAd) {
                    nativeView.bindAd(nativeAd)
                    return
                }

                // Clears the previous ad view so only one child holds an ad.
                removeAllViews()
                replaceHolderView()
                if (isFullLayout) {
                    addView(nativeView, MATCH_PARENT, MATCH_PARENT)
                } else {
                    addView(nativeView, WRAP_CONTENT, WRAP_CONTENT)
                }
                nativeView.bindAd(nativeAd)
                currentAd = nativeAd
                currentShowId = facebookId
                onPostInflateAdView(nativeView, nativeAd)
            }
        }
    }

    /**
     * Safe to call repeatedly: it subscribes again only when there is no live subscription. It
     * runs from init and again on attach, after detach has disposed it.
     */
    private fun registerEvent() {
        if (adLoadedDisposable == null || adLoadedDisposable?.isDisposed == true) {
            adLoadedDisposable = EventBus
                .toObservable(WFAudienceLoadedEvent::class.java)
                .filter { predicate?.invoke() ?: true }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it -> it.slotId == this.slotId }
                .subscribe(Consumer<WFAudienceLoadedEvent> {
                    handleLoadedEvent(it)
                }, Consumer<Throwable> {

                })
        }

        // Each click on this slot clears the shown id and notifies the callback.
        if (adClickedDisposable == null || adClickedDisposable?.isDisposed == true) {
            adClickedDisposable = EventBus
                .toObservable(WFAudienceClickedEvent::class.java)
                .compose(EventTransformer.create())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it -> it.slotId == this.slotId }
                .subscribe(Consumer<WFAudienceClickedEvent> {
                    handleClickedEvent(it)
                }, Consumer<Throwable> {

                })
        }
    }

    /**
     * When the host is already started, adding the observer replays ON_START, so startRefresh runs
     * again and returns early because the timer is live.
     */
    private fun registerLifecycler() {
        try {
            lifecycle?.addObserver(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks the placeholder up in the direct parent only.
     */
    private fun removePlaceHolderView() {
        try {
            if (parent is ViewGroup) {
                val parent = parent as ViewGroup
                val holderView = parent.findViewById<View>(placeHolderId)
                if (holderView != null) {
                    parent.removeView(holderView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs the view attached. If a lifecycle exists, only a RESUMED state allows a refresh and
     * the network is not checked; without one, network availability decides. Any exception yields
     * false.
     */
    private fun canRefresh(): Boolean {
        try {
            if (ViewCompat.isAttachedToWindow(this)) {
                context ?: return false
                val lifecycle = lifecycle
                if (lifecycle != null) {
                    val currentState = lifecycle.currentState
                    if (currentState != null) {
                        return currentState.isAtLeast(Lifecycle.State.RESUMED)
                    }
                }
                return NetworkUtils.isNetworkAvailable(context)
            }
            return false
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * The first tick waits out what remains of cacheTime plus one second since the last fetch,
     * then ticks every cacheTime. Example: cacheTime 30000 with the last fetch 10000 ms ago gives
     * a first delay of 21000 ms; after 31000 ms or more it is 0. Ticks are skipped while
     * canRefresh is false.
     */
    private fun startRefresh() {
        if (refreshDisposable?.isDisposed == false) return
        if (!isFetched) return

        if (isBanner && cacheTime > 0) {
            refreshDisposable = Observable.interval(Math.max(cacheTime + 1000 - (System.currentTimeMillis() - lastFetchTime), 0L), cacheTime, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter { canRefresh() }
                .subscribe({
                    // Clearing the shown id lets the refreshed ad replace the old one despite the
                    // priority and one-show rules.
                    currentShowId = null
                    fetchAd()
                }, {

                })
        }
    }

    private fun stopRefresh() {
        refreshDisposable?.apply {
            if (!isDisposed) dispose()
        }
    }

    private fun unregisterEvent() {
        adLoadedDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }

        adClickedDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    private fun unregisterLifecycler() {
        try {
            lifecycle?.removeObserver(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Events come first so loads that arrive during refresh scheduling are caught.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEvent()
        startRefresh()
        registerLifecycler()
    }

    /**
     * Tears down in reverse order before the superclass detaches.
     */
    override fun onDetachedFromWindow() {
        stopRefresh()
        unregisterEvent()
        unregisterLifecycler()
        super.onDetachedFromWindow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        startRefresh()
    }

    /**
     * Refresh pauses while the host is stopped and resumes on ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        stopRefresh()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * 可外部设置 WFAudienceNativeBannerFbView 的实例对象。
     */
    @Deprecated("")
    fun setFbBannerView(nativeBannerView: WFAudienceNativeBannerFbView) {
        try {
            nativeBannerView.slodModel = slodModel
            nativeBannerFbView?.apply {
                if (parent != null) {
                    this@WFAudienceNativeView.removeAllViews()
                    this@WFAudienceNativeView.nativeBannerFbView = nativeBannerView
                    fbBannerAd?.apply { this@WFAudienceNativeView.addView(nativeBannerView); nativeBannerView.bindAd(this) }
                    return
                }
            }
            this@WFAudienceNativeView.nativeBannerFbView = nativeBannerView
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calls destroy on whichever SDK type the shown ad is.
     */
    private fun destroyCurrentAd() {
        currentAd?.apply {
            if (this is NativeAdBase) {
                destroy()
            } else if (this is UnifiedNativeAd) {
                destroy()
            }
        }
    }

    /**
     * Unlike the Facebook fills, this checks only that an ad and a view exist.
     */
    private fun fillAdmobNative() {
        admobAd?.let { nativeAd ->
            admobView?.let { nativeView ->
                if (currentAd === nativeAd) {
                    nativeView.bindAd(nativeAd, isCircleIcon)
                    return
                }

                removeAllViews()
                replaceHolderView()
                if (isFullLayout) {
                    addView(nativeView, MATCH_PARENT, MATCH_PARENT)
                } else {
                    addView(nativeView, WRAP_CONTENT, WRAP_CONTENT)
                }
                nativeView.bindAd(nativeAd, isCircleIcon)
                currentAd = nativeAd
                currentShowId = admobId
                onPostInflateAdView(nativeView, nativeAd)
            }
        }
    }

    /**
     * Fills only with an ad that is loaded and not invalidated.
     */
    private fun fillFbNative() {
        val nativeAd = fbAd
        if (nativeAd != null && !nativeAd.isAdInvalidated && nativeAd.isAdLoaded) {
            fbView?.let { nativeView ->
                if (currentAd === nativeAd) {
                    nativeView.bindAd(nativeAd)
                    return
                }

                removeAllViews()
                replaceHolderView()
                if (isFullLayout) {
                    addView(nativeView, MATCH_PARENT, MATCH_PARENT)
                } else {
                    addView(nativeView, WRAP_CONTENT, WRAP_CONTENT)
                }
                nativeView.bindAd(nativeAd)
                currentAd = nativeAd
                currentShowId = facebookId
                onPostInflateAdView(nativeView, nativeAd)
            }
        }
    }

    private fun replaceHolderView() {
    }

    /**
     * Drops the callback and predicate and releases the AdMob child view. Subscriptions are
     * disposed on detach.
     */
    fun destory() {
        callback = null
        predicate = null
        nativeAdmobView?.destroy()
        nativeAdmobView = null
        removeAllViews()
    }

    /**
     * Each network is requested only if its layout attribute is present. On API 25 and below,
     * AdMob is skipped while the stored "NoLoadAdmobAdInSeven" flag is true, and that flag
     * defaults to true.
     */
    fun requestForce() {
        isFetched = true
        lastFetchTime = System.currentTimeMillis()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && SpUtils.getInstance().getBoolean("NoLoadAdmobAdInSeven", true)) adManager.requestAd(facebookLayout != -1, false) else adManager.requestAd(facebookLayout != -1, admobLayout != -1)
    }

    /**
     * Returns whether the manager already holds a loaded ad.
     */
    fun shouldFetch(): Boolean {
        return adManager.hasLoadedAd()
    }

    /**
     * Also called on each refresh tick. Marking the view as fetched lets startRefresh schedule the
     * timer on the next attach or start.
     */
    fun fetchAd() {
        isFetched = true
        lastFetchTime = System.currentTimeMillis()
        adManager.fetchAd()
    }

    /**
     * Reading slodModel here creates adManager, so the ids below come from the manager when it has
     * position info.
     */
    private fun init(context: Context) {
        admobId = slodModel.adUnitIds.admobId
        facebookId = slodModel.adUnitIds.facebookId

        if (cacheTime == -1L) {
            cacheTime = adManager.cacheTime
        }

        // Subscribes before attach so loads that finish before the view is on screen still fill
        // it.
        registerEvent()

        if (isAutoRequest) {
            requestForce()
        }
    }

    private fun initAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NativeView)
        // getResourceId returns -1 for absent layout and placeholder attributes, and that -1 is
        // checked elsewhere.
        slotId = typedArray.getString(R.styleable.NativeView_slotId) ?: throw IllegalArgumentException("")
        admobLayout = typedArray.getResourceId(R.styleable.NativeView_admobLayout, -1)
        facebookLayout = typedArray.getResourceId(R.styleable.NativeView_facebookLayout, -1)
        admobId = typedArray.getString(R.styleable.NativeView_admobId) ?: ""
        facebookId = typedArray.getString(R.styleable.NativeView_facebookId) ?: ""
        admobHighId = typedArray.getString(R.styleable.NativeView_admobHighId) ?: ""
        facebookHighId = typedArray.getString(R.styleable.NativeView_facebookHighId) ?: ""
        isAutoRefresh = typedArray.getBoolean(R.styleable.NativeView_autoRefresh, false)
        // Seconds in XML, converted to milliseconds unless the value is the -1 sentinel.
        val time = typedArray.getInt(R.styleable.NativeView_cacheTime, -1).toLong()
        cacheTime = time
        if (time != -1L) cacheTime = time * 1000
        isAutoRequest = typedArray.getBoolean(R.styleable.NativeView_autoRequest, false)
        isBanner = typedArray.getBoolean(R.styleable.NativeView_isBanner, true)
        isCircleIcon = typedArray.getBoolean(R.styleable.NativeView_circleIcon, false)
        isFullLayout = typedArray.getBoolean(R.styleable.NativeView_fullLayout, false)
        placeHolderId = typedArray.getResourceId(R.styleable.NativeView_placeHolderId, -1)
        isOneShow = typedArray.getBoolean(R.styleable.NativeView_oneShow, false)
        isFacebookPriority = typedArray.getBoolean(R.styleable.NativeView_facebookPriority, false)
        typedArray.recycle()
    }

    fun preloadAd(isForce: Boolean = false) {
        adManager.preloadAd(isForce)
    }

    /**
     * The rules below apply only while something is shown. Example: with a high ad shown, a
     * non-high load is ignored. With oneShow set and a Facebook ad shown, a load carrying admobId
     * is ignored.
     */
    private fun handleLoadedEvent(event: WFAudienceLoadedEvent) {
        if (currentShowId != null) {
            if (isFacebookPriority || (isLoadedHigh && !event.isHigh)) {
                return
            }

            if (isOneShow && currentShowId == facebookId) {
                if (event.adId == admobId) {
                    return
                }
            }
        }
        try {
            // Set before the layout checks, so it follows the event even when nothing is filled.
            isLoadedHigh = event.isHigh
            // Both the normal and the high id route to the same fill. For Facebook, isAutoRefresh
            // chooses the banner view.
            if (event.adId == facebookId || event.adId == facebookHighId) {
                if (facebookLayout == -1) return
                if (isAutoRefresh) {
                    fillFbNativeBanner()
                } else {
                    fillFbNative()
                }
            } else if (event.adId == admobId || event.adId == admobHighId) {
                if (admobLayout == -1) return
                fillAdmobNative()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The first inflation notifies the callback and removes the placeholder. Every inflation posts
     * a show event with the first-time flag. The fill methods set currentShowId just before
     * calling this, which the non-null assertion depends on.
     */
    @CallSuper
    protected fun onPostInflateAdView(view: View, ad: Any) {
        if (isFirstInflateAd) {
            callback?.onShow()
            if (placeHolderId != -1) removePlaceHolderView()
        }

        EventBus.post(WFAudienceShowEvent(slotId, currentShowId!!, isFirstInflateAd))

        isFirstInflateAd = false
    }

    /**
     * Clearing the shown id lets the next load replace the clicked ad.
     */
    private fun handleClickedEvent(event: WFAudienceClickedEvent) {
        currentShowId = null
        callback?.onClicked()
    }

    /**
     * Host hooks called on the first ad shown and on each click.
     */
    interface Callback {
        fun onShow()
        fun onClicked()
    }
}
