/*
 * Shows the stored wallpapers in a two-column grid and lets the user toggle an item's state or
 * open it. A tap records the item's path and then either calls showAd or first explains and
 * requests the storage permission. The recorded path is used the next time loadData runs, which
 * posts openPendingEditor. refreshList reloads from WallpaperRepository on resume, after a toggle
 * and on each UpdateEvent.
 */
package com.renlenex.beautiful.easy.ui;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renlenex.beautiful.easy.ad.AdFragment;
import com.renlenex.beautiful.easy.adapter.WallpaperChildAdapter;
import com.renlenex.beautiful.easy.model.UpdateEvent;
import com.renlenex.beautiful.easy.space.GridSpaceItemDecoration;
import com.renlenex.beautiful.easy.util.WallpaperRepository;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import d.e.a.j;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import renlenex.beautiful.easy.on.R;

public class CollectFragment extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    private WallpaperChildAdapter wallpaperAdapter;
    /**
     * Path from the last item tap, held until openPendingEditor uses it; null means nothing is
     * pending.
     */
    private String selectedPath;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 20), QMUIDisplayHelper.dp2px(getContext(), 15)));
        wallpaperAdapter = new WallpaperChildAdapter();
        rv.setAdapter(wallpaperAdapter);
        wallpaperAdapter.setOnItemClickListener(this::onItemClick);
        wallpaperAdapter.addChildClickViewIds(R.id.collect);
        wallpaperAdapter.setOnItemChildClickListener(this::onItemChildClick);
        wallpaperAdapter.setEmptyView(R.layout.empty_view);

        refreshList();
    }

    private void setWallpapers(List list) {
        wallpaperAdapter.setList(list);
    }

    private void refreshList() {
        // View.post runs the reload later on the UI thread, not inside the calling callback.
        rv.post(this::loadCollected);
    }

    @Override
    protected void loadData() {
        rv.post(this::openPendingEditor);
    }

    private void openPendingEditor() {
        if (selectedPath != null) {
            ImagePreview imagePreview = ImagePreview.getInstance();
            imagePreview.setContext(requireContext());
            imagePreview.setImage(selectedPath);
            imagePreview.setEnableClickClose(true);
            imagePreview.setShowDownButton(true);
            imagePreview.start();
        }

        // Cleared whether or not it was set, so a pending path is used at most once.
        selectedPath = null;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPath = wallpaperAdapter.getItem(position).getContent();
        // When j.d returns false, showAd is not called. The dialog's first button only dismisses
        // and the second calls grantStoragePermission, while selectedPath stays set.
        if (j.d(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showAd();
        } else {
            // Explain the storage permission before requesting it
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
            builder.setTitle("使用该功能需要以下权限：");
            builder.setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容");
            builder.addAction("否", (dialog, index) -> dialog.dismiss());
            builder.addAction("是", (dialog, index) -> grantStoragePermission(dialog, index));
            builder.show();
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int state = wallpaperAdapter.getItem(position).getState();
        // Toggle the collected state
        if (state == 1) {
            WallpaperRepository.updateState(wallpaperAdapter.getItem(position).getId(), 0);
        } else {
            WallpaperRepository.updateState(wallpaperAdapter.getItem(position).getId(), 1);
        }
        // The event tells subscribers about the change; this list is reloaded by refreshList right
        // after.
        EventBus.getDefault().post(new UpdateEvent());
        refreshList();

    }

    private void loadCollected() {
        List list = WallpaperRepository.getCollected();
        // The list is read when the posted task runs but applied to the adapter only 500 ms later,
        // still on the UI thread.
        rv.postDelayed(() -> setWallpapers(list), 500);

    }

    /**
     * Calls j.n with the write-storage permission, then closes the dialog; it neither calls showAd
     * nor clears selectedPath.
     */
    private void grantStoragePermission(QMUIDialog dialog, int index) {
        j.n(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the RecyclerView may be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(UpdateEvent event) {
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made while the fragment was paused.
        refreshList();
    }
}
