/*
 * A feedback form screen. The back button closes it. The submit button accepts the text only when
 * it is at least 10 characters long, then shows a success tip and closes. Nothing in this code
 * sends the text anywhere.
 */
package com.allador.video.clip.activity;

import android.view.View;
import android.widget.EditText;

import com.allador.video.clip.R;
import com.allador.video.clip.base.BaseActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) findCachedView(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FeedbackActivity.this.finish();
            }
        });
        ((QMUIAlphaImageButton) findCachedView(R.id.submitButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // EditText.length() counts the characters currently entered, so 9 characters show
                // the error tip and 10 pass.
                if (((EditText) findCachedView(R.id.feedbackInput)).length() >= 10) {
                    showSuccessTip("提交成功！");
                    FeedbackActivity.this.finish();
                } else {
                    // The error tip is anchored to the back button's view, not to the input field.
                    FeedbackActivity.this.showErrorTip((QMUIAlphaImageButton) findCachedView(R.id.backButton), "请输入不少于10个字的描述");
                }
            }
        });
    }

    @Override
    protected boolean hasTopBar() {
        return false;
    }

    private HashMap viewCache;

    /**
     * Finds a view once and keeps it in a map keyed by id, creating the map on first use. A null
     * lookup result is stored but fails the null check, so a missing id is looked up again on
     * every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
