/*
 * Draws a navigation route as one textured map polyline whose per-point texture indexes encode
 * traffic status, and hides the part already driven as the car moves. init creates the polyline
 * and its shared options. addToMap clears old markers and lines, draws markers, then
 * drawColorfulPolyline walks the path's steps and links. It feeds runs of points to
 * drawTrafficPolyline or drawFairWayLine, which append to the shared options' point and
 * texture-index lists, and the options are pushed to the polyline at the end. updatePolyline finds
 * the car's step, link and point in the path and moves the start of the polyline's show range
 * forward by a fractional index.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.col.navi.ErrorLogger;
import com.renrevan.api.col.navi.PointList;
import com.renrevan.api.col.navi.MapController;
import com.renrevan.api.col.navi.PolylineMatcher;
import com.renrevan.api.maps.model.CustomPolyline;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.Marker;
import com.renrevan.api.maps.model.MapMarkerOptions;
import com.renrevan.api.maps.model.PolylineOptions;
import com.renrevan.api.maps.model.TileBitmap;
import com.renrevan.api.maps.model.TileBitmapEncoder;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.RouteOverlayOptions;
import com.renrevan.api.navi.model.SGGISNaviLink;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviPath;
import com.renrevan.api.navi.model.SGGISNaviStep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RouteOverLay extends BaseRouteOverLay {
  /**
   * Exceptions from init are printed and swallowed, so construction always returns, even if the
   * polyline fields were never assigned.
   */
  public RouteOverLay(MapController map, SGGISNaviPath aMapNaviPath, Context context)
  {
    try {
      init(context, map, aMapNaviPath);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * The base init runs first, then the polyline is added with options holding only transparency,
   * join and cap; updateColorfulPolylineOptions then fills in textures, width and arrow and pushes
   * them with setOptions.
   */
  @Override
  protected void init(Context context, MapController map, SGGISNaviPath path)
  {
    super.init(context, map, path);
    try
    {
      mTrafficColorfulPolylineOptions = new PolylineOptions()
        .transparency(0.95F)
        .lineJoinType(PolylineOptions.JoinType.LineJoinRound)
        .lineCapType(PolylineOptions.CapType.LineCapRound);
      mTrafficColorfulPolyline = mAMap.addPolyline(mTrafficColorfulPolylineOptions);
      updateColorfulPolylineOptions();
    }
    catch (Throwable e) {
      e.printStackTrace();
      ErrorLogger.logError(e, "RouteOverLay", "init(SGGIS amap, SGGISNaviPath aMapNaviPath)");
    }
  }

  /**
   * List order defines the texture indexes used everywhere else: 0 unknown, 1 smooth, 2 slow, 3
   * jam, 4 very jam, 5 fair-way. drawTrafficPolyline uses a traffic status directly as an index
   * into this list, and index 5 is used for fair-way lines and for the run after the car-to-foot
   * point.
   */
  private void updateColorfulPolylineOptions() {
    List list = new ArrayList();
    list.add(unknownTraffic);
    list.add(smoothTraffic);
    list.add(slowTraffic);
    list.add(jamTraffic);
    list.add(veryJamTraffic);
    list.add(fairWayRes);
    mTrafficColorfulPolylineOptions.setCustomTextureList(list);
    mTrafficColorfulPolylineOptions.width(mWidth);
    mTrafficColorfulPolylineOptions.useTexture();
    mTrafficColorfulPolylineOptions.setPassedTexture(passRoute);
    mTrafficColorfulPolylineOptions.setArrowTexture(showArrowOnRoute ? arrowOnRoute : null);
    mTrafficColorfulPolyline.setOptions(mTrafficColorfulPolylineOptions);
  }

  /**
   * Only non-null bitmaps replace the current textures, and the width changes only when the new
   * one is positive. Arrow colors and the 3D flag are always copied. The textures are then
   * reapplied, and an existing turn arrow gets 0.7 of the line width; for example, width 20 gives
   * an arrow width of 14.
   */
  @Override
  public void setRouteOverlayOptions(RouteOverlayOptions routeOverlayOptions)
  {
    if (routeOverlayOptions == null)
      return;
    try
    {
      mRouteOverlayOptions = routeOverlayOptions;
      if (mRouteOverlayOptions.getArrowOnTrafficRoute() != null) {
        arrowOnRoute = TileBitmapEncoder.fromBitmap(mRouteOverlayOptions.getArrowOnTrafficRoute());
      }
      if (mRouteOverlayOptions.getUnknownTraffic() != null) {
        unknownTraffic = TileBitmapEncoder.fromBitmap(mRouteOverlayOptions.getUnknownTraffic());
      }
      if (mRouteOverlayOptions.getSmoothTraffic() != null) {
        smoothTraffic = TileBitmapEncoder.fromBitmap(mRouteOverlayOptions.getSmoothTraffic());
      }
      if (mRouteOverlayOptions.getSlowTraffic() != null) {
        slowTraffic = TileBitmapEncoder.fromBitmap(mRouteOverlayOptions.getSlowTraffic());
      }
      if (mRouteOverlayOptions.getJamTraffic() != null) {
        jamTraffic = TileBitmapEncoder.fromBitmap(mRouteOverlayOptions.getJamTraffic());
      }
      if (mRouteOverlayOptions.getVeryJamTraffic() != null) {
        veryJamTraffic = TileBitmapEncoder.fromBitmap(mRouteOverlayOptions.getVeryJamTraffic());
      }
      if (mRouteOverlayOptions.getPassRoute() != null) {
        passRoute = TileBitmapEncoder.fromBitmap(mRouteOverlayOptions.getPassRoute());
      }
      if (mRouteOverlayOptions.getFairWayRes() != null) {
        fairWayRes = TileBitmapEncoder.fromBitmap(mRouteOverlayOptions.getFairWayRes());
      }
      if (mRouteOverlayOptions.getLineWidth() > 0.0F)
        mWidth = mRouteOverlayOptions.getLineWidth();
      turnArrowIs3D = mRouteOverlayOptions.isTurnArrowIs3D();
      arrowColor = mRouteOverlayOptions.getArrowColor();
      arrowSideColor = mRouteOverlayOptions.getArrowSideColor();
      updateColorfulPolylineOptions();
      if (mTurnArrow != null) {
        mTurnArrow.setArrowColor(arrowColor);
        mTurnArrow.setArrowSideColor(arrowSideColor);
        mTurnArrow.setArrowWidth(mWidth * 0.7F);
        mTurnArrow.setIs3D(turnArrowIs3D);
      }
    } catch (Throwable e) {
      e.printStackTrace();
      return;
    }
  }

  /**
   * Nothing is removed or drawn while the whole overlay is hidden. Traffic colors are used only
   * when isTrafficLine is set and the path has a non-empty traffic status list; otherwise every
   * ordinary point gets texture index 0.
   */
  @Override
  public void addToMap() {
    try {
      if (!isAllOverlayVisible)
        return;
      removeFromMap();
      drawMarker();
      drawColorfulPolyline((isTrafficLine) && (mAMapNaviPath.getTrafficStatuses() != null) && (!mAMapNaviPath.getTrafficStatuses().isEmpty()));
    } catch (Throwable e) {
      e.printStackTrace();
      ErrorLogger.logError(e, "RouteOverLay", "addToMap()");
    }
  }

  /**
   * Draws the restriction markers first, then lights, POIs and finally the turn arrow at
   * arrowPoints.
   */
  private void drawMarker()
  {
    handleLimitAndForbiddenInfos();
    drawLights();
    drawPoi();
    drawArrow(arrowPoints);
  }

  @Override
  public void removeFromMap()
  {
    try {
      clearMarkers();
      clearCustomPolyline();
      clearTrafficLine();
    } catch (Throwable e) {
      e.printStackTrace();
      ErrorLogger.logError(e, "RouteOverLay", "removeFromMap()");
    }
  }

  /**
   * Null entries are skipped, and the list is emptied so the next draw starts with no tracked
   * custom lines.
   */
  private void clearCustomPolyline() {
    Iterator iterator = mCustomPolyLines.iterator();
    while (iterator.hasNext()) {
      CustomPolyline polyline = (CustomPolyline)iterator.next();
      if (polyline != null)
        polyline.remove();
    }
    mCustomPolyLines.clear();
  }

  /**
   * The options' point and index lists are replaced with empty ones, because drawTrafficPolyline
   * and drawFairWayLine copy and extend whatever getPoints holds. Without this, a redraw would
   * append to the old route. The polyline stays hidden until drawColorfulPolyline sets it visible
   * again.
   */
  private void clearTrafficLine()
  {
    Iterator iterator = ferryMarkers.iterator();
    while (iterator.hasNext()) {
      Marker marker = (Marker)iterator.next();
      marker.remove();
    }
    ferryMarkers.clear();
    if (mTrafficColorfulPolylineOptions != null) {
      mTrafficColorfulPolylineOptions.setPoints(new ArrayList());
      mTrafficColorfulPolylineOptions.setCustomTextureIndex(new ArrayList());
      mTrafficColorfulPolylineOptions.visible(false);
    }
    if (mTrafficColorfulPolyline != null)
      mTrafficColorfulPolyline.setVisible(false);
  }

  /**
   * A step whose first link has link type 1 flushes pending points, places a position marker at
   * the step's first coordinate and adds all its links with texture 5. Other steps append their
   * link coordinates to points, flushing the run whenever the traffic status changes from the
   * previous link. When a coordinate lies within 5e-6 degrees of carToFootPoint, later coordinates
   * go to afterCarPoints instead.
   */
  protected void drawColorfulPolyline(boolean bDefaultColor)
  {
    try {
      PointList<LatLng2> points = new PointList<>();
      PointList<LatLng2> afterCarPoints = new PointList<>();
      NaviLatLng carToFootPoint = mAMapNaviPath.getCarToFootPoint();
      List<SGGISNaviStep> steps = mAMapNaviPath.getSteps();
      ArrayList innerRoadLinks = new ArrayList();
      // -1 means no previous ordinary link yet, so the first link never triggers a flush.
      int lastStatus = -1;
      // Stays 0 until the first ordinary link is drawn, so grouping special roads into a fair-way
      // line only happens at the start of the route.
      int hasNormalLink = 0;
      // Becomes true at the coordinate matching carToFootPoint and never resets during this walk.
      boolean drawCarLocation = false;
      for (int stepIndex = 0; stepIndex < steps.size(); stepIndex++) {
        SGGISNaviStep step = steps.get(stepIndex);
        List<SGGISNaviLink> links = step.getLinks();
        // Each step must have at least one link, since only the first link's type is checked.
        if (links.get(0).getLinkType() == 1) {
          if (points.size() > 1) {
            drawTrafficPolyline(points, lastStatus, bDefaultColor);
          }
          drawFairWayPositionIcon(step);
          drawFairWayLine(links);
          // A single leftover point is dropped here, since only runs of two or more are flushed
          // above. Resetting lastStatus stops the next ordinary link from flushing with the status
          // that came before the special step.
          points.clear();
          lastStatus = -1;
        } else {
          // Stays -1 when the path has no car-to-foot point; the shown code only compares it with
          // -1, as a flag that enables the split test.
          float startToCarDistance = -1.0F;

          if (carToFootPoint != null) {
            startToCarDistance = DisplayUtil2.calculateDistance(mAMapNaviPath.getStartPoint(), carToFootPoint);
          }
          for (int linkIndex = 0; linkIndex < links.size(); linkIndex++) {
            SGGISNaviLink link = links.get(linkIndex);
            int roadClass = link.getRoadClass();
            String roadName = link.getRoadName();
            int trafficStatus;
            // internal or unnamed roads before the first normal link are drawn as fairway lines
            if ((hasNormalLink == 0) && ((("内部道路".equals(roadName)) || ("无名道路".equals(roadName))) && (roadClass == 10))) {
              innerRoadLinks.add(link);
            } else {
              // Flushing the pending special links before the first ordinary link keeps the
              // route's order in the shared point list.
              if ((hasNormalLink == 0) && (innerRoadLinks.size() > 0)) {
                drawFairWayLine(innerRoadLinks);
                innerRoadLinks.clear();
              }
              trafficStatus = link.getTrafficStatus();
              // Flushes the previous link's points under the previous status. For example, links
              // with status 1, 1, 3 flush the first two links' points as status 1 when the third
              // link starts.
              if ((points.size() > 0) && (lastStatus != -1) && ((lastStatus != trafficStatus) || (drawCarLocation))) {
                drawTrafficPolyline(points, lastStatus, bDefaultColor);
              }
              for (int coordIndex = 0; coordIndex < link.getCoords().size(); coordIndex++) {
                LatLng2 point = DisplayUtil2.toLatLng(link.getCoords().get(coordIndex), false);
                // points after the car-to-foot point go into a separate line
                if ((!drawCarLocation) && (startToCarDistance != -1.0F) && (Math.abs(point.latitude - carToFootPoint.getLatitude()) < 5.000000000000000E-006D) && (Math.abs(point.longitude - carToFootPoint.getLongitude()) < 5.000000000000000E-006D))
                {

                  // Points before the split are flushed with this link's status. drawCarLocation
                  // is set before the add below, so the matching coordinate becomes the first
                  // point of afterCarPoints.
                  if (points.size() > 0) {
                    drawTrafficPolyline(points, trafficStatus, bDefaultColor);
                  }
                  drawCarLocation = true;
                }
                if (!drawCarLocation)
                {

                  // Consecutive duplicates are skipped, such as a link's first coordinate
                  // repeating the previous link's last one.
                  if ((!points.isEmpty()) && (points.get(points.size() - 1).equals(point)))
                    continue;
                  points.add(point);
                } else
                {
                  if ((!afterCarPoints.isEmpty()) && (afterCarPoints.get(afterCarPoints.size() - 1).equals(point)))
                    continue;
                  afterCarPoints.add(point);
                }
              }
              // At the last link of the last step, any remaining runs are flushed; the after-car
              // run uses status 5, which selects the fair-way texture.
              if ((stepIndex == steps.size() - 1) && (linkIndex == links.size() - 1)) {
                if (points.size() > 0) {
                  drawTrafficPolyline(points, trafficStatus, bDefaultColor);
                }
                if (afterCarPoints.size() > 0) {
                  drawTrafficPolyline(afterCarPoints, 5, bDefaultColor);
                }
              }
              hasNormalLink = 1;
              lastStatus = trafficStatus;
            }
          }
        }
      }
      // The show range is set to the whole line, from index 0 to the last point; for example, 120
      // points give 0 to 119. The accumulated points and indexes reach the map only through the
      // setOptions call below.
      mTrafficColorfulPolylineOptions.showRange(0.0F, mTrafficColorfulPolylineOptions.getPoints().size() - 1);
      mTrafficColorfulPolylineOptions.visible(true);
      mTrafficColorfulPolyline.setOptions(mTrafficColorfulPolylineOptions);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Copies the options' current points and indexes, appends this run and writes both back. Each
   * point gets trafficStatus as its texture index when colors are wanted and the status is a valid
   * index into the texture list; otherwise it gets 0. An index is added only when allPoints.add
   * returns true, so points and indexes stay paired one to one.
   */
  protected void drawTrafficPolyline(List<LatLng2> points, int trafficStatus, boolean showTrafficColor) {
    int validStatus = 1;
    List<TileBitmap> textures = mTrafficColorfulPolylineOptions.getCustomTextureList();
    if ((trafficStatus < 0) || (trafficStatus >= textures.size())) {
      validStatus = 0;
    }
    PointList allPoints = new PointList(mTrafficColorfulPolylineOptions.getPoints());
    ArrayList textureIndexes = new ArrayList(mTrafficColorfulPolylineOptions.getCustomTextureIndex());
    for (LatLng2 point : points) {
      if (allPoints.add(point)) {
        if ((validStatus != 0) && (showTrafficColor))
          textureIndexes.add(Integer.valueOf(trafficStatus));
        else
          textureIndexes.add(Integer.valueOf(0));
      }
    }
    mTrafficColorfulPolylineOptions.setPoints(allPoints);
    mTrafficColorfulPolylineOptions.setCustomTextureIndex(textureIndexes);
    // Clearing the caller's list is what lets drawColorfulPolyline start a new run in the same
    // list.
    points.clear();
  }

  /**
   * Gathers the coordinates of all given links, dropping consecutive duplicates, and appends them
   * with texture 5. The same pairing rule as drawTrafficPolyline applies. The caller's list is not
   * cleared here; callers clear it themselves.
   */
  protected void drawFairWayLine(List<SGGISNaviLink> links)
  {
    ArrayList<Object> fairWayPoints = new ArrayList<>();
    Iterator<SGGISNaviLink> linkIterator = links.iterator();
    while (linkIterator.hasNext()) {
      SGGISNaviLink link = linkIterator.next();
      Iterator coordIterator = link.getCoords().iterator();
      while (coordIterator.hasNext()) {
        NaviLatLng coord = (NaviLatLng)coordIterator.next();
        LatLng2 point = new LatLng2(coord.getLatitude(), coord.getLongitude(), false);
        if ((!fairWayPoints.isEmpty()) && (((LatLng2)fairWayPoints.get(fairWayPoints.size() - 1)).equals(point)))
          continue;
        fairWayPoints.add(point);
      }
    }
    PointList allPoints = new PointList();
    allPoints.addAll(mTrafficColorfulPolylineOptions.getPoints());
    ArrayList textureIndexes = new ArrayList(mTrafficColorfulPolylineOptions.getCustomTextureIndex());
    Iterator pointIterator = fairWayPoints.iterator();
    while (pointIterator.hasNext()) {
      LatLng2 point = (LatLng2)pointIterator.next();
      if (allPoints.add(point))
        textureIndexes.add(Integer.valueOf(5));
    }
    mTrafficColorfulPolylineOptions.setPoints((List)allPoints);
    mTrafficColorfulPolylineOptions.setCustomTextureIndex((List)textureIndexes);
  }

  /**
   * The marker is centred on the step's first coordinate, follows showFootFerryMarker for
   * visibility, and is kept in ferryMarkers so clearTrafficLine can remove it.
   */
  private void drawFairWayPositionIcon(SGGISNaviStep step) {
    LatLng2 position = DisplayUtil2.toLatLng(step.getCoords().get(0), true);
    Marker marker = mAMap.addMarker(new MapMarkerOptions()
      .position(position)
      .anchor(0.5F, 0.5F)
      .icon(TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, 2130837538))));
    marker.setVisible(showFootFerryMarker);
    ferryMarkers.add(marker);
  }

  /**
   * After this, mAMapNaviPath is null, so isLocationValid rejects every location and
   * updatePolyline does nothing.
   */
  @Override
  public void destroy()
  {
    try {
      removeFromMap();
      if (mTrafficColorfulPolyline != null) {
        mTrafficColorfulPolyline.remove();
        mTrafficColorfulPolyline = null;
      }
      mAMapNaviPath = null;
    } catch (Throwable e) {
      e.printStackTrace();
      ErrorLogger.logError(e, "RouteOverLay", "destroy()");
    }
  }

  /**
   * Only the options are changed here; the polyline is not touched.
   */
  @Override
  public void setArrowOnRoute(boolean showArrowOnRoute)
  {
    this.showArrowOnRoute = showArrowOnRoute;
    if (mTrafficColorfulPolylineOptions != null)
      mTrafficColorfulPolylineOptions.setArrowTexture(showArrowOnRoute ? arrowOnRoute : null);
  }

  /**
   * A null or empty color array returns before anything is removed, so the current route stays on
   * the map.
   */
  @Override
  public void addToMap(int[] colors, int[] index)
  {
    try {
      if ((colors == null) || (colors.length == 0))
        return;
      if (!isAllOverlayVisible)
        return;
      removeFromMap();
      drawMarker();
      drawCustomPolyline(colors, index, null);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * As with the color variant, an empty bitmap array leaves the current drawing untouched.
   */
  @Override
  public void addToMap(TileBitmap[] bitmaps, int[] index) {
    try {
      if ((bitmaps == null) || (bitmaps.length == 0))
        return;
      if (!isAllOverlayVisible)
        return;
      removeFromMap();
      drawMarker();
      drawCustomPolyline(null, index, bitmaps);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Out-of-range values are clamped; for example, 1.4 becomes 1.0 and -0.2 becomes 0.0. The value
   * is set on both the polyline and the options so a later setOptions keeps it.
   */
  @Override
  public void setTransparency(float transparency) {
    if (transparency < 0.0F)
      transparency = 0.0F;
    else if (transparency > 1.0F)
      transparency = 1.0F;
    try {
      if (mTrafficColorfulPolyline != null) {
        mTrafficColorfulPolyline.setTransparency(transparency);
      }
      if (mTrafficColorfulPolylineOptions != null)
        mTrafficColorfulPolylineOptions.transparency(transparency);
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Setting the options as well as the polyline keeps the z-index when the options are applied
   * again.
   */
  @Override
  public void setZindex(int zIndex) {
    try {
      if (mTrafficColorfulPolylineOptions != null) {
        mTrafficColorfulPolylineOptions.zIndex(zIndex);
      }
      if (mTrafficColorfulPolyline != null)
        mTrafficColorfulPolyline.setZIndex(zIndex);
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing without a limit overlay. Otherwise it clears old markers, draws each non-null
   * info list, then applies showForbiddenMarker.
   */
  public void handleLimitAndForbiddenInfos() {
    try {
      if (naviLimitOverlay != null) {
        naviLimitOverlay.removeAllMarker();
        if (mAMapNaviPath.getLimitInfos() != null) {
          naviLimitOverlay.drawLimitInfo(mAMapNaviPath.getLimitInfos());
        }
        if (mAMapNaviPath.getForbiddenInfos() != null) {
          naviLimitOverlay.drawForbiddenInfo(mAMapNaviPath.getForbiddenInfos());
        }
        if (mAMapNaviPath.getTrafficIncidentInfo() != null) {
          naviLimitOverlay.drawIncidentInfo(mAMapNaviPath.getTrafficIncidentInfo());
        }
        naviLimitOverlay.setVisible(showForbiddenMarker);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * The location is stored even when the overlay is hidden or the location is rejected, so
   * setPassRouteVisible can reapply it later. The search starts at the current step and needs
   * curLinkIndex and curPointIndex to name a real coordinate there.
   */
  @Override
  public void updatePolyline(SGGISNaviLocation location)
  {
    try {
      mCurrentLocation = location;
      if (!isAllOverlayVisible)
        return;
      if (!isLocationValid(location))
        return;
      if (showPassRoute)
      {
        int curStepIndex = location.getCurStepIndex();
        int curLinkIndex = location.getCurLinkIndex();
        int curPointIndex = location.getCurPointIndex();
        NaviLatLng coord = location.getCoord();
        // coord and currentCoord hold the same location coordinate.
        NaviLatLng currentCoord = location.getCoord();
        NaviLatLng nextPoint = null;
        NaviLatLng curPoint = null;
        List<SGGISNaviStep> steps = mAMapNaviPath.getSteps();
        boolean found = false;
        for (int stepIndex = curStepIndex; stepIndex < steps.size(); stepIndex++) {
          SGGISNaviStep step = steps.get(stepIndex);
          List<SGGISNaviLink> links = step.getLinks();
          for (int linkIndex = 0; linkIndex < links.size(); linkIndex++) {
            List<NaviLatLng> coords = links.get(linkIndex).getCoords();
            for (int pointIndex = 0; pointIndex < coords.size(); pointIndex++) {
              if (found) {
                nextPoint = coords.get(pointIndex);
                // first point after the current one that differs from it
                if ((curPoint.getLatitude() != nextPoint.getLatitude()) || (curPoint.getLongitude() != nextPoint.getLongitude())) {
                  // coveredShare is the share of the segment from curPoint to the next distinct
                  // point already covered by the car.
                  float coveredShare = DisplayUtil2.calculateDistance(curPoint, currentCoord) / DisplayUtil2.calculateDistance(curPoint, nextPoint);
                  // getPassedPoint returns the points up to curPoint plus the current location, so
                  // size()-2 is curPoint's index. Adding coveredShare gives a fractional start. For
                  // example, 5 passed entries and a car 20 m along an 80 m segment give
                  // 3 + 0.25 = 3.25.
                  List<LatLng2> mapPoints = getPassedPoint(coord, curStepIndex, curLinkIndex, curPointIndex);
                  mTrafficColorfulPolyline.setShowRange(coveredShare + (mapPoints.size() - 2), mTrafficColorfulPolyline.getPoints().size() - 1);
                  return;
                }
              }
              if ((stepIndex == curStepIndex) && (linkIndex == curLinkIndex) && (pointIndex == curPointIndex)) {
                found = true;
                curPoint = coords.get(pointIndex);
              }
            }
          }
        }
        // Reached only when no coordinate after the current one differs from it; nextPoint then
        // holds the last coordinate read.
        float coveredShare = DisplayUtil2.calculateDistance(curPoint, currentCoord) / DisplayUtil2.calculateDistance(curPoint, nextPoint);
        List<LatLng2> mapPoints = getPassedPoint(coord, curStepIndex, curLinkIndex, curPointIndex);
        mTrafficColorfulPolyline.setShowRange(coveredShare + (mapPoints.size() - 2), mTrafficColorfulPolyline.getPoints().size() - 1);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Accepts a location only with a context, a path, navi type 1 or 2, a match to the path, and
   * step and link indexes in range. Engine type 0 or navi type 2 accept it at that point. Navi
   * type 1 with another engine also needs the location within 0.5 of the nearest vertex of its
   * link, as measured by calculateDistance.
   */
  private boolean isLocationValid(SGGISNaviLocation location) {
    if ((mContext == null) || (mAMapNaviPath == null) || (location == null))
      return false;
    int naviType = SGGISNavi.getInstance(mContext).getNaviType();
    if (((naviType == 1) || (naviType == 2)) && location.isMatchNaviPath()) {
      int stepIndex = location.getCurStepIndex();
      if ((stepIndex >= 0) && (stepIndex < mAMapNaviPath.getStepsCount())) {
        SGGISNaviStep step = mAMapNaviPath.getSteps().get(stepIndex);
        int linkIndex = location.getCurLinkIndex();
        if ((step != null) && (linkIndex >= 0) && (linkIndex < step.getLinks().size())) {
          SGGISNaviLink linkObj = step.getLinks().get(linkIndex);
          if (linkObj != null) {
            if ((SGGISNavi.getInstance(mContext).getEngineType() == 0) || (naviType != 1))
              return true;
            List<LatLng2> linkPoints = new ArrayList<>();
            Iterator coordIterator = linkObj.getCoords().iterator();
            while (coordIterator.hasNext())
            {
              NaviLatLng coord = (NaviLatLng)coordIterator.next();
              linkPoints.add(new LatLng2(coord.getLatitude(), coord.getLongitude()));
            }
            Pair nearest = PolylineMatcher.findNearestVertex(linkPoints, new LatLng2(location.getCoord().getLatitude(), location.getCoord().getLongitude()));
            NaviLatLng nearestPoint = new NaviLatLng(((LatLng2)nearest.second).latitude, ((LatLng2)nearest.second).longitude);
            if (DisplayUtil2.calculateDistance(nearestPoint, location.getCoord()) <= 0.5F)
              return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Lists every path coordinate from the start up to and including the current point, then the
   * current location. For example, if step 0 has links of 3 and 4 coordinates and the car is at
   * step 1, link 0, point 1, the result has 7 + 2 + 1 = 10 entries.
   */
  private PointList<LatLng2> getPassedPoint(NaviLatLng current, int stepIndex, int linkIndex, int pointIndex)
  {
    List<SGGISNaviStep> steps = mAMapNaviPath.getSteps();
    PointList<LatLng2> passedPoints = new PointList<>();
    for (int i = 0; i < stepIndex; i++) {
      List<SGGISNaviLink> links = steps.get(i).getLinks();
      for (int j = 0; j < links.size(); j++) {
        List<NaviLatLng> coords = links.get(j).getCoords();
        for (int k = 0; k < coords.size(); k++) {
          NaviLatLng naviLatLng = coords.get(k);
          passedPoints.add(new LatLng2(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
        }
      }
    }

    List<SGGISNaviLink> curLinks = steps.get(stepIndex).getLinks();
    // The bound on curLinks.size() only limits this loop. linkIndex must still be a valid link and
    // pointIndex a valid coordinate for the reads below, which isLocationValid checks in part.
    for (int j = 0; (j < linkIndex) && (j < curLinks.size()); j++) {
      List<NaviLatLng> coords = curLinks.get(j).getCoords();
      int coordCount = coords.size();
      for (int k = 0; k < coordCount; k++) {
        NaviLatLng naviLatLng = coords.get(k);
        passedPoints.add(new LatLng2(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
      }
    }

    List<NaviLatLng> curCoords = curLinks.get(linkIndex).getCoords();
    for (int k = 0; k < pointIndex + 1; k++) {
      NaviLatLng naviLatLng = curCoords.get(k);
      passedPoints.add(new LatLng2(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
    }

    LatLng2 currentPoint = new LatLng2(current.getLatitude(), current.getLongitude());
    passedPoints.add(currentPoint);
    return passedPoints;
  }

  /**
   * With the pass route shown, the show range collapses to start and end at index 0 on arrival.
   */
  @Override
  public void onArriveDestination() {
    super.onArriveDestination();
    if ((showPassRoute) && (mTrafficColorfulPolyline != null))
      mTrafficColorfulPolyline.setShowRange(0.0F, 0.0F);
  }

  /**
   * Turning the pass route on recomputes the range from the last stored location; turning it off
   * restores the full range from 0 to the last point.
   */
  @Override
  public void setPassRouteVisible(boolean visible)
  {
    showPassRoute = visible;
    if (showPassRoute)
      updatePolyline(mCurrentLocation);
    else if (mTrafficColorfulPolyline != null)
      mTrafficColorfulPolyline.setShowRange(0.0F, mTrafficColorfulPolyline.getPoints().size() - 1);
  }

  /**
   * The list holds at most one id and is empty once the polyline has been destroyed.
   */
  @Override
  public List<String> getPolylineIdList()
  {
    ArrayList idList = new ArrayList();
    if (mTrafficColorfulPolyline != null)
      idList.add(mTrafficColorfulPolyline.getId());
    return idList;
  }
}
