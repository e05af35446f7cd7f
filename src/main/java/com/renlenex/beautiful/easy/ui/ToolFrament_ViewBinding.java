/*
 * Binds ToolFrament's fl_feed and funList fields to the required views with those ids, and unbind
 * sets both back to null. A missing id or a view of another type makes the constructor throw, with
 * the field name in the message.
 */
package com.renlenex.beautiful.easy.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import renlenex.beautiful.easy.on.R;

public class ToolFrament_ViewBinding implements Unbinder {
    private ToolFrament target;

    @UiThread
    public ToolFrament_ViewBinding(ToolFrament fragment, View view) {
        this.target = fragment;

        fragment.fl_feed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        fragment.funList = Utils.findRequiredViewAsType(view, R.id.funList, "field 'funList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ToolFrament target = this.target;
        // A null target means this binding was already undone, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_feed = null;
        target.funList = null;
    }
}
