// Stand-in for the QMUI empty view: a centred message with an optional spinner, detail and action button.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUIEmptyView extends LinearLayout {
    public QMUIEmptyView(Context context) { this(context, null); }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void hide() { setVisibility(GONE); }

    public void show(boolean loading, String title, String detail, String buttonText, View.OnClickListener listener) {
        removeAllViews();
        if (loading) addView(new ProgressBar(getContext()));
        // A title view is added even for a null title, while QMUI hides its title view in that
        // case.
        addText(title, 16);
        if (detail != null) addText(detail, 14);
        if (buttonText != null) {
            Button button = new Button(getContext());
            button.setText(buttonText);
            button.setOnClickListener(listener);
            addView(button);
        }
        setVisibility(VISIBLE);
    }

    private void addText(String text, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        addView(view);
    }
}
