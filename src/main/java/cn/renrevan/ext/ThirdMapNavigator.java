package cn.renrevan.ext;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.renrevan.commons.coordinate.GeoPoint;
import cn.renrevan.commons.geojson.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方地图导航工具类
 */
public class ThirdMapNavigator {

    /**
     * Created lazily by the synchronized getInstance; no per-call state is stored, so one instance
     * serves all callers.
     */
    private static ThirdMapNavigator instance;
    /**
     * setPackage pins each VIEW intent to one of these packages, so startActivity throws
     * ActivityNotFoundException if that app is not installed.
     */
    private final String gaodePackage = "com.autonavi.minimap";
    private final String baiduPackage = "com.baidu.BaiduMap";
    private final String tencentPackage = "com.tencent.map";
    private final String renrevanPackage = "com.obrinor.renrevan";


    private final String tag = ThirdMapNavigator.class.getSimpleName();

    private ThirdMapNavigator() {
    }

    public static synchronized ThirdMapNavigator getInstance() {
        if (instance == null) {
            instance = new ThirdMapNavigator();
        }
        return instance;
    }


    /**
     * 导航到高德
     */
    private void goToGaode(Context context, final RenreVanRouteExtQuery navigator) {
        // Builds [start, destination] in that order because openGaodeNavi reads index 0 as the
        // start and index 1 as the destination. The start is converted even when its latitude is 0
        // and later left out.
        Log.i(tag, "goToGaode");
        final Context context2 = context;
        List<Point> points = new ArrayList<>();
        Point pointS = Point.fromLatLng(navigator.getStartLat(), navigator.getStartLon());
        Point pointD = Point.fromLatLng(navigator.getDestinationLat(), navigator.getDestinationLon());
        points.add(pointS);
        points.add(pointD);

        // The conversion is asynchronous, so this method returns before anything opens. On failure
        // only a log line is written and no app is started.
        GeoconvUtil.convertCoordinates(context, points, "5", "2", new GeoconvUtil.GeoconvCallback() {
            @Override
            public void onSuccess(List<Point> points) {
                Log.i(tag, "onSuccess");
                // These logs need at least two returned points. With fewer, get(1) throws inside
                // GeoconvUtil's try block, and the failure arrives at onFail instead.
                Log.i(tag, "points 0 lat:" + points.get(0).latitude() + " lng:" + points.get(0).longitude());
                Log.i(tag, "points 1 lat:" + points.get(1).latitude() + " lng:" + points.get(1).longitude());
                openGaodeNavi(context2, points, navigator);
            }

            @Override
            public void onFail(String info) {
                Log.i(tag, "onFail:" + info);
            }
        });
    }

    /**
     * Builds the route-plan URI for gaodePackage. The converted start is appended only when the
     * original start latitude is non-zero. For example, a start latitude of 0 leaves only dlat,
     * dlon, dname, dev=0 and t=0 after sourceApplication.
     */
    private void openGaodeNavi(Context context, List<Point> points, RenreVanRouteExtQuery navigator) {
        if (context != null) {
            Log.i(tag, "goToGaodeNavi");
            StringBuffer sb = new StringBuffer("amapuri://route/plan/?sourceApplication=sampleapp");
            Log.i(tag, "goToGaodeNavi 1:" + sb.toString());
            //起点经纬度转换
            if (navigator.getStartLat() != 0) {
                // GeoPoint is given longitude first, then latitude, and the getters below read
                // them back by name.
                GeoPoint geoPointB = new GeoPoint(points.get(0).longitude(), points.get(0).latitude());
                if (geoPointB != null) {
                    sb.append("&slat=");
                    sb.append(geoPointB.getLatitude());
                    sb.append("&slon=");
                    sb.append(geoPointB.getLongitude());
                    sb.append("&sname=");
                    sb.append(navigator.getStartName());
                }
            }

            //终点经纬度转换
            GeoPoint geoPoint = new GeoPoint(points.get(1).longitude(), points.get(1).latitude());
            if (geoPoint != null) {
                sb.append("&dlat=");
                sb.append(geoPoint.getLatitude());
                sb.append("&dlon=");
                sb.append(geoPoint.getLongitude());
                sb.append("&dname=");
                sb.append(navigator.getDestinationName());
                sb.append("&dev=");
                sb.append(0);
                sb.append("&t=");
                sb.append(0);
            }

            Log.i(tag, "goToGaodeNavi 2:" + sb.toString());
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(sb.toString()));
            intent.setPackage(gaodePackage);
            // Runs on GeoconvUtil's worker thread with the Context the caller passed. An exception
            // thrown here is caught by GeoconvUtil and turned into an onFail call.
            context.startActivity(intent);
        }
    }


    /**
     * 导航到百度
     */
    private void goToBaidu2(Context context, final RenreVanRouteExtQuery navigator) {
        // Same flow as goToGaode, but onFail is empty, so a failed conversion opens nothing and
        // logs nothing here.
        final Context context2 = context;
        List<Point> points = new ArrayList<>();
        Point pointS = Point.fromLatLng(navigator.getStartLat(), navigator.getStartLon());
        Point pointD = Point.fromLatLng(navigator.getDestinationLat(), navigator.getDestinationLon());
        points.add(pointS);
        points.add(pointD);

        GeoconvUtil.convertCoordinates(context, points, "5", "2", new GeoconvUtil.GeoconvCallback() {
            @Override
            public void onSuccess(List<Point> points) {
                openBaiduNavi(context2, points, navigator);
            }

            @Override
            public void onFail(String info) {

            }
        });
    }

    /**
     * 打开百度导航
     */
    private void openBaiduNavi(Context context, List<Point> points, RenreVanRouteExtQuery navigator) {
        // Builds a driving direction URI for baiduPackage. Each end uses the form
        // latlng:lat,lng|name:Name, as in &destination=latlng:31.2,121.4|name:X. The origin is
        // left out when the start latitude is 0, and coord_type is appended together with the
        // destination.
        if (context != null) {
            //Baidu Map
            StringBuffer sb = new StringBuffer("baidumap://map/direction?mode=driving");

            if (navigator.getStartLat() != 0) {
                GeoPoint geoPointB = new GeoPoint(points.get(0).longitude(), points.get(0).latitude());
                if (geoPointB != null) {
                    sb.append("&origin=latlng:");
                    sb.append(geoPointB.getLatitude());
                    sb.append(",");
                    sb.append(geoPointB.getLongitude());
                    sb.append("|name:");
                    sb.append(navigator.getStartName());
                }
            }
            GeoPoint geoPoint = new GeoPoint(points.get(1).longitude(), points.get(1).latitude());
            if (geoPoint != null) {
                sb.append("&destination=latlng:");
                sb.append(geoPoint.getLatitude());
                sb.append(",");
                sb.append(geoPoint.getLongitude());
                sb.append("|name:");
                sb.append(navigator.getDestinationName());
                sb.append("&coord_type=gcj02");
            }

            Log.d(tag, "goToBaidu() " + sb.toString());

            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(sb.toString()));
            intent.setPackage(baiduPackage);
            context.startActivity(intent);
        }
    }

    /**
     * 导航到腾讯
     */
    private void goToTencent2(Context context, final RenreVanRouteExtQuery navigator) {
        // Same flow as goToBaidu2, with openTencentNavi as the success handler; a failed
        // conversion is dropped without a log.
        final Context context2 = context;
        List<Point> points = new ArrayList<>();
        Point pointS = Point.fromLatLng(navigator.getStartLat(), navigator.getStartLon());
        Point pointD = Point.fromLatLng(navigator.getDestinationLat(), navigator.getDestinationLon());
        points.add(pointS);
        points.add(pointD);

        GeoconvUtil.convertCoordinates(context, points, "5", "2", new GeoconvUtil.GeoconvCallback() {
            @Override
            public void onSuccess(List<Point> points) {
                openTencentNavi(context2, points, navigator);
            }

            @Override
            public void onFail(String info) {

            }
        });
    }

    private void openTencentNavi(Context context, List<Point> points, RenreVanRouteExtQuery navigator) {
        // Builds a drive route-plan URI for tencentPackage with from/fromcoord and to/tocoord,
        // each coordinate written as lat,lng. The from pair is left out when the start latitude is
        // 0.
        if (context != null) {
            //Tencent Map
            StringBuffer sb = new StringBuffer("qqmap://map/routeplan?type=drive&policy=0&referer=samplecorp");

            if (navigator.getStartLat() != 0) {
                //起点经纬度转换
                GeoPoint geoPointB = new GeoPoint(points.get(0).longitude(), points.get(0).latitude());
                if (geoPointB != null) {
                    sb.append("&from=");
                    sb.append(navigator.getStartName());
                    sb.append("&fromcoord=");
                    sb.append(geoPointB.getLatitude());
                    sb.append(",");
                    sb.append(geoPointB.getLongitude());
                }
            }


            GeoPoint geoPoint = new GeoPoint(points.get(1).longitude(), points.get(1).latitude());
            if (geoPoint != null) {
                sb.append("&to=");
                sb.append(navigator.getDestinationName());
                sb.append("&tocoord=");
                sb.append(geoPoint.getLatitude());
                sb.append(",");
                sb.append(geoPoint.getLongitude());
            }

            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(sb.toString()));
            intent.setPackage(tencentPackage);
            context.startActivity(intent);

            // Logged only after startActivity returns, so it is skipped when starting the activity
            // throws.
            Log.d(tag, "goToTencent() " + sb.toString());
        }
    }

    /**
     * 根据地图类型导航
     */
    public int navigateByMapType(Context context, RenreVanRouteExtQuery extQuery, int mapType) {
        // Returns 0 for every input. A null context or a mapType other than 0, 1 or 2 does
        // nothing, and the later success or failure of the launch is never reported back to the
        // caller.
        int result = 0;
        if (context != null) {
            Log.i(tag, "goToThirdMap mapType:" + mapType);
            if (mapType == 0) {
                //gaode
                goToGaode(context, extQuery);
            } else if (mapType == 1) {
                //baidu
                goToBaidu2(context, extQuery);
            } else if (mapType == 2) {
                //tencent
                goToTencent2(context, extQuery);
            }
        }

        return result;
    }

    /**
     * 通过 renrevan 应用打开路线规划
     */
    public int openRenrevanRoute(RenreVanRouteExtQuery renreVanRouteExtQuery) {
        // Unlike the map-app paths, the coordinates go into the link unconverted. The start block
        // (slat, slon, sid, sname) is written only when the start latitude is non-zero.
        StringBuffer sb = new StringBuffer();
        sb.append("renrevan://route?src=");
        sb.append("sgmapsdk");
        if (renreVanRouteExtQuery.getStartLat() != 0) {
            sb.append("&slat=");
            sb.append(renreVanRouteExtQuery.getStartLat());
            sb.append("&slon=");
            sb.append(renreVanRouteExtQuery.getStartLon());
            sb.append("&sid=");
            sb.append(renreVanRouteExtQuery.getStartId());
            sb.append("&sname=");
            sb.append(renreVanRouteExtQuery.getStartName());
        }
        sb.append("&dlat=");
        sb.append(renreVanRouteExtQuery.getDestinationLat());
        sb.append("&dlon=");
        sb.append(renreVanRouteExtQuery.getDestinationLon());
        sb.append("&dname=");
        sb.append(renreVanRouteExtQuery.getDestinationName());
        sb.append("&did=");
        sb.append(renreVanRouteExtQuery.getDestinationId());
        sb.append("&dev=");
        sb.append(0);
        sb.append("&t=");
        sb.append(renreVanRouteExtQuery.getRouteType());

        // Vehicle fields are added only for route type 4 with car info present; any other type, or
        // missing car info, sends just t.
        if (renreVanRouteExtQuery.getRouteType() == 4 && renreVanRouteExtQuery.getRenreVanCarExtInfo() != null) {
            sb.append("&vnum=");
            sb.append(renreVanRouteExtQuery.getRenreVanCarExtInfo().getCarNumber());
            sb.append("&vtype=");
            sb.append(renreVanRouteExtQuery.getRenreVanCarExtInfo().getCarType());
            sb.append("&vload=");
            sb.append(renreVanRouteExtQuery.getRenreVanCarExtInfo().getVehicleLoad());
            sb.append("&vweight=");
            sb.append(renreVanRouteExtQuery.getRenreVanCarExtInfo().getVehicleWeight());
            sb.append("&vlength=");
            sb.append(renreVanRouteExtQuery.getRenreVanCarExtInfo().getVehicleLength());
            sb.append("&vwidth=");
            sb.append(renreVanRouteExtQuery.getRenreVanCarExtInfo().getVehicleWidth());
            sb.append("&vheight=");
            sb.append(renreVanRouteExtQuery.getRenreVanCarExtInfo().getVehicleHeight());
            sb.append("&vsize=");
            sb.append(renreVanRouteExtQuery.getRenreVanCarExtInfo().getVehicleSize());
            sb.append("&vaxis=");
            sb.append(renreVanRouteExtQuery.getRenreVanCarExtInfo().getVehicleAxis());
        }

        Log.i("route_schame", sb.toString());

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
        intent.setPackage(renrevanPackage);
        // Needed because startActivity is called on the Application rather than on an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Gets the running Application from ActivityThread.currentApplication by reflection,
            // so the caller does not need to supply a Context.
            Application usingApplication = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, (Object[]) null);
            if (usingApplication != null) {
                usingApplication.startActivity(intent);
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 0 above means startActivity returned. 5 means the Application was null or any exception
        // occurred, including ActivityNotFoundException when renrevanPackage is not installed.
        return 5;
    }
}
