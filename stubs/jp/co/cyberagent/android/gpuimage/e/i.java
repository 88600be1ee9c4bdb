// Stand-in for the GPU renderer's overlay blend: the overlay is blended in overlay mode.
package jp.co.cyberagent.android.gpuimage.e;

import android.graphics.PorterDuff;

public class i extends i0 {
    public i() {
        super(PorterDuff.Mode.OVERLAY);
    }
}
