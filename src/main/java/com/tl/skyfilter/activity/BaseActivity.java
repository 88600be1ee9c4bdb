/*
 * Shared base for the app's AppCompat activities. On creation it enables vector drawables loaded
 * from resources and gives each instance a camera-result callback, an image saver and the
 * ImageLoader singleton, all bound to the activity itself. The static bitmap fields are
 * class-level, so every subclass reads and writes the same values.
 */
package com.tl.skyfilter.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so a bitmap stored by setImageBitmap stays reachable from any activity until it is
     * replaced, and stays in memory for as long as the process lives.
     */
    static Bitmap imageBitmap;

    static Bitmap previewBitmap;
    public Activity hostActivity;
    public com.tl.skyfilter.camera.CameraResultCallback cameraCallback;
    public com.tl.skyfilter.storage.ImageSaver imageSaver;

    public ImageLoader imageLoader;

    protected static Bitmap tempBitmap;


    public static Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public static void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
    }

    public static void setPreviewBitmap(Bitmap bitmap) {
        previewBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.hostActivity = this;
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Both helpers receive hostActivity, which is this same activity instance.
        this.cameraCallback = new com.tl.skyfilter.camera.CameraResultCallback(this.hostActivity);
        this.imageSaver = new com.tl.skyfilter.storage.ImageSaver(this.hostActivity);
        this.imageLoader = ImageLoader.getInstance();
    }
}
