// Stand-in for the Google Mobile Ads listener; z() is the shrunk name the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void z() {
    }
}
