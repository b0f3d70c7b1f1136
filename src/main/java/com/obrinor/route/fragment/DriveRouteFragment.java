/*
 * Shows the drive route query view: a list headed by the home and company shortcut widget, above
 * the query history. initData reads the collected home and company entries from the app module
 * manager, turns each stored coordinate into a NaviPoi for the header widget, and then reloads
 * history; updateView repeats all of this. The widget reference is set only by initHeaderView,
 * which addHeaderView calls, so POIs reach the widget only after the header is built. Header
 * clicks go to the activity's last fragment when that fragment is a RouteFragment.
 */
package com.obrinor.route.fragment;

import android.util.Log;
import android.view.View;

import cn.renrevan.api.navi.model.NaviPoi;

import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.common.module.ModuleManager;
import com.obrinor.route.R;
import com.obrinor.route.widget.RouteFragmentHomeAddressView;

import timber.log.Timber;

/**
 * 驾车路线查询起点|终点视图
 */
public class DriveRouteFragment extends BaseRouteFragment{
    public static String TAG = "DriveRouteFragment";
    public static final int REQUEST_CODE_SELECT_CITY = 1007;

    public static final String KEY_CAR_OWNER = "car_owner";
    public static final int RESULT_CODE_POI_HOME = 1004;
    public static final int RESULT_CODE_POI_COMPANY = 1005;
    private static final int RESULT_CODE_GO_RESULT = 1006;
    public static final int INITIAL_DELAY = 3000;

    private RouteFragmentHomeAddressView homeAddressView;
    private View mHeaderView;
    private CollectInfo homeInfo;
    private CollectInfo companyInfo;



    public static DriveRouteFragment newInstance(){
        return new DriveRouteFragment();
    }

    @Override
    public void initData() {
        // Index 0 fetches the home entry and index 1 the company entry, and a null result skips
        // that entry.
        homeInfo = ModuleManager.getAppModuleManager().getCollectHomeOrComapy(0);
        companyInfo = ModuleManager.getAppModuleManager().getCollectHomeOrComapy(1);
        if (homeInfo!=null){
            String coordinate = homeInfo.getCoordinate();
            if (coordinate!=null){
                // The coordinate is read as longitude, then latitude, separated by a comma: for
                // example, "116.4,39.9" gives lon 116.4 and lat 39.9. A value without a comma
                // throws ArrayIndexOutOfBoundsException, a non-numeric part throws
                // NumberFormatException, and neither is caught here.
                double lon = Double.parseDouble(coordinate.split(",")[0]);
                double lat = Double.parseDouble(coordinate.split(",")[1]);
                NaviPoi poi = new NaviPoi(lon, lat, homeInfo.getName());
                poi.setAddress(homeInfo.getAddress());
                // homeAddressView is null until initHeaderView has run, and until then the POI is
                // built but not shown.
                if (homeAddressView!=null){
                    homeAddressView.setHomePOI(poi);
                }
            }

        }

        if (companyInfo!=null){
            String coordinate = companyInfo.getCoordinate();
            if (coordinate!=null){
                double lon = Double.parseDouble(coordinate.split(",")[0]);
                double lat = Double.parseDouble(coordinate.split(",")[1]);
                NaviPoi poi = new NaviPoi(lon, lat, companyInfo.getName());
                poi.setAddress(companyInfo.getAddress());
                if (homeAddressView!=null){
                    homeAddressView.setCompanyPOI(poi);
                }
            }
        }

        // History is reloaded even when neither entry exists.
        reloadHistory();
    }

    @Override
    public void updateView() {
        // Re-reading ModuleManager here picks up any home or company entries changed since the
        // last call.
        initData();
    }



    public View getHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = createHeaderView();
        }
        return mHeaderView;
    }

    @Override
    protected void addHeaderView() {
        // getHeaderView inflates once and caches the view, so initHeaderView binds the same
        // instance that is added to the list below.
        View view = getHeaderView();
        initHeaderView();
        if (view != null) {
            mListView.addHeaderView(view);
        }
    }

    public View createHeaderView() {
        return mInflater.inflate(R.layout.drive_route_header_layout, null);
    }

    public void initHeaderView() {
        Log.d(TAG, "initHeaderView()");
        View view = getHeaderView();
        if (view != null) {
            homeAddressView = view.findViewById(R.id.home_and_comany_address);
            homeAddressView.setOnRouteHomeAddressClickListener(new RouteFragmentHomeAddressView.OnRouteHomeAddressClickListener() {
                @Override
                public void onHomeClick(NaviPoi naviPoi, boolean longClicked) {
                    // The host is cast to BaseActivity, and another host type throws
                    // ClassCastException. The click is dropped unless the last fragment is a
                    // RouteFragment.
                    NodeFragment nodeFragment = ((BaseActivity)getActivity()).getLastFragment();
                    if (nodeFragment != null) {
                        Log.d(TAG, "onHistoryItemClick() " + nodeFragment.toString());
                    }
                    if (nodeFragment instanceof RouteFragment) {
                        ((RouteFragment)nodeFragment).onHomeClick(naviPoi, longClicked);
                    }
                }

                @Override
                public void onCompanyClick(NaviPoi naviPoi, boolean longClicked) {
                    NodeFragment nodeFragment = ((BaseActivity)getActivity()).getLastFragment();
                    if (nodeFragment != null) {
                        Timber.d("onHistoryItemClick() " + nodeFragment.toString());
                    }
                    if (nodeFragment instanceof RouteFragment) {
                        ((RouteFragment)nodeFragment).onCompanyClick(naviPoi, longClicked);
                    }
                }
            });
        }
    }

    @Override
    public void reloadHistory() {
        reloadHistory(0);
    }

    @Override
    public void deleteHistory() {
        deleteHistory(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }

    @Override
    protected int getRouteType() {
        return 0;
    }
}
