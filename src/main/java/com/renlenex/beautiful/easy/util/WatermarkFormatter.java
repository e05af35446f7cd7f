package com.renlenex.beautiful.easy.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import renlenex.beautiful.easy.on.R;

/**
 * Lists for the pickers and watermark panels, date and degree texts, and the last rendered
 * bitmaps handed from screen to screen.
 */
public class WatermarkFormatter {
    /**
     * The watermark last rendered by the watermark editor.
     */
    public static Bitmap watermarkBitmap;
    /**
     * The last photo taken by the camera, stickers drawn in, for PhotoActivity.
     */
    public static Bitmap photoBitmap;

    /**
     * Frame images; the first entry is "no frame".
     */
    public static List<Integer> getFrameList() {
        return new ArrayList<>(Arrays.asList(R.mipmap.edit_border_0, R.mipmap.edit_border_1,
                R.mipmap.edit_border_2, R.mipmap.edit_border_3, R.mipmap.edit_border_4));
    }

    public static List<Integer> getGraffitiColorList() {
        return new ArrayList<>(Arrays.asList(Color.RED, Color.parseColor("#FF9800"), Color.YELLOW,
                Color.GREEN, Color.CYAN, Color.BLUE, Color.parseColor("#9C27B0"), Color.WHITE, Color.BLACK));
    }

    public static List<Integer> getTextColorList() {
        return new ArrayList<>(Arrays.asList(Color.WHITE, Color.BLACK, Color.RED, Color.parseColor("#FF9800"),
                Color.YELLOW, Color.GREEN, Color.BLUE, Color.parseColor("#9C27B0")));
    }

    /**
     * The thumbnails of the watermark templates; position i is watermark type i.
     */
    public static List<Integer> getWatermarkList() {
        return new ArrayList<>(Arrays.asList(R.mipmap.watermark_type_0, R.mipmap.watermark_type_1,
                R.mipmap.watermark_type_2, R.mipmap.watermark_type_3, R.mipmap.watermark_type_4,
                R.mipmap.watermark_type_5, R.mipmap.watermark_type_6, R.mipmap.watermark_type_7,
                R.mipmap.watermark_type_8, R.mipmap.watermark_type_9));
    }

    /**
     * The weekday of a date whose month counts from 0, e.g. "星期一".
     */
    public static String getWeekDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static List<String> getWeathers() {
        return Arrays.asList("晴", "多云", "阴", "小雨", "中雨", "大雨", "雷阵雨", "雪", "雾", "霾");
    }

    /**
     * -20℃ to 40℃ in steps of one degree.
     */
    public static List<String> getTemperatures() {
        List<String> list = new ArrayList<>();
        for (int i = -20; i <= 40; i++) {
            list.add(i + "℃");
        }
        return list;
    }

    /**
     * Degrees, minutes and seconds, e.g. 116.397 gives 116°23'49".
     */
    public static String formatDegree(double value) {
        int degree = (int) value;
        double minutes = Math.abs(value - degree) * 60;
        int seconds = (int) ((minutes - (int) minutes) * 60);
        return degree + "°" + (int) minutes + "'" + seconds + "\"";
    }

    /**
     * Decimal degrees followed by the unit, e.g. 116.397 and "°E" give 116.397000°E.
     */
    public static String formatDegreeWithUnit(double value, String unit) {
        return String.format(Locale.US, "%.6f", value) + unit;
    }
}
