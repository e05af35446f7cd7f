/*
 * Lists WatermarkModel entries with a title, a description and an icon showing whether each is
 * open or closed.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlenex.beautiful.easy.model.WatermarkModel;

import java.util.List;

import renlenex.beautiful.easy.on.R;

public class WatermarkEditorAdapter extends BaseQuickAdapter<WatermarkModel, BaseViewHolder> {
  public WatermarkEditorAdapter(List<WatermarkModel> list) {
    super(R.layout.item_watermark_editor, list);
  }

  @Override
  protected void convert(BaseViewHolder holder, WatermarkModel item) {
    // isOpen picks the open icon and otherwise the close icon. The icon changes only when the
    // adapter is told to rebind the row.
    holder.setImageResource(R.id.iv_item, item.isOpen() ? R.mipmap.ic_watermark_open : R.mipmap.ic_watermark_close);
    holder.setText(R.id.tv_item1, item.getTitle());
    holder.setText(R.id.tv_item2, item.getDes());
  }
}
