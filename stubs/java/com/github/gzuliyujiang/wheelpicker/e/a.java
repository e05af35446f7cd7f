// Stand-in for the wheel picker library's date entity (com.github.gzuliyujiang.wheelpicker.e.a).
package com.github.gzuliyujiang.wheelpicker.e;

import java.io.Serializable;
import java.util.Calendar;

/** A date; month runs 1 to 12. */
public class a implements Serializable {
    private final int year;
    private final int month;
    private final int day;

    private a(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static a g(int year, int month, int day) {
        return new a(year, month, day);
    }

    /** Today. */
    public static a i() {
        return j(0);
    }

    /** This day, the given number of years from now. */
    public static a j(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return new a(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Day of month. */
    public int a() {
        return day;
    }

    /** Month, 1 to 12. */
    public int b() {
        return month;
    }

    /** Year. */
    public int c() {
        return year;
    }
}
