/*
 * Gives every screen toast tips, one reusable loading dialog, a back action subclasses can
 * replace, a refresh hook run on each resume, and banner ads created lazily and gated by
 * AppConfig.adClosed. Subclasses need only a layout id and initViews; the rest is opt-in through
 * overrides.
 */
package com.allador.video.clip.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import butterknife.ButterKnife;

import com.allador.video.clip.ad.AdManager;
import com.allador.video.clip.ad.AppConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

/** Every screen: content from getLayoutId(), bound views, then initViews(). */
public abstract class BaseActivity extends ComponentActivity {

    protected Context mContext;

    private ProgressDialog loading;

    private TTAdNative adNative;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /** A screen without a top bar of its own gets no window title either. */
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The no-title request must come before setContentView, because window features can only
        // be requested before content is added.
        if (!hasTopBar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(getLayoutId());
        // Binding runs after the content is set and before initViews, so annotated fields are
        // ready there.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first show, since onResume always follows onCreate.
        refreshPage();
    }

    protected void refreshPage() {
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        finish();
    }

    protected void showTip(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showSuccessTip(String text) {
        showTip(text);
    }

    /**
     * The view is ignored, so errors look the same as any other tip.
     */
    protected void showErrorTip(View view, String text) {
        showTip(text);
    }

    protected void showLoading(String text) {
        // One dialog is created per screen and reused, so repeated calls only change its message.
        // Back presses and outside touches cannot dismiss it.
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCancelable(false);
        }
        loading.setMessage(text);
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    protected void loadAd() {
        if (!AppConfig.adClosed && adNative == null) {
            adNative = AdManager.getManager().createAdNative(this);
        }
    }

    protected void showBannerAd(FrameLayout container) {
        loadAd();
        if (!AppConfig.adClosed) {
            container.removeAllViews();
            container.addView(adNative.loadBannerAd(new AdSlot.Builder().build()));
        }
    }
}
