/*
 * Binds a replaceable list of LWWidgetItem to inflated item_widget_style rows, setting each row's
 * preview image and title and wiring its click to onItemClick. setItems swaps the whole list and
 * redraws every row, with no diffing.
 */
package com.weather.forecast.channel.accurate.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weather.forecast.channel.accurate.R
import com.weather.forecast.channel.accurate.model.LWWidgetItem

/**
 * The widgets on offer, each with its preview and title; a tap reports the widget to onItemClick.
 */
class LWWidgetStyleAdapter : RecyclerView.Adapter<LWWidgetStyleAdapter.Holder>() {

    private var items: List<LWWidgetItem> = emptyList()
    /**
     * Read when the row is tapped, not when it is bound, so a listener set after binding still
     * gets clicks; while null, taps do nothing.
     */
    var onItemClick: ((LWWidgetItem) -> Unit)? = null

    fun setItems(items: List<LWWidgetItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_widget_style, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.preview.setImageResource(item.previewImage)
        holder.title.text = item.title
        // The click captures the item bound here; rebinding the holder sets a new listener for its
        // new item.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById(R.id.img_preview)
        val title: TextView = view.findViewById(R.id.tv_title)
    }
}
