// Stand-in for the black-and-white photo-movie filter.
package com.hw.photomovie.moviefilter;

public class GrayMovieFilter extends BaseMovieFilter {

    public GrayMovieFilter() {
        super("hue=s=0");
    }
}
