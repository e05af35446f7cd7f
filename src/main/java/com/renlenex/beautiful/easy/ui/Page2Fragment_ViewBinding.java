/*
 * Binds a Page2Fragment to its inflated layout. The constructor fills the fragment's rv and flFeed
 * fields from required view ids and sends clicks on the add-photo view to onAddPhotoClick. unbind
 * undoes all of this once, and a null target marks the binding as already cleared.
 */
package com.renlenex.beautiful.easy.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import renlenex.beautiful.easy.on.R;

public class Page2Fragment_ViewBinding implements Unbinder {
    private Page2Fragment target;

    private View addPhotoView;

    @UiThread
    public Page2Fragment_ViewBinding(Page2Fragment fragment, View view) {
        this.target = fragment;

        fragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // findRequiredView throws if the id is absent, and the description string names the
        // handler in the message.
        addPhotoView = Utils.findRequiredView(view, R.id.qib_add_photo, "method 'onAddPhotoClick'");
        // The debouncing listener routes clicks to doClick, so a rapid double tap reaches
        // onAddPhotoClick only once.
        addPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onAddPhotoClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        Page2Fragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.flFeed = null;

        // The anonymous listener captures the fragment, so removing it drops the view's reference
        // to that fragment.
        addPhotoView.setOnClickListener(null);
        addPhotoView = null;
    }
}
