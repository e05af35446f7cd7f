// Stand-in for the puzzle views library's PuzzleView (com.xiaopo.flying.puzzle), written from its callers.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a PuzzleLayout as its lines: the inner lines between areas and the outer frame, each when
 * asked for. With touch enabled the view takes the touches given to it.
 */
public class PuzzleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PuzzleLayout puzzleLayout;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private boolean touchEnable = true;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF666666);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (puzzleLayout == null) {
            return;
        }
        // Inset by half the stroke so the outer frame is not cut off at the view's edges.
        float inset = paint.getStrokeWidth() / 2;
        float width = getWidth() - 2 * inset;
        float height = getHeight() - 2 * inset;
        for (RectF area : puzzleLayout.getAreas()) {
            float left = inset + area.left * width;
            float top = inset + area.top * height;
            float right = inset + area.right * width;
            float bottom = inset + area.bottom * height;
            drawEdge(canvas, area.left == 0, left, top, left, bottom);
            drawEdge(canvas, area.top == 0, left, top, right, top);
            drawEdge(canvas, area.right == 1, right, top, right, bottom);
            drawEdge(canvas, area.bottom == 1, left, bottom, right, bottom);
        }
    }

    private void drawEdge(Canvas canvas, boolean outer, float x1, float y1, float x2, float y2) {
        if (outer ? needDrawOuterLine : needDrawLine) {
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
    }
}
