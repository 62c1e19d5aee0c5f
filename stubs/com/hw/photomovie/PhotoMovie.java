// Stand-in for the photo movie: its picture source and the transition between pictures.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovie<T> {
    private final PhotoSource source;
    private final PhotoMovieFactory.PhotoMovieType transition;

    PhotoMovie(PhotoSource source, PhotoMovieFactory.PhotoMovieType transition) {
        this.source = source;
        this.transition = transition;
    }

    public PhotoSource getPhotoSource() {
        return source;
    }

    public PhotoMovieFactory.PhotoMovieType getTransition() {
        return transition;
    }
}
