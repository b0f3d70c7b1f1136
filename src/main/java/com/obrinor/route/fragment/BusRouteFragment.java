/*
 * Shows the bus route query view: a list whose header carries the home and company shortcut
 * widget, above the query history loaded through the base class. addHeaderView builds the header
 * once through getHeaderView, binds its listener in initHeaderView and then adds it to mListView.
 * Home and company clicks are forwarded to the activity's last fragment when that fragment is a
 * RouteFragment. getRouteType returns 1, where the drive fragments return 0 and the foot fragments
 * return 2.
 */
package com.obrinor.route.fragment;

import android.view.View;

import cn.renrevan.api.navi.model.NaviPoi;

import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.route.R;
import com.obrinor.route.widget.RouteFragmentHomeAddressView;

import timber.log.Timber;

public class BusRouteFragment extends BaseRouteFragment {
    private RouteFragmentHomeAddressView homeAddressView;
    private View mHeaderView;
    private CollectInfo homeInfo;
    private CollectInfo companyInfo;

    public static BusRouteFragment newInstance(){
        return new BusRouteFragment();
    }

    @Override
    protected void initData() {
        reloadHistory();
    }

    /**
     * Inflates on the first call and caches the view in mHeaderView, so addHeaderView and
     * initHeaderView work on the same instance.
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
        // initHeaderView fetches the same cached view, so the widget it binds is the one added to
        // the list below.
        initHeaderView();
        if (view != null) {
            mListView.addHeaderView(view);
        }
    }

    public View createHeaderView() {
        // Inflated with no parent, so the view stays unattached until mListView.addHeaderView
        // attaches it.
        return mInflater.inflate(R.layout.drive_route_header_layout, null);
    }

    public void initHeaderView() {
        View view = getHeaderView();
        if (view != null) {
            homeAddressView = view.findViewById(R.id.home_and_comany_address);
            homeAddressView.setOnRouteHomeAddressClickListener(new RouteFragmentHomeAddressView.OnRouteHomeAddressClickListener() {
                @Override
                public void onHomeClick(NaviPoi naviPoi, boolean longClicked) {
                    // The host is cast to BaseActivity, and a host of another type throws
                    // ClassCastException. The click is dropped when the last fragment is null or
                    // is not a RouteFragment.
                    NodeFragment nodeFragment = ((BaseActivity)getActivity()).getLastFragment();
                    if (nodeFragment != null) {
                        Timber.d("onHistoryItemClick() " + nodeFragment.toString());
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
    protected void reloadHistory() {
        Timber.d( "reloadHistory()");
        // Delegates to the base overload with 0, the same value that deleteHistory passes.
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
        return 1;
    }
}
