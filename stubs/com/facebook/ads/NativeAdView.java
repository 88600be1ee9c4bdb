// Stand-in for the Audience Network native ad template renderer: a plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return new NativeAdLayout(context);
    }
}
