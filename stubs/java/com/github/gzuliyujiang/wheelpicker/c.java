// Stand-in for the wheel picker library's time picker (com.github.gzuliyujiang.wheelpicker.c).
package com.github.gzuliyujiang.wheelpicker;

import android.content.Context;

/** Time picker dialog. */
public class c extends WheelDialog {

    public interface OnTimePickedListener {
        void onTimePicked(int hour, int minute, int second);
    }

    private final TimeWheelLayout layout;
    private OnTimePickedListener listener;

    public c(Context context) {
        this(new TimeWheelLayout(context));
    }

    private c(TimeWheelLayout layout) {
        super(layout.getContext(), layout);
        this.layout = layout;
    }

    public TimeWheelLayout A() {
        return layout;
    }

    /** Sets the listener that gets the confirmed time. */
    public void B(OnTimePickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.onTimePicked(layout.value(0), layout.value(1), layout.value(2));
        }
    }
}
