/*
 * Shows wallpaper category tabs in a horizontal list above a two-column wallpaper grid, with a
 * feed ad in flFeed. Every load goes through loadCategory, which queues loadDataInBackground on
 * the single loader thread. That method replaces dataList from WallpaperRepository and posts
 * refreshData to the UI thread, which hands the list to childAdapter. Loads are requested from
 * initViews, onResume, tab taps, collect toggles and UpdateEvent. A wallpaper tap stores its path,
 * and loadData later posts openWallpaperPreview to show that stored path.
 */
package com.renlenex.beautiful.easy.ui;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renlenex.beautiful.easy.ad.AdFragment;
import com.renlenex.beautiful.easy.util.WallpaperRepository;
import com.renlenex.beautiful.easy.adapter.CheckAdapter;
import com.renlenex.beautiful.easy.adapter.WallpaperChildAdapter;
import com.renlenex.beautiful.easy.model.DataModel;
import com.renlenex.beautiful.easy.model.UpdateEvent;
import com.renlenex.beautiful.easy.space.GridSpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import d.e.a.j;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import renlenex.beautiful.easy.on.R;

public class WallpaperFragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.checkList)
    RecyclerView checkList;

    private CheckAdapter checkAdapter;

    private WallpaperChildAdapter childAdapter;

    /**
     * Label of the tab being shown. It starts on the first entry of categories, and every reload
     * reuses it so refreshes stay on the current tab.
     */
    private String selectedCategory = "热门";
    private String[] categories = {"热门", "男孩", "女孩", "海贼王", "火影", "死神", "王者荣耀", "刺客信条"};
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Path of the tapped wallpaper waiting to be previewed; null when nothing is pending.
     */
    private String selectedWallpaperPath;
    /**
     * Written on the loader thread and read on the UI thread in refreshData. Each load replaces
     * the whole list rather than editing it.
     */
    private List<DataModel> dataList;
    private final ExecutorService loader = Executors.newSingleThreadExecutor();


    /**
     * 确认
     */
    private void onPermissionDialogConfirmed(QMUIDialog dialog, int which) {
        j.n(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }

    /**
     * 更新UI
     */
    private void refreshData() {
        childAdapter.setList(dataList);
    }

    /**
     * 切换
     */
    private void loadCategory(String category) {
        // Loads run one after another on one thread, so the last requested category is shown last.
        loader.execute(() -> loadDataInBackground(category));
    }

    private void loadDataInBackground(String category) {
        // Tab labels become repository queries. "男孩" and "女孩" are replaced with "男明星" and "女明星",
        // and "热门" takes the full list from index 200 up to but not including 300, so 100 items.
        // Every other label is queried under its own name.
        switch (category) {
            case "男孩":
                dataList = WallpaperRepository.getByCategory("男明星");
                break;
            case "女孩":
                dataList = WallpaperRepository.getByCategory("女明星");
                break;
            case "热门":
                dataList = WallpaperRepository.getAll().subList(200, 300);
                break;
            default:
                dataList = WallpaperRepository.getByCategory(category);
                break;
        }
        // Adapter updates belong on the UI thread, so the result is posted there instead of being
        // set from the loader thread.
        activity.runOnUiThread(() -> refreshData());
    }

    private void openWallpaperPreview() {
        if (selectedWallpaperPath != null) {
            ImagePreview.getInstance()
                    .setContext(requireContext())
                    .setImage(selectedWallpaperPath)
                    .setEnableClickClose(true)
                    .setShowDownButton(true)
                    .start();
        }
        // Cleared on every call, so a later loadData without a new tap opens no preview.
        selectedWallpaperPath = null;
    }


    /**
     * 选择分类
     */
    private void onCategorySelected(BaseQuickAdapter adapter, View view, int position) {
        checkAdapter.setCheckedPosition(position);
        // The label is read back from checkAdapter at the tapped position and kept in
        // selectedCategory, so onResume and later reloads stay on this tab.
        selectedCategory = checkAdapter.getItem(position);
        loadCategory(selectedCategory);
    }

    /**
     * 选择壁纸
     */
    private void onWallpaperClicked(BaseQuickAdapter adapter, View view, int position) {
        // The path is stored before the j.d check, so it is already set whichever branch runs.
        selectedWallpaperPath = childAdapter.getItem(position).getContent();

        if (j.d(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            showAd();
        } else {
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:" + "用于在保存壁纸场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog, which) -> dialog.dismiss())
                    .addAction("是", (dialog, which) -> onPermissionDialogConfirmed(dialog, which))
                    .show();
        }
    }

    /**
     * 收藏壁纸
     */
    private void onCollectClicked(BaseQuickAdapter adapter, View view, int position) {
        // State 1 becomes 0 and any other state becomes 1. The current tab is then reloaded from
        // the repository so the change shows, and an UpdateEvent goes out on the default EventBus.
        if (childAdapter.getItem(position).getState() == 1) {
            WallpaperRepository.updateState(childAdapter.getItem(position).getId(), 0);
        } else {
            WallpaperRepository.updateState(childAdapter.getItem(position).getId(), 1);
        }
        loadCategory(selectedCategory);
        EventBus.getDefault().post(new UpdateEvent());
    }

    /**
     * Reloads the current tab on the main thread for each UpdateEvent delivered to this fragment,
     * including the one onCollectClicked posts when the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(UpdateEvent updateEvent) {
        loadCategory(selectedCategory);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    protected void initViews() {
        checkList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        checkAdapter = new CheckAdapter(Arrays.asList(categories));
        checkList.setAdapter(checkAdapter);
        checkAdapter.setOnItemClickListener((adapter, view, position) -> onCategorySelected(adapter, view, position));

        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        // Two columns; the 20 dp and 15 dp values are converted to pixels before being passed to
        // GridSpaceItemDecoration.
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 20), QMUIDisplayHelper.dp2px(activity, 15)));
        childAdapter = new WallpaperChildAdapter();
        rv.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener((adapter, view, position) -> {
            onWallpaperClicked(adapter, view, position);
        });
        // Only child views registered by id here report to the child click listener, so a tap on
        // R.id.collect toggles the collect state instead of opening a preview.
        childAdapter.addChildClickViewIds(R.id.collect);
        childAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onCollectClicked(adapter, view, position);
        });

        // The first display loads here and again in onResume; the two loads run in turn.
        loadCategory(selectedCategory);
        loadFeedAd(flFeed);
    }

    @Override
    protected void loadData() {
        // Posted onto flFeed, so the preview starts from the main thread's queue after the current
        // work finishes.
        flFeed.post(() -> openWallpaperPreview());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCategory(selectedCategory);
    }
}
