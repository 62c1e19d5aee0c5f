/*
 * Makes unique file names and prepares paths for writing. Each name joins a millisecond time stamp
 * with a process-wide counter, and getFile creates the parent folders.
 */
package com.allador.video.clip.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/** Names and places the files the app writes. */
public final class FileNameUtils {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private FileNameUtils() {
    }

    /** A time stamp with a counter, so two names made in the same millisecond still differ. */
    public static String getFileName() {
        // incrementAndGet is atomic, so callers on different threads never get the same suffix.
        // The count restarts with each process.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + "_" + COUNT.incrementAndGet();
    }

    public static File getFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        return file;
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
