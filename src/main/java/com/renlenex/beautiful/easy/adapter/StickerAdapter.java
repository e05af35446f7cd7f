/*
 * Shows a list of sticker drawable ids, one image per item_sticker row.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import renlenex.beautiful.easy.on.R;

public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
  public StickerAdapter(List<Integer> list) {
    super(R.layout.item_sticker, list);
  }

  @Override
  protected void convert(BaseViewHolder holder, Integer item) {
    // Each Integer goes straight to setImageResource as a drawable id.
    holder.setImageResource(R.id.iv_item, item);
  }
}
