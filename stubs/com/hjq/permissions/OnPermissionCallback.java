// Stand-in for the permission helper's callback: granted (all when every one is), or denied (never = permanently).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
