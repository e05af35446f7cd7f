/*
 * Spaces grid columns evenly, counting positions from firstPosition, with spacing either on the
 * outer edges as well or only between columns. Items before firstPosition get all-zero insets.
 */
package com.renlenex.beautiful.easy.space;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private boolean includeEdge;
    private int spacing;
    private int topSpacing;
    private int firstPosition;

    public GridSpacingItemDecoration(int spanCount, boolean includeEdge, int spacing, int topSpacing, int firstPosition) {
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.firstPosition = firstPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - firstPosition;
        if (position >= 0) {
            int column = position % spanCount;
            if (includeEdge) {
                // With spacing 12 and 3 spans, the columns get left/right insets of 12/4, 8/8 and
                // 4/12, so the outer edges and the inner gaps are all 12.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // In this branch topSpacing goes only on the first row; the other branch gives it
                // to every row except the first.
                if (position < spanCount) {
                    outRect.top = topSpacing;
                }
                outRect.bottom = spacing;
            } else {
                // The same inputs give 0/8, 4/4 and 8/0 here: inner gaps of 12 and flush outer
                // edges.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = topSpacing;
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
