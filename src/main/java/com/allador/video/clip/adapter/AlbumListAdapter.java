/*
 * Lists saved album entries as text rows. Each row shows only the entry's name. The item_name
 * layout's root must be a TextView, because convert casts itemView to one.
 */
package com.allador.video.clip.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allador.video.clip.R;
import com.allador.video.clip.entity.ElectronicAlbumModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AlbumListAdapter extends BaseQuickAdapter<ElectronicAlbumModel, RecyclerView.ViewHolder> {

    public AlbumListAdapter(List<ElectronicAlbumModel> data) {
        super(R.layout.item_name, data);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, ElectronicAlbumModel item) {
        ((TextView) holder.itemView).setText(item.getName());
    }
}
