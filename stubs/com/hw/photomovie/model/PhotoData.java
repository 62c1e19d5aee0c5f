// Stand-in for the photo-movie photo: one picture, known by its file path.
package com.hw.photomovie.model;

public class PhotoData {
    private final String path;

    public PhotoData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
