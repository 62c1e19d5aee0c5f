/*
 * Turns on-screen content into image files. A view is rendered at its current size, and a bitmap
 * is written under a unique name from FileNameUtils, with missing folders created first.
 */
package com.allador.video.clip.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Draws a view into a bitmap and writes bitmaps as PNG files. */
public final class BitmapSaveUtils {

    private BitmapSaveUtils() {
    }

    public static Bitmap viewToBitmap(View view) {
        // Uses the laid-out size, so the view must already be measured; a zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Returns the path of the PNG written into dir. */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File file = FileNameUtils.getFile(dir + "/image_" + FileNameUtils.getFileName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.getAbsolutePath();
    }
}
