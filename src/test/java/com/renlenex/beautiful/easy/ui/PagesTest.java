/*
 * Drives the launcher's pages the way a user does and checks which screen each tap opens. page()
 * builds MainActivity, moves its pager to one page and returns that page's fragment, keeping the
 * activity and the pager adapter in fields for later lookups. click() and idle() advance the main
 * looper after each action so posted and delayed work runs. next() takes the next activity the
 * launcher started and compares its component. Some lists load off the main thread, so until()
 * polls a condition with real sleeps.
 */
package com.renlenex.beautiful.easy.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.ImagePreviewActivity;

import com.renlenex.beautiful.easy.MainActivity;
import com.renlenex.beautiful.easy.adapter.FragmentAdapter;
import com.renlenex.beautiful.easy.adapter.WallpaperChildAdapter;
import com.renlenex.beautiful.easy.common.DetailActivity;
import com.renlenex.beautiful.easy.model.ArticleModel;
import com.renlenex.beautiful.easy.model.DataModel;
import com.renlenex.beautiful.easy.ui.second.*;
import com.renlenex.beautiful.easy.util.WallpaperRepository;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import renlenex.beautiful.easy.on.R;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    MainActivity a;
    FragmentAdapter pages;

    Fragment page(int n) {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.pager);
        pages = (FragmentAdapter) pager.getAdapter();
        pager.setCurrentItem(n);
        idle();
        return pages.getItem(n);
    }

    static void idle() {
        // Advances the paused main looper by 600 ms, running everything due in that window and not
        // only what is already queued.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static RecyclerView list(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    static View item(Fragment f, int id, int pos) {
        return list(f, id).findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Runs up to 500 rounds of a 20 ms sleep plus a looper advance, about 10 s of wall time. If
     * the condition is still false after that, the final assert fails. The real sleeps give
     * background threads time to finish.
     */
    public static void until(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(c.getAsBoolean());
    }

    Intent next(Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Passing null asserts that nothing was started. getNextStartedActivity removes the intent
        // it returns, so each call sees the one after it.
        assertEquals(c == null ? null : new ComponentName(a, c), i == null ? null : i.getComponent());
        return i;
    }

    @Test
    public void launcherShowsSevenPagesAndTabsSwitchThem() {
        page(0);
        assertEquals(7, pages.getCount());
        for (int n = 0; n < 7; n++) assertNotNull(pages.getItem(n).getView());
        // Tab 6 is the last of the seven, and clicking its row must both move the pager and resume
        // that page.
        click(((RecyclerView) a.findViewById(R.id.tabs)).findViewHolderForAdapterPosition(6).itemView);
        assertEquals(6, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(pages.getItem(6) instanceof EmptyFrament && pages.getItem(6).isResumed());
    }

    @Test
    public void startButtonOpensCameraAfterAd() {
        click(page(0).requireView().findViewById(R.id.qib_start));
        next(CameraActivity.class);
    }

    @Test
    public void articleOpensDetailAndAddPhotoButtonOpensAddPhoto() {
        Fragment f = page(1);
        click(item(f, R.id.rv, 1));
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, next(DetailActivity.class)).setup().get();
        assertEquals(ArticleModel.getData2().get(1).title, ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        click(f.requireView().findViewById(R.id.qib_add_photo));
        next(AddPhotoActivity.class);
    }

    @Test
    public void editToolsOpenTheirEditorOnThePickedPicture() {
        Fragment f = page(2);
        String p = new File(a.getCacheDir(), "p.png").getPath();
        // Indexed by tool: six list items, then the qtv2 and qtv1 buttons. The null entry is the
        // cancelled pick, which must start no editor.
        Class<?>[] editors = {PsFilterActivity.class, MaskActivity.class, FrameActivity.class, PsCropActivity.class,
                PsMosaicActivity.class, PsTxtActivity.class, PictureEditActivity.class, null};
        for (int n = 0; n < 8; n++) {
            click(n < 6 ? item(f, R.id.funList, n) : f.requireView().findViewById(n == 6 ? R.id.qtv2 : R.id.qtv1));
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            // Every tool first asks for a picture. The pick result is fed back as a file Uri,
            // marked OK for the first seven tools and cancelled for the last.
            shadowOf(a).receiveResult(pick, n < 7 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(new File(p))));
            idle();
            Intent e = next(editors[n]);
            // Each editor receives the picked file's path as its Picture extra.
            assertEquals(n < 7 ? p : null, e == null ? null : e.getStringExtra("Picture"));
        }
    }

    @Test
    public void wallpaperCategoryCollectAndPreview() throws Exception {
        ShadowEnvironment.addExternalDir("sd");
        Fragment f = page(3);
        // All-files access is set to ignored, so the first preview tap below shows a dialog
        // instead of opening the preview.
        AddPhotoActivityTest.allFiles(AppOpsManager.MODE_IGNORED);
        WallpaperChildAdapter w = (WallpaperChildAdapter) list(f, R.id.rv).getAdapter();
        // The wallpaper list loads 100 items, and category item 3 narrows it to 50.
        until(() -> w.getData().size() == 100);
        click(item(f, R.id.checkList, 3));
        until(() -> w.getData().size() == 50);
        DataModel d = w.getItem(0);
        assertTrue(d.getImg().endsWith("orange.png"));
        click(item(f, R.id.rv, 0).findViewById(R.id.collect));
        WallpaperChildAdapter collected = (WallpaperChildAdapter) list(pages.getItem(4), R.id.rv).getAdapter();
        // Collecting on page 3 shows up in page 4's list, and a second click undoes both.
        until(() -> w.getItem(0).getState() == 1 && collected.getData().size() == 1);
        click(item(f, R.id.rv, 0).findViewById(R.id.collect));
        until(() -> w.getItem(0).getState() == 0 && collected.getData().isEmpty());
        click(item(f, R.id.rv, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While the dialog is up, no activity may have been started.
        next(null);
        AddPhotoActivityTest.allFiles(AppOpsManager.MODE_ALLOWED);
        click(item(f, R.id.rv, 0));
        assertEquals(d.getContent(), next(ImagePreviewActivity.class).getStringExtra("image"));
    }

    @Test
    public void collectedWallpaperPreviewsAndUncollects() throws Exception {
        // Marks wallpaper 5 as collected before the page loads, so page 4 starts with one item.
        WallpaperRepository.updateState(5, 1);
        Fragment f = page(4);
        WallpaperChildAdapter w = (WallpaperChildAdapter) list(f, R.id.rv).getAdapter();
        until(() -> w.getData().size() == 1);
        click(item(f, R.id.rv, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        next(null);
        // On this page, granting the storage write permission is enough for the tap to open the
        // preview.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(item(f, R.id.rv, 0));
        assertEquals("file:///android_asset/wallpaper/purple.png", next(ImagePreviewActivity.class).getStringExtra("image"));
        click(item(f, R.id.rv, 0).findViewById(R.id.collect));
        until(() -> w.getData().isEmpty());
        assertTrue(WallpaperRepository.getCollected().isEmpty());
    }

    @Test
    public void toolTilesOpenTheirTools() {
        Fragment f = page(5);
        // The second tile starts no activity.
        Class<?>[] tools = {FlashlightActivity.class, null, CompassActivity.class, CalculatorActivity.class};
        for (int n = 0; n < 4; n++) {
            click(item(f, R.id.funList, n));
            next(tools[n]);
        }
    }
}
