// Stand-in for the wheel picker library's time wheel layout (com.github.gzuliyujiang.wheelpicker).
package com.github.gzuliyujiang.wheelpicker;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.e.c;

/** Hour, minute and second wheels (24-hour). */
public class TimeWheelLayout extends WheelLayout {

    TimeWheelLayout(Context context) {
        super(context);
    }

    /** 0: hour and minute; any other mode also shows the seconds. */
    public void setTimeMode(int mode) {
        setColumnShown(2, mode != 0);
    }

    /** Sets the hour, minute and second labels. */
    public void w(String hour, String minute, String second) {
        setLabels(hour, minute, second);
    }

    /** Sets the range (null: the whole day) and the shown time (null: the start). */
    public void v(c start, c end, c value) {
        int[] from = start == null ? new int[]{0, 0, 0} : new int[]{start.a(), start.b(), start.c()};
        int[] to = end == null ? new int[]{23, 59, 59} : new int[]{end.a(), end.b(), end.c()};
        setRange(from, to, value == null ? from : new int[]{value.a(), value.b(), value.c()});
    }

    @Override
    int lowest(int column) {
        return 0;
    }

    @Override
    int highest(int column) {
        return 59;
    }
}
