// Stand-in for the shrunk HTTP library's retry policy, handing on to Volley's
package c.a.a;

import com.android.volley.DefaultRetryPolicy;

public class e_2 extends DefaultRetryPolicy {

    public e_2(int timeoutMs, int maxRetries, float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
