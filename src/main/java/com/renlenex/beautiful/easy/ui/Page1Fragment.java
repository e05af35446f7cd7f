/*
 * Shows a feed ad and a start button. Tapping the button records a pending action and calls
 * showAd; the next loadData posts launchCameraIfPending, which opens CameraActivity once.
 */
package com.renlenex.beautiful.easy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlenex.beautiful.easy.ad.AdFragment;
import com.renlenex.beautiful.easy.ui.second.CameraActivity;

import renlenex.beautiful.easy.on.R;

public class Page1Fragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
    }

    @Override
    protected void loadData() {
        flFeed.post(this::launchCameraIfPending);
    }

    private void launchCameraIfPending() {
        // Any value other than -1 opens the camera, and the reset below lets it fire only once.
        if (pendingAction != -1) {
            Intent intent = new Intent(activity, CameraActivity.class);
            startActivity(intent);
        }
        pendingAction = -1;
    }

    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.qib_start) {
            pendingAction = 1;
        }
        showAd();
    }
}
