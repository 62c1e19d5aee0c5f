/*
 * A player screen for one video, given by the TITLE and VIDEO extras. initViews closes the screen
 * when no video is passed. Otherwise it titles the top bar, sets up the player with a controller
 * and starts playback, then loads a banner ad. Back first leaves full screen. Destroying the
 * screen releases the player through NiceVideoPlayerManager.
 */
package com.allador.video.clip.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.allador.video.clip.R;
import com.allador.video.clip.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.HashMap;

public final class SimplePlayer extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        String title = this.getIntent().getStringExtra("TITLE");
        if (title == null) {
            // A missing title becomes an empty string, so the top bar and controller get non-null
            // text.
            title = "";
        }

        String video = this.getIntent().getStringExtra("VIDEO");
        // A null or empty VIDEO closes the screen before any view, player or ad setup.
        if (video == null || video.length() == 0) {
            this.finish();
        } else {
            ((QMUITopBarLayout) this.findCachedView(R.id.topBar)).setTitle(title);
            ((QMUITopBarLayout) this.findCachedView(R.id.topBar))
                    .addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            SimplePlayer.this.finish();
                        }
                    });
            ((NiceVideoPlayer) this.findCachedView(R.id.videoPlayer)).setPlayerType(222);
            ((NiceVideoPlayer) this.findCachedView(R.id.videoPlayer)).setUp(video, null);
            // The controller gets the same title and is attached before start() is called.
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.setTitle(title);
            ((NiceVideoPlayer) this.findCachedView(R.id.videoPlayer)).setController(controller);
            ((NiceVideoPlayer) this.findCachedView(R.id.videoPlayer)).start();
            this.loadAd();
            this.showBannerAd((FrameLayout) this.findCachedView(R.id.adContainer));
        }
    }

    private HashMap viewCache;

    /**
     * Looks each view up once and reuses it. A null result is not kept, because the null check
     * repeats the lookup.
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

    @Override
    protected void onDestroy() {
        // Releases the player held by the shared manager before the base class runs its own
        // teardown.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        NiceVideoPlayer player = (NiceVideoPlayer) this.findCachedView(R.id.videoPlayer);
        // When the player is full screen, back only exits full screen; the next back press then
        // runs the base handling.
        if (player != null && player.isFullScreen()) {
            player.exitFullScreen();
        } else {
            super.doOnBackPressed();
        }
    }


    public static final SimplePlayer.Starter Companion = new Starter();

    public static final void start(Context context, String title, String video) {
        Companion.launch(context, title, video);
    }

    public static final class Starter {

        private Starter() {
        }

        public final void launch(Context context, String title, String video) {
            if (context != null) {
                // The extra keys TITLE and VIDEO match the ones initViews reads. A null context
                // does nothing.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, SimplePlayer.class, new Pair[]{TuplesKt.to("TITLE", title), TuplesKt.to("VIDEO", video)});
            }

        }

    }
}
