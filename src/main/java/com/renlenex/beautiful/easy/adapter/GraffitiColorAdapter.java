/*
 * Shows swatches of the formatter's graffiti colors with a mark on the checked one, which starts
 * as the first.
 */
package com.renlenex.beautiful.easy.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlenex.beautiful.easy.util.WatermarkFormatter;

import renlenex.beautiful.easy.on.R;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
  public GraffitiColorAdapter() {
    super(R.layout.item_graffiti_color, WatermarkFormatter.getGraffitiColorList());
    checkedPosition = 0;
  }

  @Override
  protected void convert(BaseViewHolder holder, Integer item) {
    ((ImageView) holder.getView(R.id.iv_item1)).setColorFilter(item);
    // The swatch is the iv_item1 image tinted with the color int. iv_item2 is the mark, shown only
    // on the checked row.
    holder.setVisible(R.id.iv_item2, getItemPosition(item) == checkedPosition);
  }
}
