// Stand-in for the colour-picker dialog builder: an AlertDialog offering a grid of colour swatches
package c.b.a.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class b_2 {

    private final Context context;
    private final AlertDialog.Builder builder;
    private int density = 10;
    private int selectedColor;

    private b_2(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static b_2 k(Context context) {
        return new b_2(context);
    }

    // Every wheel type shows the same swatch grid.
    public b_2 j(c.b.a.c_2.c_3 wheelType) {
        return this;
    }

    public b_2 c(int density) {
        this.density = density;
        return this;
    }

    public b_2 i(String text, final a_2 listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.a(dialog, selectedColor, new Integer[]{selectedColor}));
        return this;
    }

    public b_2 h(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    // density swatches: white, black, then hues around the wheel; the tapped one is shown full size.
    public AlertDialog b() {
        final GridLayout grid = new GridLayout(context);
        grid.setColumnCount(Math.min(density, 6));
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int n = 0; n < density; n++) {
            final int color = n == 0 ? Color.WHITE : n == 1 ? Color.BLACK
                    : Color.HSVToColor(new float[]{360f * (n - 2) / (density - 2), 1f, 1f});
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(color);
            swatch.setStroke(size / 20 + 1, Color.GRAY);
            View view = new View(context);
            view.setBackground(swatch);
            view.setOnClickListener(v -> {
                selectedColor = color;
                for (int i = 0; i < grid.getChildCount(); i++) {
                    View child = grid.getChildAt(i);
                    child.setScaleX(child == v ? 1f : 0.7f);
                    child.setScaleY(child.getScaleX());
                }
            });
            grid.addView(view, size, size);
        }
        grid.getChildAt(0).performClick();
        return builder.setView(grid).create();
    }
}
