/*
 * Shows a rating dialog where a touch on the feedback layout is compared against the positions of
 * five star views to pick a score from 1 to 5. The static show() inflates the layout into a dialog
 * with no title, stores the callback and calls bindViews(). bindViews() looks up the views and
 * wires the close, dismiss and touch handlers. Each touch event redraws the stars through
 * updateStars(), records the count in selectedStars and changes the result area's texts and
 * visibility, with a separate layout for five stars. The dialog comes back unshown, so the caller
 * displays it.
 */
package com.weather.forecast.channel.accurate.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.weather.forecast.channel.accurate.R;

public class LWFiveStarDialog extends Dialog {

    private TextView titleText;
    private ImageView closeButton;
    private TextView introText;
    private TextView ratingLabel;
    private TextView star1;
    private TextView star2;
    private TextView star3;
    private TextView star4;
    private TextView star5;
    private TextView storePromptText;
    private TextView dismissButton;
    private TextView actionButton;
    private RelativeLayout starsLayout;
    private RelativeLayout resultLayout;
    private LinearLayout feedbackLayout;
    private float touchX;
    /**
     * Set by show() before bindViews(); the handlers read it only at click time and skip the call
     * while it is null.
     */
    OnStarRatingListener listener;
    /**
     * Stays 0 until the first touch; after that it is 1 to 5, matching the stars drawn for the
     * latest touch event.
     */
    int selectedStars = 0;

    public LWFiveStarDialog(@NonNull Context context) {
        super(context);
        // Makes the window background transparent, so only the inflated layout's own background
        // shows; the themed constructor leaves this to the theme.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public LWFiveStarDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    /**
     * Must run after setContentView, because every lookup searches the dialog's content, and
     * show() keeps that order; a view missing from the layout makes the later calls on it throw
     * NullPointerException.
     */
    public void bindViews() {

        starsLayout = findViewById(R.id.ku);
        resultLayout = findViewById(R.id.l5);
        feedbackLayout = findViewById(R.id.kr);
        titleText = findViewById(R.id.qu);
        closeButton = findViewById(R.id.go);
        introText = findViewById(R.id.ks);
        ratingLabel = findViewById(R.id.kt);
        star1 = findViewById(R.id.km);
        star2 = findViewById(R.id.kn);
        star3 = findViewById(R.id.ko);
        star4 = findViewById(R.id.kp);
        star5 = findViewById(R.id.kq);
        storePromptText = findViewById(R.id.q_);
        dismissButton = findViewById(R.id.kk);
        actionButton = findViewById(R.id.kl);

        introText.setText(Html.fromHtml(getContext().getResources().getString(R.string.cy)));

        // The button is disabled first, so a second tap cannot reach onCloseClick again; the
        // handler itself does not dismiss the dialog.
        closeButton.setOnClickListener(v -> {
            v.setEnabled(false);
            if (listener != null) {
                listener.onCloseClick();
            }
        });
        // Behaves the same as the close icon, so both routes end in onCloseClick.
        dismissButton.setOnClickListener(v -> {
            v.setEnabled(false);
            if (listener != null) {
                listener.onCloseClick();
            }
        });

        // the star count follows the horizontal touch position over the star row
        feedbackLayout.setOnTouchListener((v, event) -> {
            // Each threshold is the left edge of the next star. With stars at x = 0, 100, 200, 300
            // and 400, a touch at 250 gives 3 stars, anything before 100 gives 1 and anything past
            // 400 gives 5.
            touchX = event.getX();
            // event.getX() is measured from the feedback layout's left edge, while each star's
            // getX() is measured within its own parent, so the thresholds line up only while both
            // share a horizontal origin.
            if (touchX < star2.getX()) {
                updateStars(1);
                selectedStars = 1;
                actionButton.setText(getContext().getResources().getString(R.string.cx));
                storePromptText.setVisibility(View.GONE);
                feedbackLayout.setVisibility(View.VISIBLE);
                // Each branch installs a new RatingActionClickListener built with the dialog,
                // replacing whatever handler an earlier touch event set.
                actionButton.setOnClickListener(new RatingActionClickListener(this));
            } else if (touchX < star3.getX()) {
                updateStars(2);
                selectedStars = 2;
                actionButton.setText(getContext().getResources().getString(R.string.cx));
                storePromptText.setVisibility(View.GONE);
                feedbackLayout.setVisibility(View.VISIBLE);
                actionButton.setOnClickListener(new RatingActionClickListener(this));
            } else if (touchX < star4.getX()) {
                updateStars(3);
                selectedStars = 3;
                actionButton.setText(getContext().getResources().getString(R.string.cx));
                storePromptText.setVisibility(View.GONE);
                feedbackLayout.setVisibility(View.VISIBLE);
                actionButton.setOnClickListener(new RatingActionClickListener(this));
            } else if (touchX < star5.getX()) {
                updateStars(4);
                selectedStars = 4;
                actionButton.setText(getContext().getResources().getString(R.string.cx));
                storePromptText.setVisibility(View.GONE);
                feedbackLayout.setVisibility(View.VISIBLE);
                actionButton.setOnClickListener(new RatingActionClickListener(this));
            } else {
                // Five stars takes its own path: the label text that updateStars(5) just set is
                // replaced with another string and colour, the store prompt appears, the feedback
                // area is hidden and the action button gets different text.
                updateStars(5);
                selectedStars = 5;
                ratingLabel.setText(getContext().getResources().getString(R.string.h4));
                ratingLabel.setTextColor(getContext().getResources().getColor(R.color.fm));
                storePromptText.setVisibility(View.VISIBLE);
                feedbackLayout.setVisibility(View.GONE);
                actionButton.setText(getContext().getResources().getString(R.string.ce));
                actionButton.setOnClickListener(new RatingActionClickListener(this));
            }

            // This runs for every touch event, so the first touch of any kind switches the dialog
            // from its intro state, with the title shown, to the result state.
            resultLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            // Returning true consumes the down event, so the following move events keep arriving
            // and the count follows the finger until it lifts.
            return true;
        });
    }

    /**
     * 更新星数以及对应文字
     *
     * @param stars 选择的星星
     */
    private void updateStars(int stars) {
        // The intro is hidden and the label shown for any count, even one the switch below
        // ignores.
        introText.setVisibility(View.GONE);
        ratingLabel.setVisibility(View.VISIBLE);

        // The first stars views get the fp drawable and the rest get fo, then the label gets the
        // text for that count; for 3, stars one to three get fp and stars four and five get fo.
        switch (stars) {
            case 5:
                star1.setBackgroundResource(R.drawable.fp);
                star2.setBackgroundResource(R.drawable.fp);
                star3.setBackgroundResource(R.drawable.fp);
                star4.setBackgroundResource(R.drawable.fp);
                star5.setBackgroundResource(R.drawable.fp);
                ratingLabel.setText(getContext().getResources().getText(R.string.g5));
                break;
            case 4:
                star1.setBackgroundResource(R.drawable.fp);
                star2.setBackgroundResource(R.drawable.fp);
                star3.setBackgroundResource(R.drawable.fp);
                star4.setBackgroundResource(R.drawable.fp);
                star5.setBackgroundResource(R.drawable.fo);
                ratingLabel.setText(getContext().getResources().getText(R.string.g4));
                break;
            case 3:
                star1.setBackgroundResource(R.drawable.fp);
                star2.setBackgroundResource(R.drawable.fp);
                star3.setBackgroundResource(R.drawable.fp);
                star4.setBackgroundResource(R.drawable.fo);
                star5.setBackgroundResource(R.drawable.fo);
                ratingLabel.setText(getContext().getResources().getText(R.string.g3));
                break;

            case 2:
                star1.setBackgroundResource(R.drawable.fp);
                star2.setBackgroundResource(R.drawable.fp);
                star3.setBackgroundResource(R.drawable.fo);
                star4.setBackgroundResource(R.drawable.fo);
                star5.setBackgroundResource(R.drawable.fo);
                ratingLabel.setText(getContext().getResources().getText(R.string.g2));
                break;

            case 1:
                star1.setBackgroundResource(R.drawable.fp);
                star2.setBackgroundResource(R.drawable.fo);
                star3.setBackgroundResource(R.drawable.fo);
                star4.setBackgroundResource(R.drawable.fo);
                star5.setBackgroundResource(R.drawable.fo);
                ratingLabel.setText(getContext().getResources().getText(R.string.g1));
                break;

            // A count outside 1 to 5 leaves the star backgrounds and label text as they were.
            default:
                break;
        }

    }

    final void reset() {
    }

    /**
     * Despite its name this does not call Dialog.show(); the caller shows the returned dialog.
     */
    public static LWFiveStarDialog show(Context context, OnStarRatingListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LWFiveStarDialog dialog = new LWFiveStarDialog(context);
        // requestWindowFeature must come before setContentView, since Android throws once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The inflated root has no parent, so the WRAP_CONTENT params passed here are what size it
        // in the window.
        dialog.setContentView(inflater.inflate(R.layout.ek, null), new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.listener = listener;
        // Runs last because its lookups need the content view set above.
        dialog.bindViews();
        return dialog;
    }

    /**
     * onCloseClick is the callback this class calls directly, from both the close and dismiss
     * buttons.
     */
    public interface OnStarRatingListener {
        void onStarSelected(int numberOfStars);

        void onRateClick();

        void onCloseClick();
    }
}
