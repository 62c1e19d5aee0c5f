// Stand-in for the photo-movie renderer: the view it draws on, its filter and its movie.
package com.hw.photomovie.render;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.moviefilter.BaseMovieFilter;

public class GLSurfaceMovieRenderer {
    private final GLTextureView view;
    private BaseMovieFilter filter;
    private PhotoMovie<?> movie;

    protected GLSurfaceMovieRenderer(GLTextureView view) {
        this.view = view;
    }

    public GLSurfaceMovieRenderer(GLSurfaceMovieRenderer other) {
        this(other.view);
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
