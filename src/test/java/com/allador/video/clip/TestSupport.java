/*
 * Shared helpers for the Robolectric tests. They step the main looper until a condition holds,
 * build input media and measure outputs through the external ffmpeg command, play the prepared
 * callback of a video view, list the app's saved videos, find views by their text, and start the
 * config server. video() makes the 160x120, 2 s input that the screens edit. rgb() and loudness()
 * then compare that input with the files the screens write to the app's video directory, and
 * saved() is diffed before and after a save to find the new file. ffmpeg must be on the PATH for
 * any of the media helpers to work.
 */
package com.allador.video.clip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import configserver.ConfigServer;

import org.robolectric.shadows.ShadowDialog;

/** Waiting for the main thread, media made with ffmpeg, views found by their text, the config server. */
public final class TestSupport {

    /**
     * This is a fixed path in the temp directory, so every configServer() call overwrites it with
     * an empty JSON object and drops what an earlier test wrote.
     */
    public static final File CONFIG = new File(System.getProperty("java.io.tmpdir"), "clip-config.json");

    private TestSupport() {
    }

    /** Runs the main looper, its clock stepping 100 ms a turn, until done (background work gets real time too). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 3000 turns: about 300 s of looper time and at least 60 s of real
        // sleep before the assertion below fails. The condition is checked before each turn, so a
        // condition that is already true returns without idling.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives threads off the main looper time to make progress between
            // turns, since only the looper's clock is stepped.
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Makes a file with `ffmpeg -y args... out`. */
    public static File ffmpeg(String name, String... args) throws Exception {
        File out = new File(Files.createTempDirectory("media").toFile(), name);
        // -v error limits ffmpeg's output to errors, and -y overwrites. The output path is added
        // last because ffmpeg takes the final argument as the output file.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(args));
        command.add(out.getPath());
        // inheritIO sends ffmpeg's error output to the test console, and a non-zero exit fails the
        // test.
        assertTrue(new ProcessBuilder(command).inheritIO().start().waitFor() == 0);
        return out;
    }

    /** A 2 s 160x120 test picture with a tone that fades in from silence. */
    public static File video() throws Exception {
        // testsrc gives 20 frames (2 s at 10 fps) of a pattern that changes over time. The sine
        // fades in across the whole 2 s, so later half seconds are louder; the reverse test relies
        // on this.
        return ffmpeg("in.mp4", "-f", "lavfi", "-i", "testsrc=d=2:s=160x120:r=10", "-f", "lavfi", "-i",
                "sine=d=2,afade=d=2", "-pix_fmt", "yuv420p", "-shortest");
    }

    /** The mean volume in dB of the half second of sound from that second on. */
    public static double loudness(File media, double second) throws Exception {
        // -ss before -i seeks in the input. volumedetect writes its report to stderr, which is
        // merged into the stream read below.
        Process p = new ProcessBuilder("ffmpeg", "-ss", String.valueOf(second), "-t", "0.5", "-i", media.getPath(),
                "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // Only the number after "mean_volume:" is kept. If that text is missing, the whole output
        // is left in place and parseDouble throws.
        return Double.parseDouble(out.replaceAll("(?s).*mean_volume: (\\S+) dB.*", "$1"));
    }

    /** The average colour of one frame at the given second, after the filter (e.g. a crop). */
    public static int[] rgb(File video, double second, String filter) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", video.getPath(),
                "-frames:v", "1", "-vf", filter + ",scale=1:1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] pixel = p.getInputStream().readAllBytes();
        // "& 255" turns Java's signed bytes into values from 0 to 255.
        return new int[]{pixel[0] & 255, pixel[1] & 255, pixel[2] & 255};
    }

    /** Prepares the video view as a player of a 160x120 video would. */
    public static void prepared(VideoView view) {
        // This calls the listener that the screen set on the view, so the screen must have set
        // one. The player reports 160x120, the same size video() produces.
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 160;
            }

            @Override
            public int getVideoHeight() {
                return 120;
            }
        });
    }

    /** The files the video functions wrote so far. */
    public static List<String> saved() {
        // File.list() gives null when the directory is missing, which makes Arrays.asList throw.
        // The order of the names is whatever the file system returns.
        return Arrays.asList(new File(App.getContext().getVideoDir()).list());
    }

    public static List<View> withText(View root, String text) {
        // contentEquals compares characters, so styled text and plain text with the same
        // characters both match.
        return all(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Every view in the tree that passes the test, depth first. */
    public static List<View> all(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(root)) {
            found.add(root);
        }
        // The type is checked on every turn, so a view that is not a group runs no iterations.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), test));
        }
        return found;
    }

    public static void clickDialog(String text) {
        // Only the most recently shown dialog is searched, and the first match is clicked. With no
        // match, get(0) throws.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).get(0).performClick();
    }

    /** Serves the config (JSON keyed by package name) and points the app's base URL setting at it. */
    public static HttpServer configServer() throws Exception {
        Files.writeString(CONFIG.toPath(), "{}");
        HttpServer server = ConfigServer.start(0, CONFIG);
        // The URL uses the port the server actually bound, read from its address. The property is
        // global to the JVM, so it stays set for later tests.
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
        return server;
    }
}
