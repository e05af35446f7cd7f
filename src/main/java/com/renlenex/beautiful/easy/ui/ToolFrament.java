/*
 * Shows a two-column grid of four tool icons, with a feed ad loaded into fl_feed. A tap stores its
 * position in selectedTool and calls showAd, but nothing opens at that point. Opening happens in
 * loadData, which posts openSelectedTool onto fl_feed's main-thread queue. That method maps the
 * stored position to an activity and then resets the selection to -1.
 */
package com.renlenex.beautiful.easy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renlenex.beautiful.easy.ad.AdFragment;
import com.renlenex.beautiful.easy.adapter.FunAdapter;
import com.renlenex.beautiful.easy.space.GridSpaceItemDecoration;
import com.renlenex.beautiful.easy.ui.second.CalculatorActivity;
import com.renlenex.beautiful.easy.ui.second.CompassActivity;
import com.renlenex.beautiful.easy.ui.second.FlashlightActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.Arrays;

import renlenex.beautiful.easy.on.R;

public class ToolFrament extends AdFragment {


    private FunAdapter funAdapter;

    private Integer[] toolIcons = {
            R.mipmap.tool_fun01,
            R.mipmap.tool_fun02,
            R.mipmap.tool_fun03,
            R.mipmap.tool_fun04,
    };
    /**
     * Position to open on the next openSelectedTool call, where -1 means none. Positions 0, 2 and
     * 3 start the flashlight, compass and calculator activities, while 1, the starting value, has
     * no case and starts nothing.
     */
    private int selectedTool = 1;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;

    /**
     * 打开工具
     */
    private void openSelectedTool() {
        if (selectedTool != -1) {
            switch (selectedTool) {
                case 0:
                    startActivity(new Intent(getContext(), FlashlightActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(getContext(), CompassActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(getContext(), CalculatorActivity.class));
                    break;
            }
        }
        // The selection is reset after every call, even when nothing opened, so a later loadData
        // without a new tap starts no activity.
        selectedTool = -1;
    }
    /**
     * 工具
     */
    private void onToolClicked(BaseQuickAdapter adapter, View view, int position) {
        selectedTool = position;
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initViews() {
        loadFeedAd(fl_feed);

        funList.setLayoutManager(new GridLayoutManager(activity, 2));
        // Two columns; both 20 dp values are converted to pixels for the screen density before
        // being passed to GridSpaceItemDecoration.
        funList.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 20), QMUIDisplayHelper.dp2px(activity, 20)));
        // Arrays.asList gives a fixed-size list backed by toolIcons, so the adapter sees the four
        // icons in declaration order and positions 0 to 3 match the switch cases.
        funAdapter = new FunAdapter(Arrays.asList(toolIcons));
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener((adapter, view, position) -> {
            onToolClicked(adapter, view, position);
        });
    }

    @Override
    protected void loadData() {
        fl_feed.post(() -> openSelectedTool());
    }
}
