// Stand-in for the puzzle views library's PuzzleUtils (com.xiaopo.flying.puzzle), written from its callers.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds seven new layouts and a new list on each call, so a caller may change the returned list.
 */
public class PuzzleUtils {

    /** A new list of the built-in layouts (two to four areas). */
    public static List<PuzzleLayout> getAllPuzzleLayouts() {
        float third = 1f / 3f;
        return new ArrayList<>(Arrays.asList(
                new PuzzleLayout(new RectF(0, 0, 0.5f, 1), new RectF(0.5f, 0, 1, 1)),
                new PuzzleLayout(new RectF(0, 0, 1, 0.5f), new RectF(0, 0.5f, 1, 1)),
                new PuzzleLayout(new RectF(0, 0, third, 1), new RectF(third, 0, 2 * third, 1), new RectF(2 * third, 0, 1, 1)),
                new PuzzleLayout(new RectF(0, 0, 1, third), new RectF(0, third, 1, 2 * third), new RectF(0, 2 * third, 1, 1)),
                new PuzzleLayout(new RectF(0, 0, 0.5f, 1), new RectF(0.5f, 0, 1, 0.5f), new RectF(0.5f, 0.5f, 1, 1)),
                new PuzzleLayout(new RectF(0, 0, 1, 0.5f), new RectF(0, 0.5f, 0.5f, 1), new RectF(0.5f, 0.5f, 1, 1)),
                new PuzzleLayout(new RectF(0, 0, 0.5f, 0.5f), new RectF(0.5f, 0, 1, 0.5f),
                        new RectF(0, 0.5f, 0.5f, 1), new RectF(0.5f, 0.5f, 1, 1))));
    }
}
