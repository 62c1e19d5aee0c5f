/*
 * Lists device videos as text rows showing each MediaModel's display name. The item_name layout's
 * root must be a TextView, because convert casts itemView to one.
 */
package com.allador.video.clip.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allador.video.clip.R;
import com.allador.video.clip.entity.MediaModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class VideoAdapter extends BaseQuickAdapter<MediaModel, RecyclerView.ViewHolder> {

    public VideoAdapter(List<MediaModel> data) {
        super(R.layout.item_name, data);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, MediaModel item) {
        ((TextView) holder.itemView).setText(item.getName());
    }
}
