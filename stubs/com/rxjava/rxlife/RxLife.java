// Stand-in for the lifecycle-bound converter: ties a request to an activity.
package com.rxjava.rxlife;

import android.app.Activity;
import java.util.function.Function;
import rxhttp.wrapper.param.RxHttpFormParam;

public class RxLife {
    public static <T> Function<RxHttpFormParam.Observable<T>, ObservableLife<T>> toMain(Activity activity) {
        return source -> new ObservableLife<>(activity, source);
    }
}
