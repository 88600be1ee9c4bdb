package com.tl.skyfilter.util;

import android.content.Context;

/**
 * The part of the art layer that the picture covers and that shows on screen: the art views keep
 * their centre inside it.
 */
public class ImageBounds {
    public final int width;
    public final int height;

    ImageBounds(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ImageBounds create(Context context, int[] mainSize, int[] previewSize) {
        return new ImageBounds(Math.min(mainSize[0], previewSize[0]), Math.min(mainSize[1], previewSize[1]));
    }
}
