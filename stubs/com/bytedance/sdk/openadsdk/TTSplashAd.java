// Stand-in for a splash ad: a full-size plain view with a skip button and a 3-second countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Context context;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(0xFF3F51B5);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextSize(32);
        label.setTextColor(Color.WHITE);
        root.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("跳过 3");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x80000000);
        skip.setPadding(24, 12, 24, 12);
        root.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        Handler handler = new Handler(Looper.getMainLooper());
        int[] left = {3};
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (--left[0] > 0) {
                    skip.setText("跳过 " + left[0]);
                    handler.postDelayed(this, 1000);
                } else {
                    listener.onAdTimeOver();
                }
            }
        };
        // Posted: the app adds the view before it sets the listener.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> listener.onAdShow(v, getInteractionType()));
                if (left[0] > 0) handler.postDelayed(tick, 1000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(tick);
            }
        });
        skip.setOnClickListener(v -> {
            if (left[0] == 0) return;
            left[0] = 0;
            handler.removeCallbacks(tick);
            listener.onAdSkip();
        });
        root.setOnClickListener(v -> listener.onAdClicked(v, getInteractionType()));
        return root;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed to the browser type here; the real SDK reports each ad's own type, which can be
     * download.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * Stored but never called here; the real SDK reports download progress to it for download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }
}
