/*
 * Shows tab icons from a list of drawable ids in item_tab rows.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import renlenex.beautiful.easy.on.R;

public class TabAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, Integer integer) {
        // The Integer is treated as a drawable id, and no selection state is kept here.
        holder.setImageResource(R.id.img, integer);
    }

    public TabAdapter(List<Integer> icons) {
        super(R.layout.item_tab, icons);
    }
}
