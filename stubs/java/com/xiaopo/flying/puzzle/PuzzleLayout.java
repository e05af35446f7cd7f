// Stand-in for the puzzle views library's PuzzleLayout (com.xiaopo.flying.puzzle), written from its callers.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

/** The areas of a puzzle, as rects in unit coordinates (0 to 1 across and down). */
public class PuzzleLayout {
    private final RectF[] areas;

    public PuzzleLayout(RectF... areas) {
        this.areas = areas;
    }

    public RectF[] getAreas() {
        return areas;
    }
}
