/*
 * Base for the route-result tabs. It keeps the chosen route from BririZa, draws it and every
 * alternative path as GeoJSON line layers on the shared map, and runs the buttons beside the map.
 * Drawing needs three things at once: the map from getMapAsync, a route from setResult or
 * updateRoute, and the tab being selected. drawRoute checks all three and always clears earlier
 * lines first, so any caller can trigger it. Actions that need a new calculation go to the
 * RouteFragment on top of the activity's stack. Subclasses add the bottom view and give the route
 * type, which keeps each tab's layer ids apart.
 */
package com.obrinor.route.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.maps.OnMapReadyCallback;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.utils.CarRouteTask;
import cn.renrevan.api.navi.utils.DriveSpUtil;
import cn.renrevan.api.route.RouteCarResultTabMapLayout;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.manager.MapContainerInterface;
import com.obrinor.route.R;
import com.obrinor.route.widget.RouteStrategyPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 算路结果页（驾车、步行、骑行、货车）的基类：把引擎算出的各条路线画在地图上（选中的一条蓝色，其余灰色），
 * 右侧是货车信息、路况、定位、偏好、刷新按钮，失败时显示原因，点击重试
 */
public abstract class BaseResultFragment extends NodeFragment implements View.OnClickListener {

    /**
     * Each map id is a prefix plus getRouteType()_name, for example route_result_layer_2_selected
     * for type 2.
     */
    private static final String SOURCE_PREFIX = "route_result_source_";
    private static final String LAYER_PREFIX = "route_result_layer_";

    protected RouteCarResultTabMapLayout mCarResultTabLayout;
    protected ImageView mTruckImgView;
    protected View mTrafficLayout;
    protected ImageView mLocationImgView;
    protected Button mRouteRecommandBtn;
    protected ImageView mRouteRefreshImgView;
    protected View mSuccessView;
    protected View mFailView;
    protected TextView mTvFail;
    protected View mBtRetry;

    private NaviPoi mStartPoi;
    /**
     * Null when there is no result or after a failure; drawRoute then draws nothing.
     */
    private BririZaPath mRoute;
    /**
     * Its length is taken as the number of routes.
     */
    private int[] mRouteIds;
    /**
     * Gates drawing, so a hidden tab leaves nothing on the shared map.
     */
    private boolean mTabSelected;
    /**
     * Ids of lines requested on the map. They are recorded before the style callback adds them, so
     * removeRoute can also remove lines still being added.
     */
    private final List<String> mDrawnIds = new ArrayList<>();
    private RenreVan mRenreVan;
    private RouteStrategyPopupView mStrategyPopupView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_result_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from the activity, not from this fragment's view.
        mCarResultTabLayout = (RouteCarResultTabMapLayout) getActivity().findViewById(R.id.car_tab_layout);
        mTruckImgView = (ImageView) view.findViewById(R.id.route_result_truck);
        mTrafficLayout = view.findViewById(R.id.route_result_traffic);
        mLocationImgView = (ImageView) view.findViewById(R.id.route_result_location);
        mRouteRecommandBtn = (Button) view.findViewById(R.id.route_result_prefer);
        mRouteRefreshImgView = (ImageView) view.findViewById(R.id.route_result_refresh);
        mSuccessView = view.findViewById(R.id.route_result_success);
        mFailView = view.findViewById(R.id.route_result_fail);
        mTvFail = (TextView) view.findViewById(R.id.route_result_fail_tip);
        // The retry control is the whole fail view, so a tap anywhere on it retries.
        mBtRetry = mFailView;
        for (View control : new View[]{mTruckImgView, mTrafficLayout, mLocationImgView, mRouteRecommandBtn,
                mRouteRefreshImgView, mBtRetry}) {
            control.setOnClickListener(this);
        }
        // Shows the saved traffic setting on the button.
        mTrafficLayout.setSelected(SharedPreferencesUtil.isOpenTrafficLayer());
        addBottomView();
        // The prefer button already got the listener in the loop; subclasses may override this to
        // set it up their own way.
        initStrategyButton();
        if (getActivity() instanceof MapContainerInterface) {
            ((MapContainerInterface) getActivity()).getMapContainer().getMapView().getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(RenreVan renreVan) {
                    // Until this point mRenreVan is null and drawing and removing do nothing. A
                    // result stored earlier by setResult is drawn now.
                    mRenreVan = renreVan;
                    drawRoute();
                }
            });
        }
    }

    public void setResult(Context context, NaviPoi mStartPoi, NaviPoi mEndPoi, ArrayList<NaviPoi> wayPoints,
                          BririZaPath route, int[] requestCrossId) {
        this.mStartPoi = mStartPoi;
        mRoute = route;
        mRouteIds = requestCrossId;
        // A new result also counts as selecting this tab.
        mTabSelected = true;
        // No ids means 0 routes, which hides both the success and the fail view.
        udpateResultView(requestCrossId == null ? 0 : requestCrossId.length);
        drawRoute();
    }

    public void udpateResultView(int routeNum) {
        // This may be called before the views exist; then only the data is stored.
        if (mSuccessView == null) {
            return;
        }
        mSuccessView.setVisibility(routeNum > 0 ? View.VISIBLE : View.GONE);
        mFailView.setVisibility(View.GONE);
    }

    /**
     * 选中第 index 条路线（引擎已切到该路线）后重画
     */
    public void updateRoute(int index) {
        // Reads the engine's current path, so the engine must have switched to the chosen route
        // before this call.
        mRoute = BririZa.getInstance().getNaviPath();
        drawRoute();
    }

    /**
     * 取消选点等操作返回后，把上次的结果再画出来
     */
    public void restoreRoute() {
        if (mRoute != null) {
            mTabSelected = true;
            // Without ids, a stored route still counts as one.
            udpateResultView(mRouteIds == null ? 1 : mRouteIds.length);
            drawRoute();
        }
    }

    public void setStatusFail(String msg) {
        // Clearing the route first makes later draw calls do nothing until a new result arrives.
        mRoute = null;
        // Removes the lines even when the views are not yet created.
        removeRoute();
        if (mSuccessView == null) {
            return;
        }
        mSuccessView.setVisibility(View.GONE);
        mFailView.setVisibility(View.VISIBLE);
        mTvFail.setText(msg);
    }

    public void tabSelect() {
        mTabSelected = true;
        drawRoute();
    }

    public void unTabSelect() {
        mTabSelected = false;
        removeRoute();
    }

    public void onExit() {
        // Clears this tab's lines from the shared map and closes an open preference popup.
        removeRoute();
        if (mStrategyPopupView != null && mStrategyPopupView.isShowing()) {
            mStrategyPopupView.dismiss();
        }
    }

    public abstract void addBottomView();

    protected abstract int getRouteType();

    protected void initStrategyButton() {
        mRouteRecommandBtn.setOnClickListener(this);
    }

    /**
     * 当前的避让偏好（DriveSpUtil 的四个开关：躲避拥堵、不走高速、避免收费、高速优先），都没选为“智能推荐”
     */
    protected String getCurrentStategyText() {
        // The order must match the flags from CarRouteTask.getRouteMethod. For example, flags
        // [true, false, true, false] give 躲避拥堵、避免收费.
        String[] names = {"躲避拥堵", "不走高速", "避免收费", "高速优先"};
        List<Boolean> flags = CarRouteTask.getRouteMethod(DriveSpUtil.getRoutePrefer());
        StringBuilder text = new StringBuilder();
        // The loop stops at the shorter of the two lists, and null flags leave the text empty.
        for (int i = 0; flags != null && i < flags.size() && i < names.length; i++) {
            if (flags.get(i)) {
                text.append(text.length() > 0 ? "、" : "").append(names[i]);
            }
        }
        return text.length() > 0 ? text.toString() : "智能推荐";
    }

    @Override
    public void onClick(View v) {
        RouteFragment routeFragment = getRouteFragment();
        // Retry and refresh both request the route again with the last route type.
        if (v == mBtRetry || v == mRouteRefreshImgView) {
            if (routeFragment != null) {
                routeFragment.requestRoute(DriveSpUtil.getLastRouteType());
            }
        } else if (v == mTruckImgView) {
            if (routeFragment != null) {
                routeFragment.goToTruckInfoFragment();
            }
        } else if (v == mTrafficLayout) {
            // Only the saved flag and the button state change here.
            boolean open = !SharedPreferencesUtil.isOpenTrafficLayer();
            SharedPreferencesUtil.saveIsOpenTrafficLayer(open);
            mTrafficLayout.setSelected(open);
        } else if (v == mLocationImgView) {
            // Needs both the map and a start point; otherwise the tap does nothing.
            if (mRenreVan != null && mStartPoi != null) {
                mRenreVan.animateCamera(CameraUpdateFactory.newLatLng(
                        new LatLng(mStartPoi.getLatitude(), mStartPoi.getLongitude())));
            }
        } else if (v == mRouteRecommandBtn) {
            showStrategyPopup();
        }
    }

    private void showStrategyPopup() {
        // A new popup is created each time, and the field keeps the latest one so onExit can close
        // it.
        mStrategyPopupView = new RouteStrategyPopupView(getContext());
        mStrategyPopupView.setStrategyOnDissmissListener(new RouteStrategyPopupView.StrategyDissmissListener() {
            @Override
            public void dissmiss() {
                // This runs on every dismissal, so the route is requested again even when no
                // preference changed.
                mRouteRecommandBtn.setText(getCurrentStategyText());
                RouteFragment routeFragment = getRouteFragment();
                if (routeFragment != null) {
                    routeFragment.requestRoute(DriveSpUtil.getLastRouteType());
                }
            }
        });
        mStrategyPopupView.showUp(mRouteRecommandBtn);
    }

    private RouteFragment getRouteFragment() {
        // Returns null unless the activity is a BaseActivity whose top fragment is a
        // RouteFragment; callers then skip the action.
        if (!(getActivity() instanceof BaseActivity)) {
            return null;
        }
        NodeFragment fragment = ((BaseActivity) getActivity()).getLastFragment();
        return fragment instanceof RouteFragment ? (RouteFragment) fragment : null;
    }

    /**
     * 其余路线先画（灰色），选中的路线最后画在上面（蓝色）
     */
    private void drawRoute() {
        // Removing first keeps lines from a previous draw from staying on the map or being
        // repeated.
        removeRoute();
        if (mRenreVan == null || mRoute == null || !mTabSelected) {
            return;
        }
        Map<Integer, BririZaPath> paths = BririZa.getInstance().getNaviPaths();
        if (paths != null) {
            for (Map.Entry<Integer, BririZaPath> entry : paths.entrySet()) {
                // Paths are compared by identity, so only the object that is mRoute counts as
                // selected.
                if (entry.getValue() != mRoute) {
                    drawPath("alt_" + entry.getKey(), entry.getValue(), "#9E9E9E");
                }
            }
        }
        // Drawn last, so its layer is added after the alternatives and lies on top of them.
        drawPath("selected", mRoute, "#1E88E5");
    }

    private void drawPath(String name, BririZaPath path, final String color) {
        if (path == null || path.getCoordList() == null) {
            return;
        }
        final List<Point> points = new ArrayList<>();
        for (NaviLatLng coord : path.getCoordList()) {
            // GeoJSON points take longitude first.
            points.add(Point.fromLngLat(coord.getLongitude(), coord.getLatitude()));
        }
        final String id = getRouteType() + "_" + name;
        // The id is recorded at once, not in the callback, so a remove issued before the style
        // loads still knows it.
        mDrawnIds.add(id);
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                style.addSource(new GeoJsonSource(SOURCE_PREFIX + id, LineString.fromLngLats(points)));
                style.addLayer(new LineLayer(LAYER_PREFIX + id, SOURCE_PREFIX + id).withProperties(
                        PropertyFactory.lineColor(color), PropertyFactory.lineWidth(6f)));
            }
        });
    }

    private void removeRoute() {
        if (mRenreVan == null || mDrawnIds.isEmpty()) {
            return;
        }
        // A copy is handed to the callback and the list is cleared, so ids drawn afterwards are
        // not removed by this call.
        final List<String> ids = new ArrayList<>(mDrawnIds);
        mDrawnIds.clear();
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                for (String id : ids) {
                    style.removeLayer(LAYER_PREFIX + id);
                    style.removeSource(SOURCE_PREFIX + id);
                }
            }
        });
    }
}
