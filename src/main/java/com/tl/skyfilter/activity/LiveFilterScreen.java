/*
 * Runs a live camera preview with adjustable filters. It builds a text filter configuration from
 * an optional overlay blend chosen in a grid and a face-smoothing level set by a seek bar, and
 * passes the combined string to the GL camera view whenever either one changes. Overlay and
 * thumbnail names are listed from assets on a background task, which then fills the grid and sets
 * the first flash mode. Capturing uses the same configuration string, stores the resulting bitmap,
 * shows an interstitial ad and then opens the save screen. A second button shows an ad and then
 * opens an image picker, whose result goes to the crop screen.
 */
package com.tl.skyfilter.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import camera.engine.device.CameraController;
import camera.engine.util.MessageUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tl.skyfilter.R;
import com.tl.skyfilter.adapter.FxAdapter;
import com.tl.skyfilter.GoogleFbAds.AdManager;
import com.tl.skyfilter.GoogleFbAds.FbInterstitialManager;
import com.tl.skyfilter.GoogleFbAds.InterstitialAdManager;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * The activity shares its filter strings between the grid listener, the seek bar listener and the
 * capture call. Each of them rebuilds filterConfig from blendConfig and smoothConfig, so the
 * overlay and the smoothing can be changed independently.
 */
public class LiveFilterScreen extends BaseActivity {

    public CameraRecordGLSurfaceView cameraView;
    public String smoothConfig = "";
    /**
     * Always blendConfig and smoothConfig joined by a space, or whichever one is set alone. It is
     * sent to the camera view on every change and passed again when a picture is taken.
     */
    public String filterConfig = "";
    boolean fitFullView = false;
    Dialog loadingDialog;
    public GridView filterGrid;
    public FxAdapter filterAdapter;
    /**
     * Assigned in onCreate. The grid listener uses it as the toast context, and the filter task
     * uses it when it builds the adapter.
     */
    public static LiveFilterScreen instance;
    public String[] thumbNames;
    public String[] overlayNames;
    public TextView messageView;
    private IndicatorSeekBar smoothSeekBar;
    private IndicatorSeekBar brightSeekBar;
    ImageView adjustIcon;
    ImageView filterIcon;
    LinearLayout adjustButton;
    LinearLayout filterButton;
    LinearLayout adjustPanel;
    LinearLayout filterPanel;
    RelativeLayout bottomPanel;
    LoadingDialog loadingHelper;
    /**
     * Index of the flash mode that the next press of the flash button will use. It wraps through
     * 0, 1, 2.
     */
    int flashMode = 0;
    /**
     * Both panel flags are true when a toggle that passes the flag itself would show the panel,
     * and false when that toggle would hide it.
     */
    private boolean filterPanelVisible = true;
    private boolean adjustPanelVisible = true;
    private ImageView flashButton;

    AdManager adManager;

    private void setAdjustPanelVisible(Boolean visible) {
        // The condition assigns visible to the field and then tests it. Either branch overwrites
        // the field, so afterwards it is true exactly when the panel is hidden. Passing the field
        // itself toggles the panel; passing FALSE always hides it.
        if (this.adjustPanelVisible = visible) {
            this.adjustPanelVisible = false;
            this.adjustPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_horizontal_in));
            this.adjustPanel.setVisibility(View.VISIBLE);
            return;
        }
        this.adjustPanelVisible = true;
        this.adjustPanel.setVisibility(View.GONE);
    }

    /**
     * Works like setAdjustPanelVisible. The filter button passes filterPanelVisible, which starts
     * as true, so the first tap shows the panel and clears the flag, and the second tap hides it
     * again.
     */
    private void setFilterPanelVisible(Boolean visible) {
        if (this.filterPanelVisible = visible) {
            this.filterPanelVisible = false;
            this.filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_horizontal_in));
            this.filterPanel.setVisibility(View.VISIBLE);
            return;
        }
        this.filterPanelVisible = true;
        this.filterPanel.setVisibility(View.GONE);
    }

    /**
     * The overlay part of filterConfig, or empty when grid item 0 is chosen.
     */
    public String blendConfig = "";

    /**
     * Becomes true only at the end of onCreate, after initViews has registered the listeners.
     */
    public boolean cameraReady = false;

    @SuppressLint("WrongConstant")
    public void initViews() {

        this.filterGrid = findViewById(R.id.hl_fx);
        this.smoothSeekBar = findViewById(R.id.bar_smooth);
        this.brightSeekBar = findViewById(R.id.bar_bright);
        this.adjustPanel = findViewById(R.id.layout_adjust);
        this.adjustIcon = findViewById(R.id.icon_adjust);
        this.adjustButton = findViewById(R.id.button_adjust);
        this.filterPanel = findViewById(R.id.layout_filter);
        this.filterIcon = findViewById(R.id.icon_filter);
        this.filterButton = findViewById(R.id.button_filter);
        this.bottomPanel = findViewById(R.id.bottomly);
        this.flashButton = findViewById(R.id.flash_button);

        // Below Lollipop the filter and adjust buttons are hidden, so neither panel can be opened
        // from them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            this.filterButton.setVisibility(View.GONE);
            this.adjustButton.setVisibility(View.GONE);
        }

        new LoadFiltersTask().execute();

        try {

            // The native library then loads the images named in the blend configs through
            // loadImageCallback, which reads them from assets.
            CGENativeLibrary.setLoadImageCallback(this.loadImageCallback, null);

        } catch (UnsatisfiedLinkError e) {

            // If the native library cannot be linked, the activity shows a toast, finishes and
            // then calls the camera availability check in Home.
            Toast.makeText(this, "camera frame loader not supported for your device", Toast.LENGTH_LONG).show();
            finish();
            Home.checkCameraAvailable(this, cameraCallback);
        }

        this.filterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                filterAdapter.setSelectedPosition(position);
                // The grid shows thumbNames, but the blend uses overlayNames, so a position past
                // the last overlay only shows a toast. For example, with 10 overlays, position 10
                // is refused.
                if (position < overlayNames.length) {

                    // Position 0 means no overlay; otherwise blend the overlay image over the preview
                    if (position != 0) {

                        // For position 3 this produces "@blend linearburn <overlay
                        // path>/<overlayNames[3]> 100". The smoothing part is then added after a
                        // space.
                        blendConfig = "@blend linearburn " + getResources().getString(R.string.overlayimgpath) + "/" + overlayNames[position] + " " + 100;
                        filterConfig = blendConfig + " " + smoothConfig;
                    } else {

                        blendConfig = "";
                        filterConfig = smoothConfig;
                    }

                    cameraView.setFilterWithConfig(filterConfig);

                } else {

                    Toast.makeText(instance, "Problem for loading the filter " + position, Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.smoothSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            // Set from the latest seek event, so the release handler below only applies a value
            // that the user chose by dragging.
            boolean fromUser;

            @Override
            public void a(IndicatorSeekBar indicatorSeekBar) {
            }

            @Override
            public void b(IndicatorSeekBar indicatorSeekBar) {
                if (this.fromUser) {
                    LiveFilterScreen screen = LiveFilterScreen.this;
                    if (indicatorSeekBar.getProgress() != 0) {
                        // A progress of 5 gives "@beautify face 0.5 900 900 ". With no overlay,
                        // filterConfig then begins with a space because blendConfig is empty.
                        screen.smoothConfig = "@beautify face " + (indicatorSeekBar.getProgress() * 0.1d) + " 900 900 ";
                        screen.filterConfig = screen.blendConfig + " " + screen.smoothConfig;
                    } else {
                        // A progress of 0 removes smoothing, leaving only the overlay, if one is
                        // set.
                        screen.smoothConfig = "";
                        screen.filterConfig = screen.blendConfig;
                    }
                    screen.cameraView.setFilterWithConfig(screen.filterConfig);
                }
            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                this.fromUser = seekParams.fromUser;
            }
        });
    }

    /**
     * The first argument does not change the outcome, since both branches pass the same mode. The
     * counter always advances, whatever position is given. The task's setFlashMode(true, 2)
     * selects OFF and moves flashMode from 0 to 1. After that, button taps select ON, then OFF,
     * then AUTO, and repeat.
     */
    public void setFlashMode(boolean first, int position) {

        String[] flashModes = new String[3];

        flashModes[0] = Camera.Parameters.FLASH_MODE_AUTO;
        flashModes[1] = Camera.Parameters.FLASH_MODE_ON;
        flashModes[2] = Camera.Parameters.FLASH_MODE_OFF;

        if (first) {

            this.cameraView.i(flashModes[position]);
        } else {

            this.cameraView.i(flashModes[position]);
        }

        this.flashMode = (this.flashMode + 1) % 3;
    }

    /**
     * Posting through the view runs the message on the UI thread, so this can be called from the
     * capture callback or any other thread.
     */
    public void showMessage(final String message) {

        this.cameraView.post(new Runnable() {
            @Override
            public void run() {

                MessageUtil.showMessage(LiveFilterScreen.this, message);
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void myActions(View view) {
        switch (view.getId()) {

            // This button opens the gallery once the ad is closed. Request code 24 is the one that
            // onActivityResult handles.
            case R.id.button_adjust:

                if (adManager.getAdsStatus() == 0) {

                    InterstitialAdManager.getInstance().showInterstitial(this, new InterstitialAdManager.GoogleAdClosedListener() {
                        @Override
                        public void onAdClosed() {

                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            // setAction replaces ACTION_PICK, so the picker is launched with
                            // ACTION_GET_CONTENT for any image type.
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, 24);
                        }
                    });
                } else {

                    FbInterstitialManager.getInstance().showInterstitial(this, new FbInterstitialManager.FacebookAdClosedListener() {
                        @Override
                        public void onAdClosed() {

                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, 24);
                        }
                    });
                }

                return;

            case R.id.button_capture:

                // cameraReady blocks a second capture while one is in progress. It is set back to
                // true once the capture result, a bitmap or none, is handled.
                if (cameraReady) {

                    cameraReady = false;
                    loadingHelper.show("Taking Picture...");

                    // The callback receives the captured bitmap, or null on failure. Both paths
                    // dismiss the dialog and set cameraReady back to true, so capture can be used
                    // again.
                    this.cameraView.l(new CameraRecordGLSurfaceView.e_2() {

                        @Override
                        public void a(Bitmap bitmap) {

                            if (bitmap != null) {

                                // The bitmap is kept in the inherited field, passed to
                                // BaseActivity, and saved through cameraCallback before the save
                                // screen is opened.
                                tempBitmap = bitmap;
                                BaseActivity.setImageBitmap(bitmap);
                                LiveFilterScreen.this.cameraCallback.saveBitmap(bitmap);

                                try {

                                    // Blocks the thread running this callback for 1.5 seconds
                                    // while the loading dialog stays on screen.
                                    Thread.sleep(1500);
                                } catch (InterruptedException e) {

                                    e.printStackTrace();
                                }

                                loadingHelper.dismiss();
                                cameraReady = true;

                                if (adManager.getAdsStatus() == 0) {

                                    InterstitialAdManager.getInstance().showInterstitial(LiveFilterScreen.this, new InterstitialAdManager.GoogleAdClosedListener() {
                                        @Override
                                        public void onAdClosed() {

                                            // The save screen is opened only after the ad closes,
                                            // and this activity finishes so that going back does
                                            // not return to the camera.
                                            startActivity(new Intent(LiveFilterScreen.this, SaveScreen.class));
                                            finish();
                                        }
                                    });
                                } else {

                                    FbInterstitialManager.getInstance().showInterstitial(LiveFilterScreen.this, new FbInterstitialManager.FacebookAdClosedListener() {
                                        @Override
                                        public void onAdClosed() {

                                            startActivity(new Intent(LiveFilterScreen.this, SaveScreen.class));
                                            finish();
                                        }
                                    });
                                }
                            } else {

                                loadingHelper.dismiss();
                                cameraReady = true;
                                LiveFilterScreen.this.showMessage("Take picture failed!");
                            }
                        }
                    }, null, filterConfig, 1.0f, true);
                } else {

                    LiveFilterScreen.this.showMessage("Not ready to take picture!");
                }

                return;

            case R.id.button_filter:

                // Toggles the filter panel, forces the adjust panel hidden and removes the bottom
                // bar while a panel is open.
                setFilterPanelVisible(filterPanelVisible);
                setAdjustPanelVisible(Boolean.FALSE);
                bottomPanel.setVisibility(View.GONE);
                return;

            case R.id.close_adjust:

                // Passing FALSE hides both panels and leaves both flags true, so the next tap on
                // the filter button shows the filter panel again. The bottom bar slides back in.
                setAdjustPanelVisible(Boolean.FALSE);
                setFilterPanelVisible(Boolean.FALSE);
                bottomPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_horizontal_in));
                bottomPanel.setVisibility(View.VISIBLE);
                return;

            case R.id.close_filter:

                // Does the same as close_adjust.
                setAdjustPanelVisible(Boolean.FALSE);
                setFilterPanelVisible(Boolean.FALSE);
                bottomPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_horizontal_in));
                bottomPanel.setVisibility(View.VISIBLE);
                return;

            case R.id.fit_button:

                // Each tap flips the flag and passes the new value to the view.
                fitFullView = !fitFullView;
                cameraView.setFitFullView(fitFullView);
                return;

            case R.id.flash_button:

                // Uses the current index and then advances it. For the cycle it follows, see
                // setFlashMode.
                setFlashMode(false, flashMode);

                return;

            case R.id.home_button:

                finish();
                return;

            case R.id.img_switch_camera:

                cameraView.j();
                return;

            default:
                return;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {

            // Result of the gallery image picker
            case 24:

                // Any result other than RESULT_OK, including a cancelled picker, shows the toast.
                if (resultCode != RESULT_OK) {

                    Toast.makeText(this, "Cannot retrieve image!", Toast.LENGTH_SHORT).show();
                } else if (intent != null) {

                    // The picked image's URI is passed as a string under the "imageuri" extra for
                    // CropScreen to read.
                    Uri selectedImageUri = intent.getData();

                    Intent cropIntent = new Intent(this, CropScreen.class);
                    cropIntent.putExtra("imageuri", selectedImageUri.toString());
                    startActivity(cropIntent);
                } else {

                    // Reached when the picker reports success but returns no intent.
                    Toast.makeText(this, "Unsupported Image Format! Please try again", Toast.LENGTH_SHORT).show();
                }
                return;

            default:
        }
    }

    /**
     * Sets up a full-screen window, the ad manager, the loading dialog and the image loader, then
     * the camera view and its tap handler. The loading dialog is created here so that it exists
     * before the capture button can be used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {

            setContentView(R.layout.activity_live_filter);
        } catch (RuntimeException e) {

            finish();
        }

        this.adManager = new AdManager(this);
        this.loadingHelper = new LoadingDialog(this);

        // imageLoader is inherited from BaseActivity and must be initialised before FxAdapter is
        // created in LoadFiltersTask.
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        this.cameraView = findViewById(R.id.myGLSurfaceView);
        this.cameraView.f(true);
        instance = this;

        this.cameraView.k(2048, 2048, true);
        this.cameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Only ACTION_DOWN triggers focusing. All other touch events are consumed
                // without action.
                if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {

                    return true;
                }

                // Focus at the touched point, relative to the view size
                cameraView.c(event.getX() / ((float) cameraView.getWidth()), event.getY() / ((float) cameraView.getHeight()), new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {

                        if (!success) {

                            // If the focus attempt fails, the continuous-video focus mode constant
                            // is passed on.
                            cameraView.b().l(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        }
                    }
                });

                return true;
            }
        });

        initViews();
        this.cameraReady = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops the shared camera controller first, then passes null to the view and pauses it.
        // onResume only resumes the view.
        super.onPause();
        CameraController.getInstance().stopCamera();
        this.cameraView.g(null);
        this.cameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.cameraView.onResume();
    }

    /**
     * Registered with CGENativeLibrary in initViews. The name is the asset path taken from a blend
     * config, and an unreadable asset returns null instead of throwing.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            try (InputStream in = LiveFilterScreen.this.getAssets().open(name)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // Recycles the bitmap passed in and frees its pixel memory, so it must not be used
            // after this callback.
            bmp.recycle();
        }
    };

    /**
     * Lists asset names off the UI thread. onPostExecute runs on the UI thread, where it fills the
     * grid and sets the first flash mode.
     */
    private class LoadFiltersTask extends AsyncTask<Void, Void, Void> {
        private LoadFiltersTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Both arrays come from asset folders named by string resources. Thumbnails and
            // overlays are listed separately, and the grid listener uses index positions across
            // the two lists.
            try {
                LiveFilterScreen.this.thumbNames = LiveFilterScreen.this.getAssets().list(LiveFilterScreen.this.getString(R.string.overlaythumbimgpath));
                LiveFilterScreen.this.overlayNames = LiveFilterScreen.this.getAssets().list(LiveFilterScreen.this.getString(R.string.overlayimgpath));
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            int thumbCount = LiveFilterScreen.this.thumbNames.length;
            // One grid column per thumbnail, laid out horizontally
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbCount * 100 * 2, LinearLayout.LayoutParams.MATCH_PARENT);
            LiveFilterScreen.this.filterGrid.setLayoutParams(params);
            LiveFilterScreen.this.filterGrid.setNumColumns(thumbCount);
            LiveFilterScreen.this.filterAdapter = new FxAdapter(LiveFilterScreen.instance);
            LiveFilterScreen.this.filterAdapter.setFolder(LiveFilterScreen.this.getString(R.string.overlaythumbimgpath));
            LiveFilterScreen.this.filterAdapter.setItems(Arrays.asList(LiveFilterScreen.this.thumbNames));
            LiveFilterScreen.this.filterGrid.setAdapter(LiveFilterScreen.this.filterAdapter);

            // Sets the flash to OFF as the starting mode once the grid is ready.
            LiveFilterScreen.this.setFlashMode(true, 2);
        }
    }


    /**
     * Wraps a title-less dialog with a transparent background. The constructor writes the outer
     * fields loadingDialog and messageView, so one instance serves the whole activity.
     */
    public class LoadingDialog {

        public LoadingDialog(Context context) {
            loadingDialog = new Dialog(context);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.loading_progress);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            messageView = loadingDialog.findViewById(R.id.messageDialog);
        }

        public void dismiss() {
            loadingDialog.dismiss();
        }

        /**
         * The text is set before the dialog is shown, so each show displays the new message, such
         * as "Taking Picture...".
         */
        public void show(String message) {
            messageView.setText(message);
            loadingDialog.show();
        }
    }
}
