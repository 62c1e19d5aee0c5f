// Stand-in for the video-effect library's GL filter: carries the ffmpeg -vf expression that renders the effect.
package com.marvhong.videoeffect;

public class GlFilter {
    private final String expression;

    public GlFilter(String expression) {
        this.expression = expression;
    }

    public String getExpression() {
        return expression;
    }
}
