/*
 * Stand-in for the Facebook Audience Network native banner ad (see NativeAdBase).
 */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
