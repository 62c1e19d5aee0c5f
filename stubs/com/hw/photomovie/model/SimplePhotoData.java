// Stand-in for the photo-movie local picture: a photo read from a file on the device.
package com.hw.photomovie.model;

import android.content.Context;

public class SimplePhotoData extends PhotoData {

    public SimplePhotoData(Context context, String path, int state) {
        super(path);
    }
}
