/*
 * Lists MediaItem entries with a thumbnail loaded by Glide plus title, size and duration text.
 * Data is supplied after construction.
 */
package com.renlenex.beautiful.easy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.select.mediaplug.MediaItem;

import renlenex.beautiful.easy.on.R;

public class PlayerAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {


    public PlayerAdapter() {
        super(R.layout.item_player);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaItem item) {
        // The thumbnail loads asynchronously, with ic_empty shown until it arrives.
        Glide.with(getContext()).load(item.getThumbnail())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.iv));
        holder.setText(androidx.media.R.id.title, item.getTitle());
        // Size and duration are set as MediaItem returns them, so any formatting comes from the
        // model.
        holder.setText(R.id.size, item.getSize());
        holder.setText(R.id.duration, item.getDuration());
    }
}
