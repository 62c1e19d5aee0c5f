// Stand-in for the lifecycle-bound observable: sends the form POST off the main thread, maps the JSON reply with Gson.
package com.rxjava.rxlife;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttpFormParam;

public class ObservableLife<T> {
    private final Activity activity;
    private final RxHttpFormParam.Observable<T> source;

    ObservableLife(Activity activity, RxHttpFormParam.Observable<T> source) {
        this.activity = activity;
        this.source = source;
    }

    /**
     * DefaultObserver.onStart is never called here because onSubscribe never runs, while RxJava
     * calls it on subscribe.
     */
    public void subscribe(DefaultObserver<T> observer) {
        new Thread(() -> {
            Runnable result;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(source.url).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(source.body.getBytes(StandardCharsets.UTF_8));
                }
                if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode());
                T value;
                try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                    value = new Gson().fromJson(in, source.type);
                }
                if (value == null) throw new IOException("empty reply");
                result = () -> {
                    observer.onNext(value);
                    observer.onComplete();
                };
            } catch (Exception e) {
                result = () -> observer.onError(e);
            }
            Runnable deliver = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                // A result is dropped as soon as the activity is finishing, not only after it is
                // destroyed as with RxLife.
                if (!activity.isFinishing() && !activity.isDestroyed()) deliver.run();
            });
        }).start();
    }
}
