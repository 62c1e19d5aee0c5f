// Stand-in for the video-effect library's GL preview: a plain view that hands out a SurfaceTexture for the player.
package com.marvhong.videoeffect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.View;

public class GlVideoView extends View {
    private GlFilter filter;

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(d_2 listener) {
        listener.a(new SurfaceTexture(0));
    }

    /**
     * Only stored; the real view renders through it.
     */
    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }
}
