// Stand-in for the quick adapter's item long-click listener; returns whether the long click was consumed.
package g.a.a.a.a.c;

import android.view.View;
import g.a.a.a.a.a;

public interface f_2 {
    boolean a(a<?, ?> adapter, View view, int position);
}
