/*
 * Drives a navigation map view: it reacts to camera, touch, click and lifecycle callbacks, tracks
 * the display mode (locked to car, overview, free browsing) and the north-up or car-up map mode,
 * and keeps a set of optional widgets in step with them. Widgets are injected through the
 * set...View methods, a primary one when isActivity is true and an alternate one otherwise;
 * visibility rules are computed for the primary ones, while alternates are shown or hidden
 * directly. Overlay drawing and camera work go to a NaviOverlayController built in init, so init
 * must run before the callbacks. Flags for the intersection image, the model cross and lane info
 * are recomputed by the update helpers, and setCrossShown fans the combined cross state out to the
 * compass, the traffic bar and the view-change listener. Most methods catch any Throwable and log
 * it, so one failing widget does not break the callback.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrevan.api.maps.model.CameraPosition;
import com.renrevan.api.maps.model.CrossOverlay;
import com.renrevan.api.maps.model.CrossOverlayOptions;
import com.renrevan.api.maps.model.Marker;
import com.renrevan.api.maps.model.Polyline;
import com.renrevan.api.navi.MyNaviViewListener;
import com.renrevan.api.navi.SGGISNaviViewListener;
import com.renrevan.api.navi.model.SGGISLaneInfo;
import com.renrevan.api.navi.model.SGGISModelCross;
import com.renrevan.api.navi.model.SGGISNaviCross;
import com.renrevan.api.navi.view.AbstractNaviView;
import com.renrevan.api.navi.view.DirectionView;
import com.renrevan.api.navi.view.DriveWayView;
import com.renrevan.api.navi.view.OverviewButtonView;
import com.renrevan.api.navi.view.TrafficButtonView;
import com.renrevan.api.navi.view.TrafficProgressBar;
import com.renrevan.api.navi.view.ZoomButtonView;
import com.renrevan.api.navi.view.ZoomInIntersectionView;
import com.bririza.renrevan.navicore.SGGISNaviCoreManager;

public final class CustomNaviView extends AbstractNaviView {
    /**
     * Zoom seen by the last onCameraChange; starting at 0 means the first camera change with a
     * non-zero zoom is forwarded to the controller.
     */
    private float lastCameraZoom = 0;
    /**
     * Created by the first showModeCross that runs while resumed, reused afterwards and removed in
     * onDestroy.
     */
    private CrossOverlay modelCrossOverlay;
    /**
     * Set by showLaneInfo and cleared by hideLaneInfo; one of the conditions for showing the
     * primary drive way view.
     */
    private boolean laneInfoShown = false;
    /**
     * Elapsed-realtime stamp used to throttle onCameraChangeFinish while locked; onTouch resets it
     * to 0 so the next finish passes at once.
     */
    private long lastCameraFinishTime = 0;
    /**
     * True while either the intersection image or the model cross is visible; changed only through
     * setCrossShown.
     */
    private boolean crossShown = false;
    /**
     * True between showCross and hideCross, meaning an intersection image is pending for the
     * primary view.
     */
    private boolean intersectionShowing = false;
    /**
     * Last computed visibility of each cross display, kept separately so either update can combine
     * both into crossShown.
     */
    private boolean zoomInCrossVisible = false;
    private boolean modelCrossVisible = false;
    /**
     * Model cross data from the last resumed showModeCross; null after hideModeCross.
     * layoutIntersectionView replays it after the display rectangle changes.
     */
    private SGGISModelCross modelCross;

    /**
     * Style handed to the model cross overlay; layoutIntersectionView rebuilds its displayRect and
     * showModeCross refreshes isDayMode.
     */
    private CrossDisplayConfig crossStyle;

    private TextView speedView;
    /**
     * Primary traffic bar, stored when setTrafficProgressBar gets isActivity true; its visibility
     * follows updateTrafficBarVisibility.
     */
    TrafficProgressBar trafficBar;
    private DirectionView directionView;
    private ZoomInIntersectionView zoomInCross;
    private DriveWayView driveWayView;
    private ZoomButtonView zoomButtons;
    private OverviewButtonView overviewButton;
    private TrafficButtonView trafficButton;

    /**
     * Alternate widgets, stored when a setter gets isActivity false; they receive the same data
     * and rotation or enable updates, but no computed visibility rules.
     */
    private DirectionView directionViewAlt;
    private ZoomInIntersectionView zoomInCrossAlt;
    private DriveWayView driveWayViewAlt;
    private ZoomButtonView zoomButtonsAlt;
    private OverviewButtonView overviewButtonAlt;
    private TrafficButtonView trafficButtonAlt;

    /**
     * Traffic bar stored when setTrafficProgressBar gets isActivity false.
     */
    TrafficProgressBar trafficBarSecondary;

    /**
     * Owns the map overlays; created in init, and several callbacks use it without a null check,
     * so they rely on init having created it.
     */
    private NaviOverlayController viewController;
    /**
     * Receives showOrHideCrossImage each time the combined cross state flips.
     */
    private AbstractNaviView.OnViewChangeListener viewChangeListener;

    public CustomNaviView(Context context) {
        super(context);
        // Sets up the map and the controller right after construction, before the view receives
        // callbacks.
        init(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            // Built-in zoom controls are turned off; zoom buttons come in through
            // setZoomButtonView instead.
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.prepareNaviMap();
            // The controller takes this view, so it is created after super.init has prepared the
            // map and context.
            viewController = new NaviOverlayController(mContext, this);
            crossStyle = new CrossDisplayConfig();
            // Empty until layoutIntersectionView computes the area for the model cross.
            crossStyle.displayRect = new Rect();
            crossStyle.backgroundColor = Color.argb(0xd9, 0x5f, 0x5f, 0x5f);
            crossStyle.borderColor = Color.argb(0x0, 0x0, 0x32, 0x14);
            crossStyle.highlightColor = Color.argb(0xff, 0xff, 0xfd, 0x41);
            crossStyle.highlightColor = Color.argb(0xff, 0xff, 0xfd, 0x41);
            // Widths are given in dp and converted to pixels for the current screen.
            crossStyle.outerWidth = DisplayUtil2.dipToPx(mContext, 22);
            crossStyle.innerWidth = DisplayUtil2.dipToPx(mContext, 18);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "init");
        }
    }

    public double getAnchorX() {
        return mAnchorX;
    }

    public double getAnchorY() {
        return mAnchorY;
    }

    public int getLockZoom() {
        return mLockZoom;
    }

    public void setLockZoom(float lockZoom) {
        // The float zoom is truncated, so 16.8 is stored as 16.
        mLockZoom = (int) lockZoom;
    }

    @Override
    public void setNaviMode(int mode) {
        // Only 0 and 1 are accepted; any other value is ignored without notice.
        if (1 != mode && 0 != mode) {
            return;
        }
        try {
            // Setting the current mode again is a no-op, so listeners are not notified twice.
            if (mode == currentNaviMode) {
                return;
            }
            currentNaviMode = mode;
            // A map mode change also locks the camera to the car before the controller switches
            // orientation.
            updateMapShowMode(1);
            // Mode 1 selects the controller's north-up mode and 0 its car-up mode.
            if (mode == 1) {
                viewController.setNorthUpMode();
            } else {
                viewController.setCarUpMode();
            }
            for (SGGISNaviViewListener it : viewListenerList) {
                it.onNaviMapMode(currentNaviMode);
            }
        } catch (Throwable e) {
            ErrorLogger.logException(e, "BaseNaviView", "setNaviMode");
            e.printStackTrace();
        }
    }

    @Override
    public void checkViewOptions() {
        try {

            // The cross updates run first, so crossShown is current when the compass and traffic
            // bar are checked just after.
            updateZoomInCross();
            updateModelCrossVisibility();
            updateCompassVisibility();
            updateTrafficBarVisibility();
            updateTrafficButtonVisibility();
            updateLaneInfoVisibility();
            updateDayNightMode();
            changeLockCamera();
            if (null == mAMapNaviViewOptions.getEndMarker()) {
                // default end point marker drawable
                mAMapNaviViewOptions.setEndPointBitmap(BitmapFactory.decodeResource(ResourceHelper.getResources(mContext), 2130837582));
            }
            if (null == mAMapNaviViewOptions.getCarBitmap()) {
                // default car drawable
                mAMapNaviViewOptions.setCarBitmap(BitmapFactory.decodeResource(ResourceHelper.getResources(mContext), 2130837630));
            }

            // Default bitmaps are filled in before the controller applies the options, so it sees
            // them when none were set.
            viewController.applyViewOptions();
            // Message 0 is scheduled after getLockMapDelayed when auto-lock is on, the map is not
            // locked and none is pending, and removed when auto-lock is off; the hasMessages
            // checks keep at most one queued.
            if (mAMapNaviViewOptions.isAutoLockCar() && currentShowMode != 1 && !mEventHandler.hasMessages(0)) {
                mEventHandler.sendEmptyMessageDelayed(0, mAMapNaviViewOptions.getLockMapDelayed());
            } else if (!mAMapNaviViewOptions.isAutoLockCar() && mEventHandler.hasMessages(0)) {
                mEventHandler.removeMessages(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "checkViewOptions");
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The cross overlay exists only if showModeCross created it, hence the null check.
            if (null != modelCrossOverlay) {
                modelCrossOverlay.remove();
            }
            viewController.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "onDestroy");
        }
        // super.onDestroy sits outside the try, so it still runs when the cleanup above throws.
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        try {

            // Options are applied before overlays are reset and shown, so the controller draws
            // with the current bitmaps and settings.
            checkViewOptions();
            viewController.resetOverlays();
            viewController.setOverlaysVisible(true);
            // Skipped when no navigation instance is attached.
            if (null != mAMapNavi) {
                mAMapNavi.refreshNaviInfo();
            }
            // Listeners hear of the load only after the overlays are in place.
            for (SGGISNaviViewListener it : viewListenerList) {
                it.onNaviViewLoaded();
            }
            if (null != onMapLoadedListener) {
                onMapLoadedListener.onMapLoaded();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "onMapLoaded");
        }
    }

    @Override
    public void changeLockCamera() {
        try {
            // Zoom follows the options only when auto-change-zoom is off; the camera moves at once
            // only while locked, otherwise only the stored lock zoom changes.
            if ((mAMapNaviViewOptions.getZoom() != mLockZoom && !mAMapNaviViewOptions.isAutoChangeZoom())) {
                mLockZoom = mAMapNaviViewOptions.getZoom();
                if (currentShowMode == 1) {
                    aMap.moveCamera(CameraUpdates.zoomTo(mLockZoom));
                }
            }
            // Tilt is tracked the same way, whatever the auto-change-zoom setting.
            if (mAMapNaviViewOptions.getTilt() != mLockTilt) {
                mLockTilt = mAMapNaviViewOptions.getTilt();
                if (currentShowMode == 1) {
                    aMap.moveCamera(CameraUpdates.changeTilt(mLockTilt));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "changeCamera");
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        try {
            // Only a real zoom change reaches the controller; rotation-only moves skip it.
            if (cameraPosition.zoom != lastCameraZoom) {
                lastCameraZoom = cameraPosition.zoom;
                viewController.onZoomChanged(cameraPosition.zoom);
            }
            if (null != directionViewAlt) {
                // The compass turns against the map: a bearing of 90 gives a rotation of 270.
                directionViewAlt.setRotate(360 - cameraPosition.bearing);
            }
            if (null != directionView) {
                directionView.setRotate(360 - cameraPosition.bearing);
            }

            if (null != zoomButtonsAlt) {
                // Zoom 20 disables zoom-in and zoom 3 disables zoom-out; any other zoom enables
                // both. The test is exact float equality, so a zoom of 19.9 keeps both buttons
                // enabled.
                if (cameraPosition.zoom == 20) {
                    zoomButtonsAlt.getZoomInBtn().setEnabled(false);
                } else if (cameraPosition.zoom == 3) {
                    zoomButtonsAlt.getZoomOutBtn().setEnabled(false);
                } else {
                    zoomButtonsAlt.getZoomInBtn().setEnabled(true);
                    zoomButtonsAlt.getZoomOutBtn().setEnabled(true);
                }
            }

            // Same rule for the primary zoom buttons.
            if (null != zoomButtons) {
                if (cameraPosition.zoom == 20) {
                    zoomButtons.getZoomInBtn().setEnabled(false);
                } else if (cameraPosition.zoom == 3) {
                    zoomButtons.getZoomOutBtn().setEnabled(false);
                } else {
                    zoomButtons.getZoomInBtn().setEnabled(true);
                    zoomButtons.getZoomOutBtn().setEnabled(true);
                }
            }
            // Only MyNaviViewListener instances receive camera changes; other listeners are
            // skipped.
            for (SGGISNaviViewListener it : viewListenerList) {
                if (it instanceof MyNaviViewListener)
                    ((MyNaviViewListener) it).onCameraChange(cameraPosition);
            }
            if (null != onCameraChangeListener) {
                onCameraChangeListener.onCameraChange(cameraPosition);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "onCameraChange");
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        try {
            // While locked, the controller is notified at most once per 1000 ms: a finish 1500 ms
            // after the last handled one passes and records the time, one after 800 ms is dropped.
            // In other modes every finish is passed on.
            if (currentShowMode == 1) {
                if (SystemClock.elapsedRealtime() - lastCameraFinishTime > 1000) {
                    if (null != viewController) {
                        viewController.onCameraChangeFinished();
                    }
                    lastCameraFinishTime = SystemClock.elapsedRealtime();
                }
            } else {
                if (null != viewController) {
                    viewController.onCameraChangeFinished();
                }
            }
            // The external listener gets every finish, throttled or not.
            if (null != onCameraChangeListener) {
                onCameraChangeListener.onCameraChangeFinish(cameraPosition);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "onCameraChangeFinish");
        }
    }

    private void updateZoomInCross() {
        if (null == zoomInCross) {
            return;
        }
        // Shown only with layout and real-cross options on, an intersection pending and the map
        // locked to the car.
        zoomInCrossVisible = mAMapNaviViewOptions.isLayoutVisible() && mAMapNaviViewOptions.isRealCrossDisplayShow()
                && intersectionShowing && currentShowMode == 1;
        zoomInCross.setVisibility(zoomInCrossVisible ? View.VISIBLE : View.GONE);
        // Both flags are combined, so hiding one display keeps crossShown true while the other is
        // still up.
        setCrossShown(zoomInCrossVisible || modelCrossVisible);
    }

    private void updateModelCrossVisibility() {
        // Until showModeCross creates the overlay this returns early, leaving modelCrossVisible
        // unchanged.
        if (null == modelCrossOverlay) {
            return;
        }
        modelCrossVisible = mAMapNaviViewOptions.isLayoutVisible() && mAMapNaviViewOptions.isModelCrossDisplayShow() && null != modelCross
                && currentShowMode == 1;
        modelCrossOverlay.setVisible(modelCrossVisible);
        setCrossShown(zoomInCrossVisible || modelCrossVisible);
    }

    void showCross(SGGISNaviCross cross) {
        try {
            // The alternate view is shown directly, while the primary view only gets the bitmap
            // and lets updateZoomInCross decide.
            if (null != zoomInCrossAlt) {
                zoomInCrossAlt.setIntersectionBitMap(cross);
                zoomInCrossAlt.setVisibility(View.VISIBLE);
            }
            if (null != zoomInCross) {
                zoomInCross.setIntersectionBitMap(cross);
            }
            intersectionShowing = true;
            updateZoomInCross();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "showCross");
        }
    }

    void hideCross() {
        try {
            if (null != zoomInCrossAlt) {
                zoomInCrossAlt.setVisibility(View.GONE);
            }
            // Clearing the flag is enough for the primary view: updateZoomInCross then computes
            // false and hides it.
            intersectionShowing = false;
            updateZoomInCross();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "hideCross");
        }
    }

    void showModeCross(SGGISModelCross modeCross) {
        try {
            // Ignored while not resumed; the data is not stored then, so nothing shows until a
            // later call.
            if (!isResume) {
                return;
            }
            // Copies the current day/night flag into the style before it is applied.
            crossStyle.isDayMode = isDayMode;
            // The overlay is created once with the style and an icon bitmap, then reused for later
            // crosses.
            if (null == modelCrossOverlay) {
                modelCrossOverlay = aMap.addCrossOverlay(new CrossOverlayOptions().setDisplayConfig(crossStyle).setIcon(
                        BitmapFactory.decodeResource(ResourceHelper.getResources(mContext), 2130837829)));
            }
            if (null != modelCrossOverlay) {
                modelCrossOverlay.setDisplayConfig(crossStyle);
                // The overlay gets the first picture buffer of the model cross.
                modelCrossOverlay.setImageData(modeCross.getPicBuf1());
                // Stored after the image is set, so the visibility check sees non-null data and
                // layoutIntersectionView can replay it.
                modelCross = modeCross;
                updateModelCrossVisibility();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "showModeCross");
        }
    }

    void hideModeCross() {
        try {

            // The overlay is kept; dropping the data makes the visibility check compute false and
            // hide it.
            modelCross = null;
            updateModelCrossVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "hideModeCross");
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        try {
            // The map helper sees the touch first; then the view switches to free browsing.
            DisplayUtil2.handleMapTouch(mActivity, aMap, event);
            updateMapShowMode(3);
            if (null != onMapTouchListener) {
                onMapTouchListener.onTouch(event);
            }
            // Resetting the stamp lets the next camera finish bypass the 1000 ms throttle once the
            // map is locked again.
            lastCameraFinishTime = 0;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "onTouch");
        }
    }

    @Override
    public void updateMapShowMode(int showMode) {
        // 1: locked to car, 2: route overview, 3: free browsing
        if (1 != showMode && 2 != showMode && 3 != showMode)
            return;
        boolean isLockMode = 1 == showMode;
        // Every non-locking call restarts the auto-lock timer, even without a mode change, so
        // repeated touches keep pushing the re-lock back.
        if (!isLockMode && mAMapNaviViewOptions.isAutoLockCar()) {
            mEventHandler.removeMessages(0);
            mEventHandler.sendEmptyMessageDelayed(0, mAMapNaviViewOptions.getLockMapDelayed());
        }
        // Everything below runs only on an actual mode change.
        if (currentShowMode == showMode) {
            return;
        }
        // onLockMap fires only on transitions into or out of the locked mode and not after
        // arrival, so overview to browsing notifies nothing.
        if (!isArrivedEnd && (currentShowMode == 1 || isLockMode)) {
            for (SGGISNaviViewListener it : viewListenerList) {
                it.onLockMap(isLockMode);
            }
        }
        currentShowMode = showMode;
        aMap.setMyLocationType(isLockMode ? 10 : -1);
        viewController.setLockMode(isLockMode);
        // Entering overview triggers the controller's overview display.
        if (2 == currentShowMode) {
            viewController.displayOverview();
        }
        // All mode-dependent widgets are re-evaluated, since each of their rules reads
        // currentShowMode.
        updateZoomInCross();
        updateModelCrossVisibility();
        updateTrafficBarVisibility();
        updateTrafficButtonVisibility();
        updateLaneInfoVisibility();
        changeLockCamera();
        for (SGGISNaviViewListener it : viewListenerList) {
            it.onNaviViewShowMode(showMode);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the primary direction view is matched; the alternate one gets no click
            // listener.
            if (directionView == v) {
                onDirectionViewClick();
            } else if (overviewButton == v || overviewButtonAlt == v) {
                onOverviewButtonClick();
            } else if (trafficButton == v || trafficButtonAlt == v) {
                // Toggles against the map's current traffic state, not the button's own flag.
                setTrafficLine(!aMap.isTrafficEnabled());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "onClick");
        }
    }

    @Override
    public boolean onLongClick(View view) {
        boolean ret = false;
        // A long press on either overview button sets the shared flag and consumes the event;
        // other views return false.
        if (overviewButton == view || overviewButtonAlt == view) {
            DisplayUtil2.longClickTriggered = true;
            ret = true;
        }
        return ret;
    }

    private void onDirectionViewClick() {
        try {

            final float bearing = 0.0F;
            // Rotates the map back to bearing 0 with an animation, then calls enterUnlock.
            aMap.animateCamera(CameraUpdates.changeBearing(bearing));
            enterUnlock();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "directionViewClickEvent");
        }

    }

    private void onOverviewButtonClick() {
        try {
            // From overview the map locks; from locked or browsing it goes to overview.
            if (2 == currentShowMode) {
                updateMapShowMode(1);
            } else {
                updateMapShowMode(2);
            }
            // Listeners are told after the switch, so they see the new mode.
            for (SGGISNaviViewListener it : viewListenerList) {
                it.onScanViewButtonClick();
            }
        } catch (Throwable e) {
            ErrorLogger.logException(e, "BaseNaviView", "doOverViewClientEvent");
            e.printStackTrace();
        }
    }

    @Override
    public void setTrafficLine(boolean isRealTime) {
        try {
            // The superclass changes the map layer; both buttons are then synced to the requested
            // state.
            super.setTrafficLine(isRealTime);
            if (null != trafficButton) {
                trafficButton.setIsTrafficOpen(isRealTime);
            }
            if (null != trafficButtonAlt) {
                trafficButtonAlt.setIsTrafficOpen(isRealTime);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setTrafficLine");
        }
    }

    @Override
    public void setNaviViewChangeListener(AbstractNaviView.OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    @Override
    public void onArrivedEnd() {
        // The superclass handling runs first, outside the try.
        super.onArrivedEnd();
        try {
            viewController.resetOverlays();
            // Speed text becomes 0 and the primary widgets are hidden; the alternates are left as
            // they are.
            setSpeed("0");
            if (null != trafficBar) {
                trafficBar.setVisibility(View.GONE);
            }
            if (null != trafficButton) {
                trafficButton.setVisibility(View.GONE);
            }
            if (null != overviewButton) {
                overviewButton.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "onArrivedEnd");
        }
    }

    public boolean isCrossShown() {
        return crossShown;
    }

    @Override
    public void setCustomizedLockCenter(double x, double y) {
        try {
            mAnchorX = (float) x;
            mAnchorY = (float) y;
            // Anchors are fractions of the view size: a 1080 by 1920 view with anchors 0.5 and 0.7
            // centers at pixel 540, 1344.
            aMap.setPointToCenter((int) (getWidth() * mAnchorX), (int) (getHeight() * mAnchorY));
            viewController.updateLockCenter();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setCustomizedLockCenter");
        }

    }

    @Override
    public void setTrafficProgressBar(TrafficProgressBar trafficBar, boolean isActivity) {
        try {
            // true fills the bar that updateTrafficBarVisibility controls; false fills the
            // secondary field.
            if (isActivity) {
                this.trafficBar = trafficBar;
            } else {
                this.trafficBarSecondary = trafficBar;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setTrafficProgressBar");
        }
    }

    private void setCrossShown(boolean isShown) {
        try {

            // Only a real change touches the compass, traffic bar and listener, so repeated
            // updates with the same state fire no events.
            if (crossShown == isShown) {
                return;
            }
            crossShown = isShown;
            updateCompassVisibility();
            updateTrafficBarVisibility();
            if (null != viewChangeListener) {
                viewChangeListener.showOrHideCrossImage(crossShown);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "checkCrossView");
        }

    }

    private void updateTrafficBarVisibility() {
        try {

            if (null == trafficBar) {
                return;
            }
            // Visible only with layout and traffic bar options on, engine type 0, the locked mode
            // and no cross image shown.
            if (mAMapNaviViewOptions.isLayoutVisible() && mAMapNaviViewOptions.isTrafficBarEnabled()
                    && 0 == mAMapNavi.getEngineType() && currentShowMode == 1 && !crossShown) {
                trafficBar.setVisibility(View.VISIBLE);
            } else {
                trafficBar.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            ErrorLogger.logException(e, "BaseNaviView", "updateTMCBarVisibility");
        }
    }

    private void updateTrafficButtonVisibility() {
        if (null != trafficButton) {
            // Shown outside the locked mode only, and only when the traffic layer option is on.
            trafficButton.setVisibility((mAMapNaviViewOptions.isTrafficLayerEnabled() && currentShowMode != 1) ? View.VISIBLE : View.GONE);
        }
    }

    private void updateCompassVisibility() {
        if (null != directionView) {
            // The compass hides whenever a cross image is shown.
            directionView.setVisibility(mAMapNaviViewOptions.isCompassEnabled() && !crossShown ? View.VISIBLE : View.GONE);
        }
    }

    private void updateLaneInfoVisibility() {
        if (null != driveWayView) {
            driveWayView.setVisibility(
                    mAMapNaviViewOptions.isLayoutVisible() && mAMapNaviViewOptions.isLaneInfoShow() && laneInfoShown && currentShowMode == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            if (null != viewController) {
                viewController.onMarkerClick(marker);
            }
            if (null != onMarkerClickListener) {
                onMarkerClickListener.onMarkerClick(marker);
            }
        } catch (Throwable e) {
            ErrorLogger.logException(e, "BaseNaviView", "onMarkerClick");
        }
        // Returns true in every case, consuming the click after the controller and listener have
        // seen it.
        return true;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        try {
            if (null != viewController) {
                viewController.onPolylineClick(polyline);
            }
            if (null != onPolylineClickListener) {
                onPolylineClickListener.onPolylineClick(polyline);
            }
        } catch (Throwable e) {
            ErrorLogger.logException(e, "BaseNaviView", "onPolylineClick");
        }
    }

    // 下面是扩展性方法
    @Override
    public void setTrafficButtonView(TrafficButtonView trafficView, boolean isActivity) {
        // Null views are ignored, leaving any earlier view in place.
        if (trafficView == null) {
            return;
        }
        try {
            // Both roles get the click listener, so either button toggles traffic in onClick.
            trafficView.setOnClickListener(this);
            if (isActivity) {
                trafficButton = trafficView;
            } else {
                trafficButtonAlt = trafficView;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setTrafficButtonView");
        }
    }

    @Override
    public void setZoomButtonView(ZoomButtonView zoomView, boolean isActivity) {
        if (zoomView == null) {
            return;
        }
        try {
            // The zoom buttons call zoomIn and zoomOut directly rather than going through onClick;
            // onCameraChange then enables or disables them by zoom.
            zoomView.getZoomInBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    zoomIn();
                }
            });
            zoomView.getZoomOutBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    zoomOut();
                }
            });
            if (isActivity) {
                zoomButtons = zoomView;
            } else {
                zoomButtonsAlt = zoomView;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setZoomButtonView");
        }
    }

    @Override
    public void setOverviewButtonView(OverviewButtonView overview, boolean isActivity) {
        if (overview == null) {
            return;
        }
        try {
            overview.setOnClickListener(this);
            // Long presses are wired through the event handler; onLongClick sets the flag when one
            // fires.
            DisplayUtil2.setupLongClick(mEventHandler, overview, this);
            if (isActivity) {
                overviewButton = overview;
            } else {
                overviewButtonAlt = overview;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setOverviewButtonView");
        }
    }

    @Override
    public void setDirectionView(DirectionView directionViewTemp, boolean isActivity) {
        if (directionViewTemp == null) {
            return;
        }
        try {
            // Only the primary direction view gets a click listener; the alternate one only
            // rotates with the camera.
            if (isActivity) {
                directionView = directionViewTemp;
                directionView.setOnClickListener(this);
            } else {
                directionViewAlt = directionViewTemp;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setDirectionView");
        }
    }

    @Override
    public void setDriveWayView(DriveWayView view, boolean isActivity) {
        if (view == null) {
            return;
        }
        try {
            // The primary view follows updateLaneInfoVisibility; the alternate is shown and hidden
            // by showLaneInfo and hideLaneInfo.
            if (isActivity) {
                this.driveWayView = view;
            } else {
                driveWayViewAlt = view;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setDriveWayView");
        }
    }

    @Override
    public void setZoomInIntersectionView(ZoomInIntersectionView view, boolean isActivity) {
        if (view == null) {
            return;
        }
        try {
            // The primary view follows updateZoomInCross; the alternate is shown and hidden by
            // showCross and hideCross.
            if (isActivity) {
                zoomInCross = view;
            } else {
                zoomInCrossAlt = view;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setZoomInIntersectionView");
        }
    }

    @Override
    public void setCarOverlayVisible( boolean visible) {
        try {

            // Forwarded only when the controller exists; the same guard is used by the following
            // pass-throughs.
            if (null != viewController) {
                viewController.setCarOverlayVisible(visible);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setCarOverlayVisible");
        }
    }

    @Override
    public void setTrafficLightsVisible( boolean visible) {
        try {

            if (null != viewController) {
                viewController.setTrafficLightsVisible(visible);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setTrafficLightsVisible");
        }
    }

    @Override
    public void showArrowOnRoute( boolean visible) {
        try {

            if (null != viewController) {
                viewController.showArrowOnRoute(visible);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "showArrowOnRoute");
        }
    }

    @Override
    public void setRouteMarkerVisible( boolean isShowStart, boolean isShowWayPoint, boolean isShowEnd) {
        try {

            if (null != viewController) {
                viewController.setRouteMarkerVisible(isShowStart, isShowWayPoint, isShowEnd);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setRouteMarkerVisible");
        }
    }

    @Override
    public void checkDayAndNight() {
        super.checkDayAndNight();
        try {

            // isDayMode is true only for map type 4; nothing happens unless that state changes.
            int mapMode = aMap.getMapType();
            boolean temp = mapMode == 4;
            if (isDayMode == temp) {
                return;
            }
            isDayMode = temp;
            // The controller takes the inverted flag, so switching to day mode passes false.
            viewController.updateDayMode(!isDayMode);

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "checkDayAndNight");
        }
    }

    @Override
    public void showLaneInfo(SGGISLaneInfo laneInfo) {
        // Null lane info is ignored, leaving the current display unchanged.
        if (null == laneInfo) {
            return;
        }
        try {
            // The alternate view is shown directly, while the primary view only gets the bitmap
            // and lets updateLaneInfoVisibility decide.
            if (null != driveWayViewAlt) {
                driveWayViewAlt.loadDriveWayBitmap(laneInfo);
                driveWayViewAlt.setVisibility(VISIBLE);
            }
            if (null != driveWayView) {
                driveWayView.loadDriveWayBitmap(laneInfo);
            }
            laneInfoShown = true;
            updateLaneInfoVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "setMonitorBitmap");
        }
    }

    @Override
    public void hideLaneInfo() {
        try {
            if (null != driveWayViewAlt) {
                driveWayViewAlt.setVisibility(GONE);
            }
            // Clearing the flag hides the primary view through updateLaneInfoVisibility.
            laneInfoShown = false;
            updateLaneInfoVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "BaseNaviView", "hideLaneInfo");
        }
    }

    @Override
    public void setNaviSpeedView(TextView speedView) {
        this.speedView = speedView;
    }

    @Override
    public void setSpeed(String speed) {
        // Silently skipped until setNaviSpeedView provides a view.
        if (null != speedView) {
            speedView.setText(speed);
        }
    }

    @Override
    public void setSpeedViewVisibility(int visibility) {
        if (null != speedView) {
            speedView.setVisibility(visibility);
        }
    }

    @Override
    public void layoutIntersectionView(boolean isLand, int width, int height) {
        if (mAMapNaviViewOptions.isRealCrossDisplayShow() && null != zoomInCross) {
            // The intersection view must sit in a RelativeLayout for this cast.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) zoomInCross.getLayoutParams();
            // Landscape: half the width minus 10 dp, with 84 dp top and 10 dp bottom margins.
            // Portrait: full width and 40% of the height, e.g. 768 px of 1920, below a 50 dp
            // margin.
            if (isLand) {
                layoutParams.width = width / 2 - DisplayUtil2.dipToPx(mContext, 10);
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.topMargin = DisplayUtil2.dipToPx(mContext, 84);
                layoutParams.bottomMargin = DisplayUtil2.dipToPx(mContext, 10);
            } else {
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (height * 0.40);
                layoutParams.topMargin = DisplayUtil2.dipToPx(mContext, 50);
            }
            zoomInCross.setLayoutParams(layoutParams);
        }
        // The model cross area comes from the options when set, otherwise it follows the
        // intersection view's layout.
        if (mAMapNaviViewOptions.isModelCrossDisplayShow()) {
            Rect crossRect;
            if (isLand) {
                crossRect = mAMapNaviViewOptions.getLandscapeCross();
                if (null == crossRect) {
                    // The gap between the given height and the view's own height is subtracted, so
                    // the bottom edge stays inside the view.
                    int statusHeight = height - getHeight();
                    crossStyle.displayRect = new Rect(DisplayUtil2.dipToPx(mContext, 10), DisplayUtil2.dipToPx(mContext, 84), (int) (width * 0.5),
                            height - DisplayUtil2.dipToPx(mContext, 10) - statusHeight);
                } else {
                    crossStyle.displayRect = crossRect;
                }
            } else {
                crossRect = mAMapNaviViewOptions.getVerticalCross();
                if (null == crossRect) {
                    // Portrait default: 10 dp in from each side, top at 50 dp, bottom at 40% of
                    // the height plus 50 dp, matching the intersection view.
                    crossStyle.displayRect = new Rect(DisplayUtil2.dipToPx(mContext, 10), DisplayUtil2.dipToPx(mContext, 50),
                            width - DisplayUtil2.dipToPx(mContext, 10), (int) (height * 0.40) + DisplayUtil2.dipToPx(mContext, 50));
                } else {
                    crossStyle.displayRect = crossRect;
                }
            }
            // The core engine gets the rectangle's width and height; Rect(20, 100, 1060, 868)
            // gives 1040 by 768.
            SGGISNaviCoreManager.setCrossImageSize(crossStyle.displayRect.right - crossStyle.displayRect.left, crossStyle.displayRect.bottom - crossStyle.displayRect.top);
            // A current model cross is shown again so the overlay picks up the new rectangle.
            if (null != modelCross) {
                showModeCross(modelCross);
            }
        }
    }

    @Override
    public void setMapViewPadding(Rect rect) {
        viewController.setMapViewPadding(rect);
        // In overview, the overview is redrawn from a posted runnable, so it runs after this call
        // returns, with the new padding in place.
        if (2 == currentShowMode) {
            mEventHandler.post(new Runnable() {
                @Override
                public void run() {
                    viewController.displayOverview();
                }
            });
        }
    }
}
