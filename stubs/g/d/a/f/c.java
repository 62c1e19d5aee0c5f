// Stand-in for the black-and-white photo-movie filter.
package g.d.a.f;

public class c extends d_2 {

    public c() {
        super("hue=s=0");
    }
}
