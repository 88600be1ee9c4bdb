// Stand-in for the shrunk image loader, handing on to Universal Image Loader
package c.e.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class d_2 {

    private static final d_2 instance = new d_2();

    private final ImageLoader loader = ImageLoader.getInstance();

    public static d_2 h() {
        return instance;
    }

    public boolean j() {
        return loader.isInited();
    }

    public void i(e_2 configuration) {
        loader.init(configuration.configuration);
    }

    public Bitmap o(String uri, c_2 options) {
        return loader.loadImageSync(uri, options.options);
    }

    public Bitmap n(String uri) {
        return loader.loadImageSync(uri);
    }

    public void c(String uri, ImageView view, c_2 options) {
        loader.displayImage(uri, view, options.options);
    }

    public void d(String uri, ImageView view, c_2 options, final c.e.a.b.o.a_2 listener) {
        loader.displayImage(uri, view, options.options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.b(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                listener.c(imageUri, view, new c.e.a.b.j.b_2(reason));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.a(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.d(imageUri, view);
            }
        });
    }
}
