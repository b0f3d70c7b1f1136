/*
 * Shows the drive route query result by reusing BaseResultFragment. It changes only which bottom
 * controls are visible, the strategy button label and the tab selected after each update, while
 * most overrides just call super. getRouteType returns 0, the same value DriveRouteFragment
 * returns.
 */
package com.obrinor.route.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.BririZaPath;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * 驾车路线查询结果
 */
public class DriveResultFragment extends BaseResultFragment implements View.OnClickListener {

    private static final String TAG = "DriveResultFragment";
    private TextView mTipView;
    private Button mBtNavi,mBtRouteDetail;

    public static DriveResultFragment newInstance(){
        return new DriveResultFragment();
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
    public void setResult(Context context, NaviPoi mStartPoi, NaviPoi mEndPoi, ArrayList<NaviPoi> wayPoints, BririZaPath route, int[] requestCrossId) {
        super.setResult( context,  mStartPoi,  mEndPoi,  wayPoints,  route,  requestCrossId);
    }

    @Override
    public void udpateResultView(int routeNum) {
        super.udpateResultView( routeNum);
        Timber.d( "udpateResultView() ");
        // After the base class refreshes the result view, the first tab of mCarResultTabLayout is
        // selected again. The null check skips this when that layout is absent.
        if (mCarResultTabLayout != null) {
            mCarResultTabLayout.setCurrentTab(0);
        }
    }

    @Override
    public void addBottomView() {
        // Only visibility changes here: the truck image is hidden, and the traffic, location,
        // strategy and refresh controls are shown. No click listeners are set, unlike in
        // FootResultFragment.
        mTruckImgView.setVisibility(View.GONE);
        mTrafficLayout.setVisibility(View.VISIBLE);
        mLocationImgView.setVisibility(View.VISIBLE);
        mRouteRecommandBtn.setVisibility(View.VISIBLE);
        mRouteRefreshImgView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initStrategyButton() {
        // super runs first, and the button label is then replaced with getCurrentStategyText so
        // that it shows the current preference.
        super.initStrategyButton();
        // 初始化偏好
        mRouteRecommandBtn.setText(getCurrentStategyText());
    }


    private void initBottomView() {
        Timber.d( "initBottomView()");
    }

    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
    }

    @Override
    public void onExit() {
        super.onExit();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getRouteType() {
        return 0;
    }
}
