/*
 * Smooths a picture with a blurred copy and a difference-based weight. Calls run in order:
 * storeBitmap, initSdk to copy the pixels, startSkinSmooth to change them in place, getBitmap for
 * the result, and unInitSdk to release. The instance is a shared singleton, so one picture is
 * processed at a time.
 */
package com.tl.skyfilter.skinsmoothness;

import android.graphics.Bitmap;

/**
 * Skin smoothing in Java: a blurred copy (halved down to about 128 px, then scaled back) is mixed
 * into the picture by the level, 0 to 10, and less where the two differ much, so edges stay sharp.
 */
public class AmniXSkinSmooth {
    private static AmniXSkinSmooth instance;
    /**
     * The weight drops to zero once |3·dr + 6·dg + db| reaches 10 × 48 = 480.
     */
    private static final int EDGE = 48;
    private Bitmap source;
    private boolean recycleSource;
    private int[] pixels;
    private int width;
    private int height;

    public static synchronized AmniXSkinSmooth getInstance() {
        if (instance == null) {
            instance = new AmniXSkinSmooth();
        }
        return instance;
    }

    public void storeBitmap(Bitmap bitmap, boolean recycle) {
        source = bitmap;
        recycleSource = recycle;
    }

    public void initSdk() {
        width = source.getWidth();
        height = source.getHeight();
        pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public void startSkinSmooth(float level) {
        // The level is clamped to 0..10 and mapped to 0..1; for example 5 gives 0.5.
        float mix = Math.max(0, Math.min(level, 10)) / 10;
        Bitmap small = source;
        // Halving stops once both sides are at most 128. For example, 1000×800 becomes 500×400,
        // then 250×200, then 125×100.
        while (small.getWidth() > 128 || small.getHeight() > 128) {
            small = Bitmap.createScaledBitmap(small, Math.max(1, small.getWidth() / 2), Math.max(1, small.getHeight() / 2), true);
        }
        int[] blur = new int[width * height];
        // The scale back up to full size smooths the small copy, giving a blur the size of pixels.
        Bitmap.createScaledBitmap(small, width, height, true).getPixels(blur, 0, width, 0, 0, width, height);
        for (int k = 0; k < pixels.length; k++) {
            int p = pixels[k], b = blur[k];
            int dr = ((b >> 16) & 255) - ((p >> 16) & 255);
            int dg = ((b >> 8) & 255) - ((p >> 8) & 255);
            int db = (b & 255) - (p & 255);
            // Worked example: mix 0.5 with dr = dg = db = 10 gives 30 + 60 + 10 = 100. The weight
            // is then 0.5 × (1 − 100/480) ≈ 0.396, and each channel moves by round(3.96) = 4.
            float weight = mix * Math.max(0, 1 - Math.abs(dr * 3 + dg * 6 + db) / (10f * EDGE));
            // Alpha is kept. Each channel moves from p toward b by a weight of at most 1, so it
            // stays between the two values and within 0..255.
            pixels[k] = (p & 0xFF000000) | (((p >> 16) & 255) + Math.round(dr * weight)) << 16
                    | (((p >> 8) & 255) + Math.round(dg * weight)) << 8 | ((p & 255) + Math.round(db * weight));
        }
    }

    public Bitmap getBitmap() {
        // Returns null before initSdk or after unInitSdk.
        return pixels == null ? null : Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public void unInitSdk() {
        if (recycleSource && source != null) {
            // The source is recycled only when storeBitmap was told to, so the caller's bitmap is
            // left alone otherwise.
            source.recycle();
        }
        source = null;
        pixels = null;
    }
}
