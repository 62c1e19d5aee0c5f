/*
 * Keeps the drawing in its own bitmap, created at the view's first non-zero size or by
 * setGraffitiSize, and paints that bitmap on every draw. Touches extend one smoothed path. The
 * path is drawn onto the bitmap either with the pen colour and width, or with CLEAR mode and the
 * eraser width. getPaintBit hands out the bitmap that is being drawn on.
 */
package com.allador.video.clip.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A transparent sheet to draw on with a finger; the eraser clears what was drawn. */
public class GraffitiView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap paintBit;
    private Canvas sheet;
    private final Path path = new Path();
    private float lastX;
    private float lastY;
    private int color = Color.WHITE;
    private float graffitiWidth = 10f;
    private float eraserWidth = 10f;
    private boolean eraser;
    private boolean painted;

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Starts a new, empty sheet of the given size. */
    public void setGraffitiSize(int width, int height) {
        paintBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        sheet = new Canvas(paintBit);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first layout creates the sheet. Later size changes keep the drawing, and a
        // sheet already made by setGraffitiSize is not replaced.
        if (paintBit == null && w > 0 && h > 0) {
            setGraffitiSize(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            path.reset();
            path.moveTo(x, y);
        } else {
            // Curves toward the midpoint of the last segment, with the previous point as control,
            // which smooths the stroke. For example, moving from (0,0) to (10,0) ends the curve at
            // (5,0) with (0,0) as control.
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            // CLEAR wipes the pixels under the stroke to transparent, whatever the colour; null
            // restores normal painting for the pen.
            paint.setXfermode(eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            paint.setColor(color);
            paint.setStrokeWidth(eraser ? eraserWidth : graffitiWidth);
            sheet.drawPath(path, paint);
            // Erasing never resets the flag, so a sheet that was drawn on and then fully erased
            // still reports painted.
            painted |= !eraser;
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paintBit != null) {
            canvas.drawBitmap(paintBit, 0, 0, null);
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isEraser() {
        return eraser;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public float getGraffitiWidth() {
        return graffitiWidth;
    }

    public void setGraffitiWidth(float width) {
        graffitiWidth = width;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraserWidth(float width) {
        eraserWidth = width;
    }

    /** True once anything was drawn with the pen. */
    public boolean isPaint() {
        return painted;
    }

    public Bitmap getPaintBit() {
        return paintBit;
    }
}
