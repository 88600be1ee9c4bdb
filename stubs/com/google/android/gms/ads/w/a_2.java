// Stand-in for the Google Mobile Ads banner request (shrunk name); a_3 is its builder, c() builds.
package com.google.android.gms.ads.w;

public class a_2 {
    public static class a_3 {
        public a_2 c() {
            return new a_2();
        }
    }
}
