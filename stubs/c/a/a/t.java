// Stand-in for the shrunk HTTP library's request error, told apart by kind from Volley's errors
package c.a.a;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class t extends Exception {

    public t(Throwable cause) {
        super(cause);
    }

    public static t from(VolleyError error) {
        if (error instanceof NoConnectionError) {
            return new j(error);
        } else if (error instanceof NetworkError) {
            return new l(error);
        } else if (error instanceof ServerError) {
            return new r(error);
        } else if (error instanceof AuthFailureError) {
            return new a_2(error);
        } else if (error instanceof TimeoutError) {
            return new s(error);
        }
        return new t(error);
    }
}
