// Stand-in for the shrunk HTTP library's request queue, handing on to Volley's
package c.a.a.v;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class m {

    private final RequestQueue queue;

    private m(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    public static m a(Context context) {
        return new m(context);
    }

    public <T> c.a.a.m<T> a(c.a.a.m<T> request) {
        queue.add(request.request);
        return request;
    }
}
