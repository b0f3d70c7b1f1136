/*
 * Truck variant of the route result screen. It reuses BaseResultFragment, chooses which inherited
 * overlay controls are visible, and reports route type 4, the same value TruckRouteFragment
 * returns.
 */
package com.obrinor.route.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class TruckResultFragment extends BaseResultFragment implements View.OnClickListener {
    private static final String TAG = "TruckResultFragment";

    private TextView mDisView;
    private TextView mTimeView;

    private Button mBtNavi;
    private Button mBtRouteDetail;
    private View mBottomView;

    public static TruckResultFragment newInstance() {
        return new TruckResultFragment();
    }

    @Override
    public void addBottomView() {

        // Makes the five inherited overlay controls visible and registers this fragment for their
        // clicks. onClick then passes each click to BaseResultFragment.onClick.
        mTruckImgView.setVisibility(View.VISIBLE);
        mTrafficLayout.setVisibility(View.VISIBLE);
        mLocationImgView.setVisibility(View.VISIBLE);
        mRouteRecommandBtn.setVisibility(View.VISIBLE);
        mRouteRefreshImgView.setVisibility(View.VISIBLE);

        mTruckImgView.setOnClickListener(this);
        mTrafficLayout.setOnClickListener(this);
        mLocationImgView.setOnClickListener(this);
        mRouteRecommandBtn.setOnClickListener(this);
        mRouteRefreshImgView.setOnClickListener(this);
    }

    @Override
    public void unTabSelect() {
        super.unTabSelect();
    }

    @Override
    public void tabSelect() {
        super.tabSelect();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected int getRouteType() {
        return 4;
    }
}
