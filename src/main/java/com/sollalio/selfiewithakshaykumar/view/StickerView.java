/*
 * Image sticker that keeps its whole placement in one Matrix from bitmap pixels to view pixels;
 * the view itself never moves. place fits the bitmap the first time the view has a width. corners
 * maps the four bitmap corners through the matrix for drawing and hit tests. On touch down,
 * onTouchEvent picks a mode: delete, handle, drag or pinch. Later moves post translations, scales
 * and rotations onto the matrix, and each event redraws. OperationListener tells the host about
 * deletes, edit requests and raising; it must be set before a touch reaches the image.
 */
package com.sollalio.selfiewithakshaykumar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * An image sticker that fills its parent and draws its bitmap through a matrix. In edit mode it
 * draws a border, a delete handle on the top-left corner and a scale/rotate handle on the
 * bottom-right one. A touch that starts outside the image is not taken, so it reaches the view
 * below.
 */
public class StickerView extends View {
    /**
     * Modes of the current gesture; NONE ignores moves until the next down.
     */
    private static final int NONE = 0, DRAG = 1, HANDLE = 2, PINCH = 3;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The drawn radius of both handles is 16 dp; touches count as hits up to 1.5 times that.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    private OperationListener operationListener;
    private boolean inEdit, placed;
    private int mode = NONE;
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        handleRadius = 16 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap clears placed, so the next draw or touch refits it with setScale and drops
        // any earlier drag, scale or turn.
        placed = false;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** The image's corners in view coordinates: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        place();
        // Corners run clockwise from top-left, so the pairs at indices 0,1 and 4,5 are opposite
        // corners: the delete handle and the scale handle.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /** At first the image is half the view's width, in its middle. */
    private void place() {
        // Before layout the width is 0 and would give a scale of 0, so placement waits and placed
        // stays false.
        if (placed || getWidth() == 0) {
            return;
        }
        // For example, a 200x200 bitmap in a 400x600 view gets scale 400/2/200 = 1 and an offset
        // of ((400-200)/2, (600-200)/2) = (100, 200).
        float scale = getWidth() / 2f / bitmap.getWidth();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] c = corners();
        canvas.drawBitmap(bitmap, matrix, null);
        if (!inEdit) {
            return;
        }
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 8; i += 2) {
            // Taking indices modulo 8 closes the outline: the last pass joins the bottom-left
            // corner back to the top-left.
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
        }
        paint.setColor(Color.RED);
        canvas.drawCircle(c[0], c[1], handleRadius, paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(c[4], c[5], handleRadius, paint);
        paint.setColor(Color.WHITE);
        float d = handleRadius / 2;
        canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, paint);
        canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, paint);
    }

    private boolean near(float x, float y, float px, float py) {
        // A hit within half again the drawn radius still counts, so a slightly missed tap works.
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5;
    }

    private boolean onImage(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back through the inverse lets it be tested against the plain bitmap
        // rectangle, even when the image is turned.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    /** Distance and angle from (x0, y0) to (x1, y1) become lastDistance and lastAngle. */
    private void measure(float x0, float y0, float x1, float y1) {
        lastDistance = (float) Math.hypot(x1 - x0, y1 - y0);
        // atan2 gives -180 to 180 degrees, so an angle crossing that boundary yields a 360 step, a
        // full turn that looks the same.
        lastAngle = (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    /** Scales and rotates about (px, py) by the change since the last measure. */
    private void scaleAndRotate(float px, float py, float x0, float y0, float x1, float y1) {
        // The previous values are saved before measure overwrites them. For example, if a finger
        // moves from 100 px to 200 px from the pivot at the same angle, the scale doubles and
        // there is no turn.
        float distance = lastDistance, angle = lastAngle;
        measure(x0, y0, x1, y1);
        // A zero previous distance, such as a touch exactly on the pivot, would divide by zero, so
        // that step does not scale.
        if (distance > 0) {
            matrix.postScale(lastDistance / distance, lastDistance / distance, px, py);
        }
        matrix.postRotate(lastAngle - angle, px, py);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float[] c = corners();
        // The midpoint of the top-left to bottom-right diagonal is the image's centre under any
        // scale or turn.
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is tested first, then the scale handle, then the image, so a handle wins
                // over the image beneath it; handles respond only in edit mode.
                if (inEdit && near(x, y, c[0], c[1])) {
                    mode = NONE;
                    operationListener.onDeleteClick();
                    return true;
                } else if (inEdit && near(x, y, c[4], c[5])) {
                    mode = HANDLE;
                    // Measuring from the centre to the finger makes each handle move scale by the
                    // ratio of distances and turn by the change of angle about the centre.
                    measure(cx, cy, x, y);
                } else if (onImage(x, y)) {
                    if (!inEdit) {
                        // A sticker not yet in edit mode asks the host to edit it; every hit on
                        // the image asks to be raised and starts a drag.
                        operationListener.onEdit(this);
                    }
                    operationListener.onTop(this);
                    mode = DRAG;
                } else {
                    // Declining the down makes the framework send the gesture elsewhere, so a
                    // sticker or photo below can take it.
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third one changes nothing.
                if (event.getPointerCount() == 2) {
                    mode = PINCH;
                    measure(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == HANDLE) {
                    scaleAndRotate(cx, cy, cx, cy, x, y);
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
                    // The pinch pivots on the fingers' midpoint, so the image grows and turns
                    // around the spot between them.
                    scaleAndRotate((x0 + x1) / 2, (y0 + y1) / 2, x0, y0, x1, y1);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any finger ends the gesture, so the remaining finger does not fall back
                // into a drag.
                mode = NONE;
                break;
        }
        // Kept for every event, so a drag's delta is measured from the last point seen.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
