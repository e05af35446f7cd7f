/*
 * Shared base for picture-editing screens that work on one image path. checkPictureExtra reads
 * that path from the "Picture" extra and closes the screen when it is missing or empty. loadBitmap
 * decodes the path with Glide behind a loading indicator. registerSaveLauncher must run before
 * savePicture, because savePicture launches PhotoActivity through saveTurnLauncher, and a
 * RESULT_OK from it finishes the editor. toBitmapPoint converts touch positions on the preview
 * into pixel coordinates of the loaded bitmap.
 */
package com.renlenex.beautiful.easy.ui.second;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.renlenex.beautiful.easy.App;
import com.renlenex.beautiful.easy.ad.AdActivity;
import com.renlenex.beautiful.easy.util.ViewBitmapHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import renlenex.beautiful.easy.on.R;

public abstract class PsBaseActivity extends AdActivity {
    protected String picture;
    protected ActivityResultLauncher<Intent> saveTurnLauncher;

    protected final String getPicture() {
        return picture;
    }
    protected final ActivityResultLauncher<Intent> getSaveTurnLauncher() {
        return saveTurnLauncher;
    }

    /**
     * Returns true when the screen is closing, so the caller can stop its setup. A missing extra
     * becomes "" and is handled like an empty one.
     */
    protected final boolean checkPictureExtra() {
        picture = getIntent().getStringExtra("Picture");
        if (picture == null) picture = "";
        if (picture.length() == 0) {
            finish();
            return true;
        }
        return false;
    }

    protected final void registerSaveLauncher() {
        // registerForActivityResult has to be called before the activity is started, so this
        // belongs in setup. Any result other than RESULT_OK leaves the editor open.
        saveTurnLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        finish();
                    }
                });
    }

    protected final void loadBitmap(Function1<? super Bitmap, Unit> success, Function0<Unit> fail) {
        // showLoading runs before the request, and both onResourceReady and onLoadFailed call
        // hideLoading before handing off to success or fail. onLoadCleared does nothing.
        showLoading("");
        RequestBuilder<Bitmap> req = com.bumptech.glide.Glide.with(activity).asBitmap();
        req.load(picture);
        req.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {}

            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                hideLoading();
                success.invoke(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                hideLoading();
                fail.invoke();
            }
        });
    }

    /**
     * loadBitmap for the editors: a picture that fails to load is reported and closes the screen.
     */
    protected final void loadBitmap(Function1<? super Bitmap, Unit> success) {
        loadBitmap(success, () -> {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            finish();
            return Unit.INSTANCE;
        });
    }

    /**
     * The editors' top bar: the title, a back button that closes the screen and a 保存 button.
     */
    protected final void addEditorTopBar(String title, View.OnClickListener onSave) {
        QMUITopBarLayout topBar = findView(R.id.topBar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener(onSave);
    }

    /**
     * Shows the adapter in the RecyclerView as one horizontal row.
     */
    protected final void showHorizontal(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recycler = findView(id);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(adapter);
    }

    protected final Intent createPictureIntent(String picture) {
        // Carries the path under "Picture", the key checkPictureExtra reads. No target class is
        // set; savePicture adds PhotoActivity.
        Intent intent = new Intent();
        intent.putExtra("Picture", picture);
        return intent;
    }

    /**
     * Saves the edited picture into the app's save folder and hands its path on to PhotoActivity, whose RESULT_OK
     * closes this screen.
     */
    protected final void savePicture(Bitmap bitmap) {
        String path = ViewBitmapHelper.saveBitmap(this, bitmap, App.getInstance().getSaveDir());
        // A null path shows 保存失败 and keeps the editor open without launching PhotoActivity.
        if (path == null) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        saveTurnLauncher.launch(createPictureIntent(path).setClass(this, PhotoActivity.class));
    }

    /**
     * Maps a touch on a fit-centred ImageView that shows the bitmap to pixel coordinates of the bitmap.
     */
    protected final float[] toBitmapPoint(ImageView imageView, MotionEvent event, Bitmap bitmap) {
        // Padding is subtracted first, and the inverted image matrix then gives drawable
        // coordinates. Each axis is scaled by bitmap size over drawable intrinsic size. For
        // example, a 2000 px wide bitmap behind a drawable 1000 px wide intrinsically turns
        // drawable x 250 into bitmap x 500.
        float[] point = {event.getX() - imageView.getPaddingLeft(), event.getY() - imageView.getPaddingTop()};
        Matrix inverse = new Matrix();
        // If the matrix cannot be inverted, invert leaves inverse as the identity, and the padded
        // touch point passes through unchanged.
        imageView.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        Drawable drawable = imageView.getDrawable();
        // Nothing clamps the result, so a touch outside the drawn image gives coordinates outside
        // the bitmap's bounds.
        point[0] *= (float) bitmap.getWidth() / drawable.getIntrinsicWidth();
        point[1] *= (float) bitmap.getHeight() / drawable.getIntrinsicHeight();
        return point;
    }
}
