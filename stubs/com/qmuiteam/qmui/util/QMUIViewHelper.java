// Stand-in for the QMUI view helper's slides: sets the visibility at once and reports start/end synchronously.
package com.qmuiteam.qmui.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class QMUIViewHelper {
    public static void slideIn(View view, int duration, Animation.AnimationListener listener, boolean setAnimTag,
            QMUIDirection direction) {
        slide(view, duration, listener, direction, true);
    }

    public static void slideOut(View view, int duration, Animation.AnimationListener listener, boolean setAnimTag,
            QMUIDirection direction) {
        slide(view, duration, listener, direction, false);
    }

    /**
     * Never animates: the visibility changes at once and the listener's start and end fire
     * immediately, where QMUI plays the slide; setAnimTag is ignored.
     */
    private static void slide(View view, int duration, Animation.AnimationListener listener, QMUIDirection direction,
            boolean in) {
        float s = direction == QMUIDirection.BOTTOM_TO_TOP ? 1f : -1f;
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, in ? s : 0, Animation.RELATIVE_TO_SELF, in ? 0 : -s);
        anim.setDuration(duration);
        view.setVisibility(in ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onAnimationStart(anim);
            listener.onAnimationEnd(anim);
        }
    }
}
