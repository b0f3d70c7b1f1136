/*
 * Stand-in for the native offline navigation engine behind SGGISNaviOfflineManager (library SGGISSDK_NAVI),
 * which is not available here. A Robolectric shadow, listed in src/test/resources/robolectric.properties.
 * Its cities are the app's city data (assets/city.json as CityRadarHelper reads it): a point lies in the city
 * whose centre is nearest among those in CityRadarHelper's range (2 degrees each way), a route in the cities
 * of its points and of points along its legs. A merge takes a city's route package as the offline data
 * server gives it (a zip whose first entry starts with "#<TAB>version") and records the city with the
 * package's path and version; the global version is the newest merged. Routes are planned as the
 * navigation engine stand-in (ShadowSGGISNaviCoreManager) plans drive routes, only when every city they lie
 * in has been merged; else the route observer gets the error of the first city without data. A data update
 * runs the caller's file operation and reports it done.
 */
package com.renrevan.api.navi.offline;

import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;

import com.bririza.ae.guide.CalcRouteInfo;
import com.bririza.ae.guide.ServerErrorInfo;
import com.bririza.ae.route.CorePoiInfo;
import com.bririza.ae.route.Route;
import com.bririza.renrevan.navicore.ShadowSGGISNaviCoreManager;
import com.obrinor.expandation.gpsinfo.CityBean;
import com.obrinor.expandation.gpsinfo.CityRadarHelper;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.offline.enums.OfflineCountryRegionCode;
import com.renrevan.api.navi.offline.enums.OfflineDataFileStatus;
import com.renrevan.api.navi.offline.enums.OfflineDataMergeStatus;
import com.renrevan.api.navi.offline.enums.OfflinePathPlanningErrCode;
import com.renrevan.api.navi.offline.model.OfflineCityCodeInfo;
import com.renrevan.api.navi.offline.model.OfflineDataMergeResult;
import com.renrevan.api.navi.offline.model.OfflineDataVersionInfo;
import com.renrevan.api.navi.offline.model.OfflinePOIInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipInputStream;

@Implements(value = SGGISNaviOfflineManager.class, isInAndroidSdk = false)
public class ShadowSGGISNaviOfflineManager {

    /** Points taken on each leg of a route to find the cities it crosses. */
    private static final int LEG_STEPS = 50;

    private final ShadowSGGISNaviCoreManager engine = new ShadowSGGISNaviCoreManager();
    /** The merged cities by adcode: the path and version of their data. */
    private final Map<Integer, String[]> merged = new HashMap<>();
    private List<CityBean> cities = new ArrayList<>();
    private SGGISOfflineDataObserver dataObserver;

    @Implementation
    protected void nativeInit(SGGISOfflineDataObserver obs, String dataPath) {
        dataObserver = obs;
        List<CityBean> beans = new CityRadarHelper(RuntimeEnvironment.getApplication()).getCityBeans();
        cities = beans == null ? new ArrayList<>() : beans;
    }

    @Implementation
    protected void nativeDestroy() {
        dataObserver = null;
    }

    @Implementation
    protected OfflineDataMergeResult nativeOfflineDataMerge(int cityCode, String dataPath) {
        OfflineDataMergeResult result = new OfflineDataMergeResult();
        if (cities.stream().noneMatch(c -> c.adcode.equals(String.valueOf(cityCode)))) {
            return fail(result, OfflineDataMergeStatus.CityInfoError, "no city " + cityCode);
        }
        File patch = new File(dataPath == null ? "" : dataPath);
        if (!patch.isFile()) {
            return fail(result, OfflineDataMergeStatus.PatchSourceError, "no patch " + dataPath);
        }
        String[] head = {};
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(patch))) {
            String line = in.getNextEntry() == null ? null : new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine();
            head = line == null ? head : line.split("\t");
        } catch (IOException e) {
            return fail(result, OfflineDataMergeStatus.DataError, dataPath + ": " + e);
        }
        if (head.length < 2 || !head[0].equals("#") || !head[1].matches("\\d+")) {
            return fail(result, OfflineDataMergeStatus.DataError, "no data version in " + dataPath);
        }
        merged.put(cityCode, new String[]{patch.getPath(), head[1]});
        result.setMergeStatus(OfflineDataMergeStatus.Success);
        return result;
    }

    @Implementation
    protected String nativeGetCitySourcePath(int cityCode) {
        String[] data = merged.get(cityCode);
        return data == null ? null : data[0];
    }

    @Implementation
    protected int nativeGetGlobalDBVersion() {
        return merged.values().stream().mapToInt(data -> Integer.parseInt(data[1])).max().orElse(0);
    }

    /** Status Exist with the merged version, or Unknown (0, no such data) for a city not merged. */
    @Implementation
    protected OfflineDataVersionInfo nativeGetDataVersionInfo(OfflineCityCodeInfo cityInfo, int dataType) {
        String[] data = merged.getOrDefault(cityInfo.getCityAdCode(), merged.get(cityInfo.getAdCode()));
        OfflineDataVersionInfo out = new OfflineDataVersionInfo();
        set(out, "cityCodeInfo", cityInfo);
        set(out, "fileType", dataType);
        set(out, "status", data == null ? OfflineDataFileStatus.Unknown : OfflineDataFileStatus.Exist);
        set(out, "dataVersion", data == null ? "" : data[1]);
        return out;
    }

    @Implementation
    protected OfflineCityCodeInfo[] nativeGetPointCityCodeInfo(NaviLatLng point) {
        return infos(cities(List.of(point)));
    }

    @Implementation
    protected OfflineCityCodeInfo[] nativeGetRouteCityCodeInfo(NaviLatLng start, NaviLatLng end, List<NaviLatLng> wayPoints) {
        List<NaviLatLng> points = new ArrayList<>(List.of(start));
        points.addAll(wayPoints == null ? List.of() : wayPoints);
        points.add(end);
        return infos(cities(points));
    }

    @Implementation
    protected boolean nativeCalculateRoute(OfflinePOIInfo start, OfflinePOIInfo end, List<OfflinePOIInfo> wayPoints,
                                           int strategy, OfflineRouteObserver observer) {
        List<OfflinePOIInfo> pois = new ArrayList<>();
        pois.add(start);
        pois.addAll(wayPoints == null ? List.of() : wayPoints);
        pois.add(end);
        List<NaviLatLng> points = new ArrayList<>();
        for (int i = 0; i < pois.size(); i++) {
            NaviLatLng point = pois.get(i) == null ? null : pois.get(i).getLocPoint();
            if (point == null) {
                continue; // the planner reports a missing start or end
            }
            points.add(point);
            Set<Integer> at = cities(List.of(point));
            if (at.isEmpty() || !merged.keySet().containsAll(at)) {
                return lack(observer, i == 0 ? OfflinePathPlanningErrCode.LackStartCityData : i == pois.size() - 1
                        ? OfflinePathPlanningErrCode.LackEndCityData : OfflinePathPlanningErrCode.LackViaCityData, at);
            }
        }
        Set<Integer> way = cities(points);
        if (!merged.keySet().containsAll(way)) {
            way.removeAll(merged.keySet());
            return lack(observer, OfflinePathPlanningErrCode.LackWayCityData, way);
        }
        List<CorePoiInfo> vias = new ArrayList<>();
        for (int i = 0; wayPoints != null && i < wayPoints.size(); i++) {
            vias.add(poi(wayPoints.get(i)));
        }
        Object result = engine.planDrive(poi(start), poi(end), vias, strategy);
        if (result instanceof CalcRouteInfo) {
            observer.onNewRouteError((CalcRouteInfo) result);
        } else {
            Route[] routes = (Route[]) result;
            observer.onNewDriveRouteSuccess(routes, routes[0].getPathId());
        }
        return true;
    }

    @Implementation
    protected boolean nativeOfflineDataUpdate(int cityCode, int dataType, SGGISOfflineDataOperation operation) {
        if (operation != null) {
            operation.operate();
        }
        return true;
    }

    private OfflineDataMergeResult fail(OfflineDataMergeResult result, int status, String msg) {
        result.setMergeStatus(status);
        result.setErrorMsg(msg);
        if (dataObserver != null) {
            dataObserver.onDataMergeErrorDebugMsg(msg);
        }
        return result;
    }

    private static boolean lack(OfflineRouteObserver observer, int state, Set<Integer> cities) {
        CalcRouteInfo info = new CalcRouteInfo();
        info.type = 1;
        info.state = state;
        info.errorCode = state;
        info.stateText = "缺少城市离线数据 " + cities;
        info.errorInfo = new ServerErrorInfo();
        observer.onNewRouteError(info);
        return true;
    }

    /** The adcodes of the cities the points and the legs between them lie in, in route order. */
    private Set<Integer> cities(List<NaviLatLng> points) {
        Set<Integer> out = new LinkedHashSet<>();
        for (int i = 0; i < points.size(); i++) {
            NaviLatLng a = points.get(i);
            NaviLatLng b = i + 1 < points.size() ? points.get(i + 1) : a;
            for (int s = 0; s < (b == a ? 1 : LEG_STEPS); s++) {
                CityBean city = city(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * s / LEG_STEPS,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * s / LEG_STEPS);
                if (city != null) {
                    out.add(Integer.parseInt(city.adcode));
                }
            }
        }
        return out;
    }

    private CityBean city(double lat, double lon) {
        CityBean best = null;
        double nearest = Double.MAX_VALUE;
        for (CityBean city : cities) {
            double d = TurfMeasurement.distance(Point.fromLngLat(lon, lat), Point.fromLngLat(city.lon, city.lat));
            if (Math.abs(city.lat - lat) < 2 && Math.abs(city.lon - lon) < 2 && d < nearest) {
                best = city;
                nearest = d;
            }
        }
        return best;
    }

    private static OfflineCityCodeInfo[] infos(Set<Integer> adcodes) {
        List<OfflineCityCodeInfo> out = new ArrayList<>();
        for (int adcode : adcodes) {
            OfflineCityCodeInfo info = new OfflineCityCodeInfo();
            info.setAdCode(adcode);
            info.setCityAdCode(adcode);
            info.setCountryRegionCode(OfflineCountryRegionCode.CHN);
            out.add(info);
        }
        return out.toArray(new OfflineCityCodeInfo[0]);
    }

    private static CorePoiInfo poi(OfflinePOIInfo info) {
        if (info == null) {
            return null;
        }
        CorePoiInfo poi = new CorePoiInfo();
        poi.name = info.getName();
        poi.locPoint = info.getLocPoint();
        poi.enterLocPoint = info.getEnterLocPoint();
        poi.startAngle = info.getStartAngle();
        return poi;
    }

    /** Fills a field as the native binding does. */
    private static void set(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
