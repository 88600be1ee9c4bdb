/*
 * Home screen shown after the splash. It loads a native ad and a banner from the ad network chosen
 * by the stored ads status (0 Google, 1 Facebook), using unit ids that AdManager saved earlier.
 * The start button shows the matching network's interstitial and opens Home once it is closed. A
 * BillingManager handles the remove-ads purchase; a successful purchase marks the user as VIP and
 * restarts from SplashActivity. The other buttons open the store page, a share chooser and a
 * more-apps dialog.
 */
package com.tl.skyfilter.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.tl.skyfilter.GoogleFbAds.AdManager;
import com.tl.skyfilter.GoogleFbAds.FbInterstitialManager;
import com.tl.skyfilter.GoogleFbAds.InterstitialAdManager;
import com.tl.skyfilter.GoogleFbAds.OpenAds;
import com.tl.skyfilter.GoogleFbAds.TemplateView;
import com.tl.skyfilter.R;
import com.tl.skyfilter.billing.BillingManager;
import com.tl.skyfilter.dialog.MoreAppsDialog;

public class StartActivity extends AppCompatActivity {

    private final String tag = StartActivity.class.getSimpleName();
    /**
     * Shows the AdMob native ad; it becomes visible only once an ad has loaded.
     */
    TemplateView templateView;
    /**
     * Receives either the AdMob or the Facebook banner view, depending on the ads status.
     */
    RelativeLayout bannerContainer;
    /**
     * Receives the rendered Facebook native ad view.
     */
    NativeAdLayout nativeAdContainer;

    /**
     * Wrapper around both native containers; each native load path makes it visible on success.
     */
    RelativeLayout relativeNative;

    /**
     * Held in a field so onAdLoaded can render this same instance.
     */
    private NativeAd nativeAd;
    AdManager adManager;

    Button startButton, noAdsButton;
    RelativeLayout homeRateLayout, shareLayout, moreLayout;
    private BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        adManager = new AdManager(this);
        bannerContainer = findViewById(R.id.banner_container);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        templateView = findViewById(R.id.my_template);
        relativeNative = findViewById(R.id.relative_native);

        // A status other than 0 or 1 loads neither native nor banner ads on this screen.
        if (adManager.getAdsStatus() == 0) {          // Google Ads
            loadAdmobNativeAd();
            loadBannerAd();
        } else if (adManager.getAdsStatus() == 1) { // Facebook
            loadNativeAd();
            loadFacebookBanner();
        }

        initBilling();

        startButton = findViewById(R.id.btn_star);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any status other than 0 uses the Facebook interstitial here, unlike the loading
                // above where only 1 does. In both cases, Home is opened only from the close
                // callback.
                if (adManager.getAdsStatus() == 0) {    // Google Ads
                    InterstitialAdManager.getInstance().showInterstitial(StartActivity.this, new InterstitialAdManager.GoogleAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            Intent i = new Intent(StartActivity.this, Home.class);
                            startActivity(i);
                        }
                    });
                } else {                        // FB Ads
                    FbInterstitialManager.getInstance().showInterstitial(StartActivity.this, new FbInterstitialManager.FacebookAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            Intent i = new Intent(StartActivity.this, Home.class);
                            startActivity(i);
                        }
                    });
                }
            }
        });

        //  Purchase Click
        noAdsButton = findViewById(R.id.btn_noads);
        noAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // launchPurchaseFlow uses the billing client set up in initBilling. If it
                    // throws, the product details are queried again through querySkuDetails.
                    billingManager.launchPurchaseFlow(StartActivity.this, BillingManager.productId);
                } catch (Exception e) {
                    Log.e("billingManager : ", e.toString());
                    billingManager.querySkuDetails();
                }
            }
        });

        homeRateLayout = findViewById(R.id.homerate);
        homeRateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market: scheme opens the store listing for this package.
                    // ActivityNotFoundException is thrown when no installed app handles that
                    // scheme.
                    StartActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + StartActivity.this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(StartActivity.this, "unable to find market app", Toast.LENGTH_SHORT).show();
                }
            }
        });

        shareLayout = findViewById(R.id.btn_share);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The shared text ends with a store web link built from this app's package
                    // name.
                    String shareBody = "\n" + "Let me recommend you this application for create beautifull Sky Filter Photos" + "\n\n" + "https://play.google.com/store/apps/details?id=" + StartActivity.this.getPackageName() + "\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, StartActivity.this.getResources().getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    StartActivity.this.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        moreLayout = findViewById(R.id.btn_more);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap.
                MoreAppsDialog moreAppsDialog = new MoreAppsDialog(StartActivity.this);
                moreAppsDialog.show();
            }
        });
    }

    private void loadNativeAd() {

        // Instantiate a new NativeAd object.
        nativeAd = new NativeAd(StartActivity.this, adManager.getAdId(AdManager.FB_NATIVE_ID));

        // The containers are revealed only in onAdLoaded, so a load error leaves them with the
        // visibility set in the layout and only logs the error.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(tag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed

                relativeNative.setVisibility(View.VISIBLE);
                nativeAdContainer.setVisibility(View.VISIBLE);

                Log.d(tag, "Native ad is loaded and ready to be displayed!");

                // Render the Native Ad Template
                View adView = NativeAdView.render(StartActivity.this, nativeAd);

                // The rendered ad gets a fixed height of 250 dp. Example: at density 3.0 this is
                // 750 px; the cast truncates any fraction.
                int heightInDp = 250;
                int heightInPixels = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, heightInDp, getResources().getDisplayMetrics());

                // Add the Ad view into the ad container.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPixels);
                nativeAdContainer.addView(adView, layoutParams);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(tag, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Converts the screen width from pixels to dp for an anchored adaptive banner in the current
     * orientation. Example: 1080 px at density 2.625 gives 411.4, truncated to 411 dp.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Only onPurchased acts; the other callbacks just log.
     */
    private void initBilling() {
        billingManager = new BillingManager(this, new BillingManager.BillingListener() {
            @Override
            public void onPurchasesQueried() {
                Log.e("INAPP : ", "onPurchaseHistoryRestored : Call");
            }

            @Override
            public void onSetupFinished() {
                Log.e("INAPP : ", "onBillingInitialized");
            }

            @Override
            public void onError(int responseCode, String errorMessage) {
                Log.e("INAPP : ", "onBillingError : " + errorMessage);
            }

            @Override
            public void onPurchased(String productId, Purchase item) {
                Log.e("INAPP : ", "onProductPurchased : " + productId);

                // Only the remove-ads product makes the user VIP. finishAffinity closes every
                // activity in this task, so the restarted SplashActivity repeats the purchase
                // check and the ad configuration fetch from scratch.
                if (productId.equals(BillingManager.productId)) {
                    adManager.setVipMember(true);
                    Toast.makeText(StartActivity.this, "Congratulations !!\nYou Can Now Vip member !!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(StartActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finishAffinity();
                } else {
                    Toast.makeText(StartActivity.this, "Subcription error !!", Toast.LENGTH_SHORT).show();
                    adManager.setVipMember(false);
                }
            }
        });
    }

    // Admob
    @SuppressLint("MissingPermission")
    public void loadBannerAd() {
        // Create a new ad view.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(StartActivity.this);

        // An AdMob AdView needs its size and unit id set before loadAd is called.
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(adManager.getAdId(AdManager.ADMOB_BANNER_ID));

        // Create an ad request and start loading the ad in the background.
        adView.loadAd(new AdRequest.Builder().build());


        // Loading is asynchronous, so adding the view after starting the request still shows the
        // banner once it arrives.
        bannerContainer.addView(adView);
    }

    //Admob Native
    public void loadAdmobNativeAd() {

        // On success the template view and its wrapper are revealed and bound to the ad. A failure
        // is only logged, so both stay as the layout defines them.
        AdLoader adLoader = new AdLoader.Builder(StartActivity.this, adManager.getAdId(AdManager.ADMOB_NATIVE_ID))
                .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {

                        Log.e("NATIVE_ADS : ", "Loaded");

                        relativeNative.setVisibility(View.VISIBLE);
                        templateView.setVisibility(View.VISIBLE);

                        templateView.setNativeAd(unifiedNativeAd);

                    }


                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.e("NATIVE_ADS : ", "LoadAdError : " + adError.toString());
                    }
                })
                .build();

        // A plain request with no targeting extras.
        adLoader.loadAd(new AdRequest.Builder()
                .build());

    }

    // Facebook

    public void loadFacebookBanner() {
        // Instantiate an AdView object.
        AdView adView = new AdView(this, adManager.getAdId(AdManager.FB_BANNER_ID), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        bannerContainer.addView(adView);

        // Initiate a request to load an ad.
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Clears the static activity reference kept by OpenAds, so it no longer points at this
        // activity once it is destroyed.
        OpenAds.currentActivity = null;
        super.onDestroy();
    }
}
