/*
 * Shows the choices from TurnModel.getTurnModel as icon-and-title cells in item_effect. Through
 * SelectableAdapter, the first choice is selected at the start.
 */
package com.allador.video.clip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allador.video.clip.R;
import com.allador.video.clip.entity.TurnModel;

public class TurnAdapter extends SelectableAdapter<TurnModel> {

    public TurnAdapter() {
        super(R.layout.item_effect, TurnModel.getTurnModel());
    }

    @Override
    protected void bind(View view, TurnModel item) {
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
    }
}
