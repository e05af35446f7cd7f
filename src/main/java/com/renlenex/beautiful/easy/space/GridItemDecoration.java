/*
 * Draws a divider drawable between RecyclerView items and reserves room for it. getItemOffsets
 * gives every item except the first an inset the size of the divider: on top for vertical
 * orientation, on the left for horizontal. onDrawOver then paints the divider over the children
 * after they are drawn. Both methods do nothing while divider is null, and they share only divider
 * and orientation.
 */
package com.renlenex.beautiful.easy.space;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int orientation;

    public GridItemDecoration(Drawable divider, int orientation) {
        this.divider = divider;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Position 0 gets no inset, so no divider sits before the first item; a position of -1 is
        // skipped by the same check.
        if (parent.getChildLayoutPosition(view) < 1) {
            return;
        }

        // An orientation value other than the two GridLayoutManager constants leaves outRect
        // untouched.
        if (orientation == GridLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else if (orientation == GridLayoutManager.HORIZONTAL) {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        int width = parent.getWidth();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int leftLine = parent.getPaddingLeft() + child.getPaddingLeft();
            int topLine = child.getTop() - layoutParams.topMargin;
            int bottomLine = topLine - divider.getIntrinsicHeight();
            int topLine2 = child.getTop() + layoutParams.topMargin;
            int bottomLine2 = child.getBottom() + layoutParams.bottomMargin;
            int rightLine2 = child.getLeft() - layoutParams.leftMargin;
            int leftLine2 = rightLine2 - divider.getIntrinsicWidth();
            // The first bounds are a vertical strip one intrinsic width wide, ending at the
            // child's left edge minus its left margin.
            divider.setBounds(leftLine2, topLine2, rightLine2, bottomLine2);
            divider.draw(c);
            // The second strip is horizontal and one intrinsic height tall, ending at the child's
            // top minus its top margin and running from the summed paddings to the full
            // RecyclerView width.
            divider.setBounds(leftLine, bottomLine, width, topLine);
            divider.draw(c);
        }
    }
}
