// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker): the three-wheel row of its date and time layouts.
package com.github.gzuliyujiang.wheelpicker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Three NumberPickers, each followed by its label. A wheel's range is the range's start (or end)
 * value while the wheels before it sit on the start (or end), else the wheel's own full range.
 */
public abstract class WheelLayout extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final TextView[] labels = new TextView[3];
    private int[] start;
    private int[] end;

    WheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> fit());
            labels[i] = new TextView(context);
            addView(wheels[i]);
            addView(labels[i]);
        }
    }

    /** Lowest value of the column when the earlier columns are off the range's start. */
    abstract int lowest(int column);

    /** Highest value of the column when the earlier columns are off the range's end. */
    abstract int highest(int column);

    void setLabels(String... texts) {
        for (int i = 0; i < 3; i++) {
            labels[i].setText(texts[i]);
        }
    }

    void setColumnShown(int column, boolean shown) {
        wheels[column].setVisibility(shown ? View.VISIBLE : View.GONE);
        labels[column].setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    void setRange(int[] start, int[] end, int[] value) {
        this.start = start;
        this.end = end;
        for (int i = 0; i < 3; i++) {
            fit();
            wheels[i].setValue(value[i]);
        }
        fit();
    }

    int value(int column) {
        return wheels[column].getValue();
    }

    private void fit() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 3; i++) {
            int min = atStart ? start[i] : lowest(i);
            int max = atEnd ? end[i] : highest(i);
            // Through 0 first, so min never passes max on the way.
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(max);
            wheels[i].setMinValue(min);
            atStart &= value(i) == start[i];
            atEnd &= value(i) == end[i];
        }
    }
}
