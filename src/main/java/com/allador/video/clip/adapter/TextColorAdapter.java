/*
 * Offers ten fixed colours as swatches, each cell's background painted with the item's ARGB value.
 * White comes first, so it starts selected, and ColorPickerAdapter reuses this palette.
 */
package com.allador.video.clip.adapter;

import android.graphics.Color;
import android.view.View;

import com.allador.video.clip.R;

import java.util.Arrays;

/** A fixed palette; each item is a colour. */
public class TextColorAdapter extends SelectableAdapter<Integer> {

    public TextColorAdapter() {
        super(R.layout.item_color, Arrays.asList(Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW,
                Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.GRAY));
    }

    @Override
    protected void bind(View view, Integer item) {
        view.setBackgroundColor(item);
    }
}
