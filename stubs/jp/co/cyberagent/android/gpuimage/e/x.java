// Stand-in for the GPU renderer's light blend: the light texture is screened over the picture.
package jp.co.cyberagent.android.gpuimage.e;

import android.graphics.PorterDuff;

public class x extends i0 {
    public x() {
        super(PorterDuff.Mode.SCREEN);
    }
}
