/*
 * Shows the cycling route tab: a list whose header holds shortcuts for the saved home and company
 * places, followed by route history. The header is inflated once and cached in mHeaderView, and
 * initHeaderView binds homeAddressView from it. initHeaderView also sends shortcut clicks to the
 * RouteFragment that is the activity's last fragment. initData reads both saved places, turns each
 * "longitude,latitude" coordinate string into a NaviPoi and hands it to homeAddressView, then
 * reloads history. A POI is passed on only if homeAddressView is already bound, so the header must
 * be initialised before initData for the shortcuts to get their places.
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

public class BikeRouteFragment extends BaseRouteFragment{

    private CollectInfo homeInfo;
    private CollectInfo companyInfo;
    private View mHeaderView;
    private RouteFragmentHomeAddressView homeAddressView;

    public static BikeRouteFragment newInstance() {
        BikeRouteFragment f = new BikeRouteFragment();
        return f;
    }

    @Override
    protected int getRouteType() {
        return 3;
    }

    @Override
    protected void initData() {
        // Argument 0 is kept as the home place and 1 as the company place. Either may be null, and
        // then that shortcut is left as it was.
        homeInfo = ModuleManager.getAppModuleManager().getCollectHomeOrComapy(0);
        companyInfo = ModuleManager.getAppModuleManager().getCollectHomeOrComapy(1);
        if (homeInfo!=null){
            String coord = homeInfo.getCoordinate();
            if (coord!=null){
                // The coordinate is split on the comma with longitude first, e.g. "116.40,39.90"
                // gives longitude 116.40 and latitude 39.90. A string with no comma throws
                // ArrayIndexOutOfBoundsException, and non-numeric parts throw
                // NumberFormatException.
                double longitude = Double.parseDouble(coord.split(",")[0]);
                double latitude = Double.parseDouble(coord.split(",")[1]);

                NaviPoi naviPoi = new NaviPoi(longitude, latitude, homeInfo.getName());
                naviPoi.setAddress(homeInfo.getAddress());
                // Skipped while initHeaderView has not yet bound the header widget, in which case
                // this POI is not passed on.
                if(homeAddressView!=null) {
                    homeAddressView.setHomePOI(naviPoi);
                }
            }
        }
        if (companyInfo!=null){
            String coord = companyInfo.getCoordinate();
            if (coord!=null){
                // Same "longitude,latitude" split as for home, with the same failure cases.
                double longitude = Double.parseDouble(coord.split(",")[0]);
                double latitude = Double.parseDouble(coord.split(",")[1]);

                NaviPoi naviPoi = new NaviPoi(longitude, latitude, companyInfo.getName());
                naviPoi.setAddress(companyInfo.getAddress());
                if (homeAddressView!=null) {
                    homeAddressView.setCompanyPOI(naviPoi);
                }
            }
        }
        reloadHistory();
    }

    /**
     * Inflates on the first call and returns the cached view afterwards, so addHeaderView and
     * initHeaderView always work on one instance.
     */
    public View getHeaderView() {
        if(mHeaderView == null) {
            mHeaderView = createHeaderView();
        }
        return mHeaderView;
    }

    @Override
    protected void addHeaderView() {
        View headerView = getHeaderView();
        // Binding happens before the header is added to mListView, so the shortcut widget is wired
        // by the time the list can show it.
        initHeaderView();
        if (headerView != null) {
            mListView.addHeaderView(headerView);
        }
    }

    public View createHeaderView() {
        // With a null parent the layout root's own layout_* attributes are not applied, and the
        // list supplies layout params when the header is added.
        View headerView = mInflater.inflate(R.layout.drive_route_header_layout, null);
        return headerView;
    }

    public void initHeaderView(){
        View headerCotentView = getHeaderView();
        if (headerCotentView!=null){
            homeAddressView = (RouteFragmentHomeAddressView)headerCotentView.findViewById(R.id.home_and_comany_address);
            // Both callbacks look up the hosting activity's last fragment and forward the POI and
            // match flag only when it is a RouteFragment, otherwise the click is dropped after
            // logging. The cast needs getActivity() to be a BaseActivity.
            homeAddressView.setOnRouteHomeAddressClickListener(new RouteFragmentHomeAddressView.OnRouteHomeAddressClickListener() {
                @Override
                public void onHomeClick(NaviPoi naviPoi, boolean isMapDirectMatch) {
                    NodeFragment map = ((BaseActivity) getActivity()).getLastFragment();
                    if (map != null) {
                        Timber.d("onHistoryItemClick() " + map.toString());
                    }
                    if (map instanceof RouteFragment) {
                        RouteFragment r = (RouteFragment) map;
                        r.onHomeClick(naviPoi,isMapDirectMatch);
                    }
                }

                @Override
                public void onCompanyClick(NaviPoi naviPoi, boolean isMapDirectMatch) {
                    NodeFragment map = ((BaseActivity) getActivity()).getLastFragment();
                    if (map != null) {
                        Timber.d("onHistoryItemClick() " + map.toString());
                    }
                    if (map instanceof RouteFragment) {
                        RouteFragment r = (RouteFragment) map;
                        r.onCompanyClick(naviPoi,isMapDirectMatch);
                    }
                }
            });
        }
    }

    @Override
    protected void reloadHistory() {
        Timber.d("reloadHistory()");
        // Calls the base class overload with 0, and deleteHistory below passes the same 0.
        reloadHistory(0);
    }

    @Override
    protected void deleteHistory() {
        deleteHistory(0);
    }

    @Override
    public void onResume() {
        // This and the following lifecycle overrides only call through to the base class and log.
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
}
