/*
 * Lists the articles from ArticleModel.getData2 in a two-column grid under a feed ad. Tapping an
 * article stores it and calls showAd. The next loadData posts launchPendingAction, which opens
 * DetailActivity for the stored article, and both pending fields are cleared afterwards so an
 * action fires only once.
 */
package com.renlenex.beautiful.easy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renlenex.beautiful.easy.ad.AdFragment;
import com.renlenex.beautiful.easy.adapter.ArticleAdapter;
import com.renlenex.beautiful.easy.common.DetailActivity;
import com.renlenex.beautiful.easy.model.ArticleModel;
import com.renlenex.beautiful.easy.space.GridSpaceItemDecoration;
import com.renlenex.beautiful.easy.ui.second.AddPhotoActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import renlenex.beautiful.easy.on.R;

public class Page2Fragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ArticleAdapter articleAdapter;
    private ArticleModel selectedArticle;
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        // The values from QMUIDisplayHelper.dp2px for 20 and 15 become the vertical and
        // horizontal spacing for the 2 columns, as in the collected-wallpaper grid.
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 20), QMUIDisplayHelper.dp2px(activity, 15)));
        articleAdapter = new ArticleAdapter(ArticleModel.getData2());
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(this::onArticleClick);
    }

    @Override
    protected void loadData() {
        flFeed.post(this::launchPendingAction);
    }

    private void launchPendingAction() {
        // A stored article takes precedence; AddPhotoActivity opens only when no article is
        // pending and pendingAction is 2.
        if (selectedArticle != null) {
            DetailActivity.start(getContext(), selectedArticle);
        } else if (pendingAction != -1 && pendingAction == 2) {
            Intent intent = new Intent(activity, AddPhotoActivity.class);
            startActivity(intent);
        }
        pendingAction = -1;
        selectedArticle = null;
    }

    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        selectedArticle = articleAdapter.getItem(position);
        showAd();
    }

    @OnClick(R.id.qib_add_photo)
    public void onAddPhotoClick(View view) {
        pendingAction = 2;
        showAd();
    }

}
