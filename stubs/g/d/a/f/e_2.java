// Stand-in for the watercolour (Kuwahara) photo-movie filter: flat painted patches with kept edges.
package g.d.a.f;

public class e_2 extends d_2 {

    public e_2() {
        super("bilateral=sigmaS=4:sigmaR=0.15,eq=saturation=1.3");
    }
}
