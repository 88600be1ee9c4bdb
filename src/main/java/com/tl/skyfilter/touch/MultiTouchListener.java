/*
 * Transforms the touched view directly. One finger moves it by the raw screen delta between
 * events. When a second finger goes down, the span, angle, scale and rotation are recorded; later
 * moves scale and rotate relative to those values. The anchored flag stops a jump when the gesture
 * changes from two fingers back to one.
 */
package com.tl.skyfilter.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger; two fingers scale it by their spread and rotate it by
 * their turn.
 */
public class MultiTouchListener implements View.OnTouchListener {
    float lastX, lastY, startSpan, startAngle, startScale, startRotation;
    boolean anchored;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            // Baseline for the two-finger gesture; later moves compare against it instead of
            // adding up small steps.
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(view, event);
                startAngle = angle(view, event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Guards against dividing by zero when both fingers start at the same point.
                    if (startSpan > 0) {
                        // For example, a start span of 200 at scale 1 and a current span of 300
                        // gives scale 1.5.
                        float scale = startScale * span(view, event) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // Points are in the view's own rotated frame, so angle() adds the rotation
                    // back to compare screen angles.
                    view.setRotation(startRotation + angle(view, event) - startAngle);
                } else if (anchored) {
                    view.setX(view.getX() + event.getRawX() - lastX);
                    view.setY(view.getY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                // A move after a finger lifts has anchored false, so it only resets lastX and
                // lastY. Dragging resumes on the next event without a jump.
                anchored = event.getPointerCount() == 1;
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                anchored = true;
                break;
            default:
                // Any other action, including a finger lifting, breaks the anchor.
                anchored = false;
                break;
        }
        return true;
    }

    /** The fingers' distance on screen: event points are in the view's own, scaled, frame. */
    static float span(View view, MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)) * view.getScaleX();
    }

    /**
     * The fingers' angle on screen, in degrees.
     */
    static float angle(View view, MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0))) + view.getRotation();
    }
}
