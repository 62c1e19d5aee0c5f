// Shared runner for the video stand-ins: hands the work on to Debian's ffmpeg and ffprobe binaries.
package ffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpeg {

    public interface Listener {
        void progress(float fraction);

        void done(Exception error);
    }

    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.?\\d*)");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FFmpeg() {
    }

    /** Runs `ffmpeg -y args` off the main thread; progress and the result reach the listener on the main thread. */
    public static Process run(List<String> args, long durationUs, Listener listener) {
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-y", "-hide_banner", "-nostdin"));
        command.addAll(args);
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            MAIN.post(() -> listener.done(e));
            return null;
        }
        new Thread(() -> {
            StringBuilder tail = new StringBuilder();
            Exception error = null;
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = out.readLine()) != null; ) {
                    tail.append(line).append('\n');
                    Matcher m = TIME.matcher(line);
                    if (durationUs > 0 && m.find()) {
                        double us = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                                + Double.parseDouble(m.group(3))) * 1e6;
                        float fraction = (float) Math.min(1, us / durationUs);
                        MAIN.post(() -> listener.progress(fraction));
                    }
                }
                if (process.waitFor() != 0) {
                    error = new IOException(tail.substring(Math.max(0, tail.length() - 600)));
                }
            } catch (IOException | InterruptedException e) {
                error = e;
            }
            Exception result = error;
            MAIN.post(() -> listener.done(result));
        }).start();
        return process;
    }

    /** The media's duration in microseconds as ffprobe reads it, 0 when it can't be read. */
    public static long durationUs(String path) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", path).start();
            String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            p.waitFor();
            return line == null ? 0 : (long) (Double.parseDouble(line.trim()) * 1e6);
        } catch (IOException | InterruptedException | NumberFormatException e) {
            return 0;
        }
    }
}
