// Stand-in for the video-effect library's size: a width and a height in pixels.
package com.marvhong.videoeffect;

public class g_2 {
    public final int width;
    public final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
