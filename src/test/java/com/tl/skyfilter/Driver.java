/*
 * Static helpers that let tests move through the app like a device. launch builds an activity and
 * brings it to resumed. runUntil advances the main looper in 100 ms steps of simulated time while
 * real time passes for other threads. follow turns the intent an activity queued into the next
 * launched activity. shot renders a window to a PNG. The only shared state is Robolectric's main
 * looper and each activity shadow's started-activity queue, which follow consumes, so callers that
 * only wait should peek.
 */
package com.tl.skyfilter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the app's screens as a device would: the main looper through its delays, the activities it starts, screenshots. */
public final class Driver {
    private Driver() {
    }

    /** Runs the main looper in small steps, letting background threads work, until the condition holds. */
    public static boolean runUntil(BooleanSupplier condition, long maxMillis) {
        // The limit is wall-clock time; each pass advances the looper 100 ms but sleeps only 10
        // ms, so simulated time runs well ahead of it.
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep lets other threads run and post their results before the
                // next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and reports the condition as not met.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views are attached when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Builds the next activity that the given one started, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // get rather than peek removes the intent, so the same screen is never followed twice.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            // Null tells callers the chain has ended; an implicit intent with no component is
            // treated the same way.
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Falls back to 480x800 when the window has no size yet, so createBitmap never gets a zero
        // dimension.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        // Measuring and laying out at exactly that size before drawing gives a full picture even
        // when layout has not run.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The mkdirs result is ignored; if the folder can't be made, the FileOutputStream below
        // throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
