// Stand-in for the shrunk HTTP library's request type, holding the Volley request it hands on to
package c.a.a;

import com.android.volley.Request;

public class m<T> {

    public final Request<T> request;

    protected m(Request<T> request) {
        this.request = request;
    }

    public m<T> L(e_2 retryPolicy) {
        request.setRetryPolicy(retryPolicy);
        return this;
    }
}
