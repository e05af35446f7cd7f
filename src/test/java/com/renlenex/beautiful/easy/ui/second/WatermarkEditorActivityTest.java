/*
 * Tests the watermark editor, which is started with the "type" and "flag" extras. start() builds
 * it, confirm() taps the top-bar button and runs the posted work, and row() gets a laid-out list
 * row. With flag 0, confirming is expected to set the static watermark bitmap for each of the ten
 * types and finish with RESULT_OK. With flag 1, it must instead open the camera with an image
 * file. Separate tests cover the refusal of empty text and the address row, which writes the
 * picked place and its coordinates.
 */
package com.renlenex.beautiful.easy.ui.second;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.renlenex.beautiful.easy.model.LocationModel;
import com.renlenex.beautiful.easy.util.WatermarkFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import renlenex.beautiful.easy.on.R;

/**
 * row() only finds holders for rows that are laid out, and a 900dp-tall window lets more rows be
 * laid out, including positions 2 and 3.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class WatermarkEditorActivityTest {
    private WatermarkEditorActivity start(int type, int flag) {
        return Robolectric.buildActivity(WatermarkEditorActivity.class,
                new Intent().putExtra("type", type).putExtra("flag", flag)).setup().get();
    }

    private void confirm(WatermarkEditorActivity a) {
        a.findViewById(R.id.top_bar_right_image).performClick();
        // Confirming posts work to the main looper, so the looper is idled before its effects are
        // checked.
        ShadowLooper.idleMainLooper();
    }

    private View row(WatermarkEditorActivity a, int position) {
        return ((RecyclerView) a.findViewById(R.id.recycler_watermark_editor)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void confirmSavesWatermarkForEveryType() {
        for (int type = 0; type < 10; type++) {
            // The static field is cleared on each pass, so a non-null value proves that this
            // type's confirm set it.
            WatermarkFormatter.watermarkBitmap = null;
            WatermarkEditorActivity a = start(type, 0);
            confirm(a);
            assertNotNull(WatermarkFormatter.watermarkBitmap);
            assertEquals(RESULT_OK, shadowOf(a).getResultCode());
            assertTrue(a.isFinishing());
        }
        // Flag 1 must start CameraActivity, passing the flag on and giving in "img" the path of a
        // file that exists.
        WatermarkEditorActivity a = start(3, 1);
        confirm(a);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("flag", 0));
        assertTrue(new File(next.getStringExtra("img")).isFile());
    }

    @Test
    public void emptyContentIsRefusedWithTip() {
        WatermarkEditorActivity a = start(0, 0);
        row(a, 3).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        // This relies on the dialog's layout: the content's first child is a box whose child 1 is
        // the text field and whose child 2 is the confirm button.
        ViewGroup box = (ViewGroup) ((ViewGroup) input.findViewById(android.R.id.content)).getChildAt(0);
        EditText text = (EditText) box.getChildAt(1);
        text.setText("");
        box.getChildAt(2).performClick();
        // Empty text must keep the input dialog open and raise a QMUITipDialog as the latest
        // dialog. Non-empty text must close the dialog and write the text to the first content
        // line.
        assertTrue(input.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        text.setText("Hi");
        box.getChildAt(2).performClick();
        assertFalse(input.isShowing());
        assertEquals("Hi", ((TextView) a.findViewById(R.id.tv_content1)).getText().toString());
    }

    @Test
    public void addressRowWritesPickedLocationAndCoordinates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WatermarkEditorActivity a = start(6, 0);
        // For type 6, row 2 must open the location picker for a result. The test then hands back a
        // LocationModel built from the nearest listed place within 100 m.
        row(a, 2).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PickerLocationActivity.class.getName(), picker.getComponent().getClassName());
        LocationModel place = new LocationModel();
        place.setInfo(Places.nearest(new LatLng(39.9163, 116.3972), 100));
        shadowOf(a).receiveResult(picker, RESULT_OK, new Intent().putExtra("location", place));
        assertEquals("北京市东城区景山前街4号", ((TextView) a.findViewById(R.id.tv_addr7)).getText().toString());
        // The coordinates are expected with six decimals, longitude suffixed "°E," and latitude
        // "°N".
        assertEquals("116.397200°E,", ((TextView) a.findViewById(R.id.tv_longitude7)).getText().toString());
        assertEquals("39.916300°N", ((TextView) a.findViewById(R.id.tv_latitude7)).getText().toString());
    }
}
