/*
 * Shows effect images by drawable id and marks the selected one. The selection is tracked by id
 * instead of by position.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import renlenex.beautiful.easy.on.R;

public class SpecialEffectsAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
  public SpecialEffectsAdapter(List<Integer> list) {
    super(R.layout.item_special_effects, list);
  }

  /**
   * -1 means nothing is selected. Comparisons use equals, so two boxed Integers with the same
   * value match.
   */
  private Integer selectedId = -1;

  @Override
  protected void convert(BaseViewHolder holder, Integer item) {
    holder.setImageResource(R.id.iv_item1, item);
    holder.setVisible(R.id.iv_item2, selectedId.equals(item));
  }

  public boolean selectItem(Integer id) {
    if (selectedId.equals(id)) {
      return false;
    }

    // Both positions are looked up before selectedId changes so the old row can still be found. A
    // result of -1 means that id is not in the list, and that row is skipped.
    int oldPosition = getItemPosition(selectedId);
    int newPosition = getItemPosition(id);

    selectedId = id;

    if (oldPosition != -1) {
      notifyItemChanged(oldPosition);
    }

    if (newPosition != -1) {
      notifyItemChanged(newPosition);
    }

    return true;
  }
}
