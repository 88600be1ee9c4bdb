/*
 * Holds one shared Universal Image Loader option set: cache decoded images in memory, honour EXIF
 * orientation, decode to ARGB_8888.
 */
package com.tl.skyfilter.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageConfig {

    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();
}
