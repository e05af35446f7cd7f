/*
 * Base for list adapters that mark one row as checked by its position. Subclasses read
 * checkedPosition in convert to draw the mark, and setCheckedPosition redraws only the old and new
 * rows.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
  public BaseCheckPositionAdapter(int i) {
    super(i);
  }

  public BaseCheckPositionAdapter(int i, List<T> list) {
    super(i, list);
  }

  // Adapter position of the checked item; negative means nothing is checked
  protected int checkedPosition;

  /**
   * Returns null when the position is negative or past the end, so a position left over after the
   * list shrinks gives null instead of an exception.
   */
  public T getCheckedItem() {
    return checkedPosition >= 0 && checkedPosition < getItemCount() ? getItem(checkedPosition) : null;
  }

  public int getCheckedPosition() {
    return checkedPosition;
  }

  /**
   * Replaces the data at the checked position, and does nothing when no row is checked.
   */
  public void updateCheckedItem(T item) {
    if (checkedPosition >= 0) {
      setData(checkedPosition, item);
    }
  }

  public boolean setCheckedPosition(int position) {
    if (checkedPosition == position) {
      return false;
    }

    // Positions past the last row are refused, but negative positions pass, which clears the
    // check.
    if (position > getItemCount() - 1) {
      return false;
    }

    int oldPosition = checkedPosition;
    checkedPosition = position;
    // Both rows are redrawn so the old mark goes away and the new one appears. For example, moving
    // from 2 to 5 rebinds rows 2 and 5 only.
    notifyItemChanged(oldPosition);
    notifyItemChanged(checkedPosition);
    return true;
  }
}
