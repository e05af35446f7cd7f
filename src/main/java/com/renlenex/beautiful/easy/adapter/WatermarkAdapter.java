/*
 * Shows the formatter's watermark list as images, one drawable id per row, with no selection.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlenex.beautiful.easy.util.WatermarkFormatter;

import renlenex.beautiful.easy.on.R;

public class WatermarkAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
  public WatermarkAdapter() {
    super(R.layout.item_watermark, WatermarkFormatter.getWatermarkList());
  }

  @Override
  protected void convert(BaseViewHolder holder, Integer item) {
    // Each Integer is used as a drawable id.
    holder.setImageResource(R.id.iv_item, item);
  }
}
