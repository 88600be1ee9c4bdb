// Stand-in for the live GL camera preview: a plain view that keeps its settings and hands out plain frames.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import camera.engine.device.CameraController;
import org.wysaid.nativePort.CGENativeLibrary;

public class CameraRecordGLSurfaceView extends View {
    private String filterConfig = "";
    private boolean front, fitFullView;
    private String flashMode;
    private int pictureWidth = 1, pictureHeight = 1;

    public interface e_2 {
        void a(Bitmap bitmap);
    }

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    // Chooses the front camera
    public void f(boolean front) {
        this.front = front;
    }

    // Size of the pictures taken
    public void k(int width, int height, boolean keepRatio) {
        pictureWidth = width;
        pictureHeight = height;
    }

    public void c(float x, float y, Camera.AutoFocusCallback callback) {
        callback.onAutoFocus(true, null);
    }

    public CameraController b() {
        return CameraController.getInstance();
    }

    public void i(String flashMode) {
        this.flashMode = flashMode;
    }

    // Switches between front and back camera
    public void j() {
        front = !front;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
        CGENativeLibrary.loadImages(config);
    }

    public void setFitFullView(boolean fit) {
        fitFullView = fit;
    }

    // Takes a picture with the given filter config; the callback gets it on the main thread
    public void l(final e_2 callback, Camera.ShutterCallback shutter, String config, float intensity, boolean mirror) {
        CGENativeLibrary.loadImages(config);
        final Bitmap frame = Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888);
        frame.eraseColor(front ? Color.rgb(200, 160, 120) : Color.rgb(90, 150, 220));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.a(frame);
            }
        });
    }

    // Releases the camera, then runs onReleased
    public void g(Runnable onReleased) {
        CameraController.getInstance().stopCamera();
        if (onReleased != null) onReleased.run();
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
