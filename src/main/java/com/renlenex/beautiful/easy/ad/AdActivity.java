/*
 * Gives screens one shared set-up and tear-down. onCreate inflates the layout, binds the views,
 * registers with EventBus when the concrete class declares @Subscribe methods, and then calls
 * initViews before loadData, so loadData can use views that initViews prepared. onDestroy undoes
 * these steps in reverse. Subclasses hook in by overriding loadData, saveWatermarkAndFinish,
 * onPermissionsReady and handleBackPressed. Ad callbacks reach those hooks only after the
 * full-screen ad closes. The class also owns at most one loading dialog at a time.
 */
package com.renlenex.beautiful.easy.ad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.renlenex.beautiful.easy.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import stub.ads.AdService;

/**
 * A screen with ads: inflates getLayoutId, binds its views, registers its EventBus subscribers and calls
 * initViews. showAd shows a full-screen ad and, once it closes, calls loadData, which also runs once after set-up.
 */
public abstract class AdActivity extends AppCompatActivity {
    protected AppCompatActivity activity;
    private Unbinder unbinder;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // EventBus refuses to register an object with no @Subscribe methods, so registration is
        // skipped unless the concrete class's own declared methods carry the annotation.
        if (BaseFragment.hasSubscribers(getClass())) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if onCreate actually registered, which mirrors the conditional
        // registration above.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing any open loading dialog before the window goes away keeps the dialog from
        // outliving the activity.
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    protected void loadData() {
    }

    protected void showAd() {
        AdService.showInterstitial(() -> {
            // The ad can close after the user has already left the screen; in that case loadData
            // is skipped.
            if (!isFinishing()) {
                loadData();
            }
        });
    }

    protected void loadAds(FrameLayout... containers) {
        for (FrameLayout container : containers) {
            AdService.showBanner(container);
        }
    }

    protected boolean isAdEnabled() {
        return false;
    }

    /**
     * Confirms the screen's work: through the full-screen ad when ads are enabled, then saveWatermarkAndFinish.
     */
    protected void onConfirm() {
        if (isAdEnabled()) {
            AdService.showInterstitial(this::saveWatermarkAndFinish);
        } else {
            saveWatermarkAndFinish();
        }
    }

    protected void saveWatermarkAndFinish() {
    }

    /**
     * Called after the user answers a permission request made with d.e.a.j.n, and on return from the all-files
     * settings screen it opens.
     */
    protected void onPermissionsReady() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // onPermissionsReady runs whatever the user answered, because grantResults is never read
        // here. An override must therefore check the permission state itself.
        if (requestCode == d.e.a.j.REQUEST_CODE) {
            onPermissionsReady();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == d.e.a.j.REQUEST_CODE) {
            onPermissionsReady();
        }
    }

    /**
     * Shows a loading tip and keeps it in loadingDialog so that hideLoading or onDestroy can close
     * it.
     */
    protected void showLoading(String message) {
        // Any dialog still open is dismissed first, so at most one loading dialog exists and
        // hideLoading always closes the current one.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showTopBarTip(View anchor, String text) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(text)
                .create();
        tip.show();
        // The tip closes itself 1.5 seconds later through the anchor view's message queue. It is
        // not stored in a field, so hideLoading does not affect it.
        anchor.postDelayed(tip::dismiss, 1500L);
    }

    protected void handleBackPressed() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back presses are routed through handleBackPressed so that subclasses can intercept them;
        // by default the screen simply finishes.
        handleBackPressed();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // The cast is unchecked. Asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result, not here.
        return (T) findViewById(id);
    }
}
