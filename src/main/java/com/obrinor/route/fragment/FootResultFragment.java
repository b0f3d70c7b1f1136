/*
 * Shows the walking route result on top of BaseResultFragment. The bottom controls are chosen for
 * walking, and every click goes through the base onClick. getRouteType returns 2, matching
 * FootRouteFragment.
 */
package com.obrinor.route.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obrinor.route.R;

import timber.log.Timber;

/**
 * 步行路线查询结果
 */
public class FootResultFragment extends BaseResultFragment implements View.OnClickListener {
	
	private static final String TAG = "FootResultFragment";
	private Button mBtNavi,mBtRouteDetail;
	private TextView mTimeView;
	private TextView mDisView;
	private View mBottomView;
	
	
	public static FootResultFragment newInstance(){
		FootResultFragment fragment = new FootResultFragment();
		return fragment;
	}
	

	@Override
	public void addBottomView() {
		mTruckImgView.setVisibility(View.GONE);
		mTrafficLayout.setVisibility(View.VISIBLE);
		mLocationImgView.setVisibility(View.VISIBLE);
		// The strategy button is hidden here, while DriveResultFragment shows it.
		mRouteRecommandBtn.setVisibility(View.GONE);
		mRouteRefreshImgView.setVisibility(View.VISIBLE);

		// These controls report to this fragment, whose onClick forwards to the base class.
		mTrafficLayout.setOnClickListener(this);
		mLocationImgView.setOnClickListener(this);
		mRouteRefreshImgView.setOnClickListener(this);


	}
	
	
	private void initBottomView() {
		Timber.d( "initBottomView()");
		// Inflates the bottom layout with no parent and binds its success and fail panels, the tip
		// text, the time and distance views and the two buttons. The retry view and both buttons
		// use this fragment as their listener.
		mBottomView = getActivity().getLayoutInflater().inflate(R.layout.foot_result_bottom_layout, null);
		mSuccessView = mBottomView.findViewById(R.id.result_bottom_success_layout);
		mFailView = mBottomView.findViewById(R.id.result_bottom_fail_layout);
		mTvFail = (TextView) mBottomView.findViewById(R.id.tv_fail_tip);
		mBtRetry = mBottomView.findViewById(R.id.result_bottom_fail_layout);
		mBtRetry.setOnClickListener(this);
		mTimeView = (TextView) mBottomView.findViewById(R.id.tv_timedes);
		mDisView = (TextView) mBottomView.findViewById(R.id.tv_dis);
		mBtNavi = (Button) mBottomView.findViewById(R.id.btn_startnavi);
		mBtNavi.setOnClickListener(this);
		mBtRouteDetail = (Button) mBottomView.findViewById(R.id.btn_route_detail);
		mBtRouteDetail.setOnClickListener(this);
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
	public void onClick(View arg0) {
		super.onClick(arg0);
	}



	@Override
	protected int getRouteType() {
		return 2;
	}
}
