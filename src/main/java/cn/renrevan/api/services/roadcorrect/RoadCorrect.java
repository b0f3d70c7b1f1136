/*
 * Sends a list of GPS fixes to the "/rectify/v1/track" service and hands the corrected track back
 * through OnRoadCorrectListener. requestRoadCorrect builds the JSON body with getRequestBoby,
 * posts it asynchronously with SGFastHttpClient and parses the reply into RoadCorrectResult with
 * Gson. The matched LocationInfo entries go through getLocations to onRoadCorrectSuccess, and the
 * encoded polyline, if present, goes through switchPoinsToLocations to onSmoothRoadCorrectSuccess.
 * On a successful reply onRoadCorrectSuccess fires before onSmoothRoadCorrectSuccess, and every
 * callback is skipped when the listener is null.
 */
package cn.renrevan.api.services.roadcorrect;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import cn.renrevan.api.services.SGFastHttpClient;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.http.RequestCall;
import cn.renrevan.commons.utils.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线纠偏
 */

public class RoadCorrect {

    private final String TAG = RoadCorrect.class.getSimpleName();

    /**
     * Kept only to authenticate and build the HTTP request in requestRoadCorrect.
     */
    private Context mContext;

    public RoadCorrect(Context context) {
        mContext = context;
    }

    /**
     * 轨迹纠偏请求
     *
     * @param roadCorrectLists  待纠正的gps轨迹列表
     * @param onRoadCorrectListener 结果回调
     */
    public void requestRoadCorrect(ArrayList<Location> roadCorrectLists, OnRoadCorrectListener onRoadCorrectListener) {
        // A null or empty list never reaches the network and is reported at once through
        // onFailure.
        if (null != roadCorrectLists && roadCorrectLists.size() > 0) {
            String requestBoby = getRequestBoby(roadCorrectLists);

            SGFastHttpClient.postAuth(mContext)
                    .addPath("/rectify/v1/track")
                    .jsonParams(requestBoby)
                    .build()
                    .executeAsync(new RequestCall.HttpCallback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.d(TAG, "onFailure()");
                            if (null != onRoadCorrectListener) {
                                onRoadCorrectListener.onFailure(e.toString());
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response, String json) throws IOException {
                            Log.d(TAG, "onResponse()");
                            // A reply with an empty body produces no callback at all.
                            if (!TextUtils.isEmpty(json)){
                                Gson gson = new Gson();
                                RoadCorrectResult roadCorrectResult = gson.fromJson(json, RoadCorrectResult.class);
                                // A reply that Gson maps to null, or one whose isSuccess is false,
                                // falls to the else branch and reports the server message, or
                                // "null" if there is no result object.
                                if (roadCorrectResult != null && roadCorrectResult.isSuccess()) {
                                    // A successful response without a result value is reported
                                    // through onFailure with the server message.
                                    if (null != roadCorrectResult.getResultValue()) {

                                        List<LocationInfo> locationsLists = roadCorrectResult.getResultValue().getLocations();
                                        // getLocations returns null for a missing or empty list,
                                        // so onRoadCorrectSuccess can receive null.
                                        List<Location> location = getLocations(locationsLists);

                                        if (null != onRoadCorrectListener) {
                                            onRoadCorrectListener.onRoadCorrectSuccess(location);
                                        }

                                        String points = roadCorrectResult.getResultValue().getPoints();

                                        Log.d(TAG, "points=" + points);

                                        // The smoothed callback is optional: with no encoded
                                        // points only onRoadCorrectSuccess fires.
                                        if (!TextUtils.isEmpty(points)) {
                                            // Decodes the encoded polyline string with precision
                                            // argument 5 into a line whose coordinates become
                                            // plain latitude and longitude fixes.
                                            LineString pointsList = LineString.fromPolyline(points, 5);
                                            List<Point> rPoints = pointsList.coordinates();
                                            List<Location> roadCorrect = switchPoinsToLocations(rPoints);
                                            if (null != onRoadCorrectListener) {
                                                onRoadCorrectListener.onSmoothRoadCorrectSuccess(roadCorrect);
                                            }
                                        }
                                    } else if (null != onRoadCorrectListener) {
                                        onRoadCorrectListener.onFailure("服务请求失败 " + roadCorrectResult.getMessage());
                                    }

                                } else {
                                    if (null != onRoadCorrectListener) {
                                        onRoadCorrectListener.onFailure("服务请求失败 "
                                                + (roadCorrectResult != null ? roadCorrectResult.getMessage() : null));
                                    }
                                }
                            }

                        }
                    });

        }else{
            if (null != onRoadCorrectListener) {
                onRoadCorrectListener.onFailure("经纬度不能为空");
            }
        }
    }

    /**
     * 构建路径纠正请求体，传递的json串
     *
     * @param roadCorrectLists 经纬度
     * @return 请求体
     */
    private String getRequestBoby(ArrayList<Location> roadCorrectLists) {
        // The flag and setting values are sent as strings, and transportMode and radiusThreshoid
        // go out as empty strings.
        JSONObject bobyObject = new JSONObject();
        try {
            bobyObject.put("needDenoise", "1");
            bobyObject.put("needMapmatch", "1");
            bobyObject.put("transportMode", "");
            bobyObject.put("inSRID", "9959");
            bobyObject.put("radiusThreshoid", "");

            JSONArray locationArray = new JSONArray();

            for (Location location : roadCorrectLists) {
                JSONObject loaction = new JSONObject();
                // Appending "" turns each number into its decimal text, for example an accuracy of
                // 3.5f becomes "3.5" and a latitude of 39.9 becomes "39.9".
                loaction.put("accuracy", location.getAccuracy() + "");
                loaction.put("direction", location.getBearing() + "");
                loaction.put("latitude", location.getLatitude() + "");
                loaction.put("longitude", location.getLongitude() + "");
                long time = location.getTime();
                Log.d(TAG, "roadcorrectcomponent() time=" + time);
                // Unlike the other fields, locatetime is sent as a JSON number holding the fix
                // time in milliseconds.
                loaction.put("locatetime", location.getTime());
                loaction.put("speed", location.getSpeed() + "");
                // Points are added in list order, so the server receives the track in the order
                // the caller supplied it.
                locationArray.put(loaction);
            }
            bobyObject.put("locations", locationArray);

        } catch (JSONException e) {
            // If a put fails, the body built up to that point is still returned and sent.
            e.printStackTrace();
        }

        return bobyObject.toString();
    }

    private List<Location> switchPoinsToLocations(List<Point> poinsLists) {
        // Returns null rather than an empty list when there are no points, which the caller passes
        // straight to the listener.
        if (null != poinsLists && poinsLists.size() > 0) {
            List<Location> locationList = new ArrayList<>();
            for (Point point : poinsLists) {
                // android.location.Location needs a provider name; these fixes come from the
                // decoded line, not from a real provider.
                String PROVIDER_DUMMY = "dummyprovider";
                // Only latitude and longitude are set, so time, bearing and speed keep their
                // defaults.
                Location location = new Location(PROVIDER_DUMMY);
                location.setLatitude(point.latitude());
                location.setLongitude(point.longitude());
                locationList.add(location);
            }
            return locationList;
        }
        return null;
    }

    private List<Location> getLocations(List<LocationInfo> locationInfoList) {
        if (null != locationInfoList && locationInfoList.size() > 0) {
            List<Location> locations = new ArrayList<>();
            for (LocationInfo infoList : locationInfoList) {
                String PROVIDER_DUMMY = "dummyprovider";
                Location location = new Location(PROVIDER_DUMMY);
                location.setLatitude(infoList.getLatitude());
                location.setLongitude(infoList.getLongitude());
                location.setTime(infoList.getLocatetime());
                // Direction and speed are narrowed to float because Location stores bearing and
                // speed as floats.
                location.setBearing((float) infoList.getDirection());
                location.setSpeed((float) infoList.getSpeed());
                locations.add(location);
            }
            return locations;
        }
        return null;
    }

    /**
     * Callbacks run from the HTTP client's async callback, so implementations should not assume
     * which thread they run on.
     */
    public interface OnRoadCorrectListener {
        void onRoadCorrectSuccess(List<Location> roadCorrect);

        /**
         * Receives the decoded polyline points, which carry coordinates only.
         */
        void onSmoothRoadCorrectSuccess(List<Location> smoothRoadCorrcet);

        /**
         * Receives either a local validation message, the exception text, or "服务请求失败 " followed by
         * the server message.
         */
        void onFailure(String s);
    }
}
