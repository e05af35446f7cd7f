// Stand-in for the wheel picker library's date picker (com.github.gzuliyujiang.wheelpicker.a).
package com.github.gzuliyujiang.wheelpicker;

import android.content.Context;

/** Date picker dialog. */
public class a extends WheelDialog {

    public interface OnDatePickedListener {
        void onDatePicked(int year, int month, int day);
    }

    private final DateWheelLayout layout;
    private OnDatePickedListener listener;

    public a(Context context) {
        this(new DateWheelLayout(context));
    }

    private a(DateWheelLayout layout) {
        super(layout.getContext(), layout);
        this.layout = layout;
    }

    public DateWheelLayout A() {
        return layout;
    }

    /** Sets the listener that gets the confirmed date (month 1 to 12). */
    public void B(OnDatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.onDatePicked(layout.value(0), layout.value(1), layout.value(2));
        }
    }
}
