/*
 * Carries one picker launch's outcome back with the request code from its parameter, so one
 * launcher can serve several buttons. PickerMediaContract sets picker true exactly when resultData
 * is non-empty.
 */
package com.allador.video.clip.entity;

import java.util.List;

/** What the picker gave back: whether anything was picked, the request's code, and the picked media. */
public class PickerMediaResult {

    private final boolean picker;
    private final int requestCode;
    private final List<MediaModel> resultData;

    public PickerMediaResult(boolean picker, int requestCode, List<MediaModel> resultData) {
        this.picker = picker;
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isPicker() {
        return picker;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaModel> getResultData() {
        return resultData;
    }
}
