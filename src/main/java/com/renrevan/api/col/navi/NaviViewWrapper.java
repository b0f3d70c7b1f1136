/*
 * Connects a navigation engine and a map view to a layout of overlay controls. The constructor
 * inflates the layout, puts a CustomNaviView beneath it, binds the child views by id and registers
 * this object as the engine, view and click listener. Engine callbacks (guidance info,
 * parallel-road status, cross-image toggles, route results) update text and visibility. Size and
 * option changes rerun a chain of update methods that rebuild margins, map centre and visibility
 * from shared fields such as crossShowing, viewWidth, viewHeight, parallelRoadFlag and
 * viewOptions. The host must forward create, resume, pause, saveState and destroy; destroy
 * unregisters listeners and drops queued handler messages.
 */
package com.renrevan.api.col.navi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrevan.api.navi.MyNaviListener;
import com.renrevan.api.navi.ParallelRoadListener;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.SGGISNaviView;
import com.renrevan.api.navi.SGGISNaviViewListener;
import com.renrevan.api.navi.SGGISNaviViewOptions;
import com.renrevan.api.navi.enums.SGGISNaviParallelRoadStatus;
import com.renrevan.api.navi.model.AimLessModeCongestionInfo;
import com.renrevan.api.navi.model.AimLessModeStat;
import com.renrevan.api.navi.model.InnerNaviInfo;
import com.renrevan.api.navi.model.NaviCongestionInfo;
import com.renrevan.api.navi.model.NaviInfo;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.RouteOverlayOptions;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISLaneInfo;
import com.renrevan.api.navi.model.SGGISModelCross;
import com.renrevan.api.navi.model.SGGISNaviCameraInfo;
import com.renrevan.api.navi.model.SGGISNaviCross;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviRouteNotifyData;
import com.renrevan.api.navi.model.SGGISNaviToViaInfo;
import com.renrevan.api.navi.model.SGGISNaviTrafficFacilityInfo;
import com.renrevan.api.navi.model.SGGISNotAvoidInfo;
import com.renrevan.api.navi.model.SGGISServiceAreaInfo;
import com.renrevan.api.navi.view.AbstractNaviView;
import com.renrevan.api.navi.view.DirectionView;
import com.renrevan.api.navi.view.DriveWayView;
import com.renrevan.api.navi.view.NaviInfoLayout_L;
import com.renrevan.api.navi.view.NaviInfoLayout_P;
import com.renrevan.api.navi.view.NextTurnTipView;
import com.renrevan.api.navi.view.OverviewButtonView;
import com.renrevan.api.navi.view.TrafficButtonView;
import com.renrevan.api.navi.view.TrafficProgressBar;
import com.renrevan.api.navi.view.ZoomButtonView;
import com.renrevan.api.navi.view.ZoomInIntersectionView;
import com.renrevan.api.navi.view.nightmode.NightModeImageView;
import com.renrevan.api.navi.view.nightmode.NightModeLinearLayout;
import com.renrevan.api.navi.view.nightmode.NightModeTextView;
import com.renrevan.api.navi.view.statusbar.TimeChangeBroadcastReceiver;
import com.bririza.renrevan.navicore.SGGISNaviCoreManager;

import java.lang.ref.WeakReference;

/**
 * One instance acts as click listener, engine listener, parallel-road listener, view listener,
 * view-change listener and time-change callback, so every registration in initListener and create
 * points back at this same object.
 */
public final class NaviViewWrapper implements View.OnClickListener, MyNaviListener, ParallelRoadListener, SGGISNaviViewListener, AbstractNaviView.OnViewChangeListener, TimeChangeBroadcastReceiver.OnTimeChangeCallBack {
    /**
     * Runs on the main looper; it carries the delayed overview switch (message 8) and the
     * runnables posted by showOrHideCrossImage and speedViewShowOrHideIntervalSegment.
     */
    private NaviViewHandler handler;
    private Context context;
    private Activity activity;
    private SGGISNavi naviEngine;
    /**
     * Scales only the X axis from 0 to 1 with the pivot at the view's left edge, so the menu grows
     * out from the left; initAnimations sets its 300 ms duration.
     */
    private ScaleAnimation menuShowAnim = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    /**
     * Reverse of menuShowAnim: X goes from 1 to 0 around the same left-edge pivot.
     */
    private ScaleAnimation menuHideAnim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    /**
     * The four panel animations pivot on the right edge (pivot X 1.0); the "Hide" ones grow X from
     * 0 to 1 and the "Show" ones shrink it from 1 to 0.
     */
    private ScaleAnimation leftPanelHideAnim = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    private ScaleAnimation leftPanelShowAnim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    private ScaleAnimation rightPanelHideAnim = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    private ScaleAnimation rightPanelShowAnim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    /**
     * Last measured naviView size in pixels; both stay 0 until onLayoutChanged first sees a real
     * size, and the margin formulas below use them directly.
     */
    private int viewHeight = 0;
    private int viewWidth = 0;
    /**
     * Lock-centre position as fractions of the view width and height; updateMapCenter recomputes
     * them and pushes them to naviView.
     */
    private double mapCenterX = 0.5D;
    private double mapCenterY = 0.75D;
    /**
     * Replaced only by a non-null argument in the constructor or setViewOptions, so it cannot
     * become null.
     */
    private SGGISNaviViewOptions viewOptions = new SGGISNaviViewOptions();
    /**
     * Sum of the parallel and elevated flags from the last notifyParallelRoad; any non-zero value
     * widens the left map-UI margin by 60 dp in updateMapUiMargins.
     */
    private int parallelRoadFlag = 0;
    /**
     * Whether the intersection cross image is shown; set only inside the runnable posted by
     * showOrHideCrossImage and read by nearly every layout method.
     */
    private boolean crossShowing = false;
    /**
     * Last interval-segment state from speedViewShowOrHideIntervalSegment; the offset is used as a
     * dp value by updateIntervalSegmentMargin.
     */
    private boolean intervalSegmentShown = false;
    private int intervalSegmentOffset = 0;
    /**
     * Simulated-speed step 1, 2 or 3 cycled by changeEmulatorSpeed; it starts at 2, the step that
     * the speed 80 maps to.
     */
    private int emulatorSpeedLevel = 2;
    /**
     * Pause/resume toggle state used only when the engine's nav type is 2.
     */
    private boolean naviRunning = true;
    /**
     * Cached copies of option flags; checkViewOptions pushes a flag to the engine only when the
     * option differs from the cached value, so an option that stays true from the start is not
     * pushed.
     */
    private boolean screenAlwaysBright = true;
    private boolean trafficInfoUpdateEnabled = true;
    private boolean cameraInfoUpdateEnabled = true;
    private boolean cameraBubbleShow = true;
    /**
     * Last non-null info from onInnerNaviInfoUpdate, kept so onUpdate can rebuild the ETA text
     * between engine updates.
     */
    InnerNaviInfo lastNaviInfo = null;

    private NightModeLinearLayout sideLayoutL;
    private NightModeLinearLayout sideLayoutR;
    private NightModeImageView settingsImage;
    private NightModeTextView settingsLabel;
    private NightModeTextView stopNaviButton;
    private NightModeTextView cancelButton;
    private NightModeImageView parallelRoadButton;
    private NightModeImageView elevatedRoadButton;
    private NightModeTextView roadNameView;
    private NightModeTextView pauseButton;
    private NightModeTextView backButton;
    private NightModeTextView backTextView;
    private NightModeTextView naviPauseLabel;
    private NightModeTextView remainLabel;
    private NightModeTextView distanceText;
    private NightModeTextView etaText;
    private NightModeTextView timeText;
    private NightModeTextView exitButton;
    /**
     * Shared receiver from TimeChangeBroadcastReceiver.getInstance(); it is set in create and
     * stays null if create never runs, which destroy checks for.
     */
    TimeChangeBroadcastReceiver timeReceiver;
    private NightModeTextView notAvoidDistanceView;
    private TextView notAvoidLimitView;
    private TextView emulatorSpeedView;
    private RelativeLayout rootView;
    private AbstractNaviView naviView;
    private MapController map;
    private RelativeLayout mainInfoLayout;
    private LinearLayout bottomControlLayout;
    private OverviewButtonView overviewButtonView;
    private OverviewButtonView customOverviewButtonView;
    private ZoomButtonView zoomButtonView;
    private ZoomButtonView customZoomButtonView;
    private DriveWayView driveWayView;
    private DriveWayView customDriveWayView;
    private RelativeLayout bottomLayout;
    private RelativeLayout topLayout;
    private NaviInfoLayout_L naviInfoLayoutL;
    private NaviInfoLayout_P naviInfoLayoutP;
    private RelativeLayout controlLayout;
    private RelativeLayout menuLayout;
    private NightModeLinearLayout bottomMenuLayout;
    private TextView naviSpeedView;
    private TextView routeTipView;
    private NightModeImageView rerouteButton;
    private TrafficProgressBar trafficProgressBar;
    private TrafficProgressBar customTrafficProgressBar;
    private LinearLayout etaLayout;
    private LinearLayout routeInfoContainer;
    private ZoomInIntersectionView zoomInIntersectionView;
    private ZoomInIntersectionView customZoomInIntersectionView;
    private FrameLayout laneLayout;
    private LinearLayout notAvoidLayout;
    private DirectionView directionView;
    private DirectionView customDirectionView;
    private NextTurnTipView nextTurnTipView;
    private TrafficButtonView trafficButtonView;
    private TrafficButtonView customTrafficButtonView;
    /**
     * Non-null only while the latest NaviInfo carried a valid entry; updateNotAvoidVisibility
     * needs it to show notAvoidLayout.
     */
    private SGGISNotAvoidInfo notAvoidInfo;

    /**
     * External listener; it can veto the back action and receives the cancel and setting events
     * raised from onClick.
     */
    private SGGISNaviViewListener naviViewListener;

    /**
     * Time of the last accepted reroute in milliseconds; it starts at 0, so the first request
     * passes the 6-second check.
     */
    private long lastRerouteTime;

    public NaviViewWrapper(SGGISNaviView naviView, SGGISNaviViewOptions viewOptions) {
        try {
            if (viewOptions != null) {
                this.viewOptions = viewOptions;
            }

            // Unwraps a NaviContextWrapper so the stored context, and the activity looked up from
            // it, come from the base context rather than the wrapper.
            this.context = naviView.getContext() instanceof NaviContextWrapper?((NaviContextWrapper)naviView.getContext()).getBaseContext():naviView.getContext();
            this.activity = DisplayUtil2.getActivity(this.context);
            this.naviEngine = SGGISNavi.getInstance(this.context);
            this.handler = new NaviViewHandler(this);

            // 导航view
            this.naviView = new CustomNaviView(this.context);
            // The naviView goes in at index 0 so it draws beneath every overlay in the inflated
            // layout; the whole layout is then attached to the host view.
            this.rootView = (RelativeLayout)ResourceHelper.inflate(this.context, com.obrinor.renrevan.R.layout.sggis_navi_view, null);
            this.rootView.addView(this.naviView, 0);
            naviView.addView(this.rootView);
            this.map = this.naviView.getMap();

            // findView must run before initListener, because initListener calls setOnClickListener
            // on the views findView binds. Any throw is caught and reported, which can leave the
            // wrapper only partly built.
            this.initAnimations();
            this.findView();
            this.initListener();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.report(e, "SGGISNaviView", "init()");
        }

    }

    @Override
    public final void onUpdate() {
        this.updateEtaText(this.lastNaviInfo);
    }

    /**
     * All six animations use the same 300 ms duration.
     */
    private void initAnimations() {
        this.menuShowAnim.setDuration(300L);
        this.menuHideAnim.setDuration(300L);
        this.leftPanelHideAnim.setDuration(300L);
        this.leftPanelShowAnim.setDuration(300L);
        this.rightPanelHideAnim.setDuration(300L);
        this.rightPanelShowAnim.setDuration(300L);
    }

    /**
     * Registers this object on the map view, with the engine for guidance and parallel-road
     * events, and as click handler for every button that onClick dispatches.
     */
    private void initListener() {
        try {
            this.naviView.addAMapNaviViewListener(this);
            this.naviView.setNaviViewChangeListener(this);
            this.naviEngine.addSGGISNaviListener(this);
            this.naviEngine.addParallelRoadListener(this);
            this.backButton.setOnClickListener(this);
            this.exitButton.setOnClickListener(this);
            this.stopNaviButton.setOnClickListener(this);
            this.cancelButton.setOnClickListener(this);
            this.routeTipView.setOnClickListener(this);
            this.settingsLabel.setOnClickListener(this);
            this.pauseButton.setOnClickListener(this);
            this.parallelRoadButton.setOnClickListener(this);
            this.elevatedRoadButton.setOnClickListener(this);
            this.rerouteButton.setOnClickListener(this);
            this.backTextView.setOnClickListener(this);
            this.naviPauseLabel.setOnClickListener(this);
            this.emulatorSpeedView.setOnClickListener(this);
            this.naviInfoLayoutL.getContinueButton().setOnClickListener(this);
            this.naviInfoLayoutL.getSimSpeedButton().setOnClickListener(this);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.report(e, "SGGISNaviView", "initListener()");
        }

    }

    /**
     * Binds overlay views from the inflated layout by numeric id; onClick compares the same ids to
     * tell the buttons apart.
     */
    private void findView() {
        try {
            this.zoomInIntersectionView = (ZoomInIntersectionView)this.rootView.findViewById(2147479583);

            this.directionView = (DirectionView)this.rootView.findViewById(2147479589);
            this.topLayout = (RelativeLayout)this.rootView.findViewById(2147479595);
            this.driveWayView = (DriveWayView)this.rootView.findViewById(2147479596);

            this.naviInfoLayoutL = (NaviInfoLayout_L)this.rootView.findViewById(2147479581);
            this.naviInfoLayoutP = (NaviInfoLayout_P)this.rootView.findViewById(2147479582);

            // GPS强弱
            GpsSignalLevel gpsSignalLevel = GpsSignalLevel.fromLevel(SGGISNaviCoreManager.getCurrentGpsStrength());
            this.naviInfoLayoutL.updateGpsStatus(gpsSignalLevel);
            this.naviInfoLayoutP.updateGpsStatus(gpsSignalLevel);

            this.naviSpeedView = (TextView)this.rootView.findViewById(2147479585);

            this.sideLayoutL = (NightModeLinearLayout)this.rootView.findViewById(2147479606);

            this.sideLayoutR = (NightModeLinearLayout)this.rootView.findViewById(2147479607);

            this.mainInfoLayout = (RelativeLayout)this.rootView.findViewById(2147479597);
            this.routeTipView = (TextView)this.rootView.findViewById(2147479563);
            this.etaLayout = (LinearLayout)this.rootView.findViewById(2147479561);

            // 竖屏 返回
            this.backButton = (NightModeTextView)this.rootView.findViewById(2147479554);
            this.exitButton = (NightModeTextView)this.rootView.findViewById(2147479598);
            this.menuLayout = (RelativeLayout)this.rootView.findViewById(2147479608);
            this.bottomMenuLayout = (NightModeLinearLayout)this.rootView.findViewById(2147479875);

            // 竖屏 停止	取消
            this.stopNaviButton = (NightModeTextView)this.rootView.findViewById(2147479876);
            this.cancelButton = (NightModeTextView)this.rootView.findViewById(2147479878);

            // 竖屏 设置
            this.settingsImage = (NightModeImageView)this.rootView.findViewById(2147479564);
            this.settingsLabel = (NightModeTextView)this.rootView.findViewById(2147479565);
            this.pauseButton = (NightModeTextView)this.rootView.findViewById(2147479599);
            // 竖屏 紧凑信息
            this.routeInfoContainer = (LinearLayout)this.rootView.findViewById(2147479557);
            this.distanceText = (NightModeTextView)this.rootView.findViewById(2147479559);
            this.etaText = (NightModeTextView)this.rootView.findViewById(2147479562);
            this.timeText = (NightModeTextView)this.rootView.findViewById(2147479560);
            this.remainLabel = (NightModeTextView)this.rootView.findViewById(2147479558);

            this.laneLayout = (FrameLayout)this.rootView.findViewById(2147479600);
            this.parallelRoadButton = (NightModeImageView)this.rootView.findViewById(2147479603);
            this.elevatedRoadButton = (NightModeImageView)this.rootView.findViewById(2147479602);

            this.trafficButtonView = (TrafficButtonView)this.rootView.findViewById(2147479590);
            this.bottomControlLayout = (LinearLayout)this.rootView.findViewById(2147479591);
            this.zoomButtonView = (ZoomButtonView)this.rootView.findViewById(2147479593);
            this.overviewButtonView = (OverviewButtonView)this.rootView.findViewById(2147479594);
            this.trafficProgressBar = (TrafficProgressBar)this.rootView.findViewById(2147479609);

            this.bottomLayout = (RelativeLayout)this.rootView.findViewById(2147479604);

            this.roadNameView = (NightModeTextView)this.rootView.findViewById(2147479605);
            this.controlLayout = (RelativeLayout)this.rootView.findViewById(2147479584);
            this.rerouteButton = (NightModeImageView)this.rootView.findViewById(2147479592);
            this.notAvoidLayout = (LinearLayout)this.rootView.findViewById(2147479586);
            this.notAvoidLimitView = (TextView)this.rootView.findViewById(2147479587);
            this.notAvoidDistanceView = (NightModeTextView)this.rootView.findViewById(2147479588);
            this.backTextView = (NightModeTextView)this.rootView.findViewById(2147479566);
            this.naviPauseLabel = (NightModeTextView)this.rootView.findViewById(2147479569);
            this.emulatorSpeedView = (TextView)this.rootView.findViewById(2147479568);

            // Sets 15 dp side padding on the road-name label; onMapTypeChanged sets it again after
            // switching night mode.
            this.roadNameView.setPadding(DisplayUtil2.dipToPx(this.context, 15), this.roadNameView.getPaddingTop(), DisplayUtil2.dipToPx(this.context, 15), this.roadNameView.getPaddingBottom());

            // The default child views are handed over with flag true; the setCustom* methods pass
            // false for views the host supplies.
            this.naviView.setZoomInIntersectionView(this.zoomInIntersectionView, true);
            this.naviView.setDirectionView(this.directionView, true);
            this.naviView.setDriveWayView(this.driveWayView, true);
            this.naviView.setTrafficButtonView(this.trafficButtonView, true);
            this.naviView.setOverviewButtonView(this.overviewButtonView, true);
            this.naviView.setZoomButtonView(this.zoomButtonView, true);
            this.naviView.setTrafficProgressBar(this.trafficProgressBar, true);
            this.naviView.setNaviSpeedView(this.naviSpeedView);
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.report(e, "SGGISNaviView", "findView()");
            return;
        }
    }

    public final double getMapCenterX() {
        return this.mapCenterX;
    }

    public final double getMapCenterY() {
        return this.mapCenterY;
    }

    /**
     * Lock zoom, tilt and navi mode are not stored here; these calls pass straight through to
     * naviView.
     */
    public final int getLockZoom() {
        return this.naviView.getLockZoom();
    }

    public final void setLockZoom(int zoom) {
        this.naviView.setLockZoom(zoom);
    }

    public final int getLockTilt() {
        return this.naviView.getLockTilt();
    }

    public final void setLockTilt(int lockTilt) {
        this.naviView.setLockTilt(lockTilt);
    }

    public final int getNaviMode() {
        return this.naviView.getNaviMode();
    }

    public final void setNaviMode(int naviMode) {
        this.naviView.setNaviMode(naviMode);
    }

    public final boolean isAutoChangeZoom() {
        return this.viewOptions.isAutoChangeZoom();
    }

    public final SGGISNaviViewOptions getViewOptions() {
        return this.viewOptions;
    }

    /**
     * A null argument is ignored. The wrapper applies the new options to its own views before
     * naviView receives them.
     */
    public final void setViewOptions(SGGISNaviViewOptions viewOptions) {
        if (viewOptions != null) {
            this.viewOptions = viewOptions;
            this.checkViewOptions();
            this.naviView.setViewOptions(viewOptions);
        }
    }

    public final MapController getMap() {
        return this.map;
    }

    /**
     * A rect from the route overlay options wins. Otherwise, in landscape the left padding is 68 +
     * 180 = 248 dp, clearing the 180 dp side info panel, with 58 top, 40 right and 65 bottom. In
     * portrait it is 65 left, 68 + 114 = 182 dp top (the 114 dp top info panel), 65 right and 120
     * bottom. The Rect fields serve as padding amounts, not coordinates.
     */
    private void updateMapPadding() {
        RouteOverlayOptions routeOverlayOptions = this.viewOptions.getRouteOverlayOptions();
        Rect resultRect;
        if (routeOverlayOptions != null && routeOverlayOptions.getRect() != null) {
            resultRect = routeOverlayOptions.getRect();
        } else if (this.naviView.isOrientationLandscape()) {
            int leftInfoWidth = DisplayUtil2.dipToPx(this.context, 180);
            int left = DisplayUtil2.dipToPx(this.context, 68) + leftInfoWidth;
            int top = DisplayUtil2.dipToPx(this.context, 58);
            int right = DisplayUtil2.dipToPx(this.context, 40);
            int bottom = DisplayUtil2.dipToPx(this.context, 65);
            resultRect = new Rect(left, top, right, bottom);
        } else {
            int left = DisplayUtil2.dipToPx(this.context, 65);
            int topInfoHeight = DisplayUtil2.dipToPx(this.context, 114);
            int top = DisplayUtil2.dipToPx(this.context, 68) + topInfoHeight;
            int right = DisplayUtil2.dipToPx(this.context, 65);
            int bottom = DisplayUtil2.dipToPx(this.context, 120);
            resultRect = new Rect(left, top, right, bottom);
        }

        this.naviView.setMapViewPadding(resultRect);
    }

    /**
     * Lays out the traffic bar for the current orientation and the cached view size.
     */
    private void layoutTmc() {
        this.naviView.layoutTMC(this.naviView.isOrientationLandscape(), this.viewWidth, this.viewHeight);
    }

    /**
     * An overlay view lays out its own speed indicator; after that the speed text gets a 30 dp top
     * margin in landscape or 5 dp in portrait.
     */
    private void updateSpeedMargin() {
        if(this.naviView instanceof NaviViewOverlay) {
            this.naviView.layoutSpeed(this.crossShowing, this.naviView.isOrientationLandscape(), this.viewWidth);
        }

        RelativeLayout.LayoutParams info = (RelativeLayout.LayoutParams)this.naviSpeedView.getLayoutParams();
        if(this.naviView.isOrientationLandscape()) {
            info.topMargin = DisplayUtil2.dipToPx(this.context, 30);
        } else {
            info.topMargin = DisplayUtil2.dipToPx(this.context, 5);
        }

        this.naviSpeedView.setLayoutParams(info);
    }

    /**
     * For an overlay view, lane placement is handed to resetLaneInfoLocation. Otherwise the
     * landscape left margin is viewWidth × (2 × mapCenterX − 1): width 1000 with centre 0.65 gives
     * 1000 × 0.3 = 300 px, and centre 0.5 gives 0. The portrait top margin is 140 dp, or 40% of
     * the height plus 50 dp minus the lane view's height while a cross shows.
     */
    private void updateDriveWayLayout() {
        boolean isLandscape = this.naviView.isOrientationLandscape();
        if (this.naviView instanceof NaviViewOverlay) {
            this.naviView.resetLaneInfoLocation(this.crossShowing, isLandscape, this.viewWidth, this.viewHeight);
        } else {
            int currentRightLocation;
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)this.topLayout.getLayoutParams();
            if (isLandscape) {
                currentRightLocation = (int)((double)this.viewWidth * (2.0D * this.mapCenterX - 1.0D));
                rlParams.topMargin = DisplayUtil2.dipToPx(this.context, 20);
            } else {
                currentRightLocation = 0;
                rlParams.topMargin = this.crossShowing?(int)((double)this.viewHeight * 0.4D) + DisplayUtil2.dipToPx(this.context, 50) - this.driveWayView.getHeight():DisplayUtil2.dipToPx(this.context, 140);
            }

            rlParams.leftMargin = currentRightLocation;
            this.topLayout.setLayoutParams(rlParams);
        }
    }

    /**
     * Uses the same left-margin formula as updateDriveWayLayout in landscape and 0 in portrait.
     * The bottom margin is 10 dp in landscape or when a cross shows, and 64 dp otherwise.
     */
    private void updateBottomLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.bottomLayout.getLayoutParams();
        int marginLeft = this.naviView.isOrientationLandscape()?(int)((double)this.viewWidth * (2.0D * this.mapCenterX - 1.0D)):0;
        int marginBottom = this.naviView.isOrientationLandscape()? DisplayUtil2.dipToPx(this.context, 10):(this.crossShowing? DisplayUtil2.dipToPx(this.context, 10): DisplayUtil2.dipToPx(this.context, 64));
        layoutParams.leftMargin = marginLeft;
        layoutParams.bottomMargin = marginBottom;
        this.bottomLayout.setLayoutParams(layoutParams);
    }

    /**
     * Skipped when the layout is hidden, so the cross view keeps its last layout.
     */
    private void layoutIntersectionView() {
        if (this.viewOptions.isLayoutVisible()) {
            this.naviView.layoutIntersectionView(this.naviView.isOrientationLandscape(), this.viewWidth, this.viewHeight);
        }
    }

    /**
     * When the layout is visible, exactly one of the two info panels shows, matching the
     * orientation; when it is hidden, both are gone.
     */
    private void updateNaviInfoVisibility() {
        boolean isLandscape = this.naviView.isOrientationLandscape();
        this.naviInfoLayoutL.setVisibility(this.viewOptions.isLayoutVisible() && isLandscape?View.VISIBLE:View.GONE);
        this.naviInfoLayoutP.setVisibility(this.viewOptions.isLayoutVisible() && !isLandscape?View.VISIBLE:View.GONE);
    }

    /**
     * The side panels appear only in portrait with no cross and the menu not shown; nav type 2
     * picks the right panel, any other type the left. isShown also reports false when an ancestor
     * is hidden.
     */
    private void updateSideLayoutVisibility() {
        if (this.viewOptions.isLayoutVisible() && !this.crossShowing) {
            boolean isLandscape = this.naviView.isOrientationLandscape();
            this.sideLayoutL.setVisibility(!isLandscape && !this.menuLayout.isShown() && this.naviEngine.getNaviType() != 2?View.VISIBLE:View.GONE);
            this.sideLayoutR.setVisibility(!isLandscape && !this.menuLayout.isShown() && this.naviEngine.getNaviType() == 2?View.VISIBLE:View.GONE);
            this.mainInfoLayout.setVisibility(isLandscape?View.VISIBLE:View.GONE);
        } else {
            this.sideLayoutL.setVisibility(View.GONE);
            this.sideLayoutR.setVisibility(View.GONE);
            this.mainInfoLayout.setVisibility(View.GONE);
        }

    }

    private void updateSecondActionVisible() {
        // Pushes the option into the core manager's static setting as well as into the portrait
        // panel.
        SGGISNaviCoreManager.setOpenNextRoadInfo(this.viewOptions.isSecondActionVisible());
        if (this.naviInfoLayoutP != null) {
            naviInfoLayoutP.setSecondActionVisible(this.viewOptions.isSecondActionVisible());
        }
    }

    // laneTips
    private void updateLaneLayoutVisibility() {
        // The lane layout is hidden while a cross shows and whenever the layout is hidden.
        if (this.laneLayout != null) {
            this.laneLayout.setVisibility(this.viewOptions.isLayoutVisible() && !this.crossShowing?View.VISIBLE:View.GONE);
        }

    }

    private void updateOverviewButtonVisibility() {
        if (this.overviewButtonView != null) {
            // Shown only when the layout is visible, the route-list button is enabled, show mode
            // is not 3 and no cross shows.
            this.overviewButtonView.setVisibility(this.viewOptions.isLayoutVisible() && this.viewOptions.isRouteListButtonShow() && this.naviView.getMapShowMode() != 3 && !this.crossShowing?View.VISIBLE:View.GONE);
        }

    }

    private void updateTrafficButtonVisibility() {
        if (this.trafficButtonView != null) {
            // Unlike the overview button, this one is shown only in show mode 3, and only with the
            // traffic layer enabled.
            this.trafficButtonView.setVisibility(this.viewOptions.isTrafficLayerEnabled() && this.naviView.getMapShowMode() == 3?View.VISIBLE:View.GONE);
        }

    }

    private void updateSpeedViewVisibility() {
        // The speed view is visible only when engine type is 0, nav type is 1 and show mode is not
        // 3; any other combination hides it.
        this.naviView.setSpeedViewVisibility(this.naviEngine.getEngineType() != 0 || this.naviEngine.getNaviType() != 1 || this.naviView.getMapShowMode() == 3?View.GONE:View.VISIBLE);
    }

    /**
     * Runs after a size change. It pushes the current centre, sets the control bar's bottom
     * padding (3 dp in landscape, a dimension resource in portrait), then resizes the info panels
     * before computing map padding and the traffic and cross layouts that depend on them.
     */
    private void relayout() {
        this.naviView.setCustomizedLockCenter(this.mapCenterX, this.mapCenterY);
        int paddingBottom = this.naviView.isOrientationLandscape()? DisplayUtil2.dipToPx(this.context, 3):(int)ResourceHelper.getResources(this.context).getDimension(com.minemap.R.dimen.abc_seekbar_track_background_height_material);
        this.bottomControlLayout.setPadding(this.bottomControlLayout.getPaddingLeft(), this.bottomControlLayout.getPaddingTop(), this.bottomControlLayout.getPaddingRight(), paddingBottom);
        this.updateNaviInfoLayouts();
        this.updateMapPadding();
        this.updateNaviInfoVisibility();
        this.layoutTmc();
        this.layoutIntersectionView();
        this.updateMapUiMargins();
    }

    /**
     * Syncs every option into views and the engine; it runs from setViewOptions and
     * onNaviViewLoaded, and a throw part way through is reported and leaves the remaining steps
     * unapplied.
     */
    private void checkViewOptions() {
        try {
            if (this.cameraBubbleShow != this.viewOptions.isCameraBubbleShow()) {
                this.cameraBubbleShow = this.viewOptions.isCameraBubbleShow();
                if (this.viewOptions.getRouteOverlayOptions() != null) {
                    // The camera-bubble setting can reach the route overlay only when route
                    // overlay options exist.
                    this.viewOptions.getRouteOverlayOptions().setOnRouteCameShow(this.cameraBubbleShow);
                }
            }

            if (this.screenAlwaysBright != this.viewOptions.isScreenAlwaysBright()) {
                this.screenAlwaysBright = this.viewOptions.isScreenAlwaysBright();
                this.naviEngine.getNaviSetting().setScreenAlwaysBright(this.screenAlwaysBright);
            }

            if (this.trafficInfoUpdateEnabled != this.viewOptions.isTrafficInfoUpdateEnabled()) {
                this.trafficInfoUpdateEnabled = this.viewOptions.isTrafficInfoUpdateEnabled();
                this.naviEngine.setTrafficInfoUpdateEnabled(this.trafficInfoUpdateEnabled);
            }

            if (this.cameraInfoUpdateEnabled != this.viewOptions.isCameraInfoUpdateEnabled()) {
                this.cameraInfoUpdateEnabled = this.viewOptions.isCameraInfoUpdateEnabled();
                this.naviEngine.setCameraInfoUpdateEnabled(this.cameraInfoUpdateEnabled);
            }

            boolean settingVisibility = this.viewOptions.isSettingMenuEnabled();
            this.settingsImage.setVisibility(settingVisibility?View.VISIBLE:View.GONE);
            this.settingsLabel.setVisibility(settingVisibility?View.VISIBLE:View.GONE);
            // The pause button shows when the setting menu is enabled or nav type is 2, the same
            // rule refreshNaviState uses.
            this.pauseButton.setVisibility(!settingVisibility && this.naviEngine.getNaviType() != 2?View.GONE:View.VISIBLE);

            if (this.overviewButtonView != null) {
                this.overviewButtonView.reDrawBackground(this.viewOptions.getDefaultOverBitmap(), this.viewOptions.getPressedOverBitmap());
            }

            if (this.trafficButtonView != null) {
                this.trafficButtonView.reDrawBackground(this.viewOptions.getDefaultTrafficBitmap(), this.viewOptions.getPressedTrafficBitmap());
            }

            // Hiding the layout also hides the bottom controls and control layout.
            this.bottomControlLayout.setVisibility(this.viewOptions.isLayoutVisible()?View.VISIBLE:View.GONE);
            this.controlLayout.setVisibility(this.viewOptions.isLayoutVisible()?View.VISIBLE:View.GONE);

            this.layoutIntersectionView();
            this.updateOverviewButtonVisibility();
            this.updateTrafficButtonVisibility();
            this.updateLaneLayoutVisibility();
            this.updateSideLayoutVisibility();
            this.updateNaviInfoVisibility();
            this.updateRoadNameVisibility();
            this.updateMapUiMargins();
            this.setTrafficLine(this.viewOptions.isTrafficLine());
            // The centre is recomputed before updateMapPadding so both reflect the same options.
            this.updateMapCenter();
            this.updateSecondActionVisible();
            this.updateMapPadding();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.report(e, "SGGISNaviView", "checkViewOptions()");
        }

    }

    // 按布局、路口放大图和并行路按钮调整地图控件的边距
    private void updateMapUiMargins() {
        // Cases: layout hidden → 12 dp bottom, 5 dp left. No cross, landscape → 192 dp left (252
        // dp with a parallel-road flag), 72 dp bottom. No cross, portrait → 5 or 65 dp left, 70 dp
        // bottom. Cross, landscape → half the width plus 12 dp, e.g. 960 px + 12 dp at a width of
        // 1920. Cross, portrait → 5 dp left, 10 dp bottom.
        int bottomMargin;
        int leftMargin;
        if (!this.viewOptions.isLayoutVisible()) {
            bottomMargin = DisplayUtil2.dipToPx(this.context, 12);
            leftMargin = DisplayUtil2.dipToPx(this.context, 5);
        } else if (!this.crossShowing) {
            if (this.naviView.isOrientationLandscape()) {
                leftMargin = DisplayUtil2.dipToPx(this.context, this.parallelRoadFlag == 0?192:252);
                bottomMargin = DisplayUtil2.dipToPx(this.context, 72);
            } else {
                leftMargin = DisplayUtil2.dipToPx(this.context, this.parallelRoadFlag == 0?5:65);
                bottomMargin = DisplayUtil2.dipToPx(this.context, 70);
            }
        } else if (this.naviView.isOrientationLandscape()) {
            bottomMargin = DisplayUtil2.dipToPx(this.context, 12);
            leftMargin = this.viewWidth / 2 + DisplayUtil2.dipToPx(this.context, 12);
        } else {
            bottomMargin = DisplayUtil2.dipToPx(this.context, 10);
            leftMargin = DisplayUtil2.dipToPx(this.context, 5);
        }

        // Margins are dropped when the map is null.
        if (this.map != null) {
            this.map.getUiSettings().setBottomMargin(bottomMargin);
            this.map.getUiSettings().setLeftMargin(leftMargin);
        }
    }

    /**
     * The view's onCreate runs before options are applied, then button states are refreshed and
     * the time callback registered; destroy removes that callback.
     */
    public final void create(Bundle savedInstanceState) {
        try {
            this.naviView.onCreate(savedInstanceState);
            this.naviView.setViewOptions(this.viewOptions);
            this.refreshNaviState();
            this.timeReceiver = TimeChangeBroadcastReceiver.getInstance();
            this.timeReceiver.addOnTimeChangeCallBack(this.context, this);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.report(e, "SGGISNaviView", "onCreate(Bundle bundle)");
        }

    }

    /**
     * Runs on create and on every onStartNavi, so the controls follow the nav type of the
     * navigation that just started.
     */
    private void refreshNaviState() {
        int naviType = this.naviEngine.getNaviType();
        this.rerouteButton.setVisibility(this.naviView.getMapShowMode() == 3 && naviType == 1?View.VISIBLE:View.GONE);
        // Nav type 2 turns this button into a pause toggle ("暂停"); otherwise it opens settings
        // ("设置").
        this.pauseButton.setText(naviType == 2?"暂停":"设置");
        this.pauseButton.setVisibility(this.viewOptions.isSettingMenuEnabled() || naviType == 2?View.VISIBLE:View.GONE);
        this.naviInfoLayoutL.updateEmulatorInfo(this.emulatorSpeedLevel);
        this.naviInfoLayoutL.updateLandContinueLayout(this.naviView.getMapShowMode() != 3, naviType);
        this.naviInfoLayoutL.setGPSViewVisible(naviType != 2);
        this.naviInfoLayoutP.setGPSViewVisible(naviType != 2);
        this.etaLayout.setVisibility(View.VISIBLE);
        this.updateSideLayoutVisibility();
        this.updateSpeedViewVisibility();
    }

    /**
     * Lifecycle pass-through; as with pause and saveState, failures are reported, not rethrown.
     */
    public final void resume() {
        try {
            this.naviView.onResume();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.report(e, "SGGISNaviView", "onResume()");
        }

    }

    public final void pause() {
        try {
            this.naviView.onPause();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.report(e, "SGGISNaviView", "onPause()");
        }

    }

    /**
     * Unregisters from the time receiver and the engine, drops queued handler work so no delayed
     * overview switch fires after teardown, removes the overlay children, then destroys the map
     * view and releases the shared resource helper.
     */
    public final void destroy() {
        try {
            if (this.timeReceiver != null) {
                this.timeReceiver.removeOnTimeChangeCallBack(this.context, this);
            }

            this.naviEngine.removeSGGISNaviListener(this);
            this.naviEngine.removeParallelRoadListener(this);
            this.handler.removeCallbacksAndMessages((Object)null);
            this.rootView.removeAllViews();
            this.naviView.onDestroy();
            ResourceHelper.release();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.report(e, "SGGISNaviView", "onDestroy()");
        }

    }

    public final void saveState(Bundle outState) {
        try {
            this.naviView.onSaveInstanceState(outState);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.report(e, "SGGISNaviView", "onSaveInstanceState(android.os.Bundle paramBundle)");
        }

    }

    /**
     * Shrinks the info panels while a cross shows: in landscape half the view width and 74 dp
     * tall, instead of 180 dp wide and full height; in portrait 40 dp tall, instead of 114 dp. It
     * then reruns every layout step that depends on crossShowing.
     */
    private void updateNaviInfoLayouts() {
        this.naviInfoLayoutL.expandNaviInfo(!this.crossShowing);
        this.naviInfoLayoutP.expandNaviInfo(!this.crossShowing);
        int width;
        if (this.naviView.isOrientationLandscape()) {
            int infoHieght;
            RelativeLayout.LayoutParams info = (RelativeLayout.LayoutParams)this.naviInfoLayoutL.getLayoutParams();
            if (this.crossShowing) {
                width = this.viewWidth / 2;
                infoHieght = DisplayUtil2.dipToPx(this.context, 74);
            } else {
                width = DisplayUtil2.dipToPx(this.context, 180);
                infoHieght = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            info.width = width;
            info.height = infoHieght;
            this.naviInfoLayoutL.setLayoutParams(info);
        } else {
            RelativeLayout.LayoutParams portraitParams = (RelativeLayout.LayoutParams)this.naviInfoLayoutP.getLayoutParams();
            portraitParams.height = this.crossShowing? DisplayUtil2.dipToPx(this.context, 40): DisplayUtil2.dipToPx(this.context, 114);
            this.naviInfoLayoutP.setLayoutParams(portraitParams);
        }

        // The centre is updated first because the lane and bottom layouts read mapCenterX.
        this.updateMapCenter();
        this.updateDriveWayLayout();
        this.updateBottomLayout();
        this.updateSpeedMargin();
        this.updateSideLayoutVisibility();
        this.updateNotAvoidVisibility();
        this.updateOverviewButtonVisibility();
        this.updateLaneLayoutVisibility();
        this.updateMapUiMargins();
    }

    /**
     * Option values above 0 override. Otherwise X is 0.5 in portrait, 0.75 in landscape with a
     * cross and 0.65 in landscape without one. Y is 0.75 for navi mode 0, 0.7 in portrait with a
     * cross, and 0.5 otherwise. Zero or a negative option means the automatic value.
     */
    private void updateMapCenter() {
        if(this.viewOptions.getMapCenter_X() > 0.0D) {
            this.mapCenterX = this.viewOptions.getMapCenter_X();
        } else if(!this.naviView.isOrientationLandscape()) {
            this.mapCenterX = 0.5D;
        } else if(this.crossShowing) {
            this.mapCenterX = 0.75D;
        } else {
            this.mapCenterX = 0.65D;
        }

        if(this.viewOptions.getMapCenter_Y() > 0.0D) {
            this.mapCenterY = this.viewOptions.getMapCenter_Y();
        } else if(this.naviView.getNaviMode() == 0) {
            this.mapCenterY = 0.75D;
        } else if(this.crossShowing && !this.naviView.isOrientationLandscape()) {
            this.mapCenterY = 0.7D;
        } else {
            this.mapCenterY = 0.5D;
        }

        this.naviView.setCustomizedLockCenter(this.mapCenterX, this.mapCenterY);
    }

    /**
     * Show mode 2 is the value isOverviewMode tests, and the one handler message 8 switches to.
     */
    public final void showOverviewMode() {
        this.naviView.updateMapShowMode(2);
    }

    public final void showCarMode() {
        this.naviView.updateMapShowMode(1);
    }

    public final void updateMapShowMode(int mapShowMode) {
        this.naviView.updateMapShowMode(mapShowMode);
    }

    @Override
    public final void onClick(View view) {
        try {
            // routeTipView returns the map to show mode 1.
            if(2147479720 == view.getId() || 2147479563 == view.getId()) {
                this.naviView.updateMapShowMode(1);
                return;
            }

            // The back button, exit button and back text share one action: if the external
            // listener returns true it has handled the click; otherwise the menu opens.
            if (2147479554 == view.getId() || 2147479598 == view.getId() || 2147479566 == view.getId()) {
                boolean res = false;
                if (this.naviViewListener != null) {
                    res = this.naviViewListener.onNaviBackClick();
                }

                if (res) {
                    return;
                }

                this.showMenu();
                return;
            }

            // Stop stops the engine first, then closes the menu, then tells the listener.
            if(2147479876 == view.getId()) {
                NaviLogger.logWithTag("SGGISNaviView", "action:stopNavi");
                this.naviEngine.stopNavi();
                this.hideMenu();
                if (this.naviViewListener != null) {
                    this.naviViewListener.onNaviCancel();
                }

                return;
            }

            if(2147479878 == view.getId()) {
                this.hideMenu();
                return;
            }

            // Settings label, pause button and pause label: with nav type 2 they toggle pause and
            // resume and set both labels to the next action ("开始" start or "暂停" pause); with any
            // other type they forward to the listener's onNaviSetting.
            if (2147479565 == view.getId() || 2147479599 == view.getId() || 2147479569 == view.getId()) {
                if (this.naviEngine.getNaviType() == 2) {
                    if (this.naviRunning) {
                        this.pauseButton.setText("开始");
                        this.naviPauseLabel.setText("开始");
                        this.naviEngine.pauseNavi();
                        this.naviRunning = false;
                    } else {
                        this.pauseButton.setText("暂停");
                        this.naviPauseLabel.setText("暂停");
                        this.naviEngine.resumeNavi();
                        this.naviRunning = true;
                    }
                } else if (this.naviViewListener != null) {
                    this.naviViewListener.onNaviSetting();
                }

                return;
            }

            // The parallel-road button requests switch type 1 and the elevated-road button type 2.
            if (2147479603 == view.getId()) {
                this.naviEngine.switchParallelRoad(1);
                return;
            }

            if(2147479602 == view.getId()) {
                this.naviEngine.switchParallelRoad(2);
                return;
            }

            if(2147479592 == view.getId()) {
                this.reCalculateRoute(LastLocationProvider.getStrategy());
                return;
            }

            if(2147479568 == view.getId() || 2147479719 == view.getId()) {
                this.changeEmulatorSpeed();
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.report(e, "SGGISNaviView", "onClick(View v)");
            return;
        }
    }

    /**
     * Cycles 1 → 2 → 3 → 1, setting simulated speed 80, 120 or 40. From the initial level 2 the
     * first click sets 120 and "高速". An unexpected level changes nothing, but the landscape panel
     * is still refreshed.
     */
    private void changeEmulatorSpeed() {
        switch(this.emulatorSpeedLevel) {
            case 1:
                this.naviEngine.setEmulatorNaviSpeed(80);
                this.emulatorSpeedLevel = 2;
                this.emulatorSpeedView.setText("中速");
                break;
            case 2:
                this.naviEngine.setEmulatorNaviSpeed(120);
                this.emulatorSpeedLevel = 3;
                this.emulatorSpeedView.setText("高速");
                break;
            case 3:
                this.naviEngine.setEmulatorNaviSpeed(40);
                this.emulatorSpeedLevel = 1;
                this.emulatorSpeedView.setText("低速");
        }

        this.naviInfoLayoutL.updateEmulatorInfo(this.emulatorSpeedLevel);
    }

    /**
     * Shows a toast instead if the end is reached. Requests are throttled to one per 6000 ms; a
     * press 4 s after the last accepted one shows "当前为最优路线" (current route is best) and sends
     * nothing. The loading dialog shown here is dismissed by either SGGISCalcRouteResult callback.
     */
    private void reCalculateRoute(int strategy) {
        if(this.naviView.isArrivedEnd()) {
            ToastHelper2.show(this.context, "已到达目的地");
        } else if(System.currentTimeMillis() - this.lastRerouteTime > 6000L) {
            DisplayUtil2.showFragment(this.activity, "custom_loading_dialog");
            this.naviEngine.reCalculateRoute(strategy);
            this.lastRerouteTime = System.currentTimeMillis();
        } else {
            ToastHelper2.show(this.context, "当前为最优路线");
        }

    }

    /**
     * Visibility changes before updateSideLayoutVisibility because that method reads
     * menuLayout.isShown(); showMenu keeps the same order.
     */
    private void hideMenu() {
        this.menuLayout.setVisibility(View.GONE);
        this.menuLayout.startAnimation(this.menuHideAnim);
        this.updateSideLayoutVisibility();
        this.sideLayoutL.startAnimation(this.leftPanelHideAnim);
        this.sideLayoutR.startAnimation(this.rightPanelHideAnim);
    }

    private void showMenu() {
        this.menuLayout.setVisibility(View.VISIBLE);
        this.menuLayout.startAnimation(this.menuShowAnim);
        this.updateSideLayoutVisibility();
        this.sideLayoutL.startAnimation(this.leftPanelShowAnim);
        this.sideLayoutR.startAnimation(this.rightPanelShowAnim);
    }

    public final boolean isTrafficLine() {
        return this.naviView.isTrafficLine();
    }

    public final void setTrafficLine(boolean trafficLine) {
        this.naviView.setTrafficLine(trafficLine);
    }

    /**
     * A null listener is ignored, so this cannot clear the listener. A non-null one is also added
     * to naviView, which reports view events to it directly.
     */
    public final void setNaviViewListener(SGGISNaviViewListener listener) {
        if(listener != null) {
            this.naviView.addAMapNaviViewListener(listener);
            this.naviViewListener = listener;
        }

    }

    public final boolean isCrossShowing() {
        return this.crossShowing;
    }

    public final boolean isOrientationLandscape() {
        return this.naviView.isOrientationLandscape();
    }

    /**
     * Relayouts only when the view size differs from the cached one, such as after a rotation, so
     * repeated layout passes with the same size cost nothing.
     */
    public final void onLayoutChanged() {
        try {
            if(this.viewHeight != this.naviView.getHeight() || this.viewWidth != this.naviView.getWidth()) {
                this.viewHeight = this.naviView.getHeight();
                this.viewWidth = this.naviView.getWidth();
                this.relayout();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.report(e, "SGGISNaviView", "onLayout(boolean changed, int left, int top, int right,\n                            int bottom)");
        }

    }

    public final DriveWayView getCustomDriveWayView() {
        return this.customDriveWayView;
    }

    /**
     * Custom views are handed over with flag false; a null argument is ignored and the current
     * view kept. The other setCustom* methods behave the same way.
     */
    public final void setCustomDriveWayView(DriveWayView drivewayView) {
        if (drivewayView != null) {
            this.customDriveWayView = drivewayView;
            this.naviView.setDriveWayView(this.customDriveWayView, false);
        }
    }

    public final ZoomInIntersectionView getCustomZoomInIntersectionView() {
        return this.customZoomInIntersectionView;
    }

    public final void setCustomZoomInIntersectionView(ZoomInIntersectionView zoomInIntersectionView) {
        if(zoomInIntersectionView != null) {
            this.customZoomInIntersectionView = zoomInIntersectionView;
            this.naviView.setZoomInIntersectionView(this.customZoomInIntersectionView, false);
        }

    }

    public final TrafficProgressBar getCustomTrafficProgressBar() {
        return this.customTrafficProgressBar;
    }

    public final void setCustomTrafficProgressBar(TrafficProgressBar progressBar) {
        if(progressBar != null) {
            this.customTrafficProgressBar = progressBar;
            this.naviView.setTrafficProgressBar(this.customTrafficProgressBar, false);
        }

    }

    public final DirectionView getCustomDirectionView() {
        return this.customDirectionView;
    }

    public final void setCustomDirectionView(DirectionView directionView) {
        if (directionView != null) {
            this.customDirectionView = directionView;
            this.naviView.setDirectionView(directionView, false);
        }

    }

    public final TrafficButtonView getCustomTrafficButtonView() {
        return this.customTrafficButtonView;
    }

    public final void setCustomTrafficButtonView(TrafficButtonView trafficButtonView) {
        if (trafficButtonView != null) {
            this.customTrafficButtonView = trafficButtonView;
            this.naviView.setTrafficButtonView(trafficButtonView, false);
        }

    }

    public final NextTurnTipView getNextTurnTipView() {
        return this.nextTurnTipView;
    }

    /**
     * Only stored; onInnerNaviInfoUpdate feeds it turn icons.
     */
    public final void setNextTurnTipView(NextTurnTipView nextTurnTipView) {
        if (nextTurnTipView != null) {
            this.nextTurnTipView = nextTurnTipView;
        }
    }

    public final void setCustomZoomButtonView(ZoomButtonView zoomButtonView) {
        if(zoomButtonView != null) {
            this.customZoomButtonView = zoomButtonView;
            this.naviView.setZoomButtonView(zoomButtonView, false);
        }

    }

    public final void setCustomOverviewButtonView(OverviewButtonView overviewButtonView) {
        if(overviewButtonView != null) {
            this.customOverviewButtonView = overviewButtonView;
            this.naviView.setOverviewButtonView(overviewButtonView, false);
        }

    }

    public final void zoomIn() {
        this.naviView.zoomIn();
    }

    public final void zoomOut() {
        this.naviView.zoomOut();
    }

    public final boolean isOverviewMode() {
        return this.naviView.getMapShowMode() == 2;
    }

    public final void setOnMarkerClickListener(MapController.OnMarkerClickListener onMarkerClickListener) {
        this.naviView.setOnMarkerClickListener(onMarkerClickListener);
    }

    public final void setOnPolylineClickListener(MapController.OnPolylineClickListener onPolylineClickListener) {
        this.naviView.setOnPolylineClickListener(onPolylineClickListener);
    }

    public final void setOnMapLoadedListener(MapController.OnMapLoadedListener onMapLoadedListener) {
        this.naviView.setOnMapLoadedListener(onMapLoadedListener);
    }

    public final void setOnCameraChangeListener(MapController.OnCameraChangeListener onCameraChangeListener) {
        this.naviView.setOnCameraChangeListener(onCameraChangeListener);
    }

    public final void setOnMapTouchListener(MapController.OnMapTouchListener onMapTouchListener) {
        this.naviView.setOnMapTouchListener(onMapTouchListener);
    }

    public final void setCarOverlayVisible(boolean visible) {
        this.naviView.setCarOverlayVisible(visible);
    }

    public final void setTrafficLightsVisible(boolean visible) {
        this.naviView.setTrafficLightsVisible(visible);
    }

    public final void setRouteMarkerVisible(boolean startMarkerVisible, boolean endMarkerVisible, boolean wayPointMarkerVisible) {
        this.naviView.setRouteMarkerVisible(startMarkerVisible, endMarkerVisible, wayPointMarkerVisible);
    }

    @Override
    public void onNaviMapMode(int naviMode) {
        this.updateMapCenter();
    }

    @Override
    public void onNaviViewLoaded() {
        this.checkViewOptions();
    }

    @Override
    public void onMapTypeChanged(int mapType) {
        // Map type 3 counts as night. Each view is null-checked because findView may have failed
        // part way.
        boolean isNightMode = mapType == 3;
        if (trafficButtonView != null) {
            trafficButtonView.processNightMode(isNightMode);
        }

        if (settingsLabel != null) {
            settingsLabel.processNightMode(isNightMode);
        }

        if (pauseButton != null) {
            pauseButton.processNightMode(isNightMode);
        }

        if (backButton != null) {
            backButton.processNightMode(isNightMode);
        }

        if (exitButton != null) {
            exitButton.processNightMode(isNightMode);
        }

        if (timeText != null) {
            timeText.processNightMode(isNightMode);
        }

        if (distanceText != null) {
            distanceText.processNightMode(isNightMode);
        }

        if (remainLabel != null) {
            remainLabel.processNightMode(isNightMode);
        }

        if (stopNaviButton != null) {
            stopNaviButton.processNightMode(isNightMode);
        }

        if (cancelButton != null) {
            cancelButton.processNightMode(isNightMode);
        }

        if (overviewButtonView != null) {
            overviewButtonView.processNightMode(isNightMode);
        }

        if (zoomButtonView != null) {
            zoomButtonView.processNightMode(isNightMode);
        }

        if (roadNameView != null) {
            roadNameView.processNightMode(isNightMode);
            // The 15 dp side padding is set again after the night-mode switch.
            roadNameView.setPadding(DisplayUtil2.dipToPx(context, 15), roadNameView.getPaddingTop(), DisplayUtil2.dipToPx(context, 15), roadNameView.getPaddingBottom());
        }

        if (rerouteButton != null) {
            rerouteButton.processNightMode(isNightMode);
        }

        if (sideLayoutL != null) {
            sideLayoutL.processNightMode(isNightMode);
        }

        if (sideLayoutR != null) {
            sideLayoutR.processNightMode(isNightMode);
        }

        if (bottomMenuLayout != null) {
            bottomMenuLayout.processNightMode(isNightMode);
        }

        if (parallelRoadButton != null) {
            parallelRoadButton.processNightMode(isNightMode);
        }

        if (elevatedRoadButton != null) {
            elevatedRoadButton.processNightMode(isNightMode);
        }

        if (notAvoidDistanceView != null) {
            notAvoidDistanceView.processNightMode(isNightMode);
        }

        if (naviPauseLabel != null) {
            naviPauseLabel.processNightMode(isNightMode);
        }

        if (backTextView != null) {
            backTextView.processNightMode(isNightMode);
        }

    }

    @Override
    public void onNaviViewShowMode(int showMode) {
        this.updateMapModeButtons();
        this.updateTrafficButtonVisibility();
        this.updateRoadNameVisibility();
        this.updateSpeedViewVisibility();
        this.updateOverviewButtonVisibility();

        this.naviInfoLayoutL.updateLandContinueLayout(showMode != 3, this.naviEngine.getNaviType());
        this.routeTipView.setVisibility(showMode != 3?View.GONE:View.VISIBLE);
        this.routeInfoContainer.setVisibility(showMode != 3?View.VISIBLE:View.GONE);

        this.zoomButtonView.setVisibility(showMode == 3?View.VISIBLE:View.GONE);
        this.rerouteButton.setVisibility(showMode == 3 && this.naviEngine.getNaviType() == 1?View.VISIBLE:View.GONE);
        this.etaLayout.setVisibility(showMode != 3?View.VISIBLE:View.GONE);

        if(this.map != null) {
            this.map.getUiSettings().setControlsVisible(showMode == 3);
        }

    }

    /**
     * Both the default and the custom overview buttons are checked exactly when show mode is 2.
     */
    private void updateMapModeButtons() {
        try {
            boolean mapShowMode = this.naviView.getMapShowMode() == 2;
            if (this.overviewButtonView != null) {
                this.overviewButtonView.setChecked(mapShowMode);
            }

            if (this.customOverviewButtonView != null) {
                this.customOverviewButtonView.setChecked(mapShowMode);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo naviInfo) {
        if(naviInfo != null) {
            try {
                this.lastNaviInfo = naviInfo;
                this.updateRemainInfo(naviInfo);
                this.naviInfoLayoutL.updateNaviInfo(naviInfo);
                this.naviInfoLayoutP.updateNaviInfo(naviInfo);
                if (this.nextTurnTipView != null) {
                    // A bitmap from the engine takes priority; the icon type is used only when no
                    // bitmap is given.
                    if (naviInfo.getIconBitmap() != null) {
                        this.nextTurnTipView.setIconBitmap(naviInfo.getIconBitmap());
                    } else {
                        this.nextTurnTipView.setIconType(naviInfo.getIconType());
                    }
                }

                if (this.roadNameView != null) {
                    // The text is set before the visibility check because updateRoadNameVisibility
                    // reads the label's text.
                    this.roadNameView.setText(naviInfo.getCurrentRoadName());
                    this.updateRoadNameVisibility();
                }

                this.updateEtaText(naviInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the first via-point entry, or null for null info or a null or empty via array.
     */
    private static SGGISNaviToViaInfo getFirstViaInfo(NaviInfo naviInfo) {
        return null != naviInfo && null != naviInfo.getToViaInfo() && naviInfo.getToViaInfo().length > 0?naviInfo.getToViaInfo()[0]:null;
    }

    /**
     * Synchronized because both the time callback and info updates call it. With ETA show mode 1
     * and a via point present, the arrival time is hidden and the remain fields show the via point
     * instead. Otherwise the text is the day part, then an optional period part, then the time,
     * all worked out from the remaining path time and the 12/24-hour setting.
     */
    private synchronized void updateEtaText(InnerNaviInfo naviInfo) {
        if(naviInfo == null) {
            return;
        } else {
            SGGISNaviToViaInfo viaInfo = getFirstViaInfo(naviInfo);
            if(SGGISNavi.getInstance(this.context).getNaviSetting().getEtaShowMode() == 1 && viaInfo != null) {
                this.etaText.setVisibility(View.GONE);
            } else {
                boolean is24HourFormat = DateFormat.is24HourFormat(this.context);
                StringBuffer etaBuffer = new StringBuffer();
                etaBuffer.append(DisplayUtil2.formatArrivalDay((long)naviInfo.getPathRetainTime()));
                String dayPeriod = DisplayUtil2.formatArrivalPeriod(is24HourFormat, naviInfo.getPathRetainTime());
                if(dayPeriod != null) {
                    etaBuffer.append(dayPeriod);
                }

                etaBuffer.append(DisplayUtil2.formatArrivalTime(naviInfo.getPathRetainTime(), is24HourFormat));
                this.etaText.setVisibility(View.VISIBLE);
                this.etaText.setText(etaBuffer.toString());
            }

        }
    }

    private void updateRoadNameVisibility() {
        // Hidden when the layout is hidden, the text is empty or "无名道路" (unnamed road), or the
        // show mode is 3.
        if(this.viewOptions.isLayoutVisible() && !TextUtils.isEmpty(this.roadNameView.getText().toString()) && !"无名道路".equals(this.roadNameView.getText().toString()) && this.naviView.getMapShowMode() != 3) {
            this.roadNameView.setVisibility(View.VISIBLE);
        } else {
            this.roadNameView.setVisibility(View.GONE);
        }

    }

    private void updateRemainInfo(NaviInfo naviInfo) {
        // With ETA show mode 1 and a via point, time and distance come from the via point;
        // otherwise from the whole remaining path.
        SGGISNaviToViaInfo viaInfo = getFirstViaInfo(naviInfo);
        int remainTime;
        int remainDistance;
        if(SGGISNavi.getInstance(this.context).getNaviSetting().getEtaShowMode() == 1 && viaInfo != null) {
            remainTime = viaInfo.getTime();
            remainDistance = viaInfo.getDistance();
        } else {
            remainTime = naviInfo.getPathRetainTime();
            remainDistance = naviInfo.getPathRetainDistance();
        }

        String timeString = DisplayUtil2.formatTime(remainTime);
        // Font reduction depends on the combined length. A 6-character time with distance 12345
        // gives 11, so no reduction (sizes 23/15). A total of 14 reduces by 2 (21/13). 15 or more
        // reduces by 4 (19/11).
        int textLength = timeString.length() + String.valueOf(remainDistance).length();
        // 文字越长，字号缩得越多
        int sizeReduce = 4;
        if(textLength < 15) {
            if(textLength > 13) {
                sizeReduce = 2;
            } else {
                sizeReduce = 0;
            }
        }

        if(this.remainLabel != null) {
            SpannableStringBuilder remainBuilder = new SpannableStringBuilder();
            remainBuilder.append("剩余");
            // The span size is in dp (true flag) and covers just the label characters.
            remainBuilder.setSpan(new AbsoluteSizeSpan(15 - sizeReduce, true), 0, "剩余".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.remainLabel.setTextSize(15 - sizeReduce);
            this.remainLabel.setText(remainBuilder);
        }

        if(this.distanceText != null) {
            this.distanceText.setText(DisplayUtil2.formatDistanceSpan(remainDistance, 23 - sizeReduce, 15 - sizeReduce));
        }

        if(this.timeText != null) {
            this.timeText.setText(DisplayUtil2.formatSizedText(timeString, 23 - sizeReduce, 15 - sizeReduce));
        }

    }

    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo[] naviInfos) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onUpdateNaviPath() {
        if (this.viewOptions.isAutoDisplayOverview()) {
            this.handler.removeMessages(8);
            this.handler.sendEmptyMessageDelayed(8, 1000L);
        }
    }

    @Override
    public void onArriveDestination() {
        this.routeTipView.setVisibility(View.GONE);
        this.etaLayout.setVisibility(View.GONE);
        this.naviView.onArrivedEnd();
    }

    @Override
    public void onStartNavi(int naviType) {
        this.naviView.onNaviStart();
        this.refreshNaviState();
    }

    @Override
    public void onStopNavi() {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
        DisplayUtil2.showFragment(this.activity, "custom_loading_dialog");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        DisplayUtil2.showFragment(this.activity, "custom_loading_dialog");
    }

    @Override
    public void onArrivedWayPoint(int wayPointIndex) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviCancel() {
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean locked) {
    }

    @Override
    public void onSelectRouteId(int routeId) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        this.updateNotAvoidInfo(naviInfo);
    }

    @Override
    public void updateCameraInfo(SGGISNaviCameraInfo[] cameraInfos) {
    }

    @Override
    public void updateIntervalCameraInfo(SGGISNaviCameraInfo startCamera, SGGISNaviCameraInfo endCamera, int status) {
    }

    @Override
    public void onServiceAreaUpdate(SGGISServiceAreaInfo[] serviceAreaInfos) {
    }

    @Override
    public void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo facilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo[] facilityInfos) {
    }

    @Override
    public void showCross(SGGISNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(SGGISModelCross modelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(SGGISLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void showLaneInfo(SGGISLaneInfo laneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void updateBackupPath(NaviPath[] paths) {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onUpdateTmcStatus(NaviCongestionInfo congestionInfo) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onLocationChange(SGGISNaviLocation location) {
        try {
            if(1 == location.getLocationType()) {
                this.naviView.setSpeed("--");
            } else {
                this.naviView.setSpeed(String.valueOf((int)location.getSpeed()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpdateGpsSignalStrength(int strength) {
        GpsSignalLevel gpsSignalLevel = GpsSignalLevel.fromLevel(strength);
        this.naviInfoLayoutL.updateGpsStatus(gpsSignalLevel);
        this.naviInfoLayoutP.updateGpsStatus(gpsSignalLevel);
    }

    @Override
    public void onGpsSignalWeak(boolean weak) {
    }

    @Override
    public void notifyParallelRoad(final SGGISNaviParallelRoadStatus status) {
        if(status != null) {
            try {
                if (this.naviEngine.getNaviType() == 2) {
                    this.parallelRoadButton.setVisibility(View.GONE);
                    this.elevatedRoadButton.setVisibility(View.INVISIBLE);
                } else {
                    this.parallelRoadFlag = status.getmParallelRoadStatusFlag() + status.getmElevatedRoadStatusFlag();
                    if (this.parallelRoadFlag != 0) {
                        if (status.getmParallelRoadStatusFlag() != 0) {
                            this.parallelRoadButton.setVisibility(View.VISIBLE);
                            if (status.getmParallelRoadStatusFlag() == 1) {
                                this.parallelRoadButton.setSelected(true);
                            }

                            if (status.getmParallelRoadStatusFlag() == 2) {
                                this.parallelRoadButton.setSelected(false);
                            }
                        } else {
                            this.parallelRoadButton.setVisibility(View.GONE);
                        }

                        if (status.getmElevatedRoadStatusFlag() != 0) {
                            this.elevatedRoadButton.setVisibility(View.VISIBLE);
                            if (status.getmElevatedRoadStatusFlag() == 1) {
                                this.elevatedRoadButton.setSelected(true);
                            }

                            if (status.getmElevatedRoadStatusFlag() == 2) {
                                this.elevatedRoadButton.setSelected(false);
                            }
                        } else {
                            this.elevatedRoadButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        this.parallelRoadButton.setVisibility(View.GONE);
                        this.elevatedRoadButton.setVisibility(View.INVISIBLE);
                    }

                    this.updateMapUiMargins();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void onSuggestChangePath(long oldPathId, long newPathId, int reason, String reasonText) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onNaviRouteNotify(SGGISNaviRouteNotifyData notifyData) {
    }

    @Override
    public void onPlayRing(int ringType) {
    }

    @Override
    public void onCalculateRouteSuccess(SGGISCalcRouteResult result) {
        DisplayUtil2.dismissFragment(this.activity, "custom_loading_dialog");
    }

    @Override
    public void onCalculateRouteFailure(SGGISCalcRouteResult result) {
        DisplayUtil2.dismissFragment(this.activity, "custom_loading_dialog");
    }

    @Override
    public void showOrHideCrossImage(final boolean show) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    NaviViewWrapper.this.crossShowing = show;
                    NaviViewWrapper.this.updateNaviInfoLayouts();
                    NaviViewWrapper.this.naviInfoLayoutL.setGPSViewVisible(2 != NaviViewWrapper.this.naviEngine.getNaviType() && !NaviViewWrapper.this.crossShowing);
                    NaviViewWrapper.this.naviInfoLayoutP.setGPSViewVisible(2 != NaviViewWrapper.this.naviEngine.getNaviType() && !NaviViewWrapper.this.crossShowing);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void speedViewShowOrHideIntervalSegment(final boolean shown, final float offset) {
        if(this.intervalSegmentShown != shown) {
            this.intervalSegmentShown = shown;
            this.intervalSegmentOffset = (int)offset;
            if(this.notAvoidLayout.isShown()) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            NaviViewWrapper.this.updateIntervalSegmentMargin();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

        }
    }

    /**
     * Limit text changes only when the lookup returns non-empty text, so an empty result keeps the
     * old label. The distance is shown only when it is above 0. Invalid or missing data clears
     * notAvoidInfo, which hides the layout.
     */
    private void updateNotAvoidInfo(NaviInfo naviInfo) {
        if(naviInfo != null && naviInfo.getNotAvoidInfo() != null && naviInfo.getNotAvoidInfo().isValid()) {
            this.notAvoidInfo = naviInfo.getNotAvoidInfo();
            String limitText = SGGISNotAvoidInfo.getLimitText(this.notAvoidInfo.type);
            if(!TextUtils.isEmpty(limitText)) {
                this.notAvoidLimitView.setText(limitText);
            }

            if(this.notAvoidInfo.distToCar > 0) {
                this.notAvoidDistanceView.setVisibility(View.VISIBLE);
                this.notAvoidDistanceView.setText(DisplayUtil2.formatDistance(this.notAvoidInfo.distToCar));
            } else {
                this.notAvoidDistanceView.setVisibility(View.GONE);
            }
        } else {
            this.notAvoidInfo = null;
        }

        this.updateNotAvoidVisibility();
    }

    private void updateNotAvoidVisibility() {
        // Shown only with a current entry, no cross, not arrived and show mode not 3.
        if(this.naviView.getMapShowMode() != 3 && !this.crossShowing && !this.naviView.isArrivedEnd() && this.notAvoidInfo != null) {
            this.notAvoidLayout.setVisibility(View.VISIBLE);
        } else {
            this.notAvoidLayout.setVisibility(View.GONE);
        }

    }

    private void updateIntervalSegmentMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.notAvoidLayout.getLayoutParams();
        // The top margin is 8 dp, plus the truncated offset while the segment shows: an offset of
        // 20.7 gives 8 + 20 = 28 dp.
        layoutParams.topMargin = DisplayUtil2.dipToPx(this.context, this.intervalSegmentShown?8 + this.intervalSegmentOffset:8);
        this.notAvoidLayout.setLayoutParams(layoutParams);
    }

    /**
     * Holds the wrapper through a WeakReference so queued messages do not keep a discarded wrapper
     * alive; messages are handled on the main looper.
     */
    static final class NaviViewHandler extends Handler {
        private WeakReference<NaviViewWrapper> wrapperRef;

        NaviViewHandler(NaviViewWrapper wrapper) {
            super(Looper.getMainLooper());
            this.wrapperRef = new WeakReference<>(wrapper);
        }

        @Override
        public final void handleMessage(Message message) {
            try {
                NaviViewWrapper wrapper = this.wrapperRef.get();
                if(wrapper == null) {
                    return;
                }

                // Only message 8 does anything: it switches the map to overview; other codes are
                // ignored.
                switch(message.what) {
                    case 8:
                        wrapper.showOverviewMode();
                        return;
                    default:
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.report(e, "SGGISNaviView", "NaviViewHandler.handleMessage(android.os.Message msg) ");
            }

        }
    }
}
