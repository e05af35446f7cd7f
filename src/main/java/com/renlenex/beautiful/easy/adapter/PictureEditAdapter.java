/*
 * Shows the edit tools from PictureEditModel.loadData as image buttons. The checked tool uses its
 * selected image and the others use their normal image.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlenex.beautiful.easy.model.PictureEditModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import renlenex.beautiful.easy.on.R;

public class PictureEditAdapter extends BaseCheckPositionAdapter<PictureEditModel, BaseViewHolder> {
  public PictureEditAdapter() {
    super(R.layout.item_picture_edit, PictureEditModel.loadData());
    // -1 means no tool is highlighted until setCheckedPosition is called.
    checkedPosition = -1;
  }

  @Override
  protected void convert(BaseViewHolder holder, PictureEditModel item) {
    ((QMUIAlphaImageButton) holder.getView(R.id.qib_item))
        .setImageResource(getItemPosition(item) == checkedPosition ? item.getSelRes() : item.getNorRes());
  }
}
