// Stand-in for the watercolour (Kuwahara) photo-movie filter: flat painted patches with kept edges.
package g.d.a.f;

public class e_2 extends d_2 {

    public e_2() {
        super("median=radius=3,eq=saturation=1.3:brightness=0.03");
    }
}
