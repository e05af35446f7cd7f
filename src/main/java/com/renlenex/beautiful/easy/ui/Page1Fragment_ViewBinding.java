/*
 * Assigns Page1Fragment's flFeed field and forwards clicks on the qib_start view to
 * Page1Fragment.onClick through an anonymous b whose a(View) passes the view on. The field is
 * written directly, so flFeed must stay non-private.
 */
package com.renlenex.beautiful.easy.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import renlenex.beautiful.easy.on.R;

public class Page1Fragment_ViewBinding implements Unbinder {
    private View startButtonView;

    @UiThread
    public Page1Fragment_ViewBinding(Page1Fragment target, View source) {
        target.flFeed = c.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        View view;
        view = c.b(source, R.id.qib_start, "method 'onClick'");
        startButtonView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }
}
