/*
 * Runs the navigation panel that sits over the map. It inflates one layout and binds its child
 * views once inflation finishes. Callers then push route progress, lane, junction-image,
 * exit-direction, speed, GPS, traffic and voice state into those views. Two headers show the same
 * data: a default header and a junction-image header. The isShowCross flag decides which one
 * receives maneuver icons and exit info, while routeType (1 driving, 2 or 3 walking/cycling) and
 * mNaviType (2 simulated, otherwise GPS) decide which buttons the show/hide widget methods reveal;
 * setLogoPlace reads map, so initViewPage must run before setRouteType.
 */
package cn.renrevan.api.navi;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.log.Timber;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.enums.BririZaParallelRoadStatus;
import cn.renrevan.api.navi.model.NaviInfo;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.RenreVanExitDirectionInfo;
import cn.renrevan.api.navi.model.RenreVanLaneInfo;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.BririZaUtils;
import cn.renrevan.api.navi.model.RenreVanNotAvoidInfo;
import cn.renrevan.api.navi.model.RenreVanTrafficStatus;
import cn.renrevan.api.navi.model.RenreVanWalkStep;
import cn.renrevan.api.navi.utils.WalkUtils;
import cn.renrevan.api.navi.utils.time.TimeUtils;
import cn.renrevan.api.navi.view.DriveWayLinear;
import cn.renrevan.api.navi.view.NaviParallelRoadView;
import cn.renrevan.api.navi.view.NaviServiceView;
import cn.renrevan.api.navi.view.NavigationSettingsView;
import cn.renrevan.api.navi.view.NextTurnTipView;
import cn.renrevan.api.navi.view.RouteOverLayPro;
import cn.renrevan.api.navi.view.TrafficProgressBar;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.DensityUtils;

import com.renrevan.api.navi.model.SGGISNaviCross;

import java.util.List;

/**
 * Acts as its own click listener, so every child registered in bind() reports to the single
 * onClick dispatcher, which tells the sources apart by object identity rather than by id.
 */
public class InstructionView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = InstructionView.class.getSimpleName();

    /**
     * Display flags from setViewOptions. They may stay null, and the show/hide widget methods then
     * treat every optional control as visible.
     */
    private BririZaViewOptions options;
    /**
     * Exit panel of the default header, shown in place of the next-road name when exit info
     * carries both a direction and an exit name.
     */
    private View mExitDirectionView;

    private TextView mExitDirectionNameView;

    private TextView mExitDirectionInfoView;

    /**
     * Public so hosting code can reach it directly; bind() registers no listener on this or on the
     * GPS exit button.
     */
    public View mExitNavigation;

    public View mGPSExitButton;

    public CheckBox mPreviewPortrait;

    /**
     * Map handed in by initViewPage; used for logo and scale-bar margins and for easing the camera
     * onto walk steps.
     */
    private RenreVan map;

    public View mSettings;

    public View mNaviVoiceLayout;

    public View mTrafficLayout;
    private TextView mDistanceNextRoad;

    private TextView mNextRoadName;

    private TextView mRemainTime;

    private TextView mRemainDistance;

    private NextTurnTipView upcomingManeuverView;

    private ImageView mWalkModeSwitch;

    private ImageView mNavigationModeSwitch;

    /**
     * Container of the keep-navigating control; its caption child, not this view, carries the
     * click listener.
     */
    private View mKeepOnNavigation = null;

    private TextView mKeepOnNaviCaption;

    private TextView mMockSpeedView;

    /**
     * Its text doubles as the simulated-navigation play state: onClick reads 开始 or 暂停 to decide
     * whether to resume or pause.
     */
    public TextView mMockPauseAndResumeBt;

    private TextView mTopTitleEntertipView;

    private TrafficProgressBar mTrafficBarView;
    //===================================
    //路口大图视图
    private View mCrossmodeLayout;

    /**
     * Junction-header counterpart of mExitDirectionView, switched only while isShowCross is true.
     */
    private View mExitDirectionView4Crossmode;

    private TextView mExitDirectionNameView4Crossmode;

    private TextView mExitDirectionInfoView4Crossmode;

    private TextView mTopTitleEntertipView4Crossmode;
    //路口大图的指示箭头
    private NextTurnTipView mCrossmodeUpcomingManeuverView;

    private TextView mCrossmodeDistanceNextRoad;

    private TextView mCrossmodeNextRoadName;

    /**
     * Rebuilt from the cross bitmap on each showCross(SGGISNaviCross) call with a non-null cross,
     * then set as the large image's background.
     */
    private BitmapDrawable bitmapDrawable;
    //全览
    private View mAllCameraContainerView;

    private TextView mSpeedValue;

    private View mSpeedView;

    private TextView mSpeedLimit;
    private View mSpeedLimitLayout;
    //航点信息
    private View mWayPointContains;

    private TextView mWayPointNameView;

    private View mSetWayPointView;

    private TextView mCurRoadNameView;//当前道路名称

    private View navigationRemainView2;//ETA部分

    private View mNaviInfoLayout;
    public View mNaviRouteRefresh;

    private ImageView mTrafficImgView;

    private ImageView mNaviVoiceImgView;
    /**
     * Cached on/off states. onClick sends their negation to the presenter as the requested state,
     * and updateTrafficView and updateNaviVoiceView write back the applied state; voice starts on,
     * traffic off.
     */
    private boolean mIsOpenTraffic = false;
    private boolean mIsOpenNaviVoice = true;
    //道路提醒信息
    private View mNotAvoidInfoView;
    private TextView mNotAvoidInfoTypeView;
    private TextView mNotAvoidInfoDistToCarView;

    /**
     * True between showCross and hideCross. It routes maneuver icons and exit info to the junction
     * header and keeps the road-notice banner hidden.
     */
    private boolean isShowCross = false;

    private View mBottomGpsContainsLayout;
    private View mBottomMockContainsLayout;
    private ImageView mGpsStatusView;
    public NavigationSettingsView mNavigationSettingView;
    private NavigationPresenter navigationPresenter;
    /**
     * Last waypoint given to updateWayPointData; the set-waypoint button sends it to the presenter
     * and does nothing while it is null.
     */
    private Point cachePoint;
    /**
     * Index of the walk step last focused by getStep; -1 means none, so the first request always
     * redraws. updateWalkViewPage resets it.
     */
    private int cacheStep = -1;

    // 1: 驾车; 2、3: 步行/骑行
    private int routeType = 1;
    public NaviServiceView mNaviServiceView;
    private NaviParallelRoadView naviParallelRoadView;
    private Context mContext;
    private DriveWayLinear mDriveWayView;
    private DriveWayLinear mCrossModeDriveWayView;
    /** 高清大图 */
    private ImageView mLargeImageView;

    /**
     * Built in initAnimations as a 300 ms fade-in followed by a 1000 ms fade-out that starts 1000
     * ms after the set begins.
     */
    private AnimationSet fadeInSlowOut;

    // 2: 模拟导航, 其他: GPS导航
    private int mNaviType = 1;

    /**
     * Per-step coordinates, icons and road names that WalkUtils derives from the path; rebuilt
     * whenever the path is set or replaced.
     */
    private List<RenreVanWalkStep> walkSteps;
    private BririZaPath aegisNaviPath;
    private RouteOverLayPro routeOverLayPro;

    private View mDefalutmodeHeaderLayout;

    private View mRemainLayout;

    public InstructionView(Context context) {
        this(context, null);
    }

    public InstructionView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Child references are bound in onFinishInflate, which LayoutInflater calls when this view
     * itself is inflated from XML; until then every view field is null.
     */
    public InstructionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Called when inflation is complete.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bind() ends with hideNaviCommonWidget and updateGpsStatus, so the first visible state is
        // the compact header with the ETA bar, evaluated with options still null.
        bind();
        initAnimations();
    }

    /**
     * 初始化导航面板UI
     *
     * @param time
     * @param dist
     * @param nextroaddis
     * @param iconType
     * @param nextroadname
     */
    public void initData(double time, double dist, int nextroaddis, int iconType, String nextroadname) {
        // Remaining time and distance are always rewritten. The next-road distance is written only
        // when positive and the road name only when non-empty, so the previous text stays
        // otherwise.
        Log.d(TAG, "initData() time=" + time + " , dis=" + dist + " , nextroaddis=" + nextroaddis + ", nextroad=" + nextroadname + " , icontype=" + iconType);
        mRemainTime.setText(TimeUtils.formatTimeRemaining(time));
        // The cast truncates rather than rounds, e.g. 1234.9 becomes 1234 before formatting.
        mRemainDistance.setText(BririZaUtils.formatKM((int) dist));
        // Syncs the presenter's traffic state with the configured default, so
        // setNavigationPresenter must have run whenever options are already set.
        if (options != null) {
            mIsOpenTraffic = options.isOpenTraffic();
            navigationPresenter.updateTrafficState(mIsOpenTraffic);
        }
        if (nextroaddis > 0) {
            mDistanceNextRoad.setText(BririZaUtils.formatKM(nextroaddis));
        }
        upcomingManeuverView.setIconType(iconType);
        if (!TextUtils.isEmpty(nextroadname)) {
            mNextRoadName.setText(nextroadname);
        }

    }

    /**
     * 初始化步行面板UI
     *
     */
    public void initViewPage(BririZaPath mAegisNaviPath, RouteOverLayPro routeOverLayPro, RenreVan map) {
        // The map is stored before setLogoPlace, which dereferences it, and the walk steps are
        // then built from the stored path.
        aegisNaviPath = mAegisNaviPath;
        this.routeOverLayPro = routeOverLayPro;
        this.map = map;
        setLogoPlace(5f);
        walkSteps = WalkUtils.createSteps(aegisNaviPath);

    }
    /**
     * Converts dp offsets to pixels. The logo's left margin is dim and the scale bar's is dim plus
     * 4 dp, with fixed bottom margins of 60 and 81 dp; e.g. dim 5 gives 5 and 9 dp, dim 60 gives
     * 60 and 64 dp.
     */
    private void setLogoPlace(float dim){
        int left = DensityUtils.dp2px(mContext, dim);
        int deviationPx = 4;
        int scaleBar = DensityUtils.dp2px(mContext, dim + deviationPx);
        int bottom1 = DensityUtils.dp2px(mContext, 60f);
        int bottom2 = DensityUtils.dp2px(mContext, 81f);
        map.getUiSettings().setLogoMargins(left, 0, 0, bottom1);
        map.getUiSettings().setMapScaleMargins(scaleBar, 0, 0, bottom2);
    }
    /**
     * Rebuilds the steps for a new path and resets every piece of walk-progress state (cached
     * step, walk index, threshold flag and cached segment distance) so tracking restarts before
     * the first step. It then clears the highlighted segment from the overlay passed in.
     */
    public void updateWalkViewPage(BririZaPath naviPath, RouteOverLayPro mRouteOverLayPro) {
        Log.d(TAG, "updateWalkViewPage() ");
        aegisNaviPath = naviPath;
        walkSteps = WalkUtils.createSteps(aegisNaviPath);
        cacheStep = -1;
        curWalkIndex = -1;
        isaddone_51 = true;
        cachesegdis=0;
        mRouteOverLayPro.removeGaoling();
    }

    /**
     * Highlights one walk step and eases the camera onto it for 500 ms, doing nothing when the
     * same index is requested twice in a row. cacheStep is updated before the null checks, so a
     * call that returns early still counts as handled for that index.
     */
    private void getStep(int position) {
        if (cacheStep == position) {
            return;
        }
        cacheStep = position;
        Log.d(TAG, "getStep() position=" + position);
        if (walkSteps != null) {
            // position must be a valid index into walkSteps; List.get throws otherwise.
            List<NaviLatLng> naviLatLngs = walkSteps.get(position).getCoords();
            if (naviLatLngs != null) {
                if (naviLatLngs.size() > 1) {
                    routeOverLayPro.drawGaoLiang(naviLatLngs);
                    // A step of two or more points is highlighted and the camera targets its
                    // middle point, e.g. index 2 for 5 points or index 1 for 2 points.
                    NaviLatLng latLng = naviLatLngs.get(naviLatLngs.size() / 2);
                    if (map == null) {
                        return;
                    }
                    CameraPosition mCameraPosition = new CameraPosition.Builder().target(new LatLng(
                            latLng.getLatitude(), latLng.getLongitude())).build();
                    map.easeCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition), 500, false, null);
                } else {
                    // A single-point step has no line to highlight, so any previous highlight is
                    // cleared and the camera centres on that point.
                    routeOverLayPro.removeGaoling();

                    NaviLatLng naviLatLng = naviLatLngs.get(0);
                    if (map == null) {
                        return;
                    }
                    CameraPosition mCameraPosition = new CameraPosition.Builder().target(new LatLng(
                            naviLatLng.getLatitude(), naviLatLng.getLongitude())).build();

                    map.easeCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition), 500, false, null);
                }
            }
        }
    }

    /**
     * Driving (1) keeps the logo at a 5 dp left margin. Values 2 and 3 move the logo and scale bar
     * to a 60 dp margin, hide the driving-only controls (refresh, traffic bar, overview, settings,
     * parallel-road view) and show the walk map-mode switch. Any other value only stores the type.
     */
    public void setRouteType(int routeType) {
        this.routeType = routeType;
        if (routeType == 1) {
            setLogoPlace(5f);
            mNaviInfoLayout.setVisibility(View.VISIBLE);
        } else if (routeType == 3 || routeType == 2) {
            setLogoPlace(60f);
            mNaviRouteRefresh.setVisibility(View.GONE);
            mTrafficBarView.setVisibility(View.GONE);
            mWalkModeSwitch.setVisibility(View.VISIBLE);
            mNaviInfoLayout.setVisibility(View.VISIBLE);
            mAllCameraContainerView.setVisibility(INVISIBLE);
            mSettings.setVisibility(View.GONE);
            naviParallelRoadView.setVisibility(View.GONE);
            mTrafficBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides controls and never re-shows them; the show/hide widget methods consult the
     * options again later. mViewOptions is dereferenced, so it must not be null.
     */
    public void setViewOptions(BririZaViewOptions mViewOptions) {
        options = mViewOptions;
        if (!mViewOptions.isVisbileSettingView()) {
            mSettings.setVisibility(View.GONE);
        }
        if (!mViewOptions.isVisbileNaviPreview()) {
            mPreviewPortrait.setVisibility(View.GONE);
        }
    }

    public void updateTmcBarView(int startTime, int totalTime, List<RenreVanTrafficStatus> mTrafficStatuses) {
        // The traffic bar is updated only when bind found it.
        if (mTrafficBarView != null)
            mTrafficBarView.update(startTime, totalTime, mTrafficStatuses);
    }

    /**
     * State for updateWalkView. curWalkIndex is the step being walked (-1 before the first);
     * isaddone_51 allows one advance while the remaining distance is above 50; cachesegdis is the
     * last reading at or below 50, or 40 after an advance above it.
     */
    int curWalkIndex = -1;
    private boolean isaddone_51 = true;
    private int cachesegdis = 0;

    /**
     * 导航面板UI更新
     *
     * @param naviInfo
     */
    public void updateView(NaviInfo naviInfo) {
        // Null updates are ignored. Every other update goes to the driving panel, whatever the
        // routeType.
        if (naviInfo == null) {
            return;
        }
        updateDriveView(naviInfo);
    }

    /**
     * Infers step changes from the current step's remaining distance, which jumps up when a new
     * step begins. Above 50, the index advances once if the reading exceeds cachesegdis;
     * cachesegdis then becomes 40, and no further advance happens until the reading falls to 50 or
     * below. At 50 or below, a rise above cachesegdis advances the index; otherwise cachesegdis
     * follows the reading down. E.g. readings 30, 20, 120: 30 advances to step 0, 20 only updates
     * the cache, and 120 advances to step 1.
     */
    private void updateWalkView(NaviInfo info) {
        int segDis = info.getCurStepRetainDistance();
        int iconType = info.getIconType();
        String nextroadname = info.getNextRoadName();
        String curroadname = info.getCurrentRoadName();
        Log.d(TAG, "updateWalkView() segDis=" + segDis + " , icontype=" + iconType+ " , curroad=" + curroadname + " , nextroad=" + nextroadname);
        if (segDis > 50) {
            if (isaddone_51 && segDis >cachesegdis) {
                cachesegdis = 40;
                curWalkIndex++;
                isaddone_51 = false;
                int walkicon = walkSteps.get(curWalkIndex).getIconType();
                String walkname = walkSteps.get(curWalkIndex).getRoadname();
                Log.d(TAG, ">50  walkicon="+walkicon+" , walkname="+walkname);
            }
        } else {
            isaddone_51 = true;
            if(segDis>cachesegdis) {
                cachesegdis = segDis;
                curWalkIndex++;
                int walkicon = walkSteps.get(curWalkIndex).getIconType();
                String walkname = walkSteps.get(curWalkIndex).getRoadname();
                Log.d(TAG, "else walkicon="+walkicon+" , walkname="+walkname);
            }else{
                cachesegdis = segDis;
            }
        }
        walkSteps.get(curWalkIndex).setLength(segDis);
    }

    /**
     * Writes the next-road name and distance to both headers, so either header is current when
     * shown. The maneuver icon goes only to the header that isShowCross selects, and a bitmap icon
     * takes precedence over the numeric icon type.
     */
    private void updateDriveView(NaviInfo naviInfo) {
        int segDis = naviInfo.getCurStepRetainDistance();
        String nextroadname = naviInfo.getNextRoadName();
        int totalTime = naviInfo.getPathRetainTime();
        int totalDis = naviInfo.getPathRetainDistance();

        // Remaining distances of 0 or 1 show 现在 instead of a number; e.g. 1 shows 现在 while 2 is
        // formatted.
        if (segDis > 1) {
            mDistanceNextRoad.setText(BririZaUtils.formatKM(segDis));
        } else {
            mDistanceNextRoad.setText("现在");
        }
        if (!TextUtils.isEmpty(nextroadname)) {
            mNextRoadName.setText(nextroadname);
        }

        mRemainTime.setText(TimeUtils.formatTimeRemaining(totalTime));
        mRemainDistance.setText(BririZaUtils.formatKM(totalDis));
        // The speed-limit badge is hidden on every update.
        mSpeedLimitLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(nextroadname)) {
            mCrossmodeNextRoadName.setText(nextroadname);
        }
        if (segDis > 1) {
            mCrossmodeDistanceNextRoad.setText(BririZaUtils.formatKM(segDis));
        } else {
            mCrossmodeDistanceNextRoad.setText("现在");
        }

        if (isShowCross) {
            if (naviInfo.getIconBitmap() != null) {
                mCrossmodeUpcomingManeuverView.setImageBitmap(naviInfo.getIconBitmap());
            } else {
                mCrossmodeUpcomingManeuverView.setIconType(naviInfo.getIconType());
            }
            mCrossmodeUpcomingManeuverView.setVisibility(View.VISIBLE);
        } else {
            if (naviInfo.getIconBitmap() != null) {
                upcomingManeuverView.setImageBitmap(naviInfo.getIconBitmap());
            } else {
                upcomingManeuverView.setIconType(naviInfo.getIconType());
            }
        }

        // These run after the headers are filled. The exit-direction step may then hide the
        // next-road name just written, so keep this order.
        updateNotAvoidInfoView(naviInfo.getNotAvoidInfo());

        updateExitDirectionInfoView(naviInfo.getExitDirectionInfo());

        updateCurRoadNameView(naviInfo.getCurrentRoadName());
    }

    /**
     * Hidden in simulated navigation (type 2), for empty names and for the two placeholder names
     * 无名道路 and 非机动车道; any other name is shown.
     */
    private void updateCurRoadNameView(String curRoadName) {
        if (mNaviType == 2) {
            mCurRoadNameView.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(curRoadName) && !curRoadName.equals("无名道路") && !curRoadName.equals("非机动车道")) {
            mCurRoadNameView.setVisibility(View.VISIBLE);
            mCurRoadNameView.setText(curRoadName);
        } else {
            mCurRoadNameView.setVisibility(View.GONE);
        }
    }

    public void updateParallelRoadView(BririZaParallelRoadStatus mAegisNaviParallelRoadStatus) {
        // Skipped when bind found no parallel-road view.
        if (naviParallelRoadView != null) {
            naviParallelRoadView.updateStatus(mAegisNaviParallelRoadStatus);
        }
    }

    /**
     * Uses only the first entry of each array. When both are non-empty, the active header's exit
     * panel replaces its next-road name and the title becomes 去往. A null info restores both
     * headers to the road-name view titled 进入. A non-null info with a missing direction or name
     * changes nothing, so the previous state stays.
     */
    private void updateExitDirectionInfoView(RenreVanExitDirectionInfo aMapExitDirectionInfo) {
        if (aMapExitDirectionInfo != null) {
            Log.d(TAG, " print info  aMapExitDirectionInfo");
            String[] directionInfo = aMapExitDirectionInfo.getDirectionInfo();
            String[] exitNameInfo = aMapExitDirectionInfo.getExitNameInfo();
            String info = null, name = null;
            if (directionInfo != null && directionInfo.length > 0) {
                info = directionInfo[0];
            }
            if (exitNameInfo != null && exitNameInfo.length > 0) {
                name = exitNameInfo[0];
            }
            if (!TextUtils.isEmpty(info) && !TextUtils.isEmpty(name)) {
                // Only the active header is switched; the other keeps its earlier exit state until
                // a null info resets both.
                if (isShowCross) {
                    mExitDirectionView4Crossmode.setVisibility(View.VISIBLE);
                    mCrossmodeNextRoadName.setVisibility(View.GONE);
                    mTopTitleEntertipView4Crossmode.setText("去往");
                    mExitDirectionInfoView4Crossmode.setText(info);
                    mExitDirectionNameView4Crossmode.setText(name);
                } else {
                    mExitDirectionView.setVisibility(View.VISIBLE);
                    mNextRoadName.setVisibility(View.GONE);
                    mTopTitleEntertipView.setText("去往");
                    mExitDirectionInfoView.setText(info);
                    mExitDirectionNameView.setText(name);
                }
                return;
            }
        } else {
            mExitDirectionView.setVisibility(View.GONE);
            mExitDirectionView4Crossmode.setVisibility(View.GONE);
            mNextRoadName.setVisibility(View.VISIBLE);
            mCrossmodeNextRoadName.setVisibility(View.VISIBLE);
            mTopTitleEntertipView.setText("进入");
            mTopTitleEntertipView4Crossmode.setText("进入");
        }

    }

    private void updateNotAvoidInfoView(RenreVanNotAvoidInfo aMapNotAvoidInfo) {
        // The banner stays hidden while the junction view is up, when the info is null, or when
        // its type is 0. Otherwise it shows the type's label and the distance to the car,
        // formatted like other distances.
        if (isShowCross) {
            mNotAvoidInfoView.setVisibility(View.GONE);
            return;
        }
        if (aMapNotAvoidInfo != null) {
            int type = aMapNotAvoidInfo.type;
            if (type != 0) {
                mNotAvoidInfoView.setVisibility(View.VISIBLE);
                String typeText = RenreVanNotAvoidInfo.getLimitText(type);
                Log.d(TAG, "updateNotAvoidInfoView() type=" + typeText );
                mNotAvoidInfoTypeView.setText(typeText);
                String distToCar = BririZaUtils.formatKM(aMapNotAvoidInfo.distToCar);
                mNotAvoidInfoDistToCarView.setText(distToCar);

            } else {
                mNotAvoidInfoView.setVisibility(View.GONE);
            }
        } else {
            mNotAvoidInfoView.setVisibility(View.GONE);
        }
    }

    public void updateSpeed(float currentSpeed, int status) {
        // Status 0 shows the speed truncated to an integer, e.g. 42.9 shows 42; any other status
        // shows --.
        if (status == 0) {
            mSpeedValue.setText("" + (int) (currentSpeed));
        } else {
            mSpeedValue.setText("--");
        }
    }

    private void init() {
        // Inflates the panel layout with this view as parent; an exception is printed and not
        // rethrown.
        try {
            inflate(getContext(), R.layout.sg_navigation_in_progress, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every child once and registers this view as click listener for the controls that
     * onClick handles. It then applies the compact widget state and the current GPS signal
     * strength from NavigationLogic. Those last two calls touch views bound above, so they must
     * stay at the end.
     */
    private void bind() {
        //默认界面相关控件
        mDefalutmodeHeaderLayout = findViewById(R.id.defaultmode_navigation_header);
        mExitDirectionView = findViewById(R.id.exit_direction_view);//出口方向
        mExitDirectionNameView = (TextView) findViewById(R.id.exit_direction_exit_name_view);//出口Name
        mExitDirectionInfoView = (TextView) findViewById(R.id.exit_direction_info_view);
        mTopTitleEntertipView = (TextView) findViewById(R.id.autonavi_port_title_current);//进入（固定）
        mSpeedValue = (TextView) findViewById(R.id.speed_value_tv);
        upcomingManeuverView = (NextTurnTipView) findViewById(R.id.maneuverView);
        mDistanceNextRoad = (TextView) findViewById(R.id.distance_next_road_portrait);
        mNextRoadName = (TextView) findViewById(R.id.next_road_name_portrait);
        mRemainDistance = (TextView) findViewById(R.id.remaining_distance_portrait_ex);
        mRemainTime = (TextView) findViewById(R.id.remaining_time_portrait_ex);
        //路口大图界面相关控件
        mCrossmodeLayout = findViewById(R.id.crossmode_navigation_header);
        mExitDirectionView4Crossmode = findViewById(R.id.crossmode_exit_direction_view);
        mExitDirectionNameView4Crossmode = (TextView) findViewById(R.id.crossmode_exit_direction_exit_name_view);
        mExitDirectionInfoView4Crossmode = (TextView) findViewById(R.id.crossmode_exit_direction_info_view);
        mCrossmodeUpcomingManeuverView = (NextTurnTipView) findViewById(R.id.crossmode_maneuverView);
        mCrossmodeDistanceNextRoad = (TextView) findViewById(R.id.crossmode_remaining_distance);
        mCrossmodeNextRoadName = (TextView) findViewById(R.id.crossmode_next_road_name);
        mTopTitleEntertipView4Crossmode = (TextView) findViewById(R.id.remaining_time_portrait);
        mTrafficBarView = (TrafficProgressBar) findViewById(R.id.myTestTrafficBar);
        mCurRoadNameView = (TextView) findViewById(R.id.cur_road_name_view);
        mLargeImageView = (ImageView) findViewById(R.id.navi_large_iamgeview);
        navigationRemainView2 = findViewById(R.id.navigation_remain_view2);
        mDriveWayView = (DriveWayLinear) findViewById(R.id.myDriveWayView);
        mCrossModeDriveWayView = (DriveWayLinear) findViewById(R.id.crossmode_DriveWayView);

        mGPSExitButton = findViewById(R.id.gps_exit_bt);
        mExitNavigation = findViewById(R.id.exit_navigation_portrait);
        mSettings = findViewById(R.id.navigation_settings_portrait);

        mKeepOnNavigation = findViewById(R.id.keep_on_navigation_portrait);
        mKeepOnNaviCaption = (TextView) findViewById(R.id.keep_on_navigation_caption_portrait);
        mKeepOnNaviCaption.setOnClickListener(this);
        mRemainLayout = findViewById(R.id.remaining_info_portrait);

        mMockSpeedView = (TextView)findViewById(R.id.mock_navi_speed_view);
        mMockSpeedView.setOnClickListener(this);

        mPreviewPortrait = (CheckBox) findViewById(R.id.navigation_preview_portrait);
        mNavigationModeSwitch = (ImageView) findViewById(R.id.btn_port_map_layers);
        mNavigationModeSwitch.setOnClickListener(this);
        mWalkModeSwitch = (ImageView) findViewById(R.id.btn_walk_map_layers);
        mWalkModeSwitch.setOnClickListener(this);

        //底部设置菜单面板
        mNavigationSettingView = (NavigationSettingsView) findViewById(R.id.navigation_setting_view);

        mAllCameraContainerView = findViewById(R.id.autonavi_full_camera_container);

        mSpeedValue = (TextView) findViewById(R.id.speed_value_tv);
        mSpeedView = findViewById(R.id.drive_map_speed);
        mSpeedLimitLayout = findViewById(R.id.drive_map_speed_limit_layout);
        mSpeedLimit = (TextView) findViewById(R.id.speed_value_tv_limit);

        mWayPointContains = findViewById(R.id.navigation_settujing_contains);
        mWayPointNameView = (TextView) findViewById(R.id.tujing_name);
        mSetWayPointView = findViewById(R.id.settujing);
        mSetWayPointView.setOnClickListener(this);

        mTrafficLayout = findViewById(R.id.traffic_layout);
        mTrafficImgView = (ImageView) findViewById(R.id.img_traffic);
        mNaviVoiceLayout = findViewById(R.id.navi_voice_layout);
        mNaviVoiceImgView = (ImageView) findViewById(R.id.img_navi_voice);
        mNaviInfoLayout = findViewById(R.id.navigation_header_portrait);
        mNaviRouteRefresh = findViewById(R.id.navigation_route_refresh_layout);


        mTrafficLayout.setOnClickListener(this);
        mNaviVoiceLayout.setOnClickListener(this);
        mNaviInfoLayout.setOnClickListener(this);
        mNaviRouteRefresh.setOnClickListener(this);

        mNotAvoidInfoView = findViewById(R.id.notavoidinfo_layout);
        mNotAvoidInfoTypeView = (TextView) findViewById(R.id.notavoidinfo_type);
        mNotAvoidInfoDistToCarView = (TextView) findViewById(R.id.notavoidinfo_distToCar);

        //底部
        mBottomGpsContainsLayout = findViewById(R.id.gps_navi_contain);
        mBottomMockContainsLayout = findViewById(R.id.mock_navi_contain);

        //模拟导航
        mMockPauseAndResumeBt = (TextView)findViewById(R.id.mock_navi_start);
        mMockPauseAndResumeBt.setOnClickListener(this);
        //gps状态
        mGpsStatusView = (ImageView) findViewById(R.id.gps_status);
        mNaviServiceView = (NaviServiceView) findViewById(R.id.navigation_service_view);
        naviParallelRoadView = (NaviParallelRoadView) findViewById(R.id.NaviParallelRoadView);
        hideNaviCommonWidget();
        updateGpsStatus(NavigationLogic.getInstance().isGspSignalWeak);
    }

    public View getNavigationRemainView2() {
        return navigationRemainView2;
    }

    /**
     * The set is built with false, so each animation keeps its own interpolator: the fade-in
     * decelerates and the fade-out accelerates. The fade-out begins 700 ms after the 300 ms
     * fade-in ends and finishes at 2000 ms.
     */
    private void initAnimations() {
        Animation fadeInFast = new AlphaAnimation(0, 1);
        fadeInFast.setInterpolator(new DecelerateInterpolator());
        fadeInFast.setDuration(300);

        //Animation that slowly fades the view out
        Animation fadeOutSlow = new AlphaAnimation(1, 0);
        fadeOutSlow.setInterpolator(new AccelerateInterpolator());
        fadeOutSlow.setStartOffset(1000);
        fadeOutSlow.setDuration(1000);

        fadeInSlowOut = new AnimationSet(false);
        fadeInSlowOut.addAnimation(fadeInFast);
        fadeInSlowOut.addAnimation(fadeOutSlow);
    }

    /**
     * 显示路口大图
     *
     * @param aegisGISNaviCross
     */
    public void showCross(SGGISNaviCross aegisGISNaviCross) {
        // Sets the flag even for a null cross, but swaps headers and installs the bitmap only when
        // a cross is given. setBackground needs API 16, so on older versions the header switches
        // without an image.
        Log.d(TAG, "showCross()");
        isShowCross = true;
        if (aegisGISNaviCross != null) {
            mNotAvoidInfoView.setVisibility(View.GONE);
            mDefalutmodeHeaderLayout.setVisibility(View.GONE);
            mCrossmodeLayout.setVisibility(View.VISIBLE);
            bitmapDrawable = new BitmapDrawable(getResources(), aegisGISNaviCross.getBitmap());
            if (Build.VERSION.SDK_INT >= 16) {
                mLargeImageView.setBackground(bitmapDrawable);
            }

        }
    }

    /**
     * Switches to the junction header without any image and hides the large image view; hideCross
     * makes it visible again.
     */
    public void showCross() {
        Log.d(TAG, "showCross()");
        isShowCross = true;
        mNotAvoidInfoView.setVisibility(View.GONE);
        mDefalutmodeHeaderLayout.setVisibility(View.GONE);
        mCrossmodeLayout.setVisibility(View.VISIBLE);
        mLargeImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the default header and hides the junction maneuver icon, which updateDriveView
     * shows again on the first update after the next showCross.
     */
    public void hideCross() {
        Log.d(TAG, "hideCross()");
        isShowCross = false;
        //消失时，做显示区域的更新
        mCrossmodeLayout.setVisibility(View.GONE);
        mCrossmodeUpcomingManeuverView.setVisibility(View.GONE);
        mDefalutmodeHeaderLayout.setVisibility(View.VISIBLE);
        mLargeImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 导航车道模式渲染
     *
     * @param laneInfo
     */
    public void showLaneInfo(RenreVanLaneInfo laneInfo) {
        // Builds the same lanes into both lane views so they stay visible whichever header is
        // active; a null info leaves both as they were.
        if (laneInfo != null) {
            mDriveWayView.setVisibility(View.VISIBLE);
            mCrossModeDriveWayView.setVisibility(View.VISIBLE);
            mDriveWayView.buildDriveWay(laneInfo);
            mCrossModeDriveWayView.buildDriveWay(laneInfo);
        }
    }
    public void hideLaneInfo(){
        mDriveWayView.setVisibility(View.GONE);
        mCrossModeDriveWayView.setVisibility(View.GONE);
    }

    /**
     * Also hands the presenter to the settings panel. Until this runs, onClick ignores every
     * click, and initData needs it whenever options are set.
     */
    public void setNavigationPresenter(NavigationPresenter navigationPresenter) {
        this.navigationPresenter = navigationPresenter;
        mNavigationSettingView.setNavigationPresenter(navigationPresenter);
    }

    /**
     * 设置导航类型
     *
     * @param naviType
     */
    public void setNaviType(int naviType) {
        // Type 2 (simulated) hides the overview, settings, refresh, ETA bar, GPS status and
        // parallel-road view, and swaps the bottom bar to the simulation controls. Any other value
        // shows the GPS bottom bar, ETA, GPS status and parallel-road view, but leaves overview,
        // settings and refresh to the widget methods.
        Log.d(TAG, "setNaviType naviType="+naviType);
        mNaviType = naviType;
        if (2 == naviType) {
            //模拟导航（隐藏左上角，右上角按钮。显示底部模拟导航的特有按钮）
            mAllCameraContainerView.setVisibility(INVISIBLE);
            mSettings.setVisibility(View.GONE);
            mNaviRouteRefresh.setVisibility(View.GONE);

            mRemainLayout.setVisibility(View.GONE);
            mGpsStatusView.setVisibility(View.GONE);
            mBottomGpsContainsLayout.setVisibility(View.GONE);
            mBottomMockContainsLayout.setVisibility(View.VISIBLE);

            naviParallelRoadView.setVisibility(View.GONE);

        } else {

            mRemainLayout.setVisibility(View.VISIBLE);
            mGpsStatusView.setVisibility(View.VISIBLE);
            //GPS导航（显示底部GPS的导航的特有按钮，隐藏模拟导航）
            mBottomGpsContainsLayout.setVisibility(View.VISIBLE);
            mBottomMockContainsLayout.setVisibility(View.GONE);
            naviParallelRoadView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示底部通用导航控件
     */
    public void showNaviCommonWidget() {
        // Switches to the expanded bar: traffic, voice and keep-navigating are shown, while ETA,
        // traffic bar and overview are hidden. Controls disabled in options stay hidden, and null
        // options count as all enabled. The simulated-navigation check runs last, so it overrides
        // both earlier blocks.
        if (options != null) {
            if (!options.isVisbileTrafficView()) {
                mTrafficLayout.setVisibility(View.GONE);
            }
            if (!options.isVisbileSpeechSwitchView()) {
                mNaviVoiceLayout.setVisibility(View.GONE);
            }
            if (!options.isVisbileRefreshView()) {
                mNaviRouteRefresh.setVisibility(View.GONE);
            }
            Log.d(TAG, "showNaviCommonWidget() setting  = "+options.isVisbileSettingView());
            if (options.isVisbileSettingView()) {
                mSettings.setVisibility(View.VISIBLE);
            }else{
                mSettings.setVisibility(View.GONE);
            }
        }
        // E.g. null options give VISIBLE, and options with the traffic view disabled give GONE.
        mTrafficLayout.setVisibility(options == null || options.isVisbileTrafficView() ? View.VISIBLE : View.GONE);
        mNaviVoiceLayout.setVisibility(options == null || options.isVisbileSpeechSwitchView() ? View.VISIBLE : View.GONE);
        // Refresh is offered only for driving; other route types also lose the settings button
        // here.
        if (routeType == 1) {
            mNaviRouteRefresh.setVisibility(options == null || options.isVisbileRefreshView() ? View.VISIBLE : View.GONE);
        } else {
            mSettings.setVisibility(View.GONE);
        }
        mKeepOnNavigation.setVisibility(View.VISIBLE);
        mRemainLayout.setVisibility(View.GONE);//隐藏ETA栏
        mTrafficBarView.setVisibility(View.GONE);//隐藏traffic
        mNavigationModeSwitch.setVisibility(View.GONE);
        if (routeType == 3 || routeType == 2) {
            mWalkModeSwitch.setVisibility(View.VISIBLE);
        }

        mAllCameraContainerView.setVisibility(INVISIBLE);//隐藏全览按钮
        mExitNavigation.setVisibility(View.VISIBLE);

        if(mNaviType == 2){
            mSettings.setVisibility(View.GONE);
            mNaviRouteRefresh.setVisibility(View.GONE);//刷新不显示
            mAllCameraContainerView.setVisibility(INVISIBLE);//全览按钮
        }
    }

    /**
     * 隐藏底部通用导航控件
     */
    public void hideNaviCommonWidget() {
        // Returns to the compact state: expanded controls hidden, ETA shown. Driving shows the
        // traffic bar, overview, settings and preview as options allow, while other route types
        // clear the walk highlight and hide settings. Simulated navigation finally hides settings,
        // refresh and overview regardless.
        if (options != null) {
            if (options.isVisbileNaviPreview()) {
                mPreviewPortrait.setVisibility(View.VISIBLE);
            } else {
                mPreviewPortrait.setVisibility(View.GONE);
            }
            if (options.isVisbileSettingView()) {
                mSettings.setVisibility(View.VISIBLE);
            }else{
                mSettings.setVisibility(View.GONE);
            }
        }
        mTrafficLayout.setVisibility(View.GONE);
        mNaviVoiceLayout.setVisibility(View.GONE);
        mNaviRouteRefresh.setVisibility(View.GONE);
        mKeepOnNavigation.setVisibility(View.GONE);
        mRemainLayout.setVisibility(View.VISIBLE);//显示ETA栏
        if (routeType == 1) {
            mTrafficBarView.setVisibility(View.VISIBLE);//显示traffic
            mSettings.setVisibility(options == null || options.isVisbileSettingView() ? View.VISIBLE : View.GONE);
            mAllCameraContainerView.setVisibility(View.VISIBLE);//显示全览按钮
            mPreviewPortrait.setVisibility(options == null || options.isVisbileNaviPreview() ? View.VISIBLE : View.GONE);
        } else {
            if (routeOverLayPro != null) {
                routeOverLayPro.removeGaoling();
            }
            mSettings.setVisibility(View.GONE);
        }
        mNavigationModeSwitch.setVisibility(View.GONE);

        mExitNavigation.setVisibility(View.VISIBLE);
        //模拟导航时隐藏设置、刷新和全览按钮
        if(mNaviType == 2) {
            mSettings.setVisibility(View.GONE);
            mNaviRouteRefresh.setVisibility(View.GONE);//刷新不显示
            mAllCameraContainerView.setVisibility(INVISIBLE);//全览按钮
        }
    }

    /**
     * 显示航点信息
     *
     * @param name
     * @param point
     */
    public void updateWayPointData(String name, Point point) {
        // Caches the point for the set-waypoint button and shows the name; nothing here hides the
        // container again.
        cachePoint = point;
        mWayPointContains.setVisibility(View.VISIBLE);
        mWayPointNameView.setText(name);
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored until a presenter is set. The traffic and voice buttons send the
        // inverse of the cached flag, and the flags and icons change only through
        // updateTrafficView and updateNaviVoiceView.
        if (navigationPresenter != null) {
            if (v == mSetWayPointView) {
                if (cachePoint != null) {
                    navigationPresenter.setWaypoint(cachePoint);
                }
            } else if (mNavigationModeSwitch == v) {
                navigationPresenter.doChangeNaviMapMode();
            }else if(mWalkModeSwitch == v){
                navigationPresenter.doChangeWalkMapMode();
            }else if (mKeepOnNaviCaption == v) {
                // Walking and cycling types clear the highlighted step before navigation resumes.
                if (routeType == 3 || routeType == 2) {
                    routeOverLayPro.removeGaoling();
                }
                navigationPresenter.onKeepNavi();
             }else if(mTrafficLayout == v) {
                navigationPresenter.updateTrafficState(!mIsOpenTraffic);
            }else if(mNaviVoiceLayout == v){
                navigationPresenter.updateNaviVoiceState(!mIsOpenNaviVoice);
            }else if(mNaviInfoLayout == v) {
                navigationPresenter.playNextRoadNaviInfo();
            }else if(mNaviRouteRefresh == v){
                navigationPresenter.routeRefresh();
            }else if(mMockSpeedView == v) {
                updateMockSpeedView();
            }else if(mMockPauseAndResumeBt == v){
                // The button text is the play state. 开始 resumes and relabels to 暂停; 暂停 pauses,
                // cancels any pending service-area hide and relabels to 开始; any other text does
                // nothing.
                String text = mMockPauseAndResumeBt.getText().toString();
                if(text.equals("开始")){
                    BririZa.getInstance().resumeNavi();
                    mMockPauseAndResumeBt.setText("暂停");
                }else if(text.equals("暂停")){
                    BririZa.getInstance().pauseNavi();
                    removeServiceHandler();
                    mMockPauseAndResumeBt.setText("开始");
                }
            }
        }
    }


    /**
     * Uses the looper of the thread that constructs the view. Within this view it only schedules
     * and cancels hiding the service-area view.
     */
    private final Handler mNaviServiceHandler = new Handler();

    /**
     * Hides the service-area view when the delay elapses.
     */
    Runnable naviServiceShowRunable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "onServiceAreaUpdate naviServiceShowRunable==");
            mNaviServiceView.setVisibility(View.GONE);
        }
    };


    /**
     * Cancels any pending hide before posting a new one, so repeated calls restart the 5000 ms
     * countdown instead of stacking hides.
     */
    public void setNaviServiceHandler() {
        removeServiceHandler();
        mNaviServiceHandler.postDelayed(naviServiceShowRunable, 5000);
    }

    private void removeServiceHandler() {
        mNaviServiceHandler.removeCallbacks(naviServiceShowRunable);
    }

    public void updateGpsStatus(boolean isWeakSignal) {
        Log.d(TAG, "updateGpsStatus() isWeak="+isWeakSignal+" ,routeType="+routeType);
        // Only driving mode changes the icon; other route types keep whatever image is already
        // set. bind calls this while routeType is still at its default of 1.
        if (routeType == 1) {
            if (isWeakSignal) {
                mGpsStatusView.setImageResource(R.drawable.status_bar_gps_weak_cutout_night);
            } else {
                mGpsStatusView.setImageResource(R.drawable.status_bar_gps_strong_night);
            }
        }
    }

    public void updateMockSpeedView() {
        // Cycles the simulated speed by label: 低速 sets 75 and shows 中速, 中速 sets 120 and shows 高速,
        // 高速 sets 40 and shows 低速. The label always names the level now in effect, and unknown
        // text changes nothing.
        String text = mMockSpeedView.getText().toString();
        if(text.equals("低速")){
            BririZa.getInstance().setEmulatorNaviSpeed(75);
            mMockSpeedView.setText("中速");

        }else if(text.equals("中速")){
            BririZa.getInstance().setEmulatorNaviSpeed(120);
            mMockSpeedView.setText("高速");
        }else if(text.equals("高速")){
            BririZa.getInstance().setEmulatorNaviSpeed(40);
            mMockSpeedView.setText("低速");
        }
    }
    public void updateNaviMode(boolean isNaviMode) {
        Timber.d("updateNaviMode()  isNaviCarUp=" + isNaviMode);
        // Stores the mode as the switch's selected state.
        mNavigationModeSwitch.setSelected(isNaviMode);
    }
    public int getCurWalkMode(){
        return cur_walkmode;
    }
    private int cur_walkmode = 1;
    /**
     * Mode 1 uses the checked icon and mode 2 the plain one; other values are stored without
     * changing the icon.
     */
    public void updateWalkMode(int walkMode){
        this.cur_walkmode = walkMode;
        if(walkMode==1) {
            mWalkModeSwitch.setBackgroundResource(R.drawable.drive_map_icon_navimapmode_day_checked);
        }else if(walkMode==2){
            mWalkModeSwitch.setBackgroundResource(R.drawable.drive_map_icon_navimapmode_day);
        }
    }
    public void updateTrafficView(boolean isOpen) {
        // Records the applied state that the next traffic click inverts, then updates the icon if
        // bind found the image view.
        mIsOpenTraffic = isOpen;
        if (mTrafficImgView != null) {
            if (mIsOpenTraffic) {
                mTrafficImgView.setImageResource(R.drawable.route_result_traffic_on);
            } else {
                mTrafficImgView.setImageResource(R.drawable.route_result_traffic_off);
            }
        }
    }

    public void updateNaviVoiceView(boolean isOpen) {
        // Records the applied state that the next voice click inverts, then updates the icon if
        // bind found the image view.
        mIsOpenNaviVoice = isOpen;
        if (mNaviVoiceImgView != null) {
            if (mIsOpenNaviVoice) {
                mNaviVoiceImgView.setImageResource(R.drawable.navi_voice_on);
            } else {
                mNaviVoiceImgView.setImageResource(R.drawable.navi_voice_off);
            }
        }
    }
    public void onDestory() {
    }

    public void onTestPre() {
    }

    public void onTestNext() {
    }
}
