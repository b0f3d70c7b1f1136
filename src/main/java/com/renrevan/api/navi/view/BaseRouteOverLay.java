/*
 * Draws a navigation route's map decorations through MapController: start, end, waypoint, foot and
 * route-end markers, traffic-light markers, a turn arrow, colored or textured route segments and a
 * bubble marker. init must run first, because it stores the context, map and path, computes the
 * line width and decodes the drawable resources into the icon fields that the draw methods read.
 * Draw methods keep each map object they create in a field or list, so clearMarkers and
 * clearTrafficLights can remove it later. The show setters store a flag that later draws apply and
 * also update markers already on the map. getArrowPoints cuts a stretch around a step's end for
 * drawArrow, and getBubbleInfo uses isInsideScreen to pick an on-screen point inside the ranges
 * held in the independent index lists.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;

import com.minemap.R;
import com.renrevan.api.col.navi.CameraUpdate2;
import com.renrevan.api.col.navi.CameraUpdates;
import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.col.navi.ErrorLogger;
import com.renrevan.api.col.navi.MapController;
import com.renrevan.api.col.navi.NaviEmpty;
import com.renrevan.api.col.navi.ResourceHelper;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.TileBitmap;
import com.renrevan.api.maps.model.TileBitmapEncoder;
import com.renrevan.api.maps.model.Marker;
import com.renrevan.api.maps.model.MapMarkerOptions;
import com.renrevan.api.maps.model.TurnArrow;
import com.renrevan.api.maps.model.TurnArrowOptions;
import com.renrevan.api.maps.model.Polyline;
import com.renrevan.api.maps.model.PolylineOptions;
import com.renrevan.api.navi.model.BubbleInfo;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.RouteOverlayOptions;
import com.renrevan.api.navi.model.SGGISNaviLink;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviPath;
import com.renrevan.api.navi.model.SGGISNaviStep;
import com.renrevan.api.navi.model.SGGISNotAvoidInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * @hide
 */

public class BaseRouteOverLay {
	protected MapController mAMap;
	/**
	 * One marker per waypoint, filled by drawPoi in the path's waypoint order and emptied by
	 * clearMarkers.
	 */
	protected List<Marker> wayMarkers = new ArrayList<Marker>();
	protected Marker startMarker, endMarker, footMarker,routeStart,routeEnd;
	protected Marker bubbleMarker ;
	/**
	 * Filled by drawLights and emptied by clearTrafficLights; setLightsVisible walks it to change
	 * visibility.
	 */
	protected List<Marker> mTrafficLights = new ArrayList();
	protected Polyline mTrafficColorfulPolyline;
	protected List<Marker> ferryMarkers = new ArrayList();
	protected PolylineOptions mTrafficColorfulPolylineOptions = null;
	protected SGGISNaviPath mAMapNaviPath;
	/**
	 * Route line width in pixels, set by init from 28 dp; polylines use it as is, and the turn
	 * arrow uses 70% of it.
	 */
	protected float mWidth;
	protected Context mContext;
	public NaviEmpty mDefaultPolyline;
	protected List<Polyline> mCustomPolyLines = new ArrayList<Polyline>();
	protected Resources mResources;
	protected RouteOverlayOptions mRouteOverlayOptions;
	protected Bitmap startBitmap, endBitmap, wayBitmap, footBitmap;
	protected TurnArrow mTurnArrow;
	protected SGGISNaviLocation mCurrentLocation;
	protected List<NaviLatLng> arrowPoints = null;
	/**
	 * Per-position icons used by drawPoi only when the path has two or three waypoints;
	 * setWayPointBitmap overwrites all three with one icon.
	 */
	protected TileBitmap[] wayPoisRes = new TileBitmap[3];
	protected TileBitmap trafficLightRes, arrowOnRoute, fairWayRes;
	
	protected TileBitmap jamTraffic, slowTraffic, unknownTraffic, smoothTraffic,veryJamTraffic,routeStartIcon,routeEndIcon,passRoute;
	protected NaviLimitOverlay naviLimitOverlay;
	/**
	 * The four independent lists are read in parallel by getBubbleInfo, so entry k of each
	 * describes one range; the other three lists must be at least as long as this one.
	 */
	public List<Integer> independentStepStartIndexList = null;
	public List<Integer> independentStepEndIndexList = null;
	public List<Integer> independentLinkStartIndexList = null;
	public List<Integer> independentLinkEndIndexList = null;

	/**
	 * In this class only drawArrow reads this flag; it hides nothing already drawn.
	 */
	protected boolean isAllOverlayVisible = true;
    protected int arrowColor = Color.WHITE;
    protected int arrowSideColor = Color.argb(118, 164, 248, 255);

	protected boolean turnArrowIs3D = true;
	protected boolean showTurnArrow = true;
	protected boolean showTrafficLights = true;
	protected boolean showStartMarker = true;
	protected boolean showEndMarker = true;
	protected boolean showViaMarker = true;
	protected boolean showFootFerryMarker = true;
	protected boolean showForbiddenMarker = true;
	protected boolean showPassRoute = true;
	protected boolean isTrafficLine = true;
	/**
	 * Read by drawCustomPolyline, which adds a textured arrow polyline over the whole coordinate
	 * list when this is true.
	 */
	protected boolean showArrowOnRoute = false;//显示路线路上抽箭头
	protected boolean showRouteStart = true;
	protected boolean showRouteEnd = true;

	protected void init(Context context, MapController aMap,
                                 SGGISNaviPath path) {
		try {
			ResourceHelper.init(context);
			mContext = context;
			mResources = ResourceHelper.getResources(context);
			mAMap = aMap;
			mAMapNaviPath = path;
			mWidth = DisplayUtil2.dipToPixel(context, 28);
			naviLimitOverlay = new NaviLimitOverlay(mContext, aMap);
			// Each traffic icon is decoded from a drawable with BitmapFactory and then converted
			// to the map's TileBitmap type.
			arrowOnRoute=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.arrow_on_route));
			smoothTraffic=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.icon_traffic_line_fastTra));
			unknownTraffic=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.icon_traffic_line_noTra));
			slowTraffic=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.icon_traffic_line_slowTra));
			jamTraffic=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.icon_traffic_line_jamTra));
			veryJamTraffic=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.icon_traffic_line_veryJamTra));
			fairWayRes=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.traffic_line_order));
			passRoute=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.passroute_normal));
			
			 // These four stay plain Bitmaps because drawPoi converts them at draw time, and the
			 // setters below can replace them.
			 endBitmap = BitmapFactory.decodeResource(mResources, R.drawable.icon_dest_renrevan);            startBitmap = BitmapFactory.decodeResource(mResources, R.drawable.icon_start_new1);            footBitmap = BitmapFactory.decodeResource(mResources, R.drawable.amap_car_foot);            wayBitmap = BitmapFactory.decodeResource(mResources, R.drawable.icon_waypoint);
			 wayPoisRes[0]=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.icon_car_cen4_renrevan));
			 wayPoisRes[1]=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.icon_car_blue_renrevan));
			 wayPoisRes[2]=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.icon_car_gray_renrevan));

			trafficLightRes=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.icon_car_tra));
			routeStartIcon=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.route_start));
			routeEndIcon=TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(mResources, R.drawable.route_end));
		} catch (Exception e) {
            e.printStackTrace();
        }

	}

	public float getWidth() {
		return mWidth;
	}

	public RouteOverlayOptions getRouteOverlayOptions() {
		return mRouteOverlayOptions;
	}

	public SGGISNaviPath getAMapNaviPath() {
		return mAMapNaviPath;
	}

	/**
	 * 刷新线路<br>
	 */
	public void setAMapNaviPath(SGGISNaviPath path) {
		this.mAMapNaviPath = path;
	}

	/**
	 * 设置起始点图标
	 */
	public void setStartPointBitmap(Bitmap startBitmap) {
		this.startBitmap = startBitmap;
	}

	/**
	 * 设置途径点图标
	 */
	public void setWayPointBitmap(Bitmap wayBitmap) {
		// A null bitmap leaves wayPoisRes unchanged, but drawPoi then draws no waypoint markers at
		// all, since it needs wayBitmap to be non-null.
		try {
			this.wayBitmap = wayBitmap;
			if (wayBitmap != null) {
				TileBitmap wayBitmap_renrevan = TileBitmapEncoder
						.fromBitmap(wayBitmap);
				// All three slots get the same icon, so the two- and three-waypoint cases in
				// drawPoi stop using distinct icons.
				wayPoisRes[0] = wayBitmap_renrevan;
				wayPoisRes[1] = wayBitmap_renrevan;
				wayPoisRes[2] = wayBitmap_renrevan;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置终点图标
	 */
	public void setEndPointBitmap(Bitmap endBitmap) {
		this.endBitmap = endBitmap;
	}

	/**
	 * 修改步行图标
	 */
	public void setCartoFootBitmap(Bitmap footBitmap) {
		this.footBitmap = footBitmap;
	}

	/**
	 * 到达目的地
	 */
	public void onArriveDestination() {
		// Only the turn arrow is removed; setting it to null makes the next drawArrow create a new
		// one.
		if (mTurnArrow != null) {
			mTurnArrow.remove();
			mTurnArrow = null;
		}
	}

	/**
	 * 根据路线尺寸适配手机地图
	 */
	public void zoomToSpan() {
		zoomToSpan(100);
	}

	/**
	 * 根据路线尺寸适配手机地图
	 *
	 * @param paddingPixel
	 *            路线与地图的部分间距。默认为100<br>
	 */
	public void zoomToSpan(int paddingPixel) {
		try {
			// A null path makes this a no-op instead of building bounds from nothing.
			if (mAMapNaviPath == null) {
				return;
			}

			// The camera is fitted to the path's bounds with the same padding on all four sides.
			CameraUpdate2 cu = CameraUpdates.newLatLngBounds(mAMapNaviPath.getBoundsForPath(), paddingPixel);

			mAMap.animateCameraWithCallback(cu, 1000, null);

		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.logException(e, "RouteOverLay", "zoomToSpan()");
		}


	}

	public void zoomToSpan(int padding, SGGISNaviPath aMapNaviPath) {
		try {
			zoomToSpan(padding, padding, padding, padding, aMapNaviPath);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.logException(e, "RouteOverLay", "zoomToSpan()");
		}
	}

	public void zoomToSpan(int leftPadding, int topPadding, int rightPadding, int bottomPadding, SGGISNaviPath aMapNaviPath) {
		// The null check comes before the try, so a null path returns quietly with nothing logged.
		if (aMapNaviPath == null) {
			return;
		}
		try {
			CameraUpdate2 cu = CameraUpdates.newLatLngBoundsRect(aMapNaviPath.getBoundsForPath(), leftPadding, topPadding, rightPadding, bottomPadding);
			mAMap.animateCameraWithCallback(cu, 1000, null);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清理起终点和转向箭头Marker
	 */
	protected void clearMarkers() {
		if (startMarker != null) {
			startMarker.remove();
			startMarker = null;
		}
		for(Marker marker : wayMarkers){
			marker.remove();
		}
		wayMarkers.clear();
		if (endMarker != null) {
			endMarker.remove();
			endMarker = null;
		}
		if (mTurnArrow != null) {
			mTurnArrow.remove();
			mTurnArrow = null;
		}
		if (footMarker != null) {
			footMarker.remove();
			footMarker = null;
		}
		if(bubbleMarker != null){
			bubbleMarker.remove();
			bubbleMarker = null;
		}
		if (naviLimitOverlay != null) {
			naviLimitOverlay.removeAllMarker();
		}
		if(routeStart != null){
			routeStart.remove();
		}
		if(routeEnd != null){
			routeEnd.remove();
		}
		// Clearing the lights here means one clearMarkers call removes everything drawPoi and
		// drawLights added.
		clearTrafficLights();
	}

	/**
	 * Needs mAMapNaviPath set with a non-empty coordinate list, since the route-start and
	 * route-end icons read its first and last coordinates.
	 */
	protected void drawPoi() {
		if(routeStartIcon!=null){
			NaviLatLng first=mAMapNaviPath.getCoordList().get(0);
			// Centered anchor (0.5, 0.5) puts the icon's middle on the coordinate; visibility
			// comes from the flag that showRouteStart stores.
			routeStart=mAMap.addTextOverlay(new MapMarkerOptions().position(DisplayUtil2.toLatLng(first, true)).anchor(0.5f, 0.5f).icon(routeStartIcon).visible(showRouteStart));
		}
		if(routeEndIcon!=null){
			NaviLatLng last=mAMapNaviPath.getCoordList().get(mAMapNaviPath.getCoordList().size()-1);
			routeEnd=mAMap.addTextOverlay(new MapMarkerOptions().position(DisplayUtil2.toLatLng(last, true)).anchor(0.5f, 0.5f).icon(routeEndIcon).visible(showRouteEnd));
		}
		LatLng2 sPoint = DisplayUtil2.toLatLng(
				mAMapNaviPath.getStartPoint(), true);
		LatLng2 ePoint = DisplayUtil2.toLatLng(mAMapNaviPath.getEndPoint(),
				true);
		List<LatLng2> wPoints = new ArrayList<LatLng2>();
		final List<NaviLatLng> wayPoints = mAMapNaviPath.getWayPoint();
		if (wayPoints != null) {
			for (NaviLatLng point : wayPoints) {
				wPoints.add(DisplayUtil2.toLatLng(point, true));
			}
		}
		if (startBitmap != null) {
			startMarker = mAMap.addTextOverlay(new MapMarkerOptions()
					.position(sPoint).visible(showStartMarker)
					.icon(TileBitmapEncoder.fromBitmap(startBitmap)));
		}
		// Waypoint markers are drawn only when there are waypoints and a waypoint bitmap; the list
		// is cleared first, but the markers already in it are not removed from the map.
		if(wPoints.size()>0 && wayBitmap != null){
			wayMarkers.clear();
			// One waypoint, or more than three, share the single wayBitmap icon. Two or three use
			// wayPoisRes by position: with two, the first gets wayPoisRes[0] and the second
			// wayPoisRes[1]. This also keeps index i within the three-slot array.
			if(wPoints.size() == 1 || wPoints.size() > 3){
				TileBitmap bitmapWay = TileBitmapEncoder.fromBitmap(wayBitmap);
				for(LatLng2 wayPoint : wPoints){
					Marker tempMarker = mAMap.addTextOverlay(new MapMarkerOptions()
							.position(wayPoint).visible(showViaMarker).icon(bitmapWay));
					wayMarkers.add(tempMarker);
				}
			}else{
				for(int i = 0; i < wPoints.size(); i++){
					Marker tempMarker = mAMap.addTextOverlay(new MapMarkerOptions().position(wPoints.get(i)).visible(showViaMarker).icon(wayPoisRes[i]));
					wayMarkers.add(tempMarker);
				}
			}
		}
		if (endBitmap != null) {
			endMarker = mAMap.addTextOverlay(new MapMarkerOptions().position(ePoint).visible(showEndMarker).icon(TileBitmapEncoder.fromBitmap(endBitmap)));
		}

		// The foot marker is drawn only if the path has such a point and footBitmap is set; zIndex
		// -1 places it below markers at the default level.
		NaviLatLng cartoFootStart = mAMapNaviPath.getCarToFootPoint();
		if (cartoFootStart != null && footBitmap != null) {
			footMarker = mAMap.addTextOverlay(new MapMarkerOptions().position(DisplayUtil2.toLatLng(cartoFootStart, true)).anchor(0.5f, 0.5f).visible(showFootFerryMarker).zIndex(-1).icon(TileBitmapEncoder.fromBitmap(footBitmap)));
		}

	}

	/**
	 * 绘制轨迹空心箭头
	 *
	 */
	public void drawArrow(List<NaviLatLng> mPointList) {
		// The points are stored before any checks, so arrowPoints holds the latest request even
		// when nothing is drawn.
		try {
			arrowPoints = mPointList;
			if (!isAllOverlayVisible) {
				return;
			}
			// Fewer than two points cannot form an arrow, so the current arrow is hidden but kept
			// for reuse.
			if (mPointList == null || mPointList.size() < 2) {
				if (mTurnArrow != null) {
					mTurnArrow.setVisible(false);
				}
				return;
			}

			List<LatLng2> pointList = new ArrayList<LatLng2>();
			for (NaviLatLng point : mPointList) {
				pointList.add(DisplayUtil2.toLatLng(point, false));
			}
			// The arrow is created once, at 70% of the line width, and after that its points are
			// replaced and its visibility is set again. onArriveDestination and clearMarkers null it, so
			// the next call creates a new one.
			if (mTurnArrow == null) {
				mTurnArrow = mAMap
						.addCircle(new TurnArrowOptions()
								.color(arrowColor)
								.sideColor(arrowSideColor)
								.width(mWidth * 0.7f)
								.set3DModel(turnArrowIs3D)
								.visible(showTurnArrow));
			}
			mTurnArrow.setPoints(pointList);
			mTurnArrow.setVisible(showTurnArrow);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.logException(e, "RouteOverLay", "drawArrow(List<NaviLatLng> list) ");
		}

	}
	

	/**
	 * Splits the path's coordinate list into consecutive segments, one per entry of colors, or of
	 * textures when colors is null. Each kept segment i ends at coordinate indexs[i] inclusive.
	 * The break leaves coorIdx on that coordinate, so the next segment starts on it and the
	 * segments join. Example with 10 coordinates and indexs {3, 7, 0}: segment 0 spans 0 to 3,
	 * segment 1 spans 3 to 7, and entry 2 is skipped because its index is not positive.
	 */
	protected void drawCustomPolyline(int[] colors, int[] indexs, TileBitmap[] textures) {
		try {
			List<LatLng2> pointList = new ArrayList<>();
			int count = 0;
			if (colors == null) {
				count = textures.length;
			} else {
				count = colors.length;
			}
			int coorIdx = 0;
			for (int i = 0; i<count; i++) {
				// A segment with no matching indexs entry, or when indexs is null, runs on to the
				// last coordinate.
				if (indexs == null || i >= indexs.length || indexs[i] > 0) {
					pointList.clear();
					for (;coorIdx<mAMapNaviPath.getCoordList().size(); coorIdx++) {
						pointList.add(DisplayUtil2.toLatLng(mAMapNaviPath.getCoordList().get(coorIdx), false));
						if (indexs != null && i < indexs.length && coorIdx == indexs[i]) {
							break;
						}
					}
					Polyline polyline;
					// A non-empty texture array wins over colors, even when both are given.
					if (textures != null && textures.length != 0) {
						polyline = mAMap.addPolyline(new PolylineOptions().addAll(pointList).texture(textures[i]).width(mWidth));
					} else {
						polyline = mAMap.addPolyline(new PolylineOptions().addAll(pointList).color(colors[i]).width(mWidth));
					}
					mCustomPolyLines.add(polyline);
				}

			}
			if (showArrowOnRoute) {
				List<LatLng2> pointList_arrow = new ArrayList<>();
				// The arrow overlay covers the whole path and is 2.5 times the line width; it goes
				// into mCustomPolyLines together with the segments.
				for (int icon = 0; icon<mAMapNaviPath.getCoordList().size(); icon++) {
					pointList_arrow.add(DisplayUtil2.toLatLng(mAMapNaviPath.getCoordList().get(icon), false));
				}
				Polyline polyline1 = mAMap.addPolyline(new PolylineOptions().addAll(pointList_arrow).width(mWidth*2.5f).texture(arrowOnRoute));
				mCustomPolyLines.add(polyline1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the coordinates around the end of step stepIndex, reaching a distance of 50 back
	 * along the path and 50 forward, as measured by DisplayUtil2.calculateDistance. Returns null
	 * for a null path, an index out of range, or a result of two points or fewer.
	 */
	public List<NaviLatLng> getArrowPoints(int stepIndex) {
		try {
			if (mAMapNaviPath == null) {
				return null;
			}
			if (stepIndex < mAMapNaviPath.getStepsCount()) {
				if (stepIndex < 0) {
					return null;
				}
				List<NaviLatLng> sumList = mAMapNaviPath.getCoordList();
				int sumCount = sumList.size();
				int index = mAMapNaviPath.getSteps().get(stepIndex)
						.getEndIndex();
				NaviLatLng point = sumList.get(index);
				int passLength = 0;
				int idx = index - 1;
				NaviLatLng lastLatLng = point;
				Vector<NaviLatLng> arrowList = new Vector<NaviLatLng>();
				while (idx >= 0) {
					NaviLatLng naviLatLng = sumList.get(idx);
					float length = DisplayUtil2
							.calculateDistance(lastLatLng, naviLatLng);
					// Compound assignment narrows the sum to int, so fractional lengths are
					// dropped at each step.
					passLength += length;
					// Once the limit is passed, the last point is cut inside the current segment
					// at 50 + length - passLength from lastLatLng. Example: segments of 30 and 40
					// give passLength 30, then 70, so the cut falls 20 into the second segment,
					// for exactly 50 in total.
					if (passLength >= 50) {
						// Points are inserted at the front, so the backward half ends up in path
						// order, ending just before the step's end point.
						arrowList.add(0, DisplayUtil2.pointAtDistance(lastLatLng,
								naviLatLng,
								50 + length - passLength));
						break;
					} else {
						arrowList.add(0, naviLatLng);
					}
					idx -= 1;
					lastLatLng = naviLatLng;
				}
				// The step's end point sits between the backward and forward halves.
				arrowList.add(point);
				NaviLatLng lastLatLng2 = point;
				passLength = 0;
				// The forward walk moves index itself; it stops at the limit or at the last
				// coordinate.
				while (index + 1 < sumCount) {
					NaviLatLng naviLatLng = sumList.get(index + 1);

					float length = DisplayUtil2.calculateDistance(lastLatLng2,
							naviLatLng);
					passLength += length;
					if (passLength >= 50) {
						arrowList.add(DisplayUtil2.pointAtDistance(lastLatLng2,
								naviLatLng,
								50 + length - passLength));
						break;
					} else {
						arrowList.add(naviLatLng);
					}
					index += 1;
					lastLatLng2 = naviLatLng;
				}

				// More than two points means the turn point has at least one neighbor on top of a
				// second point; shorter lists are too short for an arrow.
				if (arrowList.size() > 2) {
					return arrowList;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.logException(e, "RouteOverLay", "getArrowPoints(int stepIndex)");
		}
		return null;
	}

	/**
	 * 隐藏驾车绘制项，如主路线、注释、转向箭头等<br>
	 *
	 * @param visible
	 *            是否显示
	 */
	public void setRouteOverlayVisible(boolean visible) {
		// Only stores the flag; drawArrow then skips drawing while it is false, and nothing
		// already on the map is hidden.
		this.isAllOverlayVisible = visible;
	}

	/**
	 * 设置是否显示交通灯图标
	 *
	 * @param visible
	 *            是否显示
	 */
	public void setLightsVisible(boolean visible) {
		try {
			// The flag is stored first, so markers created later by drawLights take the same
			// visibility.
			showTrafficLights = visible;
			for (Marker m : mTrafficLights) {
				if (m != null) {
					m.setVisible(visible);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置是否显示转弯方向箭头
	 *
	 * @param visible
	 *            是否显示
	 */
	public void setNaviArrowVisible(boolean visible) {
		try {
			// The flag is also read by drawArrow for a new arrow and when it resets visibility on
			// each update.
			showTurnArrow = visible;
			if (mTurnArrow != null) {
				mTurnArrow.setVisible(visible);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears old light markers first, so repeated calls never leave duplicates on the map.
	 */
	protected void drawLights() {
		if (mAMapNaviPath == null) {
			return;
		}
		clearTrafficLights();
		List<NaviLatLng> lightpoints = mAMapNaviPath.getLightList();
		if (lightpoints != null && lightpoints.size() > 0) {
			for (NaviLatLng lightPoint : lightpoints) {
				Marker tempMarker;
				// zIndex -1 keeps lights below markers at the default level, and the centered
				// anchor puts the icon on the point.
				tempMarker = mAMap.addTextOverlay(new MapMarkerOptions().zIndex(-1).anchor(0.5f, 0.5f)
						.position(DisplayUtil2.toLatLng(lightPoint, true)).icon(trafficLightRes));
				tempMarker.setVisible(showTrafficLights);
				mTrafficLights.add(tempMarker);
			}

		}

	}


	/**
	 * 清理绘制交通灯marker
	 */

	public void clearTrafficLights() {
		for (Marker m : mTrafficLights) {
			if (m != null) {
				m.remove();
			}
		}
		mTrafficLights.clear();
	}
		/**
		 * 控制隐藏起点标记
		 * @param visible
		 *            是否显示
		 */
		public void showStartMarker(boolean visible) {
			try {
				// As with the other show setters, the flag is applied by drawPoi to markers drawn
				// later, and the current marker, if any, is updated now.
				showStartMarker = visible;
				if(startMarker != null) {
					startMarker.setVisible(visible);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * 控制隐藏终点标记
		 * @param visible
		 *            是否显示
		 */
		public void showEndMarker(boolean visible) {
			try {
				showEndMarker = visible;
				if(endMarker != null) {
					endMarker.setVisible(visible);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * 控制隐藏途经点标记
		 * @param visible
		 *            是否显示
		 */
		public void showViaMarker(boolean visible) {
			try {
				showViaMarker = visible;
				// Markers in wayMarkers are never null, because drawPoi adds only the results of
				// addTextOverlay.
				for(Marker marker : wayMarkers){
					marker.setVisible(visible);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * 控制隐藏步行及轮渡标记
		 * @param visible
		 *            是否显示
		 */
		public void showFootFerryMarker(boolean visible) {
			try {
				showFootFerryMarker = visible;
				if(footMarker != null) {
					footMarker.setVisible(visible);
				}

				// ferryMarkers is switched along with the foot marker under the same flag.
				for(Marker m : ferryMarkers) {
					m.setVisible(visible);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * 控制隐藏禁限行标记
		 * @param visible
		 *            是否显示
		 */
		public void showForbiddenMarker(boolean visible) {
			try {
				showForbiddenMarker = visible;
				// The limit overlay's markers are shown or hidden together; the flag is stored
				// even if the overlay is null.
				if(naviLimitOverlay != null) {
					naviLimitOverlay.setVisible(visible);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
/**
 * 显示或者隐藏路线起点
 * @param visible
 *            是否显示
 */
		public void showRouteStart(boolean visible){
			try{
				this.showRouteStart=visible;
				if(routeStart!=null){
					routeStart.setVisible(visible);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		/**
		 * 显示或者隐藏路线终点
		 * @param visible
		 *            是否显示
		 */
		public void showRouteEnd(boolean visible){

			try{
				this.showRouteEnd=visible;
				if(routeEnd!=null){
					routeEnd.setVisible(visible);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
	}


	public void destroy() {
	}

	public void removeFromMap() {

	}

	/**
	 * 设置绘制样式<br>
	 */
	public void setRouteOverlayOptions(RouteOverlayOptions routeOverlayOptions) {

	}
	/**
	 * 是否绘制交通路况线
	 */
	public boolean isTrafficLine() {
		return isTrafficLine;
	}
	/**
	 * 设置是否绘制交通路况线，状态变化时重新绘制
	 */
	public void setTrafficLine(boolean isTrafficLine) {
		try {
			// Nothing happens when the value is unchanged. Otherwise the flag is stored before
			// addToMap runs, so the redraw reads the new value.
			if(this.isTrafficLine == isTrafficLine) {
				return;
			}
			this.isTrafficLine = isTrafficLine;
			addToMap();
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.logException(e, "RouteOverLay", "setTrafficLine(Boolean enabled)");
		}

	};

	public void addToMap() {

    }
	public void addToMap(int[] colors, int[] indexes) {

    }

	/**
	 * 设置是否在路线上绘制箭头
	 * true显示箭头，false不显示箭头
	 */
	public void setArrowOnRoute(boolean Boolean) {

    }
	public void addToMap(TileBitmap[] textures, int[] indexes) {

    }

    public List<String> getPolylineIdList() {
        return null;
    }
	public void setZindex(int i) {

    }

	/**
	 * 设置是否显示过时路线
	 *
	 * @param visible
	 *            是否显示
	 */
	public void setPassRouteVisible(boolean visible) {

	}

	/**
	 * 设置线路透明度
	 *
	 * @param transparency 透明度
	 */
	public void setTransparency(float transparency) {
	};

	/**
	 * 处理禁限行信息
	 *
	 * @param mNotAvoidInfo 规避信息类
	 */
	public void handlePassLimitAndForbidden(SGGISNotAvoidInfo mNotAvoidInfo) {
		// A null info returns at once; otherwise the work goes to naviLimitOverlay, which owns the
		// forbidden and limit markers.
		if (mNotAvoidInfo == null) {
			return;
		}
		try {
			//处理禁限行信息
			if (naviLimitOverlay != null) {
				naviLimitOverlay.handlePassLimitAndForbidden(mNotAvoidInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void updatePolyline(SGGISNaviLocation location) {
	};

	/**
	 * 得到道路气泡中心点
	 *
	 * @param mapScreenWidth 屏幕宽
	 * @param mapScreenHeight 屏幕高
	 * @return 气泡信息
	 */
	public BubbleInfo getBubbleInfo(int mapScreenWidth, int mapScreenHeight) {
		// For each range k, up to three passes look for candidates on screen, each finer than the
		// one before: end points of the steps strictly inside the range, then end points of the
		// links in range, then every link coordinate. The first pass that finds any candidate
		// picks the middle one at (size - 1) / 2, so 5 candidates give index 2 and 4 give index 1,
		// and the search stops. Returns null when the path or any index list is missing.
		try {
			if(mAMapNaviPath != null && independentStepStartIndexList != null && independentStepEndIndexList != null
					&& independentLinkStartIndexList != null && independentLinkEndIndexList != null) {
				BubbleInfo bubbleInfo = null;
				LatLng2 LatLng2 = null;
				List<BubbleInfo> listBubbleInfo = new ArrayList<BubbleInfo>();
				for(int k=0;k<independentStepStartIndexList.size();k++) {
					int independentStepStartIndex = independentStepStartIndexList.get(k);
					int independentStepEndIndex = independentStepEndIndexList.get(k);
					int independentLinkStartIndex = independentLinkStartIndexList.get(k);
					int independentLinkEndIndex = independentLinkEndIndexList.get(k);
					// Starting at start + 1 and stopping before the end index keeps only steps
					// wholly inside the range; every loop also stops at the last step.
					for(int i =independentStepStartIndex+1; i < independentStepEndIndex && i < mAMapNaviPath.getSteps().size(); i++) {
						SGGISNaviStep lastStep = mAMapNaviPath.getSteps().get(i);
						List<NaviLatLng> lastStepCoords = lastStep.getCoords();
						LatLng2 = DisplayUtil2.toLatLng(lastStepCoords.get(lastStepCoords.size()-1), true);
						bubbleInfo = isInsideScreen(LatLng2, mapScreenWidth, mapScreenHeight);
						if(bubbleInfo != null) {
							listBubbleInfo.add(bubbleInfo);
						}
					}
					if(listBubbleInfo.size()>0) {
						bubbleInfo = listBubbleInfo.get((listBubbleInfo.size()-1)/2);
						break;
					}
					for(int i = independentStepStartIndex; i <= independentStepEndIndex && i < mAMapNaviPath.getSteps().size(); i++) {
						List<SGGISNaviLink> links = mAMapNaviPath.getSteps().get(i).getLinks();
						int bornLinkIndex = 0;//如果是起始link第一个link,那么循环初始值为规避道路起始link,else 循环初始值为0
						// The first step of the range starts at its start link, negative values
						// clamp to 0, and the last step stops after its end link.
						if(i == independentStepStartIndex)
							bornLinkIndex = Math.max(0, independentLinkStartIndex);
						int endLinkIndex = links.size();//如果是末尾link最后一个link,那么循环末尾值为结束link+1,else 循环末尾值为links.size()
						if(i == independentStepEndIndex)
							endLinkIndex = Math.min(links.size(), independentLinkEndIndex+1);
						for(int j = bornLinkIndex; j < endLinkIndex; j++) {
							SGGISNaviLink link = links.get(j);
							List<NaviLatLng> linkCoord = link.getCoords();
							LatLng2 = DisplayUtil2.toLatLng(linkCoord.get(linkCoord.size()-1), true);
							bubbleInfo = isInsideScreen(LatLng2, mapScreenWidth, mapScreenHeight);
							if(bubbleInfo != null) {
								// This skips the start link's end point when that link is the last
								// one in its step, so the range's very first point is not used as
								// a candidate.
								if(i == independentStepStartIndex && j == independentLinkStartIndex && independentLinkStartIndex == links.size()-1) {
								}else {
									listBubbleInfo.add(bubbleInfo);
								}
							}
						}
					}
					if(listBubbleInfo.size()>0) {
						bubbleInfo = listBubbleInfo.get((listBubbleInfo.size()-1)/2);
						break;
					}
					// Last resort: every coordinate of the links in range is tested, using the
					// same link bounds as the pass above.
					for(int i = independentStepStartIndex; i <= independentStepEndIndex && i < mAMapNaviPath.getSteps().size(); i++) {
						List<SGGISNaviLink> links = mAMapNaviPath.getSteps().get(i).getLinks();
						int bornLinkIndex = 0;//如果是起始link第一个link,那么循环初始值为规避道路起始link,else 循环初始值为0
						if(i == independentStepStartIndex)
							bornLinkIndex = Math.max(0, independentLinkStartIndex);
						int endLinkIndex = links.size();//如果是末尾link最后一个link,那么循环末尾值为结束link+1,else 循环末尾值为links.size()
						if(i == independentStepEndIndex)
							endLinkIndex = Math.min(links.size(), independentLinkEndIndex+1);
						for(int j = bornLinkIndex; j < endLinkIndex; j++) {
							SGGISNaviLink link = links.get(j);
							for(int m=0;m<link.getCoords().size();m++) {
								LatLng2 = DisplayUtil2.toLatLng(link.getCoords().get(m), true);
								bubbleInfo = isInsideScreen(LatLng2, mapScreenWidth, mapScreenHeight);
								if(bubbleInfo != null) {
									listBubbleInfo.add(bubbleInfo);
								}
							}
						}
					}
					if(listBubbleInfo.size()>0) {
						bubbleInfo = listBubbleInfo.get((listBubbleInfo.size()-1)/2);
						break;
					}
				}
				// If no pass found anything in any range, this is the result of the last test,
				// which in most cases is null.
				return bubbleInfo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	};

	/**
	 * Returns a BubbleInfo only for a point strictly inside the screen width and strictly between
	 * 100 and the screen height vertically. Quadrant codes from the screen center: 1 lower right,
	 * 2 upper right, 3 lower left, 4 upper left, with screen y growing downward. A point lying
	 * exactly on a center line gets no quadrant set.
	 */
	private BubbleInfo isInsideScreen(LatLng2 LatLng2, int mapScreenWidth, int mapScreenHeight) {
		BubbleInfo bubbleInfo = null;
		try {
			// Projection errors are caught below and reported as null, the same as a point off
			// screen.
			Point point = mAMap.getProjection().toScreenLocation(LatLng2);
			if(point.x>0 &&point.x < mapScreenWidth && point.y > 100 && point.y < mapScreenHeight) {
				bubbleInfo = new BubbleInfo();
				bubbleInfo.setBubblePosition(LatLng2);
				int centerPointX = mapScreenWidth / 2;
				int centerPointY = mapScreenHeight / 2;
				if (point.x < centerPointX && point.y < centerPointY)
					bubbleInfo.setBubblePositionScreen(4);
				if (point.x > centerPointX && point.y < centerPointY)
					bubbleInfo.setBubblePositionScreen(2);
				if (point.x < centerPointX && point.y > centerPointY)
					bubbleInfo.setBubblePositionScreen(3);
				if (point.x > centerPointX && point.y > centerPointY)
					bubbleInfo.setBubblePositionScreen(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bubbleInfo;
	}
	/**
	 * 绘制气泡中心位置marker
	 */
	public  void drawBubbleMarker(LatLng2 latLng2,float anchorU ,float anchorV ,TileBitmap tileBitmap) {
		// The marker is created once at zIndex 1 and made clickable; later calls only move it and
		// restyle it.
		try {
			if(bubbleMarker == null) {
				bubbleMarker = mAMap.addTextOverlay(new MapMarkerOptions().zIndex(1));
				bubbleMarker.setClickable();
			}

			double zoomLevel = mAMap.getCameraPosition().zoom;
			// It is shown only when the camera zoom is above 8.5, so each call also refreshes
			// visibility for the current zoom.
			if(zoomLevel>8.5) {
				bubbleMarker.setVisible(true);
			}else {
				bubbleMarker.setVisible(false);
			}
			bubbleMarker.setPosition(latLng2);
			bubbleMarker.setAnchor(anchorU, anchorV);
			bubbleMarker.setIcon(tileBitmap);
			// The tag is the path id, so a handler for clicks on the marker can tell which route
			// it belongs to; this needs mAMapNaviPath to be set.
			bubbleMarker.setTag(mAMapNaviPath.getPathid());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Marker getBubbleMarker() {
		return  bubbleMarker;
	}

}
