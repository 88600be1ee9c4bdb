// Stand-in for the GPU renderer's filter group: applies its filters one after another.
package jp.co.cyberagent.android.gpuimage.e;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class m extends l {
    private final List<l> filters = new ArrayList<>();

    public void w(l filter) {
        filters.add(filter);
    }

    public List<l> y() {
        return filters;
    }

    @Override
    public Bitmap apply(Bitmap src) {
        Bitmap out = super.apply(src);
        for (l filter : filters) {
            out = filter.apply(out);
        }
        return out;
    }
}
