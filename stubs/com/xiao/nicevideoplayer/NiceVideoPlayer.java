// Stand-in for the NiceVideoPlayer view: a VideoView with a controller on top and a window-level full screen.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    final VideoView video;
    private String url;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        video = new VideoView(context);
        addView(video, new LayoutParams(-1, -1, Gravity.CENTER));
    }

    /**
     * Ignored here; NiceVideoPlayer chooses its media player, IjkPlayer or native, from this type.
     */
    public void setPlayerType(int type) {
    }

    /**
     * The headers are dropped, unlike the library, which sends them with the request.
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void setController(TxVideoPlayerController controller) {
        addView(controller, new LayoutParams(-1, -1));
        controller.player = this;
    }

    public void start() {
        video.setVideoPath(url);
        video.start();
        NiceVideoPlayerManager.instance().current = this;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreen = true;
    }

    public boolean exitFullScreen() {
        if (!fullScreen) return false;
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreen = false;
        return true;
    }
}
