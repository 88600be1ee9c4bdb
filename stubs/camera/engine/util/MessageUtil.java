// Stand-in for the camera library's message helper: a toast.
package camera.engine.util;

import android.content.Context;
import android.widget.Toast;

public class MessageUtil {
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
