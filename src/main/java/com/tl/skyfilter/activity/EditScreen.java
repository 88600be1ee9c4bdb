/*
 * Runs the photo editing screen. It takes the preview bitmap held by BaseActivity, shows it in a
 * resizable preview area, and lets the user stack lights, overlays, FX filter configs, frames,
 * skin smoothing, an oval blur, ratio layouts, stickers and text on it before saving. Bottom menu
 * taps go through menuClickListener, which swaps bottom panels, and taps on tools inside those
 * panels go through toolClickListener; both share a one-second click lock. Grid and seek bar
 * choices only store an index or a level and then start ApplyEffectTask, which loads the chosen
 * assets and rebuilds filteredBitmap through applyEffects. editMode records how deep the UI is: 0
 * with no bottom panel, 1 with a bottom panel, 2 with a sub panel, and onBackPressed steps back
 * one level per press. Stickers and text are child views of addStickerLayout and are looked up by
 * view id through selectedId; saving captures resizeLayout as a whole.
 */
package com.tl.skyfilter.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.edmodo.cropper.CropImageView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tl.skyfilter.GoogleFbAds.AdManager;
import com.tl.skyfilter.GoogleFbAds.InterstitialAdManager;
import com.tl.skyfilter.GoogleFbAds.FbInterstitialManager;
import com.tl.skyfilter.R;
import com.tl.skyfilter.adapter.FontAdapter;
import com.tl.skyfilter.adapter.FrameAdapter;
import com.tl.skyfilter.adapter.FxAdapter;
import com.tl.skyfilter.adapter.OverlayAdapter;
import com.tl.skyfilter.adapter.StickerAdapter;
import com.tl.skyfilter.adapter.StickerTextAdapter;
import com.tl.skyfilter.adapter.TextureAdapter;
import com.tl.skyfilter.customview.ClipArtView;
import com.tl.skyfilter.customview.TextArtView;
import com.tl.skyfilter.skinsmoothness.AmniXSkinSmooth;
import com.tl.skyfilter.storage.ImageSaver;
import com.tl.skyfilter.touch.MultiTouchListener;
import com.tl.skyfilter.util.ArtEntities;
import com.tl.skyfilter.util.ImageBounds;
import com.tl.skyfilter.util.config.FilterConfigLoader;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.e.i;
import jp.co.cyberagent.android.gpuimage.e.i0;
import jp.co.cyberagent.android.gpuimage.e.l;
import jp.co.cyberagent.android.gpuimage.e.m;
import jp.co.cyberagent.android.gpuimage.e.n;
import jp.co.cyberagent.android.gpuimage.e.w;
import jp.co.cyberagent.android.gpuimage.e.x;

public class EditScreen extends BaseActivity {
    /**
     * Static image being edited, filled in initViews from BaseActivity.getPreviewBitmap and filled
     * again by ApplyEffectTask if it is null. Light, overlay and frame assets are all scaled to
     * its width and height, so its size is the pixel grid every layer shares.
     */
    public static Bitmap sourceBitmap;
    private static Paint highlightPaint;
    private static Paint shadowPaint;
    ImageView closeButton;
    ArrayList<String[]> assetLists;
    String[] sticker2Files;
    CropImageView cropImageView;
    String[] lookupFiles;
    String[] sticker3Files;
    ImageView doneButton;
    /**
     * Holds the last filter handed to GPUImage by applyEffects, applyLightOpacity or
     * applyOverlayLevel.
     */
    l activeFilter;
    String[] sticker4Files;
    ImageView gestureView;
    ImageView moveImageView;
    String[] sticker5Files;
    ImageView originalImageView;
    RelativeLayout mainLayout;
    String[] sticker6Files;
    /**
     * Stays null when AmniXSkinSmooth.getInstance throws UnsatisfiedLinkError in onCreate; the
     * smooth menu is removed in that case, so applySkinSmoothing cannot be reached from it.
     */
    public AmniXSkinSmooth skinSmoother;
    ImageView globalGestureView;
    String[] sticker7Files;
    String[] backgroundFiles;
    ImageView compareButton;
    String[] sticker8Files;
    /**
     * Points to the same bitmap as sourceBitmap once initViews has run.
     */
    Bitmap originalBitmap;
    ImageView ovalLargeIcon;
    String[] sticker9Files;
    Bitmap ovalBlurBitmap;
    ImageView ovalMediumIcon;
    /**
     * UI depth that onBackPressed reads: 0 means no bottom panel is open, 1 means a bottom panel
     * is open, 2 means a sub panel such as a grid or color layout is open. alphaAnimation sets 2,
     * alphaanimationreverse sets 1, and switchBottomPanel sets whatever state it is given.
     */
    int editMode;
    int stickerCellWidth;
    /**
     * Preview pixels per source pixel. The oval tools divide by it to turn screen sizes and touch
     * points into source bitmap pixels. For example, a 1080 px view over a 2160 px source gives
     * 0.5.
     */
    float widthRatio;
    ImageView ovalResetIcon;
    /**
     * Vertical counterpart of widthRatio. Only toolClickListener sets it, from gestureView's
     * height.
     */
    float heightRatio;
    ImageView ovalSmallIcon;
    OverlayAdapter overlayAdapter;
    String[] textureFiles;
    ImageView ovalXsIcon;
    String[] overlayFiles;
    /**
     * Light opacity step from 0 to 6. A light grid pick resets it to 4, which ApplyEffectTask
     * turns into alpha 200; 0 leaves the asset's own alpha unchanged.
     */
    int lightProgress;
    Bitmap ratioBitmap;
    ImageView backgroundImageView;
    Bitmap overlayBitmap;
    ImageView textAlignIcon;
    /**
     * Index into overlayFiles. 0 means no overlay, and ApplyEffectTask loads an asset only for
     * other values.
     */
    int overlayIndex;
    Toast toast;
    ImageView textBgColorIcon;
    /**
     * Overlay opacity step from 0 to 6, read by ApplyEffectTask in the same way as lightProgress.
     */
    int overlayProgress;
    /**
     * Last ACTION_DOWN point on gestureView, in view pixels. The oval code maps it into bitmap
     * pixels by dividing by widthRatio and heightRatio.
     */
    int touchX;
    /**
     * Base image for effects when no smoothed bitmap exists. showPreview and showGesturePreview
     * set it back to sourceBitmap when they are given null.
     */
    Bitmap workingBitmap;
    ImageView textColorIcon;
    /**
     * Once skin smoothing has produced a result, it takes priority over workingBitmap as the base
     * that applyEffects filters.
     */
    public Bitmap smoothedBitmap;
    Button chooseBackgroundButton;
    LinearLayout bottomLayout;
    ProgressDialog progressDialog;
    TextArtView activeTextView;
    String[] filterConfigFiles;
    TextView addTextLabel;
    View activePanel;
    TextView ovalLLabel;
    /**
     * Source of ids for sticker and text views. It is pre-incremented, so the first view gets id 1
     * and no added view gets -1, the value selectedId uses for "nothing selected".
     */
    int artIdCounter;
    LinearLayout blurOvalLayout;
    RelativeLayout resizeLayout;
    TextView ovalMLabel;
    String[] cropFiles;
    LinearLayout filterLayout;
    RelativeLayout addStickerLayout;
    TextView ovalResetLabel;
    String[] toolFiles;
    LinearLayout frameLayout;
    RelativeLayout blurCircleMenu;
    TextView ovalSLabel;
    int fxIndex;
    LinearLayout fxLayout;
    RelativeLayout blurRectMenu;
    TextView ovalXsLabel;
    String[] textureMenuFiles;
    LinearLayout lightLayout;
    RelativeLayout frameMenu;
    TextView textAlignmentLabel;
    FontAdapter fontAdapter;
    LinearLayout overlayLayout;
    RelativeLayout fxMenu;
    TextView textBgColorLabel;
    String[] fontFiles;
    LinearLayout ratioLayout;
    View activeSubPanel;
    TextView textColorLabel;
    FrameAdapter frameAdapter;
    LinearLayout smoothLayout;
    View activeBottomPanel;
    TextView titleView;
    String[] frameFiles;
    LinearLayout stickersLayout;
    RelativeLayout overlaysMenu;
    /**
     * Bounds handed to each new ClipArtView and TextArtView. fitPreviewLayout and fitPreviewRatio
     * rebuild it whenever the preview size changes, so views created later get the new size.
     */
    ImageBounds imageBounds;
    int frameIndex;
    LinearLayout textLayout;
    RelativeLayout instagramMenu;
    Bitmap frameBitmap;
    LinearLayout textBgColorLayout;
    View activeMenu;
    /**
     * Shared by all three seek bars: onSeeking stores whether the change came from the user, and
     * the release handlers act only when it is true.
     */
    boolean seekFromUser;
    LinearLayout textColorLayout;
    RelativeLayout smoothMenu;
    int previewWidth;
    FxAdapter fxAdapter;
    TextureAdapter lightAdapter;
    RelativeLayout stickersMenu;
    AdManager adManager;
    String[] fxFiles;
    String[] lightFiles;
    RelativeLayout textMenu;
    RelativeLayout bannerContainer;
    /**
     * Filter group loaded from the config file at fxIndex, or null when FX position 0 is picked.
     * applyEffects appends it after the light and overlay blends.
     */
    m fxFilterGroup;
    Bitmap lightBitmap;
    RelativeLayout textureMenu;
    /**
     * Last output of applyEffects. The ratio tools, the oval blur and the rect backdrop use it in
     * place of sourceBitmap once it exists.
     */
    Bitmap filteredBitmap;
    int lightIndex;
    /**
     * filteredBitmap with the oval layer drawn on top. When ovalApplied is true, ApplyEffectTask
     * shows this instead of filteredBitmap.
     */
    Bitmap compositeBitmap;
    LinearLayout addTextButton;
    LinearLayout opacitySeekLayout;
    int previewHeight;
    LinearLayout alignCenterButton;
    LinearLayout overlaySeekLayout;
    LinearLayout alignLeftButton;
    IndicatorSeekBar smoothSeekBar;
    GridView bgColorGrid;
    LinearLayout alignmentLayout;
    IndicatorSeekBar opacitySeekBar;
    GridView fontGrid;
    LinearLayout alignRightButton;
    IndicatorSeekBar overlaySeekBar;
    GridView frameGrid;
    LinearLayout filterSeekLayout;
    boolean squareMode;
    GridView fxGrid;
    LinearLayout ovalLLayout;
    /**
     * Text sub panel that is currently open. Tools compare against it, so tapping the tool that is
     * already open does nothing.
     */
    View openedPanel;
    GridView lightGrid;
    LinearLayout ovalMLayout;
    /**
     * View id of the selected text art, or -1 when nothing is selected. Text tools find their
     * target with findViewById(selectedId), which returns null for -1, so their instanceof checks
     * fail. The sticker category grid also stores the chosen category index (0 to 8) here.
     */
    int selectedId;
    GridView overlaysGrid;
    LinearLayout ovalResetLayout;
    GridView stickerCategoryGrid;
    LinearLayout ovalSLayout;
    GridView stickerGrid;
    LinearLayout ovalXsLayout;
    LinearLayout ratioInstaLayout;
    Bitmap smoothSource;
    LinearLayout ratioOriginalLayout;
    float smoothLevel;
    LinearLayout ratioRectLayout;
    StickerAdapter stickerAdapter;
    /**
     * Debounce flag. A click is accepted only when it is false, and a Handler posted with a
     * one-second delay clears it again.
     */
    boolean clickLocked;
    LinearLayout textAlignmentButton;
    StickerTextAdapter stickerCategoryAdapter;
    ImageView addTextIcon;
    LinearLayout textBgColorButton;
    String[] stickerCategoryFiles;
    ImageView backIcon;
    LinearLayout textColorButton;
    String[] sticker1Files;
    /**
     * When true, ACTION_DOWN on gestureView places the oval blur. The oval size tools turn it on,
     * and every bottom menu tap turns it off.
     */
    public Boolean ovalTouchEnabled;
    /**
     * When true, each ApplyEffectTask run draws the oval blur again on top of the new
     * filteredBitmap, so the blur survives later filter changes.
     */
    public Boolean ovalApplied;
    int currentBrush;
    int blurLevel;
    int brightnessLevel;
    int contrastLevel;
    private int offsetX;
    private int offsetY;
    private Boolean busyFlag;
    int columnCount;
    int sizeSmall;
    int sizeMedium;
    int sizeStep;
    View.OnClickListener menuClickListener;
    /**
     * Radius of the clear circle in source bitmap pixels. It starts at 100 and is replaced by the
     * size tools; reset sets it to 0.
     */
    public float ovalRadius;
    /**
     * One of "original", "insta" or "rect". showPreview sends images to moveImageView only in
     * "rect" mode.
     */
    String ratioMode;
    int lightLevel;
    int maxProgress;
    int midProgress;
    int[] screenSize;
    View.OnClickListener toolClickListener;
    int selectionState;
    int touchY;
    int defaultOpacity;
    float scaleFactor;

    /**
     * Sets field defaults and builds both click listeners here, before onCreate, so initViews can
     * attach them as soon as the views are found.
     */
    public EditScreen() {
        ovalTouchEnabled = Boolean.FALSE;
        ovalApplied = Boolean.FALSE;
        currentBrush = 0;
        blurLevel = 50;
        brightnessLevel = 50;
        contrastLevel = 50;
        offsetX = 0;
        offsetY = 0;
        busyFlag = Boolean.FALSE;
        columnCount = 4;
        sizeSmall = 30;
        sizeMedium = 50;
        sizeStep = 20;
        // Each bottom menu case acts as a toggle. A tap on the menu that is already active closes
        // its panel and puts the editor title back; any other tap highlights the menu and slides
        // its panel up. Every case first turns oval touches off and clears the sticker and text
        // selection.
        menuClickListener = new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // Ignores taps that arrive within one second of the last accepted one, so rapid
                // taps cannot start overlapping panel animations.
                if (clickLocked) {
                    return;
                }
                clickLocked = true;
                // The Handler is created on the UI thread that delivers the click, so the unlock
                // runs on that same thread after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickLocked = false;
                    }
                }, 1000L);
                switch (view.getId()) {
                    case R.id.rl_blur_circle: {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        // In this case the ratio is based on the display width rather than on
                        // gestureView. For example, a 1080 px screen and a 2160 px source give
                        // 0.5.
                        widthRatio = (float) metrics.widthPixels / sourceBitmap.getWidth();
                        ovalTouchEnabled = Boolean.FALSE;
                        clearSelection();
                        opacitySeekLayout.setVisibility(View.INVISIBLE);
                        overlaySeekLayout.setVisibility(View.INVISIBLE);
                        if (activeMenu != blurCircleMenu) {
                            updateToolbar(getString(R.string.blur_oval), false);
                            openedPanel = null;
                            highlightMenu(blurCircleMenu, activeMenu);
                            // Passing state 1 records that a bottom panel is open; the closing
                            // branch below passes 0.
                            switchBottomPanel(blurOvalLayout, activeBottomPanel, 1);
                            return;
                        }
                        updateToolbar(getString(R.string.editor), false);
                        highlightMenu(null, activeMenu);
                        switchBottomPanel(null, activeBottomPanel, 0);
                        return;
                    }
                    case R.id.rl_frame: {
                        ovalTouchEnabled = Boolean.FALSE;
                        clearSelection();
                        opacitySeekLayout.setVisibility(View.INVISIBLE);
                        overlaySeekLayout.setVisibility(View.INVISIBLE);
                        if (activeMenu != frameMenu) {
                            updateToolbar(getString(R.string.frame), true);
                            highlightMenu(frameMenu, activeMenu);
                            switchBottomPanel(frameLayout, activeBottomPanel, 1);
                            return;
                        }
                        updateToolbar(getString(R.string.editor), false);
                        highlightMenu(null, activeMenu);
                        switchBottomPanel(null, activeBottomPanel, 0);
                        return;
                    }
                    case R.id.rl_fx: {
                        ovalTouchEnabled = Boolean.FALSE;
                        clearSelection();
                        opacitySeekLayout.setVisibility(View.INVISIBLE);
                        overlaySeekLayout.setVisibility(View.INVISIBLE);
                        if (activeMenu != fxMenu) {
                            updateToolbar(getString(R.string.fx), true);
                            // Recomputes previewWidth and previewHeight from workingBitmap's
                            // aspect ratio before the FX panel opens.
                            computePreviewSize(workingBitmap);
                            highlightMenu(fxMenu, activeMenu);
                            switchBottomPanel(fxLayout, activeBottomPanel, 1);
                            return;
                        }
                        updateToolbar(getString(R.string.editor), false);
                        highlightMenu(null, activeMenu);
                        switchBottomPanel(null, activeBottomPanel, 0);
                        return;
                    }
                    case R.id.rl_instagram: {
                        ovalTouchEnabled = Boolean.FALSE;
                        clearSelection();
                        opacitySeekLayout.setVisibility(View.INVISIBLE);
                        overlaySeekLayout.setVisibility(View.INVISIBLE);
                        // Runs the n filter at 5.0 over sourceBitmap and puts the result in
                        // backgroundImageView. This happens before the toggle check, so it runs on
                        // both opening and closing taps.
                        GPUImage gpuImage = new GPUImage(EditScreen.this);
                        gpuImage.g(sourceBitmap);
                        gpuImage.setFilter(new n(5.0F));
                        gpuImage.e();
                        backgroundImageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
                        if (activeMenu != instagramMenu) {
                            updateToolbar(getString(R.string.instagram), false);
                            openedPanel = null;
                            highlightMenu(instagramMenu, activeMenu);
                            switchBottomPanel(ratioLayout, activeBottomPanel, 1);
                            return;
                        }
                        updateToolbar(getString(R.string.editor), false);
                        highlightMenu(null, activeMenu);
                        switchBottomPanel(null, activeBottomPanel, 0);
                        return;
                    }
                    case R.id.rl_overlays: {
                        ovalTouchEnabled = Boolean.FALSE;
                        clearSelection();
                        // Marks the stored overlay choice in the grid again, so reopening the
                        // panel shows the current pick.
                        if (overlayAdapter != null) {
                            overlayAdapter.setSelectedPosition(overlayIndex);
                        }
                        // Locks clicks again with a second one-second unlock of its own.
                        clickLocked = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickLocked = false;
                            }
                        }, 1000L);
                        editMode = 2;
                        updateToolbar(getString(R.string.overlays), false);
                        if (activeMenu != overlaysMenu) {
                            highlightMenu(overlaysMenu, activeMenu);
                            switchBottomPanel(overlayLayout, activeBottomPanel, 1);
                        } else {
                            highlightMenu(null, activeMenu);
                            switchBottomPanel(null, activeBottomPanel, 0);
                        }
                        // Both seek layouts are set to GONE after the panel switch, so the overlay
                        // seek bar only returns after a non-zero pick in overlaysGrid.
                        opacitySeekLayout.setVisibility(View.GONE);
                        overlaySeekLayout.setVisibility(View.GONE);
                        return;
                    }
                    case R.id.rl_smooth: {
                        ovalTouchEnabled = Boolean.FALSE;
                        clearSelection();
                        opacitySeekLayout.setVisibility(View.INVISIBLE);
                        overlaySeekLayout.setVisibility(View.INVISIBLE);
                        if (activeMenu != smoothMenu) {
                            // Hides whatever view activePanel refers to before the smooth panel
                            // opens.
                            if (activePanel != null) {
                                activePanel.setVisibility(View.GONE);
                            }
                            // The title here is a literal string, while the other cases read
                            // string resources.
                            updateToolbar("Smooth", false);
                            highlightMenu(smoothMenu, activeMenu);
                            switchBottomPanel(smoothLayout, activeBottomPanel, 1);
                            return;
                        }
                        updateToolbar("Editor", false);
                        highlightMenu(null, activeMenu);
                        switchBottomPanel(null, activeBottomPanel, 0);
                        return;
                    }
                    case R.id.rl_stickers: {
                        ovalTouchEnabled = Boolean.FALSE;
                        clearSelection();
                        opacitySeekLayout.setVisibility(View.INVISIBLE);
                        overlaySeekLayout.setVisibility(View.INVISIBLE);
                        if (activeMenu != stickersMenu) {
                            // Resetting to -1 makes the first category tap load its set, since the
                            // category handler reloads only when selectedId differs from the
                            // tapped position (0 differs from -1).
                            selectedId = -1;
                            updateToolbar(getString(R.string.stickers), false);
                            highlightMenu(stickersMenu, activeMenu);
                            switchBottomPanel(stickersLayout, activeBottomPanel, 1);
                            return;
                        }
                        updateToolbar(getString(R.string.editor), false);
                        highlightMenu(null, activeMenu);
                        switchBottomPanel(null, activeBottomPanel, 0);
                        return;
                    }
                    case R.id.rl_text: {
                        ovalTouchEnabled = Boolean.FALSE;
                        clearSelection();
                        opacitySeekLayout.setVisibility(View.INVISIBLE);
                        overlaySeekLayout.setVisibility(View.INVISIBLE);
                        // clearSelection has just set selectedId to -1, so findViewById returns
                        // null and the else branch runs. Whenever fontFiles has loaded, a new text
                        // art in the first font is added.
                        if (findViewById(selectedId) instanceof TextArtView) {
                            if (fontFiles != null) {
                                ((TextArtView) findViewById(selectedId)).setFontFromAssets(fontFiles[0]);
                            }
                        } else if (fontFiles != null) {
                            addTextArt(ArtEntities.createTextArt(fontFiles[0]));
                        }
                        // The text tool icons are reset before the text panel opens, so no tool
                        // appears active.
                        if (activeMenu != textMenu) {
                            updateToolbar(getString(R.string.text), false);
                            openedPanel = null;
                            resetTextToolColors();
                            highlightMenu(textMenu, activeMenu);
                            switchBottomPanel(textLayout, activeBottomPanel, 1);
                            return;
                        }
                        updateToolbar(getString(R.string.editor), false);
                        highlightMenu(null, activeMenu);
                        switchBottomPanel(null, activeBottomPanel, 0);
                        return;
                    }
                    case R.id.rl_texture: {
                        ovalTouchEnabled = Boolean.FALSE;
                        clearSelection();
                        if (lightAdapter != null) {
                            lightAdapter.setSelectedPosition(lightIndex);
                        }
                        clickLocked = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickLocked = false;
                            }
                        }, 1000L);
                        editMode = 2;
                        updateToolbar(getString(R.string.texture), false);
                        if (activeMenu != textureMenu) {
                            highlightMenu(textureMenu, activeMenu);
                            switchBottomPanel(lightLayout, activeBottomPanel, 1);
                        } else {
                            highlightMenu(null, activeMenu);
                            switchBottomPanel(null, activeBottomPanel, 0);
                        }
                        opacitySeekLayout.setVisibility(View.GONE);
                        overlaySeekLayout.setVisibility(View.GONE);
                        return;
                    }
                    default:
                        return;
                }
            }
        };
        ovalRadius = 100.0F;
        ratioMode = "original";
        lightLevel = 50;
        maxProgress = 100;
        midProgress = 50;
        screenSize = new int[2];
        smoothLevel = 1.0F;
        // Handles the tools inside the panels: text add, color, background and alignment, the oval
        // sizes and reset, and the three ratio modes. The text tools act on the view found through
        // selectedId; the oval tools set ovalRadius and ovalTouchEnabled for the next touch on
        // gestureView.
        toolClickListener = new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // Ratios are recomputed from gestureView's current size on every tap, even when
                // the click lock then rejects the tap.
                getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
                widthRatio = (float) gestureView.getWidth() / sourceBitmap.getWidth();
                heightRatio = (float) gestureView.getHeight() / sourceBitmap.getHeight();
                if (clickLocked) {
                    return;
                }
                clickLocked = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickLocked = false;
                    }
                }, 1000L);
                // The visible sub panel is captured before the switch, so the add-text case can
                // fade it out.
                View visiblePanel = getVisibleSubPanel();
                // Defaults to sub-panel depth. The oval and ratio cases set 1 again before
                // returning.
                editMode = 2;
                switch (view.getId()) {
                    case R.id.ll_addtext:
                        // Opens the font grid only if it is not already open, after fading out the
                        // sub panel that was showing.
                        if (openedPanel != fontGrid) {
                            resetTextToolColors();
                            alphaanimationreverse(visiblePanel);
                            openedPanel = fontGrid;
                            addTextIcon.setImageResource(R.drawable.ic_format_color_text_black_24dp);
                            addTextIcon.setColorFilter(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                            addTextLabel.setTextColor(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                            alphaAnimation(fontGrid);
                            activeSubPanel = fontGrid;
                        }
                        break;
                    case R.id.ll_aligncenter:
                        // setTextGrevity receives Gravity values.
                        if (findViewById(selectedId) instanceof TextArtView) {
                            ((TextArtView) findViewById(selectedId)).setTextGrevity(Gravity.CENTER);
                        }
                        return;
                    case R.id.ll_alignleft:
                        if (findViewById(selectedId) instanceof TextArtView) {
                            ((TextArtView) findViewById(selectedId)).setTextGrevity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        }
                        return;
                    case R.id.ll_alignright:
                        if (findViewById(selectedId) instanceof TextArtView) {
                            ((TextArtView) findViewById(selectedId)).setTextGrevity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        }
                        return;
                    case R.id.ll_oval_l:
                        // Turns on oval touches and remembers that the oval is applied; the blur
                        // itself is drawn on the next ACTION_DOWN on gestureView.
                        ovalApplied = ovalTouchEnabled = Boolean.TRUE;
                        resetOvalToolColors();
                        ovalLargeIcon.setColorFilter(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                        ovalLLabel.setTextColor(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                        // Converts the on-screen size into source pixels. With widthRatio 0.5, the
                        // large oval gets radius 340 / 0.5 = 680.
                        ovalRadius = 340.0F / widthRatio;
                        editMode = 1;
                        return;
                    case R.id.ll_oval_m:
                        ovalApplied = ovalTouchEnabled = Boolean.TRUE;
                        resetOvalToolColors();
                        ovalMediumIcon.setColorFilter(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                        ovalMLabel.setTextColor(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                        ovalRadius = 260.0F / widthRatio;
                        editMode = 1;
                        return;
                    case R.id.ll_oval_reset:
                        // Reset turns both oval flags off, clears compositeBitmap and sets the
                        // radius to 0. It then reruns ApplyEffectTask, which shows filteredBitmap
                        // because ovalApplied is now false.
                        ovalApplied = ovalTouchEnabled = Boolean.FALSE;
                        resetOvalToolColors();
                        ovalResetIcon.setColorFilter(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                        ovalResetLabel.setTextColor(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                        compositeBitmap = null;
                        ovalRadius = 0.0F;
                        new ApplyEffectTask().execute();
                        editMode = 1;
                        return;
                    case R.id.ll_oval_s:
                        ovalApplied = ovalTouchEnabled = Boolean.TRUE;
                        resetOvalToolColors();
                        ovalSmallIcon.setColorFilter(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                        ovalSLabel.setTextColor(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                        ovalRadius = 180.0F / widthRatio;
                        editMode = 1;
                        return;
                    case R.id.ll_oval_xs:
                        ovalApplied = ovalTouchEnabled = Boolean.TRUE;
                        resetOvalToolColors();
                        ovalXsIcon.setColorFilter(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                        ovalXsLabel.setTextColor(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                        ovalRadius = 100.0F / widthRatio;
                        editMode = 1;
                        return;
                    case R.id.ll_ratio_insta:
                        // Hides the movable copy and fits the preview with square true and insta
                        // false, so fitPreviewRatio takes its square branch and resizeLayout
                        // becomes mainLayout's width on both sides.
                        ratioMode = "insta";
                        moveImageView.setVisibility(View.INVISIBLE);
                        fitPreviewRatio(filteredBitmap == null ? sourceBitmap : filteredBitmap, true, false);
                        editMode = 1;
                        return;
                    case R.id.ll_ratio_original:
                        ratioMode = "original";
                        // Fits resizeLayout to the image's own aspect ratio, using filteredBitmap
                        // if effects exist and sourceBitmap otherwise.
                        fitPreviewRatio(filteredBitmap == null ? sourceBitmap : filteredBitmap, false, false);
                        editMode = 1;
                        return;
                    case R.id.ll_ratio_rectangle:
                        ratioMode = "rect";
                        // The background step does nothing. It only places onPostExecute after
                        // onPreExecute, which has already given resizeLayout square layout params
                        // that createRectRatioBitmap later reads.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                return null;
                            }

                            @Override
                            @SuppressLint("WrongConstant")
                            protected void onPostExecute(Void result) {
                                super.onPostExecute(result);
                                // Builds the backdrop with the clear window, then draws it at the
                                // origin of a source-sized ARGB_4444 composite.
                                ratioBitmap = createRectRatioBitmap(mainLayout.getWidth() / 3, mainLayout.getHeight() / 3);
                                compositeBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                                        Bitmap.Config.ARGB_4444);
                                new Canvas(compositeBitmap).drawBitmap(ratioBitmap, 0.0F, 0.0F, null);
                                moveImageView.setVisibility(View.VISIBLE);
                                moveImageView.setImageBitmap(filteredBitmap == null ? sourceBitmap : filteredBitmap);
                                if (ratioBitmap != null) {
                                    gestureView.setImageBitmap(ratioBitmap);
                                }
                                editMode = 1;
                            }

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                // Sets resizeLayout to a square of mainLayout's width, centered in
                                // its parent.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                        mainLayout.getWidth(), mainLayout.getWidth());
                                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                resizeLayout.setLayoutParams(params);
                                resizeLayout.invalidate();
                            }
                        }.execute();
                        return;
                    case R.id.ll_textalignment:
                        // Alignment needs a selected TextArtView; otherwise the tap only shows a
                        // toast.
                        if (!(findViewById(selectedId) instanceof TextArtView)) {
                            showToast("Text Not Selected.");
                            return;
                        }
                        // The alignment layout opens only if it is not already open. openedPanel
                        // is assigned inside the alphaAnimation call.
                        if (openedPanel != alignmentLayout) {
                            resetTextToolColors();
                            alphaanimationreverse(visiblePanel);
                            textAlignIcon.setImageResource(R.drawable.ic_format_align_center_white_24dp);
                            textAlignIcon.setColorFilter(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                            textAlignmentLabel.setTextColor(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                            alphaAnimation(openedPanel = alignmentLayout);
                            activeSubPanel = alignmentLayout;
                        }
                        return;
                    case R.id.ll_textbgcolor:
                        if (!(findViewById(selectedId) instanceof TextArtView)) {
                            showToast("Text Not Selected.");
                            return;
                        }
                        if (openedPanel != textBgColorLayout) {
                            resetTextToolColors();
                            textBgColorIcon.setColorFilter(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                            textBgColorLabel.setTextColor(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                            // Opens the color picker without changing openedPanel. The background
                            // color is applied in the a callback.
                            c.b.a.k.b_2.k(EditScreen.this).j(c.b.a.c_2.c_3.FLOWER).c(12)
                                    .i("ok", new c.b.a.k.a_2() {
                                @Override
                                public void a(DialogInterface dialog, int color, Integer[] colors) {
                                    // selectedId is checked again when the color arrives, because
                                    // the selection can change while the dialog is open.
                                    if (EditScreen.this.findViewById(selectedId) instanceof TextArtView) {
                                        ((TextArtView) EditScreen.this.findViewById(selectedId)).setTextBackground(color);
                                    }
                                }
                            }).h("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {}
                            }).b().show();
                        }
                        return;
                    case R.id.ll_textcolor:
                        if (!(findViewById(selectedId) instanceof TextArtView)) {
                            showToast(getString(R.string.textvalidation));
                            return;
                        }
                        if (openedPanel != textColorLayout) {
                            resetTextToolColors();
                            textColorIcon.setColorFilter(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                            textColorLabel.setTextColor(ContextCompat.getColor(EditScreen.this, R.color.colorTheme));
                            c.b.a.k.b_2.k(EditScreen.this).j(c.b.a.c_2.c_3.FLOWER).i("ok", new c.b.a.k.a_2() {
                                @Override
                                public void a(DialogInterface dialog, int color, Integer[] colors) {
                                    if (EditScreen.this.findViewById(selectedId) instanceof TextArtView) {
                                        ((TextArtView) EditScreen.this.findViewById(selectedId)).setTextColor(color);
                                    }
                                }
                            }).h("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {}
                            }).b().show();
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        selectionState = 0;
        touchY = 0;
        defaultOpacity = 50;
        scaleFactor = 1.0F;
    }

    /**
     * Smooths a fresh copy of sourceBitmap on a background thread while a modal ProgressDialog is
     * shown. Because it always starts from sourceBitmap, repeated seek changes do not stack on
     * each other. On success, ApplyEffectTask runs again with smoothedBitmap as the base.
     */
    private void applySkinSmoothing() {
        final ProgressDialog dialog = ProgressDialog.show(this, "Please Wait!", "Doing SOme Work", true, false);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The result is read with getBitmap before unInitSdk is called, and smoothedBitmap
                // is assigned from the worker thread.
                skinSmoother.storeBitmap(smoothSource, false);
                skinSmoother.initSdk();
                skinSmoother.startSkinSmooth(smoothLevel);
                smoothedBitmap = skinSmoother.getBitmap();
                skinSmoother.unInitSdk();
                return null;
            }

            @Override
            @SuppressLint("WrongConstant")
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A null result leaves the previous preview as it was and only shows a toast.
                if (smoothedBitmap != null) {
                    new ApplyEffectTask().execute();
                } else {
                    Toast.makeText(EditScreen.this, "Unable to Process!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The copy is made on the UI thread as a mutable ARGB_8888 bitmap, before the
                // worker thread starts.
                smoothSource = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        }.execute();
    }

    /**
     * Rounds dp times display density. For example, 24 dp at density 2.75 gives 66 px.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @SuppressLint("ResourceType")
    private Bitmap createOvalBlurBitmap(float centerX, float centerY) {
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.g(filteredBitmap == null ? sourceBitmap : filteredBitmap);
        gpuImage.setFilter(new jp.co.cyberagent.android.gpuimage.e.c_2(1.3F));
        gpuImage.e();
        Bitmap blurred = gpuImage.getBitmapWithFilterApplied();
        // ARGB_4444 keeps an alpha channel, which the CLEAR circle needs to leave real
        // transparency.
        Bitmap result = Bitmap.createBitmap(blurred.getWidth(), blurred.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAlpha(255);
        Paint clearPaint = new Paint();
        clearPaint.setColor(getResources().getColor(android.R.color.transparent));
        // In CLEAR mode, drawing sets the covered pixels to fully transparent instead of painting
        // a color.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawBitmap(blurred, 0.0F, 0.0F, paint);
        // Cut a clear circle at the touch point so the sharp image shows through
        canvas.drawCircle(touchX / widthRatio, touchY / heightRatio, ovalRadius, clearPaint);
        return result;
    }

    /**
     * Computes an anchored adaptive banner size for the full screen width in dp. For example, 1080
     * px at density 2.75 gives 392 dp.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
    }

    /**
     * Looks up every view, attaches the two shared click listeners and the grid, touch and seek
     * listeners, and starts LoadAssetsTask. It must run after setContentView, and before onCreate
     * touches moveImageView or the seek bars.
     */
    private void initViews() {
        // screenSize is a new int[2] from the constructor, so the value depends on whatever was
        // stored in its first slot before this call.
        stickerCellWidth = screenSize[0] / 3;
        assetLists = new ArrayList<>();
        chooseBackgroundButton = findViewById(R.id.choose_background_color);
        mainLayout = findViewById(R.id.main_layout);
        resizeLayout = findViewById(R.id.resize_layout);
        stickersMenu = findViewById(R.id.rl_stickers);
        instagramMenu = findViewById(R.id.rl_instagram);
        moveImageView = findViewById(R.id.iv_move_img);
        smoothMenu = findViewById(R.id.rl_smooth);
        frameMenu = findViewById(R.id.rl_frame);
        fxMenu = findViewById(R.id.rl_fx);
        textMenu = findViewById(R.id.rl_text);
        blurCircleMenu = findViewById(R.id.rl_blur_circle);
        blurRectMenu = findViewById(R.id.rl_blur_rectangle);
        textureMenu = findViewById(R.id.rl_texture);
        bottomLayout = findViewById(R.id.l_bottom_layout);
        overlaysMenu = findViewById(R.id.rl_overlays);
        addStickerLayout = findViewById(R.id.rl_add_sticker);
        stickersLayout = findViewById(R.id.layout_stickers);
        smoothLayout = findViewById(R.id.layout_smooth);
        frameLayout = findViewById(R.id.layout_frame);
        fxLayout = findViewById(R.id.layout_fx);
        overlayLayout = findViewById(R.id.layout_overlay);
        lightLayout = findViewById(R.id.layout_light);
        textLayout = findViewById(R.id.layout_text);
        blurOvalLayout = findViewById(R.id.layout_blur_oval);
        filterLayout = findViewById(R.id.layout_filter);
        ratioLayout = findViewById(R.id.layout_ratio);
        addTextButton = findViewById(R.id.ll_addtext);
        textColorButton = findViewById(R.id.ll_textcolor);
        textBgColorButton = findViewById(R.id.ll_textbgcolor);
        textAlignmentButton = findViewById(R.id.ll_textalignment);
        alignmentLayout = findViewById(R.id.ll_alignment_layout);
        filterSeekLayout = findViewById(R.id.ll_filterseek_layout);
        textBgColorLayout = findViewById(R.id.layout_textbgcolor);
        textColorLayout = findViewById(R.id.layout_textcolor);
        alignCenterButton = findViewById(R.id.ll_aligncenter);
        alignLeftButton = findViewById(R.id.ll_alignleft);
        alignRightButton = findViewById(R.id.ll_alignright);
        titleView = findViewById(R.id.tv_title);
        addTextLabel = findViewById(R.id.tv_addtext);
        ovalXsLabel = findViewById(R.id.tv_oval_xs);
        ovalSLabel = findViewById(R.id.tv_oval_s);
        ovalMLabel = findViewById(R.id.tv_oval_m);
        ovalLLabel = findViewById(R.id.tv_oval_l);
        ovalResetLabel = findViewById(R.id.tv_oval_reset);
        textColorLabel = findViewById(R.id.tv_textcolor);
        textBgColorLabel = findViewById(R.id.tv_textbgcolor);
        textAlignmentLabel = findViewById(R.id.tv_textalignment);
        gestureView = findViewById(R.id.iv_gestureView);
        originalImageView = findViewById(R.id.iv_gestureViewOriginal);
        globalGestureView = findViewById(R.id.iv_gestureViewglobal);
        backgroundImageView = findViewById(R.id.iv_set_background);
        backIcon = findViewById(R.id.iv_back);
        closeButton = findViewById(R.id.iv_close);
        doneButton = findViewById(R.id.iv_done);
        compareButton = findViewById(R.id.iv_originalImage);
        addTextIcon = findViewById(R.id.iv_addtext);
        ovalXsIcon = findViewById(R.id.iv_oval_xs);
        ovalSmallIcon = findViewById(R.id.iv_oval_s);
        ovalMediumIcon = findViewById(R.id.iv_oval_m);
        ovalLargeIcon = findViewById(R.id.iv_oval_l);
        ovalResetIcon = findViewById(R.id.iv_oval_reset);
        ovalResetLabel = findViewById(R.id.tv_oval_reset);
        cropImageView = findViewById(R.id.iv_cropview);
        textColorIcon = findViewById(R.id.iv_textcolor);
        textBgColorIcon = findViewById(R.id.iv_textbgcolor);
        textAlignIcon = findViewById(R.id.iv_textalignment);
        smoothSeekBar = findViewById(R.id.seekbar_seekbarsmooth);
        opacitySeekLayout = findViewById(R.id.seekOpacity);
        opacitySeekBar = findViewById(R.id.seekbarOpacity);
        overlaySeekLayout = findViewById(R.id.seekOverlay);
        overlaySeekBar = findViewById(R.id.seekbarOverlay);
        ovalXsLayout = findViewById(R.id.ll_oval_xs);
        ovalSLayout = findViewById(R.id.ll_oval_s);
        ovalMLayout = findViewById(R.id.ll_oval_m);
        ovalLLayout = findViewById(R.id.ll_oval_l);
        ovalResetLayout = findViewById(R.id.ll_oval_reset);
        ratioOriginalLayout = findViewById(R.id.ll_ratio_original);
        ratioInstaLayout = findViewById(R.id.ll_ratio_insta);
        ratioRectLayout = findViewById(R.id.ll_ratio_rectangle);
        ratioOriginalLayout.setOnClickListener(toolClickListener);
        ratioInstaLayout.setOnClickListener(toolClickListener);
        ratioRectLayout.setOnClickListener(toolClickListener);
        stickersMenu.setOnClickListener(menuClickListener);
        fxMenu.setOnClickListener(menuClickListener);
        textureMenu.setOnClickListener(menuClickListener);
        overlaysMenu.setOnClickListener(menuClickListener);
        smoothMenu.setOnClickListener(menuClickListener);
        textMenu.setOnClickListener(menuClickListener);
        blurCircleMenu.setOnClickListener(menuClickListener);
        instagramMenu.setOnClickListener(menuClickListener);
        blurRectMenu.setOnClickListener(menuClickListener);
        frameMenu.setOnClickListener(menuClickListener);
        addTextButton.setOnClickListener(toolClickListener);
        ovalXsLayout.setOnClickListener(toolClickListener);
        ovalResetLayout.setOnClickListener(toolClickListener);
        ovalSLayout.setOnClickListener(toolClickListener);
        ovalMLayout.setOnClickListener(toolClickListener);
        ovalLLayout.setOnClickListener(toolClickListener);
        textColorButton.setOnClickListener(toolClickListener);
        textBgColorButton.setOnClickListener(toolClickListener);
        textAlignmentButton.setOnClickListener(toolClickListener);
        alignRightButton.setOnClickListener(toolClickListener);
        alignLeftButton.setOnClickListener(toolClickListener);
        alignCenterButton.setOnClickListener(toolClickListener);
        stickerGrid = findViewById(R.id.hl_stickers);
        bgColorGrid = findViewById(R.id.hl_bg_color);
        frameGrid = findViewById(R.id.hl_frame);
        fxGrid = findViewById(R.id.hl_fx);
        fontGrid = findViewById(R.id.hl_font);
        stickerCategoryGrid = findViewById(R.id.hl_sticker_category);
        lightGrid = findViewById(R.id.hl_light);
        overlaysGrid = findViewById(R.id.hl_overlays);
        // Without a preview bitmap the activity finishes; the later null check then keeps
        // LoadAssetsTask from starting.
        if (BaseActivity.getPreviewBitmap() != null) {
            sourceBitmap = BaseActivity.getPreviewBitmap();
        } else {
            finish();
        }
        Bitmap bitmap = sourceBitmap;
        originalBitmap = bitmap;
        workingBitmap = bitmap;
        // workingBitmap and originalBitmap point to the same object as sourceBitmap until effects
        // or a null fallback change them.
        if (bitmap != null) {
            new LoadAssetsTask().execute();
        }
        // A touch on the empty preview or layout area clears the selection. Returning false does
        // not consume the event.
        resizeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                clearSelection();
                return false;
            }
        });
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                clearSelection();
                return false;
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Shows originalImageView while the button is pressed and hides it on release. Other
        // actions return false and leave visibility as it is.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("WrongConstant")
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                int visibility = View.VISIBLE;
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    visibility = View.GONE;
                }
                originalImageView.setVisibility(visibility);
                return true;
            }
        });
        // With the frame or FX panel open, Done only closes that panel; otherwise it starts
        // SaveTask.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                updateToolbar(getString(R.string.editor), false);
                // Checks which panel is showing to decide between closing it and saving.
                if (frameLayout.getVisibility() == View.VISIBLE || fxLayout.getVisibility() == View.VISIBLE) {
                    switchBottomPanel(null, activeBottomPanel, 0);
                    highlightMenu(null, activeMenu);
                } else {
                    new SaveTask().execute();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateToolbar(getString(R.string.editor), false);
                onBackPressed();
            }
        });
        // A light pick stores the index and resets opacity to step 4 (alpha 200). Position 0
        // clears lightBitmap, so applyEffects leaves out the light blend.
        lightGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lightAdapter.setSelectedPosition(position);
                lightIndex = position;
                lightProgress = 4;
                // The seek bar appears only when the flag_seek_light string resource is exactly
                // "true".
                if (position != 0) {
                    if (getString(R.string.flag_seek_light).equals("true")) {
                        opacitySeekLayout.setVisibility(View.VISIBLE);
                    } else {
                        opacitySeekLayout.setVisibility(View.INVISIBLE);
                    }
                    new ApplyEffectTask().execute();
                    return;
                }
                opacitySeekLayout.setVisibility(View.INVISIBLE);
                lightBitmap = null;
                new ApplyEffectTask().execute();
            }
        });
        // An overlay pick works like a light pick. Position 0 clears overlayBitmap, and the task
        // skips loading because overlayIndex is 0.
        overlaysGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                overlayAdapter.setSelectedPosition(position);
                overlayIndex = position;
                // A non-zero pick starts the task first and then sets the seek layout visibility
                // from the flag_seek_overlay resource.
                if (position != 0) {
                    new ApplyEffectTask().execute();
                    opacitySeekLayout.setVisibility(View.GONE);
                    if (getString(R.string.flag_seek_overlay).equals("true")) {
                        overlaySeekLayout.setVisibility(View.VISIBLE);
                    } else {
                        overlaySeekLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    overlaySeekLayout.setVisibility(View.INVISIBLE);
                    overlayBitmap = null;
                    new ApplyEffectTask().execute();
                }
            }
        });
        // Loads the sticker folder for the tapped category into stickerAdapter. selectedId holds
        // the current category, so tapping the same category again only rebinds the adapter;
        // positions beyond 8 change nothing.
        stickerCategoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stickerCategoryAdapter.setSelectedPosition(position);
                // Each case fades the sticker grid in, which also sets editMode to 2 and records
                // the grid as the active sub panel.
                switch (position) {
                    case 0:
                        if (selectedId != 0) {
                            alphaAnimation(stickerGrid);
                            selectedId = 0;
                            stickerAdapter.setFolder(getString(R.string.sticker_1));
                            stickerAdapter.setItems(Arrays.asList(sticker1Files));
                        }
                        break;
                    case 1:
                        if (selectedId != 1) {
                            alphaAnimation(stickerGrid);
                            selectedId = 1;
                            stickerAdapter.setFolder(getString(R.string.sticker_2));
                            stickerAdapter.setItems(Arrays.asList(sticker2Files));
                        }
                        break;
                    case 2:
                        if (selectedId != 2) {
                            alphaAnimation(stickerGrid);
                            selectedId = 2;
                            stickerAdapter.setFolder(getString(R.string.sticker_3));
                            stickerAdapter.setItems(Arrays.asList(sticker3Files));
                        }
                        break;
                    case 3:
                        if (selectedId != 3) {
                            alphaAnimation(stickerGrid);
                            selectedId = 3;
                            stickerAdapter.setFolder(getString(R.string.sticker_4));
                            stickerAdapter.setItems(Arrays.asList(sticker4Files));
                        }
                        break;
                    case 4:
                        if (selectedId != 4) {
                            alphaAnimation(stickerGrid);
                            selectedId = 4;
                            stickerAdapter.setFolder(getString(R.string.sticker_5));
                            stickerAdapter.setItems(Arrays.asList(sticker5Files));
                        }
                        break;
                    case 5:
                        if (selectedId != 5) {
                            alphaAnimation(stickerGrid);
                            selectedId = 5;
                            stickerAdapter.setFolder(getString(R.string.sticker_6));
                            stickerAdapter.setItems(Arrays.asList(sticker6Files));
                        }
                        break;
                    case 6:
                        if (selectedId != 6) {
                            alphaAnimation(stickerGrid);
                            selectedId = 6;
                            stickerAdapter.setFolder(getString(R.string.sticker_7));
                            stickerAdapter.setItems(Arrays.asList(sticker7Files));
                        }
                        break;
                    case 7:
                        if (selectedId != 7) {
                            alphaAnimation(stickerGrid);
                            selectedId = 7;
                            stickerAdapter.setFolder(getString(R.string.sticker_8));
                            stickerAdapter.setItems(Arrays.asList(sticker8Files));
                        }
                        break;
                    case 8:
                        if (selectedId != 8) {
                            alphaAnimation(stickerGrid);
                            selectedId = 8;
                            stickerAdapter.setFolder(getString(R.string.sticker_9));
                            stickerAdapter.setItems(Arrays.asList(sticker9Files));
                        }
                        break;
                    default:
                        break;
                }
                // The adapter is set again on every tap, so the grid redraws with the new folder
                // and items.
                stickerGrid.setAdapter(stickerAdapter);
                if (stickerGrid.getVisibility() == View.VISIBLE) {
                    activeSubPanel = stickerGrid;
                    editMode = 2;
                }
            }
        });
        // Applies the tapped font to the selected TextArtView, or adds a new text art in that font
        // when no text is selected.
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (findViewById(selectedId) instanceof TextArtView) {
                    ((TextArtView) findViewById(selectedId)).setFontFromAssets(fontFiles[position]);
                    return;
                }
                addTextArt(ArtEntities.createTextArt(fontFiles[position]));
            }
        });
        // Adds the tapped sticker as a new ClipArtView and fades the grid out again.
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addClipArt(ArtEntities.createClipArt("assets://" + stickerAdapter.getFolder() + "/"
                        + stickerAdapter.getItems().get(position)));
                alphaanimationreverse(stickerGrid);
            }
        });
        // Stores the frame index. Position 0 clears frameBitmap, which makes applyEffects return
        // the filtered image without a frame.
        frameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                frameIndex = position;
                frameAdapter.setSelectedPosition(position);
                if (position != 0) {
                    new ApplyEffectTask().execute();
                    return;
                }
                frameBitmap = null;
                new ApplyEffectTask().execute();
            }
        });
        // Stores the FX index. Position 0 clears fxFilterGroup, and the task reloads a config only
        // for other positions.
        fxGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fxIndex = position;
                fxAdapter.setSelectedPosition(position);
                if (position != 0) {
                    new ApplyEffectTask().execute();
                    return;
                }
                fxFilterGroup = null;
                new ApplyEffectTask().execute();
            }
        });
        // Starts smoothing only for user changes. seekFromUser is recorded in onSeeking and
        // cleared here, so one user change leads to one run of setSmoothLevel.
        smoothSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void a(IndicatorSeekBar seekBar) {}

            @Override
            public void b(IndicatorSeekBar seekBar) {
                if (seekFromUser) {
                    seekFromUser = false;
                    setSmoothLevel(seekBar.getProgress());
                }
            }

            @Override
            public void onSeeking(SeekParams params) {
                seekFromUser = params.fromUser;
            }
        });
    }

    /**
     * Adds a sticker view on top of addStickerLayout, using the current imageBounds and the next
     * id. Removing it detaches it from its parent; tapping it brings it to the front and clears
     * the selection.
     */
    public void addClipArt(ArtEntities.ClipArtEntity entity) {
        final ClipArtView clipArtView = new ClipArtView(this, imageBounds);
        clipArtView.setClipArtEntity(entity);
        // Pre-increment keeps sticker ids unique alongside text ids, which come from the same
        // counter.
        clipArtView.setId(++artIdCounter);
        addStickerLayout.addView(clipArtView);
        clipArtView.setOnClipArtListner(new ClipArtView.OnClipArtListener() {
            @Override
            public void onRemove(View view) {
                ((ViewGroup) view.getParent()).removeView(view);
            }

            @Override
            public void onEdit(String text, View view) {}
        });
        clipArtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipArtView.bringToFront();
                clearSelection();
            }
        });
    }

    /**
     * Adds a fully opaque text view, gives it the next id and selects it through selectedId, so
     * the text color, background and alignment tools act on it straight away.
     */
    public void addTextArt(ArtEntities.TextArtEntity entity) {
        clearSelection();
        (activeTextView = new TextArtView(this, imageBounds)).setTextArtEntity(entity);
        activeTextView.setTextAlpha(1.0F);
        // The id comes from the same counter as sticker ids, so findViewById(selectedId) finds
        // exactly this view.
        int id = ++artIdCounter;
        activeTextView.setId(id);
        addStickerLayout.addView(activeTextView);
        addStickerLayout.setAlpha(1.0F);
        activeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelection();
                selectedId = view.getId();
            }
        });
        // artIdCounter still equals the id just given, so the new text becomes the selection.
        selectedId = artIdCounter;
    }

    /**
     * Creates a Google Mobile Ads banner with the adaptive size and the id from AdManager, and
     * adds it to bannerContainer.
     */
    public void loadAdmobBanner() {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(adManager.getAdId(AdManager.ADMOB_BANNER_ID));
        adView.loadAd(new AdRequest.Builder().build());
        bannerContainer.addView(adView);
    }

    /**
     * Adds a Facebook Audience Network banner at 50 dp height to bannerContainer and then loads
     * it.
     */
    public void loadFacebookBanner() {
        AdView view = new AdView(this, adManager.getAdId(AdManager.FB_BANNER_ID), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(view);
        view.loadAd();
    }

    /**
     * Builds a filter group from the light blend (x), the overlay blend (i) and the FX group, in
     * that order, and runs it over smoothedBitmap or base. The layer fields are read rather than
     * the light and overlay parameters. If frameBitmap is set, the frame is drawn over the result
     * on a new canvas the size of workingBitmap, or of sourceBitmap when workingBitmap is null.
     */
    public Bitmap applyEffects(Bitmap light, Bitmap overlay, m fxFilter, Bitmap base) {
        // A fresh group on each call keeps earlier picks from piling up; only the layers set now
        // are included.
        m group = new m();
        if (lightBitmap != null) {
            i0 blend = new x();
            blend.y(lightBitmap);
            group.w(blend);
        }
        if (overlayBitmap != null) {
            i0 blend = new i();
            blend.y(overlayBitmap);
            group.w(blend);
        }
        if (fxFilter != null) {
            group.w(fxFilter);
        }
        GPUImage gpuImage = new GPUImage(this);
        // Records the group as the current filter before it runs.
        activeFilter = group;
        gpuImage.g(base);
        // smoothedBitmap, once set, replaces base as the image handed to GPUImage.
        if (smoothedBitmap != null) {
            gpuImage.g(smoothedBitmap);
        } else {
            gpuImage.g(base);
        }
        // The group is set as the filter only when y() is non-empty, so with no layers chosen
        // GPUImage runs without this group.
        if (group.y().size() > 0) {
            gpuImage.setFilter(group);
        }
        gpuImage.e();
        Bitmap filtered = gpuImage.getBitmapWithFilterApplied();
        // With no frame, the filtered bitmap is returned as is.
        if (frameBitmap == null) {
            return filtered;
        }
        int width;
        Bitmap reference;
        if (workingBitmap == null) {
            width = sourceBitmap.getWidth();
            reference = sourceBitmap;
        } else {
            width = workingBitmap.getWidth();
            reference = workingBitmap;
        }
        // The frame is drawn on top of the filtered image at the origin; both were scaled to the
        // source size earlier.
        Bitmap framed = Bitmap.createBitmap(width, reference.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(framed);
        canvas.drawBitmap(filtered, 0.0F, 0.0F, null);
        canvas.drawBitmap(frameBitmap, 0.0F, 0.0F, null);
        return framed;
    }

    /**
     * Closes any open sub panel first, then slides the previous panel down and the new one up, and
     * stores the given state in editMode. Passing null as the panel together with state 0 closes
     * everything.
     */
    @SuppressLint("WrongConstant")
    public void switchBottomPanel(View panel, View previous, int state) {
        // A sub panel at depth 2 is faded out before the bottom panel changes, so it does not stay
        // on screen above a hidden panel.
        if (editMode == 2) {
            switchSubPanel(null, activeSubPanel, 1);
        }
        editMode = state;
        if (previous != null) {
            // The view is set to GONE right after its slide-down animation starts.
            previous.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomdown));
            previous.setVisibility(View.GONE);
        }
        activeBottomPanel = panel;
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
            panel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomup));
        }
    }

    /**
     * Fades previous out and panel in, and records panel as both the active and the opened sub
     * panel. The state given here is applied before the fade calls, which set editMode themselves.
     */
    public void switchSubPanel(View panel, View previous, int state) {
        editMode = state;
        if (previous != null) {
            alphaanimationreverse(previous);
        }
        activeSubPanel = panel;
        openedPanel = panel;
        if (panel != null) {
            alphaAnimation(panel);
        }
    }

    /**
     * Draws the current image and then the layer with the clear circle into compositeBitmap, and
     * shows the result. It is called on gestureView touches and again after every effect rebuild
     * while ovalApplied is true.
     */
    public void applyOvalBlur() {
        ovalBlurBitmap = createOvalBlurBitmap(touchX, touchY);
        // The composite has sourceBitmap's size, while the oval layer has filteredBitmap's size;
        // both come from the same source-sized pipeline.
        compositeBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(compositeBitmap);
        canvas.drawBitmap(filteredBitmap == null ? sourceBitmap : filteredBitmap, 0.0F, 0.0F, null);
        canvas.drawBitmap(ovalBlurBitmap, 0.0F, 0.0F, null);
        showPreview(compositeBitmap, true);
        ovalApplied = Boolean.TRUE;
    }

    /**
     * Fades a view in over 500 ms. It also sets editMode to 2 and makes the view the active sub
     * panel, so every caller enters sub-panel depth.
     */
    @SuppressLint("WrongConstant")
    public void alphaAnimation(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            AnimationSet set = new AnimationSet(true);
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(500L);
            set.addAnimation(animation);
            view.startAnimation(set);
            activeSubPanel = view;
            editMode = 2;
        }
    }

    /**
     * Fades a view out over 500 ms. The view is set to GONE at once while the animation still
     * plays, editMode drops to 1 and openedPanel is cleared.
     */
    @SuppressLint("WrongConstant")
    public void alphaanimationreverse(View view) {
        if (view != null) {
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(500L);
            view.startAnimation(animation);
            view.setVisibility(View.GONE);
            editMode = 1;
            openedPanel = null;
        }
    }

    /**
     * Runs lightBitmap through a w filter whose value depends on level: steps 1 to 6 pass 0.2,
     * 0.4, 0.6, 0.8, 0.9 and 1.0 to w. Any other level leaves the group empty.
     */
    public Bitmap applyLightOpacity(int level) {
        m group = new m();
        w opacityFilter = new w();
        // For example, level 3 passes 0.6F to w before the filter is added to the group.
        switch (level) {
            case 1:
                opacityFilter.w(0.2F);
                group.w(opacityFilter);
                break;
            case 2:
                opacityFilter.w(0.4F);
                group.w(opacityFilter);
                break;
            case 3:
                opacityFilter.w(0.6F);
                group.w(opacityFilter);
                break;
            case 4:
                opacityFilter.w(0.8F);
                group.w(opacityFilter);
                break;
            case 5:
                opacityFilter.w(0.9F);
                group.w(opacityFilter);
                break;
            case 6:
                opacityFilter.w(1.0F);
                group.w(opacityFilter);
                break;
            default:
                break;
        }
        // The level result comes from lightBitmap as it is now. ApplyEffectTask later loads the
        // light asset again when lightIndex is not 0 and sets its alpha from lightProgress.
        GPUImage gpuImage = new GPUImage(this);
        activeFilter = group;
        gpuImage.g(lightBitmap);
        gpuImage.setFilter(activeFilter);
        gpuImage.e();
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Runs overlayBitmap through a g filter whose w value comes from level: steps 1 to 6 pass 0,
     * 20, 40, 60, 80 and 100. Other levels keep the constructor value 0.
     */
    public Bitmap applyOverlayLevel(int level) {
        jp.co.cyberagent.android.gpuimage.e.g levelFilter = new jp.co.cyberagent.android.gpuimage.e.g(0.0F);
        switch (level) {
            case 1:
                levelFilter.w(0.0F);
                break;
            case 2:
                levelFilter.w(20.0F);
                break;
            case 3:
                levelFilter.w(40.0F);
                break;
            case 4:
                levelFilter.w(60.0F);
                break;
            case 5:
                levelFilter.w(80.0F);
                break;
            case 6:
                levelFilter.w(100.0F);
                break;
            default:
                break;
        }
        GPUImage gpuImage = new GPUImage(this);
        activeFilter = levelFilter;
        gpuImage.g(overlayBitmap);
        gpuImage.setFilter(activeFilter);
        gpuImage.e();
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Hides the sticker grid, sets selectedId to -1 and hides the frame of every sticker and text
     * child. Both menu listeners call it first, so they always start with no selection.
     */
    @SuppressLint("WrongConstant")
    public void clearSelection() {
        stickerGrid.setVisibility(View.GONE);
        selectedId = -1;
        // Only ClipArtView and TextArtView children are touched; any other child is skipped.
        int childCount = addStickerLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = addStickerLayout.getChildAt(index);
            if (child instanceof ClipArtView) {
                ((ClipArtView) child).hideFrame();
            } else if (child instanceof TextArtView) {
                ((TextArtView) child).hideFrame();
            }
        }
    }

    /**
     * Shows a centered custom toast on the UI thread, so it can be called from any thread.
     */
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            @SuppressLint("WrongConstant")
            public void run() {
                // The previous toast is cancelled first, so quick messages replace each other
                // instead of queueing.
                if (toast != null) {
                    toast.cancel();
                }
                View view = getLayoutInflater().inflate(R.layout.layout_toast, null);
                ((TextView) view.findViewById(R.id.texttoast)).setText(message);
                toast = new Toast(getApplicationContext());
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * Builds the blurred backdrop for rect mode. A square center crop of the blurred source is
     * scaled to resizeLayout, with a transparent window inset by one eighth of backgroundImageView
     * on each side and a 2 px white border. It also places and scales
     * moveImageView by source shape: a square sits at the window corner, landscape gets 1.5x and
     * portrait gets 2x.
     */
    @SuppressLint("ResourceType")
    public Bitmap createRectRatioBitmap(float width, float height) {
        // Runs the n filter at 5.0 over sourceBitmap to get the backdrop image.
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.g(sourceBitmap);
        gpuImage.setFilter(new n(5.0F));
        gpuImage.e();
        Bitmap blurred = gpuImage.getBitmapWithFilterApplied();
        // Center-crop the blurred image to a square, then scale it to the resize layout
        Bitmap scaled = Bitmap.createScaledBitmap(blurred.getWidth() >= blurred.getHeight()
                ? Bitmap.createBitmap(blurred, blurred.getWidth() / 2 - blurred.getHeight() / 2, 0, blurred.getHeight(),
                blurred.getHeight())
                : Bitmap.createBitmap(blurred, 0, blurred.getHeight() / 2 - blurred.getWidth() / 2, blurred.getWidth(),
                blurred.getWidth()), resizeLayout.getWidth(), resizeLayout.getHeight(), false);
        // Draws onto an ARGB_4444 bitmap so the window cut below can be transparent.
        Bitmap result = Bitmap.createBitmap(resizeLayout.getWidth(), resizeLayout.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAlpha(255);
        Paint clearPaint = new Paint();
        clearPaint.setColor(getResources().getColor(android.R.color.transparent));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawBitmap(scaled, 0.0F, 0.0F, paint);
        new Rect();
        // The window insets come from backgroundImageView, not from resizeLayout. Integer division
        // runs first: with a 1000 px view the window spans 125 to 875.
        float left = backgroundImageView.getWidth() / 8;
        float top = backgroundImageView.getHeight() / 8;
        float right = backgroundImageView.getWidth() - backgroundImageView.getWidth() / 8;
        float bottom = backgroundImageView.getHeight() - backgroundImageView.getHeight() / 8;
        // CLEAR makes the window fully transparent; the white stroke is then drawn on the same
        // rectangle.
        canvas.drawRect(left, top, right, bottom, clearPaint);
        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0F);
        borderPaint.setColor(Color.WHITE);
        canvas.drawRect(left, top, right, bottom, borderPaint);
        // A square source is placed at the window's top-left corner. A landscape source starts at
        // gestureView's left edge, at the window's top, and is scaled 1.5 times.
        if (sourceBitmap.getWidth() == sourceBitmap.getHeight()) {
            moveImageView.setX(gestureView.getX() + left);
            moveImageView.setY(gestureView.getTop() + top);
        } else if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
            moveImageView.setX(gestureView.getX());
            moveImageView.setY(gestureView.getTop() + top);
            moveImageView.setScaleY(1.5F);
            moveImageView.setScaleX(1.5F);
        } else {
            // Portrait is the only case left here; the image is placed at the window's left edge
            // and gestureView's top and scaled 2 times.
            if (sourceBitmap.getWidth() >= sourceBitmap.getHeight()) {
                return result;
            }
            moveImageView.setX(gestureView.getX() + left);
            moveImageView.setY(gestureView.getY());
            moveImageView.setScaleX(2.0F);
            moveImageView.setScaleY(2.0F);
        }
        moveImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return result;
    }

    /**
     * Returns the first visible sub panel in a fixed order: fonts, text color, alignment, light
     * grid, overlay grid, filter seek bar. If several are visible, the earlier one in that order
     * wins; null means none is visible.
     */
    @SuppressLint("WrongConstant")
    public View getVisibleSubPanel() {
        if (fontGrid.getVisibility() == View.VISIBLE) {
            return fontGrid;
        }
        if (textColorLayout.getVisibility() == View.VISIBLE) {
            return textColorLayout;
        }
        if (alignmentLayout.getVisibility() == View.VISIBLE) {
            return alignmentLayout;
        }
        if (lightGrid.getVisibility() == View.VISIBLE) {
            return lightGrid;
        }
        if (overlaysGrid.getVisibility() == View.VISIBLE) {
            return overlaysGrid;
        }
        if (filterSeekLayout.getVisibility() == View.VISIBLE) {
            return filterSeekLayout;
        }
        return null;
    }

    /**
     * Draws bitmap onto a new transparent ARGB_8888 canvas with the given paint alpha. For
     * example, alpha 170 keeps about 67% opacity (170 / 255).
     */
    public Bitmap setBitmapAlpha(Bitmap bitmap, int alpha) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        return result;
    }

    /**
     * Stores the level and starts a full smoothing pass. Each call creates its own dialog and
     * task.
     */
    public void setSmoothLevel(float level) {
        this.smoothLevel = level;
        applySkinSmoothing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 24) {
            intent.getData();
        }
    }

    /**
     * Steps back one depth level. At 0 it asks before finishing; at 1 it closes the bottom panel
     * and restores the editor title; at 2 it fades out the sub panel, resets the text tool colors
     * and clears the selection.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // editMode decides the depth level; see the field comment for the meaning of each value.
        int state = editMode;
        if (state == 0) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.alert))
                    .setMessage(getString(R.string.discardchanges))
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            }).create().show();
        } else if (state == 1) {
            if (frameLayout.getVisibility() != View.VISIBLE) {
                fxLayout.getVisibility();
            }
            updateToolbar(getString(R.string.editor), false);
            highlightMenu(null, activeMenu);
            switchBottomPanel(null, activeBottomPanel, 0);
        } else if (state == 2) {
            // alphaanimationreverse sets editMode to 1, so the next back press closes the bottom
            // panel.
            alphaanimationreverse(activeSubPanel);
            resetTextToolColors();
            clearSelection();
            activeSubPanel = null;
        }
    }

    /**
     * Sets up a full-screen layout without a title, loads one banner, initializes the image
     * loader, wires the views, and then removes menus that are switched off by resource flags or
     * that need native smoothing support.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editor);
        adManager = new AdManager(this);
        bannerContainer = findViewById(R.id.banner_container);
        // Ads status 0 loads an AdMob banner and 1 a Facebook banner; any other value shows no
        // banner.
        if (adManager.getAdsStatus() == 0) {
            loadAdmobBanner();
        } else if (adManager.getAdsStatus() == 1) {
            loadFacebookBanner();
        }
        (highlightPaint = new Paint()).setAlpha(190);
        (shadowPaint = new Paint()).setAlpha(120);
        // The image loader is initialized before initViews, because the tasks it starts load
        // assets through imageLoader.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // initViews assigns the view fields that the lines below rely on.
        initViews();
        moveImageView.setImageBitmap(sourceBitmap);
        // When the user releases, the opacity seek bar stores the step, recomputes lightBitmap and
        // reruns the effects.
        opacitySeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void a(IndicatorSeekBar seekBar) {}

            @Override
            public void b(IndicatorSeekBar seekBar) {
                if (seekFromUser) {
                    lightProgress = seekBar.getProgress();
                    lightBitmap = applyLightOpacity(seekBar.getProgress());
                    new ApplyEffectTask().execute();
                }
            }

            @Override
            public void onSeeking(SeekParams params) {
                seekFromUser = params.fromUser;
            }
        });
        // The overlay seek bar works the same way for overlayProgress and overlayBitmap.
        overlaySeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void a(IndicatorSeekBar seekBar) {}

            @Override
            public void b(IndicatorSeekBar seekBar) {
                if (seekFromUser) {
                    overlayProgress = seekBar.getProgress();
                    overlayBitmap = applyOverlayLevel(seekBar.getProgress());
                    new ApplyEffectTask().execute();
                }
            }

            @Override
            public void onSeeking(SeekParams params) {
                seekFromUser = params.fromUser;
            }
        });
        // Passes every event to MultiTouchListener, which handles dragging and pinching of the
        // movable rect-mode image.
        moveImageView.setOnTouchListener(new MultiTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    event.getAction();
                }
                return super.onTouch(view, event);
            }
        });
        // Handles taps on the main preview. Any touch resets the text tools and the selection, and
        // returns false so the event is not consumed.
        gestureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_DOWN while oval touches are on places the blur. The point is in view
                // pixels and is converted in createOvalBlurBitmap.
                if (event.getAction() == MotionEvent.ACTION_DOWN && ovalTouchEnabled) {
                    gestureView.getLocationOnScreen(new int[2]);
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                    applyOvalBlur();
                }
                resetTextToolColors();
                clearSelection();
                activeSubPanel = null;
                return false;
            }
        });
        // Each menu is removed unless its flag string resource is exactly "true".
        if (!getString(R.string.flag_menu_texture).equals("true")) {
            bottomLayout.removeView(textureMenu);
        }
        if (!getString(R.string.flag_menu_overlay).equals("true")) {
            bottomLayout.removeView(overlaysMenu);
        }
        if (!getString(R.string.flag_insta).equals("true")) {
            bottomLayout.removeView(instagramMenu);
        }
        if (!getString(R.string.flag_smooth).equals("true")) {
            bottomLayout.removeView(smoothMenu);
        }
        if (!getString(R.string.flag_menu_frame).equals("true")) {
            bottomLayout.removeView(frameMenu);
        }
        if (!getString(R.string.flag_menu_blur_oval).equals("true")) {
            bottomLayout.removeView(blurCircleMenu);
        }
        if (!getString(R.string.flag_menu_blur_rect).equals("true")) {
            bottomLayout.removeView(blurRectMenu);
        }
        // getInstance throws UnsatisfiedLinkError when its native library cannot load; the smooth
        // menu is then removed and skinSmoother stays null.
        try {
            skinSmoother = AmniXSkinSmooth.getInstance();
        } catch (UnsatisfiedLinkError e) {
            bottomLayout.removeView(smoothMenu);
        }
    }

    /**
     * Dismisses a progress dialog that is still showing as the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressDialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Puts the four text tool icons back to their default images and all icons and labels back to
     * light gray, so no text tool appears active.
     */
    public void resetTextToolColors() {
        addTextIcon.setImageResource(R.drawable.ic_format_color_text_black_24dp);
        textColorIcon.setImageResource(R.drawable.ic_border_color_black_24dp);
        textBgColorIcon.setImageResource(R.drawable.ic_format_color_fill_black_24dp);
        textAlignIcon.setImageResource(R.drawable.ic_format_align_center_white_24dp);
        addTextIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorlightGray));
        textColorIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorlightGray));
        textBgColorIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorlightGray));
        textAlignIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorlightGray));
        addTextLabel.setTextColor(ContextCompat.getColor(this, R.color.colorlightGray));
        textColorLabel.setTextColor(ContextCompat.getColor(this, R.color.colorlightGray));
        textBgColorLabel.setTextColor(ContextCompat.getColor(this, R.color.colorlightGray));
        textAlignmentLabel.setTextColor(ContextCompat.getColor(this, R.color.colorlightGray));
    }

    /**
     * Sets the five oval tool icons and labels to light gray. The size and reset cases call it
     * before tinting the chosen tool with the theme color.
     */
    public void resetOvalToolColors() {
        ovalXsIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorlightGray));
        ovalSmallIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorlightGray));
        ovalMediumIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorlightGray));
        ovalLargeIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorlightGray));
        ovalResetIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorlightGray));
        ovalXsLabel.setTextColor(ContextCompat.getColor(this, R.color.colorlightGray));
        ovalSLabel.setTextColor(ContextCompat.getColor(this, R.color.colorlightGray));
        ovalMLabel.setTextColor(ContextCompat.getColor(this, R.color.colorlightGray));
        ovalLLabel.setTextColor(ContextCompat.getColor(this, R.color.colorlightGray));
        ovalResetLabel.setTextColor(ContextCompat.getColor(this, R.color.colorlightGray));
    }

    /**
     * Restores the previous menu to a 24 dp white icon in a 65 dp wide transparent cell, and
     * enlarges the selected menu's icon to 32 dp in the accent color in a 60 dp cell. It expects
     * each menu to be a ViewGroup whose first child is a ViewGroup with an ImageView as its first
     * child.
     */
    @SuppressLint("ResourceType")
    public void highlightMenu(View selectedMenu, View previousMenu) {
        // Passing null as previousMenu skips the restore step, and passing null as selectedMenu
        // clears activeMenu.
        if (previousMenu != null) {
            ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) previousMenu).getChildAt(0)).getChildAt(0);
            icon.setColorFilter(ContextCompat.getColor(this, R.color.white));
            ViewGroup.LayoutParams iconParams = icon.getLayoutParams();
            iconParams.width = dpToPx(24, this);
            iconParams.height = dpToPx(24, this);
            icon.setLayoutParams(iconParams);
            ViewGroup.LayoutParams menuParams = previousMenu.getLayoutParams();
            menuParams.width = dpToPx(65, this);
            previousMenu.setLayoutParams(menuParams);
            previousMenu.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        // activeMenu is updated before the null check, so closing a panel leaves it null and the
        // next menu tap counts as opening.
        this.activeMenu = selectedMenu;
        if (selectedMenu != null) {
            this.activeMenu = selectedMenu;
            ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) selectedMenu).getChildAt(0)).getChildAt(0);
            icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
            ViewGroup.LayoutParams iconParams = icon.getLayoutParams();
            iconParams.width = dpToPx(32, this);
            iconParams.height = dpToPx(32, this);
            icon.setLayoutParams(iconParams);
            ViewGroup.LayoutParams menuParams = selectedMenu.getLayoutParams();
            menuParams.width = dpToPx(60, this);
            selectedMenu.setLayoutParams(menuParams);
        }
    }

    /**
     * Fits bitmap inside mainLayout while keeping its aspect ratio, and stores the size in
     * previewWidth and previewHeight. A null bitmap leaves them as they were.
     */
    public void computePreviewSize(Bitmap bitmap) {
        if (bitmap != null) {
            // If the layout is relatively wider than the image, height is the limit. For example,
            // layout 1080x1600 (0.675) and bitmap 2000x1000 (2.0) give width 1080 and height 1080
            // * 1000 / 2000 = 540.
            if (mainLayout.getWidth() * 1.0F / mainLayout.getHeight() > bitmap.getWidth() * 1.0F / bitmap.getHeight()) {
                previewWidth = (previewHeight = mainLayout.getHeight()) * bitmap.getWidth() / bitmap.getHeight();
            } else {
                previewHeight = (previewWidth = mainLayout.getWidth()) * bitmap.getHeight() / bitmap.getWidth();
            }
            new RelativeLayout.LayoutParams(previewWidth, previewHeight).addRule(RelativeLayout.CENTER_IN_PARENT,
                    RelativeLayout.TRUE);
        }
    }

    /**
     * Shows bitmap, or sourceBitmap when bitmap is null; in that case workingBitmap is also reset
     * to sourceBitmap. A bitmap with zero width or height is not shown.
     */
    public void showPreview(Bitmap bitmap, boolean refresh) {
        if (bitmap == null) {
            bitmap = sourceBitmap;
            workingBitmap = bitmap;
        }
        // In "rect" mode the image goes to the movable view inside the window; in every other mode
        // it goes to gestureView.
        if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            (ratioMode != "rect" ? gestureView : moveImageView).setImageBitmap(bitmap);
        }
    }

    /**
     * Same as showPreview, except that the bitmap always goes to gestureView, whatever the ratio
     * mode.
     */
    public void showGesturePreview(Bitmap bitmap, boolean refresh) {
        if (bitmap == null) {
            bitmap = sourceBitmap;
            workingBitmap = bitmap;
        }
        if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            gestureView.setImageBitmap(bitmap);
        }
    }

    /**
     * Sizes resizeLayout, either as a square of mainLayout's width or fitted to bitmap's aspect
     * ratio, then shows the preview, optionally sets the compare image, and rebuilds imageBounds.
     * A null bitmap in non-square mode stops before any change.
     */
    public void fitPreviewLayout(final Bitmap bitmap, final boolean square, final boolean skipPreview,
                                 final boolean setOriginal) {
        // Posting runs the resize later on the UI thread, after pending layout, so mainLayout
        // reports its real size instead of 0.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params;
                squareMode = square;
                // In square mode previewHeight is also mainLayout's width. For example, a 1080 px
                // wide layout gives a 1080x1080 preview.
                if (square) {
                    previewWidth = mainLayout.getWidth();
                    previewHeight = mainLayout.getWidth();
                    params = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
                } else {
                    if (bitmap == null) {
                        return;
                    }
                    // Same aspect fit as computePreviewSize; integer division rounds the derived
                    // side down.
                    if (mainLayout.getWidth() * 1.0F / mainLayout.getHeight()
                            > bitmap.getWidth() * 1.0F / bitmap.getHeight()) {
                        previewHeight = mainLayout.getHeight();
                        previewWidth = previewHeight * bitmap.getWidth() / bitmap.getHeight();
                    } else {
                        previewWidth = mainLayout.getWidth();
                        previewHeight = previewWidth * bitmap.getHeight() / bitmap.getWidth();
                    }
                    params = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
                }
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                resizeLayout.setLayoutParams(params);
                resizeLayout.invalidate();
                if (!skipPreview) {
                    showPreview(bitmap, true);
                }
                if (setOriginal) {
                    originalImageView.setImageBitmap(bitmap);
                }
                // Rebuilt after every resize, so stickers and text added later are bounded by the
                // new preview size.
                imageBounds = ImageBounds.create(EditScreen.this, new int[]{mainLayout.getWidth(), mainLayout.getHeight()},
                        new int[]{previewWidth, previewHeight});
            }
        });
    }

    /**
     * Lays out the preview for a ratio mode. In insta mode gestureView itself becomes a centered
     * square of two thirds of mainLayout's width; otherwise resizeLayout is sized as in
     * fitPreviewLayout. Afterwards gestureView shows the bitmap and imageBounds is rebuilt.
     */
    public void fitPreviewRatio(final Bitmap bitmap, final boolean square, final boolean insta) {
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                squareMode = square;
                // For example, a 1080 px wide layout makes gestureView 720x720.
                if (insta) {
                    previewWidth = mainLayout.getWidth() * 2 / 3;
                    previewHeight = mainLayout.getWidth() * 2 / 3;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    gestureView.setLayoutParams(params);
                    gestureView.invalidate();
                } else {
                    RelativeLayout.LayoutParams params;
                    if (square) {
                        previewWidth = mainLayout.getWidth();
                        previewHeight = mainLayout.getWidth();
                        params = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    } else {
                        if (bitmap == null) {
                            return;
                        }
                        if (mainLayout.getWidth() * 1.0F / mainLayout.getHeight()
                                > bitmap.getWidth() * 1.0F / bitmap.getHeight()) {
                            previewHeight = mainLayout.getHeight();
                            previewWidth = previewHeight * bitmap.getWidth() / bitmap.getHeight();
                        } else {
                            previewWidth = mainLayout.getWidth();
                            previewHeight = previewWidth * bitmap.getHeight() / bitmap.getWidth();
                        }
                        params = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
                    }
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    resizeLayout.setLayoutParams(params);
                    resizeLayout.invalidate();
                }
                // The image always goes to gestureView here, regardless of ratioMode.
                showGesturePreview(bitmap, true);
                imageBounds = ImageBounds.create(EditScreen.this, new int[]{mainLayout.getWidth(), mainLayout.getHeight()},
                        new int[]{previewWidth, previewHeight});
            }
        });
    }

    /**
     * Sets the title and shows the close icon when showClose is true, or the back icon otherwise;
     * the other icon is set to GONE.
     */
    @SuppressLint("WrongConstant")
    public void updateToolbar(String title, boolean showClose) {
        titleView.setText(title);
        ImageView view;
        if (showClose) {
            backIcon.setVisibility(View.GONE);
            view = closeButton;
        } else {
            closeButton.setVisibility(View.GONE);
            view = backIcon;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the selection frames, captures resizeLayout on a worker thread and saves it through
     * imageSaver. It then shows an interstitial ad and opens SaveScreen once the ad is closed.
     */
    private class SaveTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // The whole resizeLayout is captured, including stickers and text, so whatever is
            // visible in it ends up in the saved image.
            ImageSaver saver = imageSaver;
            saver.saveBitmap(saver.captureView(resizeLayout));
            return null;
        }

        /**
         * SaveScreen opens only from the ad-closed callback, and only if the progress dialog was
         * still showing at this point.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                // Ads status 0 uses the Google interstitial; any other status uses the Facebook
                // one.
                if (adManager.getAdsStatus() == 0) {
                    InterstitialAdManager.getInstance().showInterstitial(EditScreen.this, new InterstitialAdManager.GoogleAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(EditScreen.this, SaveScreen.class));
                        }
                    });
                } else {
                    FbInterstitialManager.getInstance().showInterstitial(EditScreen.this, new FbInterstitialManager.FacebookAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(EditScreen.this, SaveScreen.class));
                        }
                    });
                }
            }
        }

        /**
         * When the task is cancelled, the dialog is dismissed and the "saved" string is shown as a
         * toast.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            showToast(getString(R.string.saved));
        }

        /**
         * clearSelection runs on the UI thread before capture, so the selection frames are hidden
         * in the saved image.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(EditScreen.this,
                    getString(R.string.pleasewait) + "...",
                    getString(R.string.savingimage) + "...");
            clearSelection();
        }
    }

    /**
     * Rebuilds the preview from the stored picks. onPreExecute loads and scales the light, overlay
     * and frame assets and the FX config for non-zero indices; onPostExecute runs applyEffects,
     * stores filteredBitmap, draws the oval blur again when it is applied, and shows the result.
     * Both steps run on the UI thread.
     */
    private class ApplyEffectTask extends AsyncTask<Void, Void, Void> {
        Bitmap baseSnapshot;

        @Override
        protected Void doInBackground(Void... params) {
            baseSnapshot = workingBitmap;
            return null;
        }

        /**
         * Picks the base in order: smoothedBitmap, then workingBitmap, then sourceBitmap.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Bitmap base = smoothedBitmap;
            Bitmap processed;
            // The assignment inside the condition falls back to workingBitmap when there is no
            // smoothed result; only if that is also null does sourceBitmap become the base.
            if (base == null && (base = workingBitmap) == null) {
                processed = applyEffects(lightBitmap, overlayBitmap, fxFilterGroup, sourceBitmap);
            } else {
                processed = applyEffects(lightBitmap, overlayBitmap, fxFilterGroup, base);
            }
            filteredBitmap = processed;
            // The oval is drawn again on the new filteredBitmap so the blur follows filter
            // changes.
            if (ovalApplied) {
                applyOvalBlur();
            }
            // Shows the oval composite while ovalApplied is true, and the plain filtered image
            // otherwise.
            showPreview(ovalApplied ? compositeBitmap : filteredBitmap, true);
            ProgressDialog dialog = progressDialog;
            if (dialog != null && dialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Runs on the UI thread before the background step: it makes sure sourceBitmap exists,
         * opens the progress dialog, and loads assets synchronously.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // sourceBitmap has to be set first, because every asset below is scaled to its size.
            if (sourceBitmap == null) {
                sourceBitmap = BaseActivity.getPreviewBitmap();
            }
            // The dialog is stored in progressDialog, so onPostExecute and onDestroy can dismiss
            // it.
            progressDialog = ProgressDialog.show(EditScreen.this, "", "Applying Effect...");
            // The light asset is loaded again from lightFiles on every run and stretched to the
            // source size, without filtering, before any opacity step is applied.
            if (lightIndex != 0) {
                lightBitmap = imageLoader.loadImageSync("assets://" + getString(R.string.lightimgpath) + "/" + lightFiles[lightIndex]);
                if (lightBitmap != null) {
                    lightBitmap = Bitmap.createScaledBitmap(lightBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                            false);
                }
                // Opacity steps 1 to 6 map to alpha 20, 100, 170, 200, 225 and 255; with step 0
                // the loaded alpha is kept. For example, the default step 4 gives 200, about 78%
                // opacity.
                if (lightProgress != 0 && lightBitmap != null) {
                    switch (lightProgress) {
                        case 1:
                            lightBitmap = setBitmapAlpha(lightBitmap, 20);
                            break;
                        case 2:
                            lightBitmap = setBitmapAlpha(lightBitmap, 100);
                            break;
                        case 3:
                            lightBitmap = setBitmapAlpha(lightBitmap, 170);
                            break;
                        case 4:
                            lightBitmap = setBitmapAlpha(lightBitmap, 200);
                            break;
                        case 5:
                            lightBitmap = setBitmapAlpha(lightBitmap, 225);
                            break;
                        case 6:
                            lightBitmap = setBitmapAlpha(lightBitmap, 255);
                            break;
                        default:
                            break;
                    }
                }
            }
            // The overlay asset is reloaded and stepped in the same way as the light, using
            // overlayProgress.
            if (overlayIndex != 0) {
                overlayBitmap = imageLoader.loadImageSync("assets://" + getString(R.string.overlayimgpath) + "/"
                        + overlayFiles[overlayIndex]);
                if (overlayBitmap != null) {
                    overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap, sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(), false);
                }
                if (overlayProgress != 0 && overlayBitmap != null) {
                    switch (overlayProgress) {
                        case 1:
                            overlayBitmap = setBitmapAlpha(overlayBitmap, 20);
                            break;
                        case 2:
                            overlayBitmap = setBitmapAlpha(overlayBitmap, 100);
                            break;
                        case 3:
                            overlayBitmap = setBitmapAlpha(overlayBitmap, 170);
                            break;
                        case 4:
                            overlayBitmap = setBitmapAlpha(overlayBitmap, 200);
                            break;
                        case 5:
                            overlayBitmap = setBitmapAlpha(overlayBitmap, 225);
                            break;
                        case 6:
                            overlayBitmap = setBitmapAlpha(overlayBitmap, 255);
                            break;
                        default:
                            break;
                    }
                }
            }
            // The frame is reloaded and stretched to the source size; no opacity step applies to
            // it.
            if (frameIndex != 0) {
                frameBitmap = imageLoader.loadImageSync("assets://" + getString(R.string.frameimgpath) + "/" + frameFiles[frameIndex]);
                if (frameBitmap != null) {
                    frameBitmap = Bitmap.createScaledBitmap(frameBitmap, sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(), false);
                }
            }
            // FX configs are read from assets under "config/" with the file name at fxIndex in
            // filterConfigFiles.
            if (fxIndex != 0) {
                fxFilterGroup = new FilterConfigLoader(EditScreen.this, "config/" + filterConfigFiles[fxIndex]).load();
            }
        }
    }

    /**
     * Lists all asset folders on a worker thread, then builds the adapters and sizes each
     * horizontal grid on the UI thread. onPreExecute lays out the preview with the source image
     * and sets the compare image first.
     */
    private class LoadAssetsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            if (sourceBitmap != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {}
                });
            }
            // All the lists are read inside one try block; an exception prints its stack trace and
            // skips the lists not yet read.
            try {
                sticker1Files = getAssets().list(getString(R.string.sticker_1));
                sticker2Files = getAssets().list(getString(R.string.sticker_2));
                sticker3Files = getAssets().list(getString(R.string.sticker_3));
                sticker4Files = getAssets().list(getString(R.string.sticker_4));
                sticker5Files = getAssets().list(getString(R.string.sticker_5));
                sticker6Files = getAssets().list(getString(R.string.sticker_6));
                sticker7Files = getAssets().list(getString(R.string.sticker_7));
                sticker8Files = getAssets().list(getString(R.string.sticker_8));
                sticker9Files = getAssets().list(getString(R.string.sticker_9));
                backgroundFiles = getAssets().list(getString(R.string.backgroundimgpath));
                frameFiles = getAssets().list(getString(R.string.frameimgpath));
                fxFiles = getAssets().list(getString(R.string.fximgpath));
                lookupFiles = getAssets().list(getString(R.string.lookupimgpath));
                filterConfigFiles = getAssets().list(getString(R.string.filterconfigpath));
                fontFiles = getAssets().list(getString(R.string.fontfilepath));
                stickerCategoryFiles = getAssets().list(getString(R.string.stickercatimgpath));
                cropFiles = getAssets().list(getString(R.string.cropimgpath));
                textureFiles = getAssets().list(getString(R.string.textureimgpath));
                lightFiles = getAssets().list(getString(R.string.lightimgpath));
                overlayFiles = getAssets().list(getString(R.string.overlayimgpath));
                toolFiles = getAssets().list(getString(R.string.outilspath));
                textureMenuFiles = getAssets().list(getString(R.string.texture_menupath));
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Each grid gets one column per item, so it forms a single horizontal row whose width is
         * set explicitly.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The category count sets the width of several grids, not only the category grid.
            int categoryCount = stickerCategoryFiles.length;
            // The grid width is count × 200 px with one column per item, so 9 categories give
            // 1800 px.
            int categoryWidth = categoryCount * 100 * 2;
            LinearLayout.LayoutParams categoryParams = new LinearLayout.LayoutParams(categoryWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            stickerCategoryGrid.setLayoutParams(categoryParams);
            stickerCategoryGrid.setNumColumns(categoryCount);
            stickerCategoryAdapter = new StickerTextAdapter(EditScreen.this, Arrays.asList(stickerCategoryFiles),
                    "sticker", R.color.textLightIndigo);
            stickerCategoryGrid.setAdapter(stickerCategoryAdapter);
            stickerAdapter = new StickerAdapter(EditScreen.this);
            frameAdapter = new FrameAdapter(EditScreen.this);
            frameAdapter.setFolder(getString(R.string.frameimgpath));
            int frameCount = frameFiles.length;
            // The frame and FX grids are four times the category count in px wide; with 9
            // categories that is 3600 px.
            int frameWidth = categoryCount * 200 * 2;
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(frameWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            frameGrid.setLayoutParams(frameParams);
            frameGrid.setNumColumns(frameCount);
            frameAdapter.setItems(Arrays.asList(frameFiles));
            frameAdapter.setHighlightColor(R.color.indigoSelected);
            frameGrid.setAdapter(frameAdapter);
            fxAdapter = new FxAdapter(EditScreen.this);
            fxAdapter.setFolder(getString(R.string.fximgpath));
            int fxCount = fxFiles.length;
            LinearLayout.LayoutParams fxParams = new LinearLayout.LayoutParams(frameWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            fxGrid.setLayoutParams(fxParams);
            fxGrid.setNumColumns(fxCount);
            fxAdapter.setItems(Arrays.asList(fxFiles));
            fxGrid.setAdapter(fxAdapter);
            int fontCount = fontFiles.length;
            // The font grid is 600 px per category; with 9 categories it is 5400 px wide.
            LinearLayout.LayoutParams fontParams = new LinearLayout.LayoutParams(categoryCount * 300 * 2, LinearLayout.LayoutParams.MATCH_PARENT);
            fontGrid.setLayoutParams(fontParams);
            fontGrid.setNumColumns(fontCount);
            fontAdapter = new FontAdapter(EditScreen.this, fontFiles);
            fontGrid.setAdapter(fontAdapter);
            lightAdapter = new TextureAdapter(EditScreen.this);
            lightAdapter.setFolder(getString(R.string.lightimgpath));
            lightAdapter.setItems(Arrays.asList(lightFiles));
            overlayAdapter = new OverlayAdapter(EditScreen.this);
            overlayAdapter.setFolder(getString(R.string.overlayimgpath));
            int overlayCount = overlayFiles.length;
            LinearLayout.LayoutParams overlayParams = new LinearLayout.LayoutParams(categoryWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            overlaysGrid.setLayoutParams(overlayParams);
            overlaysGrid.setNumColumns(overlayCount);
            overlayAdapter.setItems(Arrays.asList(overlayFiles));
            lightGrid.setAdapter(lightAdapter);
            overlaysGrid.setAdapter(overlayAdapter);
            // Runs the n filter at 5.5 over sourceBitmap and reads the result once.
            GPUImage gpuImage = new GPUImage(EditScreen.this);
            gpuImage.g(sourceBitmap);
            gpuImage.setFilter(new n(5.5F));
            gpuImage.e();
            gpuImage.getBitmapWithFilterApplied();
        }

        /**
         * Lays out the preview and sets originalImageView from sourceBitmap before the asset lists
         * are read.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            fitPreviewLayout(sourceBitmap, false, false, true);
        }
    }
}
