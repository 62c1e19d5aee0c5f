/*
 * Holds process-wide settings as static fields that other code reads or sets directly: an app key,
 * the splash ad code id, whether ads are off, an app name, four store strings and two pairs of
 * counters.
 */
package com.allador.video.clip.ad;

/** What the remote config decides for this run: the store values and whether ads show. */
public final class AppConfig {

    public static final String umengAppKey = "5f27c93c9f758248da6bc2dd";

    private static final String SPLASH_CODE_ID = "887382967";

    /**
     * Starts false, so ads show until something sets it. The base screen checks it before creating
     * or showing any ad.
     */
    public static boolean adClosed = false;

    public static String appName;
    public static String huawei;
    public static String vivo;
    public static String xiaomi;
    public static String oppo;

    public static int meizuValue;
    public static int baiduValue;
    public static int meizuCount;
    public static int baiduCount;

    private AppConfig() {
    }

    public static String getSplashCodeId() {
        return SPLASH_CODE_ID;
    }

    public static void setAppName(String value) {
        appName = value;
    }

    public static void setHuawei(String value) {
        huawei = value;
    }

    public static void setVivo(String value) {
        vivo = value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value;
    }

    public static void setOppo(String value) {
        oppo = value;
    }
}
