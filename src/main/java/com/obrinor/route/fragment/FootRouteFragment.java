/*
 * Shows the walking route query view: a list headed by the home and company shortcut widget, above
 * the query history. initData loads the collected home and company entries, converts each stored
 * coordinate into a NaviPoi for the header widget, and then reloads history. The widget is bound
 * by initHeaderView, which addHeaderView runs before adding the cached header to mListView, so
 * initData fills the widget only after that point. Home and company clicks are forwarded to the
 * activity's last fragment when it is a RouteFragment, and getRouteType returns 2.
 */
package com.obrinor.route.fragment;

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
 * 步行路线查询起点|终点视图
 */
public class FootRouteFragment extends BaseRouteFragment {

    private RouteFragmentHomeAddressView homeAddressView;
    private View mHeaderView;
    private CollectInfo homeInfo;
    private CollectInfo companyInfo;

    public static FootRouteFragment newInstance(){
        return new FootRouteFragment();
    }

    @Override
    protected void initData() {
        // Index 0 returns the home entry and index 1 the company entry, and either may be null,
        // which skips it.
        homeInfo = ModuleManager.getAppModuleManager().getCollectHomeOrComapy(0);
        companyInfo = ModuleManager.getAppModuleManager().getCollectHomeOrComapy(1);
        if (homeInfo!=null){
            String coordinate = homeInfo.getCoordinate();
            if (coordinate!=null){
                // The stored text is split on the comma into longitude and latitude: for example,
                // "116.4,39.9" yields lon 116.4 and lat 39.9. A missing comma throws
                // ArrayIndexOutOfBoundsException, a non-numeric part throws NumberFormatException,
                // and neither is caught.
                double lon = Double.parseDouble(coordinate.split(",")[0]);
                double lat = Double.parseDouble(coordinate.split(",")[1]);
                NaviPoi poi = new NaviPoi(lon, lat, homeInfo.getName());
                poi.setAddress(homeInfo.getAddress());
                // Stays null until initHeaderView has bound the widget, so an earlier call builds
                // the POI without showing it.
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

        // Runs whether or not any home or company entry was found.
        reloadHistory();
    }



    /**
     * The first call inflates the header, and later calls return the cached instance.
     */
    public View getHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = createHeaderView();
        }
        return mHeaderView;
    }

    @Override
    protected void addHeaderView() {
        View view = getHeaderView();
        // Binding happens on the cached view, which is the same object added to the list on the
        // next lines.
        initHeaderView();
        if (view != null) {
            mListView.addHeaderView(view);
        }
    }

    public View createHeaderView() {
        // Inflates the same header layout as the drive and bus fragments, with no parent;
        // addHeaderView attaches it.
        return mInflater.inflate(R.layout.drive_route_header_layout, null);
    }

    public void initHeaderView() {
        View view = getHeaderView();
        if (view != null) {
            homeAddressView = view.findViewById(R.id.home_and_comany_address);
            homeAddressView.setOnRouteHomeAddressClickListener(new RouteFragmentHomeAddressView.OnRouteHomeAddressClickListener() {
                @Override
                public void onHomeClick(NaviPoi naviPoi, boolean longClicked) {
                    // Casting to BaseActivity throws ClassCastException for any other host. Clicks
                    // are ignored unless the last fragment is a RouteFragment.
                    NodeFragment nodeFragment = ((BaseActivity)getActivity()).getLastFragment();
                    if (nodeFragment != null) {
                        Timber.d( "onHistoryItemClick() " + nodeFragment.toString());
                    }
                    if (nodeFragment instanceof RouteFragment) {
                        ((RouteFragment)nodeFragment).onHomeClick(naviPoi, longClicked);
                    }
                }

                @Override
                public void onCompanyClick(NaviPoi naviPoi, boolean longClicked) {
                    NodeFragment nodeFragment = ((BaseActivity)getActivity()).getLastFragment();
                    if (nodeFragment != null) {
                        Timber.d( "onHistoryItemClick() " + nodeFragment.toString());
                    }
                    if (nodeFragment instanceof RouteFragment) {
                        ((RouteFragment)nodeFragment).onCompanyClick(naviPoi, longClicked);
                    }
                }
            });
        }
    }

    @Override
    protected void reloadHistory() {
        Timber.d( "reloadHistory()");
        // Passes 0 to the base overload, as deleteHistory does.
        reloadHistory(0);
    }

    @Override
    protected void deleteHistory() {
        deleteHistory(0);
    }



    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("onDetach()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy()");
    }


    @Override
    protected int getRouteType() {
        return 2;
    }

}
