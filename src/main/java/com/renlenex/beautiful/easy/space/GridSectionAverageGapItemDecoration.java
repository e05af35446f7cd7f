/*
 * Spaces the items of a sectioned grid so every column loses the same total width, while the side
 * gaps and the gaps between columns keep their sizes. getItemOffsets first checks the layout
 * manager and adapter. When the adapter object changes, it rebinds, which rebuilds the section
 * list, and then finds the section holding the item. Left and right insets come from the item's
 * column within that section, and section spacing goes above the first row and below the last row.
 * Items whose isHeader() is true get no insets and split the list into sections.
 */
package com.renlenex.beautiful.easy.space;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked"})
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    private BaseSectionQuickAdapter adapter;
    // Filled by updateSections in adapter order; each entry is an inclusive range of positions
    // that leaves out the items splitting the sections.
    private List<Section> sections;
    private RecyclerView.AdapterDataObserver dataObserver;
    private float verticalSpacingDp;
    private float horizontalSpacingDp;
    private float sideSpacingDp;          // Distance to RecyclerView's left and right side
    private float sectionSpacingDp;       // Distance to RecyclerView's top and bottom in each section
    // Pixel counterparts of the dp fields, filled by calculateGaps and truncated toward zero by
    // the int casts.
    private int verticalSpacingPx = -1;
    private int horizontalSpacingPx = -1;
    private int sideSpacingPx;
    private int sectionSpacingPx;
    private int averageGapPx; // Average space for each item

    public GridSectionAverageGapItemDecoration(float verticalSpacingDp, float horizontalSpacingDp, float sideSpacingDp, float sectionSpacingDp) {
        this.verticalSpacingDp = verticalSpacingDp;
        this.horizontalSpacingDp = horizontalSpacingDp;
        this.sideSpacingDp = sideSpacingDp;
        this.sectionSpacingDp = sectionSpacingDp;
        this.sections = new ArrayList<>();
        this.dataObserver = new SectionDataObserver(this::updateSections);
    }

    // Linear scan returning the first section whose inclusive range holds position, or null when
    // none does.
    private Section findSection(int position) {
        for (Section section : sections) {
            if (section.contains(position)) {
                return section;
            }
        }

        return null;
    }

    // Is last row in each section
    private boolean isLastRow(int indexOfSection, int spanCount, int itemCountOfSection) {
        // indexOfSection counts from 1. For 5 items and 2 spans, mod is 1 and lastRowFirstPos is
        // 4, so only index 5 is in the last row. For 4 items, mod is 0 and lastRowFirstPos is 2,
        // so indexes 3 and 4 qualify.
        int mod = itemCountOfSection % spanCount;
        int lastRowFirstPos = itemCountOfSection - (mod != 0 ? mod : spanCount);

        return (indexOfSection > lastRowFirstPos);
    }


    // Both ends are inclusive, so a section from 3 to 7 has size 5. Because the fields start at 0,
    // items before the first splitting item form a section starting at position 0.
    private class Section {
        public int startPos = 0;       // Including
        public int endPos = 0;           // Including

        public boolean contains(int position) {
            return (position >= startPos && position <= endPos);
        }

        public int size() {
            return endPos - startPos + 1;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "startPos=" + startPos +
                    ", endPos=" + endPos +
                    '}';
        }
    }


    private void updateSections() {
        if (adapter == null) {
            return;
        }

        // Rebuilt from scratch on each call, so ranges from an earlier adapter or data set are
        // dropped.
        sections.clear();

        int itemCount = adapter.getData().size();
        Section section = new Section();
        for (int i = 0; i < itemCount; ++i) {
            com.chad.library.adapter.base.entity.SectionEntity item = (com.chad.library.adapter.base.entity.SectionEntity) adapter.getItem(i);

            // An item whose isHeader() is true closes the open section at the previous position and opens
            // one starting after itself. At position 0 there is nothing to close. Any other item,
            // including a null one, extends endPos, so items S, x, x, S, x give sections 1 to 2
            // and 4 to 4.
            if (item != null && item.isHeader()) {
                if (i != 0) {
                    // A header item defines the section start offset
                    section.endPos = i - 1;

                    // Add the section to section list
                    sections.add(section);
                }

                // Start a new section
                section = new Section();
                section.startPos = i + 1;
            } else {
                section.endPos = i;
            }
        }

        // Don't forget the last on
        if (!sections.contains(section)) {
            // contains compares by reference, since Section does not override equals.
            sections.add(section);
        }
    }

    private void setAdapter(BaseSectionQuickAdapter<com.chad.library.adapter.base.entity.SectionEntity, BaseViewHolder> adapter) {
        // Unregistering first keeps dataObserver attached to at most one adapter when the
        // RecyclerView's adapter is swapped.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }

        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(dataObserver);

        updateSections();
    }

    // Metrics come from the RecyclerView's display only on API 17 and up; below that the
    // DisplayMetrics stays as constructed.
    private void calculateGaps(RecyclerView parent, int spanCount) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            parent.getDisplay().getMetrics(metrics);
        }

        horizontalSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacingDp, metrics);
        verticalSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacingDp, metrics);
        sideSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sideSpacingDp, metrics);
        sectionSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionSpacingDp, metrics);
        // Each item's share of a row's horizontal spacing: two side gaps plus spanCount - 1 inner
        // gaps, spread over spanCount items. With side 16, horizontal 8 and 3 spans this is (32 +
        // 16) / 3 = 16; integer division drops any remainder.
        averageGapPx = (2 * sideSpacingPx + horizontalSpacingPx * (spanCount - 1)) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This can only work when using a GridLayoutManager and a section adapter.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager) ||
                !(parent.getAdapter() instanceof BaseSectionQuickAdapter)) {
            // The base class leaves outRect at zero for any other layout manager or adapter.
            super.getItemOffsets(outRect, view, parent, state);

            return;
        }

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter) parent.getAdapter();
        // Compared by reference, so sections are rebuilt only when the RecyclerView holds a
        // different adapter object, not for every item.
        if (this.adapter != adapter) {
            setAdapter(adapter);
        }
        int spanCount = layoutManager.getSpanCount();


        // Shifted by getHeaderLayoutCount() so the index matches the one used by getItem and by the section ranges
        // built in updateSections.
        int position = parent.getChildAdapterPosition(view) - this.adapter.getHeaderLayoutCount(); // item position
        com.chad.library.adapter.base.entity.SectionEntity item = (com.chad.library.adapter.base.entity.SectionEntity) adapter.getItemOrNull(position);

        // Section title
        if (item == null || item.isHeader()) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        Section section = findSection(position);

        // Convert the dp values when the pixel sizes are not computed yet.
        if (horizontalSpacingPx < 0 || verticalSpacingPx < 0) {
            calculateGaps(parent, spanCount);
        }

        // The 1-based index within the section, modulo spanCount, is 1 for the first column and 0
        // for the last. With spanCount 1 every item gets 0 and takes the last-column branch.
        int column = (position + 1 - section.startPos) % spanCount; // item column
        outRect.top = verticalSpacingPx;
        outRect.bottom = 0;

        if (column == 1) {           // The first item at line start
            outRect.left = sideSpacingPx;
            outRect.right = averageGapPx - outRect.left;
        } else if (column == 0) {    // The last item at line end
            outRect.left = averageGapPx - sideSpacingPx;
            outRect.right = sideSpacingPx;
        } else {
            // With side 16, horizontal 8, 3 spans and an average of 16, the columns get left/right
            // insets of 16/0, 8/8 and 0/16. Each item loses 16 px, and both inner gaps are 0 + 8
            // and 8 + 0, that is 8.
            outRect.left = sideSpacingPx + (column - 1) * (horizontalSpacingPx - averageGapPx);
            outRect.right = averageGapPx - outRect.left;
        }

        // The first row of each section uses the section spacing on top.
        if ((position + 1 - section.startPos - spanCount) <= 0) {
            outRect.top = sectionSpacingPx;
        }

        if (isLastRow(position + 1 - section.startPos, spanCount, section.size())) {
            // A section with a single row gets section spacing both above and below it.
            outRect.bottom = sectionSpacingPx;
        }
    }
}
