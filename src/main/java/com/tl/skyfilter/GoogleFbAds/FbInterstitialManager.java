/*
 * Holds one Facebook interstitial through a lazily created shared instance. loadAd starts a load
 * unless the user is a VIP member. showInterstitial either shows a loaded ad or calls the caller's
 * callback at once. The callback is kept in closedListener until the ad is dismissed; it then runs
 * once, and a new ad is loaded for the next show.
 */
package com.tl.skyfilter.GoogleFbAds;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/** The Facebook interstitial shown between screens; the screen asked for opens in onAdClosed. */
public class FbInterstitialManager {
    private static FbInterstitialManager instance;
    private InterstitialAd interstitialAd;
    private FacebookAdClosedListener closedListener;

    public interface FacebookAdClosedListener {
        void onAdClosed();
    }

    public static FbInterstitialManager getInstance() {
        if (instance == null) {
            instance = new FbInterstitialManager();
        }
        return instance;
    }

    public void loadAd(final Activity activity) {
        AdManager adManager = new AdManager(activity);
        if (adManager.isVipMember()) {
            return;
        }
        // Each call replaces the held ad with a fresh one that starts unloaded, so a show before
        // this load finishes goes straight to the callback.
        interstitialAd = new InterstitialAd(activity, adManager.getAdId(AdManager.FB_INTERSTITIAL_ID));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FbInterstitialManager", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The field is cleared before the callback runs, so one dismissal fires one
                // listener once, even if the callback starts another show.
                FacebookAdClosedListener listener = closedListener;
                closedListener = null;
                if (listener != null) {
                    listener.onAdClosed();
                }
                // Reloads with the activity captured at the first load, so an ad is ready for the
                // next show.
                loadAd(activity);
            }
        });
        interstitialAd.loadAd();
    }

    /** Shows a loaded ad and calls onAdClosed when it is dismissed; with no ad, or for a VIP member, at once. */
    public void showInterstitial(Activity activity, FacebookAdClosedListener listener) {
        // A created but still loading ad counts as missing here, so the caller never waits on it.
        if (interstitialAd == null || !interstitialAd.isAdLoaded() || new AdManager(activity).isVipMember()) {
            listener.onAdClosed();
            return;
        }
        closedListener = listener;
        interstitialAd.show();
    }
}
