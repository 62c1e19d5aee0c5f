// Stand-in for the ad SDK entry point: init always succeeds, reported on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static boolean initialised;
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, InitCallback callback) {
        initialised = true;
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static boolean isInitSuccess() {
        return initialised;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
