// Stand-in for the photo-movie renderer: its filter and its movie (the view is not drawn on).
package com.hw.photomovie.render;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.moviefilter.BaseMovieFilter;

public class GLSurfaceMovieRenderer {
    private BaseMovieFilter filter;
    private PhotoMovie<?> movie;

    protected GLSurfaceMovieRenderer(GLTextureView view) {
    }

    public GLSurfaceMovieRenderer(GLSurfaceMovieRenderer other) {
        filter = other.filter;
    }

    public void setMovieFilter(BaseMovieFilter filter) {
        this.filter = filter;
    }

    public void setPhotoMovie(PhotoMovie<?> movie) {
        this.movie = movie;
    }

    public BaseMovieFilter getFilter() {
        return filter;
    }

    public PhotoMovie<?> getMovie() {
        return movie;
    }
}
