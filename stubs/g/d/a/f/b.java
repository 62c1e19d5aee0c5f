// Stand-in for the cameo photo-movie filter: a grey embossed relief.
package g.d.a.f;

public class b extends d_2 {

    public b() {
        super("hue=s=0,convolution=-2 -1 0 -1 1 1 0 1 2");
    }
}
