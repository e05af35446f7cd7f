/*
 * Offers six editing tools in a three-column grid, plus three buttons for one more editor, each
 * passing through showAd before the media picker opens. A tap records the tool in
 * selectedFunIndex. The next loadData posts launchPendingAction, which launches the picker with
 * that index as the request code. handleMediaResult reads the code back and starts the matching
 * editor with the first picked item's path.
 */
package com.renlenex.beautiful.easy.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renlenex.beautiful.easy.ad.AdFragment;
import com.renlenex.beautiful.easy.adapter.EditFunAdapter;
import com.renlenex.beautiful.easy.common.DetailActivity;
import com.renlenex.beautiful.easy.model.ArticleModel;
import com.renlenex.beautiful.easy.ui.second.FrameActivity;
import com.renlenex.beautiful.easy.ui.second.MaskActivity;
import com.renlenex.beautiful.easy.ui.second.PictureEditActivity;
import com.renlenex.beautiful.easy.ui.second.PsCropActivity;
import com.renlenex.beautiful.easy.ui.second.PsFilterActivity;
import com.renlenex.beautiful.easy.ui.second.PsMosaicActivity;
import com.renlenex.beautiful.easy.ui.second.PsTxtActivity;
import com.select.mediaplug.MediaItem;
import com.select.mediaplug.PickerMediaContract;
import com.select.mediaplug.PickerOptions;
import com.select.mediaplug.PickerResult;

import java.util.Arrays;

import renlenex.beautiful.easy.on.R;

public class EditFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.funList)
    RecyclerView funList;
    private EditFunAdapter funAdapter;
    private ArticleModel article;
    /**
     * -1 means nothing is pending; 0 to 5 are grid positions and 10 comes from the qtv buttons.
     */
    private int selectedFunIndex = -1;
    /**
     * Each icon's position becomes the request code that handleMediaResult maps to an editor, so
     * reordering this array changes which editor a tile opens.
     */
    private Integer[] funIcons = {R.mipmap.image_fun01, R.mipmap.image_fun02
            , R.mipmap.image_fun03, R.mipmap.image_fun04, R.mipmap.image_fun05
            , R.mipmap.image_fun06};
    private ActivityResultLauncher<PickerOptions> mediaLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
        funList.setLayoutManager(new GridLayoutManager(activity, 3));
        funAdapter = new EditFunAdapter(Arrays.asList(funIcons));
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener(this::onFunItemClick);
    }

    @Override
    protected void loadData() {
        flFeed.post(this::launchPendingAction);
    }

    private void launchPendingAction() {
        // A pending tool takes precedence over article. Both are reset afterwards, so one loadData
        // fires at most one action.
        if (selectedFunIndex != -1) {
            PickerOptions options = new PickerOptions();
            // handleMediaResult reads only the first returned item.
            options.selectSingle();
            options.setRequestCode(selectedFunIndex);
            mediaLauncher.launch(options);
        } else if (article != null) {
            DetailActivity.start(activity, article);
        }
        article = null;
        selectedFunIndex = -1;
    }

    private void onFunItemClick(BaseQuickAdapter adapter, View view, int position) {

        selectedFunIndex = position;
        showAd();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // registerForActivityResult must run before the fragment is started; doing it in onAttach
        // also makes mediaLauncher non-null before any tap can lead to a launch.
        mediaLauncher = registerForActivityResult(new PickerMediaContract(), this::handleMediaResult);
    }

    // The request code chosen before picking decides which editor opens
    private void handleMediaResult(PickerResult result) {
        // An unsuccessful result opens nothing.
        if (!result.isSuccess()) {
            return;
        }
        // Codes 6 to 9 and any other value match no case and open nothing.
        switch (result.getRequestCode()) {
            case 0:
                PsFilterActivity.Companion.start(activity, ((MediaItem) result.getItems().get(0)).getPath());
                break;
            case 1:
                MaskActivity.Companion.start(activity, ((MediaItem) result.getItems().get(0)).getPath());
                break;
            case 2:
                FrameActivity.Companion.start(activity, ((MediaItem) result.getItems().get(0)).getPath());
                break;
            case 3:
                PsCropActivity.Companion.start(activity, ((MediaItem) result.getItems().get(0)).getPath());
                break;
            case 4:
                PsMosaicActivity.Companion.start(activity, ((MediaItem) result.getItems().get(0)).getPath());
                break;
            case 5:
                PsTxtActivity.Companion.start(activity, ((MediaItem) result.getItems().get(0)).getPath());
                break;
            case 10:
                PictureEditActivity.Companion.start(activity, ((MediaItem) result.getItems().get(0)).getPath());
                break;
        }
    }

    @OnClick
    public void onClick(View view) {
        // Only the three qtv ids set the index, and the binding attaches onClick only to them;
        // showAd runs on every call.
        switch (view.getId()) {
            case R.id.qtv1:
            case R.id.qtv2:
            case R.id.qtv3:
                selectedFunIndex = 10;
                break;
        }
        showAd();
    }

}
