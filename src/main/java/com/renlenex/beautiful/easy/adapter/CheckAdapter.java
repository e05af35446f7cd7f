/*
 * Shows a list of strings with one checked row, which starts at the first entry.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import renlenex.beautiful.easy.on.R;

public class CheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

  public CheckAdapter(List<String> list) {
    super(R.layout.item_check, list);
    checkedPosition = 0;
  }

  @Override
  protected void convert(BaseViewHolder holder, String item) {
    holder.setText(androidx.media.R.id.title, item);
    // The row's index comes from looking the string up in the list, so with duplicate strings the
    // first match decides whether a row counts as checked.
    boolean checked = checkedPosition == getItemPosition(item);
    // The selected state lets the title's drawables or colors change along with the check icon.
    holder.getView(androidx.media.R.id.title).setSelected(checked);
    holder.setVisible(R.id.check, checked);
  }
}
