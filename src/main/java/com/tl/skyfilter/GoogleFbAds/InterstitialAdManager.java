/*
 * Holds one AdMob interstitial through a lazily created shared instance. loadAd fetches an ad
 * asynchronously into interstitialAd, skipping VIP members. showInterstitial shows it with a
 * dismissal callback that runs the caller's listener and then starts the next load. With no ad
 * ready, the listener runs immediately, so callers can always continue from onAdClosed.
 */
package com.tl.skyfilter.GoogleFbAds;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** The AdMob interstitial shown between screens; the screen asked for opens in onAdClosed. */
public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    private InterstitialAd interstitialAd;

    public interface GoogleAdClosedListener {
        void onAdClosed();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Activity activity) {
        AdManager adManager = new AdManager(activity);
        if (adManager.isVipMember()) {
            return;
        }
        // Asynchronous: interstitialAd stays as it was until one of the callbacks below runs.
        InterstitialAd.load(activity, adManager.getAdId(AdManager.ADMOB_INTERSTITIAL_ID), new AdRequest.Builder().build(),
                new AdLoadCallback<InterstitialAd>() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Cleared on failure so showInterstitial falls back to calling the
                        // listener at once.
                        interstitialAd = null;
                        Log.e("InterstitialAdManager", error.toString());
                    }
                });
    }

    /** Shows a loaded ad and calls onAdClosed when it is dismissed; with no ad, or for a VIP member, at once. */
    public void showInterstitial(final Activity activity, final GoogleAdClosedListener listener) {
        if (interstitialAd == null || new AdManager(activity).isVipMember()) {
            listener.onAdClosed();
            return;
        }
        // Set on each show so the dismissal reaches this call's listener and activity.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdClosed();
                // Starts the next load only after dismissal, so a new ad is ready for the next
                // screen change.
                loadAd(activity);
            }
        });
        interstitialAd.show(activity);
        // Dropped right after show. A second call before the reload completes then runs its
        // listener at once instead of showing this ad again.
        interstitialAd = null;
    }
}
