/*
 * Shows a picked image in a crop view, lets the user choose a free or fixed aspect ratio, and on
 * save passes the cropped image on to the edit screen. onCreate sets up a banner from one of two
 * ad networks, binds the views, and initialises the shared image loader if needed. It then wires
 * the listeners, loads the bitmap synchronously and sizes the crop area to it. fitCropToImage
 * defers that sizing until mainLayout has real dimensions. Saving shows an interstitial first and
 * crops only after it closes, handing the result to BaseActivity.setPreviewBitmap before starting
 * EditScreen and finishing.
 */
package com.tl.skyfilter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.edmodo.cropper.CropImageView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tl.skyfilter.GoogleFbAds.AdManager;
import com.tl.skyfilter.GoogleFbAds.FbInterstitialManager;
import com.tl.skyfilter.GoogleFbAds.InterstitialAdManager;
import com.tl.skyfilter.R;
import com.tl.skyfilter.utils.ImageConfig;

import java.io.File;

public class CropScreen extends AppCompatActivity {

    CropImageView cropImageView;
    RelativeLayout mainLayout;

    RelativeLayout cropperLayout;
    private RelativeLayout ratioFreeLayout;
    private RelativeLayout ratio1x1Layout;
    private RelativeLayout ratio3x2Layout;
    private RelativeLayout ratio16x9Layout;
    private RelativeLayout ratio9x16Layout;
    ImageView closeButton;
    ImageView saveButton;
    Bitmap bitmap;
    RelativeLayout cropResizeLayout;
    /**
     * One listener shared by all five ratio buttons; the clicked view's id picks the ratio, so a
     * new ratio button needs both a case here and a setOnClickListener call below.
     */
    View.OnClickListener ratioClickListener;
    /**
     * Pixel size given to cropResizeLayout, computed in fitCropToImage so the bitmap's aspect
     * ratio fits inside mainLayout.
     */
    public int imageWidth;
    public int imageHeight;
    com.tl.skyfilter.GoogleFbAds.AdManager adHelper;
    RelativeLayout bannerContainer;
    /**
     * Image loader
     */
    private ImageLoader imageLoader;
    /**
     * Shared options passed to each loadImageSync call in onCreate.
     */
    public DisplayImageOptions displayOptions = ImageConfig.displayOptions;

    /**
     * The adaptive banner API takes a width in dp, so the display width in pixels is divided by
     * the density and truncated; e.g. 1080 px at density 2.625 gives 411 dp.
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

    @SuppressLint("WrongConstant")
    private void fitCropToImage(final Bitmap bitmap) {
        if (bitmap != null) {

            // Posting defers the sizing until mainLayout has been attached and laid out; read
            // straight from onCreate its width and height would still be 0.
            this.mainLayout.post(new Runnable() {
                public void run() {
                    // Compares the two aspect ratios as floats. If the layout is relatively wider
                    // than the bitmap, height is the limiting side and width is scaled from it;
                    // otherwise width limits. E.g. layout 1080x1500 (0.72) and bitmap 3000x2000
                    // (1.5) take the else branch: width 1080, height 1080*2000/3000 = 720.
                    if ((CropScreen.this.mainLayout.getWidth() * 1.0F) / CropScreen.this.mainLayout.getHeight() > (bitmap.getWidth() * 1.0F) / bitmap.getHeight()) {
                        CropScreen.this.imageHeight = CropScreen.this.mainLayout.getHeight();
                        if (CropScreen.this.imageHeight == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0)
                            ;
                        // Integer math multiplies before dividing to keep precision; e.g. height
                        // 1500 with a 2000x3000 bitmap gives 1500*2000/3000 = 1000.
                        CropScreen.this.imageWidth = CropScreen.this.imageHeight * bitmap.getWidth() / bitmap.getHeight();
                    } else {
                        CropScreen.this.imageWidth = CropScreen.this.mainLayout.getWidth();
                        if (CropScreen.this.imageWidth == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0)
                            CropScreen.this.finish();
                        CropScreen.this.imageHeight = CropScreen.this.imageWidth * bitmap.getHeight() / bitmap.getWidth();
                    }

                    // The crop frame is centred and sized exactly to the scaled image, so the crop
                    // view's edges line up with the picture rather than with the whole layout.
                    RelativeLayout.LayoutParams cropParams = new RelativeLayout.LayoutParams(CropScreen.this.imageWidth, CropScreen.this.imageHeight);
                    cropParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    CropScreen.this.cropResizeLayout.setLayoutParams(cropParams);
                    CropScreen.this.cropImageView.setImageBitmap(bitmap);

                    // The cropper is shown and raised above its siblings only after its size and
                    // bitmap are set.
                    CropScreen.this.cropperLayout.setVisibility(View.VISIBLE);
                    CropScreen.this.cropperLayout.bringToFront();
                }
            });

        }

    }

    /**
     * Builds an adaptive AdMob banner using the unit id from adHelper, requests an ad and attaches
     * the view to bannerContainer; the size and unit id are set before loadAd.
     */
    public void loadAdMobBanner() {

        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(getBannerAdSize());
        mAdView.setAdUnitId(adHelper.getAdId(AdManager.ADMOB_BANNER_ID));

        mAdView.loadAd(new AdRequest.Builder().build());
        bannerContainer.addView(mAdView);
    }

    /**
     * Facebook banner with a fixed 50 dp height, added to the same container the AdMob branch
     * uses.
     */
    public void loadFacebookBanner() {
        AdView adView = new AdView(this, adHelper
                .getAdId(AdManager.FB_BANNER_ID), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; it also
     * fetches the ImageLoader singleton that onCreate checks next.
     */
    public void bindViews() {
        imageLoader = ImageLoader.getInstance();
        cropImageView = findViewById(R.id.iv_cropview);
        mainLayout = findViewById(R.id.main_layout);
        cropperLayout = findViewById(R.id.rl_cropper_layout);
        closeButton = findViewById(R.id.closeBtn);
        saveButton = findViewById(R.id.saveBtn);
        ratioFreeLayout = findViewById(R.id.rl_ratio_free);
        ratio1x1Layout = findViewById(R.id.rl_ration_1_1);
        ratio3x2Layout = findViewById(R.id.rl_ration_3_2);
        ratio16x9Layout = findViewById(R.id.rl_ration_16_9);
        ratio9x16Layout = findViewById(R.id.rl_ration_9_16);
        cropResizeLayout = findViewById(R.id.rl_cropresize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen flags are set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_crop_v2);

        // adHelper must exist before the banner choice below, since getAdsStatus selects the
        // network.
        adHelper = new AdManager(this);

        bannerContainer = findViewById(R.id.banner_container);
        // 0 selects AdMob, anything else Facebook
        if(adHelper.getAdsStatus() == 0){
            loadAdMobBanner();
        }
        else{
            loadFacebookBanner();
        }

        bindViews();


        // The ImageLoader singleton must be initialised once before loadImageSync; a default
        // configuration is used only if nothing has initialised it yet.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }

        this.ratioClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                // Every click first turns fixed aspect on so the ratio branches take effect; the
                // free case then turns it back off.
                CropScreen.this.cropImageView.setFixedAspectRatio(true);

                switch (view.getId()) {
                    case R.id.rl_ratio_free:
                        CropScreen.this.cropImageView.setFixedAspectRatio(false);
                        break;
                    case R.id.rl_ration_16_9:
                        CropScreen.this.cropImageView.setAspectRatio(16, 9);
                        break;
                    case R.id.rl_ration_1_1:
                        CropScreen.this.cropImageView.setFixedAspectRatio(true);
                        CropScreen.this.cropImageView.setAspectRatio(1, 1);
                        break;
                    case R.id.rl_ration_3_2:
                        CropScreen.this.cropImageView.setAspectRatio(3, 2);
                        break;
                    case R.id.rl_ration_9_16:
                        CropScreen.this.cropImageView.setAspectRatio(9, 16);
                        break;
                }
            }
        };
        // Cropping and navigation happen only inside the ad-closed callback, so the interstitial
        // always comes before the edit screen.
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {

                if (adHelper.getAdsStatus() == 0) {
                    InterstitialAdManager.getInstance().showInterstitial(CropScreen.this, new InterstitialAdManager.GoogleAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                // If getCroppedImage throws IllegalArgumentException, the user
                                // stays on this screen with a toast and can try again.
                                BaseActivity.setPreviewBitmap(CropScreen.this.cropImageView.getCroppedImage());

                                Intent editIntent = new Intent(CropScreen.this, EditScreen.class);
                                // EditScreen is started in a new task, and finishing removes the
                                // crop screen from the back stack.
                                editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                CropScreen.this.startActivity(editIntent);
                                CropScreen.this.finish();
                            } catch (IllegalArgumentException e) {
                                Toast.makeText(CropScreen.this, "Cannot crop image! Please try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }else{
                    // Same crop-and-continue steps as the AdMob branch, triggered by the Facebook
                    // interstitial closing.
                    FbInterstitialManager.getInstance().showInterstitial(CropScreen.this, new FbInterstitialManager.FacebookAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                BaseActivity.setPreviewBitmap(CropScreen.this.cropImageView.getCroppedImage());

                                Intent editIntent = new Intent(CropScreen.this, EditScreen.class);
                                editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                CropScreen.this.startActivity(editIntent);
                                CropScreen.this.finish();
                            } catch (IllegalArgumentException e) {
                                Toast.makeText(CropScreen.this, "Cannot crop image! Please try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CropScreen.this.finish();
            }
        });
        this.ratioFreeLayout.setOnClickListener(this.ratioClickListener);
        this.ratio1x1Layout.setOnClickListener(this.ratioClickListener);
        this.ratio3x2Layout.setOnClickListener(this.ratioClickListener);
        this.ratio16x9Layout.setOnClickListener(this.ratioClickListener);
        this.ratio9x16Layout.setOnClickListener(this.ratioClickListener);

        String path = getIntent().getStringExtra("imageuri");
        if (path.contains("content")) {
            bitmap = imageLoader.loadImageSync(path, displayOptions);
        } else {
            bitmap = imageLoader.loadImageSync("file://" + path, displayOptions);
        }

        // Sizing runs only after the synchronous load has produced the bitmap; a null bitmap
        // leaves the cropper unsized and unshown.
        fitCropToImage(bitmap);

        // The file check runs on the raw extra string, after the bitmap has already been read into
        // memory.
        File temp = new File(path);
        if (temp.exists()) {
            temp.delete();
        }

    }
}
