/*
 * Turns a millisecond timestamp into text using the device's default time zone and locale.
 */
package com.obrinor.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换
 */
public class DateConvertUtils {

    /**
     * 毫秒时间戳按 pattern 格式化（本地时区）
     */
    public static String timeStampToDate(long timeStamp, String pattern) {
        // A new formatter is built on every call, so threads never share one SimpleDateFormat.
        // Example: pattern "HH:mm" with timestamp 0 gives "08:00" on a UTC+8 device.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeStamp));
    }
}
