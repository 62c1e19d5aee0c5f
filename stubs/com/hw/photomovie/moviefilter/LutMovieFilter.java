// Stand-in for the colour-look photo-movie filters: nostalgic, milk blue, California, Mong Kok and mist.
package com.hw.photomovie.moviefilter;

public class LutMovieFilter extends BaseMovieFilter {

    public enum LutType {
        A("colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131"),
        B("colorbalance=rs=-0.05:bs=0.15:bm=0.1,eq=brightness=0.06:contrast=0.9:saturation=0.8"),
        C("colorbalance=rm=0.12:gm=0.03:bm=-0.12,eq=saturation=1.2"),
        D("eq=contrast=1.15:saturation=1.6,vibrance=intensity=0.3"),
        E("gblur=sigma=2,eq=contrast=0.8:brightness=0.08:saturation=0.8");

        private final String expression;

        LutType(String expression) {
            this.expression = expression;
        }
    }

    /**
     * Looks are ffmpeg filter expressions here, while the library's filter samples a lookup-table
     * image.
     */
    public LutMovieFilter(LutType look) {
        super(look.expression);
    }
}
