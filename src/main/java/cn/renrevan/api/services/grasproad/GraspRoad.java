/*
 * Sends a batch of raw GPS fixes to the road-snapping endpoint and hands back the corrected track
 * as Android Location objects. requestGraspRoad turns the input list into JSON and posts it
 * asynchronously through SGFastHttpClient. It then parses the reply into GraspRoadResult and maps
 * each returned point to a Location before calling the listener.
 */
package cn.renrevan.api.services.grasproad;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import cn.renrevan.api.services.SGFastHttpClient;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.http.RequestCall;
import cn.renrevan.commons.utils.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 轨迹纠偏
 */

public class GraspRoad {

    /**
     * Callback for a correction request; requestGraspRoad reports results through
     * onRoadCorrectSuccess and errors through onFailure.
     */
    public interface OnRoadCorrectListener {
        void onRoadCorrectSuccess(List<Location> list);
        void onSmoothRoadCorrectSuccess(List<Location> list);
        void onFailure(String msg);
    }

    private Context mContext;
    private final String TAG = GraspRoad.class.getSimpleName();

    public GraspRoad(Context context) {
        this.mContext = context;
    }

    /**
     * 请求轨迹纠偏
     *
     * @param mDatas   定位点
     * @param callback 回调
     */
    public void requestGraspRoad(ArrayList<GraspRoadLocation> mDatas, final
    OnRoadCorrectListener callback) {
        // A null or empty list returns at once without a request or any callback, so a caller
        // waiting on the listener must handle that case itself.
        if (mDatas != null && mDatas.size() > 0) {
            // Gson writes each GraspRoadLocation using its field names x, y, sp, ag and tm, and
            // that array is the request body.
            String jsData = new Gson().toJson(mDatas);
            SGFastHttpClient.postAuth(mContext).addPath("/rest/v1/grasproad/driving")
                    .jsonParams(jsData).build().executeAsync(new RequestCall
                    .HttpCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, "onFailure()");
                    if(callback != null){
                        // On a network failure, onFailure receives the exception's text.
                        callback.onFailure(e.toString());
                    }
                }

                @Override
                public void onResponse(Call call, Response response, String
                        responseStr) throws IOException {
                    Log.d(TAG, "onResponse()");
                    // An empty body ends the call silently, with neither success nor failure
                    // reported.
                    if (!TextUtils.isEmpty(responseStr)) {
                        final GraspRoadResult graspRoadResult = new Gson()
                                .fromJson(responseStr,
                                        GraspRoadResult.class);
                        // A missing data block counts as a service error, and the server's errmsg
                        // is appended to the failure message.
                        if (graspRoadResult.getData() != null) {
                            List<GraspRoadResult.GraspRoadData.GraspRoadDataInfo>
                                    orgPoints = graspRoadResult.getData()
                                    .getPoints();
                            // This is null when the server returned no points, and that null is
                            // passed on to onRoadCorrectSuccess.
                            List<Location> locations = getLocations(orgPoints);

                            if(callback != null) {
                                callback.onRoadCorrectSuccess(locations);

                            }
                        }else{
                            if(callback != null) {
                                callback.onFailure("服务请求失败 " + graspRoadResult.getErrmsg());

                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * 将点转为定位点
     *
     * @param pointList 点
     * @return 定位点
     */
    private List<Location> switchPoinsToLocations(List<Point> pointList) {
        List<Location> locations = null;
        if (pointList != null && pointList.size() > 0) {
            locations = new ArrayList<>();
            for (Point point : pointList) {
                Location newLoc = new Location("dummyprovider");
                newLoc.setLatitude(point.latitude());
                newLoc.setLongitude(point.longitude());
                locations.add(newLoc);
            }
        }
        return locations;

    }


    /**
     * 将点转为定位点
     *
     * @param pointList 点
     * @return 定位点
     */
    private List<Location> getLocations(List<GraspRoadResult.GraspRoadData
            .GraspRoadDataInfo> pointList) {
        List<Location> locations = null;
        if (pointList != null && pointList.size() > 0) {
            locations = new ArrayList<>();
            for (GraspRoadResult.GraspRoadData.GraspRoadDataInfo point :
                    pointList) {
                // The provider string is only the label the Location constructor requires.
                Location newLoc = new Location("dummyprovider");
                // Returned points carry longitude in x and latitude in y; for example x=116.4,
                // y=39.9 becomes latitude 39.9, longitude 116.4.
                newLoc.setLatitude(point.getY());
                newLoc.setLongitude(point.getX());
                locations.add(newLoc);
            }
        }
        return locations;

    }
}
