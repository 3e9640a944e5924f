// Stand-in for the colour picker library's wheel view (the library is served by no registry here):
// a ring of colour swatches around the hue circle; a touch picks the nearest one.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * Only FLOWER here; the library's wheel type also offers CIRCLE.
     */
    public enum WHEEL_TYPE { FLOWER }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors;
    private int selected;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density) {
        super(context);
        colors = new int[density];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
    }

    public int getSelectedColor() {
        return colors[selected];
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    private float ringRadius() {
        return getWidth() * 0.38f;
    }

    private float[] center(int i) {
        double angle = 2 * Math.PI * i / colors.length;
        float radius = ringRadius();
        return new float[]{getWidth() / 2f + radius * (float) Math.cos(angle), getHeight() / 2f + radius * (float) Math.sin(angle)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float swatch = ringRadius() * (float) Math.sin(Math.PI / colors.length) * 0.9f;
        for (int i = 0; i < colors.length; i++) {
            float[] c = center(i);
            paint.setColor(colors[i]);
            canvas.drawCircle(c[0], c[1], swatch, paint);
        }
        paint.setColor(colors[selected]);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() * 0.15f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double best = Double.MAX_VALUE;
        for (int i = 0; i < colors.length; i++) {
            float[] c = center(i);
            double distance = Math.hypot(event.getX() - c[0], event.getY() - c[1]);
            if (distance < best) {
                best = distance;
                selected = i;
            }
        }
        if (listener != null) {
            listener.onColorSelected(colors[selected]);
        }
        invalidate();
        return true;
    }
}
