// Stand-in for the video-effect library's composer: renders the config's filter into a new video with ffmpeg.
package com.marvhong.videoeffect.i;

import com.marvhong.videoeffect.a;

import ffmpeg.FFmpeg;

import java.util.List;

public class g_2 {
    public interface b {
        void a(double progress);

        void b();

        void c(Exception e);
    }

    private final a config;
    private b listener;
    private Process process;
    private boolean cancelled;

    public g_2(a config) {
        this.config = config;
    }

    public void h(b listener) {
        this.listener = listener;
    }

    public void i() {
        // The size in config.i is unused here, so output keeps the input size; the real composer
        // renders at it.
        List<String> args = List.of("-i", config.a, "-map", "0:v", "-map", "0:a?", "-vf", config.d.getExpression(),
                "-pix_fmt", "yuv420p", "-c:a", "copy", config.b_3);
        process = FFmpeg.run(args, FFmpeg.durationUs(config.a), new FFmpeg.Listener() {
            @Override
            public void progress(float fraction) {
                if (!cancelled) listener.a(fraction);
            }

            @Override
            public void done(Exception error) {
                if (cancelled) return;
                if (error == null) listener.b();
                else listener.c(error);
            }
        });
    }

    public void f() {
        cancelled = true;
        if (process != null) process.destroy();
    }
}
