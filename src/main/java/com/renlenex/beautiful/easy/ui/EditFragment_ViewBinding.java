/*
 * Assigns EditFragment's flFeed and funList fields from their views and forwards clicks on the
 * qtv1, qtv2 and qtv3 views to EditFragment.onClick. Each listener is an anonymous
 * DebouncingOnClickListener whose doClick(View) passes the clicked view on, so onClick tells
 * the buttons apart by id. The three views are kept in fields of this binding.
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

public class EditFragment_ViewBinding implements Unbinder {
    private EditFragment target;

    private View qtv1View;

    private View qtv2View;

    private View qtv3View;

    @UiThread
    public EditFragment_ViewBinding(EditFragment target, View source) {
        this.target = target;
        // The fields are written directly, so flFeed and funList must stay non-private in
        // EditFragment.
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.qtv1, "method 'onClick'");
        qtv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qtv2, "method 'onClick'");
        qtv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qtv3, "method 'onClick'");
        qtv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flFeed = null;
        target.funList = null;

        qtv1View.setOnClickListener(null);
        qtv1View = null;
        qtv2View.setOnClickListener(null);
        qtv2View = null;
        qtv3View.setOnClickListener(null);
        qtv3View = null;
    }
}
