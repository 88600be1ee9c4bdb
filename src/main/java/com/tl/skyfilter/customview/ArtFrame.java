package com.tl.skyfilter.customview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.tl.skyfilter.util.ImageBounds;

/**
 * The selection frame with its remove control (a red dot at the top right) and the finger drag
 * shared by the art views. A tap elsewhere clicks the view and shows the frame.
 */
class ArtFrame {
    /** What a touch ends in, as onTouch returns it: nothing, the remove control, or a tap on the selected view. */
    static final int NONE = 0, REMOVE = 1, EDIT = 2;
    final View view;
    final ImageBounds bounds;
    final float radius;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean shown = true;
    float downX, downY, startX, startY;
    boolean moved;

    ArtFrame(View view, ImageBounds bounds) {
        this.view = view;
        this.bounds = bounds;
        radius = 10 * view.getResources().getDisplayMetrics().density;
        int pad = Math.round(radius * 2);
        view.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
    }

    void draw(Canvas canvas) {
        if (!shown) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        canvas.drawRect(radius, radius, view.getWidth() - radius, view.getHeight() - radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        canvas.drawCircle(view.getWidth() - radius, radius, radius, paint);
    }

    void show(boolean show) {
        shown = show;
        view.invalidate();
    }

    /**
     * Returns REMOVE when the remove control was tapped, EDIT when the view was tapped while its
     * frame showed, else NONE.
     */
    int onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = view.getX();
                startY = view.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (moved || Math.abs(dx) + Math.abs(dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    moved = true;
                    view.setX(clamp(startX + dx, view.getWidth(), bounds == null ? 0 : bounds.width));
                    view.setY(clamp(startY + dy, view.getHeight(), bounds == null ? 0 : bounds.height));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    break;
                }
                if (shown && event.getX() > view.getWidth() - 3 * radius && event.getY() < 3 * radius) {
                    return REMOVE;
                }
                boolean selected = shown;
                view.performClick();
                show(true);
                return selected ? EDIT : NONE;
            default:
                break;
        }
        return NONE;
    }

    /** Keeps the centre of a view of the given size inside 0..limit; no limit when it is 0. */
    static float clamp(float position, int size, int limit) {
        return limit <= 0 ? position : Math.max(-size / 2f, Math.min(position, limit - size / 2f));
    }
}
