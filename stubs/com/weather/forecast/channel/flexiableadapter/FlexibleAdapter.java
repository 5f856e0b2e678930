/*
 * Small replacement for the FlexibleAdapter library, which cannot be had here: only the members
 * that the project calls.
 */
package com.weather.forecast.channel.flexiableadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weather.forecast.channel.flexiableadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter whose items make and bind their own view holders; the view type of an
 * item is its layout.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FlexibleAdapter<T extends IFlexible<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> items;

    public FlexibleAdapter(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutRes();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (T item : items) {
            if (item.getLayoutRes() == viewType) {
                return item.createViewHolder(view, (FlexibleAdapter) this);
            }
        }
        throw new IllegalStateException("no item with layout " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((IFlexible) items.get(position)).bindViewHolder((FlexibleAdapter) this, holder, position, Collections.emptyList());
    }
}
