/*
 * Sends a list of points to the remote geoconv endpoint for conversion and hands the converted
 * points back through GeoconvCallback. convertCoordinates starts a new thread and builds a
 * form-style POST body with joinCoords. It reads the reply with readStream, parses it with Gson
 * into GeoconvResult, and maps the values to Points with toPoints. The base URL comes from
 * Constants and the Authorization header from RenreVanAuthManager. Both callbacks run on that
 * worker thread, so callers that touch views must switch threads themselves.
 */
package cn.renrevan.ext;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.renrevan.commons.Constants;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.geojson.Point;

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

public class GeoconvUtil {


    /**
     * Delegates to Constants each time it is called; nothing is kept in this class.
     */
    public static String getBaseUrl() {
        return Constants.getApiBaseUrl();
    }

    /**
     * Receives the outcome of convertCoordinates on its worker thread; onFail gets either the HTTP
     * response message or an exception message, and either may be null.
     */
    public interface GeoconvCallback {
        void onSuccess(List<Point> points);

        void onFail(String info);
    }

    /**
     * Returns at once, because each call starts its own new thread with no pooling or limit. The
     * worker uses only the application context, for the auth token lookup. The from and to codes
     * go into the body exactly as given. A null callback makes the request fire-and-forget.
     */
    protected static void convertCoordinates(final Context context, final List<Point> points, final String from, final String to, final GeoconvCallback callback) {

        final Context appcontext = context.getApplicationContext();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection uc = null;
                HttpsURLConnection conn = null;
                try {
                    String strUrl = getBaseUrl();

                    Log.d("GeoconvUtil", "strUrl: " + strUrl);
                    URL url = new URL(strUrl + "/geoconv/v1");
                    // Picks the connection class by URL scheme. The two branches differ only in
                    // headers: the plain one also sends access_token, while the HTTPS one sends
                    // Authorization alone.
                    if (url.getProtocol().toLowerCase().equals("https")) {
                        conn = (HttpsURLConnection) url.openConnection();

                        conn.setRequestMethod("POST");
                        conn.setConnectTimeout(5 * 1000);  // 设置超时的时间为5s
                        // Example: two points and codes 5 and 2 give
                        // coords=116.3,39.9;121.4,31.2&from=5&to=2, with longitude written first
                        // in each pair.
                        String body = "coords=" + joinCoords(points) + "&from=" + from + "&to=" + to;
                        Log.i("GeoconvUtil", "body:" + body);

                        conn.setRequestProperty("Content-Length", String.valueOf(body.length()));
                        conn.setRequestProperty("Authorization", RenreVanAuthManager.getInstance(appcontext).getAccessToken());
                        // On SDK_INT above 13, asks for the connection to be closed after this
                        // reply instead of kept alive.
                        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                            conn.setRequestProperty("Connection", "close");
                        }

                        conn.setDoOutput(true);         //conn 是否开放输出端
                        // The body must be written before getResponseCode, because reading the
                        // response sends the request and the output stream can no longer be used
                        // after that.
                        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                        out.write(body.getBytes("UTF-8"));
                        out.flush();
                        out.close(); // flush and close

                        // Any status other than 200, including other 2xx codes, goes to onFail
                        // with the server's response message.
                        if (conn.getResponseCode() == 200) {
                            // 请求成功
                            InputStream is = conn.getInputStream();

                            String results = readStream(is);

                            Gson gson = new Gson();
                            GeoconvResult result = gson.fromJson(results, GeoconvResult.class);

                            Log.d("GeoconvUtil", "result2: " + results);

                            // If the JSON has no value list, toPoints gives an empty list. An
                            // empty body makes Gson return null, so result.getValue() throws and
                            // the catch below reports it through onFail.
                            List<Point> resultPoints = toPoints(result.getValue());

                            if (callback != null) {
                                // onSuccess runs inside the try block, so an exception thrown by
                                // the callback itself is caught below and also leads to an onFail
                                // call.
                                callback.onSuccess(resultPoints);
                            }
                            Log.d("GeoconvUtil", "result: " + results);
                        } else {
                            // 请求错误,获取请求错误的信息
                            if (conn != null) {
                                if (callback != null) {
                                    callback.onFail(conn.getResponseMessage());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFail("conn连接为空");
                                }
                            }
                        }

                    } else {
                        uc = (HttpURLConnection) url.openConnection();

                        uc.setRequestMethod("POST");
                        uc.setConnectTimeout(5 * 1000);
                        String body = "coords=" + joinCoords(points) + "&from=" + from + "&to=" + to;
                        Log.d("GeoconvUtil", "body: " + body);

                        uc.setRequestProperty("Content-Length", String.valueOf(body.length()));
                        String at = RenreVanAuthManager.getInstance(appcontext).getAccessToken();
                        uc.setRequestProperty("access_token", at);
                        uc.setRequestProperty("Authorization", at);
                        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                            uc.setRequestProperty("Connection", "close");
                        }

                        uc.setDoOutput(true);         //conn 是否开放输出端
                        DataOutputStream out = new DataOutputStream(uc.getOutputStream());
                        out.write(body.getBytes("UTF-8"));
                        out.flush();
                        out.close(); // flush and close

                        if (uc.getResponseCode() == 200) {
                            // 请求成功
                            InputStream is = uc.getInputStream();

                            String results = readStream(is);

                            Gson gson = new Gson();
                            GeoconvResult result = gson.fromJson(results, GeoconvResult.class);

                            Log.d("GeoconvUtil", "result2: " + results);

                            List<Point> resultPoints = toPoints(result.getValue());

                            if (callback != null) {
                                callback.onSuccess(resultPoints);
                            }
                        } else {
                            // 请求错误,获取请求错误的信息
                            if (uc != null) {
                                if (callback != null) {
                                    callback.onFail(uc.getResponseMessage());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFail("conn连接为空");
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    // Covers a malformed URL, connect or read timeouts, I/O errors and parse
                    // errors; e.getMessage() can be null.
                    if (callback != null) {
                        callback.onFail(e.getMessage());
                    }
                } finally {
                    // Only one of uc and conn is set, depending on the scheme. Disconnecting here
                    // releases it on success, failure and exception alike.
                    if (uc != null) {
                        uc.disconnect();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();

    }


    /**
     * Reads one byte at a time until end of stream. An IOException is swallowed and the bytes read
     * so far are returned, so a cut-off reply reaches Gson as truncated text. toString decodes
     * with the platform default charset.
     */
    private static String readStream(InputStream is) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i = -1;
        try {
            while ((i = is.read()) != -1) {
                bo.write(i);
            }
        } catch (IOException e) {
        }
        return bo.toString();
    }

    /**
     * Writes longitude,latitude pairs joined by semicolons. For example, (lng 116.3, lat 39.9) and
     * (lng 121.4, lat 31.2) give 116.3,39.9;121.4,31.2. A null or empty list gives an empty
     * string.
     */
    private static String joinCoords(List<Point> points) {
        String result = "";
        if (points != null && points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                String v = points.get(i).longitude() + "," + points.get(i).latitude();
                // The separator goes before every pair except the first, so the result has no
                // leading or trailing semicolon.
                if (i != 0) {
                    v = ";" + v;
                }
                result += v;
            }
        }
        return result;
    }

    /**
     * Passes each value's x then y to Point.fromLngLat, keeping the server's order. Callers rely
     * on that order to tell the start point from the destination. Null or empty input gives an
     * empty list, never null.
     */
    private static List<Point> toPoints(List<Value> values) {
        List<Point> result = new ArrayList<>();
        if (values != null && values.size() > 0) {
            for (Value v : values) {
                result.add(Point.fromLngLat(v.getX(), v.getY()));
            }
        }
        return result;
    }

}
