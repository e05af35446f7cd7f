/*
 * Assigns CollectFragment's rv field from the view with id rv inside source.
 */
package com.renlenex.beautiful.easy.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import renlenex.beautiful.easy.on.R;

public class CollectFragment_ViewBinding implements Unbinder {
    @UiThread
    public CollectFragment_ViewBinding(CollectFragment target, View source) {
        // The field is written directly, which is why rv cannot be private.
        target.rv = c.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }
}
