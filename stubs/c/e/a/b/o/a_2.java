// Stand-in for the shrunk image loader's loading listener
package c.e.a.b.o;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {
    void a(String imageUri, View view, Bitmap loadedImage);

    void b(String imageUri, View view);

    void c(String imageUri, View view, c.e.a.b.j.b_2 reason);

    void d(String imageUri, View view);
}
