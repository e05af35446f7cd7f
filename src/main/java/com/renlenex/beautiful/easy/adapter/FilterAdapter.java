/*
 * Lists the given MagicFilterType values with a thumbnail and a name, and hides the check icon on
 * every row except the checked one.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.core.filter.MagicFilterType;

import java.util.List;

import renlenex.beautiful.easy.on.R;

public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {
  public FilterAdapter(List<MagicFilterType> list) {
    // checkedPosition keeps its int default of 0, so the first filter starts checked.
    super(R.layout.item_filter, list);
  }

  @Override
  protected void convert(BaseViewHolder holder, MagicFilterType item) {
    holder.setImageResource(R.id.qiv2_item, com.zero.magicshow.core.filter.FilterTypeHelper.filterTypeToThumb(item));
    holder.setText(R.id.tv_item, com.zero.magicshow.core.filter.FilterTypeHelper.filterTypeToName(item));
    // setGone takes the icon out of the layout instead of only hiding it, so unchecked rows leave
    // no space for it.
    holder.setGone(R.id.iv_item, checkedPosition != getItemPosition(item));
  }
}
