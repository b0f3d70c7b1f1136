/*
 * Formats distances and remaining times as Chinese display text, pushes GeoJSON data and layers
 * into the map style, strips placeholders from turn instructions, and reads network state, a
 * themed marker icon and theme attribute resources. The methods are static and share no state
 * beyond the log tag, and the map methods do nothing while the map or its style is unavailable.
 */
package cn.renrevan.api.navi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import cn.renrevan.api.annotations.Icon;
import cn.renrevan.api.annotations.IconFactory;
import cn.renrevan.api.log.Timber;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.R;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.sources.GeoJsonOptions;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.FeatureCollection;

import java.math.BigDecimal;

/**
 * 地图工具类
 */
public final class MapUtils {
    private static final String TAG = MapUtils.class.getSimpleName();

    private MapUtils() {
    }

    /**
     * Values of 1000 or more become kilometres rounded to one decimal, so 1234 gives 12.34, rounds
     * to 12, then 1.2 and "1.2公里", while 2000 gives 2.0, which has no fraction, so "2公里". Smaller
     * values keep the raw count, so 950 gives "950米".
     */
    public static String getLengDesc(int len) {
        String strLenDesc = "";
        if (len >= 1000) {// 1公里以上(含1公里)
            float leng = Math.round((float) len / 1000f * (float) 10) / (float) 10;
            if (leng * 10 % 10 == 0) {// 公里数没有小数
                strLenDesc = (int) leng + "公里";
            } else {
                try {
                    // Rounds half-up to two places through BigDecimal; if that throws, the earlier
                    // leng is printed instead.
                    BigDecimal bigDecimal = new BigDecimal(leng);
                    BigDecimal bigDecimalLeng = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    leng = bigDecimalLeng.floatValue();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                strLenDesc = leng + "公里";
            }
        } else {// 1公里以下
            strLenDesc = String.valueOf(len) + "米";
        }
        return strLenDesc;
    }

    /**
     * Input is cut to whole minutes by dividing by 60, so 59 gives "<1分钟" and 600 gives "10分钟".
     * 3700 gives 61 minutes, or "1小时1分", and 7200 gives "2小时" because the remainder is zero.
     */
    public static String getStringRestTime(int time) {
        int min = time / 60;// 剩余分钟
        String strTime = "";
        if (min < 60) {// 不到1小时
            if (min == 0) {
                return "<1分钟";
            }
            strTime = min + "分钟";
        } else {// 1小时以上
            int h = min / 60;
            int m = min % 60;
            if (m <= 0) {
                strTime = h + "小时";
            } else {
                strTime = h + "小时" + m + "分";
            }
        }
        return strTime;
    }

    /**
     * 把当前的routes数据展示到地图上
     *
     * @param map         地图
     * @param coordinates 要展示的数据，为空时使用空集合
     * @param sourceId    数据源id
     */
    public static void updateMapSourceFromFeatureCollection(RenreVan map, FeatureCollection coordinates, String sourceId) {
        Log.d(TAG, "updateMapSourceFromFeatureCollection() sourceId=" + sourceId);
        // A null collection becomes an empty one, so an existing source is cleared and not left
        // with old features.
        if (coordinates == null) {
            coordinates = FeatureCollection.fromFeatures(new Feature[0]);
        }
        if (map != null && map.getStyle() != null) {
            GeoJsonSource source = map.getStyle().getSourceAs(sourceId);
            // The first call for an id creates the source with max zoom 16, and later calls only
            // swap its data, so the options apply only at creation.
            if (source == null) {
                GeoJsonOptions geoJsonOptions = new GeoJsonOptions().withMaxZoom(16);

                GeoJsonSource mRouteGeoJsonSource = new GeoJsonSource(sourceId, coordinates, geoJsonOptions);

                map.getStyle().addSource(mRouteGeoJsonSource);

            } else {
                source.setGeoJson(coordinates);
            }
        }

    }

    /**
     * 在地图展示layer
     *
     * @param layer
     */
    public static void addLayerToMap(RenreVan map, Layer layer, String layerAbove) {
        if (map != null && map.getStyle() != null) {
            // With no reference id the layer goes on top; otherwise it is inserted below the layer
            // whose id is layerAbove.
            if (layerAbove == null) {
                map.getStyle().addLayer(layer);
            } else {
                map.getStyle().addLayerBelow(layer, layerAbove);
            }
        }

    }


    /**
     * Null or empty input comes back unchanged. A start instruction loses its whole leading
     * placeholder phrase, while an arrival instruction loses only the {0} token.
     */
    public static String switchInstruction(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.startsWith("从{0}出发")) {
                Timber.d("switchInstruction() 起点 =  " + str);
                str = str.replace("从{0}出发", "");
            } else if (str.startsWith("到达目的地")) {
                Timber.d("switchInstruction() 终点 =  " + str);
                str = str.replace("{0}", "");
            }
        }
        Timber.d("switchInstruction() str =  " + str);
        return str;
    }

    public static boolean isNetworkAvailable(Context context) {
// 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
// 去进行判断网络是否连接
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            // Needs an active network that reports connected and is also in the CONNECTED state.
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


    @SuppressWarnings("deprecation")
    public static Icon retrieveMapMarker(Context context) {
        // The flag is read from default shared preferences under the key named by the
        // dark_theme_enabled string, and it defaults to the light marker.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isDarkTheme = sharedPreferences.getBoolean(
                context.getString(R.string.dark_theme_enabled), false);
        return IconFactory.getInstance(context)
                .fromResource(isDarkTheme ? R.drawable.map_marker_dark : R.drawable.map_marker_light);
    }

    /**
     * Resolves the given theme attribute to the resource id it refers to
     *
     * @param context for getting the theme from attributes
     * @param attrs   the attributes where the theme is defined
     * @return a resource id as an int
     */
    public static int retrieveNavigationViewStyle(Context context, int attrs) {
        return obtainTypedValue(context, attrs).resourceId;
    }

    /**
     * Resolves with references followed and ignores the boolean result, so the caller gets the
     * TypedValue whether or not resolution worked.
     */
    private static TypedValue obtainTypedValue(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attr, typedValue, true);
        return typedValue;
    }

}
