/*
 * Shows map search results as rows of name and address, with a divider under every row except the
 * last.
 */
package com.renlenex.beautiful.easy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.baidu.mapapi.search.core.PoiInfo;

import renlenex.beautiful.easy.on.R;

public class LocationSearchAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    public LocationSearchAdapter() {
        // No initial list is given, so results are supplied later through the base adapter's data
        // methods.
        super(R.layout.item_location_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiInfo item) {
        holder.setText(R.id.tv_item1, item.name);
        holder.setText(R.id.tv_item2, item.address);
        // No divider after the last row
        holder.setVisible(R.id.v_item, getItemPosition(item) != getItemCount() - 1);
    }
}
