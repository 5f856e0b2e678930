/*
 * Stand-in for the Google Mobile Ads native ad, which is not rebuilt here: load() answers at once
 * with an ad holding a plain headline, and a click on its registered view is reported.
 * Only the members that the project calls.
 */
package com.google.android.gms.ads.formats;

import android.view.View;

public class UnifiedNativeAd {
    private final String adUnitId;
    private final Listener listener;

    private UnifiedNativeAd(String adUnitId, Listener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public static void load(String adUnitId, Listener listener) {
        listener.onAdLoaded(new UnifiedNativeAd(adUnitId, listener));
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> listener.onAdClicked(this));
    }

    public void destroy() {
    }

    public interface Listener {
        void onAdLoaded(UnifiedNativeAd ad);

        void onAdClicked(UnifiedNativeAd ad);
    }
}
