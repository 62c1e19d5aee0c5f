// Stand-in for the photo-movie factory: makes a movie from a source and a transition type.
package g.d.a;

import g.d.a.e.d_2;

public class b {

    public enum b_2 {
        HORIZONTAL_TRANS("slideleft"), VERTICAL_TRANS("slideup"), SCALE_TRANS("rectcrop"), WINDOW("vertopen"),
        GRADIENT("zoomin"), SCALE("squeezeh"), THAW("fadewhite");

        private final String xfade;

        b_2(String xfade) {
            this.xfade = xfade;
        }

        public String getXfade() {
            return xfade;
        }
    }

    public static a<Object> c(d_2 source, b_2 transition) {
        return new a<>(source, transition);
    }
}
