/*
 * Lists media from the app's media directory in a three-column grid and lets the user add images
 * to it. The add button and a grid tap each record a request, in pendingAction or pendingMedia,
 * and lead to showAd. loadData later posts handlePendingAction, which launches the picker or
 * previews the tapped item and then clears both. Picked images are copied into the media directory
 * and scanned. A RefreshEvent posted half a second later leads refsh to reload the grid through
 * checkPermissionAndLoad.
 */
package com.renlenex.beautiful.easy.ui.second;

import android.Manifest;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renlenex.beautiful.easy.App;
import com.renlenex.beautiful.easy.util.PermissionHelper;
import com.renlenex.beautiful.easy.ad.AdActivity;
import com.renlenex.beautiful.easy.adapter.PlayerAdapter;
import com.renlenex.beautiful.easy.model.RefreshEvent;
import com.renlenex.beautiful.easy.space.GridSpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.select.mediaplug.FileUtils;
import com.select.mediaplug.PickerMediaContract;
import com.select.mediaplug.MediaItem;
import com.select.mediaplug.MediaUtils;
import com.select.mediaplug.PickerOptions;
import com.select.mediaplug.PickerResult;

import d.e.a.j;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import renlenex.beautiful.easy.on.R;

public class AddPhotoActivity extends AdActivity {


    private PlayerAdapter adapter;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * -1 means no add request. onAddClicked sets 0, and handlePendingAction treats any value other
     * than -1 as a request to open the picker.
     */
    private int pendingAction = -1;

    private ActivityResultLauncher<PickerOptions> pickerLauncher;

    /**
     * Grid item that handlePendingAction previews when no add request is pending.
     */
    private MediaItem pendingMedia;

    private void checkPermissionAndLoad() {
        // Media loads when either j.d call returns true. If neither does, nothing is loaded and
        // the adapter keeps its current list or empty view.
        if (j.d(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE) || j.d(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openMediaPicker();
        }
    }

    /**
     * 加载相册目录中的媒体文件
     */
    private void openMediaPicker() {
        MediaUtils.loadMedia(activity, App.getInstance().getMediaDir(), false, images -> onMediaLoaded(images));
    }

    /**
     * 处理回调
     */
    private void handlePendingAction() {
        // An add request takes priority over a pending preview. The picker allows multi-select up
        // to 9 items with media type 1, the only type onPickerResult copies.
        if (pendingAction != -1) {
            PickerOptions options = new PickerOptions();
            options.enableMultiSelect();
            options.setMaxCount(9);
            options.setMediaType(1);
            pickerLauncher.launch(options);
        } else if (pendingMedia != null) {
            ImagePreview.getInstance()
                    .setContext(activity)
                    .setImage(pendingMedia.getPath())
                    .setEnableClickClose(true)
                    .setShowDownButton(false)
                    .start();
        }
        // Both requests are cleared whichever branch ran, so a later loadData with no new tap does
        // nothing.
        pendingAction = -1;
        pendingMedia = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_add;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("相册");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
        topBar.addRightImageButton(R.mipmap.ic_add, R.id.top_bar_right_image).setOnClickListener(v -> onAddClicked(v));

        // AndroidX requires result launchers to be registered before the activity is started.
        // handlePendingAction later launches this same launcher.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), result -> onPickerResult(result));
        adapter = new PlayerAdapter();
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(activity, 20), QMUIDisplayHelper.dp2px(activity, 10)));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        // The adapter shows this layout while its list is empty, for example when
        // checkPermissionAndLoad loads nothing.
        adapter.setEmptyView(R.layout.empty_view);
        checkPermissionAndLoad();
    }

    @Override
    protected void loadData() {
        super.loadData();
        topBar.post(() -> handlePendingAction());
    }

    /**
     * 点击返回
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 点击添加按钮
     */
    private void onAddClicked(View view) {
        // Set before the j.d check, so the add request is still pending when showAd is reached
        // later through onPermissionGranted.
        pendingAction = 0;
        if (j.d(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            showAd();
        } else {
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:" + "用于在添加本地文件（视频，音频，图片）场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog, which) -> dialog.dismiss())
                    .addAction("是", (dialog, which) -> onPermissionDialogConfirmed(dialog, which))
                    .show();
        }
    }

    /**
     * 接收媒体选择返回的结果
     */
    private void onPickerResult(PickerResult result) {
        if (result.isSuccess()) {
            // The loading indicator shown here is hidden in onMediaLoaded when the reload
            // finishes.
            showLoading("");
            if (result.getMediaType() == 1) {
                for (MediaItem imageItem : result.getItems()) {
                    // Each image is copied under its own file name. For example, a picked cat.jpg
                    // goes to the media directory plus "/cat.jpg", and that same path is then
                    // scanned.
                    FileUtils.copy(imageItem.getPath(), App.getInstance().getMediaDir() + "/" + imageItem.getName());
                    MediaUtils.scanFile(activity, App.getInstance().getMediaDir() + "/" + imageItem.getName());
                }
            }
            // Posted on the default bus after 500 ms; refsh receives it when this activity is
            // registered and reloads the grid.
            topBar.postDelayed(() -> EventBus.getDefault().post(new RefreshEvent()), 500L);
        }
    }

    /**
     * 点击查看媒体文件
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is needed because the parameter named adapter shadows the field.
        pendingMedia = this.adapter.getItem(position);
        // Drops an add request left by a declined permission dialog, so the tap previews.
        pendingAction = -1;
        showAd();
    }

    /**
     * 处理媒体加载完成的回调
     */
    private void onMediaLoaded(ArrayList images) {
        hideLoading();
        adapter.setList(images);
    }

    /**
     * 权限申请成功后的回调
     */
    private void onPermissionGranted() {
        showAd();
    }

    /**
     * 确认
     */
    private void onPermissionDialogConfirmed(QMUIDialog dialog, int which) {
        // onPermissionGranted is passed as the callback, and it calls showAd just as the branch of
        // onAddClicked that skips the dialog does.
        PermissionHelper.request(activity, () -> onPermissionGranted(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }

    /**
     * Runs on the main thread and reloads the grid through the same check that initViews uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refsh(RefreshEvent refreshEvent) {
        checkPermissionAndLoad();
    }


}
