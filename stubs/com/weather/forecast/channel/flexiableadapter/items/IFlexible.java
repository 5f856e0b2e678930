/*
 * Small replacement for the FlexibleAdapter library, which cannot be had here: only the members
 * that the project calls.
 */
package com.weather.forecast.channel.flexiableadapter.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weather.forecast.channel.flexiableadapter.FlexibleAdapter;

import java.util.List;

/**
 * An adapter item that makes and binds its own view holder.
 */
public interface IFlexible<VH extends RecyclerView.ViewHolder> {

    int getLayoutRes();

    VH createViewHolder(View view, FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>> adapter);

    void bindViewHolder(FlexibleAdapter<IFlexible<?>> adapter, VH holder, int position, List<Object> payloads);

    boolean shouldNotifyChange(IFlexible<?> newItem);
}
