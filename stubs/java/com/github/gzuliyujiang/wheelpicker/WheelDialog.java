// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker): the dialog its pickers share.
package com.github.gzuliyujiang.wheelpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** Shows the wheels with cancel and confirm; confirm hands the picked values on. */
public abstract class WheelDialog extends AlertDialog {

    WheelDialog(Context context, View wheels) {
        super(context);
        setView(wheels);
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> { });
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> onConfirm());
    }

    abstract void onConfirm();
}
