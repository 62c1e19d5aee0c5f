/*
 * Gives callers one request method over XXPermissions for any number of permissions, tied to the
 * given activity.
 */
package com.allador.video.clip.util;

import android.app.Activity;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/** Runs an action once the permissions are granted; without them it opens the app's settings. */
public final class PermissionUtil {

    public interface Callback {
        void onGranted();
    }

    private PermissionUtil() {
    }

    public static void request(Activity activity, Callback callback, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                callback.onGranted();
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // Denial gives the caller no callback at all; the flow ends at the settings
                // screen.
                XXPermissions.startPermissionActivity(activity);
            }
        });
    }
}
