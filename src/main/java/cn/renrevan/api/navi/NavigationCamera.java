/*
 * Drives the map camera during navigation: each location update becomes a CameraPosition at that
 * location, with bearing, tilt and zoom taken from shared mode flags, and is eased onto the map.
 * Car-up versus north-up, 3D tilt, walk modes and compass heading each change those flags and then
 * re-animate from the last stored location and zoom. While tracking is off or route preview is on,
 * ordinary animations are skipped. In preview the camera is instead fitted to the route bounds,
 * until exitNaviPreview sets the position directly.
 */
package cn.renrevan.api.navi;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngBounds;
import cn.renrevan.api.log.Timber;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.utils.DriveSpUtil;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;
import cn.renrevan.commons.utils.DensityUtils;

public class NavigationCamera {
    public static final long DEFAULT_DURATION_MS = 1000;

    int curCameraType;
    private String TAG = NavigationCamera.class.getSimpleName();
    private Location curLoc;
    /**
     * Turned off through setCameraTrackingLocation(false); resetCameraPosition with a non-null
     * location, setNaviMapMode, setNavi3DMode and walk modes 1 to 3 turn it on again.
     */
    private boolean trackingEnabled = true;//跟随定位
    /**
     * updateLocation stores its angle here, but getCameraPostion overwrites it with 35 or 0 on
     * every camera build.
     */
    private int tilt;

    private boolean isNaviCarUp = true;//是否车向上
    private double curZoom = 15;
    /**
     * Any value other than 1 takes the walk branch in getCameraPostion, where the compass heading
     * can set the bearing.
     */
    private int routeType = 1;//1为驾车

    private RenreVan renreVan;

    private boolean isNaviPreview = false;
    private boolean is3DMode = true;

    /********************* 步行 ***********************/
    private boolean isCompass = false;
    private Context mContext;
    private float userHeading;

    /**
     * initialize reads the car-up and 3D preferences from DriveSpUtil, so saved settings apply
     * before the first camera move.
     */
    public NavigationCamera(RenreVan mapboxMap, Context context) {
        this.renreVan = mapboxMap;
        this.mContext = context;
        initialize();

    }

    /**
     * getLastLocation returns null, so the animation returns at its null check and the camera does
     * not move; curLoc stays null until updateLocation or start(Location) sets it.
     */
    public void start() {
        curLoc = getLastLocation();
        tilt = 0;
        animateCameraFromLocation(curLoc, 0, curZoom, 500);
    }

    /**
     * Stores the location without moving the camera.
     */
    public void start(Location loc) {
        curLoc = loc;
        tilt = 0;
    }


    public Location getCurLoc() {
        return curLoc;
    }

    /**
     * Keeps loc and zoom for later mode changes, then eases the camera over 1000 ms; nothing moves
     * while tracking is off or preview is on.
     */
    public void updateLocation(Location loc, float angle, double zoom) {
        curLoc = loc;
        curZoom = zoom;
        tilt = (int) angle;
        animateCameraFromLocation(loc, angle, zoom, 1000);
    }

    public void setCameraTrackingLocation(boolean isTracking) {
        Log.d(TAG, "setCameraTrackingLocation() trackingEnabled=" + isTracking);
        trackingEnabled = isTracking;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    //回到当前位置
    public void resetCameraPosition(Location lastLocation) {
        resetCameraPosition(lastLocation, curZoom);
    }

    /**
     * A null location returns without touching tracking; otherwise tracking is turned on first so
     * the tracking check cannot drop this move, though preview still can.
     */
    public void resetCameraPosition(Location lastLocation, double zoom) {

        if (lastLocation == null) return;
        trackingEnabled = true;
        Log.d(TAG, "resetCameraPosition()  curloc =" + lastLocation.getLatitude() + " ," + lastLocation.getLongitude());

        animateCameraFromLocation(lastLocation, 0, zoom, 500);
    }

    private void initialize() {
        isNaviCarUp = DriveSpUtil.getCarDirection();
        is3DMode = DriveSpUtil.getNavi3DMode();
    }

    //导航 还是 步行
    public void setCameraType(int cameraType) {
        this.curCameraType = cameraType;
    }

    /**
     * Move the map camera to the position of
     * the location provided and set zoom level.
     */
    private void easeMapCameraPosition(CameraPosition position, int animationTime) {
        renreVan.easeCamera(CameraUpdateFactory.newCameraPosition(position), animationTime,
                false, null);
    }


    private void animateCameraFromLocation(Location location, float angle, double zoom, int animateTime) {
        // Skips the move when the location is null, tracking is off or the route preview is shown,
        // so a panned map or the preview is not overridden.
        if (location == null || !trackingEnabled || isNaviPreview) {
            Log.d(TAG, "animateCameraFromLocation()  return  trackingEnabled=" + trackingEnabled
                    + " ,isNaviPreview=" + isNaviPreview + " , (location == null)" + (location == null));
            return;
        }
        int animationTime;
        if (isNaviPreview) {
            animationTime = 100;
        } else {
            animationTime = animateTime;
        }
        easeMapCameraPosition(getCameraPostion(location, zoom), animationTime);
    }

    private CameraPosition getCameraPostion(Location loc, double zoom) {
        final LatLng curLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        // Bearing choice: driving (routeType 1) keeps the location's bearing when car-up, else 0;
        // other types use userHeading in compass mode, else the location bearing when car-up, else
        // 0.
        double bear = loc.getBearing();
        if (routeType == 1) {
            if (!isNaviCarUp) {
                bear = 0;
            }
        } else {
            if (isCompass) {
                bear = userHeading;
            } else if (!isNaviCarUp) {
                bear = 0;
            }
        }

        // For example, is3DMode true with no preview gives tilt 35, while 2D or preview gives 0;
        // the result is also stored in the tilt field.
        tilt = (is3DMode && !isNaviPreview ? 35 : 0);
        return new CameraPosition.Builder()
                .target(curLatLng)
                .bearing(bear)
                .tilt(tilt)
                .zoom(zoom)
                .build();
    }

    //设置地图上北还是地图车头向上
    public void setNaviMapMode(boolean isCarUp) {
        Timber.d("setNaviMapMode() isNaviCarUp=" + isCarUp);
        // Tracking is turned on again so the new orientation is applied at once from the last
        // stored location and zoom.
        trackingEnabled = true;
        isNaviCarUp = isCarUp;
        animateCameraFromLocation(curLoc, tilt, curZoom, 500);
    }

    //指南针模式下方向变化时更新视角
    public void onCompassChanged(float bearing) {
        // userHeading is stored from bearing so the compass-mode camera follows the device heading.
        userHeading = bearing;
        // userHeading is always stored, but the camera only moves in compass mode, and only the
        // walk branch of getCameraPostion reads it.
        if (isCompass) {
            Log.d(TAG, "onCompassChanged() userHeading= " + bearing);
            animateCameraFromLocation(curLoc, tilt, curZoom, 500);
        }
    }

    public void setRouteType(int type) {
        routeType = type;
    }

    //1: 正北 2: 3D 3: 指南针
    public void updateWalkMode(int walkMode) {
        Log.d(TAG, "updateWalkMode() mode = " + walkMode);

        // Mode 3 leaves isNaviCarUp as it was, because compass heading takes priority for
        // non-driving routes; any other mode value changes no flags but still re-animates.
        if (walkMode == 1) {
            trackingEnabled = true;
            isNaviCarUp = false;
            is3DMode = false;
            isCompass = false;
        } else if (walkMode == 2) {
            trackingEnabled = true;
            isNaviCarUp = true;
            is3DMode = true;
            isCompass = false;
        } else if (walkMode == 3) {
            trackingEnabled = true;
            is3DMode = true;
            isCompass = true;
        }

        animateCameraFromLocation(curLoc, tilt, curZoom, 500);
    }

    public void setNavi3DMode(boolean mode) {
        is3DMode = mode;
        trackingEnabled = true;
        Timber.d("setNavi3DMode() mode= " + mode);
        animateCameraFromLocation(curLoc, tilt, curZoom, 500);
    }

    public boolean isNaviPreview() {
        return isNaviPreview;
    }

    public void exitNaviPreview(Location loc, double zoom) {
        Log.d(TAG, "exitNaviPreview()");
        // The preview flag is cleared first so getCameraPostion restores the 3D tilt; the position
        // is then set at once, without animation or a tracking check.
        isNaviPreview = false;
        CameraPosition cameraPositionBuilder = getCameraPostion(loc, zoom);
        renreVan.setCameraPosition(cameraPositionBuilder);

    }

    public void autoNaviPreview(LatLngBounds latLngBounds) {
        Log.d(TAG, "autoNaviPreview()");
        isNaviPreview = true;
        // Bearing and tilt are flattened to 0 before the bounds are fitted, so the route is shown
        // north-up and viewed from straight above.
        CameraPosition cameraPositionBuilder = new CameraPosition.Builder()
                .bearing(0)
                .tilt(0)  //倾斜度
                .build();
        if (renreVan != null && cameraPositionBuilder != null) {
            renreVan.setCameraPosition(cameraPositionBuilder);
        }
        boundCameraToRoute(latLngBounds);
    }

    /**
     * Does nothing when the bounds or the map is null.
     */
    private void boundCameraToRoute(LatLngBounds bound) {
        Log.d(TAG, "boundCameraToRoute()");
        if (bound != null && renreVan != null) {
            renreVan.animateCamera(CameraUpdateFactory.newLatLngBounds(bound, 50, 500, 50, 335), 600);
        }
    }


    public Point getMapCenterPoint(Location loc, float bearing) {
        // The 60 dp are converted to pixels and that number is used as a distance in meters along
        // bearing; for example, if dp2px gives 180, the point lies 180 m from loc.
        float step = DensityUtils.dp2px(mContext, 60);
        Point point = Point.fromLatLng(loc.getLatitude(), loc.getLongitude());


        return TurfMeasurement.destination(point, step, bearing, "meters");
    }

    private Location getLastLocation() {

        return null;

    }

}
