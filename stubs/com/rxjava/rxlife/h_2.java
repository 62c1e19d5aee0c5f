// Stand-in for the lifecycle-bound converter: ties a request to an activity.
package com.rxjava.rxlife;

import android.app.Activity;
import java.util.function.Function;
import l.f.i.r;

public class h_2 {
    public static <T> Function<r.Observable<T>, f_2<T>> c(Activity activity) {
        return source -> new f_2<>(activity, source);
    }
}
