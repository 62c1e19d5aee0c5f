// Stand-in for the photo-movie filter base: carries the ffmpeg -vf expression that draws it.
package com.hw.photomovie.moviefilter;

public abstract class BaseMovieFilter {
    private final String expression;

    protected BaseMovieFilter(String expression) {
        this.expression = expression;
    }

    public String getExpression() {
        return expression;
    }
}
