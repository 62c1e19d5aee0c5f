// Stand-in for the QMUI top bar: a back button, a title and right-hand buttons in one row.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class QMUITopBarLayout extends LinearLayout {
    private final TextView title;
    private QMUIAlphaImageButton back;

    public QMUITopBarLayout(Context context) { this(context, null); }

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setSingleLine();
        // The title is weighted to fill the gap between buttons, while QMUI centres the title over
        // the whole bar.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public TextView setTitle(String text) {
        title.setText(text);
        return title;
    }

    public QMUIAlphaImageButton addLeftBackImageButton() {
        if (back == null) {
            back = new QMUIAlphaImageButton(getContext());
            // Shows the platform's media-previous icon rather than QMUI's own back arrow.
            back.setImageResource(android.R.drawable.ic_media_previous);
            back.setContentDescription("back");
            addView(back, 0);
        }
        return back;
    }

    public QMUIAlphaImageButton addRightImageButton(int imageRes, int viewId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setImageResource(imageRes);
        button.setId(viewId);
        addView(button);
        return button;
    }
}
