// Stand-in for the GPU filter renderer: no GL; the filter computes its result on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.e.l;

public class GPUImage {
    private Bitmap image;
    private Bitmap result;
    private l filter = new l();

    public GPUImage(Context context) {
    }

    public void g(Bitmap bitmap) {
        image = bitmap;
        result = null;
    }

    public void setFilter(l filter) {
        this.filter = filter;
        result = null;
    }

    /** Renders the image through the filter. */
    public void e() {
        result = filter.apply(image);
    }

    public Bitmap getBitmapWithFilterApplied() {
        if (result == null) {
            e();
        }
        return result;
    }
}
