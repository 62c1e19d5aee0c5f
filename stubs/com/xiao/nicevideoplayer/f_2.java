// Stand-in for the player manager: remembers the playing player and releases it.
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 instance = new f_2();
    NiceVideoPlayer current;

    public static f_2 a() {
        return instance;
    }

    public void b() {
        if (current == null) return;
        current.video.stopPlayback();
        current = null;
    }
}
