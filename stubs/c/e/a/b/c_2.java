// Stand-in for the shrunk image loader's display options, holding Universal Image Loader's
package c.e.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {

    final DisplayImageOptions options;

    public c_2(DisplayImageOptions options) {
        this.options = options;
    }
}
