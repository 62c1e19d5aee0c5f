/*
 * Builds the main screen. Four buttons open the local list, feedback and the two policy pages
 * directly. Five video function buttons first go through the system media picker. One launcher
 * serves all five: the clicked button's id travels through the picker as the request code and
 * chooses, on return, which editor opens with the picked file's path.
 */
package com.allador.video.clip;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.allador.video.clip.activity.FeedbackActivity;
import com.allador.video.clip.activity.LocalActivity;
import com.allador.video.clip.activity.PrivacyActivity;
import com.allador.video.clip.activity.function.FilterActivity;
import com.allador.video.clip.activity.function.GraffitiActivity;
import com.allador.video.clip.activity.function.InvertedActivity;
import com.allador.video.clip.activity.function.RelogoActivity;
import com.allador.video.clip.activity.function.TextActivity;
import com.allador.video.clip.base.BaseActivity;
import com.allador.video.clip.entity.PickerMediaParameter;
import com.allador.video.clip.view.PickerMediaContract;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** The hub: a button for every screen, and the album list below them. */
public class MainActivity extends BaseActivity {

    /**
     * Registered inside initViews, which runs during onCreate; registerForActivityResult must be
     * called before the activity starts.
     */
    private ActivityResultLauncher<PickerMediaParameter> videoPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewById(R.id.topBar)).setTitle(getString(R.string.app_name));
        findViewById(R.id.btnLocal).setOnClickListener(v -> startActivity(new Intent(this, LocalActivity.class)));
        findViewById(R.id.btnFeedback).setOnClickListener(v -> startActivity(new Intent(this, FeedbackActivity.class)));
        // Type 0 opens the privacy page and type 1 the agreement, the same codes that the links in
        // PrivacyDialog pass.
        findViewById(R.id.btnPrivacy).setOnClickListener(v -> PrivacyActivity.start(this, 0));
        findViewById(R.id.btnAgreement).setOnClickListener(v -> PrivacyActivity.start(this, 1));
        // Each video function first picks one video; the button's id comes back as the request code.
        videoPicker = registerForActivityResult(new PickerMediaContract(), result -> {
            // A cancelled picker or an empty pick gives isPicker false, and nothing opens.
            // Otherwise only the first file is used, and the parameter asks for at most one
            // anyway.
            if (result.isPicker()) {
                openFunction(result.getRequestCode(), result.getResultData().get(0).getPath());
            }
        });
        for (int id : new int[]{R.id.btnInverted, R.id.btnText, R.id.btnRelogo, R.id.btnGraffiti, R.id.btnVideoFilter}) {
            findViewById(id).setOnClickListener(
                    v -> videoPicker.launch(new PickerMediaParameter().video().requestCode(v.getId())));
        }
    }

    /**
     * Maps the request code back to a screen. For example, a tap on btnText launches the picker
     * with requestCode R.id.btnText and, after a pick, lands here to start TextActivity. Any id
     * not listed, btnVideoFilter included, falls to the filter screen.
     */
    private void openFunction(int buttonId, String path) {
        if (buttonId == R.id.btnInverted) {
            InvertedActivity.Companion.start(this, path);
        } else if (buttonId == R.id.btnText) {
            TextActivity.Companion.start(this, path);
        } else if (buttonId == R.id.btnRelogo) {
            RelogoActivity.Companion.start(this, path);
        } else if (buttonId == R.id.btnGraffiti) {
            GraffitiActivity.Companion.start(this, path);
        } else {
            FilterActivity.Launcher.start(this, path);
        }
    }
}
