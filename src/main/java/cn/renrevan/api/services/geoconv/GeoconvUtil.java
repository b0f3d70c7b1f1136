/*
 * Converts coordinate lists between coordinate systems by posting them to the geoconv endpoint. A
 * caller picks the source and target codes, or uses cgcs2000ToSg with its fixed pair.
 * requestGeoconv then starts a background thread that joins the points with pointsToStr and posts
 * them as a form body with the current access token; it reads the reply with streamToString,
 * parses it with Gson and maps the values back to points with toPoints. Results reach the caller
 * only through GeoconvCallback, always on that background thread, so any UI work there must be
 * posted to the main thread.
 */
package cn.renrevan.api.services.geoconv;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.renrevan.commons.Constants;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.ext.GeoconvResult;
import cn.renrevan.ext.Value;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * 坐标转换服务工具类
 */
public class GeoconvUtil {

    /**
     * 坐标转换的回调接口
     */
    public interface GeoconvCallback {
        /**
         * 转换成功回调
         *
         * @param points 转换成功后的坐标
         */
        void onSuccess(List<Point> points);

        /**
         * 转换失败回调
         *
         * @param msg 失败信息
         */
        void onFail(String msg);
    }

    /**
     * 国标转星图比固定坐标系
     *
     * @param context      上下文
     * @param points       需要转换的坐标
     * @param callback 回调类
     */
    public static void cgcs2000ToSg(Context context, final List<Point> points, GeoconvCallback callback) {
        String from = "1";//国标经纬度
        String to = "5";//星图坐标
        // Returns at once; the converted points arrive later through callback.
        requestGeoconv(context, points, from, to, callback);

    }

    /**
     * Returns at once, and each call starts its own thread and connection. context must not be
     * null, because getApplicationContext runs on the caller's thread; keeping the application
     * context stops the thread from holding an Activity. A null callback means the result is
     * dropped.
     */
    public static void requestGeoconv(Context context, final List<Point> points, final String from, final String to, final GeoconvCallback geoconvCallback) {
        final Context context2 = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn1 = null;
                HttpsURLConnection conn2 = null;
                try {
                    String baseUrl = getBaseUrl();
                    Log.d("GeoconvUtil", "strUrl: " + baseUrl);
                    String strUrl = baseUrl + "/geoconv/v1";
                    URL url = new URL(strUrl);
                    // The scheme of the base URL chooses the branch: https uses
                    // HttpsURLConnection, and any other scheme uses the plain HttpURLConnection
                    // branch below.
                    if (url.getProtocol().toLowerCase().equals("https")) {
                        conn2 = (HttpsURLConnection) url.openConnection();

                        conn2.setRequestMethod("POST");
                        conn2.setConnectTimeout(5000);
                        // The body is a plain form string built by concatenation: two points give
                        // coords=116.3,39.9;117.0,40.1&from=1&to=5. An empty or null list gives
                        // coords= followed directly by &from.
                        String payload = "coords=" + pointsToStr(points) + "&from=" + from + "&to=" + to;
                        conn2.setRequestProperty("Content-Length", String.valueOf(payload.length()));
                        // The token is read on every request and sent as the raw Authorization
                        // value, with no scheme prefix.
                        String token = RenreVanAuthManager.getInstance(context2).getAccessToken();
                        conn2.setRequestProperty("Authorization", token);
                        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                            conn2.setRequestProperty("Connection", "close");
                        }
                        conn2.setDoOutput(true);
                        // The body must be written before getResponseCode, because reading the
                        // code sends the request and closes it to further output.
                        DataOutputStream printout = new DataOutputStream(conn2.getOutputStream());
                        printout.write(payload.getBytes("UTF-8"));
                        printout.flush();
                        printout.close();
                        int responseCode = conn2.getResponseCode(); // To Check for 200
                        // Only status 200 counts as success; any other status passes the server's
                        // reason phrase to onFail, and that phrase may be null.
                        if (responseCode == 200) {
                            InputStream in = conn2.getInputStream();
                            String s = streamToString(in);
                            Gson gson = new Gson();
                            GeoconvResult c2 = gson.fromJson(s, GeoconvResult.class);

                            Log.d("GeoconvUtil", "result2: " + s);
                            // Points keep the order of the reply's value list.
                            List<Point> points = toPoints(c2.getValue());
                            if (geoconvCallback != null) {
                                geoconvCallback.onSuccess(points);
                            }
                            Log.d("GeoconvUtil", "result: " + s);
                        } else {
                            if (conn2 != null) {
                                if (geoconvCallback != null) {
                                    geoconvCallback.onFail(conn2.getResponseMessage());
                                }
                            } else {
                                if (geoconvCallback != null) {
                                    geoconvCallback.onFail("conn连接为空");
                                }
                            }
                        }
                    } else {
                        // Unlike the https branch, this branch logs the body and also sends the
                        // token under an access_token header.
                        conn1 = (HttpURLConnection) url.openConnection();
                        conn1.setRequestMethod("POST");
                        conn1.setConnectTimeout(5000);
                        String payload = "coords=" + pointsToStr(points) + "&from=" + from + "&to=" + to;
                        Log.d("GeoconvUtil", "body: " + payload);
                        conn1.setRequestProperty("Content-Length", String.valueOf(payload.length()));
                        String token = RenreVanAuthManager.getInstance(context2).getAccessToken();
                        conn1.setRequestProperty("access_token", token);
                        conn1.setRequestProperty("Authorization", token);
                        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                            conn1.setRequestProperty("Connection", "close");
                        }
                        conn1.setDoOutput(true);
                        DataOutputStream printout = new DataOutputStream(conn1.getOutputStream());
                        printout.write(payload.getBytes("UTF-8"));
                        printout.flush();
                        printout.close();
                        int responseCode = conn1.getResponseCode(); // To Check for 200
                        if (responseCode == 200) {
                            InputStream in = conn1.getInputStream();
                            String s = streamToString(in);
                            Gson gson = new Gson();
                            GeoconvResult c2 = gson.fromJson(s, GeoconvResult.class);
                            Log.d("GeoconvUtil", "result2: " + s);
                            List<Point> points = toPoints(c2.getValue());
                            if (geoconvCallback != null) {
                                geoconvCallback.onSuccess(points);
                            }
                        } else {
                            if (conn1 != null) {
                                if (geoconvCallback != null) {
                                    geoconvCallback.onFail(conn1.getResponseMessage());
                                }
                            } else {
                                if (geoconvCallback != null) {
                                    geoconvCallback.onFail("conn连接为空");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from building the URL, from I/O, from parsing or from a
                    // callback ends here, and onFail gets its message, which may be null. An
                    // exception thrown inside onSuccess therefore leads to a further onFail call.
                    if (geoconvCallback != null) {
                        geoconvCallback.onFail(e.getMessage());
                    }
                } finally {
                    // At most one connection was opened, so at most one disconnect runs, whether
                    // the request succeeded or failed.
                    if (conn2 != null) {
                        conn2.disconnect();
                    }
                    if (conn1 != null) {
                        conn1.disconnect();
                    }
                }
            }
        }).start();
    }


    /**
     * points转字符串
     *
     * @param points 需要转换的坐标
     * @return 以";"分隔的"经度,纬度"字符串
     */
    private static String pointsToStr(List<Point> points) {
        // Each point becomes longitude then latitude, and points are joined by ';' with no
        // trailing separator: [(116.3,39.9),(117.0,40.1)] gives 116.3,39.9;117.0,40.1. Default
        // double text is used, so a value such as 0.0001 prints as 1.0E-4.
        String r = "";
        if (points != null && points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                String point = points.get(i).longitude() + "," + points.get(i).latitude();

                if (i != 0) {
                    point = ";" + point;
                }
                r += point;
            }
        }
        return r;
    }


    /**
     * 将转换结果解析为坐标
     *
     * @param value 需要转换的坐标
     * @return 坐标列表
     */
    private static List<Point> toPoints(List<Value> value) {
        // Always returns a list, which is empty for a null or empty value. x is taken as longitude
        // and y as latitude, matching the order that pointsToStr sends.
        List<Point> points = new ArrayList<>();
        if (value != null && value.size() > 0) {
            for (Value v : value) {
                points.add(Point.fromLngLat(v.getX(), v.getY()));
            }
        }
        return points;
    }


    /**
     * Reads one byte at a time until end of stream and decodes with the platform default charset.
     * A read error ends the loop silently, so the result holds only the bytes that arrived before
     * the error.
     */
    private static String streamToString(InputStream in) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int b;
        try {
            while (true) {
                if (!((b = in.read()) != -1)) break;
                baos.write(b);
            }
        } catch (IOException ignored) {
        }
        return baos.toString();
    }

    /**
     * Read at the start of every request rather than kept here; requestGeoconv appends
     * /geoconv/v1.
     */
    public static String getBaseUrl() {

        return Constants.getApiBaseUrl();
    }
}
