// Stand-in for the photo-movie renderer bound to a GL texture view.
package com.hw.photomovie.render;

public class GLTextureMovieRender extends GLSurfaceMovieRenderer {

    public GLTextureMovieRender(GLTextureView view) {
        super(view);
    }
}
