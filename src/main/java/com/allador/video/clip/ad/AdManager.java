/*
 * Wraps the ad SDK's static entry points, so screens start it with the application context from
 * App and reach the shared ad manager in one place.
 */
package com.allador.video.clip.ad;

import com.allador.video.clip.App;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** The one way into the ad SDK. */
public final class AdManager {

    private AdManager() {
    }

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), callback);
    }

    public static TTAdManager getManager() {
        return TTAdSdk.getAdManager();
    }
}
