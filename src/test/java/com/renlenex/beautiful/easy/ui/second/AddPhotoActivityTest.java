/*
 * Checks the add-photo screen. Its top-bar button either opens a picker or, without all-files
 * access, first shows a dialog that leads to settings. startAndAdd() sets the access mode before
 * building the activity and then presses that button. allFiles() sets the access through the
 * AppOps shadow and is shared with other test classes. find() searches a view tree for a text view
 * by its exact text, so buttons in dialogs built in code can be clicked.
 */
package com.renlenex.beautiful.easy.ui.second;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renlenex.beautiful.easy.App;
import com.renlenex.beautiful.easy.ui.PagesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import renlenex.beautiful.easy.on.R;

@RunWith(RobolectricTestRunner.class)
public class AddPhotoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private AddPhotoActivity startAndAdd(boolean granted) {
        ShadowEnvironment.addExternalDir("sd");
        if (!granted) {
            allFiles(AppOpsManager.MODE_ERRORED);
        }
        AddPhotoActivity a = Robolectric.buildActivity(AddPhotoActivity.class).setup().get();
        a.findViewById(R.id.top_bar_right_image).performClick();
        ShadowLooper.idleMainLooper();
        return a;
    }

    public static void allFiles(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        // Records the mode for this app's own uid and package name under the
        // manage-external-storage operation.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    static View find(View v, String text) {
        // Searches depth-first in child order and returns the first match, or null when no text
        // view carries exactly that text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void addsPickedImageAndPreviewsIt() throws Exception {
        AddPhotoActivity a = startAndAdd(true);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File picked = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The pick is copied into the app's media directory under the same file name, and the test
        // checks that copy rather than the picked file.
        shadowOf(a).receiveResult(picker, RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File copy = new File(App.getInstance().getMediaDir(), "pick.png");
        assertTrue(copy.isFile());
        RecyclerView rv = a.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The list fills asynchronously, so this polls until the one copied image appears.
        PagesTest.until(() -> adapter.getData().size() == 1);
        ShadowLooper.idleMainLooper();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(copy.getPath(), shadowOf(a).getNextStartedActivity().getStringExtra("image"));
        // With access withdrawn, pressing add shows the dialog again. Answering 否 closes it, and
        // the image already added must still open its preview.
        allFiles(AppOpsManager.MODE_ERRORED);
        a.findViewById(R.id.top_bar_right_image).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否").performClick();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(copy.getPath(), shadowOf(a).getNextStartedActivity().getStringExtra("image"));
    }

    @Test
    public void permissionDialogBeforePicker() {
        AddPhotoActivity a = startAndAdd(false);
        // Without access, no picker is started before the dialog is answered.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        ShadowLooper.idleMainLooper();
        allFiles(AppOpsManager.MODE_ALLOWED);
        // Returning from the settings screen with access now allowed starts the content picker.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }
}
