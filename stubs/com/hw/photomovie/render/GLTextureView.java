// Stand-in for the photo-movie GL preview surface: a plain dark view (the preview is not drawn).
package com.hw.photomovie.render;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class GLTextureView extends View {

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Does nothing here; the real view resumes its render thread.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
