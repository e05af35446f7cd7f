/*
 * Binds a list of ArticleModel entries into item_article rows. Each row gets the item's img loaded
 * through Glide into its image view and the item's title as text.
 */
package com.renlenex.beautiful.easy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlenex.beautiful.easy.model.ArticleModel;

import java.util.List;

import renlenex.beautiful.easy.on.R;

public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {
    public ArticleAdapter(List<ArticleModel> list) {
        super(R.layout.item_article, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleModel item) {
        // Glide shows the ic_empty mipmap in the row's image view while the image loads, and the
        // request is tied to the adapter's context.
        Glide.with(getContext()).load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
        holder.setText(androidx.media.R.id.title, item.title);
    }
}
