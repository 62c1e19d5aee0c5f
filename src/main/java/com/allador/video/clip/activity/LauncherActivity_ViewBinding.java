/*
 * A view binder that fills LauncherActivity's splash container field from the inflated layout.
 */
package com.allador.video.clip.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allador.video.clip.R;

public class LauncherActivity_ViewBinding implements Unbinder {

    private LauncherActivity target;

    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view is not a FrameLayout,
        // naming the field in its message.
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    /** Clears the bound container. */
    @Override
    public void unbind() {
        target.mSplashContainer = null;
        target = null;
    }
}
