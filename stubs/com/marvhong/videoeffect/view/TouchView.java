// Stand-in for the video-effect library's sticker view: dragged by a finger, reports leaving its on-screen limits.
package com.marvhong.videoeffect.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class TouchView extends View {
    public interface a {
        void a(float dx, float dy);

        void b(float dx, float dy);
    }

    public interface b {
        void a(TouchView view, MotionEvent event);

        void b(TouchView view, MotionEvent event);

        void c(TouchView view, MotionEvent event);
    }

    private int minX, maxX, minY, maxY;
    private a limitsListener;
    private b touchListener;
    private float lastX, lastY;
    private boolean beyond;

    public TouchView(Context context) {
        super(context);
    }

    public void d(int minX, int maxX) {
        this.minX = minX;
        this.maxX = maxX;
    }

    public void e(int minY, int maxY) {
        this.minY = minY;
        this.maxY = maxY;
    }

    public void setOnLimitsListener(a listener) {
        limitsListener = listener;
    }

    public void setOnTouchListener(b listener) {
        touchListener = listener;
    }

    public boolean c() {
        return beyond;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> touchListener.a(this, event);
            case MotionEvent.ACTION_MOVE -> {
                float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                setX(getX() + dx);
                setY(getY() + dy);
                int[] at = new int[2];
                getLocationOnScreen(at);
                boolean out = at[0] < minX || at[0] + getWidth() > maxX || at[1] < minY || at[1] + getHeight() > maxY;
                if (out != beyond) {
                    if (out) limitsListener.b(dx, dy);
                    else limitsListener.a(dx, dy);
                    beyond = out;
                }
                touchListener.b(this, event);
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchListener.c(this, event);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
