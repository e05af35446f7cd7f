/*
 * Binds integer drawable ids to the image view of item_fun rows.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import renlenex.beautiful.easy.on.R;

public class FunAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public FunAdapter(List<Integer> list) {
        super(R.layout.item_fun, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer integer) {
        // The Integer is used as a resource id, so each list value must name a drawable.
        holder.setImageResource(R.id.img, integer);
    }
}
