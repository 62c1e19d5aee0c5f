// Stand-in for the photo-movie recorder: encodes the renderer's movie to an MP4 with ffmpeg.
package com.hw.photomovie.record;

import android.content.Context;

import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.moviefilter.BaseMovieFilter;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;
import ffmpeg.FFmpeg;

import java.util.ArrayList;
import java.util.List;

public class GLMovieRecorder {

    public interface OnRecordListener {
        void onRecordProgress(int current, int total);

        void onRecordFinish(boolean success);
    }

    private static final double SHOW = 2, FADE = 0.5;
    private int width, height, bitrate, fps, keyInterval;
    private String outPath, musicPath;
    private GLSurfaceMovieRenderer renderer;
    private Throwable failure;

    public GLMovieRecorder(Context context) {
    }

    public void configOutput(int width, int height, int bitrate, int fps, int iFrameIntervalSec, String outPath) {
        this.width = width & ~1;
        this.height = height & ~1;
        this.bitrate = bitrate;
        this.fps = fps;
        this.keyInterval = fps * iFrameIntervalSec;
        this.outPath = outPath;
    }

    public void setDataSource(GLSurfaceMovieRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMusic(String musicPath) {
        this.musicPath = musicPath;
    }

    public void startRecord(OnRecordListener listener) {
        List<PhotoData> photos = renderer.getMovie().getPhotoSource().getPhotos();
        int n = photos.size();
        // Timing is fixed here at SHOW seconds a picture plus one FADE, so 3 pictures give 6.5 s,
        // rather than the movie's own segment durations used by the real recorder.
        double total = n * SHOW + FADE;
        List<String> args = new ArrayList<>();
        StringBuilder graph = new StringBuilder();
        String size = width + ":" + height;
        for (int i = 0; i < n; i++) {
            args.addAll(List.of("-loop", "1", "-framerate", "" + fps, "-t", "" + (SHOW + FADE), "-i", photos.get(i).getPath()));
            graph.append("[").append(i).append(":v]scale=").append(size).append(":force_original_aspect_ratio=decrease,pad=")
                    .append(size).append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=").append(fps).append(",format=yuv420p[v").append(i).append("];");
        }
        String last = "v0", xfade = renderer.getMovie().getTransition().getXfade();
        for (int i = 1; i < n; i++) {
            graph.append("[").append(last).append("][v").append(i).append("]xfade=transition=").append(xfade)
                    .append(":duration=").append(FADE).append(":offset=").append(i * SHOW).append("[x").append(i).append("];");
            last = "x" + i;
        }
        BaseMovieFilter filter = renderer.getFilter();
        graph.append("[").append(last).append("]").append(filter == null ? "null" : filter.getExpression()).append(",format=yuv420p[out]");
        if (musicPath != null) args.addAll(List.of("-i", musicPath));
        args.addAll(List.of("-filter_complex", graph.toString(), "-map", "[out]"));
        if (musicPath != null) args.addAll(List.of("-map", n + ":a:0", "-c:a", "aac"));
        args.addAll(List.of("-c:v", "libx264", "-pix_fmt", "yuv420p", "-b:v", "" + bitrate, "-r", "" + fps,
                "-g", "" + keyInterval, "-t", "" + total, outPath));
        FFmpeg.run(args, (long) (total * 1e6), new FFmpeg.Listener() {
            @Override
            public void progress(float fraction) {
                listener.onRecordProgress(Math.round(fraction * 100), 100);
            }

            @Override
            public void done(Exception error) {
                failure = error;
                listener.onRecordFinish(error == null);
            }
        });
    }

    public Throwable f() {
        return failure;
    }
}
