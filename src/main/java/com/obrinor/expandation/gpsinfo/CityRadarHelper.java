/*
 * Loads cities from a Base64-encoded GeoJSON asset and picks the ones near the device.
 * getFiterBeans first refreshes curPos from the location client's last known fix. It then reads
 * every city through getCityBeans and getAssetsJson and keeps those within two degrees of latitude
 * and longitude. Each kept city gets its distance and bearing, and the list is sorted nearest
 * first. curPos is handed out by getCurPos, so callers read back the same position the filter
 * used.
 */
package com.obrinor.expandation.gpsinfo;

import android.content.Context;
import android.content.res.AssetManager;
import android.location.Location;
import android.text.TextUtils;
import android.util.Base64;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 读取city文件获取项目city坐标数据
 */
public class CityRadarHelper {
    private final String TAG = CityRadarHelper.class.getSimpleName();
    private Context mContext;
    private LatLng curPos = new LatLng(24.48832325, 118.17795698, 1);
    private LatLng targetPos = new LatLng(24.48832325, 118.17795698, 1);

    public CityRadarHelper(Context context) {
        mContext = context;
    }

    //获取区域内的coordinates
    public List<CityBean> getFiterBeans () {
        // Must run first so the box below is centred on the latest fix.
        updateCurlocation();
        List<CityBean> beans = getCityBeans();
        // Stays null when no cities were read, so callers get null rather than an empty list.
        List<CityBean> rBeans = null;
        if (beans != null && beans.size() > 0) {
            rBeans = new ArrayList<>();
            double x = curPos.getLatitude();
            double y = curPos.getLongitude();
            Point point = Point.fromLatLng(x,y);
            for (CityBean bean : beans) {
                // Open box of two degrees each way, e.g. at latitude 24.5 only cities with 22.5 <
                // lat < 26.5 pass.
                if(bean.lat > x - 2 && bean.lat < x + 2 && bean.lon > y-2 && bean.lon < y +2) {
                    Point tar = Point.fromLatLng(bean.lat, bean.lon);
                    double dis = TurfMeasurement.distance(point, tar);
                    double bea = TurfMeasurement.bearing(point, tar);
                    // Bearings in -180..180 are shifted into 0..360, e.g. -90 becomes 270.
                    bea = bea < 0 ? bea + 360 : bea;
                    bean.dis = dis;
                    bean.bearing = bea;
                    rBeans.add(bean);
                }
            }
            // Ascending distance, so the nearest city comes first.
            Collections.sort(rBeans, new Comparator<CityBean>() {
                @Override
                public int compare(CityBean o1, CityBean o2) {
                    if(o1 == null || o2 == null) {
                        return 1;
                    } else if (o1.dis > o2.dis) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
        }
        return rBeans;
    }

    //获取当前位置
    private void updateCurlocation() {
        // Without a context curPos keeps its previous value.
        if(mContext != null) {
            RenreVanLocationClient gpsClient = RenreVanLocationClient.getInstance(mContext);
            Location location = gpsClient.getLastKnownLocation();
            if(location == null) {
                // curPos now refers to the same LatLng as targetPos, so later in-place updates of
                // curPos also change targetPos.
                curPos = targetPos;
            } else {
                // Updated in place, so a LatLng returned earlier by getCurPos sees the new fix
                // too.
                curPos.setLatitude(location.getLatitude());
                curPos.setLongitude(location.getLongitude());
            }
        }
    }

    public LatLng getCurPos() {
        return curPos;
    }

    //获取coordinates集
    public List<CityBean> getCityBeans() {
        String text = getAssetsJson("city.json");//读取文件获取FeatureCollection Json格式字符串
        // The asset text is Base64, and the decoded bytes are turned into a string with the
        // platform default charset.
        byte[] strBytes = Base64.decode(text.getBytes(), Base64.DEFAULT);
        String tmp = new String(strBytes);
        List<CityBean> beans = null;
        // An empty decoded string leaves beans null.
        if (!TextUtils.isEmpty(tmp)) {
            beans = new ArrayList<>();
            try {
                JSONObject obj = new JSONObject(tmp);
                if (obj != null) {
                    JSONArray features = obj.optJSONArray("features");
                    if (features != null && features.length() > 0) {
                        // A feature without a properties or geometry object makes getJSONObject
                        // throw, and the catch below ends the loop while keeping the cities read
                        // so far.
                        for (int i = 0; i < features.length(); i++) {
                            JSONObject tobj = features.getJSONObject(i);
                            JSONObject tprop = tobj.getJSONObject("properties");
                            int fid = tprop.optInt("FID");
                            String adcode = tprop.optString("adcode");
                            String adname = tprop.optString("adname");
                            JSONObject tmpGeo = tobj.getJSONObject("geometry");
                            JSONArray coordinates = tmpGeo.optJSONArray("coordinates");
                            double lon = 0;
                            double lat = 0;
                            if(coordinates != null) {
                                // GeoJSON point coordinates are ordered longitude first, then
                                // latitude; with no coordinates array both stay 0.
                                lon = coordinates.optDouble(0);
                                lat = coordinates.optDouble(1);
                            }
                            CityBean bean = new CityBean();
                            bean.FID = fid;
                            bean.adcode = adcode;
                            bean.adname = adname;
                            bean.lat = lat;
                            bean.lon = lon;
                            beans.add(bean);
                        }
                    }
                }

            } catch (Exception e) {

            }

        }
        return beans;
    }
    public void setCurLoc() {

    }

    //    数据文件的读取
    public String getAssetsJson(String fileName) {
        // Returns null with no context. On a read error it returns whatever was read before the
        // error, which may be an empty string.
        if (mContext == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        AssetManager am = mContext.getAssets();

        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String content;

            while ((content = bf.readLine()) != null) {
                // readLine drops the line breaks, so the lines are joined with nothing between
                // them, which the Base64 decoder accepts.
                stringBuffer.append(content);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        String json = stringBuffer.toString().trim();


        return json;
    }
}
