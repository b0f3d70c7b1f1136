package com.renrevan.api.col.navi;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minemap.R;
import com.renrevan.api.navi.INaviInfoCallback;
import com.renrevan.api.navi.MyNaviViewListener;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.SGGISNaviMarkerOptions;
import com.renrevan.api.navi.SGGISNaviPage;
import com.renrevan.api.navi.SGGISNaviViewOptions;
import com.renrevan.api.navi.SGGISRouteActivity;
import com.renrevan.api.navi.enums.MapStyle;
import com.renrevan.api.navi.enums.SGGISNaviParallelRoadStatus;
import com.renrevan.api.navi.model.InnerNaviInfo;
import com.renrevan.api.navi.model.NaviInfo;
import com.renrevan.api.navi.model.RouteOverlayOptions;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviRouteNotifyData;
import com.renrevan.api.navi.model.SGGISNaviToViaInfo;
import com.renrevan.api.navi.model.SGGISNotAvoidInfo;
import com.renrevan.api.navi.model.SGGISServiceAreaInfo;
import com.renrevan.api.navi.view.AbstractNaviView;
import com.renrevan.api.navi.view.DriveWayView;
import com.renrevan.api.navi.view.LbsNaviView;
import com.renrevan.api.navi.view.NaviInfoLayout_L;
import com.renrevan.api.navi.view.NaviInfoLayout_P;
import com.renrevan.api.navi.view.TrafficProgressBar;
import com.renrevan.api.navi.view.ZoomInIntersectionView;
import com.renrevan.api.navi.view.nightmode.NightModeImageView;
import com.renrevan.api.navi.view.nightmode.NightModeLinearLayout;
import com.renrevan.api.navi.view.nightmode.NightModeTextView;
import com.renrevan.api.navi.view.nightmode.NightModeView;
import com.renrevan.api.navi.view.statusbar.NavigationStatusBarView;
import com.renrevan.api.navi.view.statusbar.TimeChangeBroadcastReceiver;
import com.bririza.renrevan.navicore.SGGISNaviCoreManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The controller is itself the click, long-click, navi-view, view-change and time-change listener.
 * One instance is registered on the widgets in bindClickListeners and on naviView in onCreate2, so
 * all of those events arrive in onClick and in the callback methods further down.
 */
@SuppressLint("NewApi")
public final class NaviViewController
        implements View.OnClickListener, View.OnLongClickListener, MyNaviViewListener,
        AbstractNaviView.OnViewChangeListener, TimeChangeBroadcastReceiver.OnTimeChangeCallBack {
    /**
     * Static layout sizes in pixels, shared by every instance of the class. The starting numbers
     * hold only until loadDimensions replaces the first four with density-scaled values,
     * readScreenSize recomputes halfScreenHeight and onNaviViewLoaded sets infoPanelWidth.
     */
    public static int sidePanelWidth = 540;
    public static int topBarHeight = 220;
    public static int popupBottomOffset = 342;
    public static int infoPanelCollapsedHeight = 120;
    public static int infoPanelWidth;
    public static int halfScreenHeight = 500;

    private Context context;
    private View rootView;
    private LbsNaviView lbsView;
    private RelativeLayout mapContainer;
    private LinearLayout notAvoidLayout;
    private TextView notAvoidTitle;
    private NightModeTextView notAvoidDistance;
    private TrafficProgressBar trafficProgressBar;
    private NightModeImageView recalcButton;
    private TextView naviSpeedText;
    private Resources resources;
    private ZoomInIntersectionView zoomInIntersectionView;
    private TextView mapModeButton;
    private LinearLayout leftPanel;
    private LinearLayout rightPanel;
    private LinearLayout speedPanel;
    private NightModeLinearLayout naviExitEntry;
    private NightModeLinearLayout naviExitEntryAlt;
    private RelativeLayout bottomPanel;
    private RelativeLayout exitConfirmLayout;
    private LinearLayout bottomBar;
    private TextView speedModeText;
    private NightModeImageView dayNightButton;
    private NightModeImageView lockCarButton;
    private RelativeLayout zoomControlLayout;
    private NightModeTextView remainingLabel;
    private NightModeTextView remainingDistanceText;
    private NightModeTextView remainingTimeText;
    private NightModeTextView roadNameText;
    private NightModeTextView etaText;
    private NightModeTextView naviExitButton;
    private NightModeTextView pauseButton;
    private NightModeTextView naviExitTextButton;
    private NightModeTextView settingsButton;
    private NightModeTextView resumeButton;
    private NightModeTextView naviExitIconButton;
    private NightModeTextView closeNaviButton;
    private NightModeTextView exitCancelButton;
    private NightModeLinearLayout bottomToolsPanel;
    private RelativeLayout voiceOverlay;
    private NightModeLinearLayout voiceSettingsPanel;
    private NightModeImageView voiceModeButton;
    private NightModeImageView muteOption;
    private NightModeImageView normalVoiceOption;
    private NightModeImageView detailedVoiceOption;
    private NightModeView muteOptionBg;
    private NightModeView normalVoiceOptionBg;
    private FrameLayout bottomStatusContainer;
    private NightModeImageView parallelRoadButton;
    private NightModeImageView elevatedRoadButton;
    private NightModeImageView zoomOutButton;
    private NightModeImageView zoomInButton;
    private FrameLayout customViewContainer;
    private FrameLayout bottomCustomContainer;
    /**
     * Wall-clock milliseconds of the last recalculation that reached the engine. It starts at
     * zero, so the 6000 ms throttle in onRecalculateClick lets the first press through.
     */
    private long lastRecalcTime;
    /**
     * The last valid not-avoid notice from updateNotAvoidInfo, or null. A non-null value is one of
     * the conditions updateNotAvoidVisibility needs before it shows notAvoidLayout.
     */
    private SGGISNotAvoidInfo notAvoidInfo;
    /**
     * Set by addMainCustomView. While true the road name stays hidden, the main custom container
     * follows the cross-image state, and onDestroy2 empties the container.
     */
    private boolean hasCustomView;
    private NavigationStatusBarView statusBarView;
    private RouteChangePopup routeChangePopup;
    private NaviSettingsPopup settingsPopup;
    private SuggestPathPopup suggestChangePopup;
    /**
     * Created in onCreate2 before findViews, because findViews passes it to the day/night
     * long-click setup. It is also used for the settings countdown and the exit-confirm timeout.
     */
    private MainHandler handler;
    private TimeChangeBroadcastReceiver timeChangeReceiver;
    private SGGISRouteActivity routeActivity;
    private SGGISNavi naviEngine;
    /**
     * Service-area card widgets that findViews fills. serviceTypeIconA/B, serviceFacilityRowA and
     * serviceDistanceTextA live in serviceAreaContainerA. serviceTypeIconC/D, serviceFacilityRowB,
     * serviceNameTextB and the B distance views live in serviceAreaContainerB.
     * updateServiceAreaInfo puts the first entry on card B and the second on card A.
     */
    LinearLayout serviceFacilityRowA;
    LinearLayout serviceTypeIconA;
    LinearLayout serviceTypeIconB;
    LinearLayout serviceFacilityRowB;
    LinearLayout serviceTypeIconC;
    LinearLayout serviceTypeIconD;
    TextView serviceNameTextB;
    LinearLayout serviceDistanceLayoutB;
    TextView serviceDistanceTextB;
    /**
     * Loaded once in findViews. The typeOne backgrounds and marker are used when an entry's type
     * is 1, and otherwise the default marker with a separate default background pair for each
     * card.
     */
    Drawable typeOneBgLeft;
    Drawable typeOneBgRight;
    Drawable defaultBgLeftA;
    Drawable defaultBgRightA;
    Drawable defaultBgLeftB;
    Drawable defaultBgRightB;
    Drawable defaultMarkerIcon;
    Drawable typeOneMarkerIcon;
    private FrameLayout serviceAreaContainerA;
    private FrameLayout serviceAreaContainerB;
    TextView serviceDistanceTextA;
    private FrameLayout topCustomContainer;
    private NaviInfoLayout_L landscapeInfoLayout;
    private NaviInfoLayout_P portraitInfoLayout;
    private DriveWayView driveWayView;
    private RelativeLayout driveWayContainer;
    /**
     * Six facility icons per card. Index i is shown only when bit i of the entry's detail value is
     * set and it is among the first three set bits.
     */
    ImageView[] serviceFacilityIconsA = new ImageView[6];
    ImageView[] serviceFacilityIconsB = new ImageView[6];
    /**
     * Created in onCreate2 with this controller and released in onDestroy2.
     */
    private NaviSoundPlayer naviTipController;
    /**
     * The map view in use, either NaviCoreEyrieView or CustomNaviView, chosen in onCreate2. Most
     * methods dereference it without a null check, so they rely on onCreate2 having completed.
     */
    private AbstractNaviView naviView;
    /**
     * Fallback pixels until readScreenSize reads the display metrics on view load or on a
     * configuration change.
     */
    private int screenWidth = 480;
    private int screenHeight = 800;
    /**
     * The naviView size last laid out. onLayoutChanged compares against these so that relayout
     * runs only when the size really changes; onNaviViewLoaded seeds them.
     */
    private int naviViewHeight = 0;
    private int naviViewWidth = 0;
    /**
     * The car's lock position as a fraction of the map's width and height. updateLockCenter
     * recomputes both from orientation, cross-image state and navi mode, and the zoom and
     * drive-way margins derive their horizontal offset from lockCenterX.
     */
    private double lockCenterX = 0.5;
    private double lockCenterY = 0.75;
    private MapController naviMapWrapper;
    private SGGISNaviViewOptions viewOptions = null;
    private boolean landscape = false;
    /**
     * Taken from the engine in onCreate2 and from onNaviStart. The code branches on 1 and 2: with
     * 2, pause/settings toggles pause and resume, exit closes without confirmation, the GPS view
     * and the parallel-road buttons are hidden, and the alternate exit entry is used.
     */
    int naviType = 1;
    /**
     * Sum of the parallel and elevated road flags from onParallelRoadStatus. Any non-zero value
     * hides the service-area cards and widens the lock offset by the elevated button's width.
     */
    private int roadStatusFlags = 0;
    /**
     * Pause state for naviType 2, flipped by toggleEmulatorPlay. It starts true, so the first
     * press pauses.
     */
    private boolean naviRunning = true;
    private boolean crossImageShown = false;
    /**
     * Simulated speed level 1, 2 or 3, advanced cyclically by cycleEmulatorSpeed and shown by
     * landscapeInfoLayout.
     */
    private int emulatorSpeedLevel = 2;
    /**
     * Put into the bundle as route_id when closeNaviScreen asks the activity to close.
     */
    public int routeId = 12;
    /**
     * The strategy in use, first read in loadDimensions. The settings-dismiss listener
     * recalculates only when the stored strategy differs from this.
     */
    private int routeStrategy;
    /**
     * Whether MainHandler reschedules the one-second countdown message. showSettingsPopup sets it
     * and message 2 clears it.
     */
    private boolean handlerLoopActive = true;
    /**
     * Cached interval-segment state and its offset, truncated to int, from
     * speedViewShowOrHideIntervalSegment. updateSpeedIntervalMargin turns them into the not-avoid
     * layout's top margin.
     */
    private boolean speedIntervalShown = false;
    private int intervalSegmentOffset = 0;
    /**
     * Map markers keyed by the options that created them. Update and removal look up by the same
     * options object, so callers must pass the instance they added; removal detaches and destroys
     * the marker but keeps the entry in this map until onDestroy2 clears it.
     */
    private Map<SGGISNaviMarkerOptions, com.renrevan.api.maps.model.Marker> markers = new HashMap<>();
    /**
     * The latest guidance info. The time-change callback onUpdate re-renders the ETA from it, so
     * the clock text follows system time or format changes between guidance updates.
     */
    InnerNaviInfo lastNaviInfo = null;
    /**
     * Horizontal scale animations (Y stays 1). The confirm layout grows from and shrinks to its
     * left edge (pivot 0), and the exit entry and voice panel use its right edge (pivot 1).
     * loadDimensions gives them 300 ms durations.
     */
    private ScaleAnimation exitConfirmShowAnim = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    private ScaleAnimation exitEntryHideAnim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    private ScaleAnimation exitConfirmHideAnim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    private ScaleAnimation exitEntryShowAnim = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    private ScaleAnimation voicePanelShowAnim = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    /**
     * Receives choices from the settings popup. Each handler applies the choice locally where
     * there is a local effect, then reports it to the page callback if one is registered, and
     * exceptions are printed so that a failing callback cannot break the popup.
     */
    private final NaviSettingsPopup.SettingsListener settingsListener = new NaviSettingsPopup.SettingsListener() {
        @Override
        public final void onMapStyleChanged(MapStyle mapStyle) {
            try {
                applyMapStyle(mapStyle);
                INaviInfoCallback callback = SGGISNaviPage.getInstance().getCallback();
                if (callback != null) {
                    callback.onDayAndNightModeChanged(mapStyle.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onBroadcastModeChanged(int direction) {
            try {
                applyNaviDirection(direction);
                INaviInfoCallback callback = SGGISNaviPage.getInstance().getCallback();
                if (callback != null) {
                    callback.onNaviDirectionChanged(direction);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onListenChanged(boolean autoChangeZoom) {
            try {
                applyAutoChangeZoom(autoChangeZoom);
                INaviInfoCallback callback = SGGISNaviPage.getInstance().getCallback();
                if (callback != null) {
                    callback.onScaleAutoChanged(autoChangeZoom);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onVolumeModeChanged(int broadcastMode) {
            try {
                INaviInfoCallback callback = SGGISNaviPage.getInstance().getCallback();
                if (callback != null) {
                    callback.onBroadcastModeChanged(broadcastMode);
                    // Mode 3 is the mute value used throughout this class, so the callback is also
                    // asked to stop any speech in progress.
                    if (3 == broadcastMode) {
                        callback.onStopSpeaking();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stores only the host view, its context and the resources. Everything else is built in
     * onCreate2, so no other method should run before it.
     */
    public NaviViewController(LbsNaviView lbsNaviView) {
        lbsView = lbsNaviView;
        context = lbsNaviView.getContext();
        resources = ResourceHelper.getResources(context);
    }

    /**
     * Time-change callback from TimeChangeBroadcastReceiver, registered at the end of onCreate2.
     * It redraws the ETA from the cached info and does nothing before the first guidance update,
     * because updateEtaText ignores null.
     */
    @Override
    public final void onUpdate() {
        updateEtaText(lastNaviInfo);
    }

    /**
     * Requires viewOptions, which is created in onCreate2. The naviView then rereads the style
     * from the options it was given.
     */
    private void applyMapStyle(MapStyle mapStyle) {
        viewOptions.setMapStyle(mapStyle, null);
        naviView.updateDayNightMode();
    }

    /**
     * Same pattern as applyMapStyle: write the option first, then tell naviView to reread it.
     */
    private void applyAutoChangeZoom(boolean autoChangeZoom) {
        viewOptions.setAutoChangeZoom(autoChangeZoom);
        naviView.updateAutoChangeZoom();
    }

    /**
     * Maps the stored direction setting to the view's navi mode: 1 becomes mode 1, 2 becomes mode
     * 0, and any other value leaves the mode unchanged.
     */
    public final void applyNaviDirection(int direction) {
        if (direction == 1) {
            naviView.setNaviMode(1);
        } else if (direction == 2) {
            naviView.setNaviMode(0);
        }
    }

    /**
     * Show mode 1 is the mode the code treats as following the car. It is the only mode in which
     * updateServiceAreaInfo shows cards.
     */
    public final void followCarMode() {
        naviView.updateMapShowMode(1);
    }

    /**
     * The popup is created lazily and then reused. Showing it dismisses the suggest-path popup, so
     * at most one of the two route popups is visible at a time.
     */
    public final void showRouteChangeInfo(SGGISNaviRouteNotifyData routeNotifyData) {
        if (routeChangePopup == null) {
            routeChangePopup = new RouteChangePopup(context);
            routeChangePopup.setAnimationStyle(R.color.abc_primary_text_disable_only_material_dark);
        }
        routeChangePopup.setRouteNotifyData(routeNotifyData);
        showPopupWindow(routeChangePopup);
        if (suggestChangePopup != null) {
            suggestChangePopup.dismiss();
        }
    }

    /**
     * Positions a bottom-anchored popup over the map area that is not covered by the side panel or
     * the cross image. A popup that is already showing is moved with update, keeping its height
     * (-1); a new one gets its width set and is shown. Either way it sits 20 px plus the bottom
     * custom container's height above the bottom.
     */
    private void showPopupWindow(PopupWindow popupWindow) {
        int yOffset = 20;
        if (bottomCustomContainer != null) {
            yOffset += bottomCustomContainer.getHeight();
        }
        if (popupWindow.isShowing()) {
            // Example with screenWidth 1920 and sidePanelWidth 540: without a cross image the
            // popup starts at x 540 and is 1380 wide; with one it starts at x 960 and is 960 wide,
            // beside the right half of the screen.
            if (landscape) {
                int x, width;
                if (crossImageShown) {
                    x = screenWidth / 2;
                    width = screenWidth / 2;
                } else {
                    x = sidePanelWidth;
                    width = screenWidth - sidePanelWidth;
                }
                popupWindow.update(x, yOffset, width, -1);
            } else {
                // In portrait the popup spans the full screen width from x 0.
                popupWindow.update(0, yOffset, screenWidth, -1);
            }
        } else if (landscape) {
            if (crossImageShown) {
                popupWindow.setWidth(screenWidth / 2);
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, screenWidth / 2, yOffset);
            } else {
                popupWindow.setWidth(screenWidth - sidePanelWidth);
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, sidePanelWidth, yOffset);
            }
        } else {
            popupWindow.setWidth(screenWidth);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, yOffset);
        }
    }

    /**
     * Called from relayoutViews after size changes. It re-runs the placement of each popup that is
     * showing, so popups follow rotation and cross-image changes.
     */
    private void updatePopupPositions() {
        try {
            if ((routeChangePopup != null) && (routeChangePopup.isShowing())) {
                showPopupWindow(routeChangePopup);
            }
            if ((suggestChangePopup != null) && (suggestChangePopup.isShowing())) {
                showPopupWindow(suggestChangePopup);
            }
            if ((settingsPopup != null) && (settingsPopup.isShowing()))
                if (landscape) {
                    // These numbers match the size and position used by showSettingsPopup for the
                    // same orientation, so an open settings popup keeps its layout after a resize.
                    settingsPopup.update(sidePanelWidth + DisplayUtil2.dpToPx(context, 5), 0, screenWidth - sidePanelWidth - DisplayUtil2.dpToPx(context, 5), screenHeight - DisplayUtil2.dpToPx(context, 22));
                } else {
                    settingsPopup.update(0, 0, screenWidth, screenHeight - popupBottomOffset - DisplayUtil2.dpToPx(context, 50));
                }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Nothing is shown when newPathId is 0 or equals oldPathId. The action is logged only after the
     * popup was shown without an exception.
     */
    public final void showSuggestChangePath(long newPathId, long oldPathId, int saveTime, String roadName) {
        if (newPathId == 0L) {
            return;
        }
        if (newPathId == oldPathId) {
            return;
        }
        try {
            // The saving is formatted by formatTime and appended to a fixed prefix.
            String saveTimeText = "新路线大约节省" + DisplayUtil2.formatTime(saveTime);
            if (suggestChangePopup == null) {
                suggestChangePopup = new SuggestPathPopup(context);
                suggestChangePopup.setAnimationStyle(R.color.abc_primary_text_disable_only_material_dark);
            }
            suggestChangePopup.showPathInfo(roadName, saveTimeText, newPathId);
            showPopupWindow(suggestChangePopup);
            if (routeChangePopup != null) {
                routeChangePopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Logged only on the success path; the catch block returns before this line.
        NaviLogger.logWithTag("composite", "action:suggestChangePath");
    }

    /**
     * Fills a fresh set of overlay options, reads the persisted display and voice settings with
     * their defaults, hands the options to naviView, syncs the voice buttons and navi direction,
     * and reports each setting to the page callback. It needs naviView, viewOptions and the
     * widgets from findViews, which is why onCreate2 calls it last.
     */
    private void initNaviViewOptions() {
        // Replaces any earlier overlay options, so traffic and pass-route bitmaps from a previous
        // run do not survive.
        viewOptions.setRouteOverlayOptions(new RouteOverlayOptions());
        // Traffic, start, end and car bitmaps are set only for CustomNaviView; the other view type
        // gets empty overlay options.
        if ((naviView instanceof CustomNaviView)) {
            RouteOverlayOptions routeOverlayOptions = viewOptions.getRouteOverlayOptions();
            routeOverlayOptions.setSmoothTraffic(BitmapFactory.decodeResource(resources, 2130837624));
            routeOverlayOptions.setUnknownTraffic(BitmapFactory.decodeResource(resources, 2130837618));
            routeOverlayOptions.setSlowTraffic(BitmapFactory.decodeResource(resources, 2130837628));
            routeOverlayOptions.setJamTraffic(BitmapFactory.decodeResource(resources, 2130837619));
            routeOverlayOptions.setVeryJamTraffic(BitmapFactory.decodeResource(resources, 2130837623));
            routeOverlayOptions.setPassRoute(BitmapFactory.decodeResource(resources, 2130837634));
            viewOptions.setStartPointBitmap(ResourceHelper.getStartPointBitmap());
            viewOptions.setEndPointBitmap(BitmapFactory.decodeResource(resources, 2130837582));
            viewOptions.setCarBitmap(BitmapFactory.decodeResource(resources, 2130837630));
        }
        // Auto zoom defaults to on when the flag was never stored.
        boolean autoChange = FeatureFlags.getBoolean(context, "SCALE_AUTO_CHANGE", true);
        viewOptions.setAutoChangeZoom(autoChange);
        // One page setting drives all three cross-image display options together.
        boolean showCrossImage = SGGISNaviPage.getInstance().isShowCrossImage();
        viewOptions.setRealCrossDisplayShow(showCrossImage);
        viewOptions.setModeCrossDisplayShow(showCrossImage);
        viewOptions.setEyrieCrossDisplay(showCrossImage);
        viewOptions.setTrafficLine(SGGISNaviPage.getInstance().isTrafficEnable());
        viewOptions.setAutoLockCar(true);
        viewOptions.setLeaderLineEnabled(Color.RED);
        // The stored value is an int; a missing value falls back to MapStyle.AUTO. The same number
        // is later reported to the callback.
        int styleValue = FeatureFlags.getInt(context, "DAY_NIGHT_MODE", MapStyle.AUTO.getValue());
        viewOptions.setMapStyle(MapStyle.getEnum(styleValue), null);
        viewOptions.setAfterRouteAutoGray(true);
        viewOptions.setTilt(35);
        viewOptions.setDrawBackUpOverlay(SGGISNaviPage.getInstance().isDrawBackUpOverlay());
        naviView.setViewOptions(viewOptions);
        naviView.showArrowOnRoute(false);
        int mode;
        // Mute mode overrides the stored broadcast mode with 3; otherwise the stored mode is used,
        // defaulting to 2.
        if (SGGISRouteActivity.isMuteMode) {
            mode = 3;
        } else {
            mode = FeatureFlags.getInt(context, "SCALE_BROADCAST_CHANGE", 2);
        }
        updateVoiceModeViews(mode);
        // A stored direction of 2 is the default and maps to navi mode 0 in applyNaviDirection.
        int navDirection = FeatureFlags.getInt(context, "CAR_DIRECTION_MODE", 2);
        applyNaviDirection(navDirection);
        // Each report has its own try block, so an exception from one callback method does not
        // stop the remaining ones.
        INaviInfoCallback callback = SGGISNaviPage.getInstance().getCallback();
        if (callback != null) {
            try {
                callback.onScaleAutoChanged(autoChange);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                callback.onDayAndNightModeChanged(styleValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                callback.onNaviDirectionChanged(navDirection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                callback.onBroadcastModeChanged(SGGISRouteActivity.isMuteMode ? 3 : mode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (SGGISRouteActivity.isMuteMode) {
                    callback.onStopSpeaking();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts the fixed dp sizes into pixels for the current density, overwriting the static
     * fields, and sets every scale animation to 300 ms. onCreate2 runs it before findViews so that
     * layouts built later use these values.
     */
    private void loadDimensions() {
        routeStrategy = RouteOptionHelper.resolveStrategy(context);
        sidePanelWidth = DisplayUtil2.dpToPx(context, 180);
        topBarHeight = DisplayUtil2.dpToPx(context, 74);
        // The popup bottom offset comes from a dimension resource rather than a dp constant, so it
        // follows resource qualifiers.
        popupBottomOffset = (int) resources.getDimension(R.dimen.abc_text_size_subtitle_material_toolbar);
        infoPanelCollapsedHeight = DisplayUtil2.dpToPx(context, 40);
        exitConfirmShowAnim.setDuration(300L);
        exitEntryHideAnim.setDuration(300L);
        exitConfirmHideAnim.setDuration(300L);
        exitEntryShowAnim.setDuration(300L);
        voicePanelShowAnim.setDuration(300L);
    }

    /**
     * Full relayout after the map view is loaded or resized: bottom bar padding, status bar,
     * traffic bar, custom views, popup positions, then info layouts. Popups are placed before the
     * info layouts are reshaped, so they use the crossImageShown value already set.
     */
    @SuppressLint({"NewApi", "ResourceType"})
    private void relayoutViews() {
        // The bottom padding of the bar switches between two dimension resources by orientation.
        bottomBar.setPadding(bottomBar.getPaddingLeft(), bottomBar.getPaddingTop(), bottomBar.getPaddingRight(),
                            (int) resources.getDimension(landscape ? R.dimen.abc_panel_menu_list_width :
                                    R.dimen.abc_seekbar_track_background_height_material));
        statusBarView.layoutView(context, DisplayUtil2.getStatusBarHeight(context));
        naviView.layoutTMC(landscape, naviViewWidth, naviViewHeight);
        layoutNaviCustomViews();
        updatePopupPositions();
        relayoutInfoLayouts();
    }

    /**
     * With a cross image, both exit entries and the landscape bottom panel are hidden. Otherwise
     * portrait shows exactly one exit entry (the alternate one for naviType 2) while the exit
     * confirmation is not shown, and landscape shows only the bottom panel.
     */
    private void updateBottomPanelVisibility() {
        if (crossImageShown) {
            naviExitEntry.setVisibility(View.GONE);
            naviExitEntryAlt.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            return;
        }
        naviExitEntry.setVisibility(!landscape && !exitConfirmLayout.isShown() && (naviType != 2) ? View.VISIBLE : View.GONE);
        naviExitEntryAlt.setVisibility(!landscape && !exitConfirmLayout.isShown() && (naviType == 2) ? View.VISIBLE : View.GONE);
        bottomPanel.setVisibility(landscape ? View.VISIBLE : View.GONE);
    }

    /**
     * Places the zoom buttons. In landscape the left margin follows the lock center, so it must
     * run after updateLockCenter. In portrait the bottom margin is 64 dp without a cross image and
     * 10 dp with one.
     */
    private void updateZoomControlMargins() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) zoomControlLayout.getLayoutParams();
        int verticalOffset = 10;
        if (landscape) {
            // Example: with screenWidth 1920 and lockCenterX 0.65 the margin is 1920 × 0.3 = 576
            // px; with 0.75 (cross image) it is 960 px; with 0.5 it is 0.
            layoutParams.leftMargin = (int) (screenWidth * (lockCenterX * 2.0D - 1.0D));
            layoutParams.bottomMargin = DisplayUtil2.dpToPx(context, 10);
        } else {
            if (!crossImageShown) {
                verticalOffset = 64;
            }
            layoutParams.bottomMargin = DisplayUtil2.dpToPx(context, verticalOffset);
            layoutParams.leftMargin = 0;
        }
        zoomControlLayout.setLayoutParams(layoutParams);
    }

    /**
     * Places the lane guidance view. NaviCoreEyrieView positions lanes itself, so it only receives
     * the current state; otherwise the container margins are set here, using the same lock-center
     * offset as the zoom controls in landscape.
     */
    private void updateDriveWayMargins() {
        if ((naviView instanceof NaviCoreEyrieView)) {
            naviView.resetLaneInfoLocation(crossImageShown, landscape, screenWidth, screenHeight);
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) driveWayContainer.getLayoutParams();
        int horizontalOffset = 0;
        if (landscape) {
            params.topMargin = DisplayUtil2.dpToPx(context, 20);
            horizontalOffset = (int) (screenWidth * (lockCenterX * 2.0D - 1.0D));
        } else if (crossImageShown) {
            // With a cross image in portrait, the lanes are placed so that their bottom edge sits
            // 10 dp below the collapsed info panel under the image area. This reads the lane
            // view's measured height, so it is 0 before the first layout.
            params.topMargin = (halfScreenHeight + infoPanelCollapsedHeight + DisplayUtil2.dpToPx(context, 10) - driveWayView.getHeight());
        } else {
            params.topMargin = DisplayUtil2.dpToPx(context, 140);
        }
        params.leftMargin = horizontalOffset;
        driveWayContainer.setLayoutParams(params);
    }

    /**
     * Reads the current display size in pixels through the window service. It runs on load and on
     * configuration change, before anything that depends on the width and height.
     */
    private void readScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Integer division comes first: 1920 gives 192 × 4 = 768, and 805 gives 80 × 4 = 320,
        // which is about 40% of the height.
        halfScreenHeight = (screenHeight / 10 * 4);
    }

    /**
     * Registers this controller as the click handler for every control that onClick dispatches.
     * Any widget missing from the layout throws, and the rest of the registrations are skipped
     * after the failure is logged.
     */
    private void bindClickListeners() {
        try {
            mapModeButton.setOnClickListener(this);
            pauseButton.setOnClickListener(this);
            settingsButton.setOnClickListener(this);
            naviExitButton.setOnClickListener(this);
            naviExitTextButton.setOnClickListener(this);
            naviExitIconButton.setOnClickListener(this);
            resumeButton.setOnClickListener(this);
            parallelRoadButton.setOnClickListener(this);
            elevatedRoadButton.setOnClickListener(this);
            recalcButton.setOnClickListener(this);
            closeNaviButton.setOnClickListener(this);
            exitCancelButton.setOnClickListener(this);
            speedModeText.setOnClickListener(this);
            lockCarButton.setOnClickListener(this);
            dayNightButton.setOnClickListener(this);
            voiceModeButton.setOnClickListener(this);
            muteOption.setOnClickListener(this);
            normalVoiceOption.setOnClickListener(this);
            detailedVoiceOption.setOnClickListener(this);
            zoomOutButton.setOnClickListener(this);
            zoomInButton.setOnClickListener(this);
            // The landscape info layout's continue and simulated-speed buttons are routed through
            // the same onClick ids as the portrait controls.
            landscapeInfoLayout.getContinueButton().setOnClickListener(this);
            landscapeInfoLayout.getSimSpeedButton().setOnClickListener(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorLogger.logException(throwable, "LbsNaviView", "initListener()");
        }
    }

    /**
     * Looks up every widget from the inflated root, seeds both info layouts with the current GPS
     * strength, connects the cross, traffic, lane and speed views to naviView, and loads the
     * service-area drawables. It needs rootView, naviView and handler, so onCreate2 calls it after
     * creating them; a failure part-way leaves later fields null.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void findViews() {
        try {
            bottomStatusContainer = (FrameLayout) rootView.findViewById(R.id.navi_bottom_fragment);
            parallelRoadButton = (NightModeImageView) rootView.findViewById(R.id.navi_parallel_road);
            elevatedRoadButton = (NightModeImageView) rootView.findViewById(R.id.navi_elevated_road);
            landscapeInfoLayout = (NaviInfoLayout_L) rootView.findViewById(R.id.landscapeInfoFragment);
            portraitInfoLayout = (NaviInfoLayout_P) rootView.findViewById(R.id.portraitInfoFragment);
            // GPS strength is read from the navi core once here; later changes arrive through
            // onGpsStrengthChanged.
            GpsSignalLevel signalLevel = GpsSignalLevel.fromLevel(SGGISNaviCoreManager.getCurrentGpsStrength());
            landscapeInfoLayout.updateGpsStatus(signalLevel);
            portraitInfoLayout.updateGpsStatus(signalLevel);
            naviSpeedText = (TextView) rootView.findViewById(R.id.speedView);
            notAvoidLayout = (LinearLayout) rootView.findViewById(R.id.navi_speed_not_avoid);
            notAvoidTitle = (TextView) rootView.findViewById(R.id.navi_speed_not_avoid_title);
            notAvoidDistance = (NightModeTextView) rootView.findViewById(R.id.navi_speed_not_avoid_distance);
            trafficProgressBar = (TrafficProgressBar) rootView.findViewById(R.id.traffic_progressBar);
            recalcButton = (NightModeImageView) rootView.findViewById(R.id.navi_speed_recalculate);
            zoomInIntersectionView = (ZoomInIntersectionView) lbsView.findViewById(R.id.navi_cross_layout_zoom);
            exitConfirmLayout = (RelativeLayout) rootView.findViewById(R.id.navi_exit_layout);
            bottomToolsPanel = (NightModeLinearLayout) rootView.findViewById(R.id.navi_bottom_tools_fragment);
            driveWayContainer = (RelativeLayout) rootView.findViewById(R.id.driveWayContainer);
            driveWayView = (DriveWayView) rootView.findViewById(R.id.driveWayView);
            remainingDistanceText = (NightModeTextView) rootView.findViewById(R.id.landscapeRemainingDistanceText);
            remainingTimeText = (NightModeTextView) rootView.findViewById(R.id.landscapeRemainingTimeText);
            etaText = (NightModeTextView) rootView.findViewById(R.id.landscapeEtaText);
            remainingLabel = (NightModeTextView) rootView.findViewById(R.id.landscapeRemainingLabelText);
            mapModeButton = (TextView) rootView.findViewById(R.id.map_scale_change);
            leftPanel = (LinearLayout) rootView.findViewById(R.id.left_container);
            rightPanel = (LinearLayout) rootView.findViewById(R.id.right_container);
            topCustomContainer = (FrameLayout) rootView.findViewById(R.id.topCustomContainer);
            pauseButton = (NightModeTextView) rootView.findViewById(R.id.navi_tool_pause);
            settingsButton = (NightModeTextView) rootView.findViewById(R.id.navi_settings);
            naviExitButton = (NightModeTextView) rootView.findViewById(R.id.navi_exit);
            naviExitTextButton = (NightModeTextView) rootView.findViewById(R.id.navi_exit_text_button);
            naviExitIconButton = (NightModeTextView) rootView.findViewById(R.id.navi_exit_icon_button);
            resumeButton = (NightModeTextView) rootView.findViewById(R.id.navi_resume);
            closeNaviButton = (NightModeTextView) rootView.findViewById(R.id.navi_close);
            exitCancelButton = (NightModeTextView) rootView.findViewById(R.id.navi_exit_layout_cancel);
            speedModeText = (TextView) rootView.findViewById(R.id.navi_view_speed_model_text);
            lockCarButton = (NightModeImageView) rootView.findViewById(R.id.navi_lock_car);
            dayNightButton = (NightModeImageView) rootView.findViewById(R.id.navi_day_night_button);
            // Uses handler, which is why onCreate2 creates the handler before calling findViews.
            // onLongClick then sets the flag this setup reads.
            DisplayUtil2.setupLongClick(handler, dayNightButton, this);
            voiceModeButton = (NightModeImageView) rootView.findViewById(R.id.navi_voice_mode_button);
            voiceOverlay = (RelativeLayout) rootView.findViewById(R.id.navi_voice_layer);
            // The overlay covers the screen while the voice panel is open. Touches within the
            // panel's screen bounds return false so that its options receive them.
            voiceOverlay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent event) {
                    // Touches on the panel itself pass through; touches elsewhere close the overlay
                    if (isTouchInsideView(voiceSettingsPanel, (int) event.getRawX(), (int) event.getRawY())) {
                        return false;
                    }
                    hideVoiceOverlay();
                    return true;
                }
            });
            voiceSettingsPanel = (NightModeLinearLayout) rootView.findViewById(R.id.navi_voice_settings_layout);
            muteOption = (NightModeImageView) rootView.findViewById(R.id.navi_voice_item_mute);
            normalVoiceOption = (NightModeImageView) rootView.findViewById(R.id.navi_voice_item_normal);
            detailedVoiceOption = (NightModeImageView) rootView.findViewById(R.id.navi_voice_item_detailed);
            muteOptionBg = (NightModeView) rootView.findViewById(R.id.navi_voice_item_mute_bg);
            normalVoiceOptionBg = (NightModeView) rootView.findViewById(R.id.navi_voice_item_normal_bg);
            speedPanel = (LinearLayout) rootView.findViewById(R.id.speedInfoContainer);
            zoomOutButton = (NightModeImageView) rootView.findViewById(R.id.navi_zoom_out);
            zoomInButton = (NightModeImageView) rootView.findViewById(R.id.navi_zoom_in);
            customViewContainer = (FrameLayout) rootView.findViewById(R.id.naviCustomViewContainer);
            bottomCustomContainer = (FrameLayout) rootView.findViewById(R.id.naviBottomCustomViewContainer);
            zoomControlLayout = (RelativeLayout) rootView.findViewById(R.id.navi_zoom_container);
            roadNameText = (NightModeTextView) rootView.findViewById(R.id.navi_road_name);
            naviExitEntry = (NightModeLinearLayout) rootView.findViewById(R.id.navi_exit_container);
            naviExitEntryAlt = (NightModeLinearLayout) rootView.findViewById(R.id.navi_exit_entry_alt);
            bottomPanel = (RelativeLayout) rootView.findViewById(R.id.navi_bottom_container);
            bottomBar = (LinearLayout) rootView.findViewById(R.id.navi_bottom_bar);
            statusBarView = (NavigationStatusBarView) rootView.findViewById(R.id.navi_status_view);
            // The status bar view gets its create call here and its destroy call in onDestroy2.
            statusBarView.onCreate();
            portraitInfoLayout.setSecondActionVisible(SGGISNaviPage.getInstance().isSecondActionVisible());
            // 15 dp of horizontal padding for the road name; onMapTypeChanged sets it again after
            // switching night mode.
            roadNameText.setPadding(DisplayUtil2.dpToPx(context, 15), roadNameText.getPaddingTop(), DisplayUtil2.dpToPx(context, 15), roadNameText.getPaddingBottom());
            // The true flag passed with each of these views is handed unchanged to naviView.
            naviView.setZoomInIntersectionView(zoomInIntersectionView, true);
            naviView.setTrafficProgressBar(trafficProgressBar, true);
            naviView.setDriveWayView(driveWayView, true);
            naviView.setNaviSpeedView(naviSpeedText);
            // The facility icons and texts are looked up inside each card's container, so ids
            // reused across the two cards cannot resolve to the other card.
            serviceAreaContainerA = (FrameLayout) rootView.findViewById(R.id.serviceAreaContainerA);
            serviceTypeIconA = (LinearLayout) serviceAreaContainerA.findViewById(R.id.serviceAreaTypeIconA);
            serviceTypeIconB = (LinearLayout) serviceAreaContainerA.findViewById(R.id.serviceAreaTypeIconB);
            serviceFacilityRowA = (LinearLayout) serviceAreaContainerA.findViewById(R.id.serviceAreaFacilityRowA);
            serviceFacilityIconsA[0] = ((ImageView) serviceFacilityRowA.findViewById(R.id.serviceAreaFacilityIconA1));
            serviceFacilityIconsA[1] = ((ImageView) serviceFacilityRowA.findViewById(R.id.serviceAreaFacilityIconA2));
            serviceFacilityIconsA[2] = ((ImageView) serviceFacilityRowA.findViewById(R.id.serviceAreaFacilityIconA3));
            serviceFacilityIconsA[3] = ((ImageView) serviceFacilityRowA.findViewById(R.id.serviceAreaFacilityIconA4));
            serviceFacilityIconsA[4] = ((ImageView) serviceFacilityRowA.findViewById(R.id.serviceAreaFacilityIconA5));
            serviceFacilityIconsA[5] = ((ImageView) serviceFacilityRowA.findViewById(R.id.serviceAreaFacilityIconA6));
            serviceDistanceTextA = (TextView) serviceAreaContainerA.findViewById(R.id.serviceAreaDistanceTextA);
            serviceAreaContainerB = (FrameLayout) rootView.findViewById(R.id.serviceAreaContainerB);
            serviceTypeIconC = (LinearLayout) serviceAreaContainerB.findViewById(R.id.serviceAreaTypeIconB_1);
            serviceTypeIconD = (LinearLayout) serviceAreaContainerB.findViewById(R.id.serviceAreaTypeIconB_2);
            serviceDistanceLayoutB = (LinearLayout) serviceAreaContainerB.findViewById(R.id.serviceAreaDistanceLayoutB);
            serviceFacilityRowB = (LinearLayout) serviceAreaContainerB.findViewById(R.id.serviceAreaFacilityRowB);
            serviceFacilityIconsB[0] = ((ImageView) serviceFacilityRowB.findViewById(R.id.serviceAreaFacilityIconB1));
            serviceFacilityIconsB[1] = ((ImageView) serviceFacilityRowB.findViewById(R.id.serviceAreaFacilityIconB2));
            serviceFacilityIconsB[2] = ((ImageView) serviceFacilityRowB.findViewById(R.id.serviceAreaFacilityIconB3));
            serviceFacilityIconsB[3] = ((ImageView) serviceFacilityRowB.findViewById(R.id.serviceAreaFacilityIconB4));
            serviceFacilityIconsB[4] = ((ImageView) serviceFacilityRowB.findViewById(R.id.serviceAreaFacilityIconB5));
            serviceFacilityIconsB[5] = ((ImageView) serviceFacilityRowB.findViewById(R.id.serviceAreaFacilityIconB6));
            serviceNameTextB = (TextView) serviceAreaContainerB.findViewById(R.id.serviceAreaNameTextB);
            serviceDistanceTextB = (TextView) serviceAreaContainerB.findViewById(R.id.serviceAreaDistanceTextB);
            // All eight drawables are loaded once here and reused on every service-area update.
            typeOneBgLeft = ResourceHelper.getResources(context).getDrawable(2130837842);
            typeOneBgRight = ResourceHelper.getResources(context).getDrawable(2130837845);
            defaultBgLeftA = ResourceHelper.getResources(context).getDrawable(2130837841);
            defaultBgRightA = ResourceHelper.getResources(context).getDrawable(2130837844);
            defaultBgLeftB = ResourceHelper.getResources(context).getDrawable(2130837843);
            defaultBgRightB = ResourceHelper.getResources(context).getDrawable(2130837846);
            defaultMarkerIcon = ResourceHelper.getResources(context).getDrawable(2130838236);
            typeOneMarkerIcon = ResourceHelper.getResources(context).getDrawable(2130838063);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorLogger.logException(throwable, "LbsNaviView", "findView()");
        }
    }

    /**
     * Shows up to two upcoming service areas on two cards in portrait follow mode. Passing null is
     * how other methods hide both cards; they also stay hidden during parallel/elevated prompts,
     * in landscape, in any show mode other than 1, or while a cross image is shown. The first
     * entry fills card B and the second card A, each with type-based backgrounds and either
     * facility icons or a marker icon.
     */
    public final void updateServiceAreaInfo(SGGISServiceAreaInfo[] infos) {
        if ((infos == null) || (infos.length == 0) || (roadStatusFlags != 0) || landscape || (naviView.getMapShowMode() != 1) || crossImageShown) {
            serviceAreaContainerB.setVisibility(View.GONE);
            serviceAreaContainerA.setVisibility(View.GONE);
            return;
        }
        if (infos.length > 0) {
            serviceAreaContainerA.setVisibility(View.GONE);
            serviceAreaContainerB.setVisibility(View.VISIBLE);
            // Card B shows entry 0 and card A starts hidden; only a usable second entry makes card
            // A visible again further down.
            SGGISServiceAreaInfo serviceAreaInfo = infos[0];
            if ((serviceAreaInfo == null) || (TextUtils.isEmpty(serviceAreaInfo.getName())) || (serviceAreaInfo.getRemainDist() <= 0)) {
                serviceAreaContainerB.setVisibility(View.GONE);
                // Nothing to fill in without a name; a passed entry still lets the second card show.
                if ((serviceAreaInfo == null) || (TextUtils.isEmpty(serviceAreaInfo.getName()))) {
                    return;
                }
            }
            // Two fixed suffixes are removed from the name before display.
            String name = serviceAreaInfo.getName().replace("收费站", "").replace("服务区", "");
            Drawable leftBg;
            Drawable rightBg;
            Drawable markerIcon;
            // Type 1 selects the typeOne backgrounds and marker; every other type uses the first
            // default background pair.
            if (serviceAreaInfo.getType() == 1) {
                leftBg = typeOneBgLeft;
                rightBg = typeOneBgRight;
                markerIcon = typeOneMarkerIcon;
            } else {
                leftBg = defaultBgLeftA;
                rightBg = defaultBgRightA;
                markerIcon = defaultMarkerIcon;
            }
            serviceTypeIconC.setBackground(leftBg);
            serviceTypeIconD.setBackground(rightBg);
            FrameLayout.LayoutParams lp;
            FrameLayout container;
            if (serviceAreaInfo.getDetail() > 0) {
                serviceFacilityRowB.setVisibility(View.VISIBLE);
                int detail = serviceAreaInfo.getDetail();
                int count = 0;
                // Each set bit is one facility; at most three icons are shown
                for (int i = 0; i < 6; i++) {
                    // Example: detail 45 (binary 101101) has bits 0, 2, 3 and 5 set. The count
                    // reaches 1, 2, 3 at indexes 0, 2, 3, so those icons show; at index 5 it
                    // reaches 4 and that icon is hidden, and indexes 1 and 4 are hidden because
                    // their bits are clear.
                    boolean isSet = ((detail >> i) & 1) == 1;
                    if (isSet) {
                        count++;
                    }
                    if (count > 3) {
                        serviceFacilityIconsB[i].setVisibility(View.GONE);
                    } else {
                        serviceFacilityIconsB[i].setVisibility(isSet ? View.VISIBLE : View.GONE);
                    }
                }
                serviceNameTextB.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                serviceNameTextB.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) serviceNameTextB.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, DisplayUtil2.dpToPx(context, 5), layoutParams.rightMargin, layoutParams.bottomMargin);
                serviceNameTextB.setLayoutParams(layoutParams);
                serviceDistanceTextB.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                LinearLayout.LayoutParams distanceLayoutParams = (LinearLayout.LayoutParams) serviceDistanceLayoutB.getLayoutParams();
                distanceLayoutParams.setMargins(0, 4, 0, 0);
                serviceDistanceLayoutB.setLayoutParams(distanceLayoutParams);
                // Card A's bottom margin depends on how tall card B is: 78 dp when card B shows a
                // facility row and 53 dp when it shows only the name with a marker.
                lp = (FrameLayout.LayoutParams) serviceAreaContainerA.getLayoutParams();
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, DisplayUtil2.dpToPx(context, 78));
                container = serviceAreaContainerA;
            } else {
                serviceFacilityRowB.setVisibility(View.GONE);
                serviceNameTextB.setCompoundDrawablesWithIntrinsicBounds(markerIcon, null, null, null);
                serviceNameTextB.setGravity(Gravity.TOP | Gravity.RIGHT);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) serviceNameTextB.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
                serviceNameTextB.setLayoutParams(layoutParams);
                serviceDistanceTextB.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                LinearLayout.LayoutParams distanceLayoutParams = (LinearLayout.LayoutParams) serviceDistanceLayoutB.getLayoutParams();
                distanceLayoutParams.setMargins(0, 0, 0, 0);
                serviceDistanceLayoutB.setLayoutParams(distanceLayoutParams);
                lp = (FrameLayout.LayoutParams) serviceAreaContainerA.getLayoutParams();
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, DisplayUtil2.dpToPx(context, 53));
                container = serviceAreaContainerA;
            }
            container.setLayoutParams(lp);
            serviceNameTextB.setText(name);
            // The distance text uses sizes 20 and 12 passed to formatDistanceSpan; card A below
            // uses the same sizes.
            serviceDistanceTextB.setText(DisplayUtil2.formatDistanceSpan(serviceAreaInfo.getRemainDist(), 20, 12));
        }
        // A second entry is needed before card A is filled and shown.
        if (infos.length >= 2) {
            serviceAreaContainerA.setVisibility(View.VISIBLE);
            SGGISServiceAreaInfo serviceAreaInfo = infos[1];
            // A missing name or a distance of zero or less hides card A and ends the method; card
            // B has already been filled.
            if ((serviceAreaInfo == null) || (TextUtils.isEmpty(serviceAreaInfo.getName())) || (serviceAreaInfo.getRemainDist() <= 0)) {
                serviceAreaContainerA.setVisibility(View.GONE);
                return;
            }
            Drawable leftBg;
            Drawable rightBg;
            Drawable markerIcon;
            if (serviceAreaInfo.getType() == 1) {
                leftBg = typeOneBgLeft;
                rightBg = typeOneBgRight;
                markerIcon = typeOneMarkerIcon;
            } else {
                leftBg = defaultBgLeftB;
                rightBg = defaultBgRightB;
                markerIcon = defaultMarkerIcon;
            }
            serviceTypeIconA.setBackground(leftBg);
            serviceTypeIconB.setBackground(rightBg);
            // Card A repeats card B's bit counting. With facilities it drops the marker icon and
            // right-aligns the distance; without them it shows the marker and aligns the distance
            // top right.
            int detail = serviceAreaInfo.getDetail();
            if (detail > 0) {
                int count = 0;
                for (int i = 0; i < 6; i++) {
                    boolean isSet = ((detail >> i) & 1) == 1;
                    if (isSet) {
                        count++;
                    }
                    if (count > 3) {
                        serviceFacilityIconsA[i].setVisibility(View.GONE);
                    } else {
                        serviceFacilityIconsA[i].setVisibility(isSet ? View.VISIBLE : View.GONE);
                    }
                }
                serviceFacilityRowA.setVisibility(View.VISIBLE);
                serviceDistanceTextA.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                serviceDistanceTextA.setGravity(Gravity.RIGHT);
            } else {
                serviceFacilityRowA.setVisibility(View.GONE);
                serviceDistanceTextA.setCompoundDrawablesWithIntrinsicBounds(markerIcon, null, null, null);
                serviceDistanceTextA.setGravity(Gravity.TOP | Gravity.RIGHT);
            }
            serviceDistanceTextA.setText(DisplayUtil2.formatDistanceSpan(serviceAreaInfo.getRemainDist(), 20, 12));
        }
    }

    /**
     * Hit-tests raw screen coordinates against the view's on-screen position and measured size,
     * with both edges counted as inside. A null view counts as outside, so the voice overlay then
     * closes on any touch.
     */
    private static boolean isTouchInsideView(View view, int x, int y) {
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getMeasuredHeight();
            return ((y >= top) && (y <= bottom) && (x >= left) && (x <= left + view.getMeasuredWidth()));
        }
        return false;
    }

    /**
     * Rereads orientation and screen size and reapplies the map padding. Landscape also hides the
     * service-area cards, which are portrait-only; the full relayout follows in onLayoutChanged
     * once the view's size changes.
     */
    public final void onConfigChanged() {
        try {
            landscape = naviView.isOrientationLandscape();
            readScreenSize();
            updateMapViewPadding();
            if (landscape) {
                updateServiceAreaInfo((SGGISServiceAreaInfo[]) null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorLogger.logException(throwable, "LbsNaviView", "onConfigurationChanged(Configuration newConfig)");
        }
    }

    /**
     * Map padding as left, top, right, bottom. In landscape the left inset clears the side panel
     * plus 68 dp; in portrait the top inset clears the info panel height (popupBottomOffset) plus
     * 68 dp.
     */
    private void updateMapViewPadding() {
        Rect rect;
        if (landscape) {
            rect = new Rect(sidePanelWidth + DisplayUtil2.dpToPx(context, 68),
                            DisplayUtil2.dpToPx(context, 58),
                            DisplayUtil2.dpToPx(context, 40),
                            DisplayUtil2.dpToPx(context, 65));
        } else {
            rect = new Rect(DisplayUtil2.dpToPx(context, 65),
                            popupBottomOffset + DisplayUtil2.dpToPx(context, 68),
                            DisplayUtil2.dpToPx(context, 65),
                            DisplayUtil2.dpToPx(context, 120));
        }
        naviView.setMapViewPadding(rect);
    }

    /**
     * Builds the whole screen in a fixed order: loading dialog, options and engine, inflated root,
     * navi view, handler, dimensions, widgets, listeners, map UI settings, voice state and
     * start-up toasts, settings popup, control state, view options, a stats event and the
     * time-change registration. Steps depend on earlier ones (findViews needs handler and
     * naviView, and initNaviViewOptions needs viewOptions and widgets), and any throwable is
     * logged and ends the setup at that point.
     */
    public final void onCreate2(SGGISRouteActivity instance, Bundle bundle) {
        try {
            // The dialog shown here is dismissed in onNaviViewLoaded once the map view reports it
            // is ready.
            DisplayUtil2.showFragment(instance, "initDialog");
            routeActivity = instance;
            viewOptions = new SGGISNaviViewOptions();
            naviEngine = SGGISNavi.getInstance(context);
            // The engine's navi type is taken here; onNaviStart replaces it with the type it is
            // given.
            naviType = naviEngine.getNaviType();
            rootView = ResourceHelper.inflate(context, 2130903056, null);
            lbsView.addView(rootView);
            // The eyrie view is used only when the stored preference allows it (default true) and
            // the page's engine type is 0; otherwise CustomNaviView is used.
            boolean useEyrie = SharedPrefs.getBoolean(context, "eyrie_view_able", true);
            boolean useCore = SGGISNaviPage.getInstance().getEngineType() == 0;
            naviView = ((useEyrie) && (useCore) ? new NaviCoreEyrieView(routeActivity) : new CustomNaviView(context));
            mapContainer = (RelativeLayout) rootView.findViewById(R.id.navi_map_container);
            // Inserted at index 0 so the map is drawn beneath the controls already in the
            // container.
            mapContainer.addView(naviView, 0);
            naviView.onCreate(bundle);
            naviView.addAMapNaviViewListener(this);
            naviView.setNaviViewChangeListener(this);
            naviTipController = new NaviSoundPlayer(context, this);
            handler = new MainHandler(this);
            loadDimensions();
            findViews();
            bindClickListeners();
            naviMapWrapper = naviView.getMap();
            // Built-in zoom and scale controls are turned off because the layout has its own zoom
            // buttons, and onNaviViewShowMode re-enables scale controls only in show mode 3.
            naviMapWrapper.getUiSettings().setZoomControlsEnabled(false);
            naviMapWrapper.getUiSettings().reset();
            naviMapWrapper.getUiSettings().setScaleControlsEnabled(false);
            // The lock button's initial selected state and the map's traffic layer both come from
            // the page's traffic setting.
            setCarLock2(SGGISNaviPage.getInstance().isTrafficEnable());
            // The stored mute flag becomes the global mute state. Inner voice is then stopped or
            // started to match, and only when the engine uses its inner voice.
            boolean autoMute = FeatureFlags.getBoolean(context, "SCALE_MUTA_CHANGE", false);
            SGGISRouteActivity.isMuteMode = autoMute;
            if (naviEngine.getIsUseInnerVoice()) {
                if (autoMute) {
                    naviEngine.stopSpeak();
                } else {
                    naviEngine.startSpeak();
                }
            }
            View toastView = ResourceHelper.inflate(context, 2130903077, null);
            TextView toastText = (TextView) toastView.findViewById(R.id.navi_voice_toast_title);
            ImageView toastIcon = (ImageView) toastView.findViewById(R.id.navi_voice_toast_image);
            Toast toast;
            // Start-up notice: a connected-Bluetooth toast takes precedence, otherwise a mute
            // notice when muted, otherwise a low-volume warning. At most one toast is shown.
            boolean isBTConnected = false;
            try {
                if ((ObfuscatedStrings.hasPermission(context, "android.permission.BLUETOOTH")) || (ObfuscatedStrings.hasPermission(context, "android.permission.BLUETOOTH_CONNECT"))) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if ((bluetoothAdapter != null) && (bluetoothAdapter.isEnabled())) {
                        // Connected on any one of the three profiles is enough.
                        int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
                        int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                        int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
                        isBTConnected = a2dp == BluetoothProfile.STATE_CONNECTED ||
                                headset == BluetoothProfile.STATE_CONNECTED ||
                                health == BluetoothProfile.STATE_CONNECTED;
                    }
                    // Not reached with a null adapter, because isBTConnected stays false in that
                    // case.
                    if (isBTConnected) {
                        StringBuilder stringBuilder = new StringBuilder("已连接蓝牙");
                        Iterator pairedDevices = bluetoothAdapter.getBondedDevices().iterator();
                        while (true) {
                            if (!pairedDevices.hasNext()) break;
                            BluetoothDevice device = (BluetoothDevice) pairedDevices.next();
                            // BluetoothDevice.isConnected is hidden, so it is called through reflection
                            Method method = BluetoothDevice.class.getDeclaredMethod("isConnected", new Class[0]);
                            method.setAccessible(true);
                            if (((Boolean) method.invoke(device, new Object[0])).booleanValue()) {
                                if (!TextUtils.isEmpty(device.getName())) {
                                    stringBuilder.append(device.getName() + "、");
                                }
                            }
                        }
                        // Drops the trailing separator added after the last device name. Example:
                        // the prefix followed by A、B、 becomes the prefix followed by A、B; when no
                        // names were appended there is no separator and the text is left
                        // unchanged.
                        StringBuilder stringBuilderA = new StringBuilder(stringBuilder.toString());
                        if (stringBuilderA.toString().contains("、")) {
                            stringBuilderA = new StringBuilder(stringBuilderA.toString().substring(0, stringBuilderA.toString().length() - 1));
                        }
                        toast = new Toast(context);
                        toastText.setText(stringBuilderA);
                        toastIcon.setImageResource(2130838363);
                        toast.setView(toastView);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isBTConnected) {
                if (autoMute) {
                    toast = new Toast(context);
                    toastText.setText("当前导航处于静音模式");
                    toastIcon.setImageResource(2130838365);
                    toast.setView(toastView);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                    // Warns when the media volume is below a third of its maximum. With a maximum
                    // of 15, volume 4 gives 12 < 15 and warns, while volume 5 gives 15 and does
                    // not.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 3 < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                        toast = new Toast(context);
                        toastText.setText("音量过低，请调高");
                        toastIcon.setImageResource(2130838364);
                        toast.setView(toastView);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
            // Created after findViews, so the day/night changes handled in onMapTypeChanged can
            // reach it.
            settingsPopup = new NaviSettingsPopup(context, true);
            settingsPopup.setListener(settingsListener);
            refreshNaviControls();
            initNaviViewOptions();
            // Records a stats event whose data says which view type was chosen, including whether
            // the eyrie view was used.
            StatsEvent event = new StatsEvent(context, "navi", "8.0.1", "O011");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("amap_navi_viewType", "2");
            jsonObject.put("amap_navi_eyrie", (useEyrie) ? "1" : "0");
            event.setData(jsonObject.toString());
            StatsUploader.upload(event, context);
            // The shared receiver keeps this controller as a callback until onDestroy2 removes it.
            timeChangeReceiver = TimeChangeBroadcastReceiver.getInstance();
            timeChangeReceiver.addOnTimeChangeCallBack(context, this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorLogger.logException(throwable, "LbsNaviView", "onCreate(Bundle bundle)");
        }
    }

    /**
     * Forwards the activity's resume to the map view; failures are logged rather than thrown.
     */
    public final void onResume2() {
        try {
            naviView.onResume();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorLogger.logException(throwable, "LbsNaviView", "onResume()");
        }
    }

    /**
     * Forwards the activity's pause to the map view; failures are logged rather than thrown.
     */
    public final void onPause2() {
        try {
            naviView.onPause();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorLogger.logException(throwable, "LbsNaviView", "onPause()");
        }
    }

    /**
     * Tears down in order: time callback, custom views, popups, sound player, status bar, host
     * children, markers, speech, and finally the map view. Each step that depends on an optional
     * object is null-checked, but a throw from any step skips the remaining ones.
     */
    public final void onDestroy2() {
        try {
            if (timeChangeReceiver != null) {
                timeChangeReceiver.removeOnTimeChangeCallBack(context, this);
            }
            if (hasCustomView) {
                customViewContainer.removeAllViews();
            }
            if (routeChangePopup != null) {
                routeChangePopup.release();
            }
            if (suggestChangePopup != null) {
                suggestChangePopup.dismiss();
            }
            if (naviTipController != null) {
                naviTipController.release();
            }
            if (statusBarView != null) {
                statusBarView.onDestroy();
            }
            if (lbsView != null) {
                lbsView.removeAllViews();
            }
            if (markers != null) {
                // removeMarker only reads the map, so iterating keySet while calling it is fine;
                // the entries are cleared afterwards.
                for (SGGISNaviMarkerOptions visitorNaviMarkerOptions : markers.keySet()) {
                    removeMarker(visitorNaviMarkerOptions);
                }
                markers.clear();
            }
            // Speech is stopped on the engine only when it uses its inner voice, while the
            // external callback is always asked to stop speaking if it exists.
            if (naviEngine.getIsUseInnerVoice()) {
                naviEngine.stopSpeak();
            }
            try {
                INaviInfoCallback callback = SGGISNaviPage.getInstance().getCallback();
                if (callback != null) {
                    callback.onStopSpeaking();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            naviView.onDestroy();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorLogger.logException(throwable, "LbsNaviView", "onDestroy()");
        }
    }

    /**
     * Forwards state saving to the map view; failures are logged.
     */
    public final void onSaveInstanceState2(Bundle bundle) {
        try {
            naviView.onSaveInstanceState(bundle);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorLogger.logException(throwable, "LbsNaviView", "onSaveInstanceState(android.os.Bundle paramBundle)");
        }
    }

    /**
     * Stores the new navi type before refreshing controls, because refreshNaviControls and the
     * visibility helpers branch on it. The view is also put back into show mode 1.
     */
    public final void onNaviStart(int type) {
        try {
            naviType = type;
            naviView.onNaviStart();
            naviView.updateMapShowMode(1);
            refreshNaviControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by view id. Pause, settings and resume share toggleEmulatorPlay; the three exit
     * buttons share the exit path; the voice items share onVoiceModeSelected. Any throwable is
     * logged so that a click cannot crash the screen.
     */
    @Override
    public final void onClick(View view) {
        try {
            int id = view.getId();
            if (R.id.navi_parallel_road == id) {
                // Switch requests go to the engine only before arrival; 1 asks for the parallel
                // road and 2 for the elevated road.
                if (!naviView.isArrivedEnd()) {
                    naviEngine.switchParallelRoad(1);
                } else {
                    ToastHelper2.show(context, "已到达目的地");
                }
            } else if (R.id.navi_elevated_road == id) {
                if (!naviView.isArrivedEnd()) {
                    naviEngine.switchParallelRoad(2);
                } else {
                    ToastHelper2.show(context, "已到达目的地");
                }
            } else if ((R.id.map_scale_change == id) || (R.id.common_navi_info_layout_l_left_bottom_continue == id)) {
                naviView.updateMapShowMode(1);
            } else if ((R.id.navi_tool_pause != id) && (R.id.navi_settings != id) && (R.id.navi_resume != id)) {
                if ((R.id.navi_exit == id) || (R.id.navi_exit_text_button == id) || (R.id.navi_exit_icon_button == id)) {
                    // The exit confirmation is used only when not in naviType 2 and the page asks
                    // for an exit dialog. Otherwise the screen closes at once; with the dialog, a
                    // second press while it is visible hides it again.
                    if ((naviType == 2) || (!SGGISNaviPage.getInstance().showExitNaviDialog())) {
                        closeNaviScreen();
                    } else if (exitConfirmLayout.getVisibility() == View.VISIBLE) {
                        hideExitConfirm();
                    } else {
                        showExitConfirm();
                    }
                } else if (R.id.navi_speed_recalculate == id) {
                    onRecalculateClick();
                } else if ((R.id.navi_view_speed_model_text == id) || (R.id.common_navi_info_layout_l_left_bottom_sim_speed == id)) {
                    cycleEmulatorSpeed();
                } else if (R.id.navi_close == id) {
                    closeNaviScreen();
                } else if (R.id.navi_exit_layout_cancel == id) {
                    hideExitConfirm();
                } else if (R.id.navi_zoom_out == id) {
                    naviView.zoomOut();
                } else if (R.id.navi_zoom_in == id) {
                    naviView.zoomIn();
                } else if (R.id.navi_day_night_button == id) {
                    toggleMapShowMode();
                } else if (R.id.navi_lock_car == id) {
                    toggleCarLock();
                } else if (R.id.navi_voice_mode_button == id) {
                    showVoiceOverlay();
                } else if ((R.id.navi_voice_item_mute == id) || (R.id.navi_voice_item_normal == id) || (R.id.navi_voice_item_detailed == id)) {
                    onVoiceModeSelected(id);
                }
            } else {
                toggleEmulatorPlay();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorLogger.logException(throwable, "LbsNaviView", "onClick(View v)");
        }
    }

    /**
     * Only the day/night button consumes a long click, and it does so by setting the shared flag
     * used by DisplayUtil2's long-click setup. Every other view returns false, so the normal click
     * still runs.
     */
    @Override
    public final boolean onLongClick(View view) {
        boolean consumed = false;
        if (dayNightButton == view) {
            DisplayUtil2.longClickTriggered = true;
            consumed = true;
        }
        return consumed;
    }

    /**
     * Pending countdown and exit-timeout messages are removed first so that none of them runs
     * against a closing screen. The activity receives from = 2 and the current routeId.
     */
    private void closeNaviScreen() {
        handler.removeCallbacksAndMessages(null);
        Bundle bundle = new Bundle();
        bundle.putInt("from", 2);
        bundle.putInt("route_id", routeId);
        routeActivity.closeScr(bundle);
    }

    /**
     * Public entry to the same close path used by the close and exit buttons.
     */
    public final void onCloseClick() {
        closeNaviScreen();
    }

    /**
     * Opens the settings popup sized to the map area, dims the window, and starts MainHandler's
     * one-second countdown that closes the popup when it reaches zero. The dismiss listener undoes
     * the dimming, resyncs the voice mode and recalculates the route if the stored strategy
     * changed.
     */
    private void showSettingsPopup() {
        try {
            if (landscape) {
                settingsPopup.setHeight(screenHeight - DisplayUtil2.dpToPx(context, 22));
                settingsPopup.setWidth(screenWidth - sidePanelWidth - DisplayUtil2.dpToPx(context, 5));
                settingsPopup.showAtLocation(lbsView, Gravity.BOTTOM, sidePanelWidth + DisplayUtil2.dpToPx(context, 5), 0);
            } else {
                settingsPopup.setHeight(screenHeight - popupBottomOffset - DisplayUtil2.dpToPx(context, 50));
                settingsPopup.setWidth(screenWidth);
                settingsPopup.showAtLocation(lbsView, Gravity.BOTTOM, 0, 0);
            }
            // attrs is reused by the dismiss listener below to restore full opacity.
            WindowManager.LayoutParams attrs = routeActivity.getWindow().getAttributes();
            attrs.alpha = 0.7F;
            routeActivity.getWindow().setAttributes(attrs);
            settingsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public final void onDismiss() {
                    try {
                        // Message 2 resets the countdown and stops rescheduling, so the loop
                        // started below ends with the popup.
                        handler.sendEmptyMessage(2);
                        attrs.alpha = 1.0F;
                        routeActivity.getWindow().setAttributes(attrs);
                        restoreBroadcastMode();
                        // The stored strategy is read again, because the popup may have changed
                        // it.
                        int strategy = RouteOptionHelper.resolveStrategy(routeActivity);
                        if (strategy != routeStrategy) {
                            NaviLogger.logWithTag("composite", "strategy:" + strategy);
                            routeStrategy = strategy;
                            recalculateRoute(strategy);
                            INaviInfoCallback callback = SGGISNaviPage.getInstance().getCallback();
                            if (callback != null) {
                                callback.onStrategyChanged(strategy);
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
            // The loop flag is set before the first tick, otherwise MainHandler would not
            // reschedule message 1.
            handlerLoopActive = true;
            handler.sendEmptyMessage(1);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Resyncs the voice buttons and the status-bar volume icon with the stored broadcast mode,
     * using the same rule as initNaviViewOptions: mute forces 3, otherwise the stored value with
     * default 2.
     */
    private void restoreBroadcastMode() {
        int mode;
        if (!SGGISRouteActivity.isMuteMode) {
            mode = FeatureFlags.getInt(context, "SCALE_BROADCAST_CHANGE", 2);
        } else {
            mode = 3;
        }
        updateVoiceModeViews(mode);
        if ((statusBarView != null) && (statusBarView.getVolumeView() != null)) {
            statusBarView.getVolumeView().updateMuteMode();
        }
    }

    /**
     * Hides the voice button while the panel is open; the full-screen overlay's touch listener
     * closes it again.
     */
    private void showVoiceOverlay() {
        voiceModeButton.setVisibility(View.GONE);
        voiceSettingsPanel.setVisibility(View.VISIBLE);
        voiceSettingsPanel.startAnimation(voicePanelShowAnim);
        voiceOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * The voice button returns only in show mode 3, the only mode in which onNaviViewShowMode
     * shows it.
     */
    private void hideVoiceOverlay() {
        voiceModeButton.setVisibility((naviView.getMapShowMode() != 3) ? View.GONE : View.VISIBLE);
        voiceSettingsPanel.setVisibility(View.GONE);
        voiceOverlay.setVisibility(View.GONE);
    }

    /**
     * The mute item maps to 3, the normal item to 1, and anything else, meaning the detailed item,
     * to 2. The choice is pushed to the settings popup so that both UIs agree.
     */
    private void onVoiceModeSelected(int viewId) {
        hideVoiceOverlay();
        int mode = 2;
        if (R.id.navi_voice_item_mute == viewId) {
            mode = 3;
        } else if (R.id.navi_voice_item_normal == viewId) {
            mode = 1;
        }
        if (settingsPopup != null) {
            settingsPopup.selectBroadcastMode(mode);
        }
        updateVoiceModeViews(mode);
        if ((statusBarView != null) && (statusBarView.getVolumeView() != null)) {
            statusBarView.getVolumeView().updateMuteMode();
        }
        NaviLogger.logWithTag("composite", "broadcast:" + mode);
    }

    /**
     * Selects the option matching mode and sets the button's day and night icons. A mode other
     * than 1, 2 or 3 deselects all options and keeps the current icon.
     */
    private void updateVoiceModeViews(int mode) {
        muteOption.setSelected(mode == 3);
        detailedVoiceOption.setSelected(mode == 2);
        normalVoiceOption.setSelected(mode == 1);
        if (mode == 3) {
            voiceModeButton.setDayNightModeImageResource(2130837858, 2130837858);
        } else if (mode == 2) {
            voiceModeButton.setDayNightModeImageResource(2130837852, 2130837854);
        } else if (mode == 1) {
            voiceModeButton.setDayNightModeImageResource(2130837848, 2130837850);
        }
    }

    /**
     * Refuses after arrival. Otherwise it logs, shows the loading fragment and asks the engine to
     * recalculate with the given strategy; the throttle time is set only after the engine call
     * returns without throwing.
     */
    private void recalculateRoute(int strategy) {
        try {
            if (naviView.isArrivedEnd()) {
                ToastHelper2.show(context, "已到达目的地");
                return;
            }
            NaviLogger.logWithTag("composite", "action:recalculate");
            DisplayUtil2.showFragment(routeActivity, "loadingFragment");
            naviEngine.reCalculateRoute(strategy);
            lastRecalcTime = System.currentTimeMillis();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Example: a press 4000 ms after the last recalculation shows the already-best-route toast,
     * while one 6001 ms after recalculates with routeStrategy.
     */
    private void onRecalculateClick() {
        if (System.currentTimeMillis() - lastRecalcTime > 6000L) {
            recalculateRoute(routeStrategy);
        } else {
            ToastHelper2.show(routeActivity, "当前为最优路线");
        }
    }

    /**
     * Flips the map's traffic layer from its current state; the lock button's selected state
     * mirrors the result.
     */
    private void toggleCarLock() {
        setCarLock2(!naviMapWrapper.isTrafficEnabled());
    }

    /**
     * The button is null-checked because onCreate2 calls this after findViews, which may have
     * stopped early.
     */
    private void setCarLock2(boolean trafficEnabled) {
        naviMapWrapper.setTrafficEnabled(trafficEnabled);
        if (lockCarButton != null) {
            lockCarButton.setSelected(trafficEnabled);
        }
    }

    /**
     * Hides the guidance-only controls after arrival. updateNotAvoidVisibility then hides the
     * not-avoid notice, since it checks isArrivedEnd.
     */
    public final void onArrivedDestination() {
        mapModeButton.setVisibility(View.GONE);
        lockCarButton.setVisibility(View.GONE);
        voiceModeButton.setVisibility(View.GONE);
        roadNameText.setVisibility(View.GONE);
        leftPanel.setVisibility(View.GONE);
        rightPanel.setVisibility(View.GONE);
        naviView.onArrivedEnd();
        updateNotAvoidVisibility();
    }

    /**
     * Null updates are ignored. The info is cached before rendering so that onUpdate can redraw
     * the ETA later, and the road name text is set before updateRoadNameVisibility reads it back.
     */
    public final void onNaviInfoUpdate(InnerNaviInfo naviInfo) {
        if (naviInfo == null) {
            return;
        }
        try {
            lastNaviInfo = naviInfo;
            updateRemainingInfo(naviInfo);
            landscapeInfoLayout.updateNaviInfo(naviInfo);
            portraitInfoLayout.updateNaviInfo(naviInfo);
            roadNameText.setText(naviInfo.getCurrentRoadName());
            updateRoadNameVisibility();
            updateEtaText(naviInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first via-point entry, or null when the info or its via list is null or empty.
     */
    private static SGGISNaviToViaInfo firstViaInfo(NaviInfo naviInfo) {
        if ((naviInfo != null) && (naviInfo.getToViaInfo() != null) && (naviInfo.getToViaInfo().length > 0)) {
            return naviInfo.getToViaInfo()[0];
        }
        return null;
    }

    /**
     * With ETA mode 1 and a via point, the remaining values describe the via point, so the arrival
     * time is hidden. Otherwise the text is built from the day, an optional period marker and the
     * time, following the system 12/24-hour setting. Synchronized because onUpdate comes from the
     * time-change receiver while guidance updates call it too.
     */
    private synchronized void updateEtaText(InnerNaviInfo naviInfo) {
        if (naviInfo != null) {
            SGGISNaviToViaInfo viaInfo = firstViaInfo(naviInfo);
            if ((SGGISNavi.getInstance(context).getNaviSetting().getEtaShowMode() == 1) && (viaInfo != null)) {
                etaText.setVisibility(View.GONE);
                return;
            }
            boolean is24h = DateFormat.is24HourFormat(context);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(DisplayUtil2.formatArrivalDay((long) naviInfo.getPathRetainTime()));
            String am = DisplayUtil2.formatArrivalPeriod(is24h, naviInfo.getPathRetainTime());
            if (am != null) {
                stringBuffer.append(am);
            }
            stringBuffer.append(DisplayUtil2.formatArrivalTime(naviInfo.getPathRetainTime(), is24h));
            etaText.setVisibility(View.VISIBLE);
            etaText.setText(stringBuffer.toString());
        }
    }

    /**
     * Chooses via-point or whole-route time and distance by the same ETA mode rule as
     * updateEtaText, then renders them with font sizes shrunk by the combined text length.
     */
    private void updateRemainingInfo(NaviInfo naviInfo) {
        SGGISNaviToViaInfo viaInfo = firstViaInfo(naviInfo);
        int time;
        int distance;
        boolean useViaInfo = SGGISNavi.getInstance(context).getNaviSetting().getEtaShowMode() == 1;
        boolean hasViaInfo = viaInfo != null;
        if (useViaInfo && hasViaInfo) {
            time = viaInfo.getTime();
            distance = viaInfo.getDistance();
        } else {
            time = naviInfo.getPathRetainTime();
            distance = naviInfo.getPathRetainDistance();
        }
        String formattedTime = DisplayUtil2.formatTime(time);
        // Longer texts get smaller font sizes
        int length = formattedTime.length() + String.valueOf(distance).length();
        // Example: a formatted time of 8 characters with distance 12345 (5 digits) gives 13, so
        // reduce is 0 and sizes stay 23/15; 14 gives reduce 2 (21/13); 15 or more gives 4 (19/11).
        int reduce = 0;
        if (length < 15) {
            if (length > 13) {
                reduce = 2;
            }
        } else {
            reduce = 4;
        }
        if (remainingLabel != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("剩余");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15 - reduce, true);
            // The size span covers the two label characters; the view's own text size is set to
            // the same value.
            builder.setSpan(sizeSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            remainingLabel.setTextSize(15 - reduce);
            remainingLabel.setText(builder);
        }
        if (remainingDistanceText != null) {
            remainingDistanceText.setText(DisplayUtil2.formatDistanceSpan(distance, 23 - reduce, 15 - reduce));
        }
        if (remainingTimeText != null) {
            remainingTimeText.setText(DisplayUtil2.formatSizedText(formattedTime, 23 - reduce, 15 - reduce));
        }
    }

    /**
     * The road name shows only when it is non-empty, is not the fixed unnamed-road text, naviType
     * is 1, no main custom view was added, and the show mode is not 3.
     */
    private void updateRoadNameVisibility() {
        if (TextUtils.isEmpty(roadNameText.getText().toString())) {
            roadNameText.setVisibility(View.GONE);
        } else if ("无名道路".equals(roadNameText.getText().toString())) {
            roadNameText.setVisibility(View.GONE);
        } else if ((naviType != 1) || (hasCustomView) || (naviView.getMapShowMode() == 3)) {
            roadNameText.setVisibility(View.GONE);
        } else {
            roadNameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both info layouts receive the new level, whichever of them is visible.
     */
    public final void onGpsStrengthChanged(int strength) {
        GpsSignalLevel signalLevel = GpsSignalLevel.fromLevel(strength);
        landscapeInfoLayout.updateGpsStatus(signalLevel);
        portraitInfoLayout.updateGpsStatus(signalLevel);
    }

    /**
     * Relayouts only when naviView's size differs from the cached one, so repeated layout passes
     * of the same size cost nothing; the intersection view and lock center follow the new size.
     */
    public final void onLayoutChanged() {
        try {
            if ((naviViewHeight != naviView.getHeight()) || (naviViewWidth != naviView.getWidth())) {
                naviViewHeight = naviView.getHeight();
                naviViewWidth = naviView.getWidth();
                relayoutViews();
                naviView.layoutIntersectionView(landscape, screenWidth, screenHeight);
                naviView.setCustomizedLockCenter(lockCenterX, lockCenterY);
                return;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorLogger.logException(throwable, "LbsNaviView", "onLayout(boolean changed, int left, int top, int right, int bottom)");
        }
    }

    /**
     * Clicks each exit button that is on screen, which runs the onClick exit path: depending on
     * naviType and the page setting it closes the screen or shows or hides the confirmation. Then
     * both route popups are dismissed.
     */
    public final void dismissPopups() {
        if ((naviExitButton != null) && (naviExitButton.isShown())) {
            naviExitButton.performClick();
        }
        if ((naviExitTextButton != null) && (naviExitTextButton.isShown())) {
            naviExitTextButton.performClick();
        }
        if ((naviExitIconButton != null) && (naviExitIconButton.isShown())) {
            naviExitIconButton.performClick();
        }
        if ((routeChangePopup != null) && (routeChangePopup.isShowing())) {
            routeChangePopup.dismiss();
        }
        if ((suggestChangePopup != null) && (suggestChangePopup.isShowing())) {
            suggestChangePopup.dismiss();
        }
    }

    /**
     * Null status is ignored and naviType 2 always hides both buttons. Otherwise the flags are
     * summed into roadStatusFlags before updateServiceAreaInfo(null) runs, so the service-area
     * cards stay hidden while either button is offered.
     */
    public final void onParallelRoadStatus(SGGISNaviParallelRoadStatus status) {
        if (status == null) {
            return;
        }
        try {
            if (naviType == 2) {
                parallelRoadButton.setVisibility(View.GONE);
                // The elevated button becomes INVISIBLE rather than GONE, so it keeps its layout
                // space, while the parallel button collapses.
                elevatedRoadButton.setVisibility(View.INVISIBLE);
                return;
            }
            roadStatusFlags = status.getmParallelRoadStatusFlag() + status.getmElevatedRoadStatusFlag();
            if (roadStatusFlags == 0) {
                parallelRoadButton.setVisibility(View.GONE);
                elevatedRoadButton.setVisibility(View.INVISIBLE);
            } else {
                updateServiceAreaInfo((SGGISServiceAreaInfo[]) null);
                if (status.getmParallelRoadStatusFlag() != 0) {
                    parallelRoadButton.setVisibility(View.VISIBLE);
                    // Flag 1 selects a button and 2 deselects it; any other non-zero value shows
                    // it and keeps its previous selected state.
                    if (status.getmParallelRoadStatusFlag() == 1) {
                        parallelRoadButton.setSelected(true);
                    }
                    if (status.getmParallelRoadStatusFlag() == 2) {
                        parallelRoadButton.setSelected(false);
                    }
                } else {
                    parallelRoadButton.setVisibility(View.GONE);
                }
                if (status.getmElevatedRoadStatusFlag() != 0) {
                    elevatedRoadButton.setVisibility(View.VISIBLE);
                    if (status.getmElevatedRoadStatusFlag() == 1) {
                        elevatedRoadButton.setSelected(true);
                    }
                    if (status.getmElevatedRoadStatusFlag() == 2) {
                        elevatedRoadButton.setSelected(false);
                    }
                } else {
                    elevatedRoadButton.setVisibility(View.INVISIBLE);
                }
            }
            // The lock offset includes the elevated button's width whenever roadStatusFlags is
            // non-zero.
            updateLockOffset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the controls for the current naviType and show mode: the map-mode button is hidden,
     * both side panels shown, the settings label chosen, and recalc and speed views toggled. The
     * road-name and bottom-panel rules then run on the updated state.
     */
    private void refreshNaviControls() {
        mapModeButton.setVisibility(View.GONE);
        leftPanel.setVisibility(View.VISIBLE);
        rightPanel.setVisibility(View.VISIBLE);
        // For naviType 2 the settings button is labelled as pause, matching toggleEmulatorPlay.
        settingsButton.setText(naviType == 2 ? "暂停" : "设置");
        recalcButton.setVisibility(((naviView.getMapShowMode() == 3) && (naviType == 1)) ? View.VISIBLE : View.GONE);
        naviView.setSpeedViewVisibility((naviView.getMapShowMode() != 3 && (naviType == 1)) ? View.VISIBLE : View.GONE);
        landscapeInfoLayout.updateEmulatorInfo(emulatorSpeedLevel);
        landscapeInfoLayout.updateLandContinueLayout(naviView.getMapShowMode() != 3, naviType);
        landscapeInfoLayout.setGPSViewVisible(2 != naviType);
        portraitInfoLayout.setGPSViewVisible(2 != naviType);
        updateRoadNameVisibility();
        updateBottomPanelVisibility();
    }

    /**
     * Shapes the info panel for the four orientation and cross-image cases. In portrait it is 40
     * dp with a cross image and popupBottomOffset without; in landscape it is half the width by
     * topBarHeight with a cross image and a full-height side panel of sidePanelWidth without. The
     * dependent helpers then run with updateLockCenter first, since the zoom and drive-way margins
     * read lockCenterX.
     */
    private void relayoutInfoLayouts() {
        landscapeInfoLayout.expandNaviInfo(!crossImageShown);
        portraitInfoLayout.expandNaviInfo(!crossImageShown);
        if (crossImageShown) {
            // The bottom status area is hidden whenever a cross image is shown.
            bottomStatusContainer.setVisibility(View.GONE);
            if (!landscape) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) portraitInfoLayout.getLayoutParams();
                layoutParams.height = infoPanelCollapsedHeight;
                portraitInfoLayout.setVisibility(View.VISIBLE);
                portraitInfoLayout.setLayoutParams(layoutParams);
                landscapeInfoLayout.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) landscapeInfoLayout.getLayoutParams();
                layoutParams.width = screenWidth / 2;
                layoutParams.height = topBarHeight;
                landscapeInfoLayout.setVisibility(View.VISIBLE);
                landscapeInfoLayout.setLayoutParams(layoutParams);
                portraitInfoLayout.setVisibility(View.GONE);
            }
        } else {
            bottomStatusContainer.setVisibility(View.VISIBLE);
            if (!landscape) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) portraitInfoLayout.getLayoutParams();
                layoutParams.height = popupBottomOffset;
                portraitInfoLayout.setVisibility(View.VISIBLE);
                portraitInfoLayout.setLayoutParams(layoutParams);
                landscapeInfoLayout.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) landscapeInfoLayout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = sidePanelWidth;
                landscapeInfoLayout.setLayoutParams(layoutParams);
                landscapeInfoLayout.setVisibility(View.VISIBLE);
                portraitInfoLayout.setVisibility(View.GONE);
            }
        }
        updateLockCenter();
        updateDriveWayMargins();
        updateBottomPanelVisibility();
        updateZoomControlMargins();
        updateMainCustomVisibility();
        updateTopCustomVisibility();
        updateNotAvoidVisibility();
        updateDayNightButtonVisibility();
        updateLockOffset();
        naviView.layoutSpeed(crossImageShown, landscape, screenWidth);
        lbsView.requestLayout();
    }

    /**
     * Example: landscape gives x 0.75 with a cross image and 0.65 without; portrait gives 0.5. In
     * navi mode 0, y is 0.75; in other modes y is 0.7 for portrait with a cross image and 0.5
     * otherwise.
     */
    private void updateLockCenter() {
        if (landscape) {
            lockCenterX = crossImageShown ? 0.75D : 0.65D;
        } else {
            lockCenterX = 0.5D;
        }
        if (naviView.getNaviMode() == 0) {
            lockCenterY = 0.75D;
        } else {
            lockCenterY = ((crossImageShown) && (!landscape) ? 0.7D : 0.5D);
        }
        naviView.setCustomizedLockCenter(lockCenterX, lockCenterY);
    }

    /**
     * Works out two insets from orientation, cross-image state and whether a road-switch button is
     * present. The first value is passed to setBottomMargin and the second to setLeftMargin.
     * Example: landscape, no cross image, no flags gives 72 dp and sidePanelWidth + 12 dp.
     */
    private void updateLockOffset() {
        int l;
        int r;
        if (crossImageShown) {
            if (!landscape) {
                l = DisplayUtil2.dpToPx(context, 10);
                r = DisplayUtil2.dpToPx(context, 5);
            } else {
                l = DisplayUtil2.dpToPx(context, 12);
                r = screenWidth / 2 + DisplayUtil2.dpToPx(context, 12);
            }
        } else if (!landscape) {
            if (roadStatusFlags == 0) {
                l = DisplayUtil2.dpToPx(context, 80);
                r = DisplayUtil2.dpToPx(context, 5);
            } else {
                l = DisplayUtil2.dpToPx(context, 80);
                r = elevatedRoadButton.getWidth() + DisplayUtil2.dpToPx(context, 5);
            }
        } else if (roadStatusFlags == 0) {
            l = DisplayUtil2.dpToPx(context, 72);
            r = sidePanelWidth + DisplayUtil2.dpToPx(context, 12);
        } else {
            l = DisplayUtil2.dpToPx(context, 72);
            r = sidePanelWidth + elevatedRoadButton.getWidth() + DisplayUtil2.dpToPx(context, 12);
        }
        naviMapWrapper.getUiSettings().setBottomMargin(l);
        naviMapWrapper.getUiSettings().setLeftMargin(r);
    }

    /**
     * A null view, or a container not yet found, resets hasCustomView to false. Views are added,
     * never replaced, so repeated calls stack children in the container.
     */
    public final void addMainCustomView(View view) {
        try {
            if ((view != null) && (customViewContainer != null)) {
                hasCustomView = true;
                customViewContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                hasCustomView = false;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Silently ignored before findViews has set the container; visibility is decided later by
     * updateTopCustomVisibility.
     */
    public final void addTopCustomView(View view) {
        if ((view != null) && (topCustomContainer != null)) {
            topCustomContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The view needs layout params with a height; the container is resized to that height, which
     * showPopupWindow adds to its popup offset.
     */
    public final void addBottomCustomView(View view) {
        try {
            if ((view != null) && (view.getLayoutParams() != null) && (bottomCustomContainer != null)) {
                bottomCustomContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height));
                bottomCustomContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Places the main custom container between the road-switch buttons and above the view with the
     * given anchor id. It is skipped until the buttons have been measured, since their width and
     * height are 0 before the first layout pass, and the custom and road-name visibility is
     * refreshed in every case.
     */
    private void layoutNaviCustomViews() {
        RelativeLayout.LayoutParams layoutParams;
        if (!landscape) {
            if ((elevatedRoadButton.getWidth() != 0) && (naviExitEntry.getHeight() != 0)) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (elevatedRoadButton.getWidth() + DisplayUtil2.dpToPx(context, 10));
                layoutParams.rightMargin = (elevatedRoadButton.getWidth() + DisplayUtil2.dpToPx(context, 10));
                layoutParams.bottomMargin = (naviExitEntry.getHeight() + DisplayUtil2.dpToPx(context, 5));
                layoutParams.height = elevatedRoadButton.getHeight();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ABOVE, 2147479694);
                customViewContainer.setLayoutParams(layoutParams);
            }
        } else if ((elevatedRoadButton.getWidth() != 0) && (sidePanelWidth != 0)) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // In landscape the container starts after the side panel plus 20 dp and two button
            // widths, and ends one button width plus 10 dp from the right.
            layoutParams.leftMargin = (sidePanelWidth + DisplayUtil2.dpToPx(context, 20) + elevatedRoadButton.getWidth() * 2);
            layoutParams.bottomMargin = DisplayUtil2.dpToPx(context, 2);
            layoutParams.rightMargin = (DisplayUtil2.dpToPx(context, 10) + elevatedRoadButton.getWidth());
            layoutParams.height = elevatedRoadButton.getHeight();
            layoutParams.addRule(RelativeLayout.ABOVE, 2147479694);
            customViewContainer.setLayoutParams(layoutParams);
        }
        updateMainCustomVisibility();
        updateTopCustomVisibility();
        updateBottomCustomVisibility();
        updateRoadNameVisibility();
    }

    /**
     * Only touches the container once a custom view was added; it is hidden while a cross image is
     * shown.
     */
    private void updateMainCustomVisibility() {
        if (hasCustomView) {
            customViewContainer.setVisibility(!crossImageShown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only applies when the container has children; it shows only in portrait without a cross
     * image.
     */
    private void updateTopCustomVisibility() {
        if (topCustomContainer.getChildCount() > 0) {
            topCustomContainer.setVisibility((landscape) || (crossImageShown) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only applies when the container has children; it shows only in portrait.
     */
    private void updateBottomCustomVisibility() {
        if (bottomCustomContainer.getChildCount() > 0) {
            bottomCustomContainer.setVisibility(!landscape ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null options are ignored. A marker is stored only when the map accepted it, because an
     * exception skips the put.
     */
    public final void addMarker(SGGISNaviMarkerOptions options) {
        if (options == null) {
            return;
        }
        try {
            com.renrevan.api.maps.model.Marker marker = naviMapWrapper.addMarker(new com.renrevan.api.maps.model.MapMarkerOptions().position(new com.renrevan.api.maps.model.LatLng2(options.getPosition().getLatitude(), options.getPosition().getLongitude())).icon(options.getBitmapDescriptor()).zIndex(options.getzIndex()).title(options.getTitle()));
            markers.put(options, marker);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void updateMarker(SGGISNaviMarkerOptions options) {
        if (options == null) {
            return;
        }
        com.renrevan.api.maps.model.Marker marker = markers.get(options);
        if (marker == null) {
            return;
        }
        if (options.getPosition() != null) {
            marker.setPosition(new com.renrevan.api.maps.model.LatLng2(options.getPosition().getLatitude(), options.getPosition().getLongitude()));
        }
        if (options.getzIndex() != 0.0F) {
            marker.setAlpha(options.getzIndex());
        }
        if (options.getBitmapDescriptor() != null) {
            marker.setIcon(options.getBitmapDescriptor());
        }
    }

    /**
     * Null options, or options that were never added, are ignored.
     */
    public final void removeMarker(SGGISNaviMarkerOptions options) {
        if (options == null) {
            return;
        }
        com.renrevan.api.maps.model.Marker marker = markers.get(options);
        if (marker == null) {
            return;
        }
        marker.remove();
        marker.destroy();
    }

    @Override
    public final void onCameraChange(com.renrevan.api.maps.model.CameraPosition cameraPosition) {
        // Zoom buttons are disabled at the zoom limits
        if (cameraPosition.zoom == 20.0F) {
            zoomInButton.setEnabled(false);
        } else if (cameraPosition.zoom == 3.0F) {
            zoomOutButton.setEnabled(false);
        } else {
            zoomInButton.setEnabled(true);
            zoomOutButton.setEnabled(true);
        }
    }

    /**
     * Called once the map view is ready. It closes the loading dialog, caches sizes and
     * orientation, reads the screen, and runs the full relayout and map padding. The cached size
     * means a later onLayoutChanged with the same size does nothing.
     */
    @Override
    public final void onNaviViewLoaded() {
        DisplayUtil2.dismissFragment(routeActivity, "initDialog");
        naviViewHeight = naviView.getHeight();
        naviViewWidth = naviView.getWidth();
        // The static infoPanelWidth is read from the portrait layout's current width.
        infoPanelWidth = portraitInfoLayout.getWidth();
        landscape = naviView.isOrientationLandscape();
        readScreenSize();
        relayoutViews();
        updateMapViewPadding();
        naviView.layoutIntersectionView(landscape, screenWidth, screenHeight);
    }

    /**
     * Type 3 switches every night-mode widget and the settings popup to night styling and any
     * other type back to day. The callback is notified last and outside any try block, so an
     * exception from it reaches the caller.
     */
    @Override
    public final void onMapTypeChanged(int type) {
        boolean isNightMode = type == 3;
        if (statusBarView != null) {
            statusBarView.processNightMode(isNightMode);
        }
        if (lockCarButton != null) {
            lockCarButton.processNightMode(isNightMode);
        }
        if (voiceModeButton != null) {
            voiceModeButton.processNightMode(isNightMode);
        }
        if (pauseButton != null) {
            pauseButton.processNightMode(isNightMode);
        }
        if (naviExitButton != null) {
            naviExitButton.processNightMode(isNightMode);
        }
        if (remainingDistanceText != null) {
            remainingDistanceText.processNightMode(isNightMode);
        }
        if (remainingTimeText != null) {
            remainingTimeText.processNightMode(isNightMode);
        }
        if (remainingLabel != null) {
            remainingLabel.processNightMode(isNightMode);
        }
        if (naviExitTextButton != null) {
            naviExitTextButton.processNightMode(isNightMode);
        }
        if (settingsButton != null) {
            settingsButton.processNightMode(isNightMode);
        }
        if (resumeButton != null) {
            resumeButton.processNightMode(isNightMode);
        }
        if (naviExitIconButton != null) {
            naviExitIconButton.processNightMode(isNightMode);
        }
        if (closeNaviButton != null) {
            closeNaviButton.processNightMode(isNightMode);
        }
        if (exitCancelButton != null) {
            exitCancelButton.processNightMode(isNightMode);
        }
        if (roadNameText != null) {
            roadNameText.processNightMode(isNightMode);
            roadNameText.setPadding(DisplayUtil2.dpToPx(context, 15), roadNameText.getPaddingTop(), DisplayUtil2.dpToPx(context, 15), roadNameText.getPaddingBottom());
        }
        if (settingsPopup != null) {
            settingsPopup.processNightMode(isNightMode);
        }
        if (zoomInButton != null) {
            zoomInButton.processNightMode(isNightMode);
        }
        if (zoomOutButton != null) {
            zoomOutButton.processNightMode(isNightMode);
        }
        if (recalcButton != null) {
            recalcButton.processNightMode(isNightMode);
        }
        if (dayNightButton != null) {
            dayNightButton.processNightMode(isNightMode);
        }
        if (bottomToolsPanel != null) {
            bottomToolsPanel.processNightMode(isNightMode);
        }
        if (naviExitEntry != null) {
            naviExitEntry.processNightMode(isNightMode);
        }
        if (naviExitEntryAlt != null) {
            naviExitEntryAlt.processNightMode(isNightMode);
        }
        if (parallelRoadButton != null) {
            parallelRoadButton.processNightMode(isNightMode);
        }
        if (elevatedRoadButton != null) {
            elevatedRoadButton.processNightMode(isNightMode);
        }
        if (notAvoidDistance != null) {
            notAvoidDistance.processNightMode(isNightMode);
        }
        if (voiceSettingsPanel != null) {
            voiceSettingsPanel.processNightMode(isNightMode);
        }
        if (normalVoiceOption != null) {
            normalVoiceOption.processNightMode(isNightMode);
        }
        if (detailedVoiceOption != null) {
            detailedVoiceOption.processNightMode(isNightMode);
        }
        if (muteOption != null) {
            muteOption.processNightMode(isNightMode);
        }
        if (muteOptionBg != null) {
            muteOptionBg.processNightMode(isNightMode);
        }
        if (normalVoiceOptionBg != null) {
            normalVoiceOptionBg.processNightMode(isNightMode);
        }
        INaviInfoCallback callback = SGGISNaviPage.getInstance().getCallback();
        if (callback != null) {
            callback.onMapTypeChanged(type);
        }
    }

    /**
     * Show mode 3 swaps to the browse controls: the speed panel, recalc for naviType 1, the lock,
     * voice and map-mode buttons and the map scale, with the side panels hidden. The other modes
     * restore the guidance layout and close the voice overlay, and any mode other than 1 hides the
     * service-area cards.
     */
    @Override
    public final void onNaviViewShowMode(int mode) {
        try {
            // The day/night button shows selected while in mode 2, the mode toggleMapShowMode
            // switches to.
            dayNightButton.setSelected(mode == 2);
            landscapeInfoLayout.updateLandContinueLayout(mode != 3, naviType);
            speedPanel.setVisibility((mode == 3) ? View.VISIBLE : View.GONE);
            recalcButton.setVisibility(((mode == 3) && (naviType == 1)) ? View.VISIBLE : View.GONE);
            naviView.setSpeedViewVisibility((mode != 3 && (naviType == 1)) ? View.VISIBLE : View.GONE);
            lockCarButton.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
            voiceModeButton.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
            mapModeButton.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
            leftPanel.setVisibility(mode == 3 ? View.GONE : View.VISIBLE);
            rightPanel.setVisibility(mode == 3 ? View.GONE : View.VISIBLE);
            if (mode != 3) {
                hideVoiceOverlay();
            }
            updateDayNightButtonVisibility();
            updateRoadNameVisibility();
            updateNotAvoidVisibility();
            naviMapWrapper.getUiSettings().setScaleControlsEnabled(mode == 3);
            if (mode != 1) {
                updateServiceAreaInfo(null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorLogger.logException(throwable, "LbsNaviView", "setCarLock(boolean isLock, boolean autoRestore)");
        }
    }

    /**
     * Alternates show modes 1 and 2; from any other mode, such as 3, it goes to 2.
     */
    private void toggleMapShowMode() {
        try {
            if (naviView.getMapShowMode() == 2) {
                naviView.updateMapShowMode(1);
            } else {
                naviView.updateMapShowMode(2);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Removes the pending auto-hide message so a manual cancel does not trigger a second hide. The
     * exit entry is animated back in only in portrait, where updateBottomPanelVisibility shows it.
     */
    private void hideExitConfirm() {
        handler.removeMessages(3);
        exitConfirmLayout.setVisibility(View.GONE);
        exitConfirmLayout.startAnimation(exitConfirmHideAnim);
        if (!landscape) {
            naviExitEntry.setVisibility(View.VISIBLE);
            naviExitEntry.startAnimation(exitEntryShowAnim);
        }
    }

    /**
     * Schedules message 3 so the confirmation hides itself after 10 seconds if nothing is chosen.
     */
    private void showExitConfirm() {
        naviExitEntry.setVisibility(View.GONE);
        naviExitEntry.startAnimation(exitEntryHideAnim);
        exitConfirmLayout.setVisibility(View.VISIBLE);
        exitConfirmLayout.startAnimation(exitConfirmShowAnim);
        handler.sendEmptyMessageDelayed(3, 10000L);
    }

    /**
     * Cycles the simulated speed: level 1 sets 80 and becomes 2, level 2 sets 120 and becomes 3,
     * level 3 sets 40 and becomes 1. Starting from level 2, the first press gives 120.
     */
    private void cycleEmulatorSpeed() {
        switch (emulatorSpeedLevel) {
            case 1:
                naviEngine.setEmulatorNaviSpeed(80);
                emulatorSpeedLevel = 2;
                speedModeText.setText("中速");
                break;
            case 2:
                naviEngine.setEmulatorNaviSpeed(120);
                emulatorSpeedLevel = 3;
                speedModeText.setText("高速");
                break;
            case 3:
                naviEngine.setEmulatorNaviSpeed(40);
                emulatorSpeedLevel = 1;
                speedModeText.setText("低速");
        }
        landscapeInfoLayout.updateEmulatorInfo(emulatorSpeedLevel);
    }

    /**
     * For naviType 2 it pauses or resumes the engine and relabels both buttons to match; for any
     * other type the same buttons open the settings popup.
     */
    private void toggleEmulatorPlay() {
        if (naviType == 2) {
            boolean newState;
            if (naviRunning) {
                resumeButton.setText("开始");
                settingsButton.setText("开始");
                naviEngine.pauseNavi();
                newState = false;
            } else {
                settingsButton.setText("暂停");
                resumeButton.setText("暂停");
                naviEngine.resumeNavi();
                newState = true;
            }
            naviRunning = newState;
        } else {
            showSettingsPopup();
        }
    }

    /**
     * A navi-mode change moves the lock center, because updateLockCenter picks y from the mode.
     */
    @Override
    public final void onNaviMapMode(int mode) {
        updateLockCenter();
    }

    /**
     * Returning false leaves back handling to the caller.
     */
    @Override
    public final boolean onNaviBackClick() {
        return false;
    }

    /**
     * These listener methods have no effect here.
     */
    @Override
    public final void onNaviCancel() {
    }

    @Override
    public final void onNaviSetting() {
    }

    @Override
    public final void onNaviTurnClick() {
    }

    @Override
    public final void onNextRoadClick() {
    }

    @Override
    public final void onScanViewButtonClick() {
    }

    @Override
    public final void onLockMap(boolean isLock) {
    }

    /**
     * May be called off the main thread, so the state change and relayout are posted to the UI
     * thread. Showing an image also hides the GPS views and the service-area cards.
     */
    @Override
    public final void showOrHideCrossImage(boolean show) {
        routeActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                crossImageShown = show;
                relayoutInfoLayouts();
                landscapeInfoLayout.setGPSViewVisible((2 != naviType) && (!crossImageShown));
                portraitInfoLayout.setGPSViewVisible((2 != naviType) && (!crossImageShown));
                if (crossImageShown) {
                    updateServiceAreaInfo((SGGISServiceAreaInfo[]) null);
                }
            }
        });
    }

    /**
     * Acts only when the shown state changes. The offset is truncated to int and added in dp: 12.7
     * becomes 12, giving a top margin of 18 dp. The margin is applied on the UI thread only while
     * the not-avoid layout is on screen.
     */
    @Override
    public final void speedViewShowOrHideIntervalSegment(boolean show, float offset) {
        if (speedIntervalShown != show) {
            speedIntervalShown = show;
            intervalSegmentOffset = (int) offset;
            if (notAvoidLayout.isShown()) {
                routeActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        updateSpeedIntervalMargin();
                    }
                });
            }
        }
    }

    /**
     * Location type 1 shows --; otherwise the speed is truncated to an int, so 59.9 is shown as
     * 59.
     */
    public final void updateSpeed(SGGISNaviLocation location) {
        try {
            naviView.setSpeed((location.getLocationType() == 1) ? "--" : String.valueOf((int) location.getSpeed()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A valid notice is stored and rendered: the title changes only when a limit text exists, and
     * the distance shows only when it is positive. An invalid or missing notice clears the stored
     * one, and visibility is recomputed in both cases.
     */
    public final void updateNotAvoidInfo(NaviInfo naviInfo) {
        try {
            if ((naviInfo != null) && (naviInfo.getNotAvoidInfo() != null) && (naviInfo.getNotAvoidInfo().isValid())) {
                notAvoidInfo = naviInfo.getNotAvoidInfo();
                String limitString = SGGISNotAvoidInfo.getLimitText(notAvoidInfo.type);
                if (!TextUtils.isEmpty(limitString)) {
                    notAvoidTitle.setText(limitString);
                }
                if (notAvoidInfo.distToCar > 0) {
                    notAvoidDistance.setVisibility(View.VISIBLE);
                    notAvoidDistance.setText(DisplayUtil2.formatDistance(notAvoidInfo.distToCar));
                } else {
                    notAvoidDistance.setVisibility(View.GONE);
                }
            } else {
                notAvoidInfo = null;
            }
            updateNotAvoidVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the UI thread from speedViewShowOrHideIntervalSegment; the base margin is 6 dp.
     */
    private void updateSpeedIntervalMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) notAvoidLayout.getLayoutParams();
        if (speedIntervalShown) {
            layoutParams.topMargin = DisplayUtil2.dpToPx(context, 6 + intervalSegmentOffset);
        } else {
            layoutParams.topMargin = DisplayUtil2.dpToPx(context, 6);
        }
        notAvoidLayout.setLayoutParams(layoutParams);
    }

    /**
     * The notice shows only outside show mode 3, without a cross image, before arrival and with a
     * stored notice.
     */
    private void updateNotAvoidVisibility() {
        notAvoidLayout.setVisibility(((naviView.getMapShowMode() != 3) && (!crossImageShown) && (!naviView.isArrivedEnd()) && (notAvoidInfo != null)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Hidden while a cross image is shown or in show mode 3, when the browse controls replace it.
     */
    private void updateDayNightButtonVisibility() {
        if (dayNightButton != null) {
            dayNightButton.setVisibility((crossImageShown) || (naviView.getMapShowMode() == 3) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Runs on the main looper and holds the controller weakly, so queued delayed messages do not
     * keep a destroyed screen alive. Message 1 is the countdown tick, 2 stops the countdown, and 3
     * hides the exit confirmation.
     */
    private static final class MainHandler extends Handler {
        private WeakReference<NaviViewController> controllerRef;

        MainHandler(NaviViewController controller) {
            super(Looper.getMainLooper());
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                NaviViewController controller = controllerRef.get();
                if (controller == null) return;
                switch (msg.what) {
                    case 1:
                        // Counts down once per second while the settings popup is open
                        NaviSettingsPopup.decrementCountdown();
                        // When the count reaches zero, all queued messages are removed and the
                        // popup is dismissed, which triggers its dismiss listener and message 2.
                        if (NaviSettingsPopup.getCountdown() == 0) {
                            removeCallbacksAndMessages(null);
                            controller.settingsPopup.dismiss();
                        }
                        // Rescheduling depends on the flag, so message 2 ends the loop after at
                        // most one further tick.
                        if (controller.handlerLoopActive) {
                            sendEmptyMessageDelayed(1, 1000L);
                        }
                        break;
                    case 2:
                        // Resets the countdown for the next time the popup opens.
                        NaviSettingsPopup.resetCountdown();
                        controller.handlerLoopActive = false;
                        break;
                    case 3:
                        // The timeout from showExitConfirm; hideExitConfirm removes this message
                        // when the user cancels first.
                        controller.hideExitConfirm();
                        break;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
