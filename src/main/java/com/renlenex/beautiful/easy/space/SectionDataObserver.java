/*
 * An AdapterDataObserver subclass that overrides no callbacks, so it adds no behavior.
 */
package com.renlenex.beautiful.easy.space;

import androidx.recyclerview.widget.RecyclerView;

class SectionDataObserver extends RecyclerView.AdapterDataObserver {
}
