/*
 * Shows one article on its own screen. start puts the ArticleModel into the intent as a
 * Serializable extra, and initViews reads it back and fills the image, title and text views. The
 * key used in start and the key read in initViews must stay the same.
 */
package com.renlenex.beautiful.easy.common;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.renlenex.beautiful.easy.ad.AdActivity;
import com.renlenex.beautiful.easy.model.ArticleModel;

import renlenex.beautiful.easy.on.R;

/**
 * Shows an article passed under "article": its image, title and text.
 */
public class DetailActivity extends AdActivity {

    public static void start(Context context, ArticleModel article) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("article", article);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findView(R.id.topBar);
        topBar.setTitle("文章详情");
        // The back button finishes directly rather than going through handleBackPressed.
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // If the screen is launched without this extra, article is null and the following lines
        // throw, so open it only through start.
        ArticleModel article = (ArticleModel) getIntent().getSerializableExtra("article");
        ((ImageView) findView(R.id.iv_image)).setImageResource(article.img);
        ((TextView) findView(R.id.tv_title)).setText(article.title);
        ((TextView) findView(R.id.tv_content)).setText(article.content);
    }
}
