// Stand-in for the photo-movie recorder: encodes the renderer's movie to an MP4 with ffmpeg.
package g.d.a.i;

import android.content.Context;

import ffmpeg.FFmpeg;
import g.d.a.f.d_2;

import java.util.ArrayList;
import java.util.List;

public class b {

    public interface c {
        void a(int current, int total);

        void b(boolean success);
    }

    private static final double SHOW = 2, FADE = 0.5;
    private int width, height, bitrate, fps, keyInterval;
    private String outPath, musicPath;
    private com.hw.photomovie.render.b renderer;
    private Throwable failure;

    public b(Context context) {
    }

    public void b(int width, int height, int bitrate, int fps, int iFrameIntervalSec, String outPath) {
        this.width = width & ~1;
        this.height = height & ~1;
        this.bitrate = bitrate;
        this.fps = fps;
        this.keyInterval = fps * iFrameIntervalSec;
        this.outPath = outPath;
    }

    public void j(com.hw.photomovie.render.b renderer) {
        this.renderer = renderer;
    }

    public void k(String musicPath) {
        this.musicPath = musicPath;
    }

    public void l(c listener) {
        List<g.d.a.e.b> photos = renderer.getMovie().f().getPhotos();
        int n = photos.size();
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
        d_2 filter = renderer.getFilter();
        graph.append("[").append(last).append("]").append(filter == null ? "null" : filter.getExpression()).append(",format=yuv420p[out]");
        if (musicPath != null) args.addAll(List.of("-i", musicPath));
        args.addAll(List.of("-filter_complex", graph.toString(), "-map", "[out]"));
        if (musicPath != null) args.addAll(List.of("-map", n + ":a:0", "-c:a", "aac"));
        args.addAll(List.of("-c:v", "libx264", "-pix_fmt", "yuv420p", "-b:v", "" + bitrate, "-r", "" + fps,
                "-g", "" + keyInterval, "-t", "" + total, outPath));
        FFmpeg.run(args, (long) (total * 1e6), new FFmpeg.Listener() {
            @Override
            public void progress(float fraction) {
                listener.a(Math.round(fraction * 100), 100);
            }

            @Override
            public void done(Exception error) {
                failure = error;
                listener.b(error == null);
            }
        });
    }

    public Throwable f() {
        return failure;
    }
}
