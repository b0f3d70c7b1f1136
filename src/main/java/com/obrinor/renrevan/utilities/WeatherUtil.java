/*
 * Maps a space-separated address to a weather city id. The first token containing 市 is taken as
 * the city name, with 市 stripped, and that name is looked up through CityDao. A result of 0 covers
 * three cases: a null or unmatched address, a name not found, and a failed query.
 */
package com.obrinor.renrevan.utilities;

import android.content.Context;

import com.obrinor.weather.data.db.dao.CityDao;
import com.obrinor.weather.data.db.entities.City;

import java.sql.SQLException;

/**
 * ClassName: WeatherUtil<br/>
 * Description: Fuction: 天气工具类<br/>
 */

public class WeatherUtil {

    public static int getWeatherCityIdFromAddr(Context context, String addr) {
        String cityName = getCityName(addr);
        int cityID = 0;
        if (cityName != null) {
            cityID = getWeatherCityId(context, cityName);

        }
        return cityID;
    }

    private static String getCityName(String addr) {
        if (addr == null) {
            return null;
        } else {
            // For example, "X省 Y市 Z区" yields "Y". replace removes every 市 in the token, and an
            // address made only of spaces splits to an empty array and returns null.
            String[] addrs = addr.split(" ");
            if (addrs.length > 0) {
                String cityName = null;
                for (String address : addrs) {
                    if (address.contains("市")) {
                        cityName = address.replace("市", "");
                        break;
                    }
                }
                return cityName;
            }
            return null;
        }

    }


    public static int getWeatherCityId(Context context, String cityName) {
        // cityName must not be null here; stripping 市 lets callers pass the name with or without
        // it.
        if (cityName.contains("市")) {
            cityName = cityName.replace("市", "");
        }
        CityDao dao = new CityDao(context.getApplicationContext());
        try {
            City city = dao.queryCityByName(cityName);
            if (city != null) {
                return city.getCityId();
            } else {
                return 0;
            }
        } catch (SQLException e) {
            // A SQLException is only printed and then falls through to return 0, the same result
            // as an unknown city.
            e.printStackTrace();
        }
        return 0;
    }
}
