// Stand-in for the wheel picker library's date wheel layout (com.github.gzuliyujiang.wheelpicker).
package com.github.gzuliyujiang.wheelpicker;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.e.a;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Year, month and day wheels. */
public class DateWheelLayout extends WheelLayout {

    DateWheelLayout(Context context) {
        super(context);
    }

    /** 0: year, month and day; 1: year and month; 2: month and day. */
    public void setDateMode(int mode) {
        setColumnShown(0, mode != 2);
        setColumnShown(2, mode != 1);
    }

    /** Sets the year, month and day labels. */
    public void t(String year, String month, String day) {
        setLabels(year, month, day);
    }

    /** Sets the range and the shown date. */
    public void u(a start, a end, a value) {
        setRange(new int[]{start.c(), start.b(), start.a()}, new int[]{end.c(), end.b(), end.a()},
                new int[]{value.c(), value.b(), value.a()});
    }

    @Override
    int lowest(int column) {
        return 1;
    }

    @Override
    int highest(int column) {
        return column == 1 ? 12 : new GregorianCalendar(value(0), value(1) - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
