// Stand-in for the photo-movie filter base: carries the ffmpeg -vf expression that draws it.
package g.d.a.f;

public abstract class d_2 {
    private final String expression;

    protected d_2(String expression) {
        this.expression = expression;
    }

    public String getExpression() {
        return expression;
    }
}
