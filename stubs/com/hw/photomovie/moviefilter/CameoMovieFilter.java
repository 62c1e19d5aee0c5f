// Stand-in for the cameo photo-movie filter: a grey embossed relief.
package com.hw.photomovie.moviefilter;

public class CameoMovieFilter extends BaseMovieFilter {

    public CameoMovieFilter() {
        super("hue=s=0,convolution=-2 -1 0 -1 1 1 0 1 2");
    }
}
