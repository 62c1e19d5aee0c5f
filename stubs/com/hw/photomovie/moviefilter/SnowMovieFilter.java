// Stand-in for the snow photo-movie filter: white flakes scattered anew on every frame.
package com.hw.photomovie.moviefilter;

public class SnowMovieFilter extends BaseMovieFilter {

    public SnowMovieFilter() {
        super("split[s0][s1];[s1]lutyuv=y=128,noise=c0s=100:c0f=t,lutyuv=y='if(gt(val,252),255,0)',dilation[s2];"
                + "[s0][s2]blend=c0_mode=lighten");
    }
}
