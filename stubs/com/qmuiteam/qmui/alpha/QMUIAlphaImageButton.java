// Stand-in for the QMUI alpha image button: an ImageButton drawn fainter while pressed.
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class QMUIAlphaImageButton extends ImageButton {
    public QMUIAlphaImageButton(Context context) { super(context); }

    public QMUIAlphaImageButton(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1f);
    }
}
