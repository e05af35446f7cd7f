/*
 * Shows frame models as icons. The checked row uses the model's check icon in place of its normal
 * icon, and no row is checked at first.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlenex.beautiful.easy.model.LightModel;

import renlenex.beautiful.easy.on.R;

public final class FramePhotoAdapter extends BaseCheckPositionAdapter<LightModel, BaseViewHolder> {
  public FramePhotoAdapter() {
    super(R.layout.item_frame_photo, LightModel.Companion.getFrameModel());
    checkedPosition = -1;
  }

  @Override
  protected void convert(BaseViewHolder holder, LightModel item) {
    // The swap depends on the base adapter redrawing both the old and the new row when the check
    // moves.
    holder.setImageResource(R.id.iv_item, getItemPosition(item) == checkedPosition ? item.getCheckIcon() : item.getIcon());
  }
}
