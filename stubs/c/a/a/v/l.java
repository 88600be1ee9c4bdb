// Stand-in for the shrunk HTTP library's string GET request, handing on to Volley's StringRequest
package c.a.a.v;

import com.android.volley.toolbox.StringRequest;

public class l extends c.a.a.m<String> {

    public l(String url, c.a.a.o.b_2<String> listener, c.a.a.o.a_2 errorListener) {
        super(new StringRequest(url, listener::a, error -> errorListener.a(c.a.a.t.from(error))));
    }
}
