/*
 * Configures the shared result page for cycling: getRouteType supplies 3 and addBottomView picks
 * the base page's bottom controls.
 */
package com.obrinor.route.fragment;

import android.view.View;

/**
 * 骑行路线查询结果（路线类型 3）：骑行没有偏好可选，不显示偏好和货车按钮
 */
public class BikeResultFragment extends BaseResultFragment {

    public static BikeResultFragment newInstance() {
        return new BikeResultFragment();
    }

    @Override
    public void addBottomView() {
        mTruckImgView.setVisibility(View.GONE);
        mTrafficLayout.setVisibility(View.VISIBLE);
        mLocationImgView.setVisibility(View.VISIBLE);
        mRouteRecommandBtn.setVisibility(View.GONE);
        mRouteRefreshImgView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getRouteType() {
        return 3;
    }
}
