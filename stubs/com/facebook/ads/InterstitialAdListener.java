// Stand-in for the Audience Network interstitial listener.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
