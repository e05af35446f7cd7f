package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.b.b.c.b;

import java.util.List;

import renlenex.beautiful.easy.on.R;

/**
 * checkedPosition keeps Java's default of 0, so the first filter starts checked.
 */
public class FilterAdapter extends BaseCheckPositionAdapter<b, BaseViewHolder> {
  public FilterAdapter(List<b> list) {
    super(R.layout.item_filter, list);
  }

  @Override
  protected void convert(BaseViewHolder holder, b item) {
    holder.setImageResource(R.id.qiv2_item, com.zero.magicshow.a.b.b.c(item));
    holder.setText(R.id.tv_item, com.zero.magicshow.a.b.b.b(item));
    // Gone rather than invisible, so unchecked rows take no space for the indicator.
    holder.setGone(R.id.iv_item, checkedPosition != getItemPosition(item));
  }
}
