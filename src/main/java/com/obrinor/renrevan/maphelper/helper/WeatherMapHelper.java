/*
 * Starts a weather animation on a WeatherDynamicView, either from a weather description or from
 * one-shot rain and snow flags set on ColourEggDialog.
 */
package com.obrinor.renrevan.maphelper.helper;

import android.text.format.Time;

import com.obrinor.anim.WeatherDynamicView;
import com.obrinor.common.widget.ColourEggDialog;

public class WeatherMapHelper {

    public void updateWeatherAnim(String weather, WeatherDynamicView weatherDynamicView) {
        if (weatherDynamicView != null && weather != null) {
            // Checks run in the order rain, snow, cloudy, clear, and the first match wins. Cloudy
            // and clear animate only when the hour is 7 to 15, so at 16:00 nothing starts.
            if (weather.contains("雨")) {
                weatherDynamicView.startRain();
                return;
            }
            if (weather.contains("雪")) {
                weatherDynamicView.startSnow();
                return;
            }
            if (weather.contains("多云")) {
                Time t = new Time();
                t.setToNow(); // 取得系统时间。
                int hour = t.hour;
                if (hour > 6 && hour < 16) {
                    weatherDynamicView.startCloudy();
                }
            } else if (weather.contains("晴")) {
                Time t = new Time();
                t.setToNow(); // 取得系统时间。
                int hour = t.hour;
                if (hour > 6 && hour < 16) {
                    weatherDynamicView.startSunny();
                }
            }
        }
    }

    public void weatherAnimShow(WeatherDynamicView weatherDynamicView) {
        // Each flag is cleared as it is read, even with no view, so it fires once. With both set,
        // rain runs now and the snow flag waits for the next call.
        if (ColourEggDialog.sIsRainOpen) {
            ColourEggDialog.sIsRainOpen = false;
            if (weatherDynamicView != null){
                weatherDynamicView.startRain();
            }
            return;
        }
        if (ColourEggDialog.sIsSnowOpen) {
            ColourEggDialog.sIsSnowOpen = false;
            if (weatherDynamicView != null){
                weatherDynamicView.startSnow();
            }
        }
    }
}
