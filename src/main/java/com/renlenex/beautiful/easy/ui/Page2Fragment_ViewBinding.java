package com.renlenex.beautiful.easy.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import renlenex.beautiful.easy.on.R;

public class Page2Fragment_ViewBinding implements Unbinder {

    /**
     * Runs on the UI thread. Each lookup throws if the layout lacks the id or the view has a
     * different type.
     */
    @UiThread
    public Page2Fragment_ViewBinding(Page2Fragment fragment, View view) {

        fragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }
}
