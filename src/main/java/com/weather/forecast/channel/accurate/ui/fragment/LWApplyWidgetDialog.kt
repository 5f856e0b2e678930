/*
 * Builds a dialog with a title, a later button and a rate button, and reports clicks through
 * Callback. The companion show stores the title in a shared field, applies the theme and layout,
 * sets the callback and then calls creatView, which binds views and listeners. show returns the
 * dialog without displaying it. Each button disables itself on its first click. Rate also calls
 * onRate(1) and swaps the content for a success animation.
 */
package com.weather.forecast.channel.accurate.ui.fragment

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import com.airbnb.lottie.LottieAnimationView
import com.weather.forecast.channel.accurate.R

class LWApplyWidgetDialog : Dialog {

    private var tvRateGooglePlay: TextView? = null
    private var rateDialogLater: TextView? = null
    private var rateDialogRate: TextView? = null
    private var lottieSuccess: LottieAnimationView? = null
    private var rlLoading: RelativeLayout? = null
    private var rlLayout: RelativeLayout? = null
    var callback: Callback? = null

    interface Callback {
        fun onLater()
        fun onRate(rate: Int)
        fun onDismiss()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId)

    /**
     * Must run after setContentView. Each lookup is cast to a non-null type, so a missing view
     * throws here.
     */
    fun creatView() {
        tvRateGooglePlay = findViewById<View>(R.id.q_) as TextView
        // Reads the companion title, which the most recent show call set.
        tvRateGooglePlay!!.text = title
        rlLoading = findViewById<View>(R.id.l7) as RelativeLayout
        rlLayout = findViewById<View>(R.id.l8) as RelativeLayout
        rateDialogLater = findViewById<View>(R.id.kk) as TextView
        rateDialogRate = findViewById<View>(R.id.kl) as TextView
        lottieSuccess = findViewById<View>(R.id.h8) as LottieAnimationView
        rateDialogLater!!.setOnClickListener {
            // The button is never enabled again here, so a second tap cannot repeat the callback.
            it.isEnabled = false
            if (callback != null) {
                callback!!.onLater()
            }
        }
        rateDialogRate!!.setOnClickListener {
            it.isEnabled = false
            // The callback runs before the views change, so it sees the dialog as it was.
            if (callback != null) {
                callback!!.onRate(1)
            }
            rlLayout!!.visibility = View.VISIBLE
            rlLoading!!.visibility = View.GONE
            lottieSuccess!!.visibility = View.VISIBLE
            // Lottie loads this path from the app's assets.
            lottieSuccess!!.setAnimation("anim/doneanim.json")
            lottieSuccess!!.playAnimation()
        }
    }

    companion object {
        /**
         * One value for all instances. Each show call overwrites it before creatView reads it.
         */
        private var title: String? = null
        fun show(title_: String, context: Context, callback: Callback?): LWApplyWidgetDialog {
            this.title = title_
            val inflater = LayoutInflater.from(context)
            val dialog = LWApplyWidgetDialog(context, R.style.km)
            // Window features must be requested before setContentView, or the platform throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The layout is inflated with no parent, so the wrap-content size is passed here
            // explicitly.
            dialog.setContentView(inflater.inflate(R.layout.az, null), ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            dialog.callback = callback
            dialog.creatView()
            return dialog
        }
    }
}
