/*
 * Shows mask shape icons from StickerModel, tinted with one color for the checked shape and
 * another for the rest. No shape is checked at start.
 */
package com.renlenex.beautiful.easy.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlenex.beautiful.easy.model.StickerModel;

import renlenex.beautiful.easy.on.R;

public final class MaskShapeAdapter extends BaseCheckPositionAdapter<StickerModel, BaseViewHolder> {
  public MaskShapeAdapter() {
    super(R.layout.item_mask_shape, StickerModel.Companion.getMaskShapeModel());
    checkedPosition = -1;
  }

  @Override
  protected void convert(BaseViewHolder holder, StickerModel item) {
    ImageView imageView = holder.getView(R.id.iv_item);
    imageView.setImageResource(item.getIcon());
    // setColorFilter with a color int tints in SRC_ATOP mode, which replaces the icon's own colors
    // while keeping its shape.
    imageView.setColorFilter(Color.parseColor(getItemPosition(item) == checkedPosition ? "#4E58F5" : "#989898"));
  }
}
