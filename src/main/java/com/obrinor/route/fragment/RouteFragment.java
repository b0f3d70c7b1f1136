/*
 * Drives a route planning screen: it takes start and end points from its arguments, asks the
 * shared BririZa instance (or RouteSearch, for bus trips) to plan a route of the last chosen type,
 * and shows the result in pager fragments and a sliding bottom panel of guide groups. Planning is
 * asynchronous: calculateRoute starts it, and onCalculateRouteSuccess or onCalculateRouteFailure
 * receive the answer through the listener registered in initNaviRoute. The screen moves one way,
 * from a root pager to a result pager, as tracked in curViewPageType. The route type is persisted
 * through DriveSpUtil and read back by many steps, while RouteFragmentContentView holds the
 * current start, end and mid points. Child pages for POI selection, home and company setup, truck
 * info and Tanlu report back through onFragmentResult by request code.
 */
package com.obrinor.route.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.enums.TravelStrategy;
import cn.renrevan.api.navi.listeners.OnCalculateRouteListener;
import cn.renrevan.api.navi.listeners.OnRouteSelectionListener;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;
import cn.renrevan.api.navi.model.RenreVanCarInfo;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.BririZaRouteGuideGroup;
import cn.renrevan.api.navi.utils.CarRouteTask;
import cn.renrevan.api.navi.utils.DriveSpUtil;
import cn.renrevan.api.navi.utils.IconUtil;
import cn.renrevan.api.navi.utils.MapUtils;
import cn.renrevan.api.plugins.PluginManager;
import cn.renrevan.api.plugins.base.IMapPlugin;
import cn.renrevan.api.plugins.location.LocationLayerPlugin;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.route.BusRouteResult;
import cn.renrevan.api.services.route.DriveRouteResult;
import cn.renrevan.api.services.route.RideRouteResult;
import cn.renrevan.api.services.route.RouteSearch;
import cn.renrevan.api.services.route.WalkRouteResult;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.Constants;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.base.mvp.IView;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.common.module.ModuleManager;
import com.obrinor.common.utils.ToastHelper;
import cn.renrevan.api.route.ProgressDialog;
import com.obrinor.route.R;
import com.obrinor.route.adapter.SectionsPagerAdapter;
import com.obrinor.route.util.RouteUtil;
import com.obrinor.route.util.ScreenUtil;
import com.obrinor.route.util.TanluHelper;
import com.obrinor.route.util.TruckSpUtil;
import com.obrinor.route.widget.BusRouteActivity;
import cn.renrevan.api.route.RouteCarResultTabMapLayout;
import com.obrinor.route.widget.RouteFragmentContentView;
import com.obrinor.route.widget.RouteFragmentTabView;
import com.obrinor.route.widget.RouteResultViewPager;
import com.obrinor.route.widget.RenreVanUtil;
import com.obrinor.route.widget.scrolllayout.ScrollLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class RouteFragment extends NodeFragment implements OnCalculateRouteListener, OnRouteSelectionListener, IView,
        TanluHelper.TanluListener, RouteFragmentContentView.OnRouteFragmentContentListener,
        RouteFragmentTabView.OnTitleClickListener {

    protected static final String TAG = "RouteFragment";
    protected RenreVan mRenreVan;

    /**
     * Copies of the endpoints, taken from the content view each time requestRoute runs;
     * updateCurLoc, goToBusMapFragment and the detail header read these copies rather than the
     * content view.
     */
    @Nullable
    private NaviPoi startPoi, endPoi, midPoi;

    private CollectInfo home, company;

    private BririZa mBririZa;

    private RouteSearch mRouteSearch;

    private ListView rvInstructions;

    /**
     * 底部按钮
     **/
    private Button mBtTanlu, mBtSimunavi;

    private Unbinder mUnbinder;

    private ViewGroup mContentLayout;

    private int mCurrentIndex;
    private SectionsPagerAdapter mAdapter1, mAdapter2;

    private RouteResultViewPager mViewPager1, mViewPager2;

    private MapView mMapView;

    /**
     * Page states for curViewPageType: ROOT shows mViewPager1 with the entry fragments, and RESULT
     * shows mViewPager2 with the result fragments.
     */
    private final int VIEWPAGE_TYPE_ROOT = 1, VIEWPAGE_TYPE_RESULT = 2;

    /**
     * Starts at ROOT and becomes RESULT only inside initViewPage2; nothing in this class sets it
     * back, so switchViewPage does nothing once results have been shown.
     */
    private int curViewPageType = VIEWPAGE_TYPE_ROOT;

    private RouteFragmentTabView mRouteFragmentTabView;

    private RouteFragmentContentView mRouteFragmentContentView;

    private ScrollLayout mScrollLayout;

    protected RouteCarResultTabMapLayout mCarResultTabLayout;

    private View mRouteBottomResultView;
    private View mFailView, mTruckFailView;

    protected TextView mTvFail;

    /**
     * Kept so onDestroyView can remove onGlobalLayoutListener if the listener has not yet removed
     * itself.
     */
    private ViewTreeObserver observer;

    private FragmentManager fm;

    /**
     * Set in onDestroyView; the planning callbacks and the layout listener check it and return
     * early so they do not touch views that have been torn down.
     */
    private boolean isDestroy = false;

    private MyAdapter mRouteDetailAdatper;

    private View mRouteDetailLine;

    private TextView mTvRouteDetailStart, mTvRouteDetailEnd;

    private LinearLayout route_alpha_layout;

    /**
     * The last plan that succeeded with error code 0. resumeLine uses its route ids to redraw the
     * result after the Tanlu page returns, and does nothing while this is null.
     */
    private RenreVanCalcRouteResult cache_calcRouteResult;

    protected LayoutInflater mInflater;

    /**
     * Maps a non-negative guide icon type to a drawable by index, so getDrawableId serves types 0
     * to 15 from this table; entries 0 and 1 are both action0, and entry 15 repeats action9.
     */
    private static int[] defaultIconTypes = new int[]{
            R.drawable.action0, R.drawable.action0, R.drawable.action2,
            R.drawable.action3, R.drawable.action4, R.drawable.action5,
            R.drawable.action6, R.drawable.action7, R.drawable.action8,
            R.drawable.action9, R.drawable.action10, R.drawable.action11,
            R.drawable.action12, R.drawable.action13, R.drawable.action14,
            R.drawable.action9};

    private View mTopView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUnbinder = ButterKnife.bind(this, view);
        // initView must run before initData, because initData uses mViewPager1, the content view
        // and, through requestRoute, mBtTanlu, all of which are set up in initView.
        initView(view);

        initData();
    }

    private void initView(View view) {

        route_alpha_layout = (LinearLayout) findViewById(R.id.route_alpha_layout);
        mTopView = findViewById(R.id.topview);

        mRouteFragmentTabView = (RouteFragmentTabView) view.findViewById(R.id.route_fragment_tab);
        mRouteFragmentTabView.setOnTitleClickListener(this);

        mRouteFragmentContentView = (RouteFragmentContentView) view.findViewById(R.id.route_fragment_content);
        // The content view and the tab view both start on the persisted route type, so the screen
        // reopens on the type used last time.
        mRouteFragmentContentView.switchRouteType(DriveSpUtil.getLastRouteType());
        mRouteFragmentContentView.setFragment(this);

        mContentLayout = (ViewGroup) findViewById(R.id.routeContentlayout);

        mRouteFragmentContentView.mExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onExit restores the location layer and sets the result bundle before the plain
                // result and finish.
                onExit();

                setResult(-1);
                finish();
            }
        });

        mRouteFragmentTabView.setRouteType(DriveSpUtil.getLastRouteType());

        // Always builds the root pager here, because curViewPageType is still ROOT at this point.
        switchViewPage(curViewPageType);

        initFailView();

        // initScrollBottom must come before any route request, because it assigns mBtTanlu, which
        // calculateRoute shows or hides.
        initScrollBottom();
    }

    private void switchViewPage(int type) {
        Timber.d("switchViewPage() type = " + type);
        // Once the result pager is up, later calls are ignored, so a successful plan does not make
        // initViewPage2 build a second adapter.
        if (curViewPageType == VIEWPAGE_TYPE_RESULT)
            return;
        if (type == VIEWPAGE_TYPE_ROOT) {
            route_alpha_layout.setVisibility(View.VISIBLE);
            initViewPage1();

        } else if (type == VIEWPAGE_TYPE_RESULT) {
            route_alpha_layout.setVisibility(View.GONE);
            initViewPage2();
        }
    }

    private void initViewPage1() {
        mAdapter1 = new SectionsPagerAdapter(getActivity().getSupportFragmentManager());
        mAdapter1.initRouteFragment();
        mViewPager1 = (RouteResultViewPager) findViewById(R.id.route_viewpage_1);
        mViewPager1.setAdapter(mAdapter1);
        // The page selection is posted so it runs after the pager has taken its adapter; the
        // adapter maps the persisted route type to a page index.
        mViewPager1.post(new Runnable() {

            @Override
            public void run() {
                int index = mAdapter1.getIndex(DriveSpUtil.getLastRouteType());
                mViewPager1.setCurrentItem(index, false);
            }
        });

        Log.d(TAG, "initViewPage1() lastroutetype = " + DriveSpUtil.getLastRouteType());
    }

    private void initViewPage2() {
        if (getActivity() == null)
            return;
        // Set first, so any later switchViewPage call returns at once.
        curViewPageType = VIEWPAGE_TYPE_RESULT;
        Timber.d("initViewPage2()  mAdapter2 init");
        mAdapter2 = new SectionsPagerAdapter(getActivity().getSupportFragmentManager());
        mAdapter2.initResultFragment();
        mViewPager2 = (RouteResultViewPager) findViewById(R.id.route_viewpage_2);
        mViewPager2.setAdapter(mAdapter2);


        // Hides the root pager; from here on only mViewPager2 and its result fragments are used.
        mViewPager1.setVisibility(View.GONE);
        mViewPager2.setVisibility(View.VISIBLE);

        mContentLayout.setBackground(null);

        if (mViewPager2.getAdapter() != null) {
            mViewPager2.setAdapter(null);
        }

        mViewPager2.setAdapter(mAdapter2);


        mViewPager2.post(new Runnable() {

            @Override
            public void run() {
                // The bus type keeps route_alpha_layout visible, as onTitleClick also does for
                // type 1.
                if (DriveSpUtil.getLastRouteType() == 1) {
                    route_alpha_layout.setVisibility(View.VISIBLE);
                }
                int index = mAdapter2.getIndex(DriveSpUtil.getLastRouteType());
                mViewPager2.setCurrentItem(index, false);
            }
        });


    }

    private void initData() {
        Bundle bundle = this.getArguments();

        // Expects non-null arguments that carry start_loc and end_loc; if either parcelable is
        // missing, calculateRoute later returns without planning.
        startPoi = bundle.getParcelable("start_loc");
        endPoi = bundle.getParcelable("end_loc");

        // curPoi keeps the start point passed in the arguments. The POI click handlers use it as
        // the search centre, and later changes to the start do not update it.
        curPoi = startPoi;

        mViewPager1.setCurrentItem(0);
        mRouteFragmentContentView.setStartPoi(startPoi);
        mRouteFragmentContentView.setEndPoi(endPoi);
        mRouteFragmentContentView.setOnRouteFragmentConentListener(this);

        int type = DriveSpUtil.getLastRouteType();
        Log.d(TAG, "initData() type=" + type);
        // Plans right away with the persisted type, so the screen shows a route when it opens,
        // without user input.
        requestRoute(DriveSpUtil.getLastRouteType());


    }

    /**
     * The type is saved first because requestRoute and the result callbacks read it back from
     * DriveSpUtil instead of taking it as an argument.
     */
    public void onTabClick(final int type) {
        Log.d(TAG, "onTabClick() type " + type);
        DriveSpUtil.saveLastRouteType(type);
        mRouteFragmentContentView.switchRouteType(type);
        mRouteFragmentContentView.checkAllPoi();
    }

    private void initNaviRoute() {
        Log.d(TAG, "initNaviRoute()");
        // The listener is added only on the first request. onDestroy removes it and clears
        // mBririZa, while goTotanlu and resumeLine remove it and add it back around the Tanlu
        // page.
        if (mBririZa == null) {
            mBririZa = BririZa.getInstance();
            Log.d(TAG, "initNaviRoute() addCalculateRouteListener()");
            mBririZa.addCalculateRouteListener(this);
        }
    }

    public void requestRoute(final int type) {
        Log.d(TAG, "requestRoute() routeType=" + type);
        // The content view decides whether the current points are enough to plan; when they are
        // not, nothing is sent and no dialog is shown.
        if (!mRouteFragmentContentView.needRequestRoute(false)) {
            Log.d(TAG, "requestRoute() return");
            return;
        }

        // The content view is the source of the points, and the fields are refreshed from it on
        // every request so that later readers see what was actually planned.
        startPoi = mRouteFragmentContentView.getStartPOI();
        endPoi = mRouteFragmentContentView.getEndPOI();
        // Must follow the refresh above, because it rewrites the coordinates on the fresh startPoi
        // or endPoi objects.
        updateCurLoc();//更新当前位置

        List<NaviPoi> midPois = mRouteFragmentContentView.getMidPOIs();

        calculateRoute(startPoi, endPoi, midPois, type);

    }


    /**
     * Replaces the coordinates of an endpoint named 我的位置 with the last known fix, and does nothing
     * when there is no fix. Only one endpoint is examined: the end is checked only when startPoi
     * is null.
     */
    public void updateCurLoc() {
        RenreVanLocationClient renreVanLocationClient = RenreVanLocationClient.getInstance(getContext());
        Location location = renreVanLocationClient.getLastKnownLocation();
        if (location != null) {
            if (null != startPoi) {
                String name = startPoi.getName();
                if ("我的位置".equals(name)) {
                    startPoi.setLatitude(location.getLatitude());
                    startPoi.setLongitude(location.getLongitude());
                }
            } else if (null != endPoi) {
                String name = endPoi.getName();
                if ("我的位置".equals(name)) {
                    endPoi.setLatitude(location.getLatitude());
                    endPoi.setLongitude(location.getLongitude());
                }
            }

        }
    }

    public static boolean SHOWBUS;
    /**
     * Search centre for the start, end and mid POI pickers; set once in initData.
     */
    private NaviPoi curPoi;

    /**
     * Returns true only when both endpoints exist with non-empty ids and every mid point, if there
     * are any, has a non-empty id; a null or empty mid list does not block a true result. For
     * example, a start id "a", an end id "b" and one mid point with an empty id give false.
     */
    private boolean isContainsPoiid(NaviPoi startPOI, NaviPoi endPOI, List<NaviPoi> midPois) {
        if (startPOI == null || endPOI == null ||
                TextUtils.isEmpty(startPOI.getId()) || TextUtils.isEmpty(endPOI.getId())) {
            return false;
        }
        if (midPois != null && midPois.size() > 0) {
            for (NaviPoi poi : midPois) {
                if (TextUtils.isEmpty(poi.getId())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns null, not an empty list, when there are no mid points; otherwise it returns the ids
     * in the same order, empty ids included.
     */
    private List<String> getMidPoiids(List<NaviPoi> midPois) {
        List<String> midIds = null;
        if (midPois != null && midPois.size() > 0) {
            midIds = new ArrayList<>();
            for (NaviPoi p : midPois) {
                midIds.add(p.getId());
            }
        }
        return midIds;
    }


    /**
     * Starts planning for one route type and returns at once. The answer arrives later through
     * onCalculateRouteSuccess or onCalculateRouteFailure, or through busRouteResult for type 1.
     * Types 0 and 4 plan a drive, 1 a bus trip, 2 a walk and 3 a ride, and any other type starts
     * nothing.
     */
    private void calculateRoute(final NaviPoi startPoi, final NaviPoi endPoi,
                                final List<NaviPoi> midPois, int type) {
        Log.d(TAG, "calculateRoute() routeType = " + type);
        // Registers this fragment on the shared BririZa before any planning call. The dialog is
        // shown before the switch, and the early returns inside the switch dismiss it themselves.
        initNaviRoute();
        showLoadDialog();
        if (startPoi == null || endPoi == null) {
            return;
        }
        Log.d(TAG, "calculateRoute() startPoi = " + startPoi.getLatitude() + " , " + startPoi.getLongitude()
                + ","+ startPoi.getName()+", id="+startPoi.getId());
        Log.d(TAG, "calculateRoute() endPoi = " + endPoi.getLatitude() + " , " + endPoi.getLongitude()
                +","+endPoi.getName()+" , id="+endPoi.getId());
        int strategy;
        switch (type) {
            case 0:
            case 4:
                if (type == 4) {
                    // Type 4 hides the Tanlu button. Without stored car info it skips planning and
                    // shows the truck fail view, whose click opens the truck info page.
                    mBtTanlu.setVisibility(View.GONE);
                    //货运策略
                    RenreVanCarInfo carInfo = TruckSpUtil.getCarInfo();
                    if (carInfo == null) {
                        dismissLoadDialog();
                        switchViewPage(VIEWPAGE_TYPE_RESULT);
                        if(mAdapter2!=null)
                            mAdapter2.removeRoute();
                        showTruckFail();
                        return;
                    }
                    // The saved preference becomes four flags passed to strategyConvert. If the
                    // list is missing or is not exactly four long, the default sets the first flag
                    // and clears the other three.
                    ArrayList<Boolean> listMethods = CarRouteTask.getRouteMethod(DriveSpUtil.getRoutePrefer());
                    if (listMethods != null && listMethods.size() == 4) {
                        strategy = BririZa.getInstance().strategyConvert(listMethods.get(0),
                                listMethods.get(1), listMethods.get(2), listMethods.get(3));
                    }else{
                        strategy = BririZa.getInstance().strategyConvert(true, false,
                                false, false);
                    }
                    Log.d(TAG, "strategy=" + strategy);
                    // The car info goes onto the shared instance just before the truck plan is
                    // requested.
                    mBririZa.setCarInfo(carInfo);
                    mBririZa.calculateDriveRoute(startPoi, endPoi, midPois, strategy);
                } else {
                    mBtTanlu.setVisibility(View.VISIBLE);
                    ArrayList<Boolean> listMethods = CarRouteTask.getRouteMethod(DriveSpUtil.getRoutePrefer());

                    if (listMethods != null && listMethods.size() == 4) {
                        strategy = BririZa.getInstance().strategyConvert(listMethods.get(0),
                                listMethods.get(1), listMethods.get(2), listMethods.get(3));
                    }else{
                        strategy = BririZa.getInstance().strategyConvert(true, false,
                                false, false);
                    }

                    Log.d(TAG, "strategy=" + strategy);
                    // Cleared for the car type, so car info left on the shared instance by an
                    // earlier type 4 plan does not shape this route.
                    mBririZa.setCarInfo(null);
                    mBririZa.calculateDriveRoute(startPoi, endPoi, midPois, strategy);
                }
                break;

            case 1:
                mBtTanlu.setVisibility(View.GONE);
                // The bus search needs the network, so with none it shows a toast and stops
                // without switching pages.
                if (!MapUtils.isNetworkAvailable(getActivity())) {
                    ToastHelper.showToast("亲，您的网络不太顺畅喔~");
                    dismissLoadDialog();
                    return;
                }
                butSearch(startPoi, endPoi);
                break;

            case 2:
                mBtTanlu.setVisibility(View.GONE);
                // Walks are refused above 100000 as measured by RouteUtil.getDis. The result pager
                // is forced up first so that showRouteFail has a fragment to mark.
                if (RouteUtil.getDis(startPoi, endPoi) > 100000) {
                    dismissLoadDialog();
                    switchViewPage(VIEWPAGE_TYPE_RESULT);
                    showRouteFail(DriveSpUtil.getLastRouteType(), "步行路线过长\n建议采用其他出行方式");
                    return;
                }

                mBririZa.calculateWalkRoute(startPoi, endPoi,TravelStrategy.SINGLE);
                break;

            case 3:
                mBtTanlu.setVisibility(View.GONE);
                // Rides use a limit ten times the walk limit, 1000000 by the same measure, and
                // fail in the same way.
                if (RouteUtil.getDis(startPoi, endPoi) > 1000000) {
                    dismissLoadDialog();
                    switchViewPage(VIEWPAGE_TYPE_RESULT);
                    showRouteFail(DriveSpUtil.getLastRouteType(), "骑行路线过长\n建议采用其他出行方式");
                    return;
                }
                mBririZa.calculateRideRoute(startPoi, endPoi,TravelStrategy.MULTIPLE);
                break;

            default:
                break;

        }
    }

    /**
     * Builds a new RouteSearch on each call and listens only for the bus result; the drive, ride
     * and walk callbacks stay empty because those types go through BririZa. The query uses the
     * fixed city string 南京 and zeros for its other two arguments.
     */
    private void butSearch(NaviPoi start, NaviPoi end) {
        mRouteSearch=new RouteSearch(getContext());
        RouteSearch.OnRouteSearchListener onRouteSearchListener = new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                busRouteResult(busRouteResult, i);
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }
        };
        mRouteSearch.setRouteSearchListener(onRouteSearchListener);

        // LatLonPoint takes latitude first, copied straight from the NaviPoi.
        LatLonPoint startPoint = new LatLonPoint(start.getLatitude(), start.getLongitude());
        LatLonPoint endPoint = new LatLonPoint(end.getLatitude(), end.getLongitude());
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 0, "南京", 0);
        mRouteSearch.calculateBusRouteAsyn(query);

    }

    /**
     * Nothing is shown unless the code is 10000 and there is at least one path. The result goes
     * both into RenreVanUtil.result and into the intent.
     */
    private void busRouteResult(BusRouteResult result,int rCode){
        // The dialog is dismissed before the checks, so it also closes when the result is null or
        // has no paths.
        dismissLoadDialog();

        if (result == null || result.getPaths() == null) {
            return;
        }
        if(rCode==10000&&result != null && result.getPaths() != null){
            if (result.getPaths().size()>0){
                RenreVanUtil.result=result;
                Intent intent = new Intent(getContext(), BusRouteActivity.class);
                intent.putExtra("result",result);
                getContext().startActivity(intent);

            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isSkipCycleLife();
    }

    /**
     * Sets the location layer for the route type: drive and truck use mode 5, walk and ride use
     * mode 9, and bus or unknown types leave it unchanged. Nothing happens if the location plugin
     * is not a LocationLayerPlugin.
     */
    public void updateLocationMode(int type) {
        IMapPlugin mapPlugin = PluginManager.getInstance().getPlugin("location");
        switch (type) {
            case 0:
            case 4:
                if (mapPlugin instanceof LocationLayerPlugin) {
                    LocationLayerPlugin locationPlugin = (LocationLayerPlugin) mapPlugin;
                    locationPlugin.setLocationLayerMode(5);
                    locationPlugin.setLocationLayerVisibility(true);
                }
                break;
            case 2:
            case 3:
                if (mapPlugin instanceof LocationLayerPlugin) {
                    LocationLayerPlugin locationPlugin = (LocationLayerPlugin) mapPlugin;
                    locationPlugin.setLocationLayerMode(9);
                    locationPlugin.setLocationLayerVisibility(true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks every root fragment to refresh, and does nothing before the root pager exists.
     */
    public void updateAdapter1() {
        if (mAdapter1 != null) {
            mAdapter1.refreshAllFragment();
        }
    }

    @Override
    public void onStartPOIClick(String txt) {

        AddressItem searchAddress = new AddressItem();
        searchAddress.setFeatureName("当前位置");

        Bundle args = new Bundle();

        if(curPoi!=null) {
            LatLng curlatlon = new LatLng(curPoi.getLatitude(), curPoi.getLongitude());
            searchAddress.setLongitude(curlatlon.getLongitude());
            searchAddress.setLatitude(curlatlon.getLatitude());


            args.putParcelable("current_location", new LatLonPoint(curPoi.getLatitude(), curPoi.getLongitude()));
        }

        args.putString("aegis.action.FROM", "route");
        args.putString("aegis.action.KEY", "aegis.action.NEARBY_SEARCH");
        args.putParcelable("AddressItem",searchAddress);

        args.putInt("SelectPoiFor", Constants.SelectPoiFromMapFragment.SelectFor.FROM_POI.ordinal());
        ModuleManager.getSearchModuleManager().startRoutePoiSelectListFragmentForResult(this, args, REQUEST_CODE_POI_SELECT_FROM);
    }

    @Override
    public void onEndPOIClick(String txt) {

        AddressItem searchAddress = new AddressItem();
        searchAddress.setFeatureName("当前位置");

        Bundle args = new Bundle();

        if(curPoi!=null) {
            LatLng curlatlon = new LatLng(curPoi.getLatitude(), curPoi.getLongitude());
            searchAddress.setLongitude(curlatlon.getLongitude());
            searchAddress.setLatitude(curlatlon.getLatitude());

            args.putParcelable("current_location", new LatLonPoint(curPoi.getLatitude(), curPoi.getLongitude()));
        }

        args.putString("aegis.action.FROM", "route");
        args.putString("aegis.action.KEY", "aegis.action.NEARBY_SEARCH");
        args.putParcelable("AddressItem", searchAddress);

        args.putInt("SelectPoiFor", Constants.SelectPoiFromMapFragment.SelectFor.TO_POI.ordinal());
        ModuleManager.getSearchModuleManager().startRoutePoiSelectListFragmentForResult(this, args, REQUEST_CODE_POI_SELECT_TO);
    }

    @Override
    public void onMidPOIClick(String txt, String midIds, Constants.SelectPoiFromMapFragment.SelectFor selectFor) {

        LatLng curlatlon = new LatLng(curPoi.getLatitude(), curPoi.getLongitude());
        AddressItem searchAddress = new AddressItem();
        searchAddress.setLongitude(curlatlon.getLongitude());
        searchAddress.setLatitude(curlatlon.getLatitude());
        searchAddress.setFeatureName("当前位置");

        Bundle args = new Bundle();
        args.putString("aegis.action.FROM", "route");
        args.putString("aegis.action.KEY", "aegis.action.NEARBY_SEARCH");

        args.putParcelable("AddressItem", searchAddress);
        args.putParcelable("current_location", new LatLonPoint(curPoi.getLatitude(), curPoi.getLongitude()));

        args.putInt("SelectPoiFor", Constants.SelectPoiFromMapFragment.SelectFor.MID_POI.ordinal());
        ModuleManager.getSearchModuleManager().startRoutePoiSelectListFragmentForResult(this, args, REQUEST_CODE_POI_SELECT_MID);
    }

    @Override
    public void onSwitchStartEnd() {
        Timber.d("onSwitchStartEnd()");

        // Replans with the points now held by the content view, so the swapped order shows in the
        // route.
        requestRoute(DriveSpUtil.getLastRouteType());

    }

    @Override
    public void onDelMidPOI() {
        // Replans without the removed point, because requestRoute reads the mid list from the
        // content view.
        requestRoute(DriveSpUtil.getLastRouteType());
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        Log.d(TAG, "onFragmentResult() requestCode=" + requestCode + " , resultCode=" + resultCode);
        if (resultCode != -1) {
            // A cancelled Tanlu page still redraws the cached plan, because goTotanlu tore down
            // the result fragments.
            if (requestCode == REQUEST_CODE_TANLU) {
                resumeLine();
                return;
            }
            // Cancelling a POI pick while the result page is showing asks the current result
            // fragment to restore its route.
            if (curViewPageType == VIEWPAGE_TYPE_RESULT) {
                int index = mAdapter2.getIndex(DriveSpUtil.getLastRouteType());
                BaseResultFragment fragment = (BaseResultFragment) mAdapter2.getItem(index);
                fragment.restoreRoute();
            }
            return;
        }

        // Each successful pick updates the content view first and then replans, because
        // requestRoute reads the new point back from it.
        if (requestCode == REQUEST_CODE_POI_SELECT_FROM) {
            NaviPoi poi = data.getParcelable("select_poi");
            if (poi == null)
                return;
            Log.d(TAG, "onFragmentResult()  select_poi=" + poi.getName());
            mRouteFragmentContentView.setStartPoi(poi);
            requestRoute(DriveSpUtil.getLastRouteType());

        } else if (requestCode == REQUEST_CODE_POI_SELECT_MID) {
            NaviPoi midPoi1 = data.getParcelable("select_poi");
            if (midPoi1 == null)
                return;
            Log.d(TAG,"onFragmentResult()  select_poi="+midPoi1.getName()+" , lat="+
                    midPoi1.getLatitude()+" , lon="+midPoi1.getLongitude());

            mRouteFragmentContentView.setMidPoi(midPoi1);
            requestRoute(DriveSpUtil.getLastRouteType());
            return;
        } else if (requestCode == REQUEST_CODE_POI_SELECT_TO) {
            NaviPoi endPoi = data.getParcelable("select_poi");
            if (endPoi == null)
                return;
            mRouteFragmentContentView.setEndPoi(endPoi);
            requestRoute(DriveSpUtil.getLastRouteType());

        } else if (requestCode == RESULT_SUGGEST_POI_FRA_HOME) {
            String hint = data.getString("name");
            String addr = data.getString("address");
            LatLonPoint latLonPoint = data.getParcelable("aegis.action.COLLECT_POINT_LONLAT");
            // The entry is saved only when a coordinate came back; the root fragments are
            // refreshed either way, provided the root pager exists.
            if(latLonPoint!=null){
                saveCollectInfo(RESULT_SUGGEST_POI_FRA_HOME, hint,addr, latLonPoint.getLongitude(), latLonPoint.getLatitude());
            }
            if(mAdapter1==null)
                return;
            mAdapter1.refreshHomeCompay();
        } else if (requestCode == RESULT_SUGGEST_POI_FRA_COMPNAY) {
            String hint = data.getString("name");
            String addr = data.getString("address");
            LatLonPoint latLonPoint = data.getParcelable("aegis.action.COLLECT_POINT_LONLAT");
            if(latLonPoint!=null){
                saveCollectInfo(RESULT_SUGGEST_POI_FRA_COMPNAY, hint,addr,latLonPoint.getLongitude(), latLonPoint.getLatitude());
            }
            if(mAdapter1==null)
                return;
            mAdapter1.refreshHomeCompay();
        } else if (requestCode == RESULT_SUGGEST_POI_TRUCK) {
            // After a truck info edit, the root page only refreshes its truck fragment, while the
            // result page replans so the new car info is used.
            if (curViewPageType == VIEWPAGE_TYPE_ROOT) {
                mAdapter1.updateTruckFragment();
            } else if (curViewPageType == VIEWPAGE_TYPE_RESULT) {
                requestRoute(DriveSpUtil.getLastRouteType());
            }
            return;

        } else if(requestCode == REQUEST_CODE_TANLU){
            resumeLine();
            return;
        }
    }

    /**
     * Restores the screen after the Tanlu page: it adds back the planning listener that goTotanlu
     * removed and gives the current navi path and the cached route ids to the result fragment.
     * Nothing is redrawn if no plan has succeeded yet.
     */
    private void resumeLine() {
        mBririZa.addCalculateRouteListener(this);
        BririZaPath bririZaPath = BririZa.getInstance().getNaviPath();

        NaviPoi startPOI = mRouteFragmentContentView.getStartPOI();
        NaviPoi endPOI = mRouteFragmentContentView.getEndPOI();
        ArrayList<NaviPoi> midPois = mRouteFragmentContentView.getMidPOIs();

        if(cache_calcRouteResult!=null){
            int[] routeids = cache_calcRouteResult.getRouteid();
            setDataToFragment(getActivity().getApplicationContext(), DriveSpUtil.getLastRouteType(), startPOI, endPOI,
                    midPois, bririZaPath, routeids);


        }
    }

    /**
     * Skips the dialog when the activity is finishing, and catches any error from showing it so
     * that the request still goes ahead.
     */
    private void showLoadDialog() {
        if (getActivity().isFinishing())
            return;
         try {
            ProgressDialog.show(getActivity(), false, null);
        }catch (Exception e){}

    }

    private void dismissLoadDialog() {

        ProgressDialog.dimiss();
    }

    @Override
    public void onCalculateRouteSuccess(final RenreVanCalcRouteResult renreVanCalcRouteResult) {
        // Callbacks can arrive after the view is gone, and this check keeps them from touching it.
        if (isDestroy)
            return;
        dismissLoadDialog();
        Log.d(TAG,"onCalculateRouteSuccess() new");
        // Bus trips are shown from busRouteResult, so a success is dropped while the content view
        // is on type 1.
        if (mRouteFragmentContentView == null || mRouteFragmentContentView.getRouteType() == 1) {
            Log.d(TAG,"onCalculateBusSuccess() ");
            return;
        }

        if(renreVanCalcRouteResult!=null) {
            // A result with a non-zero error code returns here without showing anything and
            // without replacing the cache.
            if (renreVanCalcRouteResult.getErrorCode() != 0) {
                return;
            }
            cache_calcRouteResult = renreVanCalcRouteResult;
            int errorCode = renreVanCalcRouteResult.getErrorCode();

            Log.d(TAG, "onCalculateRouteSuccess() errorCode=" + errorCode +
                    " , routetype=" + mRouteFragmentContentView.getRouteType());
            final BririZaPath aegisNaviPath = BririZa.getInstance().getNaviPath();

            // When this success is the one that first builds the result pager, drawing waits 500
            // ms after switchViewPage; plans that arrive after that draw at once.
            long loadtime = curViewPageType == VIEWPAGE_TYPE_ROOT ? 500 : 0;
            switchViewPage(VIEWPAGE_TYPE_RESULT);
            Log.d(TAG, "loadtime=" + loadtime);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (aegisNaviPath == null) {
                        showRouteFail(DriveSpUtil.getLastRouteType(), "路线规划失败");
                        return;
                    }


                    long len = aegisNaviPath.getAllLength();
                    // A total length of zero or less counts as a failure, with a toast asking for
                    // a longer route.
                    if (len <= 0) {
                        ToastHelper.showToast("距离太近，请规划一条更长的路线");
                        showRouteFail(DriveSpUtil.getLastRouteType(), "路线规划失败");
                        return;
                    }
                    NaviPoi startPOI = mRouteFragmentContentView.getStartPOI();
                    NaviPoi endPOI = mRouteFragmentContentView.getEndPOI();
                    ArrayList<NaviPoi> midPois = mRouteFragmentContentView.getMidPOIs();
                    // Only plans with a usable path are written to the car route history.
                    RouteUtil.saveCarRouteHistory(startPOI, endPOI, midPois);
                    int[] routeids = renreVanCalcRouteResult.getRouteid();
                    Log.d(TAG, "onCalculateRouteSuccess() 11");
                    if(getActivity()!=null){
                        Log.d(TAG, "onCalculateRouteSuccess() 222");
                        setDataToFragment(getActivity().getApplicationContext(), DriveSpUtil.getLastRouteType(), startPOI, endPOI,
                                midPois, aegisNaviPath, routeids);
                    }

                    // Hides both fail views and brings back the panel that showRouteFail and
                    // showTruckFail hid.
                    mFailView.setVisibility(View.GONE);
                    mTruckFailView.setVisibility(View.GONE);
                    mScrollLayout.setVisibility(View.VISIBLE);

                    // Fills the bottom tabs with every path BririZa produced and the selected
                    // route ids; this also refreshes the step list.
                    updateBottomViewData(BririZa.getInstance().getNaviPaths(), routeids);

                    updateLocationMode(mRouteFragmentContentView.getRouteType());

                    // A plan the navigation makes while it covers this page (刷新路线, leaving the route) lands
                    // here too; the fast-movement timer starts only for plans made while the page shows.
                    if (isResumed())
                        initTanluTool();
                }
            }, loadtime);
        }


    }

    /**
     * Failure text for the fail view. It keeps its last value, so a later failure with a null
     * result, or a bus failure, shows the previous message. For example, a description "X" with
     * code 3 becomes "X[3]".
     */
    String msg = "路线规划失败";

    /**
     * Code of the last failure, appended to msg in brackets.
     */
    int errorcode;

    @Override
    public void onCalculateRouteFailure(RenreVanCalcRouteResult renreVanCalcRouteResult) {

        if (isDestroy)
            return;
        dismissLoadDialog();
        Log.d(TAG,"onCalculateRouteFailure() ");
        // Hidden first, so no stale route panel stays under the fail view or the bus fragment.
        mScrollLayout.setVisibility(View.GONE);
        // For the bus type, a failure goes straight to the bus fragment when mAdapter2
        // already exists.
        if (mRouteFragmentContentView == null || mRouteFragmentContentView.getRouteType() == 1) {
            if (mAdapter2 != null) {
                int index = mAdapter2.getIndex(1);
                BusResultFragment fragment = (BusResultFragment) mAdapter2.getItem(index);
                fragment.requestFail(msg);
            }
            return;
        }

        // Forces the result pager so that showRouteFail can reach a result fragment, and removes
        // any route drawn earlier.
        switchViewPage(VIEWPAGE_TYPE_RESULT);
        if(mAdapter2!=null)
            mAdapter2.removeRoute();

        if (renreVanCalcRouteResult != null) {
            msg = renreVanCalcRouteResult.getErrorDescription();
            errorcode = renreVanCalcRouteResult.getErrorCode();
            msg+="["+errorcode+"]";
            Log.d(TAG, "onCalculateRouteFailure() errorcode=" + errorcode);
        }
        showRouteFail(DriveSpUtil.getLastRouteType(), msg);
    }


    /**
     * Passes a plan to the result fragment for the persisted route type. The index always comes
     * from DriveSpUtil; the type argument is only used to skip bus, whose results go to
     * BusRouteActivity instead.
     */
    public void setDataToFragment(Context context, int type, NaviPoi startPOI,
                                  NaviPoi endPOI, ArrayList<NaviPoi> midPois, BririZaPath aegisNaviPath,
                                  int[] select_route_indexs) {
        int index = mAdapter2.getIndex(DriveSpUtil.getLastRouteType());
        Log.d(TAG, "setDataToFragment() index=" + index);
        if (type == 1)  //公交换乘不再此处处理
            return;

        BaseResultFragment fragment = (BaseResultFragment) mAdapter2.getItem(index);
        fragment.setResult(context, startPOI, endPOI, midPois, aegisNaviPath, select_route_indexs);
    }

    /**
     * Marks the current result fragment as failed and replaces the bottom panel with the fail view
     * showing msg; tapping that view replans. It needs mAdapter2, so callers switch to the result
     * pager first.
     */
    public void showRouteFail(int type, String msg) {
        int index = mAdapter2.getIndex(DriveSpUtil.getLastRouteType());
        Log.d(TAG, "showRouteFail()  type " + type + " , index=" + index);

        if (type == 1) {
            BusResultFragment busfragment = (BusResultFragment) mAdapter2.getItem(index);
            busfragment.showRouteFail();
        } else {
            BaseResultFragment fragment = (BaseResultFragment) mAdapter2.getItem(index);
            fragment.setStatusFail(msg);
        }

        mScrollLayout.setVisibility(View.GONE);
        mTruckFailView.setVisibility(View.GONE);
        mFailView.setVisibility(View.VISIBLE);
        mTvFail.setText(msg);
    }

    /**
     * Shows only the truck fail view, whose click opens the truck info page.
     */
    public void showTruckFail() {
        mScrollLayout.setVisibility(View.GONE);
        mFailView.setVisibility(View.GONE);
        mTruckFailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroy = true;

        // The layout listener may still be attached if the bottom view was never measured with a
        // non-zero size.
        if (observer != null)
            observer.removeOnGlobalLayoutListener(onGlobalLayoutListener);
        if (mTanluHelper != null)
            mTanluHelper.onDestory();

        ModuleManager.getAppModuleManager().resetMapStyle(mMapView, mRenreVan, getActivity());

        Log.d(TAG, "onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Result fragments are destroyed here as well as in onExit and goTotanlu.
        if (mAdapter2 != null) {
            mAdapter2.destroyAllFragment();
        }

        if (mUnbinder != null)
            mUnbinder.unbind();
        // Removing the listener stops the shared BririZa from calling this fragment, and clearing
        // the reference means a later initNaviRoute would register again.
        if (mBririZa != null) {
            mBririZa.removeCalculateRouteListener(this);
            mBririZa = null;
        }

        Log.d(TAG, "onDestroy()");
    }

    /**
     * A saved home point becomes the end and a type 0 route is planned. With none saved, the
     * suggestion page opens to pick one, and onFragmentResult saves the result. isDel is not read.
     */
    public void onHomeClick(NaviPoi poi, boolean isDel) {
        if (poi != null) {
            mRouteFragmentContentView.setEndPoi(poi);
            requestRoute(0);
        } else {
            jumpToSuggestion(RESULT_SUGGEST_POI_FRA_HOME);
        }
    }

    /**
     * Works like onHomeClick, using the company point and the company request code.
     */
    public void onCompanyClick(NaviPoi poi, boolean isDel) {
        if (poi != null) {
            mRouteFragmentContentView.setEndPoi(poi);
            requestRoute(0);
        } else {
            jumpToSuggestion(RESULT_SUGGEST_POI_FRA_COMPNAY);
        }
    }

    /**
     * Loads a history entry into the content view and replans with its type. A start named 我的位置
     * gets the current fix, or DEFAULT_START_LOC when there is no fix, so the stored coordinates
     * are not reused.
     */
    public void onRouteHistoryClick(NaviPoi start, NaviPoi end, List<NaviPoi> midPois, int type) {
        Timber.d("onRouteHistoryClick() ");
        RenreVanLocationClient renreVanLocationClient = RenreVanLocationClient.getInstance(getContext());
        Location loc = renreVanLocationClient.getLastKnownLocation();
        Log.d(TAG, "onRouteHistoryClick() "+start.getLatitude()+","+start.getLongitude());
        if (start!=null && start.getName().equals("我的位置")) {
            RenreVanLocationClient renreVanLocationClient1 = RenreVanLocationClient.getInstance(RenreVanManager.getApplicationContext());
            Location location = renreVanLocationClient1.getLastKnownLocation();
            Point curLoc = null;
            if (location != null) {
                // Point.fromLngLat takes longitude first, the reverse of the order in the NaviPoi
                // setters below.
                curLoc = Point.fromLngLat(location.getLongitude(), location.getLatitude());
            } else {
                curLoc = cn.renrevan.commons.Constants.DEFAULT_START_LOC;
            }
            start.setLatitude(curLoc.latitude());
            start.setLongitude(curLoc.longitude());
            Log.d(TAG, "onRouteHistoryClick() after "+start.getLatitude()+","+start.getLongitude());
        }
        mRouteFragmentContentView.setStartPoi(start);
        mRouteFragmentContentView.setEndPoi(end);
        mRouteFragmentContentView.setMidPois(midPois);

        requestRoute(type);
    }

    /**
     * Request codes passed to child pages; onFragmentResult tells results apart by these values
     * alone, so each one must stay distinct.
     */
    private static final int RESULT_SUGGEST_POI_FRA_HOME = 1051;
    private static final int RESULT_SUGGEST_POI_FRA_COMPNAY = 1052;
    private static final int REQUEST_CODE_POI_SELECT_FROM = 1053;
    private static final int REQUEST_CODE_POI_SELECT_TO = 1054;
    private static final int REQUEST_CODE_POI_SELECT_MID = 1055;
    private static final int RESULT_SUGGEST_POI_TRUCK = 1158;
    private static final int REQUEST_CODE_TANLU = 1159;

    /**
     * The hint defaults to 家庭, so any code other than the company one is treated as home. The same
     * code comes back to onFragmentResult to choose where the pick is saved.
     */
    private void jumpToSuggestion(int type) {
        String hint = "家庭";
        if (type == RESULT_SUGGEST_POI_FRA_HOME)
            hint = "家庭";
        else if (type == RESULT_SUGGEST_POI_FRA_COMPNAY)
            hint = "公司";
        Bundle args = new Bundle();
        args.putString("hint", hint);
        args.putString("aegis.action.KEY", "aegis.action.NEARBY_SEARCH");
        args.putString("aegis.action.FROM", "COLLECT");
        ModuleManager.getSearchModuleManager().startSuggestionFragmentForResult(this, args, type);
    }

    /**
     * Stores a home or company entry. The coordinate text is longitude then latitude, so lon 118.8
     * and lat 32.1 give "118.8,32.1", and the time is the current epoch milliseconds. Any other
     * type gets no tag or remark.
     */
    private void saveCollectInfo(int type, String name, String address, double lon, double lat) {
        CollectInfo sug = new CollectInfo();
        sug.setName(name);
        sug.setAddress(address);
        sug.setType(-2);
        sug.setTime(new Date().getTime());
        sug.setCoordinate(lon + "," + lat);
        if (type == RESULT_SUGGEST_POI_FRA_HOME) {
            sug.setRemark("new");
            sug.setTag("root_home");
        } else if (type == RESULT_SUGGEST_POI_FRA_COMPNAY) {
            sug.setRemark("new");
            sug.setTag("root_company");
        }

        ModuleManager.getAppModuleManager().addCollectlist(sug);

    }


    /**
     * Sets the location layer back to mode 4 and sets the activity result. From the result page it
     * also destroys the result fragments and adds restoremaystyle: 0 when the vector map is on,
     * otherwise 1 for the still map, otherwise 2 for the virtual city map. With none of these on,
     * the bundle is empty.
     */
    private void onExit() {
        IMapPlugin mapPlugin = PluginManager.getInstance().getPlugin("location");
        if (mapPlugin != null) {
            LocationLayerPlugin locationPlugin = (LocationLayerPlugin) mapPlugin;
            locationPlugin.setLocationLayerMode(4);
            locationPlugin.setLocationLayerVisibility(true);
        }

        if (curViewPageType == VIEWPAGE_TYPE_RESULT)
            mAdapter2.destroyAllFragment();
        if (curViewPageType == VIEWPAGE_TYPE_RESULT) {
            boolean isvector = SharedPreferencesUtil.isOpenVectorMap();
            boolean isOpenStillMap = SharedPreferencesUtil.isOpenStillMap();
            boolean isOpenVirtualCityMap = SharedPreferencesUtil.isOpenVirtualCityMap();
            Bundle bundle = new Bundle();
            if (isvector) {
                bundle.putInt("restoremaystyle", 0);
            } else {
                if (isOpenStillMap) {
                    bundle.putInt("restoremaystyle", 1);
                } else if (isOpenVirtualCityMap) {
                    bundle.putInt("restoremaystyle", 2);
                }
            }

            setResult(-1, bundle);
        } else {
            setResult(-1);
        }
    }

    @Override
    public boolean onBackPressed() {
        onExit();
        // onExit runs before the base class handles back, so the result is set before the page
        // closes.
        return super.onBackPressed();
    }

    @Override
    public void onTitleClick(final int routeType) {
        Log.d(TAG, "onTitleClick() routeType=" + routeType);
        onTabClick(routeType);

        if (curViewPageType == VIEWPAGE_TYPE_ROOT) {
            final int index = mAdapter1.getIndex(routeType);
            mViewPager1.post(new Runnable() {

                @Override
                public void run() {
                    route_alpha_layout.setVisibility(View.VISIBLE);
                    mViewPager1.setCurrentItem(index);
                    mAdapter1.refreshHomeCompay();
                }
            });

        } else if (curViewPageType == VIEWPAGE_TYPE_RESULT) {
            final int index = mAdapter2.getIndex(routeType);
            mViewPager2.post(new Runnable() {

                @Override
                public void run() {
                    route_alpha_layout.setVisibility(View.GONE);
                    if (routeType == 1) {
                        route_alpha_layout.setVisibility(View.VISIBLE);
                    }
                    // The index is looked up again inside the runnable and gives the same page as
                    // index above.
                    int myindex = mAdapter2.getIndex(routeType);
                    mViewPager2.setCurrentItem(myindex);

                }
            });

            unTabSelect();

            switch (routeType) {
                case 0:
                    DriveResultFragment carfragment = (DriveResultFragment) mAdapter2.getItem(index);
                    carfragment.tabSelect();
                    requestRoute(routeType);
                    break;

                case 1:
                    requestRoute(routeType);
                    if (mScrollLayout != null) {
                        mScrollLayout.setVisibility(View.GONE);
                    }
                    break;

                case 2:
                    FootResultFragment footfragment = (FootResultFragment) mAdapter2.getItem(index);
                    footfragment.tabSelect();
                    requestRoute(routeType);
                    break;

                case 3:
                    BikeResultFragment bikefragment = (BikeResultFragment) mAdapter2.getItem(index);
                    bikefragment.tabSelect();
                    requestRoute(routeType);
                    break;
                case 4:
                    TruckResultFragment truckfragment = (TruckResultFragment) mAdapter2.getItem(index);
                    truckfragment.tabSelect();
                    requestRoute(routeType);
                    break;
                default:
                    break;
            }


        }

    }

    private void unTabSelect() {
        // Clears the tab state of every result fragment, so only the one selected next is active.
        if(mAdapter2!=null)
            mAdapter2.unTabSelectResultFragment();
    }

    /**
     * Opens the bus map page with the chosen plan index and the endpoints from the last request;
     * no mid points are passed.
     */
    public void goToBusMapFragment(int select_index) {
        Bundle args = new Bundle();
        args.putInt("select_bus_index", select_index);
        args.putParcelable("start_loc", startPoi);
        args.putParcelable("end_loc", endPoi);
        args.putParcelableArrayList("mid_loc", null);
        startFragment(BusMaplFragment.class, args);
    }

    public void goToTruckInfoFragment() {
        startFragmentForResult(TruckInfoFragment.class, RESULT_SUGGEST_POI_TRUCK);
    }


    private void initFailView() {
        mFailView = findViewById(R.id.route_fail_layout);
        mTvFail = (TextView) findViewById(R.id.tv_fail_tip);
        mFailView = findViewById(R.id.route_fail_layout);
        // Tapping the general fail view replans with the persisted type.
        mFailView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestRoute(DriveSpUtil.getLastRouteType());
            }
        });

        mTruckFailView = findViewById(R.id.truck_fail_layout);
        mTruckFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToTruckInfoFragment();
            }
        });
    }


    /**
     * Sets up the sliding bottom panel, the step list and its buttons. The panel gets default
     * settings here and is configured again in onGlobalLayoutListener once sizes are known.
     */
    private void initScrollBottom() {
        Log.d(TAG, "initScrollBottom()");
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mScrollLayout = (ScrollLayout) findViewById(R.id.scroll_down_layout);
        Button mBtDetail = (Button) findViewById(R.id.btn_route_detail);
        mBtTanlu = (Button) findViewById(R.id.btn_tanlu);
        Button mBtNavi = (Button) findViewById(R.id.btn_startnavi);

        rvInstructions = (ListView) findViewById(R.id.rvInstructions);
        mRouteDetailAdatper = new MyAdapter(getContext());

        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        addHeaderView();
        rvInstructions.setAdapter(mRouteDetailAdatper);
        addFooterView();

        ScreenUtil.dip2px(getCompatActivity(), 50.0F);
        int maxoffset = 400;
        int exitoffset = 200;
        Log.d(TAG,"maxoffset="+maxoffset+" , exitoffset="+exitoffset);

        mScrollLayout.setIsSupportExit(false);
        mScrollLayout.setAllowHorizontalScroll(true);
        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        mScrollLayout.setToOpen();
        mScrollLayout.getBackground().setAlpha(0);
        mRouteBottomResultView = findViewById(R.id.route_bottom_result_view);
        // The listener waits for the bottom view's first non-zero size; see
        // onGlobalLayoutListener.
        observer = mRouteBottomResultView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(onGlobalLayoutListener);

        //底部列表折叠
        mBtDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mScrollLayout.setToClosed();
            }
        });

        mBtTanlu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTotanlu();
            }
        });
        mBtNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchNavigationWithRoute(LAUNCH_NAVIGATION);

            }
        });

        mCarResultTabLayout = (RouteCarResultTabMapLayout) findViewById(R.id.car_tab_layout);
        mCarResultTabLayout.setOnTabChangeListener(new RouteCarResultTabMapLayout.OnTabChangeListener() {

            // Picking a bottom tab selects that route in BririZa, redraws it in the current result
            // fragment and refreshes the step list from the new selection.
            @Override
            public void onTabChanged(int position) {
                Log.d(TAG, "onTabChanged() index=" + position);
                BririZa.getInstance().selectRouteId(position);

                int type = DriveSpUtil.getLastRouteType();
                int index = mAdapter2.getIndex(type);
                BaseResultFragment fragment = (BaseResultFragment) mAdapter2.getItem(index);
                fragment.updateRoute(position);

                updateRouteDetailData();

            }

            @Override
            public void onTitleClick(int index) {
                Log.d(TAG, "onTitleClick() index=" + index);
            }
        });
    }

    /**
     * Leaves for the Tanlu page. It tears down the result fragments, stops this fragment from
     * receiving plans made there, and stops the timer so it cannot fire again. resumeLine undoes
     * the listener change when the page returns.
     */
    private void goTotanlu() {
        if(mAdapter2!=null)
            mAdapter2.destroyAllFragment();
        mBririZa.removeCalculateRouteListener(this);
        if (mTanluHelper != null)
            mTanluHelper.closeTimer();

        Bundle args = new Bundle();
        // The points are passed only when the bottom view exists; initScrollBottom sets it.
        if (mRouteBottomResultView != null) {
            args.putParcelable("start_loc", mRouteFragmentContentView.getStartPOI());// 起点
            args.putParcelable("end_loc", mRouteFragmentContentView.getEndPOI());// 终点
            args.putParcelableArrayList("mid_loc", mRouteFragmentContentView.getMidPOIs());// 途经点
        }
        startFragmentForResult(TanluFragment.class, REQUEST_CODE_TANLU, args);
    }

    /**
     * Copies the guide groups of the selected path into the list. The simulation button and its
     * line show for drive and truck types and hide for walk and ride, and bus leaves them as they
     * were. The header and footer use the endpoints from the last request.
     */
    private void updateRouteDetailData() {
        Log.d(TAG, "updateRouteDetailData()");
        BririZaPath bririZaPath = BririZa.getInstance().getNaviPath();
        if (bririZaPath == null)
            return;
        List<BririZaRouteGuideGroup> stepList = BririZa.getInstance().getNaviGuideList();
        if (stepList == null)
            return;

        mRouteDetailAdatper.updateSteps(stepList);

        if (DriveSpUtil.getLastRouteType() == 0 ||
                DriveSpUtil.getLastRouteType() == 4) {

            mBtSimunavi.setVisibility(View.VISIBLE);
            mRouteDetailLine.setVisibility(View.VISIBLE);
        } else if (DriveSpUtil.getLastRouteType() == 2 ||
                DriveSpUtil.getLastRouteType() == 3) {

            mBtSimunavi.setVisibility(View.GONE);
            mRouteDetailLine.setVisibility(View.GONE);
        }

        if (startPoi != null && endPoi != null) {
            mTvRouteDetailStart.setText("从" + startPoi.getName() + "出发");
            mTvRouteDetailEnd.setText(endPoi.getName());
        }

    }

    /**
     * Needs at least one path and the selected ids; otherwise the tabs and the list keep their old
     * data.
     */
    private void updateBottomViewData(HashMap<Integer, BririZaPath> paths, int[] select_route_indexs) {
        if (paths == null || paths.size() <= 0 || select_route_indexs == null) {
            return;
        }
        mCarResultTabLayout.setData(paths, select_route_indexs); //更新底部tab数据
        Log.d(TAG, "updateBottomViewData()");
        updateRouteDetailData();


    }


    private void addHeaderView() {
        View view = mInflater.inflate(R.layout.route_detail_header_layout, null);
        if (view != null) {
            mTvRouteDetailStart = (TextView) view.findViewById(R.id.start_text);
            rvInstructions.addHeaderView(view);
        }
    }

    private void addFooterView() {
        View view = mInflater.inflate(R.layout.route_detail_footer_layout, null);
        if (view != null) {
            mTvRouteDetailEnd = (TextView) view.findViewById(R.id.end_text);
            mRouteDetailLine = view.findViewById(R.id.route_detail_line);
            mBtSimunavi = (Button) view.findViewById(R.id.btn_simunavi);
            mBtSimunavi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    launchNavigationWithRoute(START_SIMULATION);
                }
            });
            rvInstructions.addFooterView(view);
        }
    }

    /**
     * Values passed to startNavigation: 1 from the main navigation button and 2 from the
     * simulation button in the footer.
     */
    private static final int START_SIMULATION = 2;
    private static final int LAUNCH_NAVIGATION = 1;

    private void launchNavigationWithRoute(int type){
        // The timer is stopped first so it does not fire during navigation; the night style
        // setting is passed along.
        if (mTanluHelper != null)
            mTanluHelper.closeTimer();
        ModuleManager.getRouteModuleManager().startNavigation(type, SharedPreferencesUtil.isSettingStyleNight(), getActivity());
    }



    /**
     * Adapter for the step list. It keeps its own list, which only updateSteps fills, and
     * updateSteps ignores a null argument.
     */
    class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<BririZaRouteGuideGroup> stepList;

        public void updateSteps(List<BririZaRouteGuideGroup> groups) {
            Log.d(TAG,"updateSteps()");
            if (stepList == null || groups == null) {
                return;
            }
            // Copying into the adapter's own list keeps it apart from the list the caller holds.
            stepList.clear();
            stepList.addAll(groups);
            notifyDataSetChanged();
        }

        public MyAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            stepList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return stepList != null ? stepList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // getView reads stepList directly, so nothing relies on this returning an item.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Reuses convertView and keeps its child views in the tag, so the lookups run once for
            // each row view.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.route_detail_listitem, null);
            }
            holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.maneuverView = (ImageView) convertView.findViewById(R.id.maneuverView);
                holder.stepDistanceText = (TextView) convertView.findViewById(R.id.stepDistanceText);
                holder.stepPrimaryText = (TextView) convertView.findViewById(R.id.stepPrimaryText);
                holder.instructionLayoutText = convertView.findViewById(R.id.instructionLayoutText);

                convertView.setTag(holder);
            }
            BririZaRouteGuideGroup step = stepList.get(position);

            holder.stepPrimaryText.setText(step.getGroupName());

            String str = formatKM(step.getGroupLen());

            holder.stepDistanceText.setText(str);
            IconUtil.getDrawableId(step.getGroupIconType());
            int groupIconType = step.getGroupIconType();
            int iconId = getDrawableId(groupIconType);
            holder.maneuverView.setBackgroundResource(iconId);
            return convertView;
        }

        /**
         * Formats a length: values below 1000 print as whole 米, larger ones as 公里. Below 100000 it
         * truncates to tens or hundreds before dividing, so 1234 gives 1230/1000.0 = "1.23公里" and
         * 56789 gives 56700/1000.0 = "56.7公里". From 100000 up it uses integer division, so 123456
         * gives "123公里". Negatives take the first branch, so -5 gives "-5米".
         */
        public String formatKM(int num) {
            if (num == 0) {
                return "0米";
            }
            if (num < 100) {
                return num + "米";
            } else if (100 <= num && num < 1000) {
                return num  + "米";
            } else if (1000 <= num && num < 10000) {
                return num / 10 * 10 / 1000.0 + "公里";
            } else if (10000 <= num && num < 100000) {
                return num / 100 * 100 / 1000.0 + "公里";
            }
            return num / 1000 + "公里";
        }

        private class ViewHolder {
            ImageView maneuverView;
            TextView stepDistanceText;
            TextView stepPrimaryText;
            View instructionLayoutText;
        }
    }


    /**
     * Runs until the bottom view has a non-zero size, then removes itself so the setup happens
     * once. It sizes the panel from the content layout height and the route_bottom_height_2
     * dimension, sets the minimum and exit offsets to zero, and opens the panel.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    Log.d(TAG, "onGlobalLayout isDestroy=" + isDestroy);
                    if (isDestroy)
                        return;
                    int width = mRouteBottomResultView.getMeasuredWidth();
                    int height = mRouteBottomResultView.getMeasuredHeight();

                    width = mRouteBottomResultView.getWidth();
                    height = mRouteBottomResultView.getHeight();

                    int h = mContentLayout.getHeight();

                    float offset = getResources().getDimension(R.dimen.route_bottom_height_2);


                    if (width > 0 && height > 0) {
                        mRouteBottomResultView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        mScrollLayout.setSrceenHeight(h);
                        mScrollLayout.setMaxOffset((int) offset);
                        mScrollLayout.setExitOffset(0);
                        mScrollLayout.setMinOffset(0);
                        mScrollLayout.setIsSupportExit(false);
                        mScrollLayout.setAllowHorizontalScroll(true);
                        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
                        mScrollLayout.setToOpen();

                        mScrollLayout.getBackground().setAlpha(0);

                        Log.d(TAG, "addOnGlobalLayoutListener width=" + width);
                        Log.d(TAG, "addOnGlobalLayoutListener height=" + height);
                    }
                }
            };

    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float rate) {
            // The top view's alpha follows the scroll rate directly, and negative rates are
            // ignored.
            if (rate >= 0) {

                int mAlpha = (int) (255 * rate);
                if (mAlpha > 255) {
                    mAlpha = 255;
                } else if (mAlpha < 0) {
                    mAlpha = 0;
                }
                mTopView.setAlpha(rate);
            }
        }

        @Override
        public void onChildScroll(int top) {

        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {

        }
    };


    /**
     * Created by initTanluTool only after a plan succeeds while the fragment is resumed; every
     * other use checks it for null.
     */
    private TanluHelper mTanluHelper;

    /**
     * Creates the helper on first use and restarts its timer, so each new plan starts the timer
     * again. The helper calls enterTanluMode, which opens the Tanlu page.
     */
    private void initTanluTool() {
        if (mTanluHelper == null) {
            mTanluHelper = new TanluHelper(getContext());
            mTanluHelper.setListener(this);
        }
        mTanluHelper.closeTimer();
        mTanluHelper.startTimer();
    }

    @Override
    public void enterTanluMode() {
        goTotanlu();
    }


    /**
     * Picks the maneuver icon: 51, 52 and 53 map to fixed drawables, other non-negative types
     * index defaultIconTypes, and negative types go to getCustomIconType. An index past the
     * table's 16 entries throws and is caught, which leaves action0; type 20 is one example.
     */
    public int getDrawableId(int type) {
        int iconId = R.drawable.action0;
        try {
            if (type >= 0) {
                if (type == 51)
                    iconId = R.drawable.action4;
                else if (type == 52)
                    iconId = R.drawable.action5;
                else if (type == 53)
                    iconId = R.drawable.action9;
                else
                    iconId = defaultIconTypes[type];
            } else {
                iconId = getCustomIconType(type);
            }
        } catch (Throwable e) {}
        return iconId;
    }

    /***
     * 自定义图标类型
     */
    private int getCustomIconType(int type) {
        // -1 gives the start icon, -2 gives the end icon, and any other negative gives action0.
        int iconId = R.drawable.action0;
        if (type == -1) {
            iconId = R.drawable.action_start;
        } else if (type == -2) {
            iconId = R.drawable.action_end;
        }
        return iconId;
    }


    @Override
    public void onDataChanged(boolean flag) {

    }

    @Override
    public void onRouteSelected(int index) {

    }

    /**
     * 避让偏好选择监听
     *
     */
    @Override
    public void onPreferItemClick() {

    }
}
