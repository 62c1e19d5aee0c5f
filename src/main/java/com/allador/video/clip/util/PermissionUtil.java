package com.allador.video.clip.util;

import android.app.Activity;

import java.util.List;

import g.c.a.d_2;
import g.c.a.j_2;

/** Runs an action once the permissions are granted; without them it opens the app's settings. */
public final class PermissionUtil {

    public interface Callback {
        void onGranted();
    }

    private PermissionUtil() {
    }

    public static void request(Activity activity, Callback callback, String... permissions) {
        j_2.n(activity).g(permissions).h(new d_2() {
            @Override
            public void a(List<String> granted, boolean all) {
                callback.onGranted();
            }

            @Override
            public void b(List<String> denied, boolean never) {
                j_2.j(activity);
            }
        });
    }
}
