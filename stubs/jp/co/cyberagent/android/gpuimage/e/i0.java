// Stand-in for the GPU renderer's two-input filter: the second image, stretched to the first,
// is drawn over it with the subclass's Porter-Duff blend mode.
package jp.co.cyberagent.android.gpuimage.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class i0 extends l {
    private final PorterDuff.Mode mode;
    private Bitmap second;

    protected i0(PorterDuff.Mode mode) {
        this.mode = mode;
    }

    public void y(Bitmap bitmap) {
        second = bitmap;
    }

    @Override
    public Bitmap apply(Bitmap src) {
        Bitmap out = super.apply(src);
        if (second != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setXfermode(new PorterDuffXfermode(mode));
            new Canvas(out).drawBitmap(second, null, new Rect(0, 0, out.getWidth(), out.getHeight()), paint);
        }
        return out;
    }
}
