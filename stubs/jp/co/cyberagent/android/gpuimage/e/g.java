// Stand-in for the GPU renderer's level filter: level 0..100 raises the black point up to 50 %
// of full scale and stretches the rest (0 keeps the picture).
package jp.co.cyberagent.android.gpuimage.e;

import android.graphics.ColorMatrix;

public class g extends l {
    public g(float level) {
        w(level);
    }

    public void w(float level) {
        float black = 127.5F * level / 100.0F;
        float scale = 255.0F / (255.0F - black);
        float offset = -black * scale;
        matrix = new ColorMatrix(new float[] {
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }
}
