/*
 * Turns routing-engine results into NaviPath objects, keeps them in a map keyed by route id,
 * tracks which path is the main one and which are backups, and reports each calculation outcome
 * through numbered handler messages and a stats upload. notifyNewRoute picks a builder by route
 * type: initRoutePaths reads Route objects and initTravelPaths reads TravelRoute objects. Each
 * builder fills one NaviPath per engine index through fillNaviPath or fillTravelPath, then calls
 * selectMainPath before any message is posted. pathMap, routeIds, mainPath and backupPaths are
 * shared by all methods. refreshPaths, updateBackupPath, selectMainPath and setPathGroup all
 * depend on the keys being contiguous from 12.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.LatLngBounds2;
import com.renrevan.api.navi.core.network.NetworkClient;
import com.renrevan.api.navi.core.network.RouteErrorUtil;
import com.renrevan.api.navi.model.IndependInfo;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISNaviCameraInfo;
import com.renrevan.api.navi.model.SGGISNaviForbiddenInfo;
import com.renrevan.api.navi.model.SGGISNaviGuide;
import com.renrevan.api.navi.model.SGGISNaviLimitInfo;
import com.renrevan.api.navi.model.SGGISNaviLink;
import com.renrevan.api.navi.model.SGGISNaviPathGroup;
import com.renrevan.api.navi.model.SGGISNaviRouteNotifyData;
import com.renrevan.api.navi.model.SGGISNaviStep;
import com.renrevan.api.navi.model.SGGISTrafficStatus;
import com.bririza.ae.guide.CalcRouteInfo;
import com.bririza.ae.guide.NaviRouteDifferentInfo;
import com.bririza.ae.guide.RouteNotifyData;
import com.bririza.ae.route.ForbiddenLineInfo;
import com.bririza.ae.route.ForbiddenWideHighWeightInfo;
import com.bririza.ae.route.LabelInfo;
import com.bririza.ae.route.LineIconPoint;
import com.bririza.ae.route.POIInfo;
import com.bririza.ae.route.Route;
import com.bririza.ae.route.RouteCamera;
import com.bririza.ae.route.RouteGuideGroup;
import com.bririza.ae.route.RouteLink;
import com.bririza.ae.route.RouteSegment;
import com.bririza.ae.route.TravelRoute;
import com.bririza.ae.route.TravelRouteLink;
import com.bririza.ae.route.TravelRouteSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class RouteObserver {
   /**
    * Supplies the path count, the per-index Route or TravelRoute, and the current route index, and
    * is given the time of the last route. Only notifyNewRoute checks it for null; the builders use
    * it inside their own try blocks, so a null source is logged there and the map is left
    * untouched.
    */
   private NaviController source;
   /**
    * Every message send is guarded by a null check on this field. When it is null, paths are still
    * built and stats are still uploaded; only the notifications are dropped.
    */
   private GuideHandler handler;
   // route ids start at 12; the map key is index + 12
   private Map<Integer,NaviPath> pathMap = new HashMap<Integer,NaviPath>();
   /**
    * Always one of the current map's values, or null. selectMainPath and setPathGroup set it, and
    * destroy clears it.
    */
   private NaviPath mainPath;
   /**
    * Holds the array last built by updateBackupPath so that resendBackupPath can post it again.
    * Slots can be null when a path id was not found.
    */
   private NaviPath[] backupPaths;
   /**
    * Runs parallel to the map keys: three paths give {12, 13, 14}. It is replaced only when a
    * build finds at least one path.
    */
   private int[] routeIds;
   private Context context;

   public RouteObserver(Context context, NaviController source) {
      this.context = context;
      this.source = source;
      this.handler = GuideHandler.getInstance();
   }

   /**
    * Entry point for a successful calculation. It rebuilds the path map, posts the route ids
    * (message 28) and a result object (message 40), then uploads a stats event marking a success.
    * Any failure, including JSONException from the JSON puts, is logged and swallowed.
    */
   public final void notifyNewRoute(int routeType, int calcType, int selectIndex, String labelId) {
      try{
         if(source != null) {
            // The route time is recorded before the paths are built, so it is set even when
            // building fails.
            this.source.setLastRouteTime(System.currentTimeMillis());
         }
            // Only routeType 1 goes through the Route builder; every other value, including
            // unexpected ones, is treated as a travel route.
            if(1 == routeType) {
               this.initRoutePaths(selectIndex, labelId);
            } else {
               this.initTravelPaths(selectIndex);
            }

            SGGISCalcRouteResult result = new SGGISCalcRouteResult();
            result.setCalcRouteType(DisplayUtil2.toCalcRouteType(calcType));
            // If the engine reported zero paths, the builders leave routeIds as they were, so the
            // result carries the previous calculation's ids, or null if there has been none.
            result.setRouteid(this.routeIds);
         if(this.handler != null) {
            // These messages are posted only after the map and main path are rebuilt, so a
            // receiver that reads getPathMap or getMainPath sees the new paths.
            this.handler.obtainMessage(28, this.routeIds).sendToTarget();
            this.handler.obtainMessage(40, result).sendToTarget();
         }
             // Maps routeType to the reported type: 3 gives "1", 2 gives "2", 4 gives "3", and
             // anything else, including 1, gives "0".
             String naviType = "0";
             if(routeType == 3) {
                 naviType = "1";
             } else if(routeType == 2) {
                 naviType = "2";
             } else if(routeType == 4) {
                 naviType = "3";
             }

             JSONObject json = new JSONObject();
             json.put("amap_navi_calculation", "1");
             json.put("amap_navi_type", naviType);
             json.put("amap_navi_calculation_type", String.valueOf(calcType));
             StatsEvent event = new StatsEvent(this.context, "navi", "8.0.1", "O006");
             event.setData(json.toString());
             StatsUploader.upload(event, this.context);
      } catch (Throwable e) {
         ErrorLogger.logException(e, "rObserver", "onNewRoute");
         e.printStackTrace();
      }

   }

   public final void notifyRouteError(CalcRouteInfo calcInfo) {
      try{
          // Starts at 20, and no branch overrides it when the state is 19, so state 19 is reported
          // as 20. The order matters: a server error wins over any state.
          int errorCode = 20;
          if(calcInfo.errorInfo.isRestServerError) {
              // parseInt throws on a non-numeric info code. The catch below then logs the error,
              // and no message or stats are sent.
              errorCode = RouteErrorUtil.toErrorCode(Integer.parseInt(calcInfo.errorInfo.infoCode));
          } else if(calcInfo.state == 13) {
              // Example: state 13 becomes error code 19, and further down fail type 1.
              errorCode = 19;
          } else if(calcInfo.state != 19) {
              errorCode = calcInfo.state;
          }

          SGGISCalcRouteResult result = new SGGISCalcRouteResult();
          result.setCalcRouteType(DisplayUtil2.toCalcRouteType(calcInfo.type));
          result.setErrorCode(errorCode);
          result.setErrorDescription(calcInfo.stateText);
          // The detail string records the raw calculation type, the engine's own error code, the
          // state, and the info code for server errors only, so a receiver can see values lost in
          // the mapping above.
          result.setErrorDetail(new StringBuilder("原始算路类型为：").append(calcInfo.type)
                  .append(" 原始引擎错误码为：").append(calcInfo.errorCode)
                  .append(" 开平错误码为：").append(calcInfo.state)
                  .append(calcInfo.errorInfo.isRestServerError?" rest服务错误码: " + calcInfo.errorInfo.infoCode:"").toString());
          // The report is made before the messages and uses the mapped code, not the raw engine
          // code.
          RouteErrorUtil.report(calcInfo.errorInfo, errorCode);
          if(this.handler != null) {
              // Message 41 carries the full result and message 29 only the mapped code; both are
              // skipped when there is no handler.
              this.handler.obtainMessage(41, result).sendToTarget();
              this.handler.obtainMessage(29, errorCode).sendToTarget();
          }
              // Fail type 2 means a server error, 1 means a mapped code of 19 or 2, and 3 covers
              // everything else. Example: state 19 maps to code 20 and so to fail type 3.
              int failType = 1;
              if(calcInfo.errorInfo.isRestServerError) {
                  failType = 2;
              } else if(19 != errorCode && 2 != errorCode) {
                  failType = 3;
              }

              String naviType = "0";
              // Uses the same mapping as notifyNewRoute, but keyed on calcInfo.mode: 3 gives "1",
              // 2 gives "2", 4 gives "3", and other values give "0".
              if(calcInfo.mode == 2) {
                  naviType = "2";
              } else if(calcInfo.mode == 3) {
                  naviType = "1";
              } else if(calcInfo.mode == 4) {
                  naviType = "3";
              }

              JSONObject json = new JSONObject();
              json.put("amap_navi_calculation", "0");
              json.put("amap_navi_calculation_fail_type", String.valueOf(failType));
              json.put("amap_navi_calculation_fail_code", String.valueOf(errorCode));
              json.put("amap_navi_type", naviType);
              json.put("amap_navi_calculation_type", String.valueOf(calcInfo.type));
              StatsEvent event = new StatsEvent(this.context, "navi", "8.0.1", "O006");
              event.setData(json.toString());
              StatsUploader.upload(event, this.context);
      } catch (Throwable e) {
         ErrorLogger.logException(e, "rObserver", "onNewRouteError");
      }

   }

   public final void notifyRouteNotify(RouteNotifyData notifyData) {
      try{
            // Copies the engine notification field by field and posts it as message 44. A null
            // notifyData throws inside the try, is logged, and nothing is sent.
            SGGISNaviRouteNotifyData data = new SGGISNaviRouteNotifyData();
            data.setNotifyType(notifyData.notifyType);
            data.setDistance(notifyData.distance);
            data.setLatitude(notifyData.latitude);
            data.setLongitude(notifyData.longitude);
            data.setSubTitle(notifyData.subTitle);
            data.setSuccess(notifyData.success);
            data.setRoadName(notifyData.roadName);
            data.setReason(notifyData.reason);
            if(this.handler != null) {
               this.handler.obtainMessage(44, data).sendToTarget();
            }
      } catch (Throwable e) {
         ErrorLogger.logException(e, "rObserver", "callBackRouteNotify");
      }

   }

   /**
    * Synchronized with initTravelPaths, refreshPaths and destroy, so a rebuild and a refresh
    * cannot interleave. The map is cleared only when the count is positive, so a zero count keeps
    * the previous paths.
    */
   private synchronized void initRoutePaths(int selectIndex, String labelId) {
      try{
            int count = this.source.getPathCount();
            if(count > 0) {
               this.pathMap.clear();
               this.routeIds = new int[count];

               for(int i = 0; i < count; ++i) {
                  NaviPath path = new NaviPath();
                  // The engine index i is passed on so that buildLabel can choose its default
                  // label by position.
                  fillNaviPath(this.source.getRoute(i), path, i);
                  // Every path in one calculation gets the same label id.
                  path.setLabelId(labelId);
                  this.routeIds[i] = i + 12;
                  this.pathMap.put(Integer.valueOf(i + 12), path);
               }

               // An out-of-range selectIndex leaves mainPath pointing at the object chosen before
               // the rebuild.
               this.selectMainPath(selectIndex);
            }
      } catch (Throwable e) {
         ErrorLogger.logException(e, "SinkRouteObserver", "initNaviPath");
         e.printStackTrace();
      }

   }

   /**
    * Fills the given NaviPath in place, so refreshPaths can reuse existing objects. A null route
    * leaves the path untouched. An exception partway through is logged and leaves the path only
    * partly updated. Fields set only when data is present, such as way points and the guide list,
    * keep their earlier values when a path is filled again.
    */
   public static void fillNaviPath(Route route, NaviPath path, int index) {
      if (route == null) {
         return;
      }
      try {
         path.setCarToFootPoint(getCarToFootPoint(route));
         path.setStartPoint(route.getStartPoi());
         path.setEndPoint(route.getEndPoi());
         if (route.getWayPoi() != null) {
            path.setWayPoint(Arrays.asList(route.getWayPoi()));
         }
         path.setIndependentInfo(buildIndependInfos(route));
         path.setPathId(route.getPathId());
         path.setAllLength(route.getRouteLength());
         path.setAllTime(route.getRouteTime());
         path.setStepsCount(route.getSegmentCount());
         path.setTollCost(route.getTollCost());
         // The strategy is taken from LastLocationProvider, not from the route, so every path
         // built in one pass gets the same value.
         path.setStrategy(LastLocationProvider.getStrategy());
         path.setLabels(buildLabel(route, index));
         path.setRestrictionInfo(route.getRestrictionInfo());
         path.setTrafficIncident(route.getRouteIncident());
         path.setCameras(getCameraInfos(route));
         path.setCityAdcodeList(route.getCityAdCodeList());
         path.setLimitInfos(getLimitInfos(route));
         path.setForbiddenInfos(getForbiddenInfos(route));
         path.setMainRoadInfo(route.getMainRoadName());
         path.setRouteType(1);
         RouteGuideGroup[] guideGroups = route.getGuideGroups();
         if (guideGroups != null) {
            List<SGGISNaviGuide> guideList = new ArrayList<>();
            for (RouteGuideGroup group : guideGroups) {
               guideList.add(new SGGISNaviGuide(group));
            }
            path.setGuideList(guideList);
         }
         // The raw guide groups are always stored, even when null, but the converted guide list is
         // replaced only when groups exist.
         path.setGuideGroups(guideGroups);
         List<SGGISNaviStep> steps = new ArrayList<>();
         List<NaviLatLng> lights = new ArrayList<>();
         List<NaviLatLng> coords = new ArrayList<>();
         List<SGGISTrafficStatus> trafficStatuses = new ArrayList<>();
         int segmentCount = route.getSegmentCount();
         double maxLng = -Double.MAX_VALUE;
         // Traffic runs merge consecutive links with the same status, and link indexes count
         // across all segments. Example: links with statuses 1, 1, 2 and lengths 10, 20, 30 give a
         // run with status 1, length 30 and link index 0, followed by a run with status 2, length
         // 30 and link index 2.
         int statusLinkIndex = 0;
         int lastStatus = -1;
         double maxLat = -Double.MAX_VALUE;
         double minLat = Double.MAX_VALUE;
         double minLng = Double.MAX_VALUE;
         // Starts at -1 so that the first coordinate gets index 0. After the loop it equals the
         // index of the last point in the flattened coords list.
         int pointIndex = -1;
         int wayPointIndex = 0;
         int linkIndex = 0;
         int statusLength = 0;
         for (int i = 0; i < segmentCount; i++) {
            RouteSegment segment = route.getSegment(i);
            SGGISNaviStep step = new SGGISNaviStep();
            step.setTollCost(segment.getSegTollCost());
            step.setChargeLength(segment.getSegChargeLength());
            step.setTime(segment.getSegTime());
            step.setTrafficLightCount(segment.getTrafficLightNum());
            step.setIsArriveWayPoint(segment.getAssistAction() == 35);
            step.setIconType(segment.getManeuverIconID());
            double[] segCoor = segment.getSegCoor();
            List<NaviLatLng> stepCoords = new ArrayList<>();
            // Start and end are inclusive positions in the flattened coords list. Example:
            // segments with 3 and 2 points get 0..2 and 3..4. A segment without coordinates gets a
            // start one greater than its end.
            step.setStartIndex(pointIndex + 1);
            if (segCoor != null) {
               // coordinates are stored as longitude, latitude pairs
               for (int j = 0; j < segCoor.length - 1; j += 2) {
                  stepCoords.add(new NaviLatLng(segCoor[j + 1], segCoor[j]));
                  pointIndex++;
               }
            }
            step.setEndIndex(pointIndex);
            step.setCoords(stepCoords);
            coords.addAll(stepCoords);
            step.setLength(segment.getSegLength());
            List<SGGISNaviLink> links = new ArrayList<>();
            for (int j = 0; j < segment.getLinkCount(); j++) {
               RouteLink link = segment.getLink(j);
               // a change of traffic status closes the current run of links
               if (link.getTrafficStatus() != lastStatus && lastStatus != -1) {
                  SGGISTrafficStatus status = new SGGISTrafficStatus();
                  status.setLength(statusLength);
                  status.setLinkIndex(statusLinkIndex);
                  status.setStatus(lastStatus);
                  trafficStatuses.add(status);
                  statusLength = 0;
                  // The next run begins at the current global link index, before that index is
                  // advanced for this link.
                  statusLinkIndex = linkIndex;
               }
               linkIndex++;
               statusLength += link.getLength();
               lastStatus = link.getTrafficStatus();
               SGGISNaviLink naviLink = new SGGISNaviLink();
               naviLink.setTrafficStatus(link.getTrafficStatus());
               naviLink.setTime(link.getTime());
               naviLink.setLinkType(link.getLinkType());
               naviLink.setRoadClass(link.getLinkRoadClass());
               naviLink.setRoadName(link.getLinkRoadName());
               naviLink.setOwnership(link.getLinkOwnership());
               naviLink.setRoadType(normalizeRoadType(link.getLinkFormWay()));
               naviLink.setTrafficLights(link.haveTrafficLights());
               naviLink.setLength(link.getLength());
               double[] linkCoor = link.getLinkCoor();
               // The light is placed at the link's final coordinate pair: the last element is the
               // latitude and the one before it is the longitude.
               if (link.haveTrafficLights() && linkCoor.length > 1) {
                  lights.add(new NaviLatLng(linkCoor[linkCoor.length - 1], linkCoor[linkCoor.length - 2]));
               }
               List<NaviLatLng> linkCoords = new ArrayList<>();
               for (int k = 0; k < linkCoor.length - 1; k += 2) {
                  double lat = linkCoor[k + 1];
                  double lng = linkCoor[k];
                  linkCoords.add(new NaviLatLng(lat, lng));
                  // The extremes are taken from link coordinates only; segment coordinates do not
                  // contribute. If no link has coordinates, the values keep their starting
                  // sentinels of plus and minus Double.MAX_VALUE.
                  if (maxLat < lat) {
                     maxLat = lat;
                  }
                  if (maxLng < lng) {
                     maxLng = lng;
                  }
                  if (minLat > lat) {
                     minLat = lat;
                  }
                  if (minLng > lng) {
                     minLng = lng;
                  }
               }
               naviLink.setCoords(linkCoords);
               links.add(naviLink);
            }
            step.setLinks(links);
            steps.add(step);
            // A separate try means a failing way-point write does not abort the segment loop. Each
            // arriving segment stores its last point index in the next slot. Example: a first
            // arriving segment that ends at point 57 sets slot 0 to 57.
            try {
               if (segment.getAssistAction() == 35) {
                  path.setWayPointIndex(wayPointIndex++, pointIndex);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         // The last run is closed after the loop. A route with no links at all produces a single
         // entry with status -1, length 0 and link index 0.
         SGGISTrafficStatus status = new SGGISTrafficStatus();
         status.setLength(statusLength);
         status.setLinkIndex(statusLinkIndex);
         status.setStatus(lastStatus);
         trafficStatuses.add(status);
         path.setTrafficStatus(trafficStatuses);
         path.setMaxCoordForPath(new NaviLatLng(maxLat, maxLng));
         path.setMinCoordForPath(new NaviLatLng(minLat, minLng));
         // The center comes from the link extremes, while the bounds below come from the engine's
         // route bound, so the two can differ.
         path.setCenter(DisplayUtil2.calculateCenter(minLat, minLng, maxLat, maxLng));
         path.setLightList(lights);
         path.setListStep(steps);
         path.setList(coords);
         // The bound array is read as two longitude, latitude corners. With fewer than four values
         // the bounds are not updated; a null array throws and is logged.
         double[] routeBound = route.getRouteBound();
         if (routeBound.length >= 4) {
            path.setBounds(LatLngBounds2.builder()
                    .include(new LatLng2(routeBound[1], routeBound[0]))
                    .include(new LatLng2(routeBound[3], routeBound[2])).build());
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorLogger.logException(e, "rObserver", "initNaviPath1");
      }
   }

   /**
    * Follows the same key and id scheme as initRoutePaths, but builds from travel routes and
    * applies no label id.
    */
   private synchronized void initTravelPaths(int selectIndex) {
      try{
            int count = this.source.getPathCount();
            if(count > 0) {
               this.pathMap.clear();
               this.routeIds = new int[count];

               for(int i = 0; i < count; ++i) {
                  NaviPath path = new NaviPath();
                  fillTravelPath(this.source.getTravelRoute(i), path);
                  this.routeIds[i] = i + 12;
                  this.pathMap.put(Integer.valueOf(i + 12), path);
               }

               this.selectMainPath(selectIndex);
            }
      } catch (Throwable e) {
         ErrorLogger.logException(e, "SinkRouteObserver", "initNaviPath");
         e.printStackTrace();
      }

   }

      /**
       * The travel-route counterpart of fillNaviPath. It has no traffic-status runs, cameras,
       * limits or way-point indexes. Its bounds come from the link extremes rather than an engine
       * bound. A null start or end info throws, is logged, and leaves the path partly filled.
       */
      public static void fillTravelPath(TravelRoute route, NaviPath path) {
      if (route == null) {
          return;
      }
      try {
          POIInfo startInfo = route.getStartInfo();
          path.setStartPoint(new NaviLatLng(startInfo.latitude, startInfo.longitude));
          POIInfo endInfo = route.getEndInfo();
          path.setEndPoint(new NaviLatLng(endInfo.latitude, endInfo.longitude));
          path.setPathId(route.getPathID());
          path.setAllLength(route.getLength());
          path.setAllTime(route.getTravelTime());
          path.setStepsCount(route.getSegmentCount());
          // Labels are taken directly from the route's path text; buildLabel is not used here.
          path.setLabels(route.getPathText());
          path.setRouteType(route.getRouteType());
          path.setTrafficIncident(route.getRouteIncident());
          List<SGGISNaviStep> steps = new ArrayList<>();
          List<NaviLatLng> lights = new ArrayList<>();
          List<NaviLatLng> coords = new ArrayList<>();
          int segmentCount = route.getSegmentCount();
          double maxLat = -Double.MAX_VALUE;
          double maxLng = -Double.MAX_VALUE;
          double minLng = Double.MAX_VALUE;
          double minLat = Double.MAX_VALUE;
          // Starts at 0 and ends each step at pointIndex - 1. This gives the same inclusive ranges
          // as fillNaviPath: 3 and 2 points give 0..2 and 3..4.
          int pointIndex = 0;
          for (int i = 0; i < segmentCount; i++) {
              TravelRouteSegment segment = route.getSegment(i);
              SGGISNaviStep step = new SGGISNaviStep();
              step.setTime(segment.getTravelTime());
              step.setIconType(segment.getManeuverIconID());
              step.setLength(segment.getLength());
              step.setStartIndex(pointIndex);
              double[] points = segment.getPoints();
              List<NaviLatLng> stepCoords = new ArrayList<>();
              if (points != null) {
                  // coordinates are stored as longitude, latitude pairs
                  for (int j = 0; j < points.length - 1; j += 2) {
                      stepCoords.add(new NaviLatLng(points[j + 1], points[j]));
                      pointIndex++;
                  }
              }
              step.setEndIndex(pointIndex - 1);
              step.setCoords(stepCoords);
              coords.addAll(stepCoords);
              List<SGGISNaviLink> links = new ArrayList<>();
              for (int j = 0; j < segment.getLinkCount(); j++) {
                  TravelRouteLink link = segment.getLink(j);
                  SGGISNaviLink naviLink = new SGGISNaviLink();
                  naviLink.setTime(link.getTravelTime());
                  naviLink.setRoadClass(link.getRoadClass());
                  naviLink.setRoadName(link.getRoadName());
                  naviLink.setOwnership(link.getOwnership());
                  naviLink.setRoadType(link.getRoadType());
                  naviLink.setTrafficLights(link.hasTrafficLight());
                  naviLink.setLength(link.getLength());
                  double[] linkPoints = link.getPoints();
                  // Uses the same rule as fillNaviPath: the light sits at the link's last
                  // coordinate pair.
                  if (link.hasTrafficLight() && linkPoints.length > 1) {
                      lights.add(new NaviLatLng(linkPoints[linkPoints.length - 1], linkPoints[linkPoints.length - 2]));
                  }
                  List<NaviLatLng> linkCoords = new ArrayList<>();
                  for (int k = 0; k < linkPoints.length - 1; k += 2) {
                      double lat = linkPoints[k + 1];
                      double lng = linkPoints[k];
                      linkCoords.add(new NaviLatLng(lat, lng));
                      if (maxLat < lat) {
                          maxLat = lat;
                      }
                      if (maxLng < lng) {
                          maxLng = lng;
                      }
                      if (minLat > lat) {
                          minLat = lat;
                      }
                      if (minLng > lng) {
                          minLng = lng;
                      }
                  }
                  naviLink.setCoords(linkCoords);
                  links.add(naviLink);
              }
              step.setLinks(links);
              // The count is read back from the step after its links are set, instead of coming
              // from an engine field, so it must stay after setLinks.
              step.setTrafficLightCount(step.getTrafficLightNumber());
              steps.add(step);
          }
          path.setLightList(lights);
          path.setListStep(steps);
          path.setList(coords);
          path.setMaxCoordForPath(new NaviLatLng(maxLat, maxLng));
          path.setMinCoordForPath(new NaviLatLng(minLat, minLng));
          path.setCenter(DisplayUtil2.calculateCenter(minLat, minLng, maxLat, maxLng));
          // With no link coordinates, the corners keep their sentinel values; the min corner is
          // then larger than the max corner.
          LatLng2 southWest = new LatLng2(minLat, minLng);
          LatLng2 northEast = new LatLng2(maxLat, maxLng);
          path.setBounds(new LatLngBounds2(southWest, northEast));
          RouteGuideGroup[] guideGroups = route.getGuideGroups();
          if (guideGroups != null) {
              List<SGGISNaviGuide> guideList = new ArrayList<>();
              for (RouteGuideGroup group : guideGroups) {
                  guideList.add(new SGGISNaviGuide(group));
              }
              path.setGuideList(guideList);
          }
          path.setGuideGroups(route.getGuideGroups());
      } catch (Throwable th) {
          th.printStackTrace();
          ErrorLogger.logException(th, "rObserver", "initNaviPath1");
      }
  }

   /**
    * Uses the first engine label's content. With no labels, index 0 gets one fixed string and
    * every other index gets another. Any failure gives an empty string.
    */
   private static String buildLabel(Route route, int index) {
      try{
            LabelInfo[] labels = route.getLabel();
            if(labels == null || labels.length <= 0) {
               return index == 0?"推荐":"常规";
            } else {
               return labels[0].content;
            }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorLogger.logException(e, "rObserver", "getLabels");
         return "";
      }
   }

   /**
    * Returns the position of the first non-null line icon point whose type is 0, built from its
    * lat and lon fields. Returns null when there is none.
    */
   private static NaviLatLng getCarToFootPoint(Route route) {
      LineIconPoint[] lineIconPoints = route.getLineIconPoints();
      if (lineIconPoints != null && lineIconPoints.length > 0) {
          for (LineIconPoint point : lineIconPoints) {
              if (point != null && point.type == 0) {
                  return new NaviLatLng(point.lat, point.lon);
              }
          }
      }
      return null;
   }

   /**
    * Returns an empty list, never null, when there are no cameras or reading them fails.
    */
   private static List<SGGISNaviCameraInfo> getCameraInfos(Route route) {
      List<SGGISNaviCameraInfo> cameraInfos = new ArrayList<>();
      try {
          RouteCamera[] cameras = route.getCameras();
          if (cameras != null) {
              for (RouteCamera camera : cameras) {
                  cameraInfos.add(new SGGISNaviCameraInfo(camera));
              }
          }
      } catch (Throwable e) {
          e.printStackTrace();
          ErrorLogger.logException(e, "rObserver", "getCameraInfos");
      }
      return cameraInfos;
   }

   /**
    * Unlike getCameraInfos, this returns null rather than an empty list when there is no
    * information or reading it fails.
    */
   private static List<SGGISNaviLimitInfo> getLimitInfos(Route route) {
      List<SGGISNaviLimitInfo> limitInfos = null;
      try {
          ForbiddenWideHighWeightInfo[] infos = route.getForbiddenWideHighWeightInfo();
          if (infos != null && infos.length > 0) {
              limitInfos = new ArrayList<>();
              for (ForbiddenWideHighWeightInfo info : infos) {
                  limitInfos.add(new SGGISNaviLimitInfo(info));
              }
              return limitInfos;
          }
      } catch (Throwable e) {
          e.printStackTrace();
          ErrorLogger.logException(e, "rObserver", "getRouteLimitInfo");
      }
      return limitInfos;
   }

   /**
    * Follows the same null-when-absent rule as getLimitInfos.
    */
   private static List<SGGISNaviForbiddenInfo> getForbiddenInfos(Route route) {
      List<SGGISNaviForbiddenInfo> forbiddenInfos = null;
      try {
          ForbiddenLineInfo[] infos = route.getForbiddenLineInfo();
          if (infos != null && infos.length > 0) {
              forbiddenInfos = new ArrayList<>();
              for (ForbiddenLineInfo info : infos) {
                  forbiddenInfos.add(new SGGISNaviForbiddenInfo(info));
              }
              return forbiddenInfos;
          }
      } catch (Throwable e) {
          e.printStackTrace();
          ErrorLogger.logException(e, "rObserver", "getForbiddenInfo");
      }
      return forbiddenInfos;
   }

   /**
    * A linear scan that skips null entries and returns the first entry whose path id matches, or
    * null.
    */
   private static IndependInfo findIndependInfo(List<IndependInfo> list, long pathId) {
      for (IndependInfo info : list) {
         if (info == null) {
            continue;
         }
         if (info.getPathid() == pathId) {
            return info;
         }
      }
      return null;
   }

   /**
    * Groups the engine's difference entries by the other path's id, so each id appears once, with
    * parallel index lists. Example: two entries for id 7 give one IndependInfo whose four lists
    * each hold two values. With no entries it returns null, not an empty list.
    */
   private static List<IndependInfo> buildIndependInfos(Route route) {
      List<IndependInfo> infos = new ArrayList<>();
      NaviRouteDifferentInfo[] diffInfos = route.getRouteDiffInfo();
      if(diffInfos == null || diffInfos.length == 0) {
         return null;
      }

      for(NaviRouteDifferentInfo diffInfo : diffInfos) {
         IndependInfo existing = findIndependInfo(infos, diffInfo.otherPathId);
         if(existing != null) {
            existing.getStartLinkIndex().add(Integer.valueOf((int)diffInfo.startLinkIndex));
            existing.getStartStepIndex().add(Integer.valueOf((int)diffInfo.startSegmentIndex));
            existing.getEndLinkIndex().add(Integer.valueOf((int)diffInfo.endLinkIndex));
            existing.getEndStepIndex().add(Integer.valueOf((int)diffInfo.endSegmentIndex));
         } else {
            ArrayList<Integer> startLinkIndex = new ArrayList<>();
            ArrayList<Integer> startStepIndex = new ArrayList<>();
            ArrayList<Integer> endLinkIndex = new ArrayList<>();
            ArrayList<Integer> endStepIndex = new ArrayList<>();
            startLinkIndex.add(Integer.valueOf((int)diffInfo.startLinkIndex));
            startStepIndex.add(Integer.valueOf((int)diffInfo.startSegmentIndex));
            endLinkIndex.add(Integer.valueOf((int)diffInfo.endLinkIndex));
            endStepIndex.add(Integer.valueOf((int)diffInfo.endSegmentIndex));
            IndependInfo info = new IndependInfo();
            info.setPathid(diffInfo.otherPathId);
            info.setStartLinkIndex(startLinkIndex);
            info.setStartStepIndex(startStepIndex);
            info.setEndLinkIndex(endLinkIndex);
            info.setEndStepIndex(endStepIndex);
            infos.add(info);
         }
      }

      return infos;
   }

   /**
    * Refills the existing NaviPath objects in place, so references held elsewhere see the new
    * values. It runs only when the engine count equals the map size; otherwise it does nothing.
    * Every refill goes through fillNaviPath, whichever builder first created the path.
    */
   public final synchronized void refreshPaths() {
      try{
            int count = this.source.getPathCount();
            if(count > 0 && this.pathMap.size() == count) {
               for(int i = 0; i < count; ++i) {
                  NaviPath path = this.pathMap.get(Integer.valueOf(i + 12));
                  fillNaviPath(this.source.getRoute(i), path, i);
               }
            }
      } catch (Throwable e) {
         ErrorLogger.logException(e, "SinkRouteObserver", "refreshPaths");
         e.printStackTrace();
      }

   }

   /**
    * Message 43 is posted with the given index even when selectMainPath rejects it as out of
    * range. Message 61 is sent only when notifyChanged is true.
    */
   public final void onSelectRoute(int index, boolean notifyChanged) {
      try{
            this.selectMainPath(index);
         if(this.handler != null) {
            this.handler.obtainMessage(43, Integer.valueOf(index)).sendToTarget();
            if(notifyChanged) {
               this.handler.obtainMessage(61).sendToTarget();
            }
         }
      } catch (Throwable e) {
         ErrorLogger.logException(e, "SinkRouteObserver", "onSelectRouteId");
         e.printStackTrace();
      }

   }

   /**
    * Always rebuilds through the Route builder. When report is set, it uploads a fixed success
    * event whose calculation type is "14".
    */
   public final void updateBackupPathData(int selectIndex, boolean report, String labelId) {
      try{
            this.initRoutePaths(selectIndex, labelId);
         if(report) {
            StatsEvent event = new StatsEvent(this.context, "navi", "8.0.1", "O006");
            JSONObject json = new JSONObject();
            json.put("amap_navi_calculation", "1");
            json.put("amap_navi_type", "0");
            json.put("amap_navi_calculation_type", "14");
            event.setData(json.toString());
            StatsUploader.upload(event, this.context);
         }
      } catch (Throwable e) {
         ErrorLogger.logException(e, "SinkRouteObserver", "updateBackupPathData");
         e.printStackTrace();
      }

   }

   /**
    * Resolves the backup path ids against the map, which must hold exactly one path more than
    * there are ids. Example: three paths and two ids match. On a size mismatch the array stays all
    * null. Null or empty ids publish null. Either way the result is stored and posted as message
    * 47.
    */
   public final void updateBackupPath(long[] pathIds) {
      NaviPath[] paths = null;

      try{
            if(pathIds != null && pathIds.length > 0) {
               paths = new NaviPath[pathIds.length];
               if(this.pathMap.size() == pathIds.length + 1) {
                  for(int i = 0; i < pathIds.length; ++i) {
                     // Searches every value, including the main path. Each id takes the first path
                     // with an equal id.
                     for(NaviPath path : this.pathMap.values()) {
                        if(pathIds[i] == path.getPathId()) {
                           paths[i] = path;
                           break;
                        }
                     }
                  }
               }
            }

            this.backupPaths = paths;
            if(this.handler != null) {
               this.handler.obtainMessage(47, paths).sendToTarget();
            }
      } catch (Throwable e) {
         ErrorLogger.logException(e, "rObserver", "updateBackupPath");
      }

   }

   public final void resendBackupPath() {
      try{
            // When the source's route index is 2, nothing is resent.
            if(this.source.getRouteIndex() == 2) {
               return;
            }

            if(this.handler != null) {
               this.handler.obtainMessage(47, this.backupPaths).sendToTarget();
            }
      } catch (Throwable e) {
         ErrorLogger.logException(e, "rObserver", "updateBackupPath");
      }

   }

   /**
    * Replaces the map and ids with paths from an external group. It is neither synchronized nor
    * wrapped in a try, so an array shorter than the path count throws to the caller. A main index
    * outside the group makes mainPath null.
    */
   public final void setPathGroup(SGGISNaviPathGroup group) {
      NaviPath[] naviPaths = group.getNaviPaths();
      this.pathMap.clear();
      this.routeIds = new int[group.getPathCount()];

      for(int i = 0; i < group.getPathCount(); ++i) {
         this.routeIds[i] = i + 12;
         this.pathMap.put(Integer.valueOf(i + 12), naviPaths[i]);
      }

      this.mainPath = this.pathMap.get(Integer.valueOf(group.getMainPathIndex() + 12));
   }

   /**
    * Returns the live map, so later rebuilds and clears are visible to anyone who holds it.
    */
   public final Map<Integer,NaviPath> getPathMap() {
      return this.pathMap;
   }

   public final NaviPath getMainPath() {
      return this.mainPath;
   }

   /**
    * The range check against the map size works only because the keys run contiguously from 12; an
    * invalid index leaves mainPath unchanged.
    */
   private void selectMainPath(int index) {
      if(this.pathMap.size() > index && index >= 0) {
         this.mainPath = this.pathMap.get(Integer.valueOf(index + 12));
      }

   }

   /**
    * Returns null when no main path is set or reading it fails.
    */
   public final List<SGGISNaviGuide> getNaviGuideList() {
      try{
            return this.mainPath != null?this.mainPath.getGuideList():null;
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorLogger.logException(e, "SinkRoute", "getNaviGuideList");
         return null;
      }
   }

   public final void clearBackupPaths() {
      this.backupPaths = null;
   }

   /**
    * Shuts down the shared NetworkClient and drops the paths. routeIds and backupPaths keep their
    * last values, so resendBackupPath can still post old backups.
    */
   public final synchronized void destroy() {
      try{
            NetworkClient.shutdown();
            this.pathMap.clear();
            this.mainPath = null;
      } catch (Throwable e) {
         ErrorLogger.logException(e, "SinkRouteObserver", "destroy");
      }

   }

      /**
       * Values 2 to 17 are returned unchanged; 1 and every other value, including 0 and negatives,
       * become 1.
       */
      private static int normalizeRoadType(int formWay) {
          switch(formWay) {
              case 1:
              default:
                  return 1;
              case 2:
                  return 2;
              case 3:
                  return 3;
              case 4:
                  return 4;
              case 5:
                  return 5;
              case 6:
                  return 6;
              case 7:
                  return 7;
              case 8:
                  return 8;
              case 9:
                  return 9;
              case 10:
                  return 10;
              case 11:
                  return 11;
              case 12:
                  return 12;
              case 13:
                  return 13;
              case 14:
                  return 14;
              case 15:
                  return 15;
              case 16:
                  return 16;
              case 17:
                  return 17;
          }
      }
}
