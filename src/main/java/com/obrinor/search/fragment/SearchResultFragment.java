/*
 * Shows the results of a POI keyword or nearby search both as markers or polylines on a shared map
 * and as a sticky, scrollable list, and lets the user pick one result. The argument bundle chooses
 * the action; once the map is ready, onMapReady either starts a search through initDatas and
 * nearbyPoiSearch or just marks the location it was given. The presenter answers through
 * onNearbySearchResults for the first page and onNearbyMoreSearchResults for each page the
 * load-more footer asks for. Picking a result opens PoiDetailFragment for a result, or, when the
 * caller is a collect or route flow, fills a confirm bar whose onConfirm returns name, address and
 * coordinate. The map is shared with other pages, so onPause clears it and saves the camera, and
 * onResume redraws markers and lines.
 */
package com.obrinor.search.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.renrevan.api.annotations.Icon;
import cn.renrevan.api.annotations.IconFactory;
import cn.renrevan.api.annotations.Marker;
import cn.renrevan.api.annotations.MarkerOptions;
import cn.renrevan.api.annotations.PolylineOptions;
import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngBounds;
import cn.renrevan.api.geometry.VisibleRegion;
import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.OnMapReadyCallback;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.Constants;
import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.base.mvp.MvpFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.gson.CarmenFeature;
import com.obrinor.common.manager.MapContainerInterface;
import com.obrinor.common.skin.SkinPlugin;
import com.obrinor.common.utils.DisplayUtil;
import com.obrinor.common.utils.MapUtils;
import com.obrinor.common.utils.ResUtil;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.common.widget.DrawableCenterTextView;
import com.obrinor.common.widget.LoadMoreFooterView;
import cn.renrevan.api.route.ProgressDialog;
import com.obrinor.search.R;
import com.obrinor.search.SearchConstants;
import com.obrinor.search.adapter.AdapterWrapperHelper;
import com.obrinor.search.adapter.PoiSearchResultAdapter;
import com.obrinor.search.bean.PoiResult;
import com.obrinor.search.dwzy.poiCategory.PoiCategoryHelper;
import com.obrinor.search.dwzy.poiCategory.bean.Recommendation;
import com.obrinor.search.fragment.model.NearbySearchRequest;
import com.obrinor.search.fragment.presenter.SearchResultPresent;
import com.obrinor.search.fragment.view.ISearchResultView;
import com.obrinor.search.helper.SearchHelper;
import com.obrinor.search.maplayer.PoiAreaLayerHelper;
import com.obrinor.search.module.SearchModuleUtils;
import com.obrinor.search.utils.BitmapUtils;
import com.obrinor.search.utils.LocationUtils;
import com.obrinor.search.utils.SearchUtils;
import com.obrinor.search.widget.StickyNavLayout;
import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * POI关键字（兴趣点）搜索结果页
 */
public class SearchResultFragment extends MvpFragment<SearchResultPresent> implements View.OnClickListener, PoiSearchResultAdapter.OnItemClickListener, ISearchResultView{

    private static final String TAG = "SearchResultFragment";
    public static final int HANDLER_SEARCH_POI_LIST = 0;
    public static boolean sIsSameAdcode = true;
    public static String sAdcode;
    /**
     * Location read from the arguments; its coordinate is the centre of non-nearby searches.
     * startToPoiDetailFragment and onPoiClick later overwrite it.
     */
    private AddressItem addressItem;
    private List<PoiItem> mPois;
    private PoiAreaLayerHelper poiAreaLayerHelper;
    /**
     * Null until the getMapAsync callback runs; every method that draws, projects or moves the
     * camera assumes it has been set.
     */
    private RenreVan mRenreVan;
    private MapView mMapView;
    /**
     * 为 true 时表示以中心点为圆心的周边搜索
     */
    protected boolean isAroundSeasrch = false;
    /**
     * When true, nearbyPoiSearch runs a keyword search in city instead of a radius search around a
     * point.
     */
    private boolean isMoreCitySearch = false;
    /**
     * Only changes the wording of the no-result toast.
     */
    private boolean isExistSuggestList = false;
    /**
     * 当前位置
     */
    protected LatLonPoint currentLocation;
    /**
     * Coordinate that onConfirm returns for collect and route callers; updated whenever a list
     * item, marker or single result is chosen.
     */
    private LatLonPoint currentSelectedLocation;
    protected String keyword;
    private String hintTxt;
    /**
     * Passed unchanged as the radius of both kinds of NearbySearchRequest.
     */
    private int radius = 50000;
    private PoiSearchResultAdapter mPoiSearchResultAdapter;
    private RecyclerView mRecyclerView;
    private String city;
    /**
     * Wraps the adapter with a load-more footer; loadMoreResult(false) tells it no further page
     * should be requested.
     */
    private AdapterWrapperHelper mAdapterWrapperHelper;
    /**
     * Points of the latest result set; the sticky-layout scroll listener reuses them to refit the
     * camera.
     */
    List<LatLng> latLngList;
    private MarkerOptions mMarkerOptions;

    private StickyNavLayout mStickyNavLayout;
    private LinearLayoutManager linearLayoutManager;
    private PoiResult poiResult;
    /**
     * Created in onViewCreated, handed to the adapter, and emptied of pending messages in
     * onDestroyView.
     */
    private Handler mHandler;
    private Context mContext;
    /**
     * Marker currently drawn with selectIcon; addPoiMarker starts it at the first marker of the
     * result.
     */
    Marker mSelectMarker;

    private Bitmap selectIcon;
    /**
     * Set only by markSelect; doGetDirections and the info-container click read it.
     */
    PoiItem poiSelectItem;
    /**
     * Keyed by marker title, which addPoiMarker sets to the POI id, so a marker click can find its
     * PoiItem; a repeated id keeps the last POI.
     */
    protected HashMap<String, PoiItem> markerPoiItemMap;

    LinearLayout llAddressInfo;
    TextView tvOthers;
    TextView tvPoiName;
    TextView tvPoiNameCollect;
    TextView tvDistance;
    TextView tvDistanceCollect;
    TextView tvAddress;
    TextView tvAddressCollect;
    TextView dtvRoute;
    LinearLayout llOtherInfo;
    RelativeLayout rlConfirmLayout;
    RelativeLayout rlPoiTipLayout;
    DrawableCenterTextView confirmText;
    RelativeLayout rlTitlebarContainer;
    ViewGroup llPoiInfoContainer;
    ImageView searchCancle;
    ImageView ibSearchBarCancle;
    ImageButton searchBarBack;
    /**
     * 搜索框文字
     */
    TextView etSearchbar;

    /**
     * 搜索动作
     */
    private String action;
    /**
     * 来源页面，如 COLLECT、route
     */
    private String from;
    ImageView ivBack;
    TextView tvSearchBarTip;
    private String vNameTxt ;
    private String vAddressTxt ;
    /**
     * JSON feature string from the arguments; when longer than 10 characters onConfirm takes the
     * coordinate from it instead of from the stored locations.
     */
    private String vFeature ;
    ImageView ivSearchbarClose;
    private View titleLayout;
    /**
     * Saved in onPause and applied in onResume so returning from a detail page restores the view
     * the user left.
     */
    private CameraPosition mCameraPosition;
    private List<PolylineOptions> polylineOptionsList = new ArrayList<>();
    /**
     * Filled by the presenter's addLinesAndMultiLines; startToPoiDetailFragment indexes it by list
     * position.
     */
    private List<PolylineOptions> polylineOptionsAllList = new ArrayList<>();
    /**
     * Built by addPoiMarker; redrawn in onResume and passed to the detail page when it opens from
     * the map.
     */
    protected ArrayList<MarkerOptions> markerOptionsList;
    private Icon defaultIcon;
    /**
     * Ordinal of Constants.SelectPoiFromMapFragment.SelectFor; chooses whether the confirm label
     * says start, via point or end.
     */
    private int routeSelectPOiType = 0;
    private String[] districts = {"190102", "190103", "190104", "190105"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_search_result_fragment);
        mContext = getActivity();
    }

    /**
     * Binds the views and routes clicks to onClick; the listener set here on searchCancle is
     * replaced in onViewCreated by one that finishes with RESULT_OK and no bundle.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etSearchbar = (TextView) findViewById(R.id.et_searchbar);
        tvSearchBarTip = (TextView) findViewById(R.id.tv_search_bar_tip);
        rlTitlebarContainer = (RelativeLayout) findViewById(R.id.rl_titlebar_container);

        rlPoiTipLayout = (RelativeLayout) findViewById(R.id.rl_poi_tip_layout);
        rlConfirmLayout = (RelativeLayout) findViewById(R.id.rl_poi_tip_layout_confirm);
        llAddressInfo = (LinearLayout) findViewById(R.id.ll_address_info);
        llOtherInfo = (LinearLayout) findViewById(R.id.ll_other_info);
        tvOthers = (TextView) findViewById(R.id.tv_others);
        tvPoiName = (TextView) findViewById(R.id.tv_poi_name);
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        confirmText = (DrawableCenterTextView) findViewById(R.id.app_collect_point_confirm_text);
        tvPoiNameCollect = (TextView) findViewById(R.id.tv_poi_name_collect);
        tvDistanceCollect = (TextView) findViewById(R.id.tv_distance_collect);
        tvAddressCollect = (TextView) findViewById(R.id.tv_address_collect);

        dtvRoute = (TextView) findViewById(R.id.dtv_route);
        llPoiInfoContainer = (ViewGroup) findViewById(R.id.ll_poi_info_container);

        searchCancle = (ImageView) findViewById(R.id.search_cancle);
        ibSearchBarCancle = (ImageView) findViewById(R.id.ib_search_bar_cancle);
        searchBarBack = (ImageButton) findViewById(R.id.search_bar_back);

        ivSearchbarClose = (ImageView) findViewById(R.id.iv_searchbar_close);

        confirmText.setOnClickListener(this);

        ivBack.setOnClickListener(this);
        searchCancle.setOnClickListener(this);

        dtvRoute.setOnClickListener(this);

        llPoiInfoContainer.setOnClickListener(this);
        ivSearchbarClose.setOnClickListener(this);
    }

    @Override
    public SearchResultPresent createPresent() {
        return new SearchResultPresent(getContext(), this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        Bundle bundle = getArguments();
        action = bundle.getString("aegis.action.KEY");
        hintTxt = bundle.getString("hint");
        keyword = bundle.getString("poi_sort_name");
        vFeature = bundle.getString("carmen_featrue");

        isMoreCitySearch = bundle.getBoolean("is_more_city_search");
        isExistSuggestList = bundle.getBoolean("is_exist_suggest_list");
        addressItem = bundle.getParcelable("AddressItem");
        city = bundle.getString("intent_city");

        LatLonPoint current = bundle.getParcelable("current_location");
        // A nearby search requires the caller's current_location; other actions use the client's
        // last known fix, which can leave currentLocation null.
        if (action.equalsIgnoreCase("aegis.action.NEARBY_SEARCH")) {
            currentLocation = new LatLonPoint(current.getLatitude(), current.getLongitude());
        } else {
            Location location = RenreVanLocationClient.getInstance(mContext).getLastKnownLocation();
            if (location != null) {
                currentLocation = new LatLonPoint(location.getLatitude(), location.getLongitude());
            }
        }

        currentSelectedLocation = new LatLonPoint(addressItem.getLatitude(), addressItem.getLongitude());
        from = bundle.getString("aegis.action.FROM");
        routeSelectPOiType = bundle.getInt("SelectPoiFor");
        // Recycler, sticky layout and handler are set up before getMapAsync because initDatas, run
        // from the map callback, needs all three.
        initViews();
        mHandler = new MyHandler(this);
        searchCancle.setVisibility(View.VISIBLE);
        searchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });


        // Collect callers get the confirm bar straight away; others get the tip bar and a loading
        // dialog that the result callbacks or onPause dismiss.
        if (from != null && from.equals("COLLECT")) {
            rlPoiTipLayout.setVisibility(View.GONE);
            rlConfirmLayout.setVisibility(View.VISIBLE);
            confirmText.setVisibility(View.VISIBLE);
            // A hint of "add" means adding to favourites, so the label changes from "set as <hint>
            // address" to the add-to-favourites text.
            confirmText.setText("设为" + hintTxt + "地址");
            if (isActionAddFav(hintTxt)) {
                confirmText.setText("加入收藏");
            }
        } else {
            rlPoiTipLayout.setVisibility(View.VISIBLE);
            rlConfirmLayout.setVisibility(View.GONE);
            tvSearchBarTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("search_input_back_text", tvSearchBarTip.getText().toString());
                    setResult(Activity.RESULT_OK, bundle);
                    finish();
                }
            });
            showLoadDialog();
        }

        // The host activity must implement MapContainerInterface; the map view belongs to it, so
        // clear() below wipes whatever a previous page drew.
        mMapView = ((MapContainerInterface) getActivity()).getMapContainer().getMapView();

        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(RenreVan renreVan) {
                Log.i("SearchResultActivity","onMapReady");
                mRenreVan = renreVan;
                mRenreVan.clear();

                // Nearby and suggestion actions start a search; the location action only centres a
                // single marker and fills the confirm bar. Any other action leaves the map empty.
                switch (action) {
                    case "aegis.action.NEARBY_SEARCH":
                        // 周边搜索
                        isAroundSeasrch = true;
                        etSearchbar.setText(keyword);
                        tvSearchBarTip.setText(keyword);

                        initDatas();
                        break;
                    case "aegis.action.SUGGESTION_SEARCH":
                        // 输入框实际搜索
                        etSearchbar.setText(keyword);
                        tvSearchBarTip.setText(keyword);

                        initDatas();
                        break;
                    case "aegis.action.LOCATION":
                        // 直接显示传入的位置
                        etSearchbar.setText(addressItem.getFeatureName());
                        tvSearchBarTip.setText(addressItem.getFeatureName());

                        LatLng centerPoint = new LatLng(addressItem.getLatitude(), addressItem.getLongitude());

                        mMarkerOptions = new MarkerOptions().position(centerPoint);
                        mRenreVan.addMarker(mMarkerOptions);

                        mRenreVan.animateCamera(CameraUpdateFactory.newLatLng(centerPoint));
                        mRenreVan.addOnMapClickListener(null);

                        llAddressInfo.setVisibility(View.VISIBLE);
                        tvPoiNameCollect.setText(addressItem.getFeatureName());
                        tvAddressCollect.setText(addressItem.getFormatAddress());
                        vNameTxt = addressItem.getFeatureName();
                        vAddressTxt = addressItem.getFormatAddress();

                        // The distance label is filled only when a current location is known.
                        if (currentLocation != null) {
                            LatLonPoint latLonPoint = new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude());
                            tvDistanceCollect.setText(MapUtils.distance(new LatLonPoint(addressItem.getLatitude(), addressItem.getLongitude()), latLonPoint));
                        }
                        break;
                }
            }
        });

        // 图层管理
        markerPoiItemMap = new HashMap<String, PoiItem>();

        // Icons come from the recommendation whose name matches keyword; a result of zero or less
        // falls back to the default drawable. Without a dedicated selected icon the normal one is
        // scaled 1.5 times.
        int markerId = getMarkerIcon();
        if(markerId <=0){
            markerId = R.drawable.mark_point_defalut;
        }
        defaultIcon = IconFactory.getInstance(mContext).fromResource(markerId);
        int markerSelectId = getMarkerSelectIcon();
        if(markerSelectId <=0){
            selectIcon = BitmapUtils.bitmapScale(mContext, markerId, (float) 1.5);
        }else {
            // 图标默认大小乘以0.6
            selectIcon = BitmapUtils.bitmapScale(mContext, markerSelectId, (float)0.6);
        }

        // mRenreVan is normally still null here because the map callback runs later.
        poiAreaLayerHelper = new PoiAreaLayerHelper(mRenreVan, getContext());

        searchBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        skinChange();
    }

    /**
     * When the skin plugin APK is present, the route button takes the drawable named by the skin.
     */
    private void skinChange(){
        if(SkinPlugin.isApkExists()){
            SkinPlugin.setViewDrawable(dtvRoute,"bmskin_icon_home_route_normal");
        }
    }

    /**
     * Matches the hint strings for home ("家庭") and company ("公司").
     */
    private boolean isActionSetHomeOrCompany(String action) {
        if (action != null) {
            return action.equals("家庭") || action.equals("公司");
        }
        return false;
    }
    private boolean isActionAddFav(String action) {
        if (action != null) {
            return action.equals("add");
        }
        return false;
    }

    /**
     * Home, company and add-to-favourites hints force "COLLECT" so those flows show the confirm
     * bar whatever from holds.
     */
    private String getActionFrom() {
        String actionFrom = from;
        if (isActionSetHomeOrCompany(hintTxt) || isActionAddFav(hintTxt)) {
            actionFrom = "COLLECT";
        }
        return actionFrom;
    }

    /**
     * 最多绘制前10组线路
     */
    private void setPolylines(){
        if(mPresenter.polylineOptionsMultiAllList != null && mPresenter.polylineOptionsMultiAllList.size() > 0) {
            List<PolylineOptions> list = new ArrayList<>();
            int allMenuSize = mPresenter.polylineOptionsMultiAllList.size();
            if(allMenuSize > 10){
                allMenuSize = 10;
            }else {
                allMenuSize = mPresenter.polylineOptionsMultiAllList.size();
            }
            for(int i = 0;i< allMenuSize;i++) {

                List<PolylineOptions> polylineOptionsMultiList = mPresenter.polylineOptionsMultiAllList.get(i);
                list.addAll(polylineOptionsMultiList);
            }
            mRenreVan.addPolylines(list);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (currentLocation != null) {
            Log.i(TAG, "onDestroyView  lat:" + currentLocation.getLatitude() + " lon:" + currentLocation.getLongitude());
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNearbySearchResults(PoiResult poiResult, int searchFlag) {
        String noResult = "查询无结果";
        if (isExistSuggestList) {
            noResult = "当前地图范围内搜索无结果，请在列表中选择";
        }
        if (poiResult.getPois() == null || poiResult.getPois().size() == 0) {
            ToastHelper.showToast(noResult);
            finish();
            return;
        }
        if (searchFlag == -1) {
            // 当前定位点偏离搜索点时，以当前定位点重新搜索
            Point pt = SearchModuleUtils.getCurrentLoc(mContext);
            double distance = MapUtils.getDistance(currentLocation.getLatitude(), currentLocation.getLongitude(), pt.latitude(), pt.longitude());
            if (distance > 20) {
                currentLocation = new LatLonPoint(pt.latitude(), pt.longitude());
                nearbyPoiSearch();
            } else {
                ToastHelper.showToast(noResult);
                finish();
            }

        } else {
            firstRequestPoiResult(poiResult);
        }

        // Runs on every non-empty path, including after finish or a repeated search.
        dismissLoadDialog();

    }

    @Override
    public void onNearbyMoreSearchResults(PoiResult result, int page) {
        dismissLoadDialog();
        if (result == null || result.getPois() == null || result.getPois().size() <= 0) {
            mAdapterWrapperHelper.loadMoreResult(false);
        } else {
            mPoiSearchResultAdapter.addAll(result.getPois());

            if (isShowLines()) {
                mPresenter.addLinesAndMultiLines(result, false, polylineOptionsList, polylineOptionsAllList);
            }

            if (result.getPois().size() % 10 == 0) {
                mAdapterWrapperHelper.loadMoreResult(true);
            } else {
                // 最后一页
                mAdapterWrapperHelper.loadMoreResult(false);
            }
        }
    }

    /**
     * One result is handled without the list: route callers confirm it at once, others open its
     * detail with isTrigger true, whose request code 2 makes this page finish when the detail
     * returns. Several results fill the list and draw lines or markers; fewer than 10 ends paging.
     */
    private void firstRequestPoiResult(PoiResult result) {
        if (result.getPois().size() > 0) {
            Log.d(TAG, "result.getPageCount():" + result.getPageCount());

            mPois = result.getPois();
            if (mPois.size() == 1) {
                // 只有一条结果时直接确认或进入详情页面
                String actionFrom = getActionFrom();
                PoiItem poiItem = mPois.get(0);
                if (actionFrom != null && actionFrom.equals("route")) {
                    vNameTxt = poiItem.getTitle();
                    currentSelectedLocation = new LatLonPoint(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    onConfirm();
                } else {
                    startToPoiDetailFragment(poiItem, 0, currentLocation, true, true);
                }
                return;

            } else {
                mPoiSearchResultAdapter.clear();
                mPoiSearchResultAdapter.addAll(result.getPois());
                if (isShowLines()) {
                    mPresenter.addLinesAndMultiLines(result, true, polylineOptionsList, polylineOptionsAllList);
                    setPolylines();
                    animateCamera(result);
                } else {
                    addPoiMarker(result);
                }
                if (result.getPois().size() < 10) {
                    mAdapterWrapperHelper.loadMoreResult(false);
                }
            }
            // Only reached with several results, since the single-result branch returns first.
            mStickyNavLayout.startUpScroll();
        }
    }

    /**
     * Stores the points in latLngList so later sticky-layout scrolls refit to the same set.
     */
    private void animateCamera(final PoiResult result) {
        latLngList = new ArrayList<>();
        // Loops over every POI in this result so the camera fits all of them.
        for (int i = 0; i < result.getPois().size(); i++) {
            PoiItem poiItem = result.getPois().get(i);
            LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            latLngList.add(latLng);
        }

        animateCamera(latLngList);
    }

    /**
     * Lines mode needs the static SearchConstants.sIsInlectricMode flag and a keyword containing
     * "线路" or "馈线"; in that mode results are drawn as polylines instead of markers.
     */
    private boolean isShowLines() {
        if (SearchConstants.sIsInlectricMode) {
            if (keyword != null) {

                if (keyword.contains("线路")) {
                    return true;
                }


                if (keyword.contains("馈线")) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * 获取图标
     * */
    private int getMarkerIcon() {
        List<Recommendation> recommendations = PoiCategoryHelper.getInstant(getActivity()).getRecommenList();
        for (Recommendation module : recommendations) {
            if (keyword != null && keyword.equalsIgnoreCase(module.getName())) {
                if (module.getMarker() != null) {
                    return ResUtil.getResIdFromIconName(mContext, module.getMarker());
                }
            }
        }
        return 0;
    }
    /**
     * Same scan as getMarkerIcon, but for the selected-state icon name.
     */
    private int getMarkerSelectIcon() {
        List<Recommendation> recommendations = PoiCategoryHelper.getInstant(getActivity()).getRecommenList();
        for (Recommendation module : recommendations) {
            if (keyword != null&& keyword.equalsIgnoreCase(module.getName())) {
                if (module.getSelectMarker() != null) {
                    return ResUtil.getResIdFromIconName(mContext, module.getSelectMarker());
                }
            }
        }
        return 0;
    }

    /**
     * Rebuilds markers, the id-to-POI map and latLngList from scratch, draws them and fits the
     * camera. The result must not be empty because the first marker becomes mSelectMarker.
     */
    private void addPoiMarker(PoiResult result) {
        markerOptionsList = new ArrayList<MarkerOptions>();
        markerPoiItemMap.clear();
        latLngList = new ArrayList<>();
        for (int i = 0; i < result.getPois().size(); i++) {
            PoiItem poiItem = result.getPois().get(i);
            LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            latLngList.add(latLng);

            MarkerOptions markerOption = new MarkerOptions().position(latLng).title(poiItem.getPoiId());
            markerOption.setIcon(defaultIcon);

            markerPoiItemMap.put(markerOption.getMarker().getTitle(), poiItem);
            markerOptionsList.add(markerOption);
        }

        // 绘制并缩放
        mapAddMarkers();
        animateCamera(latLngList);

        mSelectMarker = markerOptionsList.get(0).getMarker();
    }

    /**
     * Removing every existing marker first keeps redraws in onResume from stacking duplicates.
     */
    private void mapAddMarkers() {
        removeAllMarker();

        if (markerOptionsList != null) {
            mRenreVan.addMarkers(markerOptionsList);
        }

        // Tapping a different marker swaps icons and opens its detail from the map; tapping the
        // already selected marker does nothing. Returning true in every case stops the map from
        // handling the tap further.
        mRenreVan.setOnMarkerClickListener(new RenreVan.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(@NonNull Marker marker) {
                        if (marker != mSelectMarker) {
                            marker.setIcon(IconFactory.getInstance(mContext).fromBitmap(selectIcon));

                            mSelectMarker.setIcon(defaultIcon);
                            mSelectMarker = marker;
                            PoiItem poiItem = markerPoiItemMap.get(marker.getTitle());
                            startToPoiDetailFragment(poiItem, 0, currentLocation, false, true);
                        }
                        return true;
                    }
                }
        );
    }

    /**
     * Called only with features whose geometry the map click listener has checked to be a Point;
     * the feature becomes a PoiItem and opens the detail page at position 0.
     */
    private void onPoiClick(Feature keys) {
        Point point = (Point) keys.geometry();
        LatLonPoint latLonPoint = new LatLonPoint(point.latitude(), point.longitude());

        addressItem = new AddressItem();
        addressItem.setLongitude(point.longitude());
        addressItem.setLatitude(point.latitude());
        LatLng latLng = new LatLng(point.latitude(), point.longitude());

        startToPoiDetailFragment(SearchUtils.featureToPoiItem(keys), 0, currentLocation, false, true);
    }


    /**
     * 显示进度框
     */
    private void showLoadDialog() {
        ProgressDialog.show(mContext, false, null);
    }

    /**
     * 隐藏进度框
     */
    private void dismissLoadDialog() {
        ProgressDialog.dimiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreferencesUtil.isSettingStyleNight()) {
            ((BaseActivity) getActivity()).setStatusBarFullTransparentLight();
        }
        if (isSkipCycleLife()) {
            return;
        }
        if (mRenreVan != null) {
            mRenreVan.addOnMapClickListener(mOnRenreVanClickListener);
        }
        if (from != null && from.equals("COLLECT") ) {
            rlPoiTipLayout.setVisibility(View.GONE);
            rlConfirmLayout.setVisibility(View.VISIBLE);
            mStickyNavLayout.setVisibility(View.GONE);
        } else {
            rlPoiTipLayout.setVisibility(View.GONE);
            mStickyNavLayout.setVisibility(View.VISIBLE);

            if (mCameraPosition != null) {
                mRenreVan.setCameraPosition(mCameraPosition);
            }

            if (isShowLines() && polylineOptionsList != null) {
                setPolylines();
            }
            if(markerOptionsList != null ){
                mapAddMarkers();
            }
        }
    }

    /**
     * Removes markers one by one from the list the map returns; does nothing when there are none.
     */
    private void removeAllMarker(){
        List<Marker> allMarker = mRenreVan.getMarkers();
        if(allMarker != null && allMarker.size() > 0){
            for (Marker marker :allMarker){
                mRenreVan.removeMarker(marker);
            }
        }
    }

    /**
     * startToPoiDetailFragment sets it to false so the following onPause skips removeAllMarker;
     * onPause then resets it to true for later pauses.
     */
    protected boolean isRemoveMarker = true;
    @Override
    public void onPause() {
        super.onPause();
        if (SharedPreferencesUtil.isSettingStyleNight()) {
            ((BaseActivity) getActivity()).setStatusBarFullTransparent();
        }
        if (isSkipCycleLife()) {
            return;
        }
        if (mRenreVan != null) {
            mRenreVan.clear();
            /**
             * {@link #startToPoiDetailFragment(PoiItem, int, LatLonPoint, boolean, boolean)}
             */
            if (isRemoveMarker) {

                removeAllMarker();
            } else {
                isRemoveMarker = true;
            }
            mRenreVan.setOnMarkerClickListener(null);
            mCameraPosition = mRenreVan.getCameraPosition();
            mRenreVan.removeOnMapClickListener(mOnRenreVanClickListener);
        }
        dismissLoadDialog();

    }

    /**
     * Clears the map before finishing so the next page starts with an empty map.
     */
    private void onBack() {
        if (mRenreVan != null) {
            mRenreVan.clear();
        }
        super.finish();
    }

    /**
     * Coordinate priority: a JSON feature longer than 10 characters wins, and its coordinates are
     * read as [lon, lat], so [118.1, 24.5] becomes LatLonPoint(24.5, 118.1). Otherwise collect and
     * route callers get currentSelectedLocation and others get currentLocation. Name and address
     * are returned with it.
     */
    private void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("carmen_featrue", vFeature);

        if (vFeature != null && !vFeature.equals("") && vFeature.length() > 10) {
            CarmenFeature carmenFeature = CarmenFeature.fromJson(vFeature);

            Feature feature = Feature.fromGeometry(carmenFeature.geometry(), carmenFeature.properties(), carmenFeature.id(), carmenFeature.bbox());
            if (feature != null
                    && feature.geometry() != null
                    && feature.geometry().coordinates() != null) {
                List points = (ArrayList) feature.geometry().coordinates();

                if(points.size() > 1 && points.get(0) != null && points.get(1) != null) {
                    bundle.putParcelable("aegis.action.COLLECT_POINT_LONLAT", new LatLonPoint(Double.valueOf(points.get(1).toString()), Double.valueOf(points.get(0).toString())));
                }
            }
        } else {
            String actionFrom = getActionFrom();
            // 来自收藏或路线时，currentSelectedLocation为设置的地点坐标
            if (actionFrom != null && (actionFrom.equals("COLLECT") || actionFrom.equals("route"))) {
                bundle.putParcelable("aegis.action.COLLECT_POINT_LONLAT", currentSelectedLocation);
            } else {
                bundle.putParcelable("aegis.action.COLLECT_POINT_LONLAT", currentLocation);
            }
        }


        /**
         * 选中地点的名称
         * name：地址描述
         * address：详细地址
         */
        bundle.putString("name", vNameTxt);
        bundle.putString("address", vAddressTxt);
        setResult(Activity.RESULT_OK, bundle);
        finish();
    }

    /**
     * POI 按区域搜索
     */
    protected void nearbyPoiSearch() {
        Log.d("SearchResultPresent", "mPresenter.nearbyPoiSearch");
        String inputKeyword = keyword;
        // 把传入大写字母转换为小写
        if (null != keyword && (keyword.equalsIgnoreCase("ATM") || keyword.equalsIgnoreCase("KTV"))) {
            inputKeyword = keyword.toLowerCase();
        }
        Log.d(TAG, "inputKeyword " + inputKeyword);
        if (mPresenter != null) {

            if (isMoreCitySearch) {
                mPresenter.keywordSearch(inputKeyword,city);
            } else {
                if (action.equalsIgnoreCase("aegis.action.NEARBY_SEARCH")) {
                    NearbySearchRequest searchRequest = new NearbySearchRequest();
                    searchRequest.setRadius(radius);
                    searchRequest.setKeyword(inputKeyword);
                    searchRequest.setPoint(currentLocation);
                    mPresenter.aroundSearch(searchRequest);
                } else {
                    LatLonPoint searchPoint = currentLocation;
                    if(addressItem!= null) {
                        searchPoint = new LatLonPoint(addressItem.getLatitude(), addressItem.getLongitude());
                    }

                    NearbySearchRequest searchRequest = new NearbySearchRequest();
                    searchRequest.setCity(city);
                    searchRequest.setRadius(radius);
                    searchRequest.setKeyword(inputKeyword);
                    searchRequest.setGeoobj(getGeoobj());
                    searchRequest.setPoint(searchPoint);
                    mPresenter.nearbyPoiSearch(searchRequest);
                }
            }
        }
    }

    /**
     * Returns the near-left and far-right corners as "lon,lat;lon,lat"; corners (24.4, 118.0) and
     * (24.6, 118.2) give "118.0,24.4;118.2,24.6". The map must be ready.
     */
    private String getGeoobj() {
        VisibleRegion visibleRegion = mRenreVan.getProjection().getVisibleRegion();
        LatLng nearLeft = visibleRegion.nearLeft;
        LatLng farRight = visibleRegion.farRight;
        String format = nearLeft.getLongitude() + "," + nearLeft.getLatitude();
        String format2 = farRight.getLongitude() + "," + farRight.getLatitude();

        return format + ";" + format2;
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // 初始化控件
        mRecyclerView = (RecyclerView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        mStickyNavLayout = (StickyNavLayout) findViewById(R.id.sticky_layout);
        titleLayout = findViewById(R.id.title_header_layout);
        DisplayUtil.getViewHeight(mContext, rlTitlebarContainer);

        mStickyNavLayout.setTopActionViewHeight(SearchUtils.dip2px(mContext, 66));
        mStickyNavLayout.setBottomViewHeight(SearchUtils.dip2px(mContext, 83));

        if (from != null && from.equals("COLLECT") ) {
            mStickyNavLayout.setVisibility(View.GONE);
        } else {
            mStickyNavLayout.setVisibility(View.VISIBLE);
        }

        mStickyNavLayout.setOnStickyViewScorllLocationListener(new StickyNavLayout.OnStickyViewScorllLocationListener() {
            @Override
            public void onStickyViewScorllLocation(int locaiton) {
                Log.e("onStickyViewScorll", "location: " + locaiton);
                if (isLastFragment()) {

                    // At the middle stop the part of the panel still covering the map is added to
                    // the bottom padding: a bottom size of 1500 and a location of 900 give 600
                    // extra pixels.
                    if (locaiton == mStickyNavLayout.getContentViewMiddleSize()) {
                        int sizeN = mStickyNavLayout.getContentViewBottomSize() - locaiton;
                        animateCamera(latLngList, sizeN);

                        setVisibleRegion();
                    } else if (locaiton == mStickyNavLayout.getContentViewBottomSize()) {
                        animateCamera(latLngList, 100);

                        setVisibleRegion();
                    }
                }
            }
        });


        // Slides down from one view-height above its place in 100 ms, and shows titleLayout when
        // it ends.
        Animation animationIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animationIn.setDuration(100);
        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                titleLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        // Mirror of animationIn: slides from its place up by one view height in 100 ms.
        Animation animationOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animationOut.setDuration(100);
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Writes a static shared through LocationUtils; with an unrotated map the left edge has the
     * smaller longitude, so the value comes out negative.
     */
    private void setVisibleRegion(){
        // 记录当前可见区域经度差的一半
        VisibleRegion visibleRegion = mRenreVan.getProjection().getVisibleRegion();
        double v = visibleRegion.farLeft.getLongitude() - visibleRegion.farRight.getLongitude();
        LocationUtils.LOC_DEVIATION = v / 2;
    }


    /**
     * Uses 100 extra pixels of bottom padding, the same as the panel's bottom stop.
     */
    private void animateCamera(List<LatLng> latLngList) {
        animateCamera(latLngList, 100);
    }

    /**
     * One point is widened by LocationUtils.getBoundsList with 0.01 so the bounds have an extent.
     * Padding is 40 dp at the sides, 130 dp at the top and 70 dp plus dis at the bottom; at
     * density 2 that is 80, 260 and 140 + dis pixels.
     */
    private void animateCamera(List<LatLng> latLngList, int dis) {
        if (latLngList != null && latLngList.size() > 0) {
            if (latLngList.size() == 1) {
                latLngList = LocationUtils.getBoundsList(latLngList.get(0), 0.01);
            }

            LatLngBounds bounds = new LatLngBounds.Builder().includes(latLngList).build();
            final int mTop = SearchUtils.dip2px(mContext, 130);
            final int mBottom = SearchUtils.dip2px(mContext, 70);
            final int mMargin = SearchUtils.dip2px(mContext, 40);
            final int mDistance = mBottom + dis;

            mRenreVan.animateCamera(CameraUpdateFactory.newLatLngBounds(
                            bounds, mMargin, mTop, mMargin, mDistance)
            );
        }
    }

    /**
     * Builds the list adapter with the handler, current location and caller type, and wraps it for
     * load-more. The callback posts nearbyPoiSearch through a new Handler on the current looper
     * with no delay, so the search runs after the footer's callback has returned.
     */
    private void initDatas() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPoiSearchResultAdapter = new PoiSearchResultAdapter(mHandler, currentLocation, getActionFrom());
        mPoiSearchResultAdapter.setLoadMoreFooterView(new LoadMoreFooterView(mContext));
        mPoiSearchResultAdapter.setOnItemClickListener(this);
        mAdapterWrapperHelper = new AdapterWrapperHelper(mStickyNavLayout,mPoiSearchResultAdapter);
        mRecyclerView.setAdapter(mAdapterWrapperHelper.getWrapperAdapter());

        mAdapterWrapperHelper.setLoadMoreCallback(new AdapterWrapperHelper.ILoadMoreCallback() {
            @Override
            public void loadMoreCallback() {
                Log.d("SearchResultPresent", "mAdapterWrapperHelper loadMoreCallback:");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nearbyPoiSearch();
                    }
                }, 0);
            }
        });
    }

    /**
     * The POI's toString() is used as its display name here and in onItemRouteClick.
     */
    private String getName(PoiItem poiItem) {
        String s = poiItem.toString();
        return s;
    }

    /**
     * A snippet equal to "{}" means no usable address, so city name and district name are joined
     * instead; getSnippet must not be null.
     */
    private String getAddress(PoiItem poiItem) {
        String s = poiItem.getSnippet();
        if(poiItem.getSnippet().equalsIgnoreCase("{}")){
            s = poiItem.getCityName() + poiItem.getAdName();
        }
        return s;
    }

    @Override
    public void onItemClick(PoiItem poiItem, int position, LatLonPoint latLonPoint) {
        String actionFrom = getActionFrom();
        // 来自收藏或路线时，显示确认栏
        if (actionFrom != null && (actionFrom.equals("COLLECT") || actionFrom.equals("route"))) {
            vNameTxt = getName(poiItem);
            vAddressTxt = getAddress(poiItem);
            mStickyNavLayout.setVisibility(View.GONE);
            rlPoiTipLayout.setVisibility(View.GONE);
            rlConfirmLayout.setVisibility(View.VISIBLE);
            confirmText.setVisibility(View.VISIBLE);

            if (actionFrom.equals("COLLECT")) {

                String strTxt = "设为" + this.hintTxt + "地址";
                if (isActionAddFav(hintTxt)) {
                    strTxt = "加入收藏";
                }
                confirmText.setText(strTxt);

            } else if (actionFrom.equals("route")) {
                // Any other type leaves the confirm label unchanged.
                if (routeSelectPOiType == Constants.SelectPoiFromMapFragment.SelectFor.FROM_POI.ordinal()) {
                    confirmText.setText("设为起点");
                } else if (routeSelectPOiType == Constants.SelectPoiFromMapFragment.SelectFor.MID_POI.ordinal()) {
                    confirmText.setText("设为途经点");
                } else if (routeSelectPOiType == Constants.SelectPoiFromMapFragment.SelectFor.TO_POI.ordinal()) {
                    confirmText.setText("设为终点");
                }
            }

            tvPoiNameCollect.setText(vNameTxt);
            tvAddressCollect.setText(vAddressTxt);

            if (currentLocation != null) {
                LatLonPoint latLonPoint2 = new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude());
                tvDistanceCollect.setText(MapUtils.distance(new LatLonPoint(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()), latLonPoint2));
            }
            currentSelectedLocation = new LatLonPoint(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());

        } else {
            startToPoiDetailFragment(poiItem, position, latLonPoint, false, false);
        }
    }

    /**
     * isTrigger selects request code 2 (this page finishes when the detail returns) over 100;
     * isMap adds the marker list and id map. In lines mode position must index both polyline
     * lists, and marker and feature clicks pass 0.
     */
    public void startToPoiDetailFragment(PoiItem poiItem, int position, LatLonPoint latLonPoint, boolean isTrigger, boolean isMap) {
        isRemoveMarker = false;
        addressItem = SearchUtils.poiItemToAddressItem(poiItem);
        Bundle bundle = new Bundle();
        bundle.putParcelable("current_location", latLonPoint);
        bundle.putParcelable("AddressItem", addressItem);
        bundle.putParcelable("PoiItem", poiItem);
        bundle.putString("poi_detail_title", tvSearchBarTip.getText().toString());

        if (isMap) {
            bundle.putSerializable("detail_marker_options_list", markerOptionsList);
            bundle.putSerializable("detail_marker_poiitem_map", markerPoiItemMap);
        }
        bundle.putString("poi_sort_name", keyword);
        if (isShowLines() && polylineOptionsAllList != null) {
            bundle.putParcelable("PolylineOption",polylineOptionsAllList.get(position));
        }

        if(isShowLines() && mPresenter.polylineOptionsMultiAllList != null){
            bundle.putParcelableArrayList("PolylineOptionList",(ArrayList<? extends Parcelable>) mPresenter.polylineOptionsMultiAllList.get(position));
        }

        NodeFragment poiDetailFragment = new PoiDetailFragment();
        poiDetailFragment.setArguments(bundle);
        startFragmentForResult(poiDetailFragment, isTrigger ? 2 : 100);
    }

    /**
     * 去搜索路线
     *
     * @param poi
     */
    @Override
    public void onItemRouteClick(PoiItem poi) {
        Point end = Point.fromLngLat(poi.getLatLonPoint().getLongitude(), poi.getLatLonPoint().getLatitude());
        SearchHelper searchHelper = new SearchHelper();
        searchHelper.startRouteFragment(this, end, poi.toString(), poi.getPoiId());
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (data != null) {
                boolean isClearFragments = data.getBoolean("clear_fragments");
                if (isClearFragments) {
                    setResult(resultCode,data);
                    finish();
                }else{
                    finish();
                }
            } else {
                finish();
            }
        }else if (requestCode == 100) {
            if (data != null) {
                boolean isClearFragments = data.getBoolean("clear_fragments");
                String searchInputTxt = data.getString("search_input_back_text");
                if (isClearFragments) {
                    setResult(resultCode,data);
                    finish();
                }else if (searchInputTxt != null){

                    Bundle b = new Bundle();
                    b.putString("search_input_back_text", searchInputTxt);
                    setResult(Activity.RESULT_OK, b);
                    finish();
                }

            }
        }
    }

    /**
     * Fills the tip or confirm bar for a tapped marker and stores its position in endLoc for
     * doGetDirections; currentLocation and a matching map entry must exist.
     */
    private void markSelect(Marker marker) {
        String actionFrom = getActionFrom();
        LatLng latLng = marker.getPosition();

        mStickyNavLayout.setVisibility(View.INVISIBLE);

        poiSelectItem = markerPoiItemMap.get(marker.getTitle());

        LatLonPoint ll1 = new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude());
        LatLonPoint ll2 = new LatLonPoint(latLng.getLatitude(), latLng.getLongitude());

        if (actionFrom != null && (actionFrom.equals("COLLECT") || actionFrom.equals("route"))) {
            rlConfirmLayout.setVisibility(View.VISIBLE);
            rlPoiTipLayout.setVisibility(View.INVISIBLE);
            tvDistanceCollect.setText(MapUtils.distance(ll2, ll1));
            tvPoiNameCollect.setText(getName(poiSelectItem));
            tvAddressCollect.setText(getAddress(poiSelectItem));

            if (actionFrom.equals("COLLECT")) {

                String strTxt = "设为" + this.hintTxt + "地址";
                if (isActionAddFav(hintTxt)) {
                    strTxt = "加入收藏";
                }
                confirmText.setText(strTxt);

            } else if (actionFrom.equals("route")) {
                if (routeSelectPOiType == Constants.SelectPoiFromMapFragment.SelectFor.FROM_POI.ordinal()) {
                    confirmText.setText("设为起点");
                } else if (routeSelectPOiType == Constants.SelectPoiFromMapFragment.SelectFor.MID_POI.ordinal()) {
                    confirmText.setText("设为途经点");
                } else if (routeSelectPOiType == Constants.SelectPoiFromMapFragment.SelectFor.TO_POI.ordinal()) {
                    confirmText.setText("设为终点");
                }
            }

            vNameTxt = getName(poiSelectItem);
            vAddressTxt = getAddress(poiSelectItem);
            currentSelectedLocation = new LatLonPoint(poiSelectItem.getLatLonPoint().getLatitude(), poiSelectItem.getLatLonPoint().getLongitude());

        } else {
            rlConfirmLayout.setVisibility(View.GONE);
            rlPoiTipLayout.setVisibility(View.VISIBLE);
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(MapUtils.distance(ll2, ll1));
            tvPoiName.setText(getName(poiSelectItem));
            tvAddress.setText(getAddress(poiSelectItem));
            llAddressInfo.setVisibility(View.VISIBLE);
        }

        Point endPt = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
        endLoc = endPt;
    }


    /**
     * Refuses while the name label still holds the "正在获取地址详情" placeholder; otherwise routes to
     * endLoc using poiSelectItem's id, which must be set.
     */
    public void doGetDirections(boolean isGenerateRoute) {
        String outTitle = tvPoiName.getText().toString();

        if((outTitle.contains("正在获取地址详情"))){
            Toast.makeText(getActivity(),"请稍等，正在获取地址详情……",Toast.LENGTH_SHORT).show();
            return;
        }

        SearchHelper searchHelper = new SearchHelper();
        searchHelper.startRouteFragment(this, endLoc, outTitle, poiSelectItem.getPoiId());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_cancle || id == R.id.iv_searchbar_close) {
            Bundle b = new Bundle();
            b.putBoolean("clear_fragments", true);
            setResult(Activity.RESULT_OK, b);
            finish();

        } else if (id == R.id.dtv_route) {
            doGetDirections(true);

        } else if (id == R.id.ll_poi_info_container) {
            AddressItem addressItem = new AddressItem();
            addressItem.setLongitude(poiSelectItem.getLatLonPoint().getLongitude());
            addressItem.setLatitude(poiSelectItem.getLatLonPoint().getLatitude());
            addressItem.setFeatureName(getName(poiSelectItem));
            addressItem.setFormatAddress(getAddress(poiSelectItem));

            Bundle bundle = new Bundle();
            bundle.putParcelable("current_location", new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude()));
            bundle.putParcelable("AddressItem", addressItem);

            NodeFragment poiDetailFragment = new PoiDetailFragment();
            poiDetailFragment.setArguments(bundle);
            startFragmentForResult(poiDetailFragment ,56);


        } else if (id == R.id.app_collect_point_confirm_text) {
            onConfirm();

        } else if (id == R.id.iv_back) {
            onBack();
        }
    }

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep it alive, and
     * returns early once it has been collected.
     */
    private class MyHandler extends Handler {
        WeakReference<SearchResultFragment> mActivity = null;

        MyHandler(SearchResultFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchResultFragment fragment = mActivity.get();
            if (fragment == null) {
                return;
            }
            int what = msg.what;
        }
    }

    private Point startLoc = Point.fromLngLat(118.1352996826, 24.5346308296);
    /**
     * Default destination for doGetDirections until markSelect replaces it; both points are given
     * longitude first.
     */
    private Point endLoc = Point.fromLngLat(118.1119537354, 24.4346473056);

    /**
     * Projects the tap to screen pixels and takes the first rendered Point feature that has a
     * name: name, else sbmc, else _name copied into name. That feature opens its detail page;
     * features with none of the three are skipped. The click is reported as handled in every case.
     */
    private RenreVan.OnMapClickListener mOnRenreVanClickListener = new RenreVan.OnMapClickListener() {

        @Override
        public boolean onMapClick(@NonNull LatLng latLng) {
            PointF pt = mRenreVan.getProjection().toScreenLocation(latLng);
            List<Feature> array = mRenreVan.queryRenderedFeatures(pt);
            if (array != null) {
                for (Feature keys : array) {

                    if (keys.geometry() instanceof Point) {
                        //设备名称
                        JsonElement name = keys.getProperty("name");
                        if ((name == null || name.getAsString().isEmpty())
                                && (keys.getProperty("sbmc") == null || keys.getProperty("sbmc").getAsString().isEmpty())) {
                            // 没有 name 和 sbmc 时使用 _name
                            if (keys.getProperty("_name") == null || keys.getProperty("_name").getAsString().isEmpty()) {
                                continue;
                            }
                            keys.addProperty("name", keys.getProperty("_name"));
                        }
                        onPoiClick(keys);

                        return true;
                    }
                }
            }
            return true;
        }
    };

}
