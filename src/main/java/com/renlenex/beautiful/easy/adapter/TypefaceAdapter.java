/*
 * Shows typeface samples, each drawn in its own font, with the checked one on a selected
 * background. The list starts empty and the first entry is checked.
 */
package com.renlenex.beautiful.easy.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import renlenex.beautiful.easy.on.R;

public class TypefaceAdapter extends BaseCheckPositionAdapter<Typeface, BaseViewHolder> {
  public TypefaceAdapter() {
    // No list is passed, so typefaces are added later through the base adapter.
    super(R.layout.item_typeface);
    checkedPosition = 0;
  }

  @Override
  protected void convert(BaseViewHolder holder, Typeface item) {
    TextView textView = (TextView) holder.getView(R.id.tv_item);
    textView.setTypeface(item);
    // Both the font and the background are set on every bind, so a recycled view never keeps the
    // previous row's look.
    textView.setBackgroundResource(getItemPosition(item) == checkedPosition ? R.mipmap.ic_txt_typeface_sel : R.mipmap.ic_txt_typeface_nor);
  }
}
