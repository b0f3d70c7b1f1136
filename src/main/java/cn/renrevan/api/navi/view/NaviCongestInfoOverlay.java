/*
 * Keeps one congestion bubble on the map in step with navigation updates. draw() accepts only
 * non-null info with a map present and remainTime above 60, and flips the shared
 * RouteConstants.mLastFlag on each accepted call. It then locates the end link of the congestion
 * on the current path and places or moves a MarkerView whose view formats the raw distance and
 * time itself. The isInAddMark flag blocks re-entry while an update runs. The bearing helpers
 * compute points offset from the route with TurfMeasurement.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import cn.renrevan.api.annotations.Marker;
import cn.renrevan.api.annotations.MarkerOptions;
import cn.renrevan.api.annotations.MarkerView;
import cn.renrevan.api.annotations.MarkerViewManager;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.model.NaviCongestionInfo;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.BririZaLink;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.BririZaStep;
import cn.renrevan.api.navi.model.BririZaUtils;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;

import java.util.List;

/**
 *  前方拥堵信息marker-Overlay
 */
public class NaviCongestInfoOverlay {
    private static final String TAG = NaviCongestInfoOverlay.class.getSimpleName();
    private Context mContext;
    private BririZaPath mNaviPath;
    private RenreVan renreVan;
    private MarkerView markerView = null;
    /**
     * 用于在地图上绘制一个can marker(默认图片)
     */
    private Marker marker;
    /**
     *  用于在地图上绘制一个can marker(自定义view)
     */
    private NaviCongestionInfoView naviCongestionInfoView = null;
    private MarkerViewManager markerViewManager;
    /**
     * Re-entry guard for draw(): it stays set while a position is computed and the marker updated,
     * so a nested draw() call returns at once.
     */
    private boolean isInAddMark = false;

    public NaviCongestInfoOverlay(Context context, MapView mapView, RenreVan renreVan, BririZaPath naviPath) {
        mContext = context;
        this.renreVan = renreVan;
        this.mNaviPath = naviPath;
        markerViewManager = new MarkerViewManager(mapView, renreVan);
    }

    public void setNaviPath(BririZaPath naviPath) {
        mNaviPath = naviPath;
    }

    /**
     * Scans for a link with traffic status 2; as in the layer class, the last step that has one
     * wins. It adds a default marker at that link's first coordinate only once. It then places the
     * bubble beside the road, using the heading from the link's first to its second coordinate,
     * with fixed distance 880 and time 360. A null map removes the bubble instead.
     */
    public void test() {
        Log.d(TAG, "test()");
        if (renreVan != null) {
            NaviLatLng curLatLng = null;
            NaviLatLng secondLatLng = null;
            if (mNaviPath != null) {
                List<BririZaStep> steps = mNaviPath.getSteps();
                if (steps != null && steps.size() > 0) {
                    //循环每个SGMapNaviStep
                    for (BririZaStep step : steps) {
                        List<BririZaLink> links = step.getLinks();
                        //取该step中第一个拥堵的SGMapNaviLink
                        for (BririZaLink link : links) {
                            if (link.getTrafficStatus() == 2) {
                                curLatLng = link.getCoords().get(0);
                                secondLatLng = link.getCoords().get(1);
                                break;
                            }
                        }
                    }
                }
                if (curLatLng == null) {
                    return;
                }
                if (marker == null) {
                    // curLatLng is set here, since the method returns above when no link has traffic status 2.
                    MarkerOptions markerSpanOptions = new MarkerOptions().position(new LatLng(curLatLng.getLatitude(), curLatLng.getLongitude()));
                    marker = renreVan.addMarker(markerSpanOptions);
                }
                double bearing = BririZaUtils.getBearing(curLatLng, secondLatLng);
                NaviLatLng tmp = getPoint(curLatLng, bearing);
                Log.d(TAG, "naviLatLng=" + curLatLng.toString() + "," + secondLatLng.toString() + ",bearing=" + bearing);
                Log.d(TAG, "tmp = " + tmp.toString());
                if (null != tmp) {
                    addMarkerView(tmp, 880, 360);
                }

            }
        } else {
            Log.d(TAG, "draw() null removeMarkerView ");
            removeMarkerView();
        }
    }

    /**
     * Any other input removes the bubble. Each accepted call inverts RouteConstants.mLastFlag
     * before updating.
     */
    public void draw(NaviCongestionInfo naviCongestionInfo) {
        if (naviCongestionInfo != null && renreVan != null && naviCongestionInfo.remainTime > 60) {
            Log.d(TAG, "draw() " + naviCongestionInfo.remainDistance + "," + naviCongestionInfo.remainTime + ", status=" + naviCongestionInfo.status);
            if (isInAddMark) {
                return;
            }
            isInAddMark = true;
            if (RouteConstants.mLastFlag) {
                RouteConstants.mLastFlag = false;
            }else {
                RouteConstants.mLastFlag = true;
            }
            setNaviCongestionInfo(naviCongestionInfo, true);
            isInAddMark = false;
        } else {
            Log.d(TAG, "draw() null removeMarkerView ");
            removeMarkerView();
        }
    }

    /**
     * Updates the bubble only when getLatLng() finds a position; a null position leaves any
     * current bubble where it is.
     */
    private void setNaviCongestionInfo(NaviCongestionInfo naviCongestionInfo, boolean isDefault) {
        if (naviCongestionInfo != null) {
            NaviLatLng naviLatLng = getLatLng(naviCongestionInfo);
            if (naviLatLng != null) {
                addMarkerView(naviLatLng, naviCongestionInfo.remainDistance, naviCongestionInfo.remainTime);
            }
        }
    }

    /**
     * 清除NaviCongestionInfo
     */
    private void removeMarkerView() {
        // Clearing both fields makes the next addMarkerView() build a new view and a new marker.
        if (null != markerViewManager) {
            if (null != markerView) {
                markerViewManager.removeMarker(markerView);
                markerView = null;
                naviCongestionInfoView = null;
            }
        }
    }

    /**
     * The bubble view doubles as the "already added" flag. When it exists, only its texts and the
     * marker position change.
     */
    private void addMarkerView(NaviLatLng mNaviLatLng, int distance, int time) {
        LatLng latLng = new LatLng(mNaviLatLng.getLatitude(), mNaviLatLng.getLongitude());
        if (naviCongestionInfoView == null) {
            naviCongestionInfoView = new NaviCongestionInfoView(mContext);
            int h = naviCongestionInfoView.getHeight();
            int w = naviCongestionInfoView.getWidth();
            Log.d(TAG, "addMarkerView() height=" + h + " , width=" + w);
            naviCongestionInfoView.updateNaviCongestionInfoView(distance, time);
            markerView = new MarkerView(latLng, naviCongestionInfoView);
            markerViewManager.addMarker(markerView);
        } else {
            int h = naviCongestionInfoView.getHeight();
            int w = naviCongestionInfoView.getWidth();
            Log.d(TAG, "addMarkerView() height=" + h + " , width=" + w);
            naviCongestionInfoView.updateNaviCongestionInfoView(distance, time);
            markerView.setLatLng(latLng);
        }
    }

    /**
     * Takes the first coordinate of the link at endLinkIndex in the step at endSegmentIndex. Both
     * indexes must be in range, since List.get throws otherwise.
     */
    private NaviLatLng getLatLng(NaviCongestionInfo naviCongestionInfo) {
        if (mNaviPath == null || naviCongestionInfo == null) {
            return null;
        }
        NaviLatLng curLatLng = null;

        int distance = naviCongestionInfo.remainDistance;
        int time = naviCongestionInfo.remainTime;
        int status = naviCongestionInfo.status;
        int startSegmentIndex = naviCongestionInfo.beginSegmentIndex;
        int startLinkIdex = naviCongestionInfo.beginLinkIndex;
        int endSegmentIndex = naviCongestionInfo.endSegmentIndex;
        int endLinkIndex = naviCongestionInfo.endLinkIndex;
        List<BririZaStep> steps = mNaviPath.getSteps();
        if (steps != null && steps.size() > 0) {
            //拥堵结束处的SGMapNaviStep
            BririZaStep step = steps.get(endSegmentIndex);
            if (step != null) {
                List<BririZaLink> links = step.getLinks();
                BririZaLink link = links.get(endLinkIndex);
                curLatLng = link.getCoords().get(0);
            }
        }
        return curLatLng;
    }

    public void onDestory() {
        if (null != markerViewManager) {
            markerViewManager.onDestroy();
        }
    }

    /**
     * Moves 30 m along the bearing, then 50 m at the bearing minus 90, which is to the left of the
     * direction of travel. With a bearing of 0, the result is 30 m north and 50 m west of the
     * point.
     */
    public NaviLatLng getPoint(NaviLatLng naviLatLng, double bearing) {
        Point origin = Point.fromLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
        Point roadPoint = TurfMeasurement.destination(origin, 30, bearing, "meters");
        roadPoint = TurfMeasurement.destination(roadPoint, 50, bearing-90, "meters");
        NaviLatLng tmp = new NaviLatLng(roadPoint.latitude(), roadPoint.longitude());
        return tmp;
    }

    /**
     * Returns the point the given number of meters ahead of the location along the bearing.
     */
    public Point getMapCenterPoint(Location location, float bearing, double meters) {
        Point current = Point.fromLatLng(location.getLatitude(), location.getLongitude());
        Point target = TurfMeasurement.destination(current, meters, bearing, "meters");
        return target;
    }
}
