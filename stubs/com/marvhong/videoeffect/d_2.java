// Stand-in for the video-effect library's surface listener: receives the texture the preview plays into.
package com.marvhong.videoeffect;

import android.graphics.SurfaceTexture;

public interface d_2 {
    void a(SurfaceTexture surfaceTexture);
}
