/*
 * A stateless, shared no-op callback, used where a script's return value is not needed.
 */
package com.allador.video.clip.activity;

import android.webkit.ValueCallback;

final class JsTitleIgnorer implements ValueCallback<String> {

    @Override
    public final void onReceiveValue(String result) {
    }

    public static final JsTitleIgnorer instance = new JsTitleIgnorer();
}
