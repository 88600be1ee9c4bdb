/*
 * Shows the image saved at CameraResultCallback.savedImagePath and handles back, home, rate, share
 * and a direct WhatsApp share through the myActions click handler. onCreate loads either an AdMob
 * or a Facebook native ad, depending on AdManager's status. Each ad listener turns on the ad views
 * only after an ad has loaded. The decoded bitmap kept in a field also acts as the guard for the
 * general share action, which runs only when the image could be read from disk.
 */
package com.tl.skyfilter.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.tl.skyfilter.GoogleFbAds.AdManager;
import com.tl.skyfilter.GoogleFbAds.TemplateView;
import com.tl.skyfilter.R;
import com.tl.skyfilter.camera.CameraResultCallback;
import com.tl.skyfilter.util.ShareConstants;

import java.io.File;

public class SaveScreen extends AppCompatActivity {

    ImageView pictureView;
    Bitmap bitmap;
    private Uri shareUri;
    private final String tag = StartActivity.class.getSimpleName();
    private NativeAd nativeAd;

    NativeAdLayout nativeAdContainer;
    AdManager adsHelper;
    TemplateView templateView;
    RelativeLayout nativeLayout;

    /**
     * Requests a Facebook native ad with the unit id from AdManager. nativeAd is kept in a field
     * so that onAdLoaded can render it; all display work happens in the listener below.
     */
    private void loadFbNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, adsHelper.getAdId(AdManager.FB_NATIVE_ID));

        // Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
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
                // Visibility is turned on only here, after a successful load; onError changes no
                // views.
                nativeLayout.setVisibility(View.VISIBLE);
                nativeAdContainer.setVisibility(View.VISIBLE);
                // Native ad is loaded and ready to be displayed
                Log.d(tag, "Native ad is loaded and ready to be displayed!");

                View adView = NativeAdView.render(SaveScreen.this, nativeAd);
                // The rendered view gets full width and a fixed 250 dp height converted to pixels;
                // at density 3.0 that is 750 px.
                int heightInDips = 250;
                int heightInPixels = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        heightInDips, SaveScreen.this.getResources().getDisplayMetrics());
                LinearLayout.LayoutParams nativeAdContainerParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        heightInPixels);
                // Add the ad view into your activity.

                nativeAdContainer.addView(adView, nativeAdContainerParams);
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
     * Returns the decoded full-size bitmap, or null when no file exists at path; decodeFile also
     * returns null for a file it cannot decode, and onCreate treats both cases the same way.
     */
    private Bitmap loadBitmap(String path) {
        File file = new File(path);
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return null;
    }

    /**
     * Builds an AdLoader for the AdMob native unit id. A loaded ad is handed to the TemplateView,
     * which is shown together with its parent layout, while a failure is only logged and leaves
     * the views untouched.
     */
    public void loadAdMobNativeAd() {

        AdLoader adLoader = new AdLoader.Builder(SaveScreen.this, adsHelper.getAdId(AdManager.ADMOB_NATIVE_ID))
                .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // Show the ad.
                        Log.e("NATIVE_ADS : ", "Loaded");
                        nativeLayout.setVisibility(View.VISIBLE);
                        templateView.setVisibility(View.VISIBLE);
                        templateView.setNativeAd(nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("NATIVE_ADS : ", "LoadAdError : " + adError.toString());
                    }

                    @Override
                    public void onAdClicked() {
                    }


                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Goes full screen and binds the ad views before starting either ad load, so the callbacks
     * find their fields set, then decodes the saved image. When decoding gives null, the ImageView
     * keeps whatever the layout set.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        adsHelper = new AdManager(this);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        templateView = findViewById(R.id.my_template);
        nativeLayout = findViewById(R.id.relative_native);

        // 0 selects AdMob ads, 1 Facebook Audience Network ads
        if (adsHelper.getAdsStatus() == 0)
            loadAdMobNativeAd();
        else if (adsHelper.getAdsStatus() == 1)
            loadFbNativeAd();

        pictureView = findViewById(R.id.picture);
        bitmap = loadBitmap(CameraResultCallback.savedImagePath);
        if (bitmap != null) {
            pictureView.setImageBitmap(bitmap);
        }
    }

    /**
     * Click handler shared by the screen's buttons and dispatched on view id; back and home both
     * just call onBackPressed. Every case returns, so none falls through into the next.
     */
    @SuppressLint("WrongConstant")
    public void myActions(View v) {
        Intent shareIntent;
        switch (v.getId()) {
            case R.id.activity_save_back_img:
                onBackPressed();
                return;
            case R.id.activity_save_home_img:
                onBackPressed();
                return;
            case R.id.activity_save_rate_app_imageV:
                // Opens the store page with a market: URI; if no app handles it,
                // ActivityNotFoundException is caught and a toast is shown instead.
                try {

                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            case R.id.activity_save_share_content_imageV:
                // Runs only when the bitmap decoded, which means the saved file was there. The
                // file is exposed through the FileProvider authority made of the package name plus
                // .provider, and the text joins shareMessage, a fixed phrase, storeUrl and the
                // package name.
                if (this.bitmap != null) {
                    shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(CameraResultCallback.savedImagePath));
                    shareIntent = new Intent(Intent.ACTION_SEND);

                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, ShareConstants.shareMessage + " Download from there : " + ShareConstants.storeUrl + this.getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);

                    Intent pureIntent = new Intent(Intent.ACTION_SEND);
                    pureIntent.setType("image/*");
                    pureIntent.putExtra(Intent.EXTRA_TEXT, ShareConstants.shareMessage + " Download from there : " + ShareConstants.storeUrl + this.getPackageName());
                    pureIntent.putExtra(Intent.EXTRA_STREAM, shareUri);

                    // The chooser wraps pureIntent, which carries the same type, text and stream
                    // as shareIntent.
                    startActivity(Intent.createChooser(pureIntent, "Share Image"));
                    return;
                }
                return;

            // setPackage limits this intent to com.whatsapp, so startActivity throws
            // ActivityNotFoundException when that app is absent, and the catch shows a toast.
            case R.id.instagram_btn:

                shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(CameraResultCallback.savedImagePath));
                shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, ShareConstants.shareMessage + " Download from there : " + ShareConstants.storeUrl + this.getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                try {

                    shareIntent.setPackage("com.whatsapp");

                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Only shows the saved-image message; no file is written here.
     */
    @SuppressLint("WrongConstant")
    public void save_click(View v) {
        Toast.makeText(this, getString(R.string.msg_image_saved), Toast.LENGTH_LONG).show();
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {

        super.onBackPressed();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }


}
