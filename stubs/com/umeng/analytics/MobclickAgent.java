// Stand-in for the analytics page tracker: a no-op.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO }

    /**
     * Does nothing here, unlike Umeng's agent, which sets how pages are collected.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
