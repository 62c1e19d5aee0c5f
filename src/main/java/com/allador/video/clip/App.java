/*
 * Sets up process-wide pieces when the app starts: a static handle to the application (null until
 * onCreate runs), the LitePal database and the HTTP base address. It also hands out app-specific
 * external folders for saved videos and images.
 */
package com.allador.video.clip;

import android.app.Application;
import android.os.Environment;

import com.allador.video.clip.entity.ApiConfig;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        // The setting api.baseUrl points the requests at another server, such as a local one.
        RxHttp.baseUrl(System.getProperty("api.baseUrl", ApiConfig.baseUrl));
    }

    public String getVideoDir() {
        return folder(Environment.DIRECTORY_MOVIES);
    }

    public String getImageDir() {
        return folder(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Creates the folder when it is missing, so callers can write into the returned path straight
     * away.
     */
    private String folder(String type) {
        File dir = getExternalFilesDir(type);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
