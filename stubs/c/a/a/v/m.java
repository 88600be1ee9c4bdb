// Stand-in for the shrunk HTTP library's request queue, handing on to Volley's
package c.a.a.v;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class m {

    private final RequestQueue queue;

    private m(Context context) {
        // Volley.newRequestQueue would link the legacy Apache HTTP stack, which this platform lacks.
        queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public static m a(Context context) {
        return new m(context);
    }

    public <T> c.a.a.m<T> a(c.a.a.m<T> request) {
        queue.add(request.request);
        return request;
    }
}
