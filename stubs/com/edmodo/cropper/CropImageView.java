// Stand-in for the cropper's image view: a crop window drawn over the image; a drag inside moves it, a drag on an edge moves that edge.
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
import com.edmodo.cropper.h.a.a;

public class CropImageView extends ImageView {
    private final Paint paint = new Paint();
    /** How far the window stays inside the image, and how near an edge a touch grabs it. */
    private final float inset, grab;
    private float lastX, lastY;
    /** The edge a drag moves; null moves the whole window when the drag began inside it. */
    private a edge;
    private boolean moving;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        inset = 4 * getResources().getDisplayMetrics().density;
        grab = 16 * getResources().getDisplayMetrics().density;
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

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }

    private boolean near(float at, a line, float across, a from, a to) {
        return Math.abs(at - line.g()) < grab && across > from.g() - grab && across < to.g() + grab;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            edge = near(x, LEFT, y, TOP, BOTTOM) ? LEFT : near(x, RIGHT, y, TOP, BOTTOM) ? RIGHT
                    : near(y, TOP, x, LEFT, RIGHT) ? TOP : near(y, BOTTOM, x, LEFT, RIGHT) ? BOTTOM : null;
            moving = x > LEFT.g() && x < RIGHT.g() && y > TOP.g() && y < BOTTOM.g();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Edges are kept inside the view, not the drawn image; the real cropper bounds the
            // window by the image's rectangle.
            if (edge == LEFT) LEFT.set(clamp(x, inset, RIGHT.g() - 2 * grab));
            else if (edge == RIGHT) RIGHT.set(clamp(x, LEFT.g() + 2 * grab, getWidth() - inset));
            else if (edge == TOP) TOP.set(clamp(y, inset, BOTTOM.g() - 2 * grab));
            else if (edge == BOTTOM) BOTTOM.set(clamp(y, TOP.g() + 2 * grab, getHeight() - inset));
            else if (moving) {
                float dx = clamp(x - lastX, inset - LEFT.g(), getWidth() - inset - RIGHT.g());
                float dy = clamp(y - lastY, inset - TOP.g(), getHeight() - inset - BOTTOM.g());
                LEFT.set(LEFT.g() + dx);
                RIGHT.set(RIGHT.g() + dx);
                TOP.set(TOP.g() + dy);
                BOTTOM.set(BOTTOM.g() + dy);
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
