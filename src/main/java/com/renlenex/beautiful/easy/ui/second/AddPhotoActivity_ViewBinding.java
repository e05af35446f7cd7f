/*
 * Binds AddPhotoActivity's topBar and rv fields to the required views with those ids, throwing
 * with the field name in the message if one is missing or of another type. unbind sets both back
 * to null, and only once.
 */
package com.renlenex.beautiful.easy.ui.second;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import renlenex.beautiful.easy.on.R;

public class AddPhotoActivity_ViewBinding implements Unbinder {
    private AddPhotoActivity target;

    @UiThread
    public AddPhotoActivity_ViewBinding(AddPhotoActivity activity, View view) {
        this.target = activity;

        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        activity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddPhotoActivity target = this.target;
        // target is cleared before the fields, so any later unbind call throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.rv = null;
    }
}
