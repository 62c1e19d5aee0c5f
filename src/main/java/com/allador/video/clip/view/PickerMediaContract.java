/*
 * Bridges the activity result API to the system content picker. createIntent remembers the context
 * and the request, and parseResult uses them to cap the count and copy the request code. Each
 * returned uri becomes a MediaModel with a file path, looked up in the media store for content
 * uris. A second launch overwrites the remembered request, so one instance serves one launch at a
 * time.
 */
package com.allador.video.clip.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import com.allador.video.clip.entity.MediaModel;
import com.allador.video.clip.entity.PickerMediaParameter;
import com.allador.video.clip.entity.PickerMediaResult;

import java.io.File;
import java.util.ArrayList;

/** Picks media with the system picker and hands back a MediaModel per picked file. */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {

    private Context context;
    private PickerMediaParameter parameter;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        this.context = context;
        this.parameter = input;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.getMimeType())
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.getMax() > 1);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent data) {
        ArrayList<MediaModel> picked = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // Several picks arrive as ClipData, and the loop stops at max. For example, with
                // max 3 and five picked, only the first three are kept.
                for (int i = 0; i < clip.getItemCount() && picked.size() < parameter.getMax(); i++) {
                    picked.add(toMedia(clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                picked.add(toMedia(data.getData()));
            }
        }
        return new PickerMediaResult(!picked.isEmpty(), parameter.getRequestCode(), picked);
    }

    /** A file uri is its own path; a content uri is looked up in the media store. */
    private MediaModel toMedia(Uri uri) {
        String path = uri.getPath();
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                // When the store returns no row, the uri's own path is kept instead.
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            }
        }
        return new MediaModel(new File(path).getName(), path);
    }
}
