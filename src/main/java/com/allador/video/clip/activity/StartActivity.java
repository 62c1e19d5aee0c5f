/*
 * An entry screen that may show the privacy dialog before handing off to LauncherActivity, then
 * closes itself.
 */
package com.allador.video.clip.activity;

import android.content.Intent;

import com.allador.video.clip.R;
import com.allador.video.clip.base.BaseActivity;
import com.allador.video.clip.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        // Accepting opens LauncherActivity and closes this screen. Declining only closes it, so
        // the launcher never starts.
        boolean hasPrivacy = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegativeClick() {
                finish();
            }
        });
        // When showPrivacy returns false, the launcher opens at once. When it returns true, the
        // flow waits for a dialog button.
        if (!hasPrivacy) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }


}
