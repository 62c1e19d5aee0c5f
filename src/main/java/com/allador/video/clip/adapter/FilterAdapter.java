/*
 * Shows filter choices as icon-and-title cells in item_effect. SelectableAdapter keeps one
 * highlighted and dims the rest, with the first filter selected at the start.
 */
package com.allador.video.clip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allador.video.clip.R;
import com.allador.video.clip.entity.FilterModel;

import java.util.List;

public class FilterAdapter extends SelectableAdapter<FilterModel> {

    public FilterAdapter(List<FilterModel> data) {
        super(R.layout.item_effect, data);
    }

    @Override
    protected void bind(View view, FilterModel item) {
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
    }
}
