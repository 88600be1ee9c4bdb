// Stand-in for the Audience Network SDK entry point: nothing to set up, every ad request gets no fill.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
