package com.renlenex.beautiful.easy.ui.second;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.renlenex.beautiful.easy.util.WatermarkFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import renlenex.beautiful.easy.on.R;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private CameraActivity start(boolean granted) {
        ShadowEnvironment.addExternalDir("sd");
        if (granted) {
            grant();
        }
        CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void shutterStartsPhotoActivityWithPhoto() {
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
        assertFalse(shutter.hasOnClickListeners());
        grant();
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, prompt.getVisibility());
        assertTrue(shutter.hasOnClickListeners());
        assertEquals(1, ((android.view.ViewGroup) a.findViewById(R.id.cameraView_container)).getChildCount());
    }

    @Test
    public void backClosesOpenPanelFirst() {
        CameraActivity a = start(true);
        a.findViewById(R.id.watermarkTitleBar).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_watermark).getVisibility());
        a.onBackPressed();
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, a.findViewById(R.id.ll_watermark).getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
