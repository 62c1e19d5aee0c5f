// Stand-in for the video-effect library's filter helper: a filter type's name, icon and filter.
package com.marvhong.videoeffect.k;

import com.marvhong.videoeffect.GlFilter;

public class a {
    public static int a(b type) {
        return type.name;
    }

    public static int b(b type) {
        return type.icon;
    }

    public static GlFilter c(b type) {
        return new GlFilter(type.expression);
    }
}
