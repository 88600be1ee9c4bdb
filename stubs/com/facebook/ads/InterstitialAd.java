// Stand-in for the Audience Network interstitial: every load ends in no fill on the main looper.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            AdError.post(() -> listener.onError(this, AdError.NO_FILL));
        }
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
