// Stand-in for the photo-movie factory: makes a movie from a source and a transition type.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovieFactory {

    public enum PhotoMovieType {
        HORIZONTAL_TRANS("slideleft"), VERTICAL_TRANS("slideup"), SCALE_TRANS("rectcrop"), WINDOW("vertopen"),
        GRADIENT("zoomin"), SCALE("squeezeh"), THAW("fadewhite");

        private final String xfade;

        PhotoMovieType(String xfade) {
            this.xfade = xfade;
        }

        public String getXfade() {
            return xfade;
        }
    }

    public static PhotoMovie<Object> generatePhotoMovie(PhotoSource source, PhotoMovieType transition) {
        return new PhotoMovie<>(source, transition);
    }
}
