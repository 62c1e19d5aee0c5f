// Stand-in for the photo-movie renderer bound to a GL texture view.
package com.hw.photomovie.render;

public class c extends b {

    public c(GLTextureView view) {
        super(view);
    }
}
