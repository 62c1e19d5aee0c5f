// Stand-in for the QMUI keyboard helper: shows (after a delay) and hides the soft keyboard.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class QMUIKeyboardHelper {
    public static void showKeyboard(EditText editText, int delayMs) {
        editText.requestFocus();
        editText.postDelayed(() -> imm(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT), delayMs);
    }

    public static void hideKeyboard(View view) { imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0); }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
