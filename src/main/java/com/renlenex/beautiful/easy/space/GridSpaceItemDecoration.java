/*
 * Splits a fixed horizontal gap evenly around grid columns and adds vertical space above every row
 * except the first, using the adapter position to find the column.
 */
package com.renlenex.beautiful.easy.space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int verticalSpacing;
    private int horizontalSpacing;

    public GridSpaceItemDecoration(int spanCount,int verticalSpacing,int horizontalSpacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);
        int column = childPosition % spanCount ;
        // With spanCount 2 and horizontalSpacing 15, column 0 gets left 0 and right 15 - 15 / 2 =
        // 8, and column 1 gets left 7 and right 0. The gap between them is 15 and the outer edges
        // stay flush.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Positions below spanCount are in the first row and get no top inset.
        if (childPosition >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
