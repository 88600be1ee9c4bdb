// Stand-in for the Google Mobile Ads banner view (shrunk name): a plain view that no ad ever fills.
package com.google.android.gms.ads.w;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class b_2 extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public b_2(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads a banner: no fill, and no listener to tell, so the view stays empty. */
    public void e(a_2 request) {
    }
}
