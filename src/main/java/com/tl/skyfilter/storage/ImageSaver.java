package com.tl.skyfilter.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tl.skyfilter.camera.CameraResultCallback;
import com.tl.skyfilter.util.ShareConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws views into bitmaps and writes pictures as JPEG files into the creations folder.
 */
public class ImageSaver {
    Context context;

    public ImageSaver(Context context) {
        this.context = context;
    }

    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns the file's absolute path, which SaveScreen then shows, or null when writing fails.
     */
    public String saveBitmap(Bitmap bitmap) {
        File folder = new File(ShareConstants.baseDir + "/" + ShareConstants.appFolder + "/" + ShareConstants.creationFolder);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        CameraResultCallback.savedImagePath = file.getAbsolutePath();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return CameraResultCallback.savedImagePath;
    }
}
