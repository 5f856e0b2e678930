/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: an ad loads at once
 * when asked, with a plain headline, and reports a click when its registered view is clicked.
 * Only the members that the project calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public abstract class NativeAdBase {
    private final String placementId;
    private AdListener listener;
    private boolean loaded;
    private boolean invalidated;

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public String getAdHeadline() {
        return "Ad " + placementId;
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    public void destroy() {
        invalidated = true;
        loaded = false;
    }

    public interface AdListener {
        void onAdLoaded(NativeAdBase ad);

        void onAdClicked(NativeAdBase ad);
    }
}
