// Stand-in for ButterKnife's view finder used by generated bindings: finds a required view or fails naming it.
package butterknife.b;

import android.view.View;

public final class a {
    public static <T> T c(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        if (view == null) throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found");
        return cls.cast(view);
    }
}
