// Stand-in for the puzzle views library's SquarePuzzleView (com.xiaopo.flying.puzzle), written from its callers.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.util.AttributeSet;

/** A PuzzleView as tall as it is wide. */
public class SquarePuzzleView extends PuzzleView {

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
