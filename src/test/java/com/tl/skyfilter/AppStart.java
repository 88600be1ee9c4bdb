/*
 * Drives a cold start under Robolectric. It starts the ad-config server on port 8771 and resolves
 * the manifest's launcher intent. It launches that activity and answers its permission request
 * once, then walks screen by screen until StartActivity appears. On each pass it screenshots the
 * screen and waits up to twenty seconds for it to start another activity or finish, then builds
 * the next one with Driver.follow. The finally block stops the server whether the walk ends,
 * throws or times out.
 */
package com.tl.skyfilter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import adconfig.AdConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The start: runs the manifest's launcher as a device would, with the stand-in ad-config server on
 * 127.0.0.1, and follows each screen the app opens until StartActivity shows. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Answers the app's permission prompt as a user who taps Allow. */
    public static void allow(Activity activity) {
        // Only the latest request is answered; if the activity asked for nothing, nothing happens.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // Popping this intent keeps it out of the queue, so Driver.follow later sees the app's
            // own next screen rather than the prompt.
            shadowOf(activity).getNextStartedActivity(); // the system's permission prompt
            // The grant is recorded before the callback, so permission checks made inside
            // onRequestPermissionsResult already succeed.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    @Test
    public void start() throws Exception {
        AdConfigServer server = AdConfigServer.start(8771);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Activity screen = Driver.launch((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch);
            allow(screen);
            while (screen != null) {
                String name = screen.getClass().getSimpleName();
                System.out.println(name + " -> " + Driver.shot(screen, name));
                if (name.equals("StartActivity")) {
                    return;
                }
                final Activity current = screen;
                // Peeking leaves the intent queued for follow; if the screen finishes without
                // starting anything, follow returns null and the loop ends in the AssertionError.
                Driver.runUntil(() -> shadowOf(current).peekNextStartedActivity() != null || current.isFinishing(), 20000);
                screen = Driver.follow(current);
            }
            throw new AssertionError("the app stopped before StartActivity");
        } finally {
            server.stop();
        }
    }
}
