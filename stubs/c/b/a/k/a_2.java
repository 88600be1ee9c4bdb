// Stand-in for the colour picker's ok-button listener
package c.b.a.k;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
