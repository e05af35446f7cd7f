// Stand-in for the wheel picker library's time entity (com.github.gzuliyujiang.wheelpicker.e.c).
package com.github.gzuliyujiang.wheelpicker.e;

import java.io.Serializable;
import java.util.Calendar;

/** A time of day (24-hour). */
public class c implements Serializable {
    private final int hour;
    private final int minute;
    private final int second;

    private c(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /** Now. */
    public static c d() {
        Calendar calendar = Calendar.getInstance();
        return new c(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    /** Hour, 0 to 23. */
    public int a() {
        return hour;
    }

    /** Minute. */
    public int b() {
        return minute;
    }

    /** Second. */
    public int c() {
        return second;
    }
}
