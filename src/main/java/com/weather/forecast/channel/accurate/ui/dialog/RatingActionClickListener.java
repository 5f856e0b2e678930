package com.weather.forecast.channel.accurate.ui.dialog;

import android.view.View;

/**
 * The action button of LWFiveStarDialog: five stars go to the store prompt (onRateClick), one to
 * four report the count (onStarSelected).
 */
final class RatingActionClickListener implements View.OnClickListener {
    private final LWFiveStarDialog dialog;

    RatingActionClickListener(LWFiveStarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LWFiveStarDialog.OnStarRatingListener listener = dialog.listener;
        if (listener == null) {
            return;
        }
        if (dialog.selectedStars == 5) {
            listener.onRateClick();
        } else {
            listener.onStarSelected(dialog.selectedStars);
        }
    }
}
