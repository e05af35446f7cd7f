/*
 * Shows a list of integer drawable resource ids, each set as the image of an item_fun_edit row.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import renlenex.beautiful.easy.on.R;

public class EditFunAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public EditFunAdapter(List<Integer> list) {
        super(R.layout.item_fun_edit, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer integer) {
        // Each Integer is passed as a drawable resource id, so the list must hold valid ids.
        holder.setImageResource(R.id.img, integer);
    }
}
