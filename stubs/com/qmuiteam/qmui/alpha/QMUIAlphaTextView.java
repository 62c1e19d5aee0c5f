// Stand-in for the QMUI alpha text view: a TextView drawn fainter while pressed.
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class QMUIAlphaTextView extends TextView {
    public QMUIAlphaTextView(Context context) { super(context); }

    public QMUIAlphaTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1f);
    }
}
