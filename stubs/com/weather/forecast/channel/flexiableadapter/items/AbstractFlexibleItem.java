/*
 * Small replacement for the FlexibleAdapter library, which cannot be had here: only the members
 * that the project calls.
 */
package com.weather.forecast.channel.flexiableadapter.items;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {
    private boolean draggable;

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public boolean shouldNotifyChange(IFlexible<?> newItem) {
        return true;
    }
}
