/*
 * Robolectric tests that drive the app's photo flows through its real activities: a gallery pick
 * answered with a GET_CONTENT result, cropping to fixed ratios, the live camera filter screen,
 * capture into the creations folder, sharing, and the My creations list. setUp points
 * ShareConstants.baseDir at a new temporary folder and clears the static saved path, preview
 * bitmap and image path list, so no test sees another's files or results. The helpers build on one
 * another: home() launches Home, pick() answers the gallery request with a generated 400x300 PNG,
 * crop() opens CropScreen from the intent that follows, liveFilter() follows Home's camera
 * request, capture() opens SaveScreen, and creations() opens MyCreation and waits for its rows.
 * Every fixture image is the red-to-blue gradient from picture(), and save() writes it into the
 * creations folder.
 */
package com.tl.skyfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edmodo.cropper.CropImageView;
import com.tl.skyfilter.activity.BaseActivity;
import com.tl.skyfilter.activity.CropScreen;
import com.tl.skyfilter.activity.EditScreen;
import com.tl.skyfilter.activity.Home;
import com.tl.skyfilter.activity.LiveFilterScreen;
import com.tl.skyfilter.activity.MyCreation;
import com.tl.skyfilter.activity.SaveScreen;
import com.tl.skyfilter.camera.CameraResultCallback;
import com.tl.skyfilter.util.ShareConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.view.CameraRecordGLSurfaceView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** A photo in (gallery, camera), cropped, saved, shared and kept in My creations, each job from Home. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * The URI carried by the gallery answer; pick() registers the PNG bytes under it, and crop()
     * checks that CropScreen received this same string as "imageuri".
     */
    private static final String PICKED = "content://com.android.providers.media.documents/document/image%3A7";
    /**
     * JUnit gives each test a new root folder here and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    /**
     * The folder the tests expect saved pictures in, under the base directory; save() writes
     * fixtures here and the tests count its files.
     */
    private File creations;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Sends the app's storage root into the temporary folder, so captures and fixtures land in
        // the creations folder and are gone after the test.
        ShareConstants.baseDir = tmp.getRoot().getAbsolutePath();
        creations = new File(tmp.getRoot(), "Pictures/Sky Photo Editor");
        // These statics outlive a single test in the same JVM, so they are reset here before any
        // screen reads them.
        CameraResultCallback.savedImagePath = null;
        BaseActivity.setPreviewBitmap(null);
        MyCreation.imagePaths.clear();
    }

    @Test
    public void galleryTilePicksAnImageForCropScreen() throws Exception {
        Home home = home();
        CropScreen screen = crop(pick(home, Activity.RESULT_OK));
        // The cropper's first child is the ImageView that holds the loaded bitmap.
        Bitmap shown = ((BitmapDrawable) ((ImageView) ((CropImageView) screen.findViewById(R.id.iv_cropview))
                .getChildAt(0)).getDrawable()).getBitmap();
        // Width 400 and a red top-left pixel match picture(400, 300), whose gradient starts at
        // pure red at (0, 0).
        assertEquals(400, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(0, 0));

        // A cancelled pick starts no activity, so pick() returns null and Home shows a toast.
        assertNull(pick(home, Activity.RESULT_CANCELED));
        assertEquals("Cannot retrieve image!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropSetsRatiosAndHandsTheCropToTheEditor() throws Exception {
        CropScreen screen = crop(pick(home(), Activity.RESULT_OK));
        CropImageView view = screen.findViewById(R.id.iv_cropview);
        // The ids pair up with the ratios by index. The free option is expected to keep the
        // image's own shape, 400 / 300 ≈ 1.33, within the 0.05 tolerance.
        int[] ids = {R.id.rl_ration_1_1, R.id.rl_ration_3_2, R.id.rl_ration_16_9, R.id.rl_ration_9_16, R.id.rl_ratio_free};
        float[] ratios = {1f, 3 / 2f, 16 / 9f, 9 / 16f, 4 / 3f};
        for (int i = 0; i < ids.length; i++) {
            click(screen, ids[i]);
            RectF rect = view.getActualCropRect();
            assertEquals(ratios[i], rect.width() / rect.height(), 0.05f);
        }
        // After 16:9 is chosen, save must put a bitmap of that shape into the shared preview,
        // start EditScreen and finish the crop screen.
        click(screen, R.id.rl_ration_16_9);
        click(screen, R.id.saveBtn);
        Bitmap cropped = BaseActivity.getPreviewBitmap();
        assertEquals(16 / 9f, cropped.getWidth() / (float) cropped.getHeight(), 0.05f);
        assertEquals(EditScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // A second crop screen is opened only to check that the close button finishes it.
        screen = crop(pick(home(), Activity.RESULT_OK));
        click(screen, R.id.closeBtn);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cameraTileOpensLiveFilterWithOverlayGridAndControls() throws Exception {
        LiveFilterScreen screen = liveFilter();
        CameraRecordGLSurfaceView camera = screen.findViewById(R.id.myGLSurfaceView);
        // The adjust panel shows first. Opening the filter panel hides both the adjust panel and
        // the bottom bar.
        assertEquals(View.VISIBLE, shown(screen, R.id.layout_adjust));
        click(screen, R.id.button_filter);
        assertEquals(View.VISIBLE, shown(screen, R.id.layout_filter));
        assertEquals(View.GONE, shown(screen, R.id.layout_adjust));
        assertEquals(View.GONE, shown(screen, R.id.bottomly));
        GridView grid = screen.findViewById(R.id.hl_fx);
        assertEquals(5, grid.getAdapter().getCount());
        // pickFilter() clicks grid children by position, so the wait (up to 10 s) lasts until all
        // five are laid out and the last one has a thumbnail.
        assertTrue(Driver.runUntil(() -> grid.getChildCount() == 5
                && ((ImageView) grid.getChildAt(4).findViewById(R.id.iv_back_item)).getDrawable() != null, 10000));
        // Position 2 sets a linearburn blend with overlay_02 at 100. Position 0 clears the config
        // to an empty string.
        pickFilter(screen, 2);
        assertEquals("@blend linearburn overlay/overlay_02.png 100", config(screen));
        pickFilter(screen, 0);
        assertEquals("", config(screen));
        click(screen, R.id.close_filter);
        assertEquals(View.GONE, shown(screen, R.id.layout_filter));
        assertEquals(View.VISIBLE, shown(screen, R.id.bottomly));

        // The camera view's settings are read from its private fields through field(). Flash goes
        // from "off" to "on", fit sets fitFullView, and switch flips front from whatever value it
        // started with.
        assertEquals("off", field(camera, "flashMode"));
        click(screen, R.id.flash_button);
        assertEquals("on", field(camera, "flashMode"));
        click(screen, R.id.fit_button);
        assertEquals(true, field(camera, "fitFullView"));
        boolean front = (boolean) field(camera, "front");
        click(screen, R.id.img_switch_camera);
        assertEquals(!front, field(camera, "front"));
        click(screen, R.id.home_button);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void captureSavesIntoCreationsAndShowsItOnSaveScreen() throws Exception {
        LiveFilterScreen screen = liveFilter();
        // On this screen the gallery control is button_adjust, and its pick also leads to
        // CropScreen.
        Intent crop = pick(screen, Activity.RESULT_OK);
        assertEquals(CropScreen.class.getName(), crop.getComponent().getClassName());

        SaveScreen save = capture(screen);
        // One capture must leave exactly one file in the creations folder, and its path is
        // recorded in CameraResultCallback.savedImagePath.
        File[] saved = creations.listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getAbsolutePath(), CameraResultCallback.savedImagePath);
        ImageView picture = save.findViewById(R.id.picture);
        // The picture view must be laid out taller than 100 px and show a bitmap 2048 wide whose
        // red channel is 200 ± 3 at (1000, 1000).
        assertTrue(picture.getHeight() > 100);
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(2048, shown.getWidth());
        assertEquals(200, Color.red(shown.getPixel(1000, 1000)), 3);
    }

    @Test
    public void aFailedCaptureClosesItsDialogAndTheNextCaptureWorks() throws Exception {
        LiveFilterScreen screen = liveFilter();
        CameraRecordGLSurfaceView camera = screen.cameraView;
        // The camera view is swapped for a subclass whose l hands null to the callback's a at
        // once. That drives the screen's empty-result path without a real capture.
        screen.cameraView = new CameraRecordGLSurfaceView(screen, null) {
            @Override
            public void l(e_2 callback, Camera.ShutterCallback shutter, String config, float intensity, boolean mirror) {
                callback.a(null); // the camera gave no picture
            }
        };
        click(screen, R.id.button_capture);
        // After the empty result, the progress dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the first view back in place, a full capture() must work, proving the failure left
        // the screen usable.
        screen.cameraView = camera;
        capture(screen);
        assertEquals(1, creations.listFiles().length);
    }

    @Test
    public void aPictureFromTheCameraScreenGoesToCropScreen() throws Exception {
        Home home = home();
        click(home, R.id.homecameraicon);
        // Each request also waits in the plain started queue. Taking it out there lets the later
        // getNextStartedActivity return only what the result handler starts.
        IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).getNextStartedActivity();
        String path = save("IMG_1.jpg", 400, 300).getAbsolutePath();
        // The camera screen answers with a file path in the "path" extra, and Home must pass that
        // path on unchanged as CropScreen's "imageuri".
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("path", path));
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(CropScreen.class.getName(), crop.getComponent().getClassName());
        assertEquals(path, crop.getStringExtra("imageuri"));
    }

    @Test
    public void saveScreenSharesRatesAndLeaves() throws Exception {
        SaveScreen save = capture(liveFilter());
        click(save, R.id.activity_save_share_content_imageV);
        Uri stream = sharedUri(save);
        // The shared URI must name the file the capture saved.
        assertTrue(stream.getPath().endsWith(new File(CameraResultCallback.savedImagePath).getName()));

        click(save, R.id.activity_save_rate_app_imageV);
        assertEquals("market://details?id=com.tl.skyfilter", shadowOf(save).getNextStartedActivity().getDataString());

        // With activity checks on, starting an intent that no installed activity resolves throws,
        // so the first tap on this button finds no target app and shows a toast.
        shadowOf(app).checkActivities(true);
        click(save, R.id.instagram_btn);
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        click(save, R.id.instagram_btn);
        Intent send = shadowOf(save).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM));

        click(save, R.id.activity_save_back_img);
        assertTrue(save.isFinishing());
        // A new SaveScreen with no extras is enough to check that the home button also finishes
        // it.
        save = Driver.launch(SaveScreen.class, new Intent(app, SaveScreen.class));
        click(save, R.id.activity_save_home_img);
        assertTrue(save.isFinishing());
    }

    @Test
    public void myCreationsZoomsSharesSetsWallpaperAndDeletes() throws Exception {
        File first = save("IMG_1.jpg", 200, 300);
        File second = save("IMG_2.png", 300, 200);
        MyCreation screen = creations();
        RecyclerView list = screen.findViewById(R.id.rv_mycreation);
        // The list is in descending path order, so IMG_2 is row 0 and IMG_1 is row 1.
        assertEquals(Arrays.asList(second.getPath(), first.getPath()), MyCreation.imagePaths);
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, shown(screen, R.id.noimage));

        // Row 1 is IMG_1, which is 200 wide, so the zoom dialog's image must have an intrinsic
        // width of 200.
        item(list, 1, R.id.iv_creationimage).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertEquals(200, ((ImageView) zoom.findViewById(R.id.iv_creationzoom)).getDrawable().getIntrinsicWidth());
        zoom.dismiss();

        item(list, 0, R.id.imgShare).performClick();
        assertTrue(sharedUri(screen).getPath().endsWith("IMG_2.png"));

        // Row 0 is IMG_2, which is 300x200. Once confirmed, it must become the system wallpaper at
        // width 300.
        item(list, 0, R.id.imgSetAS).performClick();
        yes();
        assertEquals(300, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        // Each confirmed delete removes the file and its row. The empty-list placeholder shows
        // only after the last row is gone.
        item(list, 0, R.id.imgDelete).performClick();
        yes();
        assertFalse(second.exists());
        assertEquals(1, list.getChildCount());
        assertEquals(View.GONE, shown(screen, R.id.noimage));
        item(list, 0, R.id.imgDelete).performClick();
        yes();
        assertFalse(first.exists());
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, shown(screen, R.id.noimage));
    }

    @Test
    public void creationsListOnlyLargeImagesInDescendingPathOrder() throws Exception {
        // A 4x4 image and a 4096-byte text file must both be left out, which leaves the list empty
        // with its placeholder shown.
        save("IMG_0.png", 4, 4);
        try (FileOutputStream out = new FileOutputStream(new File(creations, "notes.txt"))) {
            out.write(new byte[4096]);
        }
        MyCreation screen = creations();
        assertEquals(View.VISIBLE, shown(screen, R.id.noimage));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_mycreation)).getChildCount());

        // The files are written in the order 1, 3, 2 with mixed sizes, yet the list must come out
        // as 3, 2, 1, ordered by path alone.
        File a = save("IMG_1.jpg", 100, 100);
        File c = save("IMG_3.jpeg", 100, 100);
        File b = save("IMG_2.png", 300, 300);
        screen = creations();
        assertEquals(Arrays.asList(c.getPath(), b.getPath(), a.getPath()), MyCreation.imagePaths);
        assertEquals(View.GONE, shown(screen, R.id.noimage));
    }

    @Test
    public void deleteRemovesTheFileAtItsPositionOnlyAfterYes() throws Exception {
        File a = save("IMG_1.jpg", 100, 100);
        File b = save("IMG_2.jpg", 100, 100);
        File c = save("IMG_3.jpg", 100, 100);
        MyCreation screen = creations();
        RecyclerView list = screen.findViewById(R.id.rv_mycreation);
        item(list, 1, R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(b.exists());
        item(list, 1, R.id.imgDelete).performClick();
        yes();
        assertFalse(b.exists());
        assertTrue(a.exists() && c.exists());
        assertEquals(Arrays.asList(c.getPath(), a.getPath()), MyCreation.imagePaths);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void liveFilterConfigCombinesBlendAndSmoothEachRemovable() throws Exception {
        LiveFilterScreen screen = liveFilter();
        SeekBar smooth = screen.findViewById(R.id.bar_smooth);
        // Dragging smoothing to the right end adds the beautify step. A chosen blend goes in front
        // of it, and each part can be removed on its own without touching the other.
        drag(smooth, true);
        assertEquals("@beautify face 1.0 900 900", config(screen));
        pickFilter(screen, 3);
        assertEquals("@blend linearburn overlay/overlay_03.png 100 @beautify face 1.0 900 900", config(screen));
        drag(smooth, false);
        assertEquals("@blend linearburn overlay/overlay_03.png 100", config(screen));
        drag(smooth, true);
        pickFilter(screen, 0);
        assertEquals("@beautify face 1.0 900 900", config(screen));
    }

    /**
     * Paints a diagonal gradient, pure red at (0, 0) and blue toward (w, h). CLAMP holds the end
     * colours, so known pixels can be checked.
     */
    private static Bitmap picture(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, w, h, Color.RED, Color.BLUE, Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawRect(0, 0, w, h, paint);
        return bitmap;
    }

    /**
     * Creates the creations folder on first use. Names ending in ".png" are written as PNG; any
     * other name, ".jpg" or ".jpeg", is written as JPEG at quality 90.
     */
    private File save(String name, int w, int h) throws Exception {
        File file = new File(creations, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(w, h).compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran. Idling the main looper
        // afterwards runs the work the click posted before the caller asserts.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle() {
        // The condition is never true, so this spends the whole 300 ms budget running pending
        // work.
        Driver.runUntil(() -> false, 300);
    }

    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private Home home() {
        return Driver.launch(Home.class, new Intent(app, Home.class));
    }

    /** Taps the gallery control (Home's tile, the live filter's button_adjust) and answers the pick. */
    private Intent pick(Activity from, int resultCode) {
        click(from, from instanceof Home ? R.id.homegalleryicon : R.id.button_adjust);
        IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        assertEquals(24, request.requestCode);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        picture(400, 300).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // The supplier builds a new stream on each call, so every open of the URI reads the whole
        // PNG. The method returns the activity started from the result, or null if none was
        // started.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse(PICKED),
                () -> new ByteArrayInputStream(bytes.toByteArray()));
        shadowOf(from).receiveResult(request.intent, resultCode, new Intent().setData(Uri.parse(PICKED)));
        return shadowOf(from).getNextStartedActivity();
    }

    private CropScreen crop(Intent intent) {
        assertEquals(CropScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals(PICKED, intent.getStringExtra("imageuri"));
        CropScreen screen = Driver.launch(CropScreen.class, intent);
        CropImageView view = screen.findViewById(R.id.iv_cropview);
        // Waits up to 10 s until the cropper has a non-empty crop rect, which the ratio checks
        // need.
        assertTrue(Driver.runUntil(() -> view.getActualCropRect().width() > 0, 10000));
        return screen;
    }

    private LiveFilterScreen liveFilter() throws Exception {
        Home home = home();
        click(home, R.id.homecameraicon);
        // Peeking checks the request code (31) without taking the intent out of the queue.
        assertEquals(31, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        LiveFilterScreen screen = (LiveFilterScreen) Driver.follow(home);
        // The filter grid checks need the adapter, so this waits up to 10 s for it to be set.
        assertTrue(Driver.runUntil(() -> screen.filterAdapter != null, 10000));
        return screen;
    }

    private static String config(LiveFilterScreen screen) {
        // Trimming keeps the expected strings free of leading or trailing spaces.
        return ((CameraRecordGLSurfaceView) screen.findViewById(R.id.myGLSurfaceView)).getFilterConfig().trim();
    }

    private static void pickFilter(LiveFilterScreen screen, int position) {
        GridView grid = screen.findViewById(R.id.hl_fx);
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    /** Drags the bar's thumb to one end, as a finger would. */
    private static void drag(SeekBar bar, boolean right) {
        // All three events share one timestamp and the same point: the bar's right edge (or x =
        // 0), at half its height. Each event must be consumed.
        long time = SystemClock.uptimeMillis();
        float x = right ? bar.getWidth() : 0;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            assertTrue(bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, bar.getHeight() / 2f, 0)));
        }
    }

    /** Taps capture twice, the second while the first is in progress, and builds the SaveScreen it opens. */
    private SaveScreen capture(LiveFilterScreen screen) throws Exception {
        // The second tap comes while the first capture is still running. It is refused with a
        // toast, and after idling the dialog is closed and the live screen finishes into
        // SaveScreen.
        assertTrue(screen.findViewById(R.id.button_capture).performClick());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Taking Picture...", ((TextView) loading.findViewById(R.id.messageDialog)).getText().toString());
        assertTrue(loading.isShowing());
        assertTrue(screen.findViewById(R.id.button_capture).performClick());
        idle();
        assertEquals("Not ready to take picture!", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        assertTrue(screen.isFinishing());
        return (SaveScreen) Driver.follow(screen);
    }

    /** The content:// uri of the FileProvider in the chooser the activity started. */
    private static Uri sharedUri(Activity activity) {
        // Takes the next started intent out of the queue. It must be a chooser whose inner intent
        // carries the stream URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.tl.skyfilter.provider", stream.getAuthority());
        return stream;
    }

    private MyCreation creations() throws Exception {
        Home home = home();
        click(home, R.id.homecreationicon);
        MyCreation screen = (MyCreation) Driver.follow(home);
        RecyclerView list = screen.findViewById(R.id.rv_mycreation);
        // Waits up to 5 s for one row per listed path. An empty list meets the condition as soon
        // as both counts are 0.
        assertTrue(Driver.runUntil(() -> list.getChildCount() == MyCreation.imagePaths.size(), 5000));
        return screen;
    }

    private static View item(RecyclerView list, int position, int id) {
        // The position must already be laid out; otherwise there is no view holder and the lookup
        // fails.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void yes() {
        // The latest dialog must be an AlertDialog that is showing. Its positive button is
        // pressed, then idle() lets the result take effect.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A private field of a stand-in that keeps a camera setting. */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, so the
        // field must be declared directly on the runtime class.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
