/*
 * Shows the consent dialog until the user agrees and remembers agreement in private shared
 * preferences. Declining records nothing, so the dialog appears again on the next call. Two
 * phrases in the message become tappable links that open PrivacyActivity with type 0 or 1. The
 * listener hears which button was pressed after the dialog closes.
 */
package com.allador.video.clip.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.allador.video.clip.R;
import com.allador.video.clip.activity.PrivacyActivity;

/** Asks once for consent to the privacy policy and the user agreement. */
public final class PrivacyDialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    private static final String KEY_AGREED = "privacy_agreed";

    private PrivacyDialog() {
    }

    /** Returns false when consent was given before; otherwise shows the dialog and returns true. */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("privacy", Activity.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_privacy);
        // Not cancelable, so back presses and outside taps cannot close it without an answer.
        dialog.setCancelable(false);
        String text = activity.getString(R.string.privacy_message);
        SpannableString message = new SpannableString(text);
        link(message, text, "《隐私政策》", activity, 0);
        link(message, text, "《用户协议》", activity, 1);
        TextView messageView = dialog.findViewById(R.id.tv_privacy);
        messageView.setText(message);
        // LinkMovementMethod is what lets the clickable spans react to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // apply writes in the background, but the in-memory value changes at once, so a call
            // right after agreeing already returns false.
            prefs.edit().putBoolean(KEY_AGREED, true).apply();
            dialog.dismiss();
            listener.onPositiveClick();
        });
        dialog.findViewById(R.id.btn_decline).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNegativeClick();
        });
        dialog.show();
        return true;
    }

    private static void link(SpannableString message, String text, String name, Activity activity, int type) {
        // The link covers the phrase's first occurrence. For example, a six-character phrase at
        // index 12 spans 12 to 18, exclusive at both edges, so text inserted next to it would not
        // extend the link.
        int start = text.indexOf(name);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
