/*
 * Shows text color swatches as background colors with a mark on the checked one. The first starts
 * checked through the field default of 0.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlenex.beautiful.easy.util.WatermarkFormatter;

import renlenex.beautiful.easy.on.R;

public class TxtColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
  public TxtColorAdapter() {
    super(R.layout.item_txt_color, WatermarkFormatter.getTextColorList());
  }

  @Override
  protected void convert(BaseViewHolder holder, Integer item) {
    // setBackgroundColor takes a color int and not a resource id, so the list must hold ARGB
    // values.
    holder.setBackgroundColor(R.id.qiv2_item, item);
    holder.setVisible(R.id.iv_item, getItemPosition(item) == checkedPosition);
  }
}
