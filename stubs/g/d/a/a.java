// Stand-in for the photo movie: its picture source and the transition between pictures.
package g.d.a;

import g.d.a.e.d_2;

public class a<T> {
    private final d_2 source;
    private final b.b_2 transition;

    a(d_2 source, b.b_2 transition) {
        this.source = source;
        this.transition = transition;
    }

    public d_2 f() {
        return source;
    }

    public b.b_2 getTransition() {
        return transition;
    }
}
