/*
 * An AdapterDataObserver that runs the given rebuild whenever the adapter's data changes.
 */
package com.renlenex.beautiful.easy.space;

import androidx.recyclerview.widget.RecyclerView;

class SectionDataObserver extends RecyclerView.AdapterDataObserver {
    private final Runnable onDataChanged;

    SectionDataObserver(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    @Override
    public void onChanged() {
        onDataChanged.run();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onDataChanged.run();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onDataChanged.run();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onDataChanged.run();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onDataChanged.run();
    }
}
