/*
 * Builds a picker request through chained calls; for example, new
 * PickerMediaParameter().video().requestCode(id) asks for one video. With no calls it asks for one
 * image under request code 0, and the last kind set wins.
 */
package com.allador.video.clip.entity;

/** What the picker is asked for: a kind of media, how many at most, and the code its result comes back under. */
public class PickerMediaParameter {

    private String mimeType = "image/*";
    private int max = 1;
    private int requestCode;

    public PickerMediaParameter picture() {
        mimeType = "image/*";
        return this;
    }

    public PickerMediaParameter audio() {
        mimeType = "audio/*";
        return this;
    }

    public PickerMediaParameter video() {
        mimeType = "video/*";
        return this;
    }

    /**
     * A max above 1 lets the picker allow several choices, and picks beyond max are dropped on
     * return.
     */
    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
