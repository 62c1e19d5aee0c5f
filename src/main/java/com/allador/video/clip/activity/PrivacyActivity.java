/*
 * Shows a bundled HTML page chosen by the "type" extra: 0 for the privacy policy, 1 for the user
 * agreement. After every page load it calls two JavaScript functions on the page, passing the
 * company name and the app name resources, and discards their results. Starter and the static
 * start method open this screen with that extra.
 */
package com.allador.video.clip.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allador.video.clip.R;
import com.allador.video.clip.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.HashMap;

public final class PrivacyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    protected void initViews() {
        ((QMUITopBarLayout) this.findCachedView(R.id.topBar))
                .addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        PrivacyActivity.this.finish();
                    }
                });
        // The default of 0 means a launch without the extra shows the privacy policy. Any value
        // other than 0 or 1 leaves the title unset and loads no page.
        int type = this.getIntent().getIntExtra("type", 0);
        if (type == 0) {
            ((QMUITopBarLayout) this.findCachedView(R.id.topBar)).setTitle("隐私政策");
            ((WebView) this.findCachedView(R.id.webView)).loadUrl("file:///android_asset/privacy_policy.html");
        } else if (type == 1) {
            ((QMUITopBarLayout) this.findCachedView(R.id.topBar)).setTitle("用户协议");
            ((WebView) this.findCachedView(R.id.webView)).loadUrl("file:///android_asset/user_agreement.html");
        }

        WebView webView = (WebView) this.findCachedView(R.id.webView);
        WebSettings setting = webView.getSettings();
        // JavaScript has to be on for the page functions called in onPageFinished to run.
        setting.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each finished load. Each resource string is placed inside single
                // quotes within the script text.
                super.onPageFinished(view, url);
                ((WebView) PrivacyActivity.this.findCachedView(R.id.webView))
                        .evaluateJavascript("setCompany('" + PrivacyActivity.this.getString(R.string.companyname) + "')",
                                JsResultIgnorer.instance);
                ((WebView) PrivacyActivity.this.findCachedView(R.id.webView))
                        .evaluateJavascript("textModify('" + PrivacyActivity.this.getString(R.string.app_name) + "')",
                                JsTitleIgnorer.instance);
            }
        });
    }

    private HashMap viewCache;

    /**
     * Keeps found views in a map keyed by id, so the repeated webView lookups below cost one
     * findViewById.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * The single Starter instance that start delegates to.
     */
    public static final PrivacyActivity.Starter Companion = new PrivacyActivity.Starter();

    public static final void start(Context context, int type) {
        Companion.launch(context, type);
    }

    public static final class Starter {

        private Starter() {
        }

        public final void launch(Context context, int type) {
            if (context != null) {
                // A null context does nothing. The type is passed as the "type" extra that
                // initViews reads.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, PrivacyActivity.class, new Pair[]{TuplesKt.to("type", type)});
            }

        }
    }
}
