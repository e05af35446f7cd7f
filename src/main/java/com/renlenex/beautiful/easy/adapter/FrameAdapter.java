/*
 * Shows frame images from the formatter's list with a check mark on the chosen frame. The second
 * entry starts checked.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlenex.beautiful.easy.util.WatermarkFormatter;

import renlenex.beautiful.easy.on.R;

public class FrameAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
  public FrameAdapter() {
    super(R.layout.item_frame, WatermarkFormatter.getFrameList());
    // Starts on the second entry, because entry 0 never shows a mark even when checked.
    checkedPosition = 1;
  }

  @Override
  protected void convert(BaseViewHolder holder, Integer item) {
    holder.setImageResource(R.id.iv_item1, item);
    // The position is looked up from the item, so equal ids in the list would share the first
    // match's index.
    int position = getItemPosition(item);
    // The first entry never shows the check mark
    holder.setVisible(R.id.iv_item2, position != 0 && position == checkedPosition);
  }
}
