/*
 * Binds one hourly forecast row in a FlexibleAdapter list, showing time, description, icon,
 * temperature, precipitation and wind. Each value is formatted by the units read from AppSettings
 * at bind time. bindViewHolder reads the WFHourlyForecastBean and location given at construction,
 * and hands precipitation and wind to helper methods. Clicks reach a weakly held listener supplied
 * through setListener. Change detection and filtering both use the inherited title, not the
 * forecast data.
 */
package com.weather.forecast.channel.accurate.model

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.weather.forecast.channel.accurate.R
import com.weather.forecast.channel.accurate.api.WFUnits
import com.weather.forecast.channel.accurate.api.WFWindUnitsBean
import com.weather.forecast.channel.accurate.api.forecast.WFHourlyForecastBean
import com.weather.forecast.channel.accurate.api.locations.WFLocationBean
import com.weather.forecast.channel.accurate.base.LWApp
import com.weather.forecast.channel.accurate.base.OnItemClickedListener
import com.weather.forecast.channel.accurate.util.IconResolver
import com.weather.forecast.channel.accurate.util.TimeFormatter
import com.weather.forecast.channel.accurate.helper.settings.AppSettings
import com.weather.forecast.channel.commonutil.DensityUtils
import com.weather.forecast.channel.flexiableadapter.FlexibleAdapter
import com.weather.forecast.channel.flexiableadapter.items.IFilterable
import com.weather.forecast.channel.flexiableadapter.items.IFlexible
import com.weather.forecast.channel.flexiableadapter.viewholders.FlexibleViewHolder
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.roundToInt

class LWHourlyForecastSubItem(
    id: String,
    private val item: WFHourlyForecastBean,
    private val locationBean: WFLocationBean,
    private val isShowDivider: Boolean
) : LWAbstractItem<LWHourlyForecastSubItem.ChildViewHolder>(id), IFilterable<String> {

    /**
     * Held weakly so the row does not keep the listener alive; once it is collected, clicks do
     * nothing.
     */
    private var listener: WeakReference<OnItemClickedListener>? = null

    init {
        // Hourly rows cannot be dragged within the list.
        isDraggable = false
    }

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: ChildViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val itemView = holder.itemView
        // Chooses between the "HH:mm" and "hh a" patterns by the 24-hour setting, and formats in
        // the location's time zone when one is present.
        itemView.findViewById<AppCompatTextView>(R.id.tv_time).text = TimeFormatter.format(
            item.epochDateMillies,
            if (TimeFormatter.is24Hour()) "HH:mm" else "hh a",
            locationBean.timeZone?.timeZone
        )
        itemView.findViewById<AppCompatTextView>(R.id.tv_desc).text = item.iconPhrase
        itemView.findViewById<ImageView>(R.id.img_simple_icon).setImageResource(
            IconResolver.getResId(
                item.weatherIcon,
                item.isDaylight
            )
        )
        itemView.findViewById<TextView>(R.id.tv_temp).text = String.format(
            Locale.getDefault(),
            "%d°",
            when (AppSettings.tempUnit) {
                // Unit 1 selects Fahrenheit and any other value selects Celsius; roundToInt rounds
                // ties upward, so 21.5 becomes "22°".
                1 -> item.tempF
                else -> item.tempC
            }.roundToInt()
        )

        // Unit 3 means probability, so it gets the probability icon; every other unit gets the
        // amount icon.
        itemView.findViewById<ImageView>(R.id.img_precip_icon)
            .setImageResource(if (AppSettings.precipitUnit == 3) R.mipmap.ic_precip_probability else R.mipmap.ic_precip_amount)
        itemView.findViewById<TextView>(R.id.tv_precip_value).text = getPrecipitationValue(item)
        itemView.findViewById<TextView>(R.id.tv_wind_value).text = getWindValue(AppSettings.windUnit, item.wind)

        itemView.findViewById<View>(R.id.divider).visibility = if (isShowDivider) View.VISIBLE else View.GONE

        // The listener is read when the click happens, so calling setListener after binding still
        // takes effect without a rebind.
        itemView.setOnClickListener { listener?.get()?.onItemClicked(item) }
    }

    /**
     * Maps wind unit codes to the kmh (0), mph (1) and kt (3) string resources, and any other code
     * to ms; it uses the same codes as getWindValue.
     */
    fun getWindTypeString(type: Int): String {
        return when (type) {
            0 -> LWApp.instance.getString(R.string.kmh)
            3 -> LWApp.instance.getString(R.string.kt)
            1 -> LWApp.instance.getString(R.string.mph)
            else -> LWApp.instance.getString(R.string.ms)
        }
    }

    /**
     * Prints the speed field for the chosen unit with toString, with no rounding or unit label.
     */
    fun getWindValue(type: Int, windBean: WFWindUnitsBean): String {
        return when (type) {
            0 -> windBean.speedByKmh.toString()
            3 -> windBean.speedByKt.toString()
            1 -> windBean.speedByMph.toString()
            else -> windBean.speedByMs.toString()
        }
    }

    /**
     * Snow is checked first and can return early. Otherwise the liquid amount, or the probability,
     * is formatted for the precipitation unit.
     */
    private fun getPrecipitationValue(wfHourlyForecastBean: WFHourlyForecastBean): String {
        val liquid = wfHourlyForecastBean.totalLiquid
        val snow = wfHourlyForecastBean.snow
        val precipitationUnit = AppSettings.precipitUnit
        var snowValue: String = ""
        // A positive snow amount is shown instead of liquid, except for unit 3 (probability)
        if (snow != null && (snow.value.toFloatOrNull() ?: 0f) * 10F > 0) {
            if (precipitationUnit == 0) {
                return snow.value
            } else if (precipitationUnit == 2) {
                // Unit 2 scales snow by 10, converts it with mm2in and rounds half up to two
                // decimals.
                return BigDecimal(
                    WFUnits.mm2in(snow.value.toFloat() * 10F).toDouble()
                ).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toString()
            } else if (precipitationUnit == 3) {
                snowValue = String.format(
                    Locale.getDefault(), "%d%%",
                    wfHourlyForecastBean.precipitationProbability
                )
            } else {
                // Units other than 0, 2 and 3 scale snow by 10 to one decimal; for example, "0.25"
                // becomes "2.5".
                return BigDecimal(
                    (snow.value.toFloat() * 10F).toDouble()
                ).setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toString()
            }
        }
        when (precipitationUnit) {
            // Unit 0 converts liquid with mm2cm to two decimals; missing liquid gives "0.00".
            0 -> return if (liquid != null) BigDecimal(
                WFUnits.mm2cm(
                    liquid.value.toFloat()
                ).toDouble()
            ).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toString() else "0.00"

            // Unit 1 returns the liquid string unchanged, or "0.0" when it is absent.
            1 -> return liquid?.value ?: "0.0"
            2 -> return if (liquid != null) BigDecimal(
                WFUnits.mm2in(
                    liquid.value.toFloat()
                ).toDouble()
            ).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toString() else "0.00"

            // The probability must be an integer for %d; for example, 40 becomes "40%".
            3 -> return String.format(
                Locale.getDefault(),
                "%d%%",
                wfHourlyForecastBean.precipitationProbability
            )
        }
        return snowValue
    }

    fun setListener(listener: OnItemClickedListener?) {
        // Passing null clears the listener.
        this.listener = if (listener == null) null else WeakReference(listener)
    }

    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        // Assumes newItem is also an LWHourlyForecastSubItem; any other type makes the cast throw.
        // Only the titles are compared.
        return title != (newItem as LWHourlyForecastSubItem).title
    }

    override fun toString(): String {
        return "CleanSubItem[" + super.toString() + "]"
    }

    override fun filter(constraint: String): Boolean {
        // The title is lowercased and trimmed, but the constraint is matched as given, so a
        // constraint with uppercase letters never matches. A null title gives false.
        return title?.lowercase(Locale.getDefault())?.trim { it <= ' ' }?.contains(constraint) ?: false
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_hourly_forecast_sub
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ChildViewHolder {
        return ChildViewHolder(view, adapter)
    }

    class ChildViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        override fun getActivationElevation(): Float {
            // Raised elevation while activated is 4 dp, converted to pixels.
            return DensityUtils.dp2px(4).toFloat()
        }

        override fun scrollAnimators(
            animators: List<Animator>,
            position: Int,
            isForward: Boolean
        ) {
            // No scroll animations for hourly rows
        }
    }
}
