/*
 * Stand-in for the native Eyrie navigation renderer's view (not available here): it draws nothing and
 * accepts the display settings the view sends.
 */
package com.bririza.renrevan.navicore.eyrie;

import com.bririza.ae.maps.CoreMapViewPadding;
import com.bririza.ae.maps.CoreRouteDashedLineColor;
import com.bririza.ae.maps.CoreRouteGreyColor;
import com.bririza.ae.maps.CoreRouteTrafficStatusColor;

import java.util.List;

public class SGGISNaviCoreEyrieViewManager {

    public void nativeInit(SGGISNaviCoreEyrieObserver observer) {
    }

    public void nativeDestroy() {
    }

    public void activate(long baseManager) {
    }

    public void deactivate() {
    }

    public void performTasksBeforeFrameRendering() {
    }

    public void beginAnimationTask() {
    }

    public void endAnimationTask() {
    }

    public void switchTrackingMode(int trackingMode) {
    }

    public void switchShowMode(int showMode) {
    }

    public void updateMapViewPadding(CoreMapViewPadding padding) {
    }

    public void updateMapViewScreenAnchor(float widthRatio, float heightRatio) {
    }

    public void updateMapViewIsNight(boolean isNight) {
    }

    public void switchAutoZoomMapLevel(boolean autoZoom) {
    }

    public void switchShowBackupRoute(boolean showBackupRoute) {
    }

    public void setShowTurnArrow(boolean isVisible) {
    }

    public void setTurnArrowIs3DAndWidth(boolean is3D, float width) {
    }

    public void setTurnArrowColor(int colorRGBA) {
    }

    public void setTurnArrowSideColor(int colorRGBA) {
    }

    public void setShowCamera(boolean isVisible) {
    }

    public void setShowVectorline(boolean isVisible) {
    }

    public void setVectorlineColor(int color) {
    }

    public void setShowTrafficLights(boolean isVisible) {
    }

    public void setShowCar(boolean isVisible) {
    }

    public void setShowGreyAfterPass(boolean isAfterRouteGrey) {
    }

    public void setShowRoute(boolean isVisible) {
    }

    public void setShowRouteAnnotation(boolean showStartEnd, boolean showWayPoint, boolean showSegmentStartEnd) {
    }

    public void setCameraDegree(float degree) {
    }

    public void setScreenScale(float screenScale) {
    }

    public void setLineWidth(float lineWidth) {
    }

    public void setDashedLineColor(List<CoreRouteDashedLineColor> colors) {
    }

    public void setRouteGreyColor(List<CoreRouteGreyColor> colors) {
    }

    public void setRouteStatusColor(List<CoreRouteTrafficStatusColor> colors) {
    }

    public void setCustomRouteImage(int imageType, byte[] pngData, int width, float xOffset, float yOffset) {
    }

    public void setVectorlineWidth(int width) {
    }

    public void setTMCStyle(long color, int a, int b, int c, int d, int e, int f) {
    }

    public void setTMCRouteStatusColor(long unknown, long smooth, long slow, long jam, long blocked) {
    }

    public void setCarCompassRadius(int radius) {
    }

    public void setWidgetTMCEffective(boolean visible) {
    }

    public void setWidgetLaneEffective(boolean visible) {
    }

    public void setWidgetCrossEffective(boolean visible) {
    }

    public void setWidgetSpeedEffective(boolean visible) {
    }

    public void setWidgetFrame(int widgetType, int x, int y, int width, int height) {
    }

    public void onClick(float screenX, float screenY) {
    }

    public void onDoubleClick(float screenX, float screenY) {
    }

    public void onLongPress(float screenX, float screenY) {
    }

    public void onTouchEvent(float screenX, float screenY, int state) {
    }
}
