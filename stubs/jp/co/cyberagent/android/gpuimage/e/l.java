// Stand-in for the GPU renderer's base filter: apply(Bitmap) returns a new bitmap, drawn through
// the filter's colour matrix (none: an unchanged copy).
package jp.co.cyberagent.android.gpuimage.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class l {
    protected ColorMatrix matrix;

    public l() {
    }

    public l(ColorMatrix matrix) {
        this.matrix = matrix;
    }

    public Bitmap apply(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (matrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        new Canvas(out).drawBitmap(src, 0.0F, 0.0F, paint);
        return out;
    }
}
