/*
 * Parses JSON route-search response text into result objects for truck, ride, walk, drive and bus
 * journeys, and pulls numeric error codes out of responses. Each public get...RouteResult method
 * returns null only for empty input, finds the container object, walks its "paths" (or "transits"
 * for bus) array, converts numeric string fields guarded by emptiness checks, and hands each
 * "steps" or "segments" array to a private helper. The step helpers call getTMCs and getPolyline,
 * and both reach getLatLonPoint, which turns one "lon,lat" string into a point. No state is shared
 * between calls, and only JSONException is caught, so a non-numeric value in a parsed field throws
 * NumberFormatException out to the caller.
 */
package cn.renrevan.api.services.route;

import android.util.Log;

import cn.renrevan.api.services.busline.BusStationItem;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.commons.utils.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and one constant, so callers use it without creating an instance and
 * nothing carries over from one parse to the next.
 */
public class Utils {

    /**
     * Log tag for every message here; it is the simple class name, "Utils".
     */
    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Builds a TruckRouteResult from a response whose route sits under "data" then "route". It
     * returns null only when the input is empty. Otherwise it returns a result object, even when
     * the JSON is malformed or the route is missing, so callers cannot use null to detect a failed
     * parse.
     */
    public static TruckRouteRestult getTruckRouteResult(String searchString) {
        Log.d(TAG, "getTruckRouteResult()");
        TruckRouteRestult busResult = null;
        if (TextUtils.isEmpty(searchString)) {
            return busResult;
        }
        try {
            // The result is created before the JSON is parsed, so a JSONException from the
            // constructor still leaves a non-null, empty result to return.
            busResult = new TruckRouteRestult();
            JSONObject object = new JSONObject(searchString);
            JSONObject dataObject = object.optJSONObject("data");
            if (dataObject != null) {
                // Truck responses nest the route one level deeper than the walk and drive
                // responses, which read "route" straight from the top level. A missing "route"
                // returns the empty result with no start or target set.
                JSONObject routeObject = dataObject.optJSONObject("route");
                if (routeObject == null) {
                    return busResult;
                }
                // 获得起点
                String origin = routeObject.optString("origin");
                // 获得终点
                String destination = routeObject.optString("destination");
                // 获得paths数组
                JSONArray paths = routeObject.optJSONArray("paths");
                // A missing or empty "paths" array leaves the result's paths unset, but the start
                // and target positions below are still filled in.
                if (paths != null && paths.length() > 0) {
                    Log.d(TAG, "getTruckRouteResult() paths.length=" + paths.length());
                    List<TruckPath> pathList = new ArrayList<>();
                    for (int i = 0; i < paths.length(); i++) {
                        TruckPath takePath = new TruckPath();
                        // Unlike the optJSONObject calls elsewhere, getJSONObject throws
                        // JSONException if an element is not an object. The catch below then
                        // returns the result without any paths, because setPaths only runs after
                        // the loop finishes.
                        JSONObject pathObject = paths.getJSONObject(i);
                        String traffic_lights = pathObject.optString("traffic_lights");

                        String strategy = pathObject.optString("strategy");
                        String tolls = pathObject.optString("tolls");
                        String distance = pathObject.optString("distance");
                        String duration = pathObject.optString("duration"); // 预估时间
                        String toll_distance = pathObject.optString("toll_distance");
                        String restriction = pathObject.optString("restriction");


                        // optString returns "" for an absent key, so each numeric setter is
                        // skipped when its field is missing and the path keeps that setter's
                        // default. A present but non-numeric value still reaches parseInt or
                        // parseFloat and throws.
                        if (!android.text.TextUtils.isEmpty(traffic_lights)) {
                            takePath.setTotalTrafficlights(Integer.parseInt(traffic_lights));
                        }
                        takePath.setStrategy(strategy);
                        if (!android.text.TextUtils.isEmpty(tolls)) {
                            takePath.setTolls(Float.parseFloat(tolls));
                        }
                        if (!android.text.TextUtils.isEmpty(distance)) {
                            takePath.setDistance(Float.parseFloat(distance));
                        }
                        if (!android.text.TextUtils.isEmpty(duration)) {
                            takePath.setDuration(Long.parseLong(duration));
                        }
                        if (!android.text.TextUtils.isEmpty(toll_distance)) {
                            takePath.setTollDistance(Float.parseFloat(toll_distance));
                        }
                        if (!android.text.TextUtils.isEmpty(restriction)) {
                            takePath.setRestriction(Integer.parseInt(restriction));
                        }


                        // getTruckSteps accepts a null array and returns an empty list, so a path
                        // without "steps" still gets a non-null step list.
                        JSONArray steps = pathObject.optJSONArray("steps");
                        List<TruckStep> taskSteps = getTruckSteps(steps);
                        takePath.setSteps(taskSteps);

                        pathList.add(takePath);
                    }
                    Log.d(TAG, "getTruckRouteResult() size=" + pathList.size());
                    // The list is attached only after every path has parsed, so a failure part-way
                    // through leaves the result with no paths at all rather than a partial list.
                    busResult.setPaths(pathList);
                }
                // Both endpoints are "lon,lat" strings; getLatLonPoint returns null for an empty
                // or comma-less value, so either position may be null.
                busResult.setStartPos(getLatLonPoint(origin));
                busResult.setTargetPos(getLatLonPoint(destination));
            }

        } catch (JSONException e) {
            // The exception is logged and swallowed, and whatever was set before it is returned to
            // the caller.
            Log.e(TAG, "" + e.toString());
            e.printStackTrace();
        }
        return busResult;
    }

    /**
     * 解析骑行路线
     */
    public static RideRouteResult getRideRouteResult(String searchString) {
        // Same flow as the truck parser, but each ride path carries only distance, duration and
        // steps.
        Log.d(TAG, "getRideRouteResult()");
        RideRouteResult busResult = null;
        if (TextUtils.isEmpty(searchString)) {
            return busResult;
        }
        try {
            busResult = new RideRouteResult();
            JSONObject object = new JSONObject(searchString);
            // Ride responses keep origin, destination and paths directly under "data", with no
            // "route" level in between.
            JSONObject dataObject = object.optJSONObject("data");
            // 获得起点
            String origin = dataObject.optString("origin");
            // 获得终点
            String destination = dataObject.optString("destination");
            // 获得paths数组
            JSONArray paths = dataObject.optJSONArray("paths");
            // With no paths, the result keeps its default paths value; only the endpoints are set.
            if (paths != null && paths.length() > 0) {
                Log.d(TAG, "getRideRouteResult() paths.length=" + paths.length());
                List<RidePath> pathList = new ArrayList<>();
                for (int i = 0; i < paths.length(); i++) {
                    RidePath walkPath = new RidePath();
                    JSONObject pathObject = paths.getJSONObject(i);
                    String distance = pathObject.optString("distance");
                    String duration = pathObject.optString("duration"); // 预估时间

                    if (!android.text.TextUtils.isEmpty(distance)) {
                        walkPath.setDistance(Float.parseFloat(distance));
                    }
                    if (!android.text.TextUtils.isEmpty(duration)) {
                        walkPath.setDuration(Long.parseLong(duration));
                    }


                    JSONArray steps = pathObject.optJSONArray("steps");
                    // getRideSteps returns one step per array element, including a blank step for
                    // any element that is not an object.
                    List<RideStep> walkSteps = getRideSteps(steps);
                    walkPath.setSteps(walkSteps);

                    pathList.add(walkPath);
                }
                Log.d(TAG, "getWalkRouteResult() size=" + pathList.size());
                busResult.setPaths(pathList);
            }
            // As in the other parsers, the endpoints are set after the paths, so they are skipped
            // if a path throws JSONException.
            busResult.setStartPos(getLatLonPoint(origin));
            busResult.setTargetPos(getLatLonPoint(destination));
        } catch (JSONException e) {
            Log.e(TAG, "" + e.toString());
            e.printStackTrace();
        }
        return busResult;
    }

    /**
     * 解析步行路线
     */
    public static WalkRouteResult getWalkRouteResult(String searchString) {
        // Parses walking routes, which are read from a top-level "route" object rather than from
        // "data".
        Log.d(TAG, "getWalkRouteResult()");
        WalkRouteResult busResult = null;
        if (TextUtils.isEmpty(searchString)) {
            return busResult;
        }
        try {
            busResult = new WalkRouteResult();
            JSONObject object = new JSONObject(searchString);
            // The object read from "route" is stored in a variable named dataObject; origin,
            // destination and paths all come from it.
            JSONObject dataObject = object.optJSONObject("route");
            // 获得起点
            String origin = dataObject.optString("origin");
            // 获得终点
            String destination = dataObject.optString("destination");
            // 获得paths数组
            JSONArray paths = dataObject.optJSONArray("paths");
            if (paths != null && paths.length() > 0) {
                Log.d(TAG, "getWalkRouteResult() paths.length=" + paths.length());
                List<WalkPath> pathList = new ArrayList<>();
                for (int i = 0; i < paths.length(); i++) {
                    WalkPath walkPath = new WalkPath();
                    JSONObject pathObject = paths.getJSONObject(i);
                    String distance = pathObject.optString("distance");
                    String duration = pathObject.optString("duration"); // 预估时间

                    // Distance is parsed as a float and duration as a long. For example,
                    // "distance":"1200","duration":"900" gives 1200.0f and 900L, and a missing
                    // field leaves that setter uncalled.
                    if (!android.text.TextUtils.isEmpty(distance)) {
                        walkPath.setDistance(Float.parseFloat(distance));
                    }
                    if (!android.text.TextUtils.isEmpty(duration)) {
                        walkPath.setDuration(Long.parseLong(duration));
                    }


                    JSONArray steps = pathObject.optJSONArray("steps");
                    // Step parsing is delegated so that the rules for each step (blank
                    // placeholders, the "{}" check) live in getWalkSteps.
                    List<WalkStep> walkSteps = getWalkSteps(steps);
                    walkPath.setSteps(walkSteps);

                    pathList.add(walkPath);
                }
                Log.d(TAG, "getWalkRouteResult() size=" + pathList.size());
                busResult.setPaths(pathList);
            }
            busResult.setStartPos(getLatLonPoint(origin));
            busResult.setTargetPos(getLatLonPoint(destination));
        } catch (JSONException e) {
            Log.e(TAG, "" + e.toString());
            e.printStackTrace();
        }
        return busResult;
    }

    /**
     * 解析驾车路线
     */
    public static DriveRouteResult getDriveRouteResult(String searchString) {
        // Parses driving routes from a top-level "route" object. It also reads the taxi fare that
        // sits next to the paths.
        Log.d(TAG, "getDriveRouteResult()");
        DriveRouteResult busResult = null;
        if (TextUtils.isEmpty(searchString)) {
            return busResult;
        }
        try {
            busResult = new DriveRouteResult();
            JSONObject object = new JSONObject(searchString);
            JSONObject dataObject = object.optJSONObject("route");
            // 获得起点
            String origin = dataObject.optString("origin");
            // 获得终点
            String destination = dataObject.optString("destination");
            // 获得打车花费
            String taxi_cost = dataObject.optString("taxi_cost");
            // 获得paths数组
            JSONArray paths = dataObject.optJSONArray("paths");
            // Each path is converted in order, so the list index matches the position in the
            // "paths" array.
            if (paths != null && paths.length() > 0) {
                Log.d(TAG, "getDriveRouteResult() paths.length=" + paths.length());
                List<DrivePath> pathList = new ArrayList<>();
                for (int i = 0; i < paths.length(); i++) {
                    DrivePath drivePath = new DrivePath();
                    JSONObject pathObject = paths.getJSONObject(i);
                    String traffic_lights = pathObject.optString("traffic_lights");

                    String strategy = pathObject.optString("strategy");
                    String distance = pathObject.optString("distance");
                    String tolls = pathObject.optString("tolls");
                    String duration = pathObject.optString("duration"); // 预估时间
                    String restriction = pathObject.optString("restriction");
                    String toll_distance = pathObject.optString("toll_distance");

                    // Strategy is stored as raw text without any check. The numeric fields below
                    // are set only when their text is non-empty.
                    drivePath.setStrategy(strategy);
                    if (!android.text.TextUtils.isEmpty(toll_distance)) {
                        drivePath.setTollDistance(Float.parseFloat(toll_distance));
                    }
                    if (!android.text.TextUtils.isEmpty(tolls)) {
                        drivePath.setTolls(Float.parseFloat(tolls));
                    }
                    if (!android.text.TextUtils.isEmpty(restriction)) {
                        drivePath.setRestriction(Integer.parseInt(restriction));
                    }

                    if (!android.text.TextUtils.isEmpty(traffic_lights)) {
                        drivePath.setTotalTrafficlights(Integer.parseInt(traffic_lights));
                    }
                    if (!android.text.TextUtils.isEmpty(distance)) {
                        drivePath.setDistance(Float.parseFloat(distance));
                    }
                    if (!android.text.TextUtils.isEmpty(duration)) {
                        drivePath.setDuration(Long.parseLong(duration));
                    }

                    JSONArray steps = pathObject.optJSONArray("steps");
                    // getDriveSteps also parses each step's "tmcs" array through getTMCs, so every
                    // drive step carries a TMC list, or null when the step has no "tmcs".
                    List<DriveStep> driveSteps = getDriveSteps(steps);

                    drivePath.setSteps(driveSteps);

                    pathList.add(drivePath);
                }
                Log.d(TAG, "getDriveRouteResult() size=" + pathList.size());
                busResult.setPaths(pathList);
            }
            // The taxi cost lives on the route, not on a path. It is set whether or not any paths
            // were found, and only when the field is non-empty.
            if (!android.text.TextUtils.isEmpty(taxi_cost)) {
                busResult.setTaxiCost(Float.parseFloat(taxi_cost));
            }
            busResult.setStartPos(getLatLonPoint(origin));
            busResult.setTargetPos(getLatLonPoint(destination));
        } catch (JSONException e) {
            Log.e(TAG, "" + e.toString());
            e.printStackTrace();
        }
        return busResult;
    }

    /**
     * Converts one "lon,lat" string into a point. The second comma-separated part is passed to
     * LatLonPoint first and the first part second, so "116.4,39.9" builds LatLonPoint(39.9,
     * 116.4).
     */
    private static LatLonPoint getLatLonPoint(String str) {
        if (!android.text.TextUtils.isEmpty(str)) {
            String[] strs = str.split(",");
            // Fewer than two parts, such as "116.4", gives null rather than an exception. Extra
            // parts after the second are ignored.
            if (strs != null && strs.length > 1) {
                // Non-numeric parts throw NumberFormatException, which this helper does not catch.
                double lat = Double.parseDouble(strs[1]);
                double lon = Double.parseDouble(strs[0]);
                return new LatLonPoint(lat, lon);
            }
        }
        return null;
    }

    /**
     * Builds one TruckStep per element of the steps array and returns an empty list when the array
     * is null. An element that is not an object still adds a blank TruckStep, so step positions
     * stay aligned with the JSON array.
     */
    private static List<TruckStep> getTruckSteps(JSONArray steps) {
        List<TruckStep> truckSteps = new ArrayList<TruckStep>();
        if (steps != null) {
            for (int i = 0; i < steps.length(); i++) {
                TruckStep truckStep = new TruckStep();

                // optJSONObject returns null instead of throwing when the element is not an
                // object, which is why the else branch below can add a blank step.
                JSONObject stepObject = steps.optJSONObject(i);
                if (stepObject != null) {

                    String road = stepObject.optString("road");
                    String distance = stepObject.optString("distance");
                    String orientation = stepObject.optString("orientation");
                    String assistant_action = stepObject.optString("assistant_action");
                    String tolls = stepObject.optString("tolls");
                    String toll_road = stepObject.optString("toll_road");
                    String instruction = stepObject.optString("instruction");
                    String polyline = stepObject.optString("polyline");
                    String duration = stepObject.optString("duration");
                    String action = stepObject.optString("action");
                    String toll_distance = stepObject.optString("toll_distance");

                    // getTMCs returns null when "tmcs" is absent, so setTMCs may receive null
                    // here.
                    JSONArray tmcsArray = stepObject.optJSONArray("tmcs");
                    List<TMC> tmcList = getTMCs(tmcsArray);
                    truckStep.setTMCs(tmcList);
                    // The local isEmpty also treats the text "{}" as empty, which covers fields
                    // that hold an empty JSON object instead of a number.
                    if (!isEmpty(toll_distance)) {
                        truckStep.setTollDistance(Float.parseFloat(toll_distance));
                    }

                    truckStep.setRoad(road);
                    truckStep.setInstruction(instruction);
                    if (!isEmpty(tolls)) {
                        truckStep.setTolls(Float.parseFloat(tolls));
                    }
                    truckStep.setTollRoad(toll_road);
                    // getPolyline always returns a list, which is empty when the polyline text is
                    // empty, so the step never gets a null polyline.
                    truckStep.setPolyline(getPolyline(polyline));
                    truckStep.setAction(action);
                    truckStep.setAssistantAction(assistant_action);
                    if (!isEmpty(distance)) {
                        truckStep.setDistance(Float.parseFloat(distance));
                    }
                    if (!isEmpty(duration)) {
                        // Step durations are parsed as float, while path durations in
                        // getTruckRouteResult are parsed as long.
                        truckStep.setDuration(Float.parseFloat(duration));
                    }
                    truckStep.setInstruction(instruction);
                    truckStep.setOrientation(orientation);

                    truckSteps.add(truckStep);
                } else
                    truckSteps.add(truckStep);
            }
        }
        return truckSteps;
    }

    /**
     * Builds RideStep objects in array order, with the same placeholder rule as the other step
     * helpers: a null or non-object element still adds an empty step.
     */
    private static List<RideStep> getRideSteps(JSONArray steps) {
        List<RideStep> walkSteps = new ArrayList<RideStep>();

        if (steps != null) {
            for (int i = 0; i < steps.length(); i++) {
                RideStep walkStep = new RideStep();

                JSONObject stepObject = steps.optJSONObject(i);
                if (stepObject != null) {

                    String road = stepObject.optString("road");
                    String distance = stepObject.optString("distance");
                    String orientation = stepObject.optString("orientation");
                    String assistant_action = stepObject.optString("assistant_action");

                    String instruction = stepObject.optString("instruction");
                    String polyline = stepObject.optString("polyline");
                    String duration = stepObject.optString("duration");
                    String walkType = stepObject.optString("walk_type");
                    String action = stepObject.optString("action");

                    walkStep.setRoad(road);
                    walkStep.setInstruction(instruction);
                    // The polyline text is a ";"-separated list of "lon,lat" pairs, which
                    // getPolyline expands into points.
                    walkStep.setPolyline(getPolyline(polyline));
                    walkStep.setAction(action);
                    walkStep.setAssistantAction(assistant_action);
                    // Distance and duration are set only when their text is not empty and not
                    // "{}".
                    if (!isEmpty(distance)) {
                        walkStep.setDistance(Float.parseFloat(distance));
                    }
                    if (!isEmpty(duration)) {
                        walkStep.setDuration(Float.parseFloat(duration));
                    }
                    walkStep.setInstruction(instruction);
                    walkStep.setOrientation(orientation);


                    walkSteps.add(walkStep);
                } else
                    walkSteps.add(walkStep);
            }
        }
        return walkSteps;
    }

    /**
     * Builds WalkStep objects the same way getRideSteps builds ride steps. It returns an empty
     * list for a null array and adds one step per element, blank when the element is not an
     * object.
     */
    private static List<WalkStep> getWalkSteps(JSONArray steps) {
        List<WalkStep> walkSteps = new ArrayList<WalkStep>();

        if (steps != null) {
            for (int i = 0; i < steps.length(); i++) {
                WalkStep walkStep = new WalkStep();

                JSONObject stepObject = steps.optJSONObject(i);
                if (stepObject != null) {
                    String distance = stepObject.optString("distance");
                    String road = stepObject.optString("road");
                    String orientation = stepObject.optString("orientation");
                    String assistant_action = stepObject.optString("assistant_action");
                    String instruction = stepObject.optString("instruction");
                    String polyline = stepObject.optString("polyline");
                    String duration = stepObject.optString("duration");
                    String action = stepObject.optString("action");
                    String walkType = stepObject.optString("walk_type");


                    walkStep.setRoad(road);
                    walkStep.setInstruction(instruction);
                    walkStep.setPolyline(getPolyline(polyline));
                    walkStep.setAction(action);
                    walkStep.setAssistantAction(assistant_action);
                    // Guarded with the local isEmpty, so "{}" or a missing value leaves the step's
                    // distance at its default.
                    if (!isEmpty(distance)) {
                        walkStep.setDistance(Float.parseFloat(distance));
                    }
                    if (!isEmpty(duration)) {
                        walkStep.setDuration(Float.parseFloat(duration));
                    }
                    walkStep.setInstruction(instruction);
                    walkStep.setOrientation(orientation);


                    walkSteps.add(walkStep);
                } else
                    walkSteps.add(walkStep);
            }
        }
        return walkSteps;
    }

    /**
     * Builds DriveStep objects, adding the toll fields and the per-step TMC list parsed through
     * getTMCs. Non-object elements become blank steps so indexes match the JSON array.
     */
    private static List<DriveStep> getDriveSteps(JSONArray steps) {
        List<DriveStep> driveSteps = new ArrayList<DriveStep>();
        if (steps != null) {
            for (int i = 0; i < steps.length(); i++) {
                DriveStep driveStep = new DriveStep();
                JSONObject stepObject = steps.optJSONObject(i);
                if (stepObject != null) {
                    String distance = stepObject.optString("distance");
                    String tolls = stepObject.optString("tolls");
                    String toll_road = stepObject.optString("toll_road");
                    String instruction = stepObject.optString("instruction");
                    String polyline = stepObject.optString("polyline");
                    String assistant_action = stepObject.optString("assistant_action");
                    String action = stepObject.optString("action");
                    String duration = stepObject.optString("duration");
                    String orientation = stepObject.optString("orientation");
                    String toll_distance = stepObject.optString("toll_distance");
                    JSONArray tmcs = stepObject.optJSONArray("tmcs");
                    // The TMC list is parsed before the step's other setters run; a JSONException
                    // cannot occur here because getTMCs uses only opt accessors.
                    List<TMC> tmcList = getTMCs(tmcs);


                    driveStep.setPolyline(getPolyline(polyline));
                    driveStep.setAction(action);
                    driveStep.setAssistantAction(assistant_action);
                    if (!isEmpty(distance)) {
                        driveStep.setDistance(Float.parseFloat(distance));
                    }
                    if (!isEmpty(duration)) {
                        driveStep.setDuration(Float.parseFloat(duration));
                    }
                    if (!isEmpty(toll_distance)) {
                        driveStep.setTollDistance(Float.parseFloat(toll_distance));
                    }
                    // Toll amount and toll distance are set only when present, so a step without
                    // tolls keeps their defaults.
                    if (!isEmpty(tolls)) {
                        driveStep.setTolls(Float.parseFloat(tolls));
                    }
                    driveStep.setInstruction(instruction);
                    driveStep.setOrientation(orientation);
                    driveStep.setTMCs(tmcList);
                    driveStep.setTollRoad(toll_road);

                    driveSteps.add(driveStep);
                } else
                    driveSteps.add(driveStep);
            }
        }
        return driveSteps;
    }

    /**
     * Converts a "tmcs" array into TMC objects. Unlike the step helpers, it returns null (not an
     * empty list) when the array is absent, and it skips non-object elements instead of adding
     * placeholders. So the list can be shorter than the array: [{...}, 5, {...}] gives two TMCs.
     */
    private static List<TMC> getTMCs(JSONArray tmcs) {
        List<TMC> tmcList = null;
        if (tmcs != null) {
            tmcList = new ArrayList<TMC>();
            for (int j = 0; j < tmcs.length(); j++) {
                TMC tmc = new TMC();
                JSONObject object = tmcs.optJSONObject(j);
                if (object != null) {
                    String polylineTmc = object.optString("polyline");
                    String status = object.optString("status");
                    String tmcDistance = object.optString("distance");
                    if (!isEmpty(tmcDistance)) {
                        // TMC distance is parsed as an int, so a value such as "12.5" throws
                        // NumberFormatException.
                        tmc.setDistance(Integer.parseInt(tmcDistance));
                    }
                    tmc.setStatus(status);
                    List<LatLonPoint> linelist = getPolyline(polylineTmc);
                    tmc.setPolyline(linelist);
                    tmcList.add(tmc);
                }
            }
        }
        return tmcList;
    }

    /**
     * Expands a ";"-separated string of "lon,lat" pairs into points, using getLatLonPoint for each
     * pair. Empty input gives an empty list. A pair that getLatLonPoint cannot split into two
     * parts adds a null entry rather than being skipped.
     */
    public static List<LatLonPoint> getPolyline(String str) {
        List<LatLonPoint> linelist = new ArrayList<LatLonPoint>();
        if (!android.text.TextUtils.isEmpty(str)) {
            // String.split drops trailing empty pieces, so "1,2;3,4;" yields two points, not
            // three.
            String[] strs = str.split(";");
            if (strs != null && strs.length > 0) {
                for (int i = 0; i < strs.length; i++) {
                    linelist.add(getLatLonPoint(strs[i]));
                }
            }
        }
        return linelist;
    }

    /**
     * Converts the "segments" array of one transit plan into BusStep objects. Each segment may
     * carry a bus part with its bus lines, a walking part, an exit and an entrance. One BusStep is
     * added per array element, even when the element is not an object.
     */
    private static List<BusStep> getBusSteps(JSONArray transits) {
        List<BusStep> busSteps = new ArrayList<BusStep>();
        if (transits != null) {
            for (int i = 0; i < transits.length(); i++) {
                BusStep busStep = new BusStep();
                JSONObject object = transits.optJSONObject(i);
                if (object != null) {
                    JSONObject busObject = object.optJSONObject("bus");
                    // The "bus" object is read without a null check, and its "buslines" array may
                    // be absent; then the step's bus lines stay unset.
                    JSONArray buslines = busObject.optJSONArray("buslines");
                    if (buslines != null && buslines.length() > 0) {
                        List<RouteBusLineItem> busList = new ArrayList<RouteBusLineItem>();
                        for (int j = 0; j < buslines.length(); j++) {
                            RouteBusLineItem item = new RouteBusLineItem();
                            JSONObject lineobj = buslines.optJSONObject(j);
                            // A bus line element that is not an object still adds an empty
                            // RouteBusLineItem, because busList.add sits outside this check.
                            if (lineobj != null) {
                                // Departure and arrival stops are converted the same way: name,
                                // id, and a point parsed from their "location" text.
                                JSONObject departure_stopobj = lineobj.optJSONObject("departure_stop");
                                if (departure_stopobj != null) {
                                    String name = departure_stopobj.optString("name");
                                    LatLonPoint latLonPoint = getLatLonPoint(departure_stopobj.optString("location"));
                                    String id = departure_stopobj.optString("id");

                                    BusStationItem busStationItem = new BusStationItem();
                                    busStationItem.setBusStationName(name);
                                    busStationItem.setLatLonPoint(latLonPoint);
                                    busStationItem.setBusStationId(id);
                                    item.setDepartureBusStation(busStationItem);
                                }

                                JSONObject arrival_stopobj = lineobj.optJSONObject("arrival_stop");
                                if (arrival_stopobj != null) {
                                    String name = arrival_stopobj.optString("name");
                                    LatLonPoint latLonPoint = getLatLonPoint(arrival_stopobj.optString("location"));
                                    String id = arrival_stopobj.optString("id");

                                    BusStationItem busStationItem = new BusStationItem();
                                    busStationItem.setBusStationName(name);
                                    busStationItem.setLatLonPoint(latLonPoint);
                                    busStationItem.setBusStationId(id);
                                    item.setArrivalBusStation(busStationItem);
                                }

                                // Intermediate stops are kept in array order; elements that are
                                // not objects are skipped, so the list can be shorter than the
                                // array.
                                JSONArray via_stops = lineobj.optJSONArray("via_stops");
                                if (via_stops != null && via_stops.length() > 0) {
                                    List<BusStationItem> via_stopList = new ArrayList<BusStationItem>();
                                    for (int k = 0; k < via_stops.length(); k++) {
                                        JSONObject via_stopsobj = via_stops.optJSONObject(k);
                                        if (via_stopsobj != null) {
                                            String name = via_stopsobj.optString("name");
                                            LatLonPoint latLonPoint = getLatLonPoint(via_stopsobj.optString("location"));
                                            String id = via_stopsobj.optString("id");
                                            Log.d(TAG, "via_stop_name=" + name);
                                            BusStationItem busStationItem = new BusStationItem();
                                            busStationItem.setBusStationName(name);
                                            busStationItem.setLatLonPoint(latLonPoint);
                                            busStationItem.setBusStationId(id);
                                            via_stopList.add(busStationItem);
                                        }
                                    }
                                    Log.d(TAG, "passStations=" + via_stopList.size());
                                    item.setPassStations(via_stopList);
                                }

                                String start_time = lineobj.optString("start_time");
                                String end_time = lineobj.optString("end_time");
                                String distance = lineobj.optString("distance");
                                String badge = lineobj.optString("name");
                                String color = lineobj.optString("bustimetag");
                                String id = lineobj.optString("id");
                                String polyline = lineobj.optString("polyline");
                                String via_num = lineobj.optString("via_num");
                                String duration = lineobj.optString("duration");
                                String type = lineobj.optString("type");

                                item.setFirstBusTime(new Date());
                                item.setLastBusTime(new Date());
                                // Distance, via_num and duration are parsed without the emptiness
                                // guard used elsewhere, so each bus line must carry numeric text
                                // for all three, or NumberFormatException escapes.
                                item.setDistance(Float.parseFloat(distance));
                                Log.d(TAG, "name=" + badge);
                                item.setBusLineName(badge);
                                item.setBusLineId(id);
                                // The bus line polyline is expanded into points with the same
                                // ";"-then-"," rules as the step polylines.
                                item.setPolyline(getPolyline(polyline));
                                item.setPassStationNum(Integer.parseInt(via_num));
                                item.setDuration(Float.parseFloat(duration));
                                item.setBusLineType(type);

                            }
                            busList.add(item);
                        }
                        busStep.setBusLines(busList);
                    }

                    // The walking part is optional; when present, its steps, endpoints, distance
                    // and duration each go into one RouteBusWalkItem.
                    JSONObject walking = object.optJSONObject("walking");
                    if (walking != null) {
                        RouteBusWalkItem walkItem = new RouteBusWalkItem();
                        String origin = walking.optString("origin");
                        String distination = walking.optString("destination");
                        String distance = walking.optString("distance");
                        String duration = walking.optString("duration");

                        JSONArray walkingsteps = walking.optJSONArray("steps");

                        if (walkingsteps != null && walkingsteps.length() > 0) {
                            List<WalkStep> walkstepList = new ArrayList<WalkStep>();
                            for (int j = 0; j < walkingsteps.length(); j++) {
                                JSONObject walkingstepobj = walkingsteps.optJSONObject(j);
                                if (walkingstepobj != null) {
                                    String walking_road = walkingstepobj.optString("road");
                                    String walking_polyline = walkingstepobj.optString("polyline");
                                    String walking_distance = walkingstepobj.optString("distance");
                                    String walking_action = walkingstepobj.optString("action");
                                    String walking_duration = walkingstepobj.optString("duration");
                                    String walking_assistant_action = walkingstepobj.optString("assistant_action");
                                    String walking_instruction = walkingstepobj.optString("instruction");


                                    WalkStep itemw = new WalkStep();
                                    itemw.setRoad(walking_road);
                                    // Every walking-step field is guarded with isEmpty, so a
                                    // missing or "{}" value leaves that WalkStep property at its
                                    // default instead of throwing.
                                    if (!isEmpty(walking_polyline))
                                        itemw.setPolyline(getPolyline(walking_polyline));
                                    if (!isEmpty(walking_distance))
                                        itemw.setDistance(Float.parseFloat(walking_distance));
                                    if (!isEmpty(walking_action))
                                        itemw.setAction(walking_action);
                                    if (!isEmpty(walking_duration)) {
                                        Log.d(TAG, "walking_duration=" + walking_duration);
                                        itemw.setDuration(Float.parseFloat(walking_duration));
                                    }
                                    if (!isEmpty(walking_assistant_action))
                                        itemw.setAssistantAction(walking_assistant_action);
                                    if (!isEmpty(walking_instruction))
                                        itemw.setInstruction(walking_instruction);

                                    walkstepList.add(itemw);
                                }
                            }
                            walkItem.setSteps(walkstepList);
                        }
                        // Origin and destination may be null if their text lacks a comma.
                        LatLonPoint start = getLatLonPoint(origin);
                        LatLonPoint end = getLatLonPoint(distination);
                        walkItem.setOrigin(start);
                        walkItem.setDestination(end);
                        if (!isEmpty(distance))
                            walkItem.setDistance(Float.parseFloat(distance));
                        // The walking duration is parsed as a long, while each walking step's
                        // duration above is parsed as a float.
                        if (!isEmpty(duration))
                            walkItem.setDuration(Long.parseLong(duration));
                        busStep.setWalk(walkItem);
                    }

                    // Exit and entrance each become a Doorway with a name and a point parsed from
                    // "location".
                    JSONObject exitobj = object.optJSONObject("exit");
                    if (exitobj != null) {
                        String location = exitobj.optString("location");
                        String name = exitobj.optString("name");

                        Doorway doorway = new Doorway();
                        doorway.setName(name);
                        doorway.setLatLonPoint(getLatLonPoint(location));
                        busStep.setExit(doorway);
                    }

                    JSONObject entranceobj = object.optJSONObject("entrance");
                    if (entranceobj != null) {
                        String location = entranceobj.optString("location");
                        String name = entranceobj.optString("name");

                        Doorway doorway = new Doorway();
                        doorway.setName(name);
                        doorway.setLatLonPoint(getLatLonPoint(location));
                        busStep.setEntrance(doorway);
                    }

                    JSONObject taxi = object.optJSONObject("taxi");
                    JSONObject railway = object.optJSONObject("railway");

                }
                // Added outside the object check, so a null segment still yields an empty BusStep
                // and indexes stay aligned with "segments".
                busSteps.add(busStep);
            }
        }
        return busSteps;
    }

    /**
     * True for null, "" or the literal "{}". optString returns "{}" when a field holds an empty
     * JSON object, so such fields count as missing. An empty array's text, "[]", is not treated as
     * empty.
     */
    private static boolean isEmpty(String str) {
        return android.text.TextUtils.isEmpty(str) || str.equals("{}") ? true : false;
    }

    /**
     * 解析公交路线
     */
    public static BusRouteResult getBusRouteResult(String searchString) {
        // Parses transit routes from a top-level "route" object whose "transits" array holds one
        // plan per element. Each plan becomes a BusPath whose steps come from its "segments".
        Log.d(TAG, "getBusRouteResult() 22");
        BusRouteResult busResult = null;
        if (TextUtils.isEmpty(searchString)) {
            return busResult;
        }
        try {
            busResult = new BusRouteResult();
            JSONObject object = new JSONObject(searchString);
            // The route object is used without a null check, and origin, destination and taxi_cost
            // are read from it directly.
            JSONObject routeObject = object.optJSONObject("route");
            // 获得起点
            String origin = routeObject.optString("origin");
            // 获得终点
            String destination = routeObject.optString("destination");
            // 获得打车花费
            String taxi_cost = routeObject.optString("taxi_cost");
            // 获得status
            String status = routeObject.optString("status");

            JSONArray transits = routeObject.optJSONArray("transits");
            if (transits != null && transits.length() > 0) {
                Log.d(TAG, "getBusRouteResult() transits.length=" + transits.length());
                List<BusPath> busPaths = new ArrayList<BusPath>();
                for (int i = 0; i < transits.length(); i++) {
                    BusPath busPath = new BusPath();
                    // getJSONObject throws JSONException for a non-object transit, which ends
                    // parsing and leaves the result without paths or endpoints.
                    JSONObject transitsobj = transits.getJSONObject(i);
                    String walking_distance = transitsobj.optString("walking_distance");
                    String nightflag = transitsobj.optString("nightflag");
                    String distance = transitsobj.optString("distance");
                    String duration = transitsobj.optString("duration");
                    String missed = transitsobj.optString("missed");
                    String cost = transitsobj.optString("cost");
                    // Cost, walking distance, duration and distance are parsed unguarded, so every
                    // transit must provide numeric text for all four.
                    busPath.setCost(Float.parseFloat(cost));
                    busPath.setWalkDistance(Float.parseFloat(walking_distance));
                    busPath.setDuration(Long.parseLong(duration));
                    busPath.setDistance(Float.parseFloat(distance));
                    // Only the exact text "0" means a day service; any other value, including ""
                    // for a missing flag, sets night bus to true.
                    if (nightflag.equals("0"))
                        busPath.setNightBus(false);
                    else
                        busPath.setNightBus(true);

                    JSONArray segments = transitsobj.optJSONArray("segments");
                    // getBusSteps returns an empty list for a missing "segments" array, so every
                    // BusPath gets a non-null step list.
                    List<BusStep> busSteps = getBusSteps(segments);
                    busPath.setSteps(busSteps);

                    busPaths.add(busPath);
                }
                Log.d(TAG, "getBusRouteResult() busPaths.size=" + busPaths.size());
                busResult.setPaths(busPaths);
            }

            // The local isEmpty is used here, so "{}" as well as a missing value leaves the taxi
            // cost unset.
            if (!isEmpty(taxi_cost)) {
                busResult.setTaxiCost(Float.parseFloat(taxi_cost));
            }
            busResult.setStartPos(getLatLonPoint(origin));
            busResult.setTargetPos(getLatLonPoint(destination));
        } catch (JSONException e) {
            Log.e(TAG, "" + e.toString());
            e.printStackTrace();
        }
        return busResult;
    }

    /**
     * Reads a numeric status from a response. It prefers "infocode" and falls back to "code", and
     * returns 10000 when the input is empty or the JSON is malformed. For example,
     * {"infocode":"20800"} gives 20800, and {"code":"3"} gives 3.
     */
    public static int getErrorCode(String jsonStr) {

        int errorcode = 10000;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject object = null;
            try {
                object = new JSONObject(jsonStr);
                String infocode = object.optString("infocode");
                // When neither "infocode" nor "code" is present, parseInt("") throws
                // NumberFormatException, which this catch does not handle.
                if (!android.text.TextUtils.isEmpty(infocode)) {
                    errorcode = Integer.parseInt(infocode);
                } else {
                    errorcode = Integer.parseInt(object.optString("code"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Log.d(TAG, "getErrorCode() errorcode =" + errorcode);
        return errorcode;
    }

    /**
     * Reads the error code from the "errcode" field of a ride response. It returns 0 when the
     * input is empty or the JSON is malformed.
     */
    public static int getRideErrorCode(String jsonStr) {

        int errorcode = 0;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject object = null;
            try {
                object = new JSONObject(jsonStr);
                String errcode = object.optString("errcode");
                // An absent "errcode" makes optString return "", so parseInt throws
                // NumberFormatException rather than returning the default 0.
                errorcode = Integer.parseInt(errcode);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Log.d(TAG, "getErrorCode() errorcode =" + errorcode);
        return errorcode;
    }

}
