/*
 * Exercises the photo preview, flashlight, compass and calculator screens by clicking their views
 * and feeding Robolectric's camera and sensor shadows. The helpers text() and send() are shared by
 * the tests to read a TextView and to push a sensor reading to every registered listener.
 */
package com.renlenex.beautiful.easy.ui.second;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlenex.beautiful.easy.App;
import com.renlenex.beautiful.easy.util.WatermarkFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;

import renlenex.beautiful.easy.on.R;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void photoShowsCameraBitmapAndSaves() {
        // The static bitmap is set before the activity is built, because the test expects the
        // activity to show this exact instance, which assertSame checks.
        WatermarkFormatter.photoBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        PhotoActivity a = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        assertSame(WatermarkFormatter.photoBitmap, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_picture)).getDrawable()).getBitmap());
        a.findViewById(R.id.top_bar_right_image).performClick();
        // Expecting exactly one file relies on the save directory holding no other file when the
        // test starts.
        assertEquals(1, new File(App.getInstance().getSaveDir()).list().length);
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void flashlightTogglesTorch() {
        FlashlightActivity a = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        View b = a.findViewById(R.id.btn_torch);
        b.performClick();
        // No camera is registered yet, so the first click is expected to report that no flashlight
        // is available.
        assertEquals("没有可用的闪光灯", text(a, R.id.tv_state));
        ShadowCameraManager cm = shadowOf((CameraManager) a.getSystemService(Context.CAMERA_SERVICE));
        // After camera "0" is added, the next two clicks must turn its torch on and then off, and
        // the state text must follow each change.
        cm.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        b.performClick();
        assertTrue(cm.getTorchMode("0"));
        assertEquals("已打开", text(a, R.id.tv_state));
        b.performClick();
        assertFalse(cm.getTorchMode("0"));
        assertEquals("已关闭", text(a, R.id.tv_state));
    }

    static void send(ShadowSensorManager m, int type, float... v) {
        m.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(v).build());
    }

    @Test
    public void compassHeading() {
        ActivityController<CompassActivity> c = Robolectric.buildActivity(CompassActivity.class).setup();
        ShadowSensorManager m = shadowOf((SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE));
        // Gravity along +z means the device lies flat. With a field whose horizontal part points
        // along +y, north lies straight ahead, giving 0°. The later field along −x puts north to
        // the left, so the device faces east, giving 90°.
        send(m, Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
        send(m, Sensor.TYPE_MAGNETIC_FIELD, 0, 30, -40);
        assertEquals("0° 北", text(c.get(), R.id.tv_heading));
        send(m, Sensor.TYPE_MAGNETIC_FIELD, -30, 0, -40);
        assertEquals("90° 东", text(c.get(), R.id.tv_heading));
        // Pausing must unregister the activity from the sensor manager.
        c.pause();
        assertFalse(m.hasListener(c.get()));
    }

    @Test
    public void calculatorKeys() {
        CalculatorActivity a = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // Each row holds space-separated key labels and the expected display. In the first row, 1
        // ÷ 2 × 3 = 1.5 is worked out before − and +, so 8 − 1.5 + 2 = 8.5; left to right would
        // give 12.5. "C" clears between rows. A division by zero and an operator with no second
        // operand must both show the error text.
        String[][] typed = {{"8 − 1 ÷ 2 × 3 + 2 =", "8.5"}, {"C 5 ÷ 0 =", "错误"}, {"C 5 + =", "错误"}};
        for (String[] t : typed) {
            // Each label is passed with the keys container to AddPhotoActivityTest.find, and the
            // view it returns is clicked.
            for (String k : t[0].split(" ")) AddPhotoActivityTest.find(a.findViewById(R.id.keys), k).performClick();
            assertEquals(t[1], text(a, R.id.tv_result));
        }
    }
}
