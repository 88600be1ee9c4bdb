// Stand-in for the Google Mobile Ads request; build() and c() are the two spellings its callers use.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }

        public AdRequest c() {
            return build();
        }
    }
}
