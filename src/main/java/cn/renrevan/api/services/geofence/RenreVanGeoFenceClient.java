/*
 * Wraps GeofenceManager for geofence queries, adding argument checks and turning JSON replies into
 * GeoFenceResult objects. init must run first: with a non-empty service domain and service ID, it
 * creates the manager and gives it a token supplier backed by the auth manager. setTerminalId must
 * also be called before the terminal-based queries. Each query checks the service ID, then the
 * terminal ID where it is needed, then that the manager exists; a failed check yields code 10006,
 * 10002 or 10004. Every query result goes to the per-call listener first, then to the client-wide
 * listener when that is non-null.
 */
package cn.renrevan.api.services.geofence;

import android.content.Context;
import android.util.Log;

import cn.renrevan.api.services.geofence.model.GeoFenceResult;
import cn.renrevan.api.services.track.TrackUtil;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.geofenceManager.GeofenceCallback;
import cn.renrevan.commons.geofenceManager.GeofenceListenter;
import cn.renrevan.commons.geofenceManager.GeofenceManager;
import cn.renrevan.commons.utils.TextUtils;

import java.util.Locale;

public class RenreVanGeoFenceClient {

    /**
     * Client-wide listener that gets a copy of every query result and of init's validation
     * failure; while it is null, nothing extra is notified.
     */
    private OnGeoFenceListener onGeoFenceListener;

    private Context mContext;

    /**
     * Stays null until init succeeds, and each query reports 10004 while it is null.
     */
    private GeofenceManager geofenceManager;

    /**
     * Set only by a successful init; while it is empty or null, every query fails with 10006.
     */
    private String mServiceId;

    /**
     * context is stored and passed to TrackUtil even when validation fails. If either string is
     * empty, no manager is created and the client-wide listener, if set, gets code 10001.
     * Exceptions are only printed, never thrown. A later successful call replaces both the manager
     * and the service ID.
     */
    public void init( Context context, String serviceDomain, String serviceId) {
        mContext = context;
        TrackUtil.init(context);
        try {
            if (!TextUtils.isEmpty(serviceDomain) && !TextUtils.isEmpty(serviceId)) {
                mServiceId = serviceId;
                geofenceManager = new GeofenceManager();
                geofenceManager.init(serviceDomain, new GeofenceCallback() {
                    @Override
                    public String onGetToken() {
                        RenreVanAuthManager mAuthManager = RenreVanAuthManager.getInstance(mContext);
                        String token = mAuthManager.getAccessToken();
                        return token;
                    }
                });
                return;
            }
            if (onGeoFenceListener != null) {
                GeoFenceResult geoFenceResult = new GeoFenceResult();
                geoFenceResult.setCode("10001");
                geoFenceResult.setSuccess(false);
                geoFenceResult.setMessage("参数校验失败：服务域名或服务ID不能为空");
                onGeoFenceListener.onCallback(geoFenceResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The terminal ID is kept by TrackUtil rather than by this instance, and the terminal-based
     * queries read it back at call time.
     */
    public void setTerminalId(String terminalId) {
        TrackUtil.setTerminalId(terminalId);
    }

    private String getTerminalId() {
        return TrackUtil.getTerminalId();
    }

    public static String getVersion() {
        return "1.0.0";
    }

    /**
     * listener must not be null: every path calls it, and the first two checks run outside the
     * try, so a null listener throws to the caller. lng and lat are unboxed for the -1 comparison,
     * so neither may be null, and -1 in either leaves the location filter empty. chuanzhi and m
     * pass through unchanged, and the client adds the fixed arguments 1 and 100.
     */
    public final void queryGeofence(String createUserId, String startTime, String endTime, Double lng, Double lat, int chuanzhi, int m, final OnGeoFenceListener listener) {
        if (TextUtils.isEmpty(mServiceId)) {
            GeoFenceResult geoFenceResult = new GeoFenceResult();
            geoFenceResult.setCode("10006");
            geoFenceResult.setMessage("参数校验失败：服务ID为空，请先设置服务ID");
            geoFenceResult.setSuccess(false);
            listener.onCallback(geoFenceResult);
            if (onGeoFenceListener != null) {
                onGeoFenceListener.onCallback(geoFenceResult);
            }
            return;
        }
        if (TextUtils.isEmpty(getTerminalId())) {
            GeoFenceResult geoFenceResult = new GeoFenceResult();
            geoFenceResult.setCode("10002");
            geoFenceResult.setMessage("参数校验失败：终端ID为空，请先设置终端ID");
            geoFenceResult.setSuccess(false);
            listener.onCallback(geoFenceResult);
            if (onGeoFenceListener != null) {
                onGeoFenceListener.onCallback(geoFenceResult);
            }
            return;
        }

        String param = "";
        // Example: lng 116.4 and lat 39.9 give 116.400000,39.900000, with six decimals each.
        if (lng != -1 && lat != -1) {
            // String.format uses a fixed locale, so the decimal separator is always a point.
            param = String.format(Locale.ROOT, "%.6f", lng) + "," + String.format(Locale.ROOT, "%.6f", lat);
        }
        try {
            // This check sits inside the try, so an exception thrown by a listener here is printed
            // rather than passed to the caller.
            if (geofenceManager == null) {
                Log.e("SGCommon", "10004:请先初始化电子围栏管理类");
                GeoFenceResult geoFenceResult = new GeoFenceResult();
                geoFenceResult.setCode("10004");
                geoFenceResult.setSuccess(false);
                geoFenceResult.setMessage("请先初始化电子围栏管理类");
                listener.onCallback(geoFenceResult);
                if (onGeoFenceListener != null) {
                    onGeoFenceListener.onCallback(geoFenceResult);
                }
                return;
            }
            // The JSON reply is parsed once, and the same result object goes to both listeners.
            geofenceManager.queryGeofence(mServiceId, createUserId, getTerminalId(), startTime, endTime, param, chuanzhi, m, 1, 100, new GeofenceListenter() {
                @Override
                public void onRequest(String strJson) {
                    GeoFenceResult result = GeoFenceResult.fromJson(strJson);
                    Log.e("SGCommon", "queryGeofence strJson:" + strJson);
                    listener.onCallback(result);
                    if (onGeoFenceListener != null) {
                        onGeoFenceListener.onCallback(result);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same checks and listener order as queryGeofence, asking about geofence_id for the
     * stored terminal. geofence_id is passed on unchecked, and listener must not be null.
     */
    public final void queryTerminalAndGeofenceStatus(String geofence_id, final OnGeoFenceListener listener) {
        if (TextUtils.isEmpty(mServiceId)) {
            GeoFenceResult geoFenceResult = new GeoFenceResult();
            geoFenceResult.setCode("10006");
            geoFenceResult.setMessage("参数校验失败：服务ID为空，请先设置服务ID");
            geoFenceResult.setSuccess(false);
            listener.onCallback(geoFenceResult);
            if (onGeoFenceListener != null) {
                onGeoFenceListener.onCallback(geoFenceResult);
            }
            return;
        }
        if (TextUtils.isEmpty(getTerminalId())) {
            GeoFenceResult geoFenceResult = new GeoFenceResult();
            geoFenceResult.setCode("10002");
            geoFenceResult.setMessage("参数校验失败：终端ID为空，请先设置终端ID");
            geoFenceResult.setSuccess(false);
            listener.onCallback(geoFenceResult);
            if (onGeoFenceListener != null) {
                onGeoFenceListener.onCallback(geoFenceResult);
            }
            return;
        }
        try {
            if (geofenceManager == null) {
                Log.e("SGCommon", "10004:请先初始化电子围栏管理类");
                GeoFenceResult geoFenceResult = new GeoFenceResult();
                geoFenceResult.setCode("10004");
                geoFenceResult.setSuccess(false);
                geoFenceResult.setMessage("请先初始化电子围栏管理类");
                listener.onCallback(geoFenceResult);
                if (onGeoFenceListener != null) {
                    onGeoFenceListener.onCallback(geoFenceResult);
                }
                return;
            }
            geofenceManager.queryTerminalAndGeofenceStatus(mServiceId, getTerminalId(), geofence_id, 1, 100, new GeofenceListenter() {
                @Override
                public void onRequest(String strJson) {
                    GeoFenceResult result = GeoFenceResult.fromJson(strJson);
                    Log.e("SGCommon", "queryTerminalAndGeofenceStatus strJson:" + strJson);
                    listener.onCallback(result);
                    if (onGeoFenceListener != null) {
                        onGeoFenceListener.onCallback(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the terminal ID check because it sends the caller's location and time instead of the
     * stored terminal ID. The service ID and manager checks still apply, and listener must not be
     * null.
     */
    public void queryLocationAndGeofenceStatus(String location, String time, final OnGeoFenceListener listener) {
        if (TextUtils.isEmpty(mServiceId)) {
            GeoFenceResult geoFenceResult = new GeoFenceResult();
            geoFenceResult.setCode("10006");
            geoFenceResult.setMessage("参数校验失败：服务ID为空，请先设置服务ID");
            geoFenceResult.setSuccess(false);
            listener.onCallback(geoFenceResult);
            if (onGeoFenceListener != null) {
                onGeoFenceListener.onCallback(geoFenceResult);
            }
            return;
        }
        try {
            if (geofenceManager == null) {
                Log.e("SGCommon", "10004:请先初始化电子围栏管理类");
                GeoFenceResult geoFenceResult = new GeoFenceResult();
                geoFenceResult.setCode("10004");
                geoFenceResult.setSuccess(false);
                geoFenceResult.setMessage("请先初始化电子围栏管理类");
                listener.onCallback(geoFenceResult);
                if (onGeoFenceListener != null) {
                    onGeoFenceListener.onCallback(geoFenceResult);
                }
                return;
            }
            // The fixed arguments 1 and 100 follow the caller's values, as in the other queries.
            geofenceManager.queryLocationAndGeofenceStatus(mServiceId, location, time, 1, 100, new GeofenceListenter() {
                @Override
                public void onRequest(String strJson) {
                    GeoFenceResult result = GeoFenceResult.fromJson(strJson);
                    Log.e("SGCommon", "queryLocationAndGeofenceStatus strJson:" + strJson);
                    listener.onCallback(result);
                    if (onGeoFenceListener != null) {
                        onGeoFenceListener.onCallback(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
