/*
 * Draws a navigation route on the map as one textured polyline, where the texture index stored for
 * each vertex stands for a traffic status, a ferry part or a fairway part. It also tracks how much
 * of that line the vehicle has passed. addToMap clears earlier drawings and draws the markers.
 * drawColorfulPolyline then walks the path's steps and links, appending points and matching
 * texture indexes to the shared mTrafficColorfulPolylineOptions through drawTrafficPolyline and
 * drawFairWayLine, and pushes the options to mTrafficColorfulPolyline. updatePolyline later turns
 * a matched location into a fractional vertex position and sets the polyline's passed range from
 * it; most public methods catch every Throwable and only print or log it.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.minemap.R;
import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.col.navi.PointList;
import com.renrevan.api.col.navi.ErrorLogger;
import com.renrevan.api.col.navi.PolylineMatcher;
import com.renrevan.api.col.navi.MapController;
import com.renrevan.api.maps.model.BitmapDescriptor;
import com.renrevan.api.maps.model.BitmapDescriptorFactory;
import com.renrevan.api.maps.model.LatLng;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.Marker;
import com.renrevan.api.maps.model.MarkerOptions;
import com.renrevan.api.maps.model.Polyline;
import com.renrevan.api.maps.model.PolylineOptions;
import com.renrevan.api.maps.model.TileBitmap;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.RouteOverlayOptions;
import com.renrevan.api.navi.model.SGGISNaviLink;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviPath;
import com.renrevan.api.navi.model.SGGISNaviStep;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLayPro extends BaseRouteOverLay{

    /**
     * Any Throwable from init is printed and swallowed, so construction itself never fails even if
     * the polyline was not created.
     */
    public RouteOverLayPro(MapController amap, SGGISNaviPath path, Context context) {
        try{
            init(context,amap,path);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    protected void init(Context context, MapController amap, SGGISNaviPath sggisNaviPath) {
        super.init(context, amap, sggisNaviPath);
        try {
            mTrafficColorfulPolylineOptions = new PolylineOptions()
                    .transparency(0.95f)
                    .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound).lineCapType(PolylineOptions.LineCapType.LineCapRound);
            // The polyline is added to the map once, still empty, and kept for the object's life;
            // later drawing only replaces its options instead of adding new polylines.
            mTrafficColorfulPolyline = mAMap.addPolyline(mTrafficColorfulPolylineOptions);
            updateColorfulPolylineOptions();
        }catch (Throwable e){
            e.printStackTrace();
            ErrorLogger.logException(e, "RouteOverLay", "init(SGGIS amap, SGGISNaviPath aMapNaviPath)");
        }
    }

    /**
     * The list order fixes what every stored vertex index means: 0 unknown, 1 smooth, 2 slow, 3
     * jam, 4 very jam, 5 fairway. drawTrafficPolyline uses a traffic status directly as this index
     * and drawFairWayLine always uses 5, so reordering the list changes both. The width, passed
     * texture and arrow texture are pushed to the live polyline in the same setOptions call.
     */
    private void updateColorfulPolylineOptions(){
        List<BitmapDescriptor> colorlist = new ArrayList<BitmapDescriptor>();
        colorlist.add(unknownTraffic);
        colorlist.add(smoothTraffic);
        colorlist.add(slowTraffic);
        colorlist.add(jamTraffic);
        colorlist.add(veryJamTraffic);
        colorlist.add(fairWayRes);
        mTrafficColorfulPolylineOptions.setCustomTextureList(colorlist);
        mTrafficColorfulPolylineOptions.width(mWidth);
        mTrafficColorfulPolylineOptions.useTexture();
        mTrafficColorfulPolylineOptions.passedTexture(passRoute);
        mTrafficColorfulPolylineOptions.arrowTexture(showArrowOnRoute ? arrowOnRoute : null);
        mTrafficColorfulPolyline.setOptions(mTrafficColorfulPolylineOptions);
    }

    @Override
    public void setRouteOverlayOptions(RouteOverlayOptions overlayOptions) {
        if (overlayOptions == null){
            return;
        }
        try{
            this.mRouteOverlayOptions = overlayOptions;
            if (overlayOptions.getArrowOnTrafficRoute() != null){
                arrowOnRoute = BitmapDescriptorFactory.fromBitmap(overlayOptions.getArrowOnTrafficRoute());
            }
            if (overlayOptions.getUnknownTraffic() != null){
                unknownTraffic = BitmapDescriptorFactory.fromBitmap(overlayOptions.getUnknownTraffic());
            }
            if (overlayOptions.getSmoothTraffic() != null){
                smoothTraffic = BitmapDescriptorFactory.fromBitmap(overlayOptions.getSmoothTraffic());
            }
            if (overlayOptions.getSlowTraffic() != null){
                slowTraffic = BitmapDescriptorFactory.fromBitmap(overlayOptions.getSlowTraffic());
            }
            if (overlayOptions.getJamTraffic() != null){
                jamTraffic = BitmapDescriptorFactory.fromBitmap(overlayOptions.getJamTraffic());
            }
            if (overlayOptions.getVeryJamTraffic() != null){
                veryJamTraffic = BitmapDescriptorFactory.fromBitmap(overlayOptions.getVeryJamTraffic());
            }
            if (overlayOptions.getPassRoute() != null){
                passRoute = BitmapDescriptorFactory.fromBitmap(overlayOptions.getPassRoute());
            }
            if (overlayOptions.getFairWayRes() != null){
                fairWayRes = BitmapDescriptorFactory.fromBitmap(overlayOptions.getFairWayRes());
            }
            if (overlayOptions.getLineWidth() > 0){
                mWidth = overlayOptions.getLineWidth();
            }
            turnArrowIs3D = overlayOptions.isTurnArrowIs3D();
            arrowColor = overlayOptions.getArrowColor();
            arrowSideColor = overlayOptions.getArrowSideColor();
            updateColorfulPolylineOptions();
            if (mTurnArrow != null){
                mTurnArrow.setArrowColor(arrowColor);
                mTurnArrow.setArrowSideColor(arrowSideColor);
                mTurnArrow.setWidth(mWidth*0.7f);
                mTurnArrow.set3D(turnArrowIs3D);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void addToMap() {
        try {
            // While the overlay is hidden nothing is redrawn; the earlier drawing stays as it was.
            if (!isAllOverlayVisible) {
                return;
            }
            // Removing first keeps repeated calls from stacking markers or appending points twice.
            removeFromMap();
            drawMarker();
            // Traffic colors are used only when isTrafficLine is set and the path has a non-empty
            // traffic status list; otherwise every traffic segment gets texture index 0.
            drawColorfulPolyline(isTrafficLine && mAMapNaviPath.getTrafficStatuses() != null && !mAMapNaviPath.getTrafficStatuses().isEmpty());
        }catch (Throwable e){
            e.printStackTrace();
            ErrorLogger.logException(e, "RouteOverLay", "addToMap()");
        }
    }

    private void drawMarker() {
        handleLimitAndForbiddenInfos();
        drawLights();
        drawPoi();
        drawArrow(arrowPoints);
    }

    @Override
    public void removeFromMap() {
        try{
            clearMarkers();
            clearCustomPolyline();
            clearTrafficLine();
        }catch (Throwable e){
            e.printStackTrace();
            ErrorLogger.logException(e, "RouteOverLay", "removeFromMap()");
        }
    }

    private void clearCustomPolyline(){
        for (Polyline polyLine:mCustomPolyLines){
            if (polyLine != null){
                polyLine.remove();
            }
        }
        mCustomPolyLines.clear();
    }

    /**
     * The options lose all points and texture indexes so the next draw appends to an empty list,
     * and the polyline stays hidden until drawColorfulPolyline shows it again.
     */
    private void clearTrafficLine(){
        for (Marker marker:ferryMarkers){
            marker.remove();
        }
        ferryMarkers.clear();
        if (mTrafficColorfulPolylineOptions != null){
            mTrafficColorfulPolylineOptions.setPoints(new ArrayList<LatLng>());
            mTrafficColorfulPolylineOptions.setCustomTextureIndex(new ArrayList<Integer>());
            mTrafficColorfulPolylineOptions.visible(false);
        }
        if (mTrafficColorfulPolyline != null){
            mTrafficColorfulPolyline.setVisible(false);
        }
    }

    /**
     * mapCoordsList holds the pending segment; each flush through drawTrafficPolyline appends it
     * with one texture index and empties it. coordsAsPass gathers every vertex from the one
     * matching the car-to-foot point onward and is appended last. links gathers the route's
     * leading fairway links, and trafficStatus -1 means no segment has started yet.
     */
    protected void drawColorfulPolyline(boolean ifTrafficline) {
        try{
            List<LatLng> mapCoordsList = new PointList<LatLng>();
            List<LatLng> coordsAsPass = new PointList<LatLng>();
            NaviLatLng carLocation = mAMapNaviPath.getCarToFootPoint();
            List<SGGISNaviStep> steps = mAMapNaviPath.getSteps();
            List<SGGISNaviLink> links = new ArrayList<SGGISNaviLink>();
            boolean ifStartCollectFairWayPart = false;
            boolean carPassOverMark = false;
            int trafficStatus = -1;
            for (int i = 0; i < steps.size(); i++) {
                SGGISNaviStep step = steps.get(i);
                List<SGGISNaviLink> stepLinks = step.getLinks();
                // link type 1: ferry step
                if (stepLinks.get(0).getLinkType() == 1) {
                    // A pending segment of a single point is dropped by the clear below rather
                    // than drawn, and the status restarts at -1 after the ferry step.
                    if (mapCoordsList.size() > 1) {
                        drawTrafficPolyline(mapCoordsList, trafficStatus,ifTrafficline);
                    }
                    drawFairWayPositionIcon(step);
                    drawFairWayLine(stepLinks);
                    mapCoordsList.clear();
                    trafficStatus = -1;
                    continue;
                }
                // carToFoot only serves as a flag: it stays -1 when the path has no car-to-foot
                // point, which turns off the vertex matching below.
                float carToFoot = -1;
                if (carLocation != null) {
                    carToFoot = DisplayUtil2.getDistance(mAMapNaviPath.getStartPoint(), carLocation);
                }
                for (int j = 0; j < stepLinks.size(); j++) {
                    SGGISNaviLink link = stepLinks.get(j);
                    int roadClass = link.getRoadClass();
                    String name = link.getRoadName();
                    // unnamed or internal roads at the start of the route are drawn as fairway
                    if (!ifStartCollectFairWayPart && ("内部道路".equals(name) || "无名道路".equals(name)) && roadClass == 10) {
                        links.add(link);
                        continue;
                    }
                    // When the first link that fails the fairway test appears, the gathered
                    // leading links are appended as fairway and the flag stays set for the rest of
                    // the route, so later unnamed roads are drawn as traffic. If every link passes
                    // the test, this loop never appends them.
                    if (!ifStartCollectFairWayPart && links.size() > 0) {
                        drawFairWayLine(links);
                        links.clear();
                    }
                    ifStartCollectFairWayPart = true;
                    int currTrafficStatus = link.getTrafficStatus();
                    // A segment is flushed when the status changes. For example, links with
                    // statuses 1, 1, 3 give one index-1 segment for the first two links, and a new
                    // segment starts at the third. The shared vertex between links is appended
                    // only once and keeps the earlier segment's index.
                    if (mapCoordsList.size() > 0 && trafficStatus != -1 && (trafficStatus != currTrafficStatus || carPassOverMark)) {
                        drawTrafficPolyline(mapCoordsList, trafficStatus,ifTrafficline);
                    }
                    trafficStatus = currTrafficStatus;
                    for (int k = 0; k < link.getCoords().size(); k++) {
                        NaviLatLng linkCoord = link.getCoords().get(k);
                        LatLng footLatLng = DisplayUtil2.toLatLng(linkCoord, false);
                        // A vertex matches when both latitude and longitude differ by less than
                        // 0.000005 degrees, about half a metre of latitude. The pending segment is
                        // flushed first so the points before it keep their status, and only the
                        // first match counts because carPassOverMark never resets.
                        if (!carPassOverMark && carToFoot != -1) {
                            double latitudeDistance = Math.abs(footLatLng.latitude - carLocation.getLatitude());
                            double longitudeDistance = Math.abs(footLatLng.longitude - carLocation.getLongitude());
                            if (latitudeDistance < 0.000005 && longitudeDistance < 0.000005) {
                                if (mapCoordsList.size() > 0) {
                                    drawTrafficPolyline(mapCoordsList, trafficStatus,ifTrafficline);
                                }
                                carPassOverMark = true;
                            }
                        }
                        // Consecutive duplicate vertices are skipped in whichever list receives
                        // the point.
                        if (!carPassOverMark) {
                            if (mapCoordsList.isEmpty() || !mapCoordsList.get(mapCoordsList.size() - 1).equals(footLatLng)) {
                                mapCoordsList.add(footLatLng);
                            }
                        } else if (coordsAsPass.isEmpty() || !coordsAsPass.get(coordsAsPass.size() - 1).equals(footLatLng)) {
                            coordsAsPass.add(footLatLng);
                        }
                    }
                    // The last link of the last step flushes both lists. Points after the
                    // car-to-foot point get index 5 when ifTrafficline is true and 0 otherwise,
                    // because 5 lies inside the six-entry texture list.
                    if (i == steps.size() - 1 && j == stepLinks.size() - 1) {
                        if (mapCoordsList.size() > 0) {
                            drawTrafficPolyline(mapCoordsList, trafficStatus,ifTrafficline);
                        }
                        if (coordsAsPass.size() > 0) {
                            drawTrafficPolyline(coordsAsPass, 5,ifTrafficline);
                        }
                    }
                }
            }
            // The passed position is reset to vertex 0, so a fresh draw shows nothing as passed
            // until updatePolyline moves it.
            mTrafficColorfulPolylineOptions.passedRange(0.0f,mTrafficColorfulPolylineOptions.getPoints().size()-1);
            mTrafficColorfulPolylineOptions.visible(true);
            mTrafficColorfulPolyline.setOptions(mTrafficColorfulPolylineOptions);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Appends to the shared options rather than drawing its own line. The status becomes the index
     * only when ifTrafficLine is true and 0 <= status < 6; for example, status 3 gives jam texture
     * 3, while 7 or -1 gives 0. Clearing traffic at the end is what lets drawColorfulPolyline
     * start each new segment empty.
     */
    protected void drawTrafficPolyline(List<LatLng> traffic, int trafficStatus,boolean ifTrafficLine) {
        List<BitmapDescriptor> colorlist = mTrafficColorfulPolylineOptions.getCustomTextureList();
        boolean isTrafficLineVisiable = trafficStatus >=0 &&
                trafficStatus < colorlist.size();
        // Points and texture indexes are kept in step: an index is appended only when PointList
        // accepts the point, so both lists stay the same length.
        PointList<LatLng> coords = new PointList<LatLng>(mTrafficColorfulPolylineOptions.getPoints());
        List<Integer> indexlist = new ArrayList<Integer>(mTrafficColorfulPolylineOptions.getCustomTextureIndex());
        for(LatLng latlng : traffic){
            if (coords.add(latlng)){
                if(isTrafficLineVisiable&&ifTrafficLine){
                    indexlist.add(trafficStatus);
                }else{
                    indexlist.add(0);
                }

            }
        }
        mTrafficColorfulPolylineOptions.setPoints(coords);
        mTrafficColorfulPolylineOptions.setCustomTextureIndex(indexlist);
        traffic.clear();
    }

    /**
     * Consecutive duplicates across the given links are removed, then every new point gets fairway
     * index 5 whatever the traffic mode. Unlike drawTrafficPolyline, the input list is left
     * unchanged, so callers clear it themselves.
     */
    protected void drawFairWayLine(List<SGGISNaviLink> fairWayLinkList) {
        List<LatLng> fairWayMapCoords = new ArrayList<LatLng>();
        for (SGGISNaviLink fairWayLink : fairWayLinkList) {
            List<NaviLatLng> linkCoords = fairWayLink.getCoords();
            for (int j = 0; j < linkCoords.size(); j++) {
                NaviLatLng latLng = linkCoords.get(j);
                LatLng mapCoords = new LatLng(latLng.getLatitude(), latLng.getLongitude(), false);
                if (!fairWayMapCoords.isEmpty()) {
                    if (!fairWayMapCoords.get(fairWayMapCoords.size() - 1).equals(mapCoords)) {
                        fairWayMapCoords.add(mapCoords);
                    }
                } else {
                    fairWayMapCoords.add(mapCoords);
                }
            }
        }
        PointList<LatLng> coords = new PointList<LatLng>();
        coords.addAll(mTrafficColorfulPolylineOptions.getPoints());
        List<Integer> indexlist = new ArrayList<Integer>(mTrafficColorfulPolylineOptions.getCustomTextureIndex());
        for(LatLng latlng : fairWayMapCoords){
            if (coords.add(latlng)){
                indexlist.add(5);
            }
        }
        mTrafficColorfulPolylineOptions.setPoints(coords);
        mTrafficColorfulPolylineOptions.setCustomTextureIndex(indexlist);
    }

    private void drawFairWayPositionIcon(SGGISNaviStep fairWayStep) {
        NaviLatLng coord = fairWayStep.getCoords().get(0);
        LatLng coordLatLng = DisplayUtil2.toLatLng(coord, true);
        // The marker sits centered on the ferry step's first coordinate, and the drawable is
        // decoded again on every call.
        Marker marker = mAMap.addMarker(new MarkerOptions()
                .position(coordLatLng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.renrevan_navi_way_point_green))));
        // Visibility follows showFootFerryMarker as it is at drawing time; ferryMarkers keeps the
        // marker so clearTrafficLine can remove it.
        marker.setVisible(showFootFerryMarker);
        ferryMarkers.add(marker);
    }

    @Override
    public void destroy(){
        try{
            removeFromMap();
            if(mTrafficColorfulPolyline != null){
                mTrafficColorfulPolyline.remove();
                mTrafficColorfulPolyline = null;
            }
            mAMapNaviPath = null;
        }catch (Throwable e){
            e.printStackTrace();
            ErrorLogger.logException(e, "RouteOverLay", "destroy()");
        }
    }

    @Override
    public void setArrowOnRoute(boolean isShow){
        this.showArrowOnRoute = isShow;
        if (mTrafficColorfulPolylineOptions != null){
            mTrafficColorfulPolylineOptions.arrowTexture(showArrowOnRoute ? arrowOnRoute : null);
        }
    }

    @Override
    public void addToMap(int[] trafficStatus, int[] trafficIndexes) {
        try{
            if (trafficStatus == null || trafficStatus.length == 0) {
                return;
            }
            if (!isAllOverlayVisible) {
                return;
            }
            removeFromMap();
            drawMarker();
            drawCustomPolyline(trafficStatus, trafficIndexes,null);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void addToMap(TileBitmap[] icons, int[] routeIndex) {
        try {
            if (icons == null || icons.length == 0) {
                return;
            }
            if (!isAllOverlayVisible) {
                return;
            }
            removeFromMap();
            drawMarker();
            drawCustomPolyline(null, routeIndex, icons);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void setTransparency(float transparency) {
        // Clamped into 0..1 first, so -0.2 becomes 0 and 1.4 becomes 1. The value is set on both
        // the polyline and its options so a later setOptions keeps it.
        if(transparency<0){
            transparency = 0;
        }else if(transparency>1){
            transparency = 1;
        }
        try{
            if (mTrafficColorfulPolyline != null){
                mTrafficColorfulPolyline.setTransparency(transparency);
            }
            if(mTrafficColorfulPolylineOptions != null){
                mTrafficColorfulPolylineOptions.transparency(transparency);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void setZindex(int zindex) {
        try{
            // Set on the options as well, so a later setOptions does not undo the z-index.
            if(mTrafficColorfulPolylineOptions != null){
                mTrafficColorfulPolylineOptions.zIndex((float)zindex);
            }
            if (mTrafficColorfulPolyline != null){
                mTrafficColorfulPolyline.setZIndex((float)zindex);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a limit overlay; otherwise it clears its markers, redraws each kind of
     * info the path has, and applies showForbiddenMarker as the overlay's visibility.
     */
    public void handleLimitAndForbiddenInfos(){
        try{
            if(naviLimitOverlay!=null){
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

        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void updatePolyline(SGGISNaviLocation location) {
        try{
            // The location is stored before any check, so setPassRouteVisible(true) can reapply
            // the latest one later.
            mCurrentLocation = location;
            if(!isAllOverlayVisible){
                return;
            }
            if(!isLocationValid(location)){
                return;
            }
            if(!showPassRoute){
                return;
            }
            int curStepIndex = mCurrentLocation.getCurStepIndex();
            int curLinkIndex = mCurrentLocation.getCurLinkIndex();
            int curPointIndex = mCurrentLocation.getCurPointIndex();
            NaviLatLng curLoc = mCurrentLocation.getCoord();
            NaviLatLng matchCurLoc = mCurrentLocation.getCoord();

            List<SGGISNaviStep> steps = mAMapNaviPath.getSteps();
            NaviLatLng lastLatLng = null;
            NaviLatLng nextLatLng = null;
            // find the current point and the next point that differs from it
            outer:
            for(int i = curStepIndex;i<steps.size();i++){
                SGGISNaviStep step = steps.get(i);
                List<SGGISNaviLink> links = step.getLinks();
                for(int j = 0;j<links.size();j++){
                    SGGISNaviLink link = links.get(j);
                    List<NaviLatLng> coords = link.getCoords();
                    for(int k = 0;k<coords.size();k++){
                        // lastLatLng is set when the indexes reach the current point. Later
                        // vertices equal to it are skipped, so the next distinct vertex may lie in
                        // a later link or step.
                        if(lastLatLng == null){
                            if(i==curStepIndex&&j==curLinkIndex&&k==curPointIndex){
                                lastLatLng = coords.get(k);
                            }
                        }else{
                            nextLatLng = coords.get(k);
                            if(lastLatLng.getLatitude() != nextLatLng.getLatitude()
                                    ||lastLatLng.getLongitude() != nextLatLng.getLongitude()){
                                break outer;
                            }
                        }
                    }
                }
            }
            // Fraction of the current edge already covered; for example, 3 from the current vertex
            // to the location and 12 to the next vertex give 0.25.
            float multi = DisplayUtil2.getDistance(lastLatLng,matchCurLoc)/DisplayUtil2.getDistance(lastLatLng,nextLatLng);
            PointList<LatLng> coords = getPassedPoint(curLoc,curStepIndex,curLinkIndex,curPointIndex);
            // getPassedPoint returns the vertices through the current one plus the location, so
            // size minus 2 is the current vertex's index. For example, size 11 and fraction 0.25
            // give a passed position of 9.25, running to the last vertex.
            mTrafficColorfulPolyline.setPassedRange(multi+(coords.size()-2),mTrafficColorfulPolyline.getPoints().size()-1);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Requires context, path and location to be present, naviType 1 or 2, a location marked as
     * matched, and step and link indexes in range. With engine type 0 or naviType 2 that is
     * enough. Otherwise the link's nearest vertex must lie within 0.5 of the location by
     * DisplayUtil2.getDistance.
     */
    private boolean isLocationValid(SGGISNaviLocation location){
        if(mContext == null||mAMapNaviPath==null||location == null){
            return false;
        }
        int naviType = SGGISNavi.getInstance(mContext).getNaviType();
        if(naviType != 1
                &&naviType != 2){
            return false;
        }
        if(!location.isMatchNaviPath()){
            return false;
        }
        int curStepIndex = location.getCurStepIndex();
        if(curStepIndex<0||curStepIndex>=mAMapNaviPath.getStepsCount()){
            return false;
        }
        SGGISNaviStep step = mAMapNaviPath.getSteps().get(curStepIndex);
        int linkIndex = location.getCurLinkIndex();
        if(step==null||linkIndex<0||linkIndex>=step.getLinks().size()){
            return false;
        }
        SGGISNaviLink link = step.getLinks().get(linkIndex);
        if(link!=null){
            if(SGGISNavi.getInstance(mContext).getEngineType()==0){
                return true;
            }
            if(naviType != 1){
                return true;
            }
            List<LatLng2> list = new ArrayList<>();
            for(NaviLatLng coord:link.getCoords()){
                list.add(new LatLng(coord.getLatitude(),coord.getLongitude()));
            }
            Pair<?,LatLng2> pair = PolylineMatcher.findNearestVertex(list,
                    new LatLng(location.getCoord().getLatitude(),location.getCoord().getLongitude()));
            NaviLatLng matcha = new NaviLatLng(pair.second.latitude,pair.second.longitude);
            if (DisplayUtil2.getDistance(matcha,location.getCoord())<=0.5f){
                return true;
            }
        }
        return false;
    }

    /**
     * Adds every coordinate of earlier steps, then of earlier links in the current step, then the
     * current link's points 0 to curPointIndex, then curLoc. For example, curPointIndex 2 adds
     * three points from the current link.
     */
    private PointList<LatLng> getPassedPoint(NaviLatLng curLoc,int curStepIndex,int curLinkIndex,int curPointIndex){
        List<SGGISNaviStep> steps = mAMapNaviPath.getSteps();
        PointList<LatLng> pointsList = new PointList<LatLng>();
        // Collects every vertex up to and including the matched one; PointList drops repeats,
        // which keeps the count consistent with the main polyline.
        for(int i = 0;i<curStepIndex;i++){
            SGGISNaviStep preStep = steps.get(i);
            List<SGGISNaviLink> links = preStep.getLinks();
            for(int j = 0;j<links.size();j++){
                SGGISNaviLink link = links.get(j);
                List<NaviLatLng> coords = link.getCoords();
                for(int k = 0;k<coords.size();k++){
                    NaviLatLng coord = coords.get(k);
                    pointsList.add(new LatLng(coord.getLatitude(),coord.getLongitude()));
                }
            }
        }

        SGGISNaviStep curstep = steps.get(curStepIndex);
        List<SGGISNaviLink> links = curstep.getLinks();
        for(int j = 0;j<curLinkIndex&&j<links.size();j++){
            SGGISNaviLink link = links.get(j);
            List<NaviLatLng> coords = link.getCoords();
            for(int k = 0,size = coords.size();k<size;k++){
                NaviLatLng coord = coords.get(k);
                pointsList.add(new LatLng(coord.getLatitude(),coord.getLongitude()));
            }
        }
        SGGISNaviLink curlink = links.get(curLinkIndex);
        List<NaviLatLng> coords = curlink.getCoords();
        for(int k = 0;k<curPointIndex+1;k++){
            NaviLatLng coord = coords.get(k);
            pointsList.add(new LatLng(coord.getLatitude(),coord.getLongitude()));
        }

        pointsList.add(new LatLng(curLoc.getLatitude(),curLoc.getLongitude()));
        return pointsList;
    }

    @Override
    public void setPassRouteVisible(boolean ifPassVisible) {
        // Turning it on reapplies the stored location, which updatePolyline ignores if it is
        // absent or invalid. Turning it off resets the passed position to vertex 0, so nothing
        // shows as passed.
        showPassRoute = ifPassVisible;
        if(showPassRoute){

            updatePolyline(mCurrentLocation);
        }else{
            if (mTrafficColorfulPolyline != null){
                mTrafficColorfulPolyline.setPassedRange(0.0f,mTrafficColorfulPolyline.getPoints().size()-1);
            }
        }

    }

    @Override
    public List<String> getPolylineIdList(){
        List<String> list = new ArrayList<>();
        if(mTrafficColorfulPolyline!=null){
            list.add(mTrafficColorfulPolyline.getId());
        }
        return list;
    }
}
