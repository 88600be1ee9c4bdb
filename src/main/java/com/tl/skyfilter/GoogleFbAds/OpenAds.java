/*
 * Loads and shows one AdMob app-open ad for the application. fetchAd loads an ad into appOpenAd
 * unless one is already held or the user is a VIP member. showAdIfAvailable shows it over
 * currentActivity, which MyApplication updates. When showFromSplash is set, the listener's
 * onAdClosed runs whether the ad is shown and then dismissed or cannot be shown at all.
 */
package com.tl.skyfilter.GoogleFbAds;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tl.skyfilter.MyApplication;

/**
 * The AdMob app-open ad. currentActivity is the activity in front (kept by MyApplication); when the ad was
 * shown from the splash, the listener's onAdClosed goes on once it is dismissed.
 */
public class OpenAds {
    /**
     * Static and written by MyApplication's lifecycle callbacks; it is null when no activity is
     * current.
     */
    public static Activity currentActivity;
    /**
     * Set by the caller before showAdIfAvailable; it decides whether the listener is told to
     * continue.
     */
    public boolean showFromSplash;
    private final MyApplication app;
    private final OpenAdsListener listener;
    private AppOpenAd appOpenAd;

    public interface OpenAdsListener {
        void onAdClosed();
    }

    public OpenAds(MyApplication app, OpenAdsListener listener) {
        this.app = app;
        this.listener = listener;
    }

    public void fetchAd(String adUnitId) {
        // Skipped when an ad is already held, so repeated calls do not start parallel loads.
        if (isAdAvailable() || new AdManager(app).isVipMember()) {
            return;
        }
        AppOpenAd.load(app, adUnitId, new AdRequest.Builder().build(), new AdLoadCallback<AppOpenAd>() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.e("AppOpenAd", error.toString());
            }
        });
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAdIfAvailable() {
        if (!isAdAvailable() || currentActivity == null || new AdManager(app).isVipMember()) {
            // Nothing is shown here, so the splash flow is released immediately instead of waiting
            // for a dismissal that will not come.
            if (showFromSplash) {
                listener.onAdClosed();
            }
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared so isAdAvailable turns false and the next fetchAd loads a new ad.
                appOpenAd = null;
                if (showFromSplash) {
                    listener.onAdClosed();
                }
            }
        });
        appOpenAd.show(currentActivity);
    }
}
