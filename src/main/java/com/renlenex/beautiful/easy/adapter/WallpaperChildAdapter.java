/*
 * Shows DataModel wallpapers with an image loaded by Glide, a random collect count and a collect
 * icon that reflects the item's state.
 */
package com.renlenex.beautiful.easy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlenex.beautiful.easy.model.DataModel;
import com.renlenex.beautiful.easy.util.RandomUtils;

import renlenex.beautiful.easy.on.R;

public class WallpaperChildAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public WallpaperChildAdapter() {
        super(R.layout.item_wallpaper_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        Glide.with(getContext()).load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
        // The count is random and changes on every bind. For example, draws of 3 and 42 give 3.42
        // followed by the fixed suffix.
        holder.setText(androidx.media.R.id.title, RandomUtils.nextInt(0, 10) + "." + RandomUtils.nextInt(1, 99) + "W收藏");
        // A state of 1 shows the selected collect icon, and any other value shows the normal one.
        holder.setImageResource(R.id.collect,item.getState() == 1 ? R.mipmap.collect_icon_sel : R.mipmap.collect_icon_nor);
    }
}
