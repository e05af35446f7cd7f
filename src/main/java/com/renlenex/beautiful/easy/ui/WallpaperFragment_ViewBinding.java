package com.renlenex.beautiful.easy.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import renlenex.beautiful.easy.on.R;

public class WallpaperFragment_ViewBinding implements Unbinder {
    private WallpaperFragment target;

    /**
     * Runs on the UI thread. It throws if fl_feed, checkList or rv is missing or has a different
     * type.
     */
    @UiThread
    public WallpaperFragment_ViewBinding(WallpaperFragment fragment, View view) {
        this.target = fragment;

        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        fragment.checkList = Utils.findRequiredViewAsType(view, R.id.checkList, "field 'checkList'", RecyclerView.class);
        fragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WallpaperFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flFeed = null;
        target.checkList = null;
        target.rv = null;
    }
}
