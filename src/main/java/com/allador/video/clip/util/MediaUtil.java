/*
 * Wraps the media store for videos. A background query returns name and path pairs. A scan makes a
 * newly written file visible to other apps. A delete removes both the file and its store row.
 * Query results are always handed back on the main thread, so callbacks can touch views.
 */
package com.allador.video.clip.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.allador.video.clip.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;

/** The device's media store: list the videos, announce a new file, remove one. */
public final class MediaUtil {

    public interface Callback {
        void onResult(ArrayList<MediaModel> list);
    }

    private MediaUtil() {
    }

    /** Reads the videos off the main thread, newest first, and hands them back on it. */
    public static void queryLocalVideos(Context context, Callback callback) {
        new Thread(() -> {
            ArrayList<MediaModel> videos = new ArrayList<>();
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA},
                    null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                // A null cursor yields an empty list rather than an error. Columns are read by
                // position in projection order: 0 is the display name and 1 the path.
                while (cursor != null && cursor.moveToNext()) {
                    videos.add(new MediaModel(cursor.getString(0), cursor.getString(1)));
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(videos));
        }).start();
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void deleteMedia(Context context, String path) {
        new File(path).delete();
        // The row is matched by its stored path, so it is removed even when the file itself was
        // already gone.
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?", new String[]{path});
    }
}
