/*
 * Starts the camera capture intent and saves bitmaps through ImageSaver. savedImagePath holds the
 * last path ImageSaver chose.
 */
package com.tl.skyfilter.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.tl.skyfilter.storage.ImageSaver;

public class CameraResultCallback {
    /**
     * Written by ImageSaver.saveBitmap before the file is written, so it holds the path even when
     * writing fails.
     */
    public static String savedImagePath;
    private final Activity activity;

    public CameraResultCallback(Activity activity) {
        this.activity = activity;
    }

    public void saveBitmap(Bitmap bitmap) {
        // The returned path, or the null that means failure, is dropped here.
        new ImageSaver(activity).saveBitmap(bitmap);
    }

    public void onCameraAvailable(int requestCode) {
        // The photo comes back through the activity's onActivityResult under this requestCode.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }
}
