// Stand-in for the snow photo-movie filter: white flakes scattered anew on every frame.
package g.d.a.f;

public class g_2 extends d_2 {

    public g_2() {
        super("geq=lum='if(lt(random(0),0.004),255,lum(X,Y))':cb='cb(X,Y)':cr='cr(X,Y)'");
    }
}
