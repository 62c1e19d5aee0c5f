/*
 * A single shared callback for evaluateJavascript that receives the script's return value and
 * discards it.
 */
package com.allador.video.clip.activity;

import android.webkit.ValueCallback;

final class JsResultIgnorer implements ValueCallback<String> {

    @Override
    public final void onReceiveValue(String result) {
    }

    public static final JsResultIgnorer instance = new JsResultIgnorer();
}
