// Stand-in for the native filter library: only its image loading hook, run for each image a filter config names.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.util.Log;

public class CGENativeLibrary {
    private static LoadImageCallback loadImageCallback;
    private static Object callbackArg;

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }

    public static void loadImages(String config) {
        if (loadImageCallback == null || config == null) return;
        // Image names are found by splitting the config on whitespace, whereas the real library
        // parses the config in native code.
        for (String word : config.split("\\s+")) {
            if (!word.endsWith(".png") && !word.endsWith(".jpg")) continue;
            Bitmap bmp = loadImageCallback.loadImage(word, callbackArg);
            if (bmp == null) {
                Log.e("CGENativeLibrary", "Cannot load image " + word);
            } else {
                loadImageCallback.loadImageOK(bmp, callbackArg);
            }
        }
    }
}
