/*
 * Checks the item decorations by the insets they give each child. lay() hosts an adapter in a grid
 * RecyclerView inside a bare activity and lays it out at 400x3000 px, and relayout() repeats that
 * after a change. insets() reads every item's decoration rect, in adapter order, into one string
 * so a single assertion covers the whole list. Other test classes reuse lay() and relayout().
 */
package com.renlenex.beautiful.easy.space;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DecorationsTest {
    static final int ITEM = android.R.layout.simple_list_item_1;

    public static RecyclerView lay(RecyclerView.Adapter<?> a, int span, RecyclerView.ItemDecoration d) {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(act);
        rv.setLayoutManager(new GridLayoutManager(act, span));
        if (d != null) rv.addItemDecoration(d);
        rv.setAdapter(a);
        act.setContentView(rv);
        // Measures and lays out directly so the children exist before the first lookup. At 3000 px
        // tall, every item of these short lists stays attached, which insets() relies on.
        relayout(rv);
        return rv;
    }

    public static void relayout(RecyclerView rv) {
        rv.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 3000);
    }

    // "[left,top][right,bottom]" of each item, in adapter order
    static String insets(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            Rect r = new Rect();
            // calculateItemDecorationsForChild adds up every decoration on the view, so with one
            // decoration r holds just that decoration's insets.
            rv.getLayoutManager().calculateItemDecorationsForChild(rv.getLayoutManager().findViewByPosition(i), r);
            s.append(r.toShortString());
        }
        return s.toString();
    }

    static String insets(int count, int span, RecyclerView.ItemDecoration d) {
        return insets(lay(new BaseQuickAdapter<Object, BaseViewHolder>(ITEM, new ArrayList<>(Collections.nCopies(count, ""))) {
            @Override
            protected void convert(BaseViewHolder h, Object o) {
            }
        }, span, d));
    }

    @Test
    public void gridSpaceSplitsGapEvenlyAndSpacesRowsAfterTheFirst() {
        // Each item shows as [left,top][right,bottom]. With 3 columns and a 10 px column gap, the
        // facing insets of neighbours add to 10 (7+3 and 4+6), and only the second row gets a 20
        // px top.
        assertEquals("[0,0][7,0][3,0][4,0][6,0][0,0][0,20][7,0]", insets(4, 3, new GridSpaceItemDecoration(3, 20, 10)));
    }

    @Test
    public void gridSpacingWithAndWithoutEdgeSkipsItemsBeforeFirstPosition() {
        // Position 0 comes before first position 1 and gets no insets, and items 1 to 3 form the
        // first row. With edge, the outer sides get 12 and inner neighbours add to 12 (4+8).
        // Without edge, the outer sides are 0 and only the second row gets a top of 6.
        assertEquals("[0,0][0,0][12,6][4,12][8,6][8,12][4,6][12,12][12,0][4,12]", insets(5, 3, new GridSpacingItemDecoration(3, true, 12, 6, 1)));
        assertEquals("[0,0][0,0][0,0][8,0][4,0][4,0][8,0][0,0][0,6][8,0]", insets(5, 3, new GridSpacingItemDecoration(3, false, 12, 6, 1)));
    }

    @Test
    public void gridItemInsetsAllButTheFirstByDividerSize() {
        GradientDrawable divider = new GradientDrawable();
        divider.setSize(5, 3);
        // Every position after 0 gets the divider's height (3) on top when vertical, or its width
        // (5) on the left when horizontal; a null divider adds nothing.
        assertEquals("[0,0][0,0][0,3][0,0][0,3][0,0]", insets(3, 1, new GridItemDecoration(divider, GridLayoutManager.VERTICAL)));
        assertEquals("[0,0][0,0][5,0][0,0][5,0][0,0]", insets(3, 1, new GridItemDecoration(divider, GridLayoutManager.HORIZONTAL)));
        assertEquals("[0,0][0,0][0,0][0,0]", insets(2, 1, new GridItemDecoration(null, GridLayoutManager.VERTICAL)));
    }

    @Test
    public void sectionGapsFollowHeadersAndDataChanges() {
        SectionEntity h = () -> true, x = () -> false;
        BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> a = new BaseSectionQuickAdapter<SectionEntity, BaseViewHolder>(ITEM, ITEM, new ArrayList<>(Arrays.asList(h, x, x, x, x, x, h, x))) {
            @Override
            protected void convertHeader(BaseViewHolder v, SectionEntity e) {
            }

            @Override
            protected void convert(BaseViewHolder v, SectionEntity e) {
            }
        };
        // 4 spans, side 16, gap 8: every item loses 14, inner gaps stay 8; section spacing 20 above the first and below the last row
        RecyclerView rv = lay(a, 4, new GridSectionAverageGapItemDecoration(4, 8, 16, 20));
        // After setList the insets are recomputed for the new list. The header is now at position
        // 2, so the two items before it form their own section and get 20 above and below.
        assertEquals("[0,0][0,0][16,20][-2,0][10,20][4,0][4,20][10,0][-2,20][16,0][16,4][-2,20][0,0][0,0][16,20][-2,20]", insets(rv));
        a.setList(Arrays.asList(x, x, h, x));
        relayout(rv);
        assertEquals("[16,20][-2,20][10,20][4,20][0,0][0,0][16,20][-2,20]", insets(rv));
    }
}
