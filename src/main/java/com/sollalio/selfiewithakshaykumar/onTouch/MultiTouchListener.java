package com.sollalio.selfiewithakshaykumar.onTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view; two fingers pinch-scale and rotate it. A disabled view gets no
 * touches, which is how a locked photo stays still.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * lastX and lastY are raw screen coordinates. Because they don't move with the view, a drag
     * measures finger travel and not the view's own shift.
     */
    private float lastX, lastY, lastDistance, lastAngle;
    private boolean pinch;

    /**
     * Distance and angle between the first two pointers, in the parent's coordinates so the view's
     * own scale and turn don't feed back.
     */
    private static float[] span(View view, MotionEvent event) {
        float[] p = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        view.getMatrix().mapPoints(p);
        return new float[]{(float) Math.hypot(p[2] - p[0], p[3] - p[1]),
                (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]))};
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture begins as a drag.
                pinch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third finger clears pinch, so moves go back to dragging. After one of two
                // fingers lifts, pinch stays set, and the remaining finger moves nothing until the
                // next ACTION_DOWN.
                pinch = event.getPointerCount() == 2;
                float[] start = span(view, event);
                lastDistance = start[0];
                lastAngle = start[1];
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinch && event.getPointerCount() >= 2) {
                    float[] now = span(view, event);
                    float distance = now[0], angle = now[1];
                    // This skips the scale step when the two fingers started on the same point,
                    // which would divide by zero.
                    if (lastDistance > 0) {
                        // Example: fingers 10 apart at 0° move to 20 apart at 90°. The scale
                        // doubles and 90° is added to the rotation.
                        view.setScaleX(view.getScaleX() * distance / lastDistance);
                        view.setScaleY(view.getScaleY() * distance / lastDistance);
                    }
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastDistance = distance;
                    lastAngle = angle;
                } else if (!pinch) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                break;
        }
        // These are updated on every event, including the down, so the first move measures from
        // the down point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
