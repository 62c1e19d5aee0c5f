/*
 * A splash screen that fetches remote config, decides from it whether ads are off, then may show a
 * splash ad before opening the main screen. initViews starts fetchConfig. On success it writes the
 * values into the static AppConfig; on repeated failure it gives up. Both paths end in
 * delayInitAds, which waits one second and calls initAds. When ads are on, initAds initializes
 * analytics and the ad SDK, and loadSplashAd puts the ad view into mSplashContainer. Load errors,
 * timeouts, a skip or the end of the ad all lead to startMainActivity, which also finishes this
 * screen.
 */
package com.allador.video.clip.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.allador.video.clip.MainActivity;
import com.allador.video.clip.R;
import com.allador.video.clip.ad.AdManager;
import com.allador.video.clip.ad.AppConfig;
import com.allador.video.clip.base.BaseActivity;
import com.allador.video.clip.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

@SuppressLint("NonConstantResourceId")
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Counts config requests for fetchConfig's onError. It starts at 1, so two retries follow the
     * first request.
     */
    private int retryCount = 1;

    /**
     * 前往主页面
     */
    private void startMainActivity() {
        // Finishing right after the start removes the splash from the back stack, so pressing back
        // on the main screen does not return here.
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 初始化友盟
     */
    private void initUmeng() {
        UMConfigure.init(this, AppConfig.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAds() {
        // adClosed is static state that fetchConfig or delayInitAds has already set by the time
        // this runs.
        if (!AppConfig.adClosed) {
            // Analytics is initialized only on this branch, so no call in this class sets it up
            // while ads are flagged off.
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // If the SDK is already initialized, the splash loads at once. Otherwise
            // AdManager.init runs first, and its success callback loads the splash.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdManager.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK init turns ads off in the shared flag, so later readers of
                        // AppConfig.adClosed see ads as off.
                        AppConfig.adClosed = true;
                        startMainActivity();
                    }
                });
            }
        } else {
            startMainActivity();
        }
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        TTAdNative mTTAdNative = AdManager.getManager().createAdNative(this);
        // Requests a 1080x1920 image for the splash code id. delayInitAds forces ads off when that
        // id is empty, so the path from initViews reaches here only with an id set.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getSplashCodeId())
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The final argument, 3000, is the load timeout in milliseconds; when it passes, onTimeout
        // moves on to the main screen.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("广告TAG", String.valueOf(s));
                startMainActivity();
            }

            @Override
            public void onTimeout() {
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    startMainActivity();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is attached only while the container is bound and the activity is
                // not finishing. Otherwise the splash goes straight to the main screen.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // While ads are flagged off, clicks are disabled on both the container and the
                    // ad view.
                    if (AppConfig.adClosed) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    startMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        startMainActivity();
                    }
                });
                // Only download-type ads get a download listener. Its callbacks do nothing beyond
                // a local flag.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Posts the package name as the config key. RxLife.toMain delivers the result on the main
     * thread and ties the subscription to this activity's lifecycle.
     */
    private void fetchConfig() {
        RxHttp.postForm("api/queryConfigByKey").add("key", "com.allador.video.clip")
                .asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel model) {
                // Per-channel values are stored only for a success code with a non-null obj map.
                // In every other case adClosed comes from closeAd alone, where 1 means off.
                if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = model.getObj();
                    if (obj != null) {
                        AppConfig.setAppName(obj.get("appName"));
                        AppConfig.setHuawei(obj.get("huawei"));
                        AppConfig.setVivo(obj.get("vivo"));
                        AppConfig.setXiaomi(obj.get("xiaomi"));
                        AppConfig.setOppo(obj.get("oppo"));
                        String channel = getString(R.string.channel);
                        // For the two channel names checked here, a closeAd other than -1 decides
                        // directly. Otherwise the obj entry stored under this build's channel name
                        // decides, and only "1.1" in any case turns ads off. Example: a checked
                        // channel with closeAd 0 gets ads on; with closeAd -1 it falls through to
                        // its obj entry.
                        if (model.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))) {
                            AppConfig.adClosed = model.getCloseAd() == 1;
                        } else {
                            AppConfig.adClosed = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                        }

                        // An empty or missing entry is skipped. A value that is not a number is
                        // logged and leaves the previous meizuValue in place; the baidu entry
                        // below works the same way.
                        String meizu = obj.get("meizu");
                        if (!TextUtils.isEmpty(meizu)) {
                            try {
                                AppConfig.meizuValue = Integer.parseInt(meizu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        String baidu = obj.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                AppConfig.baiduValue = Integer.parseInt(baidu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        AppConfig.adClosed = model.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.adClosed = model.getCloseAd() == 1;
                }
                // Every successful response, whatever its content, moves on to ad setup.
                delayInitAds();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Trace: the first error raises retryCount from 1 to 2 and sends a new request,
                // and the second raises it from 2 to 3 and sends another. The third error sees 3 >
                // 2 and moves on to delayInitAds, so at most three requests are made.
                if (retryCount > 2) {
                    delayInitAds();
                } else {
                    retryCount++;
                    fetchConfig();
                }
            }
        });
    }

    /**
     * Without a splash code id no ad can be requested, so ads are forced off. The 1000 ms delay
     * runs on the Looper of the calling thread, and does nothing once the splash is finishing.
     */
    private void delayInitAds() {
        if (TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            AppConfig.adClosed = true;
        }

        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                initAds();
            }
        }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT closes this screen without fetching
        // config or loading ads.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                != 0) {
            //被带到前台时直接结束
            finish();
            // Returning here keeps fetchConfig from running on an activity that is already
            // finishing.
            return;
        }
        // The meizu and baidu counters in AppConfig are reset on each fresh start, before the
        // config arrives.
        AppConfig.meizuCount = 0;
        AppConfig.baiduCount = 0;

        fetchConfig();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation for every finish of this screen, including the
        // ones in startMainActivity.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is installed, which is why
        // these calls come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view from the container before the activity is torn down.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
