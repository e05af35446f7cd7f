package com.renlenex.beautiful.easy.ui.second;

import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.renlenex.beautiful.easy.App;
import com.renlenex.beautiful.easy.ad.AdActivity;
import com.renlenex.beautiful.easy.util.ViewBitmapHelper;
import com.renlenex.beautiful.easy.util.WatermarkFormatter;

import renlenex.beautiful.easy.on.R;

/**
 * Shows the finished picture: the saved file under the "Picture" extra (an editor's result), else the camera's
 * WatermarkFormatter.photoBitmap. Save writes the camera's bitmap into the save folder (a path is already saved)
 * and returns RESULT_OK.
 */
public class PhotoActivity extends AdActivity {
    // The saved picture's path; null when showing the camera's bitmap
    private String picture;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findView(R.id.topBar);
        topBar.setTitle("照片");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener(v -> save());
        ImageView imageView = findView(R.id.iv_picture);
        picture = getIntent().getStringExtra("Picture");
        if (picture != null && picture.length() > 0) {
            Glide.with(this).load(picture).into(imageView);
        } else if (WatermarkFormatter.photoBitmap != null) {
            picture = null;
            imageView.setImageBitmap(WatermarkFormatter.photoBitmap);
        } else {
            finish();
        }
    }

    private void save() {
        if (picture == null) {
            String path = ViewBitmapHelper.saveBitmap(this, WatermarkFormatter.photoBitmap, App.getInstance().getSaveDir());
            if (path == null) {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(this, "已保存", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }
}
