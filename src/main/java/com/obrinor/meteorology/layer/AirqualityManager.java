/*
 * Fetches metadata for gridded air-quality or weather image frames and shows a chosen frame on the
 * map through an AirqualityLayer. createMeteoLayer requests the frame list and caches the frame
 * bounds as a LatLngQuad. It reports the legend entries, unit and the first frame's URL and time
 * through OnLegendCallback, but draws nothing itself. updateMeteoLayer and changeDateLayer build a
 * frame URL and draw it, but only after a successful response has filled the cached quad.
 * onDestroy sets a flag that makes late responses return early and removes the layer; static
 * helpers map display names to layer names and bounds to quads.
 */
package com.obrinor.meteorology.layer;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngQuad;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.commons.Constants;

import com.obrinor.meteorology.controls.LegendEntry;
import com.obrinor.meteorology.service.AirqualityClient;
import com.obrinor.meteorology.service.MeteRepsonse;
import com.obrinor.meteorology.service.MeteorologyRepsonse;
import com.obrinor.meteorology.util.UrlUtils;
import com.google.gson.JsonObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AirqualityManager {
    private final String TAG = AirqualityManager.class.getSimpleName();

    protected RenreVan mRenreVan;
    protected Context mContext;
    private AirqualityLayer airqualityLayer;
    private AirqualityClient airqualityClient;
    private LatLngQuad cachelatLngQuad;
    /**
     * Set once by onDestroy and checked at the start of each response that reaches onResponse.
     */
    private boolean destroyed = false;

    public AirqualityManager(@NonNull RenreVan renreVan, @NonNull Context context) {
        mRenreVan = renreVan;
        mContext = context;
        airqualityLayer = new AirqualityLayer(renreVan, context);
        airqualityClient = new AirqualityClient();
    }

    /**
     * 根据当前时间，修改图层时间时间的变化，修改url
     *
     * @param url       原来的url
     * @param searchstr 搜索的字符串，例如环境数据的名字，或者气象数据的名字
     * @param dateStr   查询日期参数，作为url中的目录
     * @param timeStr   查询时间参数，作为图片文件名的后缀
     */
    public void changeDateLayer(String url, String searchstr, String dateStr, String timeStr) {
        //url的修改，使用string的分割的方式
        if (!TextUtils.isEmpty(url)) {
            // split treats searchstr as a regular expression, and everything before its first
            // match becomes the prefix. For example, url base/data/pm25/old.png with searchstr
            // pm25, dateStr D and timeStr T gives base/data/pm25/D/pm25_T.png. If searchstr does
            // not occur, the whole url is the prefix.
            String[] strarray = url.split(searchstr);
            String baseurl = strarray[0];
            String changeurl = strarray[0] + searchstr + "/" + dateStr + "/" + searchstr + "_" + timeStr + ".png";
            Log.d(TAG, "baseurl=" + baseurl);
            URL url_format = null;
            try {
                url_format = new URL(changeurl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // The quad comes from an earlier createMeteoLayer response; until one arrives, nothing
            // is drawn.
            if (cachelatLngQuad != null) {
                airqualityLayer.addMapLayer(url_format, cachelatLngQuad);
            }
        }
        Log.d(TAG, "changeDateLayer() str_url=" + url + ", name=" + searchstr + " , time1=" + dateStr + " , time2=" + timeStr);
    }

    /**
     * 修改数据的图层，展现用户选取的某一帧的数据
     *
     * @param url_str 数据的url
     */
    public void updateMeteoLayer(String url_str) {
        URL url = null;
        try {
            // Relative paths are resolved against the API base URL.
            url = UrlUtils.formatUrl(url_str, Constants.getApiBaseUrl());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (cachelatLngQuad != null) {
            airqualityLayer.addMapLayer(url, cachelatLngQuad);
        }
    }

    /**
     * 根据url请求得到当前的帧数据，然后转换为帧数据所在区域的四边形，并回调图例与帧的url
     *
     * @param url_str        帧所在的url，或者默认的
     * @param LegendCallback 图例回调，更新图例内容
     */
    public void createMeteoLayer(String url_str, final OnLegendCallback LegendCallback) {
        airqualityClient.request(url_str, new Callback<MeteRepsonse>() {
            @Override
            public void onResponse(Call<MeteRepsonse> call, Response<MeteRepsonse> response) {
                Log.i(TAG, "onResponse（）" + response.toString());
                // A response that arrives after onDestroy is dropped, so neither the cache nor the
                // callbacks are touched.
                if (destroyed)
                    return;
                // A missing body or a null result value stops processing.
                MeteRepsonse body = response.body();
                if (body == null) {
                    return;
                }
                MeteorologyRepsonse data = body.getResultValue();
                if (data == null) {
                    return;
                }
                try {
                    List<JsonObject> pnglist = data.getPngList();
                    // Only the first entry of the PNG list is used, for both its url and its
                    // datetime. An empty list ends without any callback.
                    if (pnglist != null && pnglist.size() > 0) {
                        String str_url = pnglist.get(0).get("url").getAsString();
                        String timestr = pnglist.get(0).get("datetime").getAsString();
                        String firstone = data.getFirstone();
                        Log.d(TAG, "str_url=" + str_url);
                        URL url = UrlUtils.formatUrl(str_url, Constants.getApiBaseUrl());
                        Log.d(TAG, "url = " + url.toString());
                        LatLngQuad quad = getLatlngQuad(data.getBounds());
                        // Cached for later updateMeteoLayer and changeDateLayer calls; it is null
                        // when bounds is not exactly four values.
                        cachelatLngQuad = quad;
                        List<LegendEntry> entries;
                        List<JsonObject> rulelist = data.getRuleList();
                        entries = getLegendEntrys(rulelist);
                        String unit = data.getUnit();
                        // The legend is reported first, then the URL callback with the formatted
                        // URL, the data name, the first frame's time and the firstone value.
                        LegendCallback.onLegendUpdated(entries, unit);
                        LegendCallback.urlCallback(url.toString(), data.getName(), timestr, firstone);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MeteRepsonse> call, Throwable t) {
                Log.e(TAG, t.toString());
                // Failures show a short toast through RenreVanManager's application context.
                Toast.makeText(RenreVanManager.getApplicationContext(), "请求失败 " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
        airqualityLayer.removeMapLayer();
    }

    /**
     * 根据拿到的名字，查询对应的图层的name，未匹配时返回空字符串
     */
    public String getLayerName(String name) {
        // Matching is by exact string equality against seven fixed display names; any other name
        // returns the empty string.
        String lname = "";
        if (name.equals("so2浓度")) {
            return "ENV_OBS_HOR_GRID_so2";
        } else if (name.equals("pm25浓度")) {
            return "ENV_OBS_HOR_GRID_pm25";
        } else if (name.equals("pm10浓度")) {
            return "ENV_OBS_HOR_GRID_pm10";
        } else if (name.equals("氮氧化物浓度")) {
            return "ENV_OBS_HOR_GRID_oxynitride";
        } else if (name.equals("总氧化剂浓度")) {
            return "ENV_OBS_HOR_GRID_oxidant";
        } else if (name.equals("沉降浓度")) {
            return "ENV_OBS_HOR_GRID_dustfall";
        } else if (name.equals("co浓度")) {
            return "ENV_OBS_HOR_GRID_co";
        }
        return lname;
    }

    /**
     * 根据图例所在的内容，构造LegendEntry
     */
    private List<LegendEntry> getLegendEntrys(List<JsonObject> list) {
        if (list == null)
            return null;
        List<LegendEntry> entries = new ArrayList<LegendEntry>();
        for (int i = 0; i < list.size(); i++) {
            JsonObject ruleset = list.get(i);
            // Each rule object needs color and rule strings, and note is optional. parseColor
            // accepts forms such as #RRGGBB.
            int color = Color.parseColor(ruleset.get("color").getAsString());
            LegendEntry newentry;
            String rule = ruleset.get("rule").getAsString();
            // A note replaces the rule text. Otherwise, comma ranges are labelled by position:
            // 0,35 at index 0 gives 0< 35, 35,75 in the middle gives 35 ~ 75, and 75, in the last
            // position gives > 75. A plain rule of -1 is shown as 无.
            if (ruleset.has("note")) {
                String note = ruleset.get("note").getAsString();
                newentry = new LegendEntry(note, color);
            } else if (rule.contains(",")) {
                if (i == 0) {
                    newentry = new LegendEntry(rule.replace(",", "< "), color);
                } else if (i == list.size() - 1) {
                    newentry = new LegendEntry("> " + rule.replace(",", ""), color);
                } else {
                    newentry = new LegendEntry(rule.replace(",", " ~ "), color);
                }

            } else {
                if (rule.equals("-1")) {
                    rule = "无";
                }
                newentry = new LegendEntry(rule, color);
            }
            entries.add(newentry);
        }
        // The list is reversed so the last rule, the highest range in the example above, is listed
        // first.
        Collections.reverse(entries);
        return entries;
    }

    /**
     * 根据返回的经纬度的范围数据，构造LatLngQuad
     *
     * @param bounds 长度为4，[0]、[2]为经度，[1]、[3]为纬度
     * @return 范围数据无效时返回null
     */
    public static LatLngQuad getLatlngQuad(double[] bounds) {
        // Corners run [3]/[0], [3]/[2], [1]/[2], [1]/[0] as latitude/longitude. For example, {70,
        // 0, 140, 60} gives (60,70), (60,140), (0,140), (0,70), which is the same as the default
        // quad for index 1.
        if (bounds != null && bounds.length == 4) {
            return new LatLngQuad(
                    new LatLng(bounds[3], bounds[0]),
                    new LatLng(bounds[3], bounds[2]),
                    new LatLng(bounds[1], bounds[2]),
                    new LatLng(bounds[1], bounds[0]));
        }
        return null;
    }

    public static LatLngQuad getDefaultLatlngQuad(int index) {
        // Index 0 and any index other than 1 return the same quad, spanning latitude 0.03 to 65
        // and longitude 60 to 160. Index 1 spans latitude 0 to 60 and longitude 70 to 140.
        switch (index) {
            case 0:
                return new LatLngQuad(
                        new LatLng(65, 60),
                        new LatLng(65, 160),
                        new LatLng(0.03, 160),
                        new LatLng(0.03, 60));
            case 1:
                return new LatLngQuad(
                        new LatLng(60, 70),
                        new LatLng(60, 140),
                        new LatLng(0, 140),
                        new LatLng(0, 70));
            default:
                return new LatLngQuad(
                        new LatLng(65, 60),
                        new LatLng(65, 160),
                        new LatLng(0.03, 160),
                        new LatLng(0.03, 60));
        }
    }
}
