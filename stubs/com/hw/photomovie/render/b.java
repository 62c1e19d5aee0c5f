// Stand-in for the photo-movie renderer: the view it draws on, its filter and its movie.
package com.hw.photomovie.render;

import g.d.a.a;
import g.d.a.f.d_2;

public class b {
    private final GLTextureView view;
    private d_2 filter;
    private a<?> movie;

    protected b(GLTextureView view) {
        this.view = view;
    }

    public b(b other) {
        this(other.view);
        filter = other.filter;
    }

    public void s(d_2 filter) {
        this.filter = filter;
    }

    public void k(a<?> movie) {
        this.movie = movie;
    }

    public GLTextureView getView() {
        return view;
    }

    public d_2 getFilter() {
        return filter;
    }

    public a<?> getMovie() {
        return movie;
    }
}
