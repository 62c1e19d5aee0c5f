// Stand-in for the video-effect library's config: input path, output path, chosen filter and video size.
package com.marvhong.videoeffect;

public class a {
    public String a;
    public String b_3;
    public GlFilter d;
    public g_2 i;
}
