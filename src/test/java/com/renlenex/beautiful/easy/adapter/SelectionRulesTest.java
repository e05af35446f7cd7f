/*
 * Checks how the list adapters mark one selected row. Each adapter is laid out in a real
 * RecyclerView built by DecorationsTest, and the test reads a row's marker view after every
 * change. The setters' boolean results report whether anything changed, and row() lays the list
 * out again before each lookup so rebinding is visible.
 */
package com.renlenex.beautiful.easy.adapter;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static com.renlenex.beautiful.easy.space.DecorationsTest.lay;
import static com.renlenex.beautiful.easy.space.DecorationsTest.relayout;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renlenex.beautiful.easy.ui.PagesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import renlenex.beautiful.easy.on.R;

@RunWith(RobolectricTestRunner.class)
public class SelectionRulesTest {
    /**
     * A changed selection reaches the row views only on the next layout, so this lays out again
     * first. The position must be on screen, or findViewByPosition returns null.
     */
    static View row(RecyclerView rv, int position, int id) {
        relayout(rv);
        return rv.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    @Test
    public void checkedPositionRefusesUnchangedAndOutOfRangeAndClearsOnNegative() {
        CheckAdapter a = new CheckAdapter(new ArrayList<>(Arrays.asList("a", "b", "c")));
        RecyclerView rv = lay(a, 1, null);
        assertEquals(VISIBLE, row(rv, 0, R.id.check).getVisibility());
        // Row 0 is already checked and 3 is past the last index of three items, so neither call
        // changes anything.
        assertFalse(a.setCheckedPosition(0));
        assertFalse(a.setCheckedPosition(3));
        assertTrue(a.setCheckedPosition(2));
        assertEquals("c", a.getCheckedItem());
        assertEquals(INVISIBLE, row(rv, 0, R.id.check).getVisibility());
        assertEquals(VISIBLE, row(rv, 2, R.id.check).getVisibility());
        assertTrue(a.setCheckedPosition(-1));
        assertNull(a.getCheckedItem());
        // With nothing checked, updateCheckedItem leaves the data list as it was.
        a.updateCheckedItem("z");
        assertEquals(Arrays.asList("a", "b", "c"), a.getData());
        assertEquals(INVISIBLE, row(rv, 2, R.id.check).getVisibility());
    }

    @Test
    public void specialEffectsSelectsByValue() {
        int r1 = R.mipmap.edit_border_1; // above the Integer cache: each boxing is a new object
        SpecialEffectsAdapter a = new SpecialEffectsAdapter(new ArrayList<>(Arrays.asList(R.mipmap.edit_border_0, r1)));
        RecyclerView rv = lay(a, 1, null);
        assertEquals(INVISIBLE, row(rv, 1, R.id.iv_item2).getVisibility());
        assertTrue(a.selectItem(r1));
        // Selecting the same value again reports no change. Then -5, which matches no item, still
        // counts as a change and hides the mark.
        assertFalse(a.selectItem(r1));
        assertEquals(VISIBLE, row(rv, 1, R.id.iv_item2).getVisibility());
        assertTrue(a.selectItem(-5));
        assertEquals(INVISIBLE, row(rv, 1, R.id.iv_item2).getVisibility());
    }

    @Test
    public void typefaceRowZeroIsSystemFontOthersFromAssets() throws Exception {
        RecyclerView rv = lay(new TypefaceAdapter2(new ArrayList<>(Arrays.asList("", "fonts/fonts01.ttf"))), 1, null);
        TextView t0 = (TextView) row(rv, 0, R.id.tv_item), t1 = (TextView) row(rv, 1, R.id.tv_item);
        assertEquals("系统字体", t0.getText().toString());
        assertSame(Typeface.DEFAULT, t0.getTypeface());
        assertEquals(Color.WHITE, t0.getCurrentTextColor());
        assertEquals(Color.BLACK, t1.getCurrentTextColor());
        Typeface inflated = t1.getTypeface();
        // Polls until the typeface differs from the one the row was inflated with, because the
        // asset font may be set after the first layout.
        PagesTest.until(() -> t1.getTypeface() != inflated);
        assertNotSame(Typeface.DEFAULT, t1.getTypeface());
    }

    @Test
    public void jigsawStartsUncheckedAndMarksTheCheckedFrame() {
        JigsawModelAdapter a = new JigsawModelAdapter();
        RecyclerView rv = lay(a, 4, null);
        assertNull(a.getCheckedItem());
        // Nothing is checked at first, so row 0 shows default_bg; checking it switches the
        // background to colorPrimary.
        assertEquals(ContextCompat.getColor(rv.getContext(), R.color.default_bg), ((ColorDrawable) row(rv, 0, R.id.qfl_item).getBackground()).getColor());
        assertTrue(a.setCheckedPosition(0));
        assertSame(a.getData().get(0), a.getCheckedItem());
        assertEquals(ContextCompat.getColor(rv.getContext(), R.color.colorPrimary), ((ColorDrawable) row(rv, 0, R.id.qfl_item).getBackground()).getColor());
    }
}
