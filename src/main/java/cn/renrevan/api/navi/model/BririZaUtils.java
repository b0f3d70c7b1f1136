/*
 * Stateless static helpers. Each switch method builds new objects from the engine object and
 * returns null for null input, except switchCarInfo, which returns an empty engine car info.
 * Nested lists are converted element by element, keeping their order and size, and every
 * coordinate passes through the CoordinateConverter singleton along the way. Array converters keep
 * the input length and leave null slots where an entry was null.
 */
package cn.renrevan.api.navi.model;

import cn.renrevan.api.navi.enums.BririZaParallelRoadStatus;
import cn.renrevan.api.navi.offline.model.OfflineCityCodeInfo;
import cn.renrevan.commons.coordinate.CoordinateConverter;
import cn.renrevan.commons.coordinate.GeoPoint;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;

import com.renrevan.api.navi.enums.SGGISNaviParallelRoadStatus;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISCarInfo;
import com.renrevan.api.navi.model.SGGISLaneInfo;
import com.renrevan.api.navi.model.SGGISNaviCameraInfo;
import com.renrevan.api.navi.model.SGGISNaviGuide;
import com.renrevan.api.navi.model.SGGISNaviLink;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviPath;
import com.renrevan.api.navi.model.SGGISNaviPathGroup;
import com.renrevan.api.navi.model.SGGISNaviRouteNotifyData;
import com.renrevan.api.navi.model.SGGISNaviStep;
import com.renrevan.api.navi.model.SGGISServiceAreaInfo;
import com.renrevan.api.navi.model.SGGISTrafficStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航数据的格式化与计算，以及引擎（com.renrevan.api.navi.model）与本 SDK（cn.renrevan.api.navi.model）
 * 两套模型之间的转换。本 SDK 的坐标是地图坐标系，引擎用的是 getPoint 换算后的坐标：送进引擎的点用
 * convertToGDCoord 换算，引擎交回的点用 getSPoint 换回。
 */
public class BririZaUtils {

    /**
     * 距离文字：1000 米以下写米，以上写公里；1234 为 "1.23公里"，12345 为 "12.3公里"，123456 为 "123公里"。
     */
    public static String formatKM(int num) {
        // Negative distances also fall into this branch and are printed in metres.
        if (num < 1000) {
            return num + "米";
        } else if (num < 10000) {
            // Integer division drops digits rather than rounding: 1239 / 10 * 10 gives 1230, shown
            // as 1.23. Exactly 1000 gives 1.0, because the double keeps one decimal place.
            return num / 10 * 10 / 1000.0 + "公里";
        } else if (num < 100000) {
            // Same idea with two digits dropped: 19999 / 100 * 100 gives 19900, shown as 19.9.
            // Exactly 10000 gives 10.0.
            return num / 100 * 100 / 1000.0 + "公里";
        }
        // From 100000 up, kilometres are whole and truncated; 199999 gives 199.
        return num / 1000 + "公里";
    }

    /**
     * 从 from 到 to 的方位角（度，正北为 0，顺时针，-180 到 180）。
     */
    public static double getBearing(NaviLatLng from, NaviLatLng to) {
        // Both points are used as given, so they must be in the same coordinate system, and
        // neither may be null.
        return TurfMeasurement.bearing(Point.fromLngLat(from.getLongitude(), from.getLatitude()),
                Point.fromLngLat(to.getLongitude(), to.getLatitude()));
    }

    /** 地图坐标 -> 引擎坐标，写进 coord；任一为空时不做。 */
    public static void convertToGDCoord(NaviLatLng point, com.renrevan.api.navi.model.NaviLatLng coord) {
        // When either argument is null, coord is left untouched.
        if (point == null || coord == null) {
            return;
        }
        // The result is written into the caller's object rather than returned, so the caller
        // creates coord and owns it.
        GeoPoint gd = CoordinateConverter.getInstance().getPoint(GeoPoint.fromLatLng(point.getLatitude(), point.getLongitude()));
        coord.setLatitude(gd.getLatitude());
        coord.setLongitude(gd.getLongitude());
    }

    /**
     * Returns null for a null list; otherwise a new list of the same size. A null element yields a
     * fresh engine NaviLatLng that was never converted, which keeps the indexes aligned with the
     * input.
     */
    public static List<com.renrevan.api.navi.model.NaviLatLng> convertToGDCoords(List<NaviLatLng> points) {
        if (points == null) {
            return null;
        }
        List<com.renrevan.api.navi.model.NaviLatLng> list = new ArrayList<>();
        for (NaviLatLng point : points) {
            com.renrevan.api.navi.model.NaviLatLng coord = new com.renrevan.api.navi.model.NaviLatLng();
            convertToGDCoord(point, coord);
            list.add(coord);
        }
        return list;
    }

    /** 引擎坐标 -> 地图坐标。 */
    private static NaviLatLng toMapCoord(double latitude, double longitude) {
        // Each call builds a new NaviLatLng, so the engine's object is not modified here.
        GeoPoint p = CoordinateConverter.getInstance().getSPoint(GeoPoint.fromLatLng(latitude, longitude));
        return new NaviLatLng(p.getLatitude(), p.getLongitude());
    }

    private static NaviLatLng toMapCoord(NaviLatLng coord) {
        // Passes null through, so a missing engine point becomes a missing map point rather than
        // an error.
        return coord == null ? null : toMapCoord(coord.getLatitude(), coord.getLongitude());
    }

    /**
     * Keeps size and order, and null elements stay null; a null list returns null rather than an
     * empty one.
     */
    private static List<NaviLatLng> toMapCoords(List<? extends NaviLatLng> coords) {
        if (coords == null) {
            return null;
        }
        List<NaviLatLng> list = new ArrayList<>(coords.size());
        for (NaviLatLng coord : coords) {
            list.add(toMapCoord(coord));
        }
        return list;
    }

    /**
     * Copies id, route type, totals and toll straight across; strategy is not copied. Points, the
     * light list, steps and guide groups are converted, and any of those lists missing on the
     * engine path stays null on the result.
     */
    public static BririZaPath switchNaviPath(SGGISNaviPath path) {
        if (path == null) {
            return null;
        }
        BririZaPath result = new BririZaPath();
        result.setPathId(path.getPathid());
        result.setRouteType(path.getRouteType());
        result.setAllLength(path.getAllLength());
        result.setAllTime(path.getAllTime());
        result.setTollCost(path.getTollCost());
        result.setStartPoint(toMapCoord(path.getStartPoint()));
        result.setEndPoint(toMapCoord(path.getEndPoint()));
        result.setCoordList(toMapCoords(path.getCoordList()));
        result.setLightList(toMapCoords(path.getLightList()));
        if (path.getSteps() != null) {
            List<BririZaStep> steps = new ArrayList<>();
            for (SGGISNaviStep step : path.getSteps()) {
                steps.add(switchNaviStep(step));
            }
            result.setSteps(steps);
        }
        if (path.getGuideList() != null) {
            List<BririZaRouteGuideGroup> groups = new ArrayList<>();
            for (SGGISNaviGuide guide : path.getGuideList()) {
                BririZaRouteGuideGroup group = new BririZaRouteGuideGroup();
                group.groupName = guide.getName();
                group.iconType = guide.getIconType();
                group.distance = guide.getLength();
                // useTime and toll are filled as well, although BririZaRouteGuideGroup exposes
                // only name, length and icon through getters.
                group.useTime = guide.getTime();
                group.toll = guide.getToll();
                NaviLatLng coord = toMapCoord(guide.getCoord());
                // A guide without a coordinate leaves the group's latitude and longitude at their
                // defaults.
                if (coord != null) {
                    group.latitude = coord.getLatitude();
                    group.longitude = coord.getLongitude();
                }
                groups.add(group);
            }
            result.setNaviGuideList(groups);
        }
        return result;
    }

    /**
     * Private and reached only from switchNaviPath's loop, so it expects a non-null step. Its
     * coordinates and each link's coordinates are converted, and the other link values are copied.
     */
    private static BririZaStep switchNaviStep(SGGISNaviStep step) {
        BririZaStep result = new BririZaStep();
        result.setLength(step.getLength());
        result.setTime(step.getTime());
        result.setIconType(step.getIconType());
        result.setCoords(toMapCoords(step.getCoords()));
        if (step.getLinks() != null) {
            List<BririZaLink> links = new ArrayList<>();
            for (SGGISNaviLink link : step.getLinks()) {
                BririZaLink l = new BririZaLink();
                l.setCoords(toMapCoords(link.getCoords()));
                l.setRoadName(link.getRoadName());
                l.setRoadType(link.getRoadType());
                l.setLinkType(link.getLinkType());
                l.setTrafficStatus(link.getTrafficStatus());
                l.setLength(link.getLength());
                links.add(l);
            }
            result.setLinks(links);
        }
        return result;
    }

    /**
     * Keeps every key; a null path value maps to null because switchNaviPath returns null for it.
     */
    public static HashMap<Integer, BririZaPath> switchNaviPaths(HashMap<Integer, SGGISNaviPath> paths) {
        if (paths == null) {
            return null;
        }
        HashMap<Integer, BririZaPath> result = new HashMap<>();
        for (Map.Entry<Integer, SGGISNaviPath> entry : paths.entrySet()) {
            result.put(entry.getKey(), switchNaviPath(entry.getValue()));
        }
        return result;
    }

    public static NaviPathGroup switchNaviPathGroup(SGGISNaviPathGroup group) {
        if (group == null) {
            return null;
        }
        com.renrevan.api.navi.model.NaviPath[] paths = group.getNaviPaths();
        // A null path array gives an empty group rather than null.
        NaviPath[] result = new NaviPath[paths == null ? 0 : paths.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new NaviPath();
            // Only the wrapped path of each NaviPath is converted, and the group's native pointer
            // is handed to the new group as is.
            result[i].amapNaviPath = switchNaviPath(paths[i].amapNaviPath);
        }
        return new NaviPathGroup(result, group.getNativePtr());
    }

    /**
     * Every value passes straight across, and none goes through the coordinate converter.
     */
    public static NaviInfo switchNaviInfo(com.renrevan.api.navi.model.NaviInfo info) {
        if (info == null) {
            return null;
        }
        NaviInfo result = new NaviInfo();
        result.setPathId(info.getPathId());
        result.setNaviType(info.getNaviType());
        result.setCurrentRoadName(info.getCurrentRoadName());
        result.setNextRoadName(info.getNextRoadName());
        result.setIconType(info.getIconType());
        result.setIconBitmap(info.getIconBitmap());
        result.setPathRetainDistance(info.getPathRetainDistance());
        result.setPathRetainTime(info.getPathRetainTime());
        result.setCurStepRetainDistance(info.getCurStepRetainDistance());
        result.setCurStepRetainTime(info.getCurStepRetainTime());
        result.setCurStep(info.getCurStep());
        result.setCurLink(info.getCurLink());
        result.setCurPoint(info.getCurPoint());
        result.setCurrentSpeed(info.getCurrentSpeed());
        result.setExitDirectionInfo(info.getExitDirectionInfo());
        result.setNotAvoidInfo(info.getNotAvoidInfo());
        return result;
    }

    public static RenreVanCalcRouteResult switchCalcRouteResult(SGGISCalcRouteResult result) {
        if (result == null) {
            return null;
        }
        // Error fields, route type and route id are copied as they are.
        RenreVanCalcRouteResult calcResult = new RenreVanCalcRouteResult();
        calcResult.setErrorCode(result.getErrorCode());
        calcResult.setErrorDescription(result.getErrorDescription());
        calcResult.setErrorDetail(result.getErrorDetail());
        calcResult.setCalcRouteType(result.getCalcRouteType());
        calcResult.setRouteid(result.getRouteid());
        return calcResult;
    }

    /** No vehicle (the route page clears it for a car plan) is a plain car, which replaces an earlier truck. */
    public static SGGISCarInfo switchCarInfo(RenreVanCarInfo carInfo) {
        if (carInfo == null) {
            return new SGGISCarInfo();
        }
        // Each vehicle value is copied one to one, with no unit conversion.
        SGGISCarInfo info = new SGGISCarInfo();
        info.setCarType(carInfo.getCarType());
        info.setCarNumber(carInfo.getCarNumber());
        info.setVehicleWidth(carInfo.getVehicleWidth());
        info.setVehicleHeight(carInfo.getVehicleHeight());
        info.setVehicleWeight(carInfo.getVehicleWeight());
        info.setVehicleLength(carInfo.getVehicleLength());
        info.setVehicleLoad(carInfo.getVehicleLoad());
        info.setVehicleSize(carInfo.getVehicleSize());
        info.setVehicleAxis(carInfo.getVehicleAxis());
        info.setRestriction(carInfo.isRestriction());
        return info;
    }

    public static RenreVanLaneInfo switchLaneInfo(SGGISLaneInfo laneInfo) {
        if (laneInfo == null) {
            return null;
        }
        RenreVanLaneInfo info = new RenreVanLaneInfo();
        info.laneCount = laneInfo.laneCount;
        info.backLane = laneInfo.backLane;
        info.frontLane = laneInfo.frontLane;
        // Lane values are copied, and only the point is converted. Because toMapCoord of two
        // doubles always returns an object, the dereferences below are always valid.
        NaviLatLng coord = toMapCoord(laneInfo.pointLat, laneInfo.pointLon);
        info.pointLat = coord.getLatitude();
        info.pointLon = coord.getLongitude();
        return info;
    }

    public static BririZaCameraInfo switchNaviCameraInfo(SGGISNaviCameraInfo camera) {
        if (camera == null) {
            return null;
        }
        BririZaCameraInfo info = new BririZaCameraInfo();
        // Type, speed, distance, road class and interval values are copied; only the position is
        // converted.
        info.type = camera.type;
        NaviLatLng coord = toMapCoord(camera.lat, camera.lon);
        info.lat = coord.getLatitude();
        info.lon = coord.getLongitude();
        info.speed = camera.speed;
        info.distance = camera.distance;
        info.roadClass = camera.roadClass;
        info.intervalLength = camera.intervalLength;
        info.intervalRemainDistance = camera.intervalRemainDistance;
        info.intervalAverageSpeed = camera.intervalAverageSpeed;
        info.intervalReasonableSpeedInRemainDist = camera.intervalReasonableSpeedInRemainDist;
        return info;
    }

    /**
     * One result per input, at the same index; null entries become null.
     */
    public static BririZaCameraInfo[] switchNaviCameraInfos(SGGISNaviCameraInfo[] cameras) {
        if (cameras == null) {
            return null;
        }
        BririZaCameraInfo[] infos = new BririZaCameraInfo[cameras.length];
        for (int i = 0; i < cameras.length; i++) {
            infos[i] = switchNaviCameraInfo(cameras[i]);
        }
        return infos;
    }

    /**
     * Link index, status and length are copied for each entry, in order; a null list returns null.
     */
    public static List<RenreVanTrafficStatus> switchTrafficStatus(List<SGGISTrafficStatus> statuses) {
        if (statuses == null) {
            return null;
        }
        List<RenreVanTrafficStatus> list = new ArrayList<>();
        for (SGGISTrafficStatus status : statuses) {
            RenreVanTrafficStatus s = new RenreVanTrafficStatus();
            s.setLinkIndex(status.getLinkIndex());
            s.setStatus(status.getStatus());
            s.setLength(status.getLength());
            list.add(s);
        }
        return list;
    }

    public static RenreVanServiceAreaInfo[] switchServiceAreaInfos(SGGISServiceAreaInfo[] areas) {
        if (areas == null) {
            return null;
        }
        RenreVanServiceAreaInfo[] infos = new RenreVanServiceAreaInfo[areas.length];
        for (int i = 0; i < areas.length; i++) {
            SGGISServiceAreaInfo area = areas[i];
            // A null entry leaves a null slot at the same index instead of shortening the array.
            if (area == null) {
                continue;
            }
            RenreVanServiceAreaInfo info = new RenreVanServiceAreaInfo();
            info.name = area.getName();
            info.type = area.getType();
            info.remainDist = area.getRemainDist();
            // An area without a coordinate keeps lat and lon at the new object's defaults.
            NaviLatLng coord = toMapCoord(area.getCoordinate());
            if (coord != null) {
                info.lat = coord.getLatitude();
                info.lon = coord.getLongitude();
            }
            infos[i] = info;
        }
        return infos;
    }

    public static BririZaRouteNotifyData switchNaviRouteNotifyData(SGGISNaviRouteNotifyData data) {
        if (data == null) {
            return null;
        }
        BririZaRouteNotifyData result = new BririZaRouteNotifyData();
        result.setNotifyType(data.getNotifyType());
        result.setSuccess(data.isSuccess());
        result.setReason(data.getReason());
        result.setSubTitle(data.getSubTitle());
        result.setRoadName(data.getRoadName());
        result.setDistance(data.getDistance());
        // The position is converted whatever the notify type.
        NaviLatLng coord = toMapCoord(data.getLatitude(), data.getLongitude());
        result.setLatitude(coord.getLatitude());
        result.setLongitude(coord.getLongitude());
        return result;
    }

    public static BririZaParallelRoadStatus switchNaviParallelRoadStatus(SGGISNaviParallelRoadStatus status) {
        if (status == null) {
            return null;
        }
        // The three status flags are copied as they are.
        BririZaParallelRoadStatus result = new BririZaParallelRoadStatus();
        result.setStatus(status.getStatus());
        result.setmParallelRoadStatusFlag(status.getmParallelRoadStatusFlag());
        result.setmElevatedRoadStatusFlag(status.getmElevatedRoadStatusFlag());
        return result;
    }

    public static BririZaLocation switchNaviLocation(SGGISNaviLocation location) {
        if (location == null) {
            return null;
        }
        BririZaLocation result = new BririZaLocation();
        result.setCoord(toMapCoord(location.getCoord()));
        result.setSpeed(location.getSpeed());
        result.setBearing(location.getBearing());
        result.setAccuracy(location.getAccuracy());
        result.setTime(location.getTime());
        result.setCurStepIndex(location.getCurStepIndex());
        result.setCurLinkIndex(location.getCurLinkIndex());
        result.setCurPointIndex(location.getCurPointIndex());
        // The engine's boolean becomes 1 when the location is matched to the path and 0 otherwise.
        result.setMatchStatus(location.isMatchNaviPath() ? 1 : 0);
        return result;
    }

    public static NaviCongestionInfo switchNaviCongestionInfo(com.renrevan.api.navi.model.NaviCongestionInfo info) {
        if (info == null) {
            return null;
        }
        // The values go into a CoreNaviCongestionInfo, which the public NaviCongestionInfo wraps;
        // segment and link indexes are copied without change.
        CoreNaviCongestionInfo core = new CoreNaviCongestionInfo();
        core.inCongestionArea = info.inCongestionArea;
        core.remainDistance = info.remainDistance;
        core.remainTime = info.remainTime;
        core.status = info.status;
        core.beginSegmentIndex = info.beginSegmentIndex;
        core.beginLinkIndex = info.beginLinkIndex;
        core.endSegmentIndex = info.endSegmentIndex;
        core.endLinkIndex = info.endLinkIndex;
        return new NaviCongestionInfo(core);
    }

    public static OfflineCityCodeInfo[] switchOfflineCityCodeInfo(com.renrevan.api.navi.offline.model.OfflineCityCodeInfo[] infos) {
        if (infos == null) {
            return null;
        }
        OfflineCityCodeInfo[] result = new OfflineCityCodeInfo[infos.length];
        for (int i = 0; i < infos.length; i++) {
            // Null entries leave null slots, which keeps the indexes aligned with the input.
            if (infos[i] == null) {
                continue;
            }
            result[i] = new OfflineCityCodeInfo();
            result[i].setCountryRegionCode(infos[i].getCountryRegionCode());
            result[i].setCityAdCode(infos[i].getCityAdCode());
            result[i].setAdCode(infos[i].getAdCode());
        }
        return result;
    }
}
