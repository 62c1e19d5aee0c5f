// Stand-in for the cropper's crop-window edges: each edge's coordinate in the crop view's pixels.
package com.edmodo.cropper.h.a;

public enum a {
    LEFT, TOP, RIGHT, BOTTOM;

    private float coordinate;

    public float g() {
        return coordinate;
    }

    public void set(float coordinate) {
        this.coordinate = coordinate;
    }
}
