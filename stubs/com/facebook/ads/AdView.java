// Stand-in for the Audience Network banner view: a plain view that no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** No fill, and no listener to tell, so the view stays empty. */
    public void loadAd() {
    }

    /** Drops what the view shows; it is not used again. */
    public void destroy() {
        removeAllViews();
    }
}
