// Stand-in for ButterKnife: runs the activity's generated <Activity>_ViewBinding over its decor view.
package butterknife;

import android.app.Activity;
import android.view.View;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    public static Unbinder bind(Activity target) {
        Class<?> cls = target.getClass();
        try {
            return (Unbinder) cls.getClassLoader().loadClass(cls.getName() + "_ViewBinding")
                    .getConstructor(cls, View.class).newInstance(target, target.getWindow().getDecorView());
        } catch (ClassNotFoundException e) {
            return null;
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
