// Stand-in for the wheel picker library's option picker (com.github.gzuliyujiang.wheelpicker.b).
package com.github.gzuliyujiang.wheelpicker;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

/** One wheel over a list of items, shown by their toString(). */
public class b extends WheelDialog {

    public interface OnOptionPickedListener {
        void onOptionPicked(int position, Object item);
    }

    private final NumberPicker wheel;
    private List<?> items;
    private OnOptionPickedListener listener;

    public b(Context context) {
        this(new NumberPicker(context));
    }

    private b(NumberPicker wheel) {
        super(wheel.getContext(), wheel);
        this.wheel = wheel;
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /** Sets the items. */
    public void B(List<?> items) {
        this.items = items;
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(texts.length - 1, 0));
        wheel.setDisplayedValues(texts.length == 0 ? null : texts);
    }

    /** Turns the wheel to the item with the same text as value; nothing moves when none matches. */
    public void C(Object value) {
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(items.get(i)).equals(String.valueOf(value))) {
                wheel.setValue(i);
            }
        }
    }

    /** Sets the listener that gets the confirmed position and item. */
    public void D(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirm() {
        if (listener != null && !items.isEmpty()) {
            listener.onOptionPicked(wheel.getValue(), items.get(wheel.getValue()));
        }
    }
}
