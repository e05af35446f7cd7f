/*
 * Checks the camera screen under Robolectric. start() either grants the camera permission or
 * withholds all-files access before building the activity, then drains the main looper. The tests
 * take a photo, walk through the permission prompt, and check that back closes an open panel
 * before it finishes the activity.
 */
package com.renlenex.beautiful.easy.ui.second;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renlenex.beautiful.easy.util.WatermarkFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import renlenex.beautiful.easy.on.R;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private CameraActivity start(boolean granted) {
        ShadowEnvironment.addExternalDir("sd");
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        } else {
            AddPhotoActivityTest.allFiles(AppOpsManager.MODE_ERRORED);
        }
        CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void shutterStartsPhotoActivityWithPhoto() {
        // Cleared first, so the later assertion shows the shutter set it and not an earlier test.
        WatermarkFormatter.photoBitmap = null;
        CameraActivity a = start(true);
        a.findViewById(R.id.qib_photograph).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PhotoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(WatermarkFormatter.photoBitmap);
    }

    @Test
    public void promptUntilGrantedThenCameraStarts() {
        CameraActivity a = start(false);
        View prompt = a.findViewById(R.id.emptyView), shutter = a.findViewById(R.id.qib_photograph);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // Without permission the shutter has no click listener, so taps on it do nothing.
        assertFalse(shutter.hasOnClickListeners());
        AddPhotoActivityTest.find(prompt, "去授权").performClick();
        AddPhotoActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "授权").performClick();
        // The prompt leads to both a runtime permission request and a settings screen started for
        // a result. Both answers are delivered after granting, as when the user comes back.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddPhotoActivityTest.allFiles(AppOpsManager.MODE_ALLOWED);
        // 0 is PackageManager.PERMISSION_GRANTED.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, prompt.getVisibility());
        assertTrue(shutter.hasOnClickListeners());
        // After both callbacks, the container holds exactly one camera view and the watermark list
        // has exactly one decoration.
        assertEquals(1, ((android.view.ViewGroup) a.findViewById(R.id.cameraView_container)).getChildCount());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_watermark)).getItemDecorationCount());
    }

    @Test
    public void backClosesOpenPanelFirst() {
        CameraActivity a = start(true);
        a.findViewById(R.id.watermarkTitleBar).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_watermark).getVisibility());
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // The panel hides after a delay, so one second of looper time passes before the check. The
        // first back only closes the panel; the second finishes the activity.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, a.findViewById(R.id.ll_watermark).getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
