// Stand-in for the player manager: remembers the playing player and releases it.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager instance = new NiceVideoPlayerManager();
    NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return instance;
    }

    public void releaseNiceVideoPlayer() {
        if (current == null) return;
        current.video.stopPlayback();
        current = null;
    }
}
