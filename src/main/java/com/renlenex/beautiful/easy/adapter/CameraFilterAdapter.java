/*
 * Lists camera filter types, each with a thumbnail, a name and a check mark on the chosen filter,
 * using the shared check-position logic.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.api.config.Constants;
import com.zero.magicshow.core.filter.MagicFilterType;

import java.util.Arrays;

import renlenex.beautiful.easy.on.R;

public class CameraFilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {
  public CameraFilterAdapter() {
    // -1 starts with no filter checked.
    this(-1);
  }

  public CameraFilterAdapter(int checkedPosition) {
    // The first filter entry is skipped
    super(R.layout.item_camera_filter, Arrays.asList(Constants.FILTER_TYPES).subList(1, Constants.FILTER_TYPES.length));
    // Set after super so the caller's value replaces the field default. It indexes the shortened
    // list, so position 0 is the second entry of FILTER_TYPES.
    this.checkedPosition = checkedPosition;
  }

  @Override
  protected void convert(BaseViewHolder holder, MagicFilterType item) {
    holder.setImageResource(R.id.iv_item1, com.zero.magicshow.core.filter.FilterTypeHelper.filterTypeToThumb(item));
    holder.setText(R.id.tv_item, com.zero.magicshow.core.filter.FilterTypeHelper.filterTypeToName(item));
    // The item's index in the data decides the mark, so the mark follows the list index and not
    // the recycled holder.
    holder.setVisible(R.id.iv_item2, checkedPosition == getItemPosition(item));
  }
}
