/*
 * Small replacement for the FlexibleAdapter library, which cannot be had here: only the members
 * that the project calls.
 */
package com.weather.forecast.channel.flexiableadapter.viewholders;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weather.forecast.channel.flexiableadapter.FlexibleAdapter;

import java.util.List;

public class FlexibleViewHolder extends RecyclerView.ViewHolder {

    public FlexibleViewHolder(View view, FlexibleAdapter<?> adapter) {
        super(view);
    }

    public float getActivationElevation() {
        return 0f;
    }

    public void scrollAnimators(List<Animator> animators, int position, boolean isForward) {
    }
}
