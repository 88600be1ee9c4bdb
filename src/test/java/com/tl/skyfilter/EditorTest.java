/*
 * Robolectric tests for the photo editor at a 360x740 dp screen. open() clears the static source
 * and saved-path fields and points the save root at a temporary folder. It hands over a fixed
 * 400x300 picture as the preview bitmap, launches EditScreen and waits for the effect grid and a
 * shown bitmap. Tests drive controls with tap, touch, seek and the dialog helpers. render waits
 * for a new bitmap in the gesture view, and diff, dist and noise measure how far it moved from the
 * input. close() restores the save root, a static shared by all tests.
 */
package com.tl.skyfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tl.skyfilter.activity.BaseActivity;
import com.tl.skyfilter.activity.EditScreen;
import com.tl.skyfilter.activity.SaveScreen;
import com.tl.skyfilter.adapter.StickerAdapter;
import com.tl.skyfilter.camera.CameraResultCallback;
import com.tl.skyfilter.customview.ClipArtView;
import com.tl.skyfilter.customview.TextArtView;
import com.tl.skyfilter.util.ShareConstants;
import com.tl.skyfilter.util.config.FilterConfigLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jp.co.cyberagent.android.gpuimage.e.m;

/**
 * The editor's jobs, each on a picture made here and opened the way CropScreen opens
 * EditScreen; then the rules they rest on. Run: mvn -q test -Dtest=EditorTest
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EditorTest {
    /**
     * TemporaryFolder gives each test a fresh directory and removes it afterwards; open() makes it
     * the save root.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /** 400x300: left half noisy skin tone, right half blue above green. */
    private final Bitmap picture = picture();
    /**
     * A new EditScreen is launched for every test, and helpers look views up in it.
     */
    private EditScreen editor;

    @Before
    public void open() {
        // These statics outlive a test in the same JVM, so they are cleared before each launch.
        // Otherwise an earlier test's source bitmap or saved path would leak into this one.
        EditScreen.sourceBitmap = null;
        CameraResultCallback.savedImagePath = null;
        // Saves go under the temporary folder; doneSavesTheComposedPictureAndShowsIt expects
        // Pictures/Sky Photo Editor beneath it.
        ShareConstants.baseDir = tmp.getRoot().getPath();
        // Passing this exact object lets later checks use identity, as ratioSquareRectAndOriginal
        // does with assertSame.
        BaseActivity.setPreviewBitmap(picture);
        editor = Driver.launch(EditScreen.class, new Intent(RuntimeEnvironment.getApplication(), EditScreen.class));
        // launch returns before the editor's later work ends. Waiting for both the effect grid's
        // adapter and a shown bitmap keeps tests from acting on an empty screen.
        assertTrue(Driver.runUntil(() -> grid(R.id.hl_fx).getAdapter() != null && shown() != null, 20000));
    }

    @After
    public void close() {
        // Puts back the default so later tests do not write into a deleted temporary folder.
        ShareConstants.baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @Test
    public void stickerIsAddedMovedAndRemoved() throws Exception {
        tap(R.id.rl_stickers);
        // Category position 2 must open the grid for folder sticker_3, which holds two stickers.
        grid(R.id.hl_sticker_category).performItemClick(null, 2, 0);
        GridView stickers = grid(R.id.hl_stickers);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals("sticker_3", ((StickerAdapter) stickers.getAdapter()).getFolder());
        assertEquals(2, stickers.getAdapter().getCount());
        stickers.performItemClick(null, 1, 0);
        ViewGroup art = view(R.id.rl_add_sticker);
        ClipArtView sticker = (ClipArtView) art.getChildAt(0);
        // Lets the new sticker be laid out, so getX, getWidth and the touch coordinates below are
        // real.
        idle(100);
        float x = sticker.getX();
        float y = sticker.getY();
        // A drag from (20,20) to (60,50) is 40 px right and 30 px down, and the sticker must move
        // by exactly that, within 1 px.
        touch(sticker, MotionEvent.ACTION_DOWN, 20, 20);
        touch(sticker, MotionEvent.ACTION_MOVE, 60, 50);
        touch(sticker, MotionEvent.ACTION_UP, 60, 50);
        assertEquals(x + 40, sticker.getX(), 1);
        assertEquals(y + 30, sticker.getY(), 1);
        // Dragging to (2000,2000) checks clamping: the sticker's centre must stop at the
        // bottom-right corner of resize_layout instead of leaving it.
        touch(sticker, MotionEvent.ACTION_DOWN, 20, 20);
        touch(sticker, MotionEvent.ACTION_MOVE, 2000, 2000);
        touch(sticker, MotionEvent.ACTION_UP, 2000, 2000);
        View resize = view(R.id.resize_layout);
        assertEquals(resize.getWidth(), sticker.getX() + sticker.getWidth() / 2f, 1);
        assertEquals(resize.getHeight(), sticker.getY() + sticker.getHeight() / 2f, 1);
        // From a centre at (W,H), moving by (-W/2,-H/2) puts the sticker's centre at the middle of
        // the area, over the picture, for the screenshot and pixel check.
        touch(sticker, MotionEvent.ACTION_DOWN, 20, 20);
        touch(sticker, MotionEvent.ACTION_MOVE, 20 - resize.getWidth() / 2f, 20 - resize.getHeight() / 2f);
        touch(sticker, MotionEvent.ACTION_UP, 20 - resize.getWidth() / 2f, 20 - resize.getHeight() / 2f);
        Driver.shot(editor, "edit_01_sticker");
        int cx = (int) (sticker.getX() + sticker.getWidth() / 2);
        int cy = (int) (sticker.getY() + sticker.getHeight() / 2);
        // The captured colour at the sticker's centre while it is still there.
        int withSticker = capture().getPixel(cx, cy);
        // A tap 5 px from the top-right corner must delete the sticker: the container ends empty
        // and the same pixel changes by more than 60 summed channel levels.
        touch(sticker, MotionEvent.ACTION_DOWN, sticker.getWidth() - 5, 5);
        touch(sticker, MotionEvent.ACTION_UP, sticker.getWidth() - 5, 5);
        assertEquals(0, art.getChildCount());
        assertTrue(dist(withSticker, capture().getPixel(cx, cy)) > 60);
    }

    @Test
    public void textTakesFontColoursAndAlignment() throws Exception {
        tap(R.id.rl_text);
        // The text tool adds one TextArtView as the first child; its default words are measured
        // here to compare after the font change.
        TextArtView text = (TextArtView) ((ViewGroup) view(R.id.rl_add_sticker)).getChildAt(0);
        float width = text.getPaint().measureText("Text here");
        tap(R.id.ll_addtext);
        assertEquals(View.VISIBLE, grid(R.id.hl_font).getVisibility());
        // Font position 1 must change the measured width by more than 1 px, showing a different
        // typeface was applied.
        grid(R.id.hl_font).performItemClick(null, 1, 0);
        assertNotEquals(width, text.getPaint().measureText("Text here"), 1);
        tap(R.id.ll_textcolor);
        // The test relies on swatch 1 of the picker being black and, below, swatch 2 being red.
        pickColour(1);
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        tap(R.id.ll_textbgcolor);
        pickColour(2);
        assertEquals(Color.RED, ((ColorDrawable) text.getBackground()).getColor());
        tap(R.id.ll_textalignment);
        assertEquals(View.VISIBLE, view(R.id.ll_alignment_layout).getVisibility());
        int[] buttons = {R.id.ll_alignleft, R.id.ll_aligncenter, R.id.ll_alignright};
        // Left and right keep vertical centring; the middle button must set full CENTER.
        int[] gravity = {Gravity.CENTER_VERTICAL | Gravity.LEFT, Gravity.CENTER, Gravity.CENTER_VERTICAL | Gravity.RIGHT};
        for (int k = 0; k < 3; k++) {
            tap(buttons[k]);
            assertEquals(gravity[k], text.getGravity());
        }
        Driver.shot(editor, "edit_02_text");
        // Touching the gesture view deselects the text. The two tools that follow must refuse with
        // a toast: one literal message and one from resources.
        touch(view(R.id.iv_gestureView), MotionEvent.ACTION_DOWN, 10, 10);
        tap(R.id.ll_textalignment);
        assertEquals("Text Not Selected.", toast());
        tap(R.id.ll_textcolor);
        assertEquals(editor.getString(R.string.textvalidation), toast());
    }

    @Test
    public void aTappedSelectedTextTakesTypedWordsIntoTheSavedPicture() throws Exception {
        // Two taps add two texts. They are then dragged 70 px up (20 to -50) and 70 px down (20 to
        // 90) so they do not overlap.
        tap(R.id.rl_text);
        tap(R.id.rl_text);
        ViewGroup art = view(R.id.rl_add_sticker);
        TextArtView first = (TextArtView) art.getChildAt(0);
        TextArtView second = (TextArtView) art.getChildAt(1);
        idle(100);
        for (TextArtView text : new TextArtView[]{first, second}) {
            touch(text, MotionEvent.ACTION_DOWN, 20, 20);
            touch(text, MotionEvent.ACTION_MOVE, 20, text == first ? -50 : 90);
            touch(text, MotionEvent.ACTION_UP, 20, text == first ? -50 : 90);
        }
        // The dialog shown before the tap is kept, so identity proves the tap opened nothing new.
        Dialog before = ShadowDialog.getLatestDialog();
        tapOn(first);
        assertSame("a tap on a text that is not selected only selects it", before, ShadowDialog.getLatestDialog());
        // type taps again, so each call opens the word dialog on a text that is already selected.
        type(first, "Sky", DialogInterface.BUTTON_POSITIVE);
        // NEGATIVE cancels, so the words stay Sky, as checked below.
        type(first, "Lost", DialogInterface.BUTTON_NEGATIVE);
        tapOn(second);
        // The second text needs its own selecting tap first, as the first did.
        type(second, "Hello there", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sky", first.getText().toString());
        assertEquals("Hello there", second.getText().toString());
        idle(100);
        // The view must resize to its new words: width equals measured text width plus left and
        // right padding, within 2 px.
        assertEquals(first.getPaint().measureText("Sky") + first.getPaddingLeft() + first.getPaddingRight(), first.getWidth(), 2);
        Driver.shot(editor, "edit_13_typed");
        // Deselects before Done, so the saved picture is made with no text selected.
        touch(view(R.id.iv_gestureView), MotionEvent.ACTION_DOWN, 10, 10);
        tap(R.id.iv_done);
        assertTrue(Driver.runUntil(() -> shadowOf(editor).peekNextStartedActivity() != null, 20000));
        // No source pixel has all three channels above 170: skin peaks at blue 129, sky and grass
        // at red 40. So bright pixels inside a text's bounds come from its letters, and their
        // horizontal span must equal the measured width of its words within 8 px.
        Bitmap jpeg = BitmapFactory.decodeFile(CameraResultCallback.savedImagePath);
        for (TextArtView text : new TextArtView[]{first, second}) {
            int min = Integer.MAX_VALUE, max = -1;
            for (int y = (int) text.getY(); y < text.getY() + text.getHeight(); y++) {
                for (int x = (int) text.getX(); x < text.getX() + text.getWidth(); x++) {
                    int pixel = jpeg.getPixel(x, y);
                    if (Math.min(Color.red(pixel), Math.min(Color.green(pixel), Color.blue(pixel))) > 170) {
                        min = Math.min(min, x);
                        max = Math.max(max, x);
                    }
                }
            }
            assertEquals(text.getText().toString(), text.getPaint().measureText(text.getText().toString()), max - min + 1, 8);
        }
    }

    @Test
    public void fxRerendersAndPositionZeroIsNone() throws Exception {
        tap(R.id.rl_fx);
        // diff is a mean per-channel difference on 0 to 255, so above 10 is a clearly visible
        // change. Position 0 must give the input back within 0.5.
        assertTrue(diff(render(() -> grid(R.id.hl_fx).performItemClick(null, 1, 0)), picture) > 10);
        Driver.shot(editor, "edit_03_fx");
        assertEquals(0, diff(render(() -> grid(R.id.hl_fx).performItemClick(null, 0, 0)), picture), 0.5);
    }

    @Test
    public void textureBlendsAndItsOpacityBarFadesIt() throws Exception {
        tap(R.id.rl_texture);
        // Texture position 1 must visibly change the picture and reveal the opacity bar.
        Bitmap light = render(() -> grid(R.id.hl_light).performItemClick(null, 1, 0));
        assertEquals(View.VISIBLE, view(R.id.seekOpacity).getVisibility());
        Driver.shot(editor, "edit_04_texture");
        // Opacity step 1 must leave under a third of the full blend's difference from the input.
        Bitmap faint = render(() -> seek(R.id.seekbarOpacity, 1));
        assertTrue(diff(light, picture) > 10);
        assertTrue(diff(faint, picture) < diff(light, picture) / 3);
    }

    @Test
    public void overlayBlendsAndItsLevelBarFadesIt() throws Exception {
        tap(R.id.rl_overlays);
        // Overlay needs only more than 5, a weaker bar than the texture test's 10.
        Bitmap overlay = render(() -> grid(R.id.hl_overlays).performItemClick(null, 2, 0));
        assertEquals(View.VISIBLE, view(R.id.seekOverlay).getVisibility());
        Driver.shot(editor, "edit_05_overlay");
        // Level step 1 must fade the overlay to under a third of its full difference.
        Bitmap faint = render(() -> seek(R.id.seekbarOverlay, 1));
        assertTrue(diff(overlay, picture) > 5);
        assertTrue(diff(faint, picture) < diff(overlay, picture) / 3);
    }

    @Test
    public void frameIsDrawnAtTheEdgesAndPositionZeroIsNone() throws Exception {
        tap(R.id.rl_frame);
        Bitmap framed = render(() -> grid(R.id.hl_frame).performItemClick(null, 1, 0));
        Driver.shot(editor, "edit_06_frame");
        // Corner (2,2) must be near pure red, where frame 1 draws. (300,75) lies in the blue sky
        // half and must stay within 40 of the input.
        assertTrue(dist(framed.getPixel(2, 2), Color.RED) < 40);
        assertTrue(dist(framed.getPixel(300, 75), picture.getPixel(300, 75)) < 40);
        assertEquals(0, diff(render(() -> grid(R.id.hl_frame).performItemClick(null, 0, 0)), picture), 0.5);
    }

    @Test
    public void smoothBarSmoothsAndKeepsEdges() throws Exception {
        tap(R.id.rl_smooth);
        // Bar step 10 must cut the skin half's pixel-to-pixel red noise to under a quarter.
        Bitmap smooth = render(() -> seek(R.id.seekbar_seekbarsmooth, 10));
        Driver.shot(editor, "edit_07_smooth");
        assertTrue(noise(smooth) < noise(picture) / 4);
        // Rows 149 and 150 straddle the blue-green border at x=300. The source jump is 0+100+140 =
        // 240, so the smoothed jump must stay above 80.
        assertTrue(dist(smooth.getPixel(300, 149), smooth.getPixel(300, 150)) > dist(picture.getPixel(300, 149), picture.getPixel(300, 150)) / 3);
    }

    @Test
    public void blurOvalBlursAllButTheTouchedCircleAndResets() throws Exception {
        tap(R.id.rl_blur_circle);
        tap(R.id.ll_oval_xs);
        ImageView gesture = view(R.id.iv_gestureView);
        // Touching the centre of the gesture view places the oval there.
        touch(gesture, MotionEvent.ACTION_DOWN, gesture.getWidth() / 2f, gesture.getHeight() / 2f);
        Bitmap oval = shown();
        Driver.shot(editor, "edit_08_oval");
        // (210,148) is near the 400x300 picture's centre and must stay within 30 of the input.
        // (390,148) is near the right edge on the blue-green border, where blur must change it by
        // more than 60.
        assertTrue(dist(oval.getPixel(210, 148), picture.getPixel(210, 148)) < 30);
        assertTrue(dist(oval.getPixel(390, 148), picture.getPixel(390, 148)) > 60);
        tap(R.id.ll_oval_reset);
        // Reset renders a new bitmap object, so the wait compares identity with the oval bitmap;
        // the result must then match the input.
        assertTrue(Driver.runUntil(() -> shown() != oval, 20000));
        assertEquals(0, diff(shown(), picture), 0.5);
    }

    @Test
    public void ratioSquareRectAndOriginal() throws Exception {
        tap(R.id.rl_instagram);
        View resize = view(R.id.resize_layout);
        tap(R.id.ll_ratio_insta);
        // The square ratio must make resize_layout as tall as it is wide.
        assertEquals(resize.getWidth(), resize.getHeight());
        ImageView move = view(R.id.iv_move_img);
        tap(R.id.ll_ratio_rectangle);
        // The rectangle ratio shows the picture on iv_move_img; the wait covers that change
        // arriving later on the looper.
        assertTrue(Driver.runUntil(() -> move.getVisibility() == View.VISIBLE, 20000));
        idle(100);
        Bitmap backdrop = shown();
        // The movable image must hold the same bitmap object. The gesture view's backdrop must be
        // as wide as the layout, opaque at (3,3) and fully transparent at its centre.
        assertSame(picture, bitmapOf(move));
        assertEquals(resize.getWidth(), backdrop.getWidth());
        assertEquals(0, Color.alpha(backdrop.getPixel(backdrop.getWidth() / 2, backdrop.getHeight() / 2)));
        assertEquals(255, Color.alpha(backdrop.getPixel(3, 3)));
        float x = move.getX();
        // A 30 px horizontal drag must move the image by 30 px.
        touch(move, MotionEvent.ACTION_DOWN, 50, 50);
        touch(move, MotionEvent.ACTION_MOVE, 80, 50);
        touch(move, MotionEvent.ACTION_UP, 80, 50);
        assertEquals(x + 30, move.getX(), 1);
        Driver.shot(editor, "edit_09_ratio_rect");
        tap(R.id.ll_ratio_original);
        // Original must restore the 400:300 ratio, about 1.333, within 0.02.
        assertEquals(4 / 3f, resize.getWidth() / (float) resize.getHeight(), 0.02);
    }

    @Test
    public void compareShowsTheOriginalWhileHeld() throws Exception {
        tap(R.id.rl_fx);
        // Applies effect 3 and waits for its rendering before the compare button is used.
        render(() -> grid(R.id.hl_fx).performItemClick(null, 3, 0));
        View compare = view(R.id.iv_originalImage);
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        idle(100);
        // The source sky has blue minus red of 200-40 = 160. While held, this point must stay
        // above 100; after release, effect 3 must bring blue and red within 20.
        int held = capture().getPixel(240, 40);
        Driver.shot(editor, "edit_10_compare");
        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        idle(100);
        int released = capture().getPixel(240, 40);
        assertTrue(Color.blue(held) - Color.red(held) > 100);
        assertTrue(Math.abs(Color.blue(released) - Color.red(released)) < 20);
    }

    @Test
    public void doneSavesTheComposedPictureAndShowsIt() throws Exception {
        tap(R.id.rl_text);
        View resize = view(R.id.resize_layout);
        // Done with one default text added; saving finishes later, so the test waits for the next
        // activity to be queued.
        tap(R.id.iv_done);
        assertTrue(Driver.runUntil(() -> shadowOf(editor).peekNextStartedActivity() != null, 20000));
        File saved = new File(CameraResultCallback.savedImagePath);
        assertEquals(new File(tmp.getRoot(), "Pictures/Sky Photo Editor"), saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            // The first two bytes must be FF D8, the JPEG start-of-image marker.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The saved size is the on-screen resize_layout size, not the 400x300 source.
        assertEquals(resize.getWidth(), jpeg.getWidth());
        assertEquals(resize.getHeight(), jpeg.getHeight());
        // (300,20) must still be sky blue. The scan over every second pixel must find one within
        // 40 of white, which the added text is expected to supply.
        assertTrue(Color.blue(jpeg.getPixel(300, 20)) - Color.red(jpeg.getPixel(300, 20)) > 100);
        boolean white = false;
        for (int y = 0; y < jpeg.getHeight(); y += 2) {
            for (int x = 0; x < jpeg.getWidth(); x += 2) {
                white |= dist(jpeg.getPixel(x, y), Color.WHITE) < 40;
            }
        }
        assertTrue("the text is in the saved picture", white);
        // follow consumes the queued intent and builds SaveScreen, whose picture view must show a
        // bitmap of the saved width.
        Activity save = Driver.follow(editor);
        assertSame(SaveScreen.class, save.getClass());
        assertEquals(jpeg.getWidth(), bitmapOf(save.findViewById(R.id.picture)).getWidth());
        Driver.shot(save, "edit_11_saved");
    }

    @Test
    public void backClosesSubPanelThenPanelThenAsks() throws Exception {
        tap(R.id.rl_text);
        tap(R.id.ll_addtext);
        View fonts = view(R.id.hl_font);
        View panel = view(R.id.layout_text);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // Back closes the innermost open thing first: the font grid, then the text panel, then it
        // asks with the discard dialog.
        editor.onBackPressed();
        assertEquals(View.GONE, fonts.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        Driver.shot(editor, "edit_12_back");
        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.discardchanges), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Negative must keep the editor open; positive in a second dialog must finish it.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void filterConfigSkipsBadLinesAndShippedConfigsMatchTheThumbnails() throws Exception {
        // A zip with an assets/ entry can be added as an asset path, so the loader reads a config
        // written here.
        File apk = tmp.newFile("fx.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/config/bad.txt"));
            // Six lines, of which the test expects two to load. The grey check below shows
            // saturation 0 and brightness 0.2 are among them.
            zip.write("saturation 0\nsparkle 3\ncontrast\ntint #12345 0.5\nblur 1 2\nbrightness 0.2\n".getBytes());
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // The wrapper gives the loader this asset manager in place of the editor's.
        Context context = new ContextWrapper(editor) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        m group = new FilterConfigLoader(context, "config/bad.txt").load();
        assertEquals(2, group.y().size());
        int grey = group.apply(picture).getPixel(300, 50);
        // At (300,50) the source is blue (40,80,200). Saturation 0 must make red equal blue, and
        // brightness must lift it above 110.
        assertTrue(Color.red(grey) == Color.blue(grey) && Color.red(grey) > 110);
        // A missing asset must give an empty group rather than throw.
        assertTrue(new FilterConfigLoader(editor, "config/missing.txt").load().y().isEmpty());
        String[] configs = editor.getAssets().list("config");
        // Each thumbnail under fx must have one config file.
        assertEquals(editor.getAssets().list("fx").length, configs.length);
        // k starts at 1, so the first config in the listing is not held to the non-empty rule.
        for (int k = 1; k < configs.length; k++) {
            int lines = 0;
            for (String line : new String(editor.getAssets().open("config/" + configs[k]).readAllBytes()).split("\n")) {
                // Blank and # lines don't count; every other line must become exactly one filter.
                lines += line.trim().isEmpty() || line.startsWith("#") ? 0 : 1;
            }
            assertTrue(configs[k], lines > 0);
            assertEquals(configs[k], lines, new FilterConfigLoader(editor, "config/" + configs[k]).load().y().size());
        }
    }

    @Test
    public void failedSaveLeavesNoEarlierPictureOnTheSaveScreen() throws Exception {
        // A first good save sets the static saved path, so the test can show a failed save does
        // not leave it pointing at this picture.
        String path = editor.imageSaver.saveBitmap(picture);
        assertEquals(path, CameraResultCallback.savedImagePath);
        // A plain file as the save root makes creating folders beneath it fail.
        ShareConstants.baseDir = tmp.newFile("not-a-folder").getPath();
        tap(R.id.iv_done);
        assertTrue(Driver.runUntil(() -> shadowOf(editor).peekNextStartedActivity() != null, 20000));
        // SaveScreen must then show no drawable rather than the earlier picture.
        assertNull(((ImageView) Driver.follow(editor).findViewById(R.id.picture)).getDrawable());
    }

    /**
     * Seed 5 makes the noise repeatable. Index k maps to x = k % 400 and row k / 400; e.g. k =
     * 60250 gives x = 250, row 150, the first green row.
     */
    private static Bitmap picture() {
        int[] pixels = new int[400 * 300];
        Random random = new Random(5);
        for (int k = 0; k < pixels.length; k++) {
            int x = k % 400;
            // Skin channels span red 190 to 229, green 140 to 159 and blue 110 to 129.
            pixels[k] = x < 200 ? Color.rgb(190 + random.nextInt(40), 140 + random.nextInt(20), 110 + random.nextInt(20))
                    : k / 400 < 150 ? Color.rgb(40, 80, 200) : Color.rgb(40, 180, 60);
        }
        return Bitmap.createBitmap(pixels, 400, 300, Bitmap.Config.ARGB_8888);
    }

    private static void idle(long millis) {
        // Advances simulated time only, running what the main looper has due; unlike
        // Driver.runUntil, it gives no real time to other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private <T extends View> T view(int id) {
        return editor.findViewById(id);
    }

    private GridView grid(int id) {
        return view(id);
    }

    /** Taps a control after the editor's one-second click lock has passed. */
    private void tap(int id) {
        // 1100 ms clears the one-second lock; the 100 ms afterwards lets work posted by the click
        // run.
        idle(1100);
        view(id).performClick();
        idle(100);
    }

    private static void touch(View view, int action, float x, float y) {
        // Times and meta state are 0. Because the event is dispatched straight to the view, x and
        // y are in the view's own coordinates.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tapOn(View view) {
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Taps a selected text, checks that the dialog holds its words, types new ones and presses the button. */
    private static void type(TextArtView text, String words, int button) {
        tapOn(text);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view is expected to hold the EditText as its first child.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(text.getText().toString(), input.getText().toString());
        input.setText(words);
        dialog.getButton(button).performClick();
        idle(100);
    }

    /** Drags the bar's thumb to the given step as a finger would. */
    private void seek(int id, int progress) {
        SeekBar bar = view(id);
        // Thumb x = left padding + track width * progress / max. E.g. width 300, paddings 20, max
        // 10, progress 1 gives 20 + 260/10 = 46.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / (float) bar.getMax();
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        // A wrong step here means the rendering that follows would not be the one the test meant.
        assertEquals(progress, bar.getProgress());
    }

    /** Taps a swatch of the open colour picker, then its ok button. */
    private static void pickColour(int swatch) {
        // The picker is a platform AlertDialog, unlike the AppCompat dialogs elsewhere, so
        // ShadowAlertDialog finds it.
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) shadowOf(picker).getView()).getChildAt(swatch).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    private static String toast() {
        // The editor's toasts use a custom layout, so the words are read from its texttoast view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.texttoast)).getText().toString();
    }

    private static Bitmap bitmapOf(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        // Null when there is no drawable or it is not a BitmapDrawable.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private Bitmap shown() {
        return bitmapOf(view(R.id.iv_gestureView));
    }

    /** The picture area with its art, as the editor saves it. */
    private Bitmap capture() {
        // Uses the same capture the saver uses, so tests see what would be saved.
        return editor.imageSaver.captureView(view(R.id.resize_layout));
    }

    /** Runs a user action and waits until the editor shows the new rendering. */
    private Bitmap render(Runnable action) {
        Bitmap before = shown();
        action.run();
        // Waits for a new Bitmap object, not changed pixels, so an action that edits the shown
        // bitmap in place would time out.
        assertTrue(Driver.runUntil(() -> shown() != before, 20000));
        return shown();
    }

    private static int dist(int a, int b) {
        // Sum of absolute channel differences, from 0 to 765; black to white is 765.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    /** Mean colour difference per channel over a grid of points of two 400x300 pictures. */
    private static float diff(Bitmap a, Bitmap b) {
        float sum = 0;
        // Samples x = 5..395 and y = 5..295 in steps of 10: 40 x 30 points of three channels each,
        // hence the divisor.
        for (int y = 5; y < 300; y += 10) {
            for (int x = 5; x < 400; x += 10) {
                sum += dist(a.getPixel(x, y), b.getPixel(x, y));
            }
        }
        return sum / (40 * 30 * 3);
    }

    /** Pixel-to-pixel change of red across the skin half. */
    private static int noise(Bitmap bitmap) {
        int sum = 0;
        for (int y = 20; y < 280; y += 4) {
            // Every fourth row from 20 to 276, and columns 20 to 179 with x+1 at most 180, so both
            // pixels stay in the skin half.
            for (int x = 20; x < 180; x++) {
                sum += Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x + 1, y)));
            }
        }
        return sum;
    }
}
