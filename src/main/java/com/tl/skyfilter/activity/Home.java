/*
 * Home screen with gallery, camera and creations icons, plus native and banner ads from AdMob or
 * Facebook chosen by AdManager's ad status. Each icon click shows an interstitial first and acts
 * only when it closes. The gallery opens a picker (request 24), the camera opens LiveFilterScreen
 * (request 31), and creations opens MyCreation. onActivityResult turns either result into a URI
 * string and starts CropScreen with it as "imageuri". onResume rescans the creations folder with
 * the media scanner, and onDestroy releases the Facebook ad objects.
 */
package com.tl.skyfilter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.tl.skyfilter.GoogleFbAds.TemplateView;
import com.tl.skyfilter.R;
import com.tl.skyfilter.util.ShareConstants;

import java.io.ByteArrayOutputStream;

public class Home extends BaseActivity implements View.OnClickListener {


    com.tl.skyfilter.GoogleFbAds.AdManager adHelper;
    /**
     * Each icon registers this activity as its click listener in bindIcons; onClick tells them
     * apart by view id.
     */
    LinearLayout galleryIcon, cameraIcon, creationIcon;
    /**
     * nativeContainer is made visible only when a native ad from either network loads.
     */
    RelativeLayout bannerContainer, nativeContainer;

    private final String TAG = StartActivity.class.getSimpleName();

    /**
     * Receives the rendered Facebook native ad; templateView plays the same role for AdMob.
     */
    NativeAdLayout nativeAdLayout;
    /**
     * nativeAd and adView are kept as fields so onDestroy can destroy them.
     */
    private NativeAd nativeAd;
    private AdView adView;

    TemplateView templateView;

    /**
     * Loads a Facebook native ad using the id from adHelper. On load, the listener reveals both
     * containers and adds the rendered view at a height of 250 dp. Errors are only logged, so the
     * containers stay as the layout left them.
     */
    private void loadFacebookNativeAd() {

        nativeAd = new NativeAd(this, adHelper.getAdId(AdManager.FB_NATIVE_ID));

// Set a listener to get notified on changes or when the native ad is clicked
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                nativeContainer.setVisibility(View.VISIBLE);
                // Native ad is loaded and ready to be displayed
                nativeAdLayout.setVisibility(View.VISIBLE);
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // Render NativeAdLayout
                View adView = NativeAdView.render(Home.this, nativeAd);

                // Converts 250 dp to pixels for the current density; e.g. density 3.0 gives 750
                // px.
                int height = (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        250,
                        getResources().getDisplayMetrics()
                );

                // Add the rendered ad to the ad view.
                nativeAdLayout.addView(adView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

// Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    private void bindIcons() {
        galleryIcon = findViewById(R.id.homegalleryicon);
        galleryIcon.setOnClickListener(this);
        cameraIcon = findViewById(R.id.homecameraicon);
        cameraIcon.setOnClickListener(this);
        creationIcon = findViewById(R.id.homecreationicon);
        creationIcon.setOnClickListener(this);

    }

    /**
     * Same dp conversion as the crop screen: display width in pixels divided by density,
     * truncated, then passed to the adaptive banner API.
     */
    private com.google.android.gms.ads.AdSize getBannerAdSize() {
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
     * Calls the callback with 31, the request code used for LiveFilterScreen, only when the device
     * reports at least one camera; with no camera the callback is never invoked.
     */
    public static void checkCameraAvailable(Context context, com.tl.skyfilter.camera.CameraResultCallback callback) {
        if (Camera.getNumberOfCameras() > 0) {
            callback.onCameraAvailable(31);
        }
    }
    /*
     *  Loading AdView and setting it to bannerContainer
     * */
    @SuppressLint("MissingPermission")
    public void loadAdMobBanner() {

        // The adaptive size and unit id are set before loadAd; the view is then attached to
        // bannerContainer.
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(getBannerAdSize());
        mAdView.setAdUnitId(adHelper.getAdId(AdManager.ADMOB_BANNER_ID));

        mAdView.loadAd(new AdRequest.Builder().build());
        bannerContainer.addView(mAdView);
    }

    /**
     * Builds an AdLoader for an AdMob native ad. A loaded ad makes nativeContainer and
     * templateView visible and is handed to templateView; a load failure is only logged.
     */
    public void loadAdMobNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, adHelper.getAdId(AdManager.ADMOB_NATIVE_ID)) ;

        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                Log.e("NATIVE_ADS : ", "Loaded");
                nativeContainer.setVisibility(View.VISIBLE);
                templateView.setVisibility(View.VISIBLE);
                templateView.setNativeAd(nativeAd);

            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
               Log.e("NATIVE_ADS : ", "LoadAdError : " + loadAdError.toString());
            }

            @Override
            public void onAdClicked() {

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Stores the banner in the adView field, which onDestroy later destroys.
     */
    public void loadFacebookBanner() {
        adView = new AdView(this, adHelper
                .getAdId(AdManager.FB_BANNER_ID), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * insertImage writes the bitmap into the MediaStore with the title "Title" and returns a URI
     * string or null. A null becomes a null Uri, which onActivityResult reports with a toast.
     */
    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return path == null ? null : Uri.parse(path);
    }
    // Request code 24 is the gallery pick, 31 the live camera screen
    @SuppressLint( "WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For codes other than 24, only 31 with RESULT_OK is handled; other codes and cancelled
        // camera results are ignored silently.
        if (requestCode != 24) {
            if (requestCode == 31 && resultCode == RESULT_OK) {
                Uri imageUri;
                // A "path" extra from the camera screen wins. Otherwise the inherited tempBitmap
                // is saved to the MediaStore to obtain a URI.
                if (intent.getStringExtra("path") != null) {
                    imageUri = Uri.parse(intent.getStringExtra("path"));
                } else if (tempBitmap == null) {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_camera_image, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    imageUri = saveBitmapToUri(this, tempBitmap);
                    // Recycled right after saving, so tempBitmap can't be drawn again.
                    tempBitmap.recycle();
                }
                if (imageUri == null) {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_camera_image, Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(this, CropScreen.class).putExtra("imageuri", imageUri.toString()));
            }
        } else if (resultCode != RESULT_OK) {
            Toast.makeText(this, "Cannot retrieve image!", Toast.LENGTH_SHORT).show();
        } else if (intent != null) {
            // The picker's data URI is passed as a string; CropScreen treats strings containing
            // "content" as content URIs.
            Uri selectedImageUri = intent.getData();
            Intent cropIntent = new Intent(this, CropScreen.class);
            cropIntent.putExtra("imageuri", selectedImageUri.toString());
            startActivity(cropIntent);
        } else {
            Toast.makeText(this, "Unsupported Image Format! Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * view is captured as final so the ad-closed callback can switch on its id after the
     * interstitial is dismissed.
     */
    public void onClick(final View view) {

        if(adHelper.getAdsStatus() == 0){
            InterstitialAdManager.getInstance().showInterstitial(this, new InterstitialAdManager.GoogleAdClosedListener() {
                @Override
                public void onAdClosed() {
                    switch (view.getId()) {
                        case R.id.homecameraicon:
                            Home.this.startActivityForResult(new Intent(Home.this, LiveFilterScreen.class), 31);
                            return;
                        case R.id.homecreationicon:
                            Home.this.startActivity(new Intent(Home.this, MyCreation.class));
                            return;
                        case R.id.homegalleryicon:
                            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                            galleryIntent.setType("image/*");
                            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                            Home.this.startActivityForResult(galleryIntent, 24);
                            return;

                        default:
                            return;

                    }
                }
            });

        }
        else{
            FbInterstitialManager.getInstance().showInterstitial(this, new FbInterstitialManager.FacebookAdClosedListener() {
                @Override
                public void onAdClosed() {
                    switch (view.getId()) {
                        case R.id.homecameraicon:
                            Home.this.startActivityForResult(new Intent(Home.this, LiveFilterScreen.class), 31);
                            return;
                        case R.id.homecreationicon:
                            Home.this.startActivity(new Intent(Home.this, MyCreation.class));
                            return;
                        case R.id.homegalleryicon:
                            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                            galleryIntent.setType("image/*");
                            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                            Home.this.startActivityForResult(galleryIntent, 24);
                            return;

                        default:
                            return;
                    }
                }
            });

        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView; the platform rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        adHelper = new AdManager(this);

        bannerContainer = findViewById(R.id.banner_container);


        nativeAdLayout = findViewById(R.id.native_ad_container);
        templateView = findViewById(R.id.my_template);
        nativeContainer = findViewById(R.id.relative_native);

        // 0 selects AdMob, 1 Facebook
        if(adHelper.getAdsStatus() == 0){
            loadAdMobNativeAd();
            loadAdMobBanner();
        }
        else if(adHelper.getAdsStatus() == 1){
            loadFacebookNativeAd();
            loadFacebookBanner();
        }
        // Must follow setContentView, since the icons are looked up in the inflated layout.
        bindIcons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen. It scans the creations folder path built from
        // ShareConstants as image/jpeg so new files there reach the media store; results are only
        // logged.
        MediaScannerConnection.scanFile(this.getApplicationContext(),
                new String[]{ShareConstants.baseDir + "/" + ShareConstants.appFolder + "/" + ShareConstants.creationFolder + "/"},
                new String[]{"image/jpeg"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("MediaScanner", "Scanned " + path + ":");
                        Log.i("MediaScanner", "-> uri=" + uri);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Both objects exist only if the Facebook branch ran, hence the null checks. They are
        // destroyed before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
