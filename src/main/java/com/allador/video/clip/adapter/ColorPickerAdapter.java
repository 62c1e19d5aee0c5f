package com.allador.video.clip.adapter;

/** The graffiti colours: the same palette as the text colours. */
public class ColorPickerAdapter extends TextColorAdapter {
}
