// Stand-in for the photo-movie local picture: a photo read from a file on the device.
package g.d.a.e;

import android.content.Context;

public class e_2 extends b {

    public e_2(Context context, String path, int state) {
        super(path);
    }
}
