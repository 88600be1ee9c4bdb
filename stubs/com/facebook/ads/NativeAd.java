// Stand-in for the Audience Network native ad: every load ends in no fill on the main looper.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        if (config.listener != null) {
            AdError.post(() -> config.listener.onError(this, AdError.NO_FILL));
        }
    }

    /** Holds nothing to release: a load's no-fill answer is already posted. */
    public void destroy() {
    }

    /** The load settings and their builder in one. */
    public static class LoadAdConfig {
        NativeAdListener listener;

        public LoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
