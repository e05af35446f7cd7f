/*
 * Lists every puzzle layout from the puzzle library as a small preview that cannot be touched,
 * placed inside a rounded frame. The frame's background marks the checked layout, and no layout is
 * checked at first.
 */
package com.renlenex.beautiful.easy.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.PuzzleView;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import renlenex.beautiful.easy.on.R;

public final class JigsawModelAdapter extends BaseCheckPositionAdapter<PuzzleLayout, BaseViewHolder> {
  public JigsawModelAdapter() {
    super(R.layout.item_jigsaw_model, PuzzleUtils.getAllPuzzleLayouts());
    checkedPosition = -1;
  }

  @Override
  protected void convert(BaseViewHolder holder, PuzzleLayout item) {
    QMUIFrameLayout frame = holder.getView(R.id.qfl_item);
    // The corner radius is 5 dp converted to pixels for the current screen density.
    frame.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));

    // Read-only preview of the layout
    PuzzleView puzzleView = (SquarePuzzleView) holder.getView(R.id.item_puzzle);
    // Inner and outer lines are both drawn so the cells of the empty layout can be seen.
    puzzleView.setNeedDrawLine(true);
    puzzleView.setNeedDrawOuterLine(true);
    // Touch is turned off so the preview cannot be dragged or edited from the list.
    puzzleView.setTouchEnable(false);
    puzzleView.setPuzzleLayout(item);

    // The checked layout gets colorPrimary behind it, and every other layout gets default_bg.
    frame.setBackgroundColor(ContextCompat.getColor(getContext(), getItemPosition(item) == checkedPosition ? R.color.colorPrimary : R.color.default_bg));
  }
}
