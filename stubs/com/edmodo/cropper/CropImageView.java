// Stand-in for the cropper's image view: a crop window drawn over the image that moves with a one-finger drag.
package com.edmodo.cropper;

import static com.edmodo.cropper.h.a.a.BOTTOM;
import static com.edmodo.cropper.h.a.a.LEFT;
import static com.edmodo.cropper.h.a.a.RIGHT;
import static com.edmodo.cropper.h.a.a.TOP;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private final Paint paint = new Paint();
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LEFT.set(w / 4f);
        TOP.set(h / 4f);
        RIGHT.set(w * 3 / 4f);
        BOTTOM.set(h * 3 / 4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(LEFT.g(), TOP.g(), RIGHT.g(), BOTTOM.g(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.max(-LEFT.g(), Math.min(getWidth() - RIGHT.g(), event.getX() - lastX));
            float dy = Math.max(-TOP.g(), Math.min(getHeight() - BOTTOM.g(), event.getY() - lastY));
            LEFT.set(LEFT.g() + dx);
            RIGHT.set(RIGHT.g() + dx);
            TOP.set(TOP.g() + dy);
            BOTTOM.set(BOTTOM.g() + dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
