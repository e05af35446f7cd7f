package com.renlenex.beautiful.easy.ui.second;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import renlenex.beautiful.easy.on.R;

public class AddPhotoActivity_ViewBinding implements Unbinder {

    /**
     * Runs on the UI thread. It throws if topBar or rv is missing or has a different type.
     */
    @UiThread
    public AddPhotoActivity_ViewBinding(AddPhotoActivity activity, View view) {

        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        activity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }
}
