/*
 * Maps weather text to one of five weather icons and formats temperature text for display.
 */
package com.obrinor.weather.util;

import android.content.Context;
import android.text.TextUtils;

import com.obrinor.weather.R;

/**
 * Weather texts to icons, and temperatures to display text.
 */
public class WeatherUtil {

    /** The icon of a weather text such as 小雨 or 多云转晴 (its first part counts). */
    public static int getWeatherResource(String weather, Context context) {
        if (weather == null) {
            return R.drawable.ic_weather_overcast;
        }
        // Only the part before the first 转 counts; a text without 转 is kept whole.
        String now = weather.split("转")[0];
        // The order of checks decides mixed texts: 雨夹雪 holds 雨 and so gets the rain icon, not
        // snow.
        if (now.contains("雨")) {
            return R.drawable.ic_weather_rain;
        } else if (now.contains("雪")) {
            return R.drawable.ic_weather_snow;
        } else if (now.contains("多云")) {
            return R.drawable.ic_weather_cloudy;
        } else if (now.contains("晴")) {
            return R.drawable.ic_weather_sunny;
        }
        // Any text matching none of the checks, such as 阴, gets the overcast icon.
        return R.drawable.ic_weather_overcast;
    }

    /** "23" gives "23°"; no value, or the feed's no-data marker 9999, gives "- -". */
    public static String checkTemp(String temp) {
        if (TextUtils.isEmpty(temp) || temp.startsWith("9999")) {
            return "- -";
        }
        // The text is kept as given, so "-5" gives "-5°".
        return temp + "°";
    }
}
