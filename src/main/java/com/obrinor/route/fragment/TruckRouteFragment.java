/*
 * Truck tab of the route screen: a list with a header for home and company shortcuts, plus an
 * overlay shown when no truck profile is stored. addHeaderView builds the header and the overlay.
 * initData then reads the profile from TruckSpUtil and either shows the overlay, whose button
 * opens the truck info screen, or shows the list, loads saved home and company points into the
 * header and reloads history. Clicks in the header and the overlay are forwarded to the
 * RouteFragment that the activity returns from getLastFragment.
 */
package com.obrinor.route.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCarInfo;

import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.common.module.ModuleManager;
import com.obrinor.route.R;
import com.obrinor.route.util.TruckSpUtil;
import com.obrinor.route.widget.RouteFragmentHomeAddressView;

import timber.log.Timber;

public class TruckRouteFragment extends BaseRouteFragment {
    private View mHeaderView;
    private RouteFragmentHomeAddressView homeAddressView;

    private RenreVanCarInfo carInfo;
    private View mBlankView;

    private CollectInfo homeInfo;
    private CollectInfo companyInfo;

    public static TruckRouteFragment newInstance() {
        return new TruckRouteFragment();
    }

    @Override
    protected void initData() {

        // carInfo is refreshed before the view guard, so it stays current even when the overlay or
        // the list is still null and the method stops there.
        carInfo = TruckSpUtil.getCarInfo();

        if (mBlankView == null || mListView == null)
            return;

        // With no stored profile, the overlay is shown instead of the list and history is not
        // reloaded.
        if (carInfo == null) {
            mBlankView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mBlankView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // Argument 0 requests the home entry and argument 1 the company entry.
            homeInfo = ModuleManager.getAppModuleManager().getCollectHomeOrComapy(0);
            companyInfo = ModuleManager.getAppModuleManager().getCollectHomeOrComapy(1);
            if (homeInfo != null) {
                // The coordinate is split on the comma, with the first part taken as longitude and
                // the second as latitude, so "116.4,39.9" gives lon 116.4 and lat 39.9.
                String coordinate = homeInfo.getCoordinate();
                if (coordinate != null) {
                    double lon = Double.parseDouble(coordinate.split(",")[0]);
                    double lat = Double.parseDouble(coordinate.split(",")[1]);
                    NaviPoi homePoi = new NaviPoi(lon, lat, homeInfo.getName());
                    homePoi.setAddress(homeInfo.getAddress());
                    // homeAddressView is assigned in initHeaderView. Until then, the point is
                    // built here but not shown.
                    if (homeAddressView != null)
                        homeAddressView.setHomePOI(homePoi);
                }
            }
            if (companyInfo != null) {
                String coordinate = companyInfo.getCoordinate();
                if (coordinate != null) {
                    double lon = Double.parseDouble(coordinate.split(",")[0]);
                    double lat = Double.parseDouble(coordinate.split(",")[1]);
                    NaviPoi companyPoi = new NaviPoi(lon, lat, companyInfo.getName());
                    companyPoi.setAddress(companyInfo.getAddress());
                    if (homeAddressView != null)
                        homeAddressView.setCompanyPOI(companyPoi);
                }
            }

            // History is reloaded only on the branch where a profile exists.
            reloadHistory();
        }

    }

    /**
     * The header is created lazily and only once, so addHeaderView and initHeaderView work on the
     * same view.
     */
    public View getHeaderView() {
        if (mHeaderView == null)
            mHeaderView = createHeaderView();
        return mHeaderView;
    }

    @Override
    protected void addHeaderView() {
        // addBlankView runs last so that mBlankView is set and attached to mLayout before initData
        // checks it.
        View headerView = getHeaderView();
        initHeaderView();
        if (headerView != null)
            mListView.addHeaderView(headerView);
        addBlankView();
    }

    private void addBlankView() {
        // Inflated without a parent and added to mLayout with MATCH_PARENT in both directions.
        mBlankView = mInflater.inflate(R.layout.truck_route_blank_layout, null);
        Button bt = (Button) mBlankView.findViewById(R.id.bt_truck_info);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is forwarded to the activity's last fragment. If that fragment is not a
                // RouteFragment, nothing happens beyond the log call.
                NodeFragment fragment = ((BaseActivity) getActivity()).getLastFragment();
                if (fragment != null) {
                    Timber.d("onHistoryItemClick() " + fragment.toString());
                }

                if (fragment instanceof RouteFragment) {
                    ((RouteFragment) fragment).goToTruckInfoFragment();
                }
            }
        });
        RelativeLayout.LayoutParams blankParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        );
        mLayout.addView(mBlankView, blankParams);
    }

    /**
     * 创建列表头部控件
     */
    public View createHeaderView() {
        View headerView = mInflater.inflate(R.layout.truck_route_header_layout, null);
        return headerView;
    }

    /**
     * 初始化headerview
     */
    public void initHeaderView() {
        View headerView = getHeaderView();
        if (headerView != null) {
            homeAddressView = (RouteFragmentHomeAddressView) headerView.findViewById(R.id.home_and_comany_address);
            // Home and company taps, together with their navi flag, are passed to the current
            // RouteFragment in the same way as the overlay button.
            homeAddressView.setOnRouteHomeAddressClickListener(new RouteFragmentHomeAddressView.OnRouteHomeAddressClickListener() {
                @Override
                public void onHomeClick(NaviPoi poi, boolean navi) {
                    NodeFragment fragment = ((BaseActivity) getActivity()).getLastFragment();
                    if (fragment != null) {
                        Timber.d("onHistoryItemClick() " + fragment.toString());
                    }

                    if (fragment instanceof RouteFragment) {
                        ((RouteFragment) fragment).onHomeClick(poi, navi);
                    }
                }

                @Override
                public void onCompanyClick(NaviPoi poi, boolean navi) {
                    NodeFragment fragment = ((BaseActivity) getActivity()).getLastFragment();
                    if (fragment != null) {
                        Timber.d("onHistoryItemClick() " + fragment.toString());
                    }

                    if (fragment instanceof RouteFragment) {
                        ((RouteFragment) fragment).onCompanyClick(poi, navi);
                    }
                }
            });
        }
    }

    @Override
    protected void reloadHistory() {
        Timber.d("reloadHistory()");
        // This tab always uses value 0 for the base history calls, and deleteHistory passes the
        // same 0.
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
        // Matches the route type that TruckResultFragment returns.
        return 4;
    }
}
