/*
 * An immutable pair of display name and path, built by the media store query and the picker
 * contract.
 */
package com.allador.video.clip.entity;

/** A media file on the device: its display name and path. */
public class MediaModel {

    private final String name;
    private final String path;

    public MediaModel(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
