// Stand-in for the GPU renderer's opacity filter: scales the alpha (1 keeps it).
package jp.co.cyberagent.android.gpuimage.e;

import android.graphics.ColorMatrix;

public class w extends l {
    public w() {
        w(1.0F);
    }

    public void w(float opacity) {
        matrix = new ColorMatrix();
        matrix.setScale(1.0F, 1.0F, 1.0F, opacity);
    }
}
