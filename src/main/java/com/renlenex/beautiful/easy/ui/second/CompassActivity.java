/*
 * Shows a live compass heading while the screen is in front. Sensor listening starts in onResume
 * and stops in onPause. Each accelerometer or magnetometer reading replaces one of two cached
 * vectors, and every event then tries to combine both. When a rotation matrix can be formed, the
 * azimuth becomes a whole number of degrees plus one of eight direction names.
 */
package com.renlenex.beautiful.easy.ui.second;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.renlenex.beautiful.easy.ad.AdActivity;

import renlenex.beautiful.easy.on.R;

/**
 * Shows the heading in degrees and its direction, from the accelerometer and the magnetic field, while shown.
 */
public class CompassActivity extends AdActivity implements SensorEventListener {
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    /**
     * Both vectors are kept between events because each sensor reports separately, and the
     * rotation needs the latest value of each.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private SensorManager sensorManager;
    private TextView heading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findView(R.id.topBar);
        topBar.setTitle("指南针");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        heading = findView(R.id.tv_heading);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A single call removes this listener from both sensors.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false while the gravity vector is zero or too weak. The text
        // is then left unchanged until usable accelerometer data arrives.
        if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotation, orientation);
            // getOrientation gives the azimuth in radians from −π to π. Adding 360 and taking the
            // remainder maps it to 0..359, so −90° becomes 270.
            int degrees = ((int) Math.round(Math.toDegrees(orientation[0])) + 360) % 360;
            // Each name covers 45° centred on its heading, because (degrees*2+45)/90 equals the
            // floor of (degrees+22.5)/45. For example, 22 gives 0 (北), 23 gives 1 (东北), and 350
            // gives 8, which % 8 turns back into 北.
            heading.setText(degrees + "° " + DIRECTIONS[((degrees * 2 + 45) / 90) % 8]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
