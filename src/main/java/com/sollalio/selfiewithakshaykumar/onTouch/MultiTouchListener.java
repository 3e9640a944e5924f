package com.sollalio.selfiewithakshaykumar.onTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view; two fingers pinch-scale and rotate it. A disabled view gets no
 * touches, which is how a locked photo stays still.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastDistance, lastAngle;
    private boolean pinch;

    /** The first two pointers in the parent's coordinates, so the view's own scale and turn don't feed back. */
    private static float[] twoPointers(View view, MotionEvent event) {
        float[] points = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        view.getMatrix().mapPoints(points);
        return points;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pinch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pinch = event.getPointerCount() == 2;
                float[] p = twoPointers(view, event);
                lastDistance = (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
                lastAngle = (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinch && event.getPointerCount() >= 2) {
                    float[] q = twoPointers(view, event);
                    float distance = (float) Math.hypot(q[2] - q[0], q[3] - q[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(q[3] - q[1], q[2] - q[0]));
                    if (lastDistance > 0) {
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
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
