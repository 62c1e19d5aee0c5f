/*
 * Exercises the launcher's config fetch and ad splash. Each test writes a config entry for the app
 * package into TestSupport.CONFIG, builds LauncherActivity, and idles until the launcher finishes
 * or its splash container gets a child. Outcomes are read from AppConfig's static fields, which
 * keep their values across launches and tests in the same JVM, so tests set them first where an
 * earlier value would matter. One test points RxHttp's base URL at a local server that always
 * answers 500, to count attempts.
 */
package com.allador.video.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.allador.video.clip.activity.LauncherActivity;
import com.allador.video.clip.activity.SimplePlayer;
import com.allador.video.clip.ad.AppConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void serveConfig() throws Exception {
        TestSupport.configServer();
    }

    /** Runs the launcher on this config entry until it shows the splash or opens the next screen. */
    private static LauncherActivity launch(String entry) throws Exception {
        // Wraps the entry under the package key; the rest of the file is fixed.
        Files.writeString(TestSupport.CONFIG.toPath(), "{\"com.allador.video.clip\": " + entry + "}");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        // Either condition ends the wait: finishing means the launcher moved on, and a child in
        // the splash container means an ad view was added.
        TestSupport.idleUntil(() -> launcher.isFinishing() || splash.getChildCount() > 0);
        return launcher;
    }

    private static boolean opensMain(LauncherActivity launcher) {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Consumes the next started intent, so a second call sees the one after it.
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void configThenSplashThenSkipOpensMain() throws Exception {
        LauncherActivity launcher = launch("{\"closeAd\": 0, \"obj\": {\"appName\": \"相册\", \"vivo\": \"2.0\"}}");
        assertEquals("相册", AppConfig.appName);
        assertFalse(AppConfig.adClosed);
        assertTrue(TTAdSdk.isInitSuccess());
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        assertFalse(launcher.isFinishing());
        // Clicking the skip text, which shows a countdown of 3, must start MainActivity.
        TestSupport.withText(splash, "跳过 3").get(0).performClick();
        assertTrue(opensMain(launcher));
    }

    @Test
    public void adsOffGoesStraightToMainAndScreensShowNoBanner() throws Exception {
        LauncherActivity launcher = launch("{\"closeAd\": 1, \"obj\": {}}");
        assertTrue(AppConfig.adClosed);
        assertEquals(0, ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount());
        assertTrue(opensMain(launcher));
        // The same player intent is built twice. With adClosed true the banner container stays
        // empty; after the flag is set to false, a newly set-up player gets one banner child.
        Intent play = new Intent().putExtra("TITLE", "t").putExtra("VIDEO", "/v.mp4");
        ViewGroup banner = Robolectric.buildActivity(SimplePlayer.class, play).setup().get().findViewById(R.id.adContainer);
        assertEquals(0, banner.getChildCount());
        AppConfig.adClosed = false;
        banner = Robolectric.buildActivity(SimplePlayer.class, play).setup().get().findViewById(R.id.adContainer);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void unreachableConfigIsAskedThreeTimesThenTheAppGoesOn() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 picks a free port. Every request is counted and answered with status 500 and no
        // body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        rxhttp.wrapper.param.RxHttp.baseUrl("http://127.0.0.1:" + failing.getAddress().getPort() + "/m/");
        // The flag is preset to true. With the config unreachable, the test expects exactly three
        // requests and then the main screen.
        AppConfig.adClosed = true;
        LauncherActivity launcher = launch("{}");
        // The server is stopped only after launch returns, so every attempt reaches it.
        failing.stop(0);
        assertEquals(3, requests.get());
        assertTrue(opensMain(launcher));
    }

    @Test
    public void configRules() throws Exception {
        // The preset 5 lets the test show that a non-numeric "x" leaves the old value alone. The
        // launches then check four cases. With closeAd -1, the channel's own entry decides. A
        // numeric string like "7" is parsed into meizuValue, and an empty string later keeps that
        // 7. An entry with code 500 still honours closeAd 1. Without an obj map, only closeAd
        // counts.
        AppConfig.baiduValue = 5;
        launch("{\"closeAd\": -1, \"obj\": {\"vivo\": \"1.1\", \"oppo\": \"3.0\", \"meizu\": \"7\", \"baidu\": \"x\"}}");
        assertTrue("the channel's own entry decides when closeAd is -1", AppConfig.adClosed);
        assertEquals("3.0", AppConfig.oppo);
        assertEquals(7, AppConfig.meizuValue);
        assertEquals("a value that is no number is left alone", 5, AppConfig.baiduValue);
        launch("{\"closeAd\": 0, \"obj\": {\"vivo\": \"1.1\", \"meizu\": \"\"}}");
        assertFalse("closeAd decides for the vivo channel", AppConfig.adClosed);
        assertEquals(7, AppConfig.meizuValue);
        launch("{\"code\": 500, \"closeAd\": 1}");
        assertTrue(AppConfig.adClosed);
        launch("{\"closeAd\": 0}");
        assertFalse("without a map only closeAd counts", AppConfig.adClosed);
    }
}
