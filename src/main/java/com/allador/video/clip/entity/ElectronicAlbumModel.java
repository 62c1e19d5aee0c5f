/*
 * Stores an album entry in the LitePal database and lets it travel between screens as a
 * Parcelable. The parcel writes and reads id, name and path in the same order. Changing one side
 * without the other shifts every field after it.
 */
package com.allador.video.clip.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/** A saved album video: its name and the path of the file. */
public class ElectronicAlbumModel extends LitePalSupport implements Parcelable {

    private long id;
    private String name;
    private String path;

    public ElectronicAlbumModel() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
    }

    /**
     * Sets the fields directly rather than through setters, which is the only way id is restored,
     * since it has no setter.
     */
    public static final Creator<ElectronicAlbumModel> CREATOR = new Creator<ElectronicAlbumModel>() {
        @Override
        public ElectronicAlbumModel createFromParcel(Parcel in) {
            ElectronicAlbumModel model = new ElectronicAlbumModel();
            model.id = in.readLong();
            model.name = in.readString();
            model.path = in.readString();
            return model;
        }

        @Override
        public ElectronicAlbumModel[] newArray(int size) {
            return new ElectronicAlbumModel[size];
        }
    };
}
