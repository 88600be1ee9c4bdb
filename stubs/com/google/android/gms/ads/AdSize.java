// Stand-in for the Google Mobile Ads banner size; a(Context, width) is the adaptive banner size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width, 50);
    }
}
