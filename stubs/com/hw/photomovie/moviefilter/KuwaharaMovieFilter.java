// Stand-in for the watercolour (Kuwahara) photo-movie filter: flat painted patches with kept edges.
package com.hw.photomovie.moviefilter;

public class KuwaharaMovieFilter extends BaseMovieFilter {

    public KuwaharaMovieFilter() {
        super("bilateral=sigmaS=4:sigmaR=0.15,eq=saturation=1.3");
    }
}
