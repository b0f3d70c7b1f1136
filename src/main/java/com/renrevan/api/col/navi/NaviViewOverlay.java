/*
 * Extends the core navigation view by turning the view options into map widget, route image and
 * route colour settings. It also relays map callbacks such as camera moves, touches, marker and
 * polyline clicks to the registered listeners. Traffic, direction, zoom and overview button views
 * are attached through setters, which keep main and secondary instances. Those instances are then
 * driven from onCameraChange, setTrafficLine and onClick. Visibility settings for traffic lights
 * and route markers are cached in fields, so onNaviStart can apply them again.
 */
package com.renrevan.api.col.navi;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.renrevan.api.maps.model.CameraPosition;
import com.renrevan.api.maps.model.Marker;
import com.renrevan.api.maps.model.Polyline;
import com.renrevan.api.navi.SGGISNaviViewListener;
import com.renrevan.api.navi.model.RouteOverlayOptions;
import com.renrevan.api.navi.view.DirectionView;
import com.renrevan.api.navi.view.OverviewButtonView;
import com.renrevan.api.navi.view.TrafficButtonView;
import com.renrevan.api.navi.view.ZoomButtonView;
import com.bririza.ae.maps.CoreRouteDashedLineColor;
import com.bririza.ae.maps.CoreRouteGreyColor;
import com.bririza.ae.maps.CoreRouteTrafficStatusColor;

import java.util.List;

public final class NaviViewOverlay extends NaviCoreEyrieView {
    TrafficButtonView trafficButtonMain;
    TrafficButtonView trafficButtonSecondary;
    DirectionView directionViewMain;
    DirectionView directionViewSecondary;
    ZoomButtonView zoomButtonViewMain;
    ZoomButtonView zoomButtonViewSecondary;
    OverviewButtonView overviewButtonViewMain;
    OverviewButtonView overviewButtonViewSecondary;
    /**
     * These four flags are cached by setTrafficLightsVisible and setRouteMarkerVisible and
     * reapplied in onNaviStart. They start as true, so everything is shown unless a setter turned
     * it off.
     */
    private boolean trafficLightsVisible = true;
    private boolean routeMarkerStartVisible = true;
    private boolean routeMarkerEndVisible = true;
    private boolean routeMarkerWayVisible = true;

    @Override
    public final void checkViewOptions() {
        super.checkViewOptions();
        // Each widget is enabled only when the overall layout is visible and its own option is on.
        // The speed widget also needs getNaviType() to return exactly 1.
        setWidgetLaneEffective(this.mAMapNaviViewOptions.isLayoutVisible() && this.mAMapNaviViewOptions.isLaneInfoShow());
        setWidgetCrossEffective(this.mAMapNaviViewOptions.isLayoutVisible() && this.mAMapNaviViewOptions.isEyrieCrossDisplay());
        setWidgetSpeedEffective(this.mAMapNaviViewOptions.isLayoutVisible() && 1 == this.mAMapNavi.getNaviType());
        setWidgetTmcEffective(this.mAMapNaviViewOptions.isLayoutVisible() && this.mAMapNaviViewOptions.isTrafficBarEnabled());

        // Each custom bitmap that is set is converted by bitmapToPngBytes and passed with its byte
        // length and pixel size under a fixed slot index. Start, end, way, car, four-corners and
        // monitor bitmaps use slots 0 to 4 and 6. Slot 5 is filled in applyViewOptions. A null
        // bitmap leaves its slot unchanged.
        Bitmap startMarker = this.mAMapNaviViewOptions.getStartMarker();
        if (startMarker != null) {
            byte[] imageBytes = bitmapToPngBytes(startMarker);
            setCustomRouteImage(0, imageBytes, imageBytes.length, startMarker.getWidth(), startMarker.getHeight());
        }

        Bitmap endMarker = this.mAMapNaviViewOptions.getEndMarker();
        if (endMarker != null) {
            byte[] imageBytes = bitmapToPngBytes(endMarker);
            setCustomRouteImage(1, imageBytes, imageBytes.length, endMarker.getWidth(), endMarker.getHeight());
        }

        Bitmap wayMarker = this.mAMapNaviViewOptions.getWayMarker();
        if (wayMarker != null) {
            byte[] imageBytes = bitmapToPngBytes(wayMarker);
            setCustomRouteImage(2, imageBytes, imageBytes.length, wayMarker.getWidth(), wayMarker.getHeight());
        }

        Bitmap carBitmap = this.mAMapNaviViewOptions.getCarBitmap();
        if (carBitmap != null) {
            byte[] imageBytes = bitmapToPngBytes(carBitmap);
            setCustomRouteImage(3, imageBytes, imageBytes.length, carBitmap.getWidth(), carBitmap.getHeight());
        }

        Bitmap fourCornersBitmap = this.mAMapNaviViewOptions.getFourCornersBitmap();
        if (fourCornersBitmap != null) {
            byte[] imageBytes = bitmapToPngBytes(fourCornersBitmap);
            setCustomRouteImage(4, imageBytes, imageBytes.length, fourCornersBitmap.getWidth(), fourCornersBitmap.getHeight());
        }

        Bitmap monitorMarker = this.mAMapNaviViewOptions.getMonitorMarker();
        if (monitorMarker != null) {
            byte[] imageBytes = bitmapToPngBytes(monitorMarker);
            setCustomRouteImage(6, imageBytes, imageBytes.length, monitorMarker.getWidth(), monitorMarker.getHeight());
        }

        RouteOverlayOptions routeOverlayOptions = this.mAMapNaviViewOptions.getRouteOverlayOptions();
        setTurnArrowColor(routeOverlayOptions.getArrowColor());
        setTurnArrowSideColor(routeOverlayOptions.getArrowSideColor());
        setTurnArrow3D(routeOverlayOptions.isTurnArrowIs3D());
        // A width of 0 or below keeps the current line width rather than making the route
        // invisible.
        if (routeOverlayOptions.getLineWidth() > 0.0f) {
            setLineWidth(routeOverlayOptions.getLineWidth());
        }

        // Each colour list is applied only when it is non-null and non-empty, so an empty list
        // keeps the existing colours.
        List<CoreRouteDashedLineColor> dashedLineColor = routeOverlayOptions.getDashedLineColor();
        if (!(dashedLineColor == null || dashedLineColor.isEmpty())) {
            setDashedLineColors(dashedLineColor);
        }

        List<CoreRouteGreyColor> routeGreyColor = routeOverlayOptions.getRouteGreyColor();
        if (!(routeGreyColor == null || routeGreyColor.isEmpty())) {
            setRouteGreyColors(routeGreyColor);
        }

        List<CoreRouteTrafficStatusColor> routeStatusColor = routeOverlayOptions.getRouteStatusColor();
        if (!(routeStatusColor == null || routeStatusColor.isEmpty())) {
            setRouteStatusColors(routeStatusColor);
        }
        // Runs last so that the locked zoom and tilt follow any zoom or tilt change in the options
        // just applied.
        changeLockCamera();
    }

    @Override
    public final void onNaviStart() {
        // Navigation start resets the display, so the cached visibility choices and the speed
        // widget rule from checkViewOptions are applied again. Any exception is printed and
        // swallowed so that starting navigation does not fail.
        super.onNaviStart();
        try {
            setShowTrafficLights(this.trafficLightsVisible);
            setShowRouteAnnotation(this.routeMarkerStartVisible, this.routeMarkerEndVisible, this.routeMarkerWayVisible);
            setWidgetSpeedEffective(this.mAMapNaviViewOptions.isLayoutVisible() && 1 == this.mAMapNavi.getNaviType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void applyViewOptions() {
        super.applyViewOptions();
        // Unlike checkViewOptions, this method checks the overlay options for null. The arrow
        // bitmap fills slot 5 only when it is present.
        RouteOverlayOptions routeOverlayOptions = this.mAMapNaviViewOptions.getRouteOverlayOptions();
        if (routeOverlayOptions != null) {
            Bitmap arrowOnTrafficRoute = routeOverlayOptions.getArrowOnTrafficRoute();
            if (arrowOnTrafficRoute != null) {
                byte[] imageBytes = bitmapToPngBytes(arrowOnTrafficRoute);
                setCustomRouteImage(5, imageBytes, imageBytes.length, arrowOnTrafficRoute.getWidth(), arrowOnTrafficRoute.getHeight());
            }
        }
    }

    @Override
    public final void onMapLoaded() {
        super.onMapLoaded();
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
    }

    @Override
    public final void onCameraChange(CameraPosition cameraPosition) {
        super.onCameraChange(cameraPosition);
        // Both direction views turn against the camera bearing. For example, a bearing of 90 gives
        // a rotation of 270, and a bearing of 0 gives 360, which is a full turn.
        if (null != this.directionViewMain) {
            this.directionViewMain.setRotate(360.0f - cameraPosition.bearing);
        }

        if (null != this.directionViewSecondary) {
            this.directionViewSecondary.setRotate(360.0f - cameraPosition.bearing);
        }

        // The float comparisons are exact. At zoom 20 only zoom-in is disabled, and at zoom 3 only
        // zoom-out is disabled. In those two cases the other button keeps its previous state, and
        // any other zoom enables both buttons.
        if (this.zoomButtonViewSecondary != null) {
            if (cameraPosition.zoom == 20.0f) {
                this.zoomButtonViewSecondary.getZoomInBtn().setEnabled(false);
            } else if (cameraPosition.zoom == 3.0f) {
                this.zoomButtonViewSecondary.getZoomOutBtn().setEnabled(false);
            } else {
                this.zoomButtonViewSecondary.getZoomInBtn().setEnabled(true);
                this.zoomButtonViewSecondary.getZoomOutBtn().setEnabled(true);
            }
        }

        if (this.zoomButtonViewMain != null) {
            if (cameraPosition.zoom == 20.0f) {
                this.zoomButtonViewMain.getZoomInBtn().setEnabled(false);
            } else if (cameraPosition.zoom == 3.0f) {
                this.zoomButtonViewMain.getZoomOutBtn().setEnabled(false);
            } else {
                this.zoomButtonViewMain.getZoomInBtn().setEnabled(true);
                this.zoomButtonViewMain.getZoomOutBtn().setEnabled(true);
            }
        }

        if (this.onCameraChangeListener != null) {
            this.onCameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        super.onCameraChangeFinish(cameraPosition);
        if (this.onCameraChangeListener != null) {
            this.onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        super.onTouch(motionEvent);
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(motionEvent);
        }
    }

    @Override
    public final void changeLockCamera() {
        try {
            // The locked zoom follows the options only while automatic zoom is off, so automatic
            // zoom keeps its own level. The tilt follows the options whenever it differs. Any
            // throwable is printed and ignored.
            if (this.mAMapNaviViewOptions.getZoom() != this.mLockZoom && !this.mAMapNaviViewOptions.isAutoChangeZoom()) {
                this.mLockZoom = this.mAMapNaviViewOptions.getZoom();
            }

            if (this.mAMapNaviViewOptions.getTilt() != this.mLockTilt) {
                this.mLockTilt = this.mAMapNaviViewOptions.getTilt();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void setTrafficLine(boolean enable) {
        // Keeps both traffic buttons in step with the map state. This also covers the toggle from
        // onClick, which passes through this method.
        super.setTrafficLine(enable);
        if (null != this.trafficButtonMain) {
            this.trafficButtonMain.setIsTrafficOpen(enable);
        }

        if (null != this.trafficButtonSecondary) {
            this.trafficButtonSecondary.setIsTrafficOpen(enable);
        }
    }

    @Override
    public final void setCarOverlayVisible(boolean visible) {
        setShowCar(visible);
    }

    @Override
    public final void setTrafficLightsVisible(boolean visible) {
        // The value is stored before it is applied, so onNaviStart can restore it later.
        this.trafficLightsVisible = visible;
        setShowTrafficLights(visible);
    }

    @Override
    public final void setRouteMarkerVisible(boolean startVisible, boolean endVisible, boolean wayVisible) {
        this.routeMarkerStartVisible = startVisible;
        this.routeMarkerEndVisible = endVisible;
        this.routeMarkerWayVisible = wayVisible;
        setShowRouteAnnotation(startVisible, endVisible, wayVisible);
    }

    @Override
    public final void layoutIntersectionView(boolean isLandscape, int screenWidth, int screenHeight) {
        // When the cross display is off, nothing is laid out and the widget frame keeps its
        // previous values.
        if (!this.mAMapNaviViewOptions.isEyrieCrossDisplay()) {
            return;
        }

        Rect rect;
        if (isLandscape) {
            rect = this.mAMapNaviViewOptions.getEyrieCrossLandscape();
            if (rect == null) {
                // Default landscape frame with left, top, right and bottom edges. The right edge
                // lies 4dp past mid-screen. The bottom edge works out to getHeight() minus 90dp.
                // Example at 2x density, screen 1920x1080, view height 1000: left 6, top 172,
                // right 968, bottom 1080-180-80 = 820.
                int imageHeight = screenHeight - getHeight();
                int padding = DisplayUtil2.dpToPx(this.mContext, 3);
                int topMargin = DisplayUtil2.dpToPx(this.mContext, 86);
                int rightPadding = (screenWidth / 2) + DisplayUtil2.dpToPx(this.mContext, 4);
                int bottomPadding = (screenHeight - DisplayUtil2.dpToPx(this.mContext, 90)) - imageHeight;

                setWidgetFrame(3, padding, topMargin, rightPadding, bottomPadding);
                return;
            }
            setWidgetFrame(3, rect.left, rect.top, rect.right, rect.bottom);
        } else {
            rect = this.mAMapNaviViewOptions.getEyrieCrossVertical();
            if (rect == null) {
                // Default portrait frame: left 3dp, top 51dp, right 5dp short of the screen width,
                // and bottom at 40% of the screen height, truncated. For example, a screen height
                // of 2000 gives a bottom of 800.
                int padding = DisplayUtil2.dpToPx(this.mContext, 3);
                int topMargin = DisplayUtil2.dpToPx(this.mContext, 51);
                int rightPadding = screenWidth - DisplayUtil2.dpToPx(this.mContext, 5);
                int bottomPadding = (int) ((screenHeight) * 0.4D);

                setWidgetFrame(3, padding, topMargin, rightPadding, bottomPadding);
            } else {
                setWidgetFrame(3, rect.left, rect.top, rect.right, rect.bottom);
            }
        }
    }

    /**
     * A null view is ignored, and a stored view is kept. The main flag selects the slot that
     * setTrafficLine updates and that onClick recognises.
     */
    @Override
    public final void setTrafficButtonView(TrafficButtonView trafficButtonView, boolean isMainView) {
        if (trafficButtonView == null) {
            return;
        }
        try {
            trafficButtonView.setOnClickListener(this);
            if (isMainView) {
                this.trafficButtonMain = trafficButtonView;
                return;
            }
            this.trafficButtonSecondary = trafficButtonView;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void setDirectionView(DirectionView directionView, boolean isMainView) {
        if (directionView == null) {
            return;
        }
        try {
            // Only the main direction view gets this overlay as its click listener. The secondary
            // one is stored only so onCameraChange can rotate it.
            if (isMainView) {
                this.directionViewMain = directionView;
                this.directionViewMain.setOnClickListener(this);
                return;
            }
            this.directionViewSecondary = directionView;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void setZoomButtonView(ZoomButtonView zoomButtonView, boolean isMainView) {
        if (zoomButtonView == null) {
            return;
        }
        try {
            // The zoom buttons call zoomIn and zoomOut directly instead of going through onClick.
            // The stored instance is used later by onCameraChange to enable or disable them.
            zoomButtonView.getZoomInBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    zoomIn();
                }
            });
            zoomButtonView.getZoomOutBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    zoomOut();
                }
            });
            if (isMainView) {
                this.zoomButtonViewMain = zoomButtonView;
                return;
            }
            this.zoomButtonViewSecondary = zoomButtonView;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void setOverviewButtonView(OverviewButtonView overviewButtonView, boolean isMainView) {
        if (overviewButtonView == null) {
            return;
        }
        try {
            // Both overview buttons send their clicks to onClick, which switches the show mode.
            overviewButtonView.setOnClickListener(this);
            if (isMainView) {
                this.overviewButtonViewMain = overviewButtonView;
                return;
            }
            this.overviewButtonViewSecondary = overviewButtonView;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Always returns false, whether or not a listener is set.
        if (this.onMarkerClickListener != null) {
            this.onMarkerClickListener.onMarkerClick(marker);
        }
        return false;
    }

    @Override
    public final void onPolylineClick(Polyline polyline) {
        if (this.onPolylineClickListener != null) {
            this.onPolylineClickListener.onPolylineClick(polyline);
        }
    }

    @Override
    public final void onClick(View view) {
        // A traffic button flips traffic to the opposite of the map's current state. The main
        // direction view recenters, and either overview button toggles the show mode. Clicks from
        // any other view are ignored.
        if (view != trafficButtonMain && view != trafficButtonSecondary) {
            if (view == directionViewMain) {
                recenter();
            } else if (view == overviewButtonViewMain || view == overviewButtonViewSecondary) {
                toggleShowMode();
            }
        } else {
            setTrafficLine(!aMap.isTrafficEnabled());
        }
    }

    private void recenter() {
        try {
            // Turns the camera back to bearing 0 first and then calls enterUnlock. Any failure is
            // printed and swallowed.
            CameraUpdate2 cameraUpdate = CameraUpdates.rotateTo(0.0f);
            aMap.moveCamera(cameraUpdate);
            enterUnlock();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void toggleShowMode() {
        try {
            // Mode 2 switches to 1, and any other mode switches to 2. Every registered view
            // listener is then notified of the overview click.
            if (2 == currentShowMode) {
                updateMapShowMode(1);
            } else {
                updateMapShowMode(2);
            }

            for (SGGISNaviViewListener viewListener : viewListenerList) {
                viewListener.onScanViewButtonClick();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    protected NaviViewOverlay() {
        // Passes null as the context to the base view.
        super(null);
    }
}
