/*
 * Assigns Page1Fragment's flFeed field and forwards clicks on the qib_start view to
 * Page1Fragment.onClick through an anonymous DebouncingOnClickListener whose doClick(View)
 * passes the view on. The field is written directly, so flFeed must stay non-private.
 */
package com.renlenex.beautiful.easy.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import renlenex.beautiful.easy.on.R;

public class Page1Fragment_ViewBinding implements Unbinder {
    private Page1Fragment target;

    private View startButtonView;

    @UiThread
    public Page1Fragment_ViewBinding(Page1Fragment target, View source) {
        this.target = target;
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.qib_start, "method 'onClick'");
        startButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        Page1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flFeed = null;

        startButtonView.setOnClickListener(null);
        startButtonView = null;
    }
}
