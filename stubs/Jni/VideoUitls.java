// Stand-in for the editor's native helper: a media file's duration in microseconds, read by ffprobe.
package Jni;

import ffmpeg.FFmpeg;

public class VideoUitls {

    public static long getDuration(String path) {
        return FFmpeg.durationUs(path);
    }
}
