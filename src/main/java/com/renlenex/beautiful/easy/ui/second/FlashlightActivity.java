/*
 * One button toggles the torch of the first listed camera. torchOn is the screen's own record of
 * the torch state; it starts off and flips only after setTorchMode returns without throwing, and
 * the state text and button label follow it.
 */
package com.renlenex.beautiful.easy.ui.second;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.widget.Button;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.renlenex.beautiful.easy.ad.AdActivity;

import renlenex.beautiful.easy.on.R;

/**
 * Turns the camera's torch on and off.
 */
public class FlashlightActivity extends AdActivity {
    private boolean torchOn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flashlight;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findView(R.id.topBar);
        topBar.setTitle("手电筒");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        Button toggle = findView(R.id.btn_torch);
        TextView state = findView(R.id.tv_state);
        toggle.setOnClickListener(v -> {
            CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                // The camera list is read again on every press rather than once at start-up.
                String[] ids = cameraManager.getCameraIdList();
                if (ids.length == 0) {
                    state.setText("没有可用的闪光灯");
                    return;
                }
                // Requests the opposite of the recorded state. If this throws, torchOn and both
                // labels keep their old values.
                cameraManager.setTorchMode(ids[0], !torchOn);
                torchOn = !torchOn;
                state.setText(torchOn ? "已打开" : "已关闭");
                toggle.setText(torchOn ? "关闭" : "打开");
            } catch (CameraAccessException e) {
                // CameraAccessException shows the same message as having no camera, and the
                // recorded state is left unchanged.
                state.setText("没有可用的闪光灯");
            }
        });
    }
}
