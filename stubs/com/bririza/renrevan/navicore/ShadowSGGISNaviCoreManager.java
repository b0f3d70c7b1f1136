/*
 * Stand-in for the native navigation engine behind SGGISNaviCoreManager (library SGGISSDK_NAVI), which is
 * not available here. A Robolectric shadow, listed in src/test/resources/robolectric.properties.
 * Routes run along the given start, via and end points with great-circle lengths and times from a speed
 * per mode (drive by strategy, truck, ride, walk); guidance advances along the route on emulation ticks
 * or on the GPS fixes handed in (raw WGS-84 fixes offset to GCJ-02 first), replans from the current
 * position on request or from a fix off the drive route, and reports through the registered
 * SGGISNaviCoreObserver on the main looper.
 * No road network: one segment per leg, one link per segment.
 */
package com.bririza.renrevan.navicore;

import android.os.Handler;
import android.os.Looper;

import cn.renrevan.commons.coordinate.CoordinateConverter;
import cn.renrevan.commons.coordinate.GeoPoint;

import com.bririza.ae.guide.CalcRouteInfo;
import com.bririza.ae.guide.EngineNaviInfo;
import com.bririza.ae.guide.RouteNotifyData;
import com.bririza.ae.guide.ServerErrorInfo;
import com.bririza.ae.guide.SoundInfo;
import com.bririza.ae.pos.LocInfo;
import com.bririza.ae.pos.LocMapPoint;
import com.bririza.ae.pos.LocMatchInfo;
import com.bririza.ae.pos.LocationInfo;
import com.bririza.ae.route.CorePoiInfo;
import com.bririza.ae.route.InitConfig;
import com.bririza.ae.route.POIInfo;
import com.bririza.ae.route.Route;
import com.bririza.ae.route.RouteGuideGroup;
import com.bririza.ae.route.RouteLink;
import com.bririza.ae.route.RouteSegment;
import com.bririza.ae.route.TravelRoute;
import com.bririza.ae.route.TravelRouteLink;
import com.bririza.ae.route.TravelRouteSegment;
import com.renrevan.api.col.navi.NaviStrategyUtil;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.SGGISCarInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Implements(value = SGGISNaviCoreManager.class, isInAndroidSdk = false)
public class ShadowSGGISNaviCoreManager {

    /** Error states reported through CalcRouteInfo.state. */
    static final int ERR_START = 3;
    static final int ERR_END = 6;
    static final int ERR_TOO_CLOSE = 10;
    static final int ERR_TOO_FAR = 11;
    /** Metres from the route beyond which a fix is off the route. */
    static final double DEVIATION_DISTANCE = 50;
    /** The onReroute reason of leaving the route. */
    static final int REROUTE_OFF_ROUTE = 2;

    private static final String ROAD = "无名道路";
    private static final int ICON_WAYPOINT = 10;
    private static final int ICON_DESTINATION = 15;
    private static final int ASSIST_WAYPOINT = 35;
    private static final double EARTH_RADIUS = 6378137.0;

    private static boolean gpsReceived;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SGGISNaviCoreObserver observer;
    private SGGISCarInfo car;
    private int emulatorSpeed = 60;
    private LocationInfo lastGps;
    private Route[] routes = new Route[0];
    /** The drive route chosen before navigation starts. */
    private int selected;
    /** The strategy of the last drive plan, for replanning off the route. */
    private int strategy;
    private TravelRoute[] travelRoutes = new TravelRoute[0];
    private long nextPathId = 1;
    /** Route groups of independent calculations, by the handle handed back with them. */
    private final java.util.Map<Long, Route[]> groups = new java.util.HashMap<>();

    /** The guided polyline: points, cumulative metres, segment of each point, segment ends. */
    private List<double[]> guidePoints;
    private double[] guideDist;
    private int[] guideSeg;
    private double[] segEnd;
    private long guidePathId;
    private double speedMps;
    private int naviMode = -1;
    private boolean paused;
    private double travelled;
    /** Where the drive is on the route, as last reported. */
    private NaviLatLng here;
    private int viasPassed;
    private final Runnable tick = this::emulationTick;

    @Resetter
    public static void reset() {
        gpsReceived = false;
    }

    @Implementation
    protected boolean nativeInit(InitConfig cfg, SGGISNaviCoreObserver obs) {
        observer = obs;
        return obs != null;
    }

    @Implementation
    protected void nativeDestroy() {
        nativeStopNavi();
        observer = null;
    }

    @Implementation
    protected String nativeGetRouteVersion() {
        return "stand-in";
    }

    @Implementation
    protected void nativeSetVehicleInfo(SGGISCarInfo carInfo) {
        car = carInfo;
    }

    @Implementation
    protected boolean nativeIsTruckType() {
        return car != null && ("1".equals(car.getCarType()) || "3".equals(car.getCarType()));
    }

    @Implementation
    protected void nativeSetEmulatorNaviSpeed(int speed) {
        if (speed > 0) {
            emulatorSpeed = speed;
        }
    }

    @Implementation
    protected static int nativeGetCurrentGpsStrength() {
        return gpsReceived ? 4 : 0;
    }

    @Implementation
    protected boolean nativeCalculateDriveRoute(CorePoiInfo start, CorePoiInfo end, List<CorePoiInfo> vias, int strategy) {
        Object result = planDrive(start, end, vias, strategy);
        if (result instanceof CalcRouteInfo) {
            CalcRouteInfo info = (CalcRouteInfo) result;
            post(() -> observer.onNewRouteError(info));
            return true;
        }
        routes = (Route[]) result;
        selected = 0;
        return notifyRoute(routes[0].getRouteLength());
    }

    /** A drive route kept apart from the current one; the observer gets it with a handle for startNaviWithPath. */
    @Implementation
    protected boolean nativeIndependentCalculateRoute(CorePoiInfo start, CorePoiInfo end, List<CorePoiInfo> vias,
                                                      int strategy, int preference, IndependentRouteObserver independent) {
        Object result = planDrive(start, end, vias, strategy);
        if (result instanceof CalcRouteInfo) {
            handler.post(() -> independent.onNewRouteError((CalcRouteInfo) result));
        } else {
            Route[] group = (Route[]) result;
            long handle = group[0].getPathId();
            groups.put(handle, group);
            handler.post(() -> independent.onNewDriveRouteSuccess(group, handle));
        }
        return true;
    }

    @Implementation
    protected boolean nativeStartNaviWithPath(int idx, long handle) {
        Route[] group = groups.get(handle);
        if (group == null) {
            return false;
        }
        routes = group;
        selected = 0;
        travelRoutes = new TravelRoute[0];
        return nativeStartNavi(idx);
    }

    /**
     * The routes along start, vias and end, or the CalcRouteInfo of why there is none. The multi-route
     * strategies (10 and up) add two alternatives whose first leg bends through a point beside its middle,
     * one on each side, so they are longer than the first.
     */
    public Object planDrive(CorePoiInfo start, CorePoiInfo end, List<CorePoiInfo> vias, int strategy) {
        List<NaviLatLng> points = new ArrayList<>();
        NaviLatLng from = start != null ? start.locPoint : lastGpsPoint();
        if (!valid(from)) {
            return error(1, ERR_START, "起点无效");
        }
        points.add(from);
        if (vias != null) {
            for (CorePoiInfo via : vias) {
                if (via != null && valid(via.locPoint)) {
                    points.add(via.locPoint);
                }
            }
        }
        if (end == null || !valid(end.locPoint)) {
            return error(1, ERR_END, "终点无效");
        }
        points.add(end.locPoint);
        if (distance(from, end.locPoint) < 10 && points.size() == 2) {
            return error(1, ERR_TOO_CLOSE, "起终点距离过近");
        }
        this.strategy = strategy;
        // Strategy flags: avoid congestion, avoid highway, avoid toll, prefer highway (decodePriorityFlags
        // undoes NaviStrategyUtil.resolvePriority).
        boolean[] flags = NaviStrategyUtil.decodePriorityFlags(strategy);
        int kmh = flags[1] ? 40 : flags[3] ? 80 : 60;
        if (nativeIsTruckType()) {
            kmh = Math.min(kmh, 50);
        }
        if (strategy < 10) {
            return new Route[]{buildRoute(points, kmh / 3.6, null)};
        }
        NaviLatLng a = points.get(0), b = points.get(1);
        double dLat = (b.getLatitude() - a.getLatitude()) / 5, dLon = (b.getLongitude() - a.getLongitude()) / 5;
        double midLat = (a.getLatitude() + b.getLatitude()) / 2, midLon = (a.getLongitude() + b.getLongitude()) / 2;
        return new Route[]{buildRoute(points, kmh / 3.6, null),
                buildRoute(points, kmh / 3.6, new NaviLatLng(midLat - dLon, midLon + dLat)),
                buildRoute(points, kmh / 3.6, new NaviLatLng(midLat + 2 * dLon, midLon - 2 * dLat))};
    }

    @Implementation
    protected boolean nativeCalculateTravelRoute(int owner, CorePoiInfo start, CorePoiInfo end, int strategy) {
        // owner: 2 ride, 3 walk (SGRouteType).
        boolean walk = owner == 3;
        NaviLatLng from = start != null ? start.locPoint : lastGpsPoint();
        if (!valid(from)) {
            return fail(owner, ERR_START, "起点无效");
        }
        if (end == null || !valid(end.locPoint)) {
            return fail(owner, ERR_END, "终点无效");
        }
        double d = distance(from, end.locPoint);
        if (d < 10) {
            return fail(owner, ERR_TOO_CLOSE, "起终点距离过近");
        }
        if (d > (walk ? 100000 : 500000)) {
            return fail(owner, ERR_TOO_FAR, walk ? "步行距离过长" : "骑行距离过长");
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from);
        points.add(end.locPoint);
        travelRoutes = new TravelRoute[]{buildTravelRoute(points, (walk ? 5 : 15) / 3.6, owner)};
        routes = new Route[0];
        return notifyRoute(travelRoutes[0].getLength());
    }

    /**
     * Plans again from where the drive is (the emulated position, else the last fix) through the vias not yet
     * passed to the current route's end, with the strategy given; a running navigation goes on along the new route.
     */
    @Implementation
    protected boolean nativeReCalculateDriveRoute(int strategy, int type) {
        if (routes.length == 0) {
            return false;
        }
        Route current = routes[Math.min(selected, routes.length - 1)];
        List<CorePoiInfo> vias = new ArrayList<>();
        for (NaviLatLng via : current.getWayPoi()) {
            vias.add(poiAt(via));
        }
        int mode = naviMode;
        Object result = planDrive(mode == 1 ? poiAt(here) : null, poiAt(current.getEndPoi()),
                vias.subList(Math.min(viasPassed, vias.size()), vias.size()), strategy);
        if (result instanceof CalcRouteInfo) {
            post(() -> observer.onNewRouteError((CalcRouteInfo) result));
            return true;
        }
        routes = (Route[]) result;
        selected = 0;
        notifyRoute(routes[0].getRouteLength());
        if (mode >= 0) {
            nativeStopNavi();
            nativeStartNavi(mode);
        }
        return true;
    }

    private static CorePoiInfo poiAt(NaviLatLng point) {
        CorePoiInfo poi = new CorePoiInfo();
        poi.locPoint = point;
        return poi;
    }

    @Implementation
    protected int nativeGetPathCount() {
        return routes.length > 0 ? routes.length : travelRoutes.length;
    }

    @Implementation
    protected Route nativeGetRoute(int idx) {
        return idx >= 0 && idx < routes.length ? routes[idx] : null;
    }

    @Implementation
    protected TravelRoute nativeGetTravelRoute(int idx) {
        return idx >= 0 && idx < travelRoutes.length ? travelRoutes[idx] : null;
    }

    @Implementation
    protected boolean nativeSelectedRouteBeforeNavi(int idx) {
        if (idx >= 0 && idx < routes.length) {
            selected = idx;
        }
        return idx >= 0 && idx < nativeGetPathCount();
    }

    /** idx 0 follows the GPS fixes, 1 emulates a drive along the route at the emulator speed. */
    @Implementation
    protected boolean nativeStartNavi(int idx) {
        if (observer == null || nativeGetPathCount() == 0 || (idx != 0 && idx != 1)) {
            return false;
        }
        if (routes.length > 0) {
            Route r = routes[Math.min(selected, routes.length - 1)];
            guidePathId = r.getPathId();
            prepareGuide(r.getRouteSegment().length, i -> r.getRouteSegment()[i].getSegCoor());
            speedMps = (double) r.getRouteLength() / Math.max(1, r.getRouteTime());
        } else {
            TravelRoute r = travelRoutes[0];
            guidePathId = r.getPathID();
            prepareGuide(r.getSegmentCount(), i -> r.getSegment(i).getPoints());
            speedMps = (double) r.getLength() / Math.max(1, r.getTravelTime());
        }
        naviMode = idx;
        paused = false;
        travelled = 0;
        viasPassed = 0;
        post(() -> {
            SoundInfo sound = new SoundInfo();
            sound.text = "开始导航，全程" + Math.round(guideDist[guideDist.length - 1]) + "米";
            observer.onPlayTTS(sound);
        });
        report();
        if (idx == 1) {
            handler.postDelayed(tick, 1000);
        }
        return true;
    }

    @Implementation
    protected boolean nativePauseNavi() {
        paused = naviMode >= 0;
        return paused;
    }

    @Implementation
    protected boolean nativeResumeNavi() {
        paused = false;
        return naviMode >= 0;
    }

    @Implementation
    protected boolean nativeStopNavi() {
        handler.removeCallbacks(tick);
        boolean was = naviMode >= 0;
        naviMode = -1;
        return was;
    }

    @Implementation
    protected void nativeSetGpsInfo(LocationInfo gps) {
        if (gps == null) {
            return;
        }
        if (!gps.isEncrypted) {
            // A raw WGS-84 fix; the routes are in GCJ-02 (the coordinate stand-in's offset).
            GeoPoint offset = CoordinateConverter.getInstance().getPoint(new GeoPoint(gps.lon, gps.lat));
            gps.lon = offset.getLongitude();
            gps.lat = offset.getLatitude();
        }
        lastGps = gps;
        gpsReceived = true;
        if (naviMode != 0 || paused) {
            return;
        }
        // Project the fix onto the route and take the nearest point's running distance.
        double best = Double.MAX_VALUE;
        double along = travelled;
        for (int i = 0; i + 1 < guidePoints.size(); i++) {
            double[] a = guidePoints.get(i);
            double[] b = guidePoints.get(i + 1);
            double t = project(a, b, gps.lat, gps.lon);
            double lat = a[0] + (b[0] - a[0]) * t;
            double lon = a[1] + (b[1] - a[1]) * t;
            double d = haversine(lat, lon, gps.lat, gps.lon);
            if (d < best) {
                best = d;
                along = guideDist[i] + (guideDist[i + 1] - guideDist[i]) * t;
            }
        }
        if (best > DEVIATION_DISTANCE && routes.length > 0) {
            post(() -> observer.onReroute(REROUTE_OFF_ROUTE));
            nativeReCalculateDriveRoute(strategy, REROUTE_OFF_ROUTE);
            return;
        }
        travelled = Math.max(travelled, along);
        report();
    }

    private void emulationTick() {
        if (naviMode != 1) {
            return;
        }
        if (!paused) {
            travelled += emulatorSpeed / 3.6;
            report();
        }
        if (naviMode == 1) {
            handler.postDelayed(tick, 1000);
        }
    }

    /** Sends the guidance state at the travelled distance; at the end, stops with the mode as reason. */
    private void report() {
        double total = guideDist[guideDist.length - 1];
        boolean arrived = total - travelled < (naviMode == 1 ? 1 : 20);
        travelled = Math.min(travelled, total);
        int i = 0;
        while (i + 2 < guideDist.length && guideDist[i + 1] <= travelled) {
            i++;
        }
        double[] a = guidePoints.get(i);
        double[] b = guidePoints.get(i + 1);
        double span = guideDist[i + 1] - guideDist[i];
        double t = span > 0 ? (travelled - guideDist[i]) / span : 1;
        double lat = a[0] + (b[0] - a[0]) * t;
        double lon = a[1] + (b[1] - a[1]) * t;
        here = new NaviLatLng(lat, lon);
        int seg = guideSeg[i + 1];
        int remain = (int) Math.round(total - travelled);
        int segRemain = (int) Math.round(segEnd[seg] - travelled);

        EngineNaviInfo info = new EngineNaviInfo();
        info.pathID = guidePathId;
        info.type = naviMode;
        info.curRouteName = ROAD;
        info.nextRouteName = ROAD;
        info.curSegIdx = seg;
        info.curPointIdx = i;
        info.routeRemainDist = remain;
        info.routeRemainTime = (int) Math.round(remain / speedMps);
        info.segmentRemainDist = segRemain;
        info.segmentRemainTime = (int) Math.round(segRemain / speedMps);
        info.driveDist = (int) Math.round(travelled);
        info.driveTime = (int) Math.round(travelled / speedMps);

        LocMatchInfo match = new LocMatchInfo();
        match.stPos = new LocMapPoint();
        match.stPos.lat = (int) Math.round(lat * 3600000.0);
        match.stPos.lon = (int) Math.round(lon * 3600000.0);
        match.course = (float) bearing(a, b);
        match.roadCourse = match.course;
        match.segmCur = seg;
        match.posCur = i;
        match.isOnGuideRoad = 1;
        LocInfo loc = new LocInfo();
        loc.MatchInfos = new LocMatchInfo[]{match};
        // km/h: the emulator's, or the last fix's (m/s, negative when unknown).
        loc.speed = naviMode == 1 ? emulatorSpeed : lastGps == null ? 0 : Math.max(0, lastGps.speed) * 3.6f;
        loc.posAcc = 5;

        int via = seg;
        int mode = naviMode;
        post(() -> {
            observer.onLocInfoUpdate(loc);
            observer.onUpdateNaviInfo(new EngineNaviInfo[]{info}, null, null);
        });
        while (viasPassed < via) {
            int passed = ++viasPassed;
            post(() -> observer.onUpdateViaPass(passed));
        }
        if (arrived) {
            nativeStopNavi();
            post(() -> observer.onNaviStop(mode, 0));
        }
    }

    private interface Coords {
        double[] of(int segment);
    }

    private void prepareGuide(int segments, Coords coords) {
        guidePoints = new ArrayList<>();
        List<Integer> segOf = new ArrayList<>();
        segEnd = new double[segments];
        for (int s = 0; s < segments; s++) {
            double[] c = coords.of(s);
            for (int j = guidePoints.isEmpty() ? 0 : 2; j + 1 < c.length; j += 2) {
                guidePoints.add(new double[]{c[j + 1], c[j]});
                segOf.add(s);
            }
        }
        guideDist = new double[guidePoints.size()];
        guideSeg = new int[guidePoints.size()];
        for (int i = 0; i < guidePoints.size(); i++) {
            guideSeg[i] = i == 0 ? 0 : segOf.get(i);
            if (i > 0) {
                double[] p = guidePoints.get(i - 1);
                double[] q = guidePoints.get(i);
                guideDist[i] = guideDist[i - 1] + haversine(p[0], p[1], q[0], q[1]);
            }
            segEnd[guideSeg[i]] = guideDist[i];
        }
    }

    private Route buildRoute(List<NaviLatLng> points, double mps, NaviLatLng bend) {
        Route route = new Route();
        int legs = points.size() - 1;
        RouteSegment[] segments = new RouteSegment[legs];
        RouteGuideGroup[] groups = new RouteGuideGroup[legs];
        int length = 0;
        int time = 0;
        for (int l = 0; l < legs; l++) {
            double[] coor = interpolate(points.get(l), l == 0 && bend != null ? bend : points.get(l + 1));
            if (l == 0 && bend != null) {
                double[] rest = interpolate(bend, points.get(1));
                coor = java.util.Arrays.copyOf(coor, coor.length + rest.length - 2);
                System.arraycopy(rest, 2, coor, coor.length - rest.length + 2, rest.length - 2);
            }
            int segLength = (int) Math.round(length(coor));
            int segTime = (int) Math.round(segLength / mps);
            boolean last = l == legs - 1;
            RouteLink link = new RouteLink();
            set(link, "length", segLength);
            set(link, "time", segTime);
            set(link, "speed", (int) Math.round(mps * 3.6));
            set(link, "roadName", ROAD);
            set(link, "status", 1);
            set(link, "linkCoor", coor);
            RouteSegment seg = new RouteSegment();
            set(seg, "segCoor", coor);
            set(seg, "segLength", segLength);
            set(seg, "segTime", segTime);
            set(seg, "iconType", last ? ICON_DESTINATION : ICON_WAYPOINT);
            set(seg, "assistAction", last ? 0 : ASSIST_WAYPOINT);
            set(seg, "links", new RouteLink[]{link});
            set(seg, "linkCount", 1);
            segments[l] = seg;
            groups[l] = group(points.get(l), segLength, segTime, last, l);
            length += segLength;
            time += segTime;
        }
        set(route, "pathId", nextPathId++);
        set(route, "routeLength", length);
        set(route, "routeTime", time);
        set(route, "segmentCount", legs);
        set(route, "routeSegment", segments);
        set(route, "guideGroups", groups);
        set(route, "mainRoadName", ROAD);
        set(route, "bound", bound(points));
        set(route, "startPoi", points.get(0));
        set(route, "endPoi", points.get(legs));
        set(route, "wayPoi", points.subList(1, legs).toArray(new NaviLatLng[0]));
        for (String empty : new String[]{"label", "cameras", "forbiddenLineInfos", "forbiddenWideHighWeightInfo",
                "routeDiffInfo", "lineIcon", "routeIncident"}) {
            set(route, empty, java.lang.reflect.Array.newInstance(field(Route.class, empty).getType().getComponentType(), 0));
        }
        set(route, "cityAdCodeList", new int[0]);
        return route;
    }

    private TravelRoute buildTravelRoute(List<NaviLatLng> points, double mps, int owner) {
        double[] coor = interpolate(points.get(0), points.get(1));
        int length = (int) Math.round(length(coor));
        int time = (int) Math.round(length / mps);
        TravelRouteLink link = new TravelRouteLink();
        set(link, "points", coor);
        set(link, "length", length);
        set(link, "travelTime", time);
        set(link, "roadName", ROAD);
        TravelRouteSegment seg = new TravelRouteSegment();
        set(seg, "points", coor);
        set(seg, "length", length);
        set(seg, "travelTime", time);
        set(seg, "iconType", ICON_DESTINATION);
        set(seg, "travelRouteLinks", new TravelRouteLink[]{link});
        set(seg, "linkCount", 1);
        TravelRoute route = new TravelRoute();
        set(route, "pathID", nextPathId++);
        set(route, "routeType", owner);
        set(route, "length", length);
        set(route, "travelTime", time);
        set(route, "segmentCount", 1);
        set(route, "travelRouteSegments", new TravelRouteSegment[]{seg});
        set(route, "startInfo", poi(points.get(0)));
        set(route, "endInfo", poi(points.get(1)));
        set(route, "guideGroups", new RouteGuideGroup[]{group(points.get(0), length, time, true, 0)});
        set(route, "featureText", new String[0]);
        return route;
    }

    private static RouteGuideGroup group(NaviLatLng at, int length, int time, boolean last, int index) {
        RouteGuideGroup g = new RouteGuideGroup();
        g.groupName = last ? "到达终点" : "到达途经点" + (index + 1);
        g.iconType = last ? ICON_DESTINATION : ICON_WAYPOINT;
        g.isViaPoint = !last;
        g.segCount = 1;
        g.realSegID = index;
        g.latitude = at.getLatitude();
        g.longitude = at.getLongitude();
        g.distance = length;
        g.useTime = time;
        return g;
    }

    private static POIInfo poi(NaviLatLng p) {
        POIInfo info = new POIInfo();
        info.latitude = p.getLatitude();
        info.longitude = p.getLongitude();
        return info;
    }

    private boolean notifyRoute(int length) {
        post(() -> {
            RouteNotifyData data = new RouteNotifyData();
            data.success = true;
            data.distance = length;
            observer.onNewRouteNotifyData(data);
        });
        return true;
    }

    private static CalcRouteInfo error(int type, int state, String text) {
        CalcRouteInfo info = new CalcRouteInfo();
        info.type = type;
        info.state = state;
        info.errorCode = state;
        info.stateText = text;
        info.errorInfo = new ServerErrorInfo();
        return info;
    }

    private boolean fail(int type, int state, String text) {
        CalcRouteInfo info = error(type, state, text);
        post(() -> observer.onNewRouteError(info));
        return true;
    }

    private void post(Runnable r) {
        handler.post(() -> {
            if (observer != null) {
                r.run();
            }
        });
    }

    private NaviLatLng lastGpsPoint() {
        return lastGps == null ? null : new NaviLatLng(lastGps.lat, lastGps.lon);
    }

    private static boolean valid(NaviLatLng p) {
        return p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180
                && !(p.getLatitude() == 0 && p.getLongitude() == 0)
                && !Double.isNaN(p.getLatitude()) && !Double.isNaN(p.getLongitude());
    }

    /** Longitude, latitude pairs from a to b, one point at least every kilometre. */
    private static double[] interpolate(NaviLatLng a, NaviLatLng b) {
        int n = Math.max(1, (int) Math.ceil(distance(a, b) / 1000));
        double[] out = new double[(n + 1) * 2];
        for (int i = 0; i <= n; i++) {
            double t = (double) i / n;
            out[2 * i] = a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t;
            out[2 * i + 1] = a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t;
        }
        return out;
    }

    private static double length(double[] coor) {
        double sum = 0;
        for (int i = 2; i + 1 < coor.length; i += 2) {
            sum += haversine(coor[i - 1], coor[i - 2], coor[i + 1], coor[i]);
        }
        return sum;
    }

    private static double[] bound(List<NaviLatLng> points) {
        double[] b = {180, 90, -180, -90};
        for (NaviLatLng p : points) {
            b[0] = Math.min(b[0], p.getLongitude());
            b[1] = Math.min(b[1], p.getLatitude());
            b[2] = Math.max(b[2], p.getLongitude());
            b[3] = Math.max(b[3], p.getLatitude());
        }
        return b;
    }

    static double distance(NaviLatLng a, NaviLatLng b) {
        return haversine(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Fraction along a-b (lat, lon) of the point nearest to (lat, lon), on a local flat projection. */
    private static double project(double[] a, double[] b, double lat, double lon) {
        double k = Math.cos(Math.toRadians(a[0]));
        double bx = (b[1] - a[1]) * k;
        double by = b[0] - a[0];
        double px = (lon - a[1]) * k;
        double py = lat - a[0];
        double len = bx * bx + by * by;
        return len == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len));
    }

    private static double bearing(double[] a, double[] b) {
        double y = Math.sin(Math.toRadians(b[1] - a[1])) * Math.cos(Math.toRadians(b[0]));
        double x = Math.cos(Math.toRadians(a[0])) * Math.sin(Math.toRadians(b[0]))
                - Math.sin(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.cos(Math.toRadians(b[1] - a[1]));
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    private static Field field(Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The engine fills its result objects' private fields, as the native side does. */
    private static void set(Object target, String name, Object value) {
        try {
            field(target.getClass(), name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
