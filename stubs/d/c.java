// Stand-in for the video editor: runs an ffmpeg command line and reports the outcome on the main thread.
package d;

import ffmpeg.FFmpeg;

import java.util.List;

public class c {

    public interface a {
        void onProgress(float fraction);

        void onSuccess();

        void onFailure(String message);
    }

    public static void c(String cmd, long durationUs, a listener) {
        FFmpeg.run(List.of(cmd.trim().split("\\s+")), durationUs, new FFmpeg.Listener() {
            @Override
            public void progress(float fraction) {
                listener.onProgress(fraction);
            }

            @Override
            public void done(Exception error) {
                if (error == null) listener.onSuccess();
                else listener.onFailure(error.getMessage());
            }
        });
    }
}
