/*
 * Sets item offsets for a two-column grid, treating even adapter positions as the left column and
 * odd ones as the right, with spacing derived from 4 dp.
 */
package com.weather.forecast.channel.accurate.ui.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weather.forecast.channel.commonutil.DensityUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	private int spacing;

	public final int getSpacing() {
		return this.spacing;
	}

	/**
	 * Applies to offsets computed afterwards; items already laid out keep theirs until
	 * RecyclerView measures them again.
	 */
	public final void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
		Intrinsics.checkParameterIsNotNull(outRect, "outRect");
		Intrinsics.checkParameterIsNotNull(view, "view");
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		Intrinsics.checkParameterIsNotNull(state, "state");
		// two columns: the outer side of each column gets double spacing
		if (parent.getChildAdapterPosition(view) % 2 == 0) {
			// With spacing 8 px, an even item gets left 16, top 16, right 8 and bottom 0, so the 8
			// + 8 gap between the columns matches the 16 px outer edges.
			outRect.set(spacing * 2, spacing * 2, spacing, 0);
		} else {
			// NO_POSITION is -1, and -1 % 2 is -1 in Java, so a detached view also lands in this
			// branch.
			outRect.set(spacing, spacing * 2, spacing * 2, 0);
		}

	}

	SpacingItemDecoration() {
		// DensityUtils converts 4 dp to pixels, so the real gaps grow with screen density.
		this.spacing = DensityUtils.INSTANCE.dp2px(4);
	}
}
