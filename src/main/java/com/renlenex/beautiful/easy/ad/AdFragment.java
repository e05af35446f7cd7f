package com.renlenex.beautiful.easy.ad;

import android.widget.FrameLayout;

import com.renlenex.beautiful.easy.base.BaseFragment;

import stub.ads.AdService;

/**
 * A page with ads: showAd shows a full-screen ad and, once it closes, calls loadData, which also runs the first
 * time the page is shown.
 */
public abstract class AdFragment extends BaseFragment {
    private boolean shown;

    protected void loadData() {
    }

    protected void showAd() {
        AdService.showInterstitial(() -> {
            if (isAdded()) {
                loadData();
            }
        });
    }

    protected void loadFeedAd(FrameLayout container) {
        AdService.showBanner(container);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shown) {
            shown = true;
            loadData();
        }
    }
}
