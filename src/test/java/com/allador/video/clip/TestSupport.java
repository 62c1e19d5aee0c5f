package com.allador.video.clip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Waiting for the main thread, media made with ffmpeg, views found by their text, the config server. */
public final class TestSupport {

    public static final File CONFIG = new File(System.getProperty("java.io.tmpdir"), "clip-config.json");

    private TestSupport() {
    }

    /** Runs the main looper, its clock stepping 100 ms a turn, until done (background work gets real time too). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Makes a file with `ffmpeg -y args... out`. */
    public static File ffmpeg(String name, String... args) throws Exception {
        File out = new File(Files.createTempDirectory("media").toFile(), name);
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(args));
        command.add(out.getPath());
        assertTrue(new ProcessBuilder(command).inheritIO().start().waitFor() == 0);
        return out;
    }

    /** A 2 s 160x120 test picture with a 440 Hz tone. */
    public static File video() throws Exception {
        return ffmpeg("in.mp4", "-f", "lavfi", "-i", "testsrc=d=2:s=160x120:r=10", "-f", "lavfi", "-i",
                "sine=d=2", "-pix_fmt", "yuv420p", "-shortest");
    }

    public static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    public static void clickDialog(String text) {
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).get(0).performClick();
    }

    /** Serves the config (JSON keyed by package name) and points the app's base URL setting at it. */
    public static HttpServer configServer() throws Exception {
        Files.writeString(CONFIG.toPath(), "{}");
        HttpServer server = ConfigServer.start(0, CONFIG);
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
        return server;
    }

    /** The screen the activity started, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(String.valueOf(intent), intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
