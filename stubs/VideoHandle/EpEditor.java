// Stand-in for the video editor: runs an ffmpeg command line and reports the outcome on the main thread.
package VideoHandle;

import ffmpeg.FFmpeg;

import java.util.List;

public class EpEditor {

    public static void execCmd(String cmd, long durationUs, OnEditorListener listener) {
        FFmpeg.run(List.of(cmd.trim().split("\\s+")), durationUs, new FFmpeg.Listener() {
            @Override
            public void progress(float fraction) {
                listener.onProgress(fraction);
            }

            @Override
            public void done(Exception error) {
                if (error == null) listener.onSuccess();
                else listener.onFailure();
            }
        });
    }
}
