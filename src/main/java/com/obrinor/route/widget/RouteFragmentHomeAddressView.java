/*
 * Shows the saved home and work places as two tappable rows and passes each tap, with the stored
 * NaviPoi, to an OnRouteHomeAddressClickListener. setHomePOI and setCompanyPOI store a place and
 * show its name, or its address if it has no name, or a prompt to set one when given null. Taps go
 * through an AvoidDoubleClickListener that picks the row by view id.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.model.NaviPoi;

import com.obrinor.common.utils.AvoidDoubleClickListener;
import com.obrinor.route.R;

public class RouteFragmentHomeAddressView extends LinearLayout {

	public static final String MY_LOCATION_DES = "我的位置";

	private NaviPoi mHomePOI, mCompanyPOI;
	private TextView mHomeTV;
	private TextView mCompanyTV;

	private View mHomeLayout;
	private View mCompanyLayout;

	private OnRouteHomeAddressClickListener mListener;

	/**
	 * One handler serves both rows. The tapped view's id picks home or company, and the stored
	 * place is passed with false, so the listener gets null when no place is set.
	 */
	private android.view.View.OnClickListener mOnClickListener = new AvoidDoubleClickListener() {

		@Override
		public void onViewClick(View v) {
			int id = v.getId();
			if (id == R.id.home_layout) {
				if (mListener != null) {
					mListener.onHomeClick(mHomePOI, false);
				}
			} else if (id == R.id.company_layout) {
				if (mListener != null) {
					mListener.onCompanyClick(mCompanyPOI, false);
				}
			}
		}
	};

	public RouteFragmentHomeAddressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		initView(context);
	}

	public RouteFragmentHomeAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RouteFragmentHomeAddressView(Context context) {
		super(context);
		initView(context);
	}

	public void onResume() {
	}

	public void setOnRouteHomeAddressClickListener(OnRouteHomeAddressClickListener listener) {
		mListener = listener;
	}

	/**
	 * Inflates custom_address_layout attached to this view and binds both rows to the shared
	 * handler.
	 */
	private void initView(Context context) {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.custom_address_layout, this, true);
		mHomeTV = (TextView) findViewById(R.id.home_tv);
		mCompanyTV = (TextView) findViewById(R.id.company_tv);
		mHomeLayout = findViewById(R.id.home_layout);
		mCompanyLayout = findViewById(R.id.company_layout);
		mHomeLayout.setOnClickListener(mOnClickListener);
		mCompanyLayout.setOnClickListener(mOnClickListener);
		checkHomeCompanyPOI();
	}



	/**
	 * Null stores null and shows the click_for_setting prompt. Otherwise the name is shown, or the
	 * address when the name is empty. If both are empty, the text view keeps what it showed
	 * before. Example: a place with an empty name and address "X" shows "X".
	 */
	public void setHomePOI(NaviPoi poi) {
		if(poi==null){
			mHomeTV.setVisibility(VISIBLE);
			mHomeTV.setText(R.string.click_for_setting);
		}
		NaviPoi oldhome = mHomePOI;
		mHomePOI = poi;
		if (mHomePOI != null) {
			mHomeTV.setVisibility(VISIBLE);
			String poiName = mHomePOI.getName();
			String poiAddr = mHomePOI.getAddress();
			if (poiName != null && poiName.length() > 0) {
				mHomeTV.setText(poiName);
			} else if (poiAddr != null && poiAddr.length() > 0) {
				mHomeTV.setText(poiAddr);
			}
		}
	}

	/**
	 * Same rules as setHomePOI, for the company row.
	 */
	public void setCompanyPOI(NaviPoi poi) {
		if(poi==null){
			mCompanyTV.setVisibility(VISIBLE);
			mCompanyTV.setText(R.string.click_for_setting);
		}
		NaviPoi oldcompany = mCompanyPOI;
		mCompanyPOI = poi;
		if (mCompanyPOI != null) {
			mCompanyTV.setVisibility(VISIBLE);
			String poiName = mCompanyPOI.getName();
			String poiAddr = mCompanyPOI.getAddress();
			if (poiName != null && poiName.length() > 0) {
				mCompanyTV.setText(poiName);
			} else if (poiAddr != null && poiAddr.length() > 0) {
				mCompanyTV.setText(poiAddr);
			}
		}
	}


	private NaviPoi getCurLocation() {
		return null;
	}
	
	public void checkHomeCompanyPOI() {
	}

	public interface OnRouteHomeAddressClickListener {
		void onHomeClick(NaviPoi poi, boolean isRightNow);

		void onCompanyClick(NaviPoi poi, boolean isRightNow);
	}

}
