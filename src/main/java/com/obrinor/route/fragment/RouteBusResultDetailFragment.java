/*
 * Shows the detail of one bus route result inside a sticky scrolling layout: a summary header with
 * an index strip, a footer description and a RecyclerView of route items. newInstance stores the
 * route count, selected index and main description as arguments. onViewCreated reads them back,
 * then runs initView, initData and initRecycleView in that order. The sticky layout is supplied
 * from outside through setStickNavLayout. An optional alert dialog is dismissed and dropped on
 * configuration change, onExit and onDestroy.
 */
package com.obrinor.route.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.route.R;
import com.obrinor.route.adapter.NormalRecyclerViewAdapter;
import com.obrinor.route.widget.BusIndexView;
import com.obrinor.route.widget.RouteBusAlertListDialog;
import com.obrinor.route.widget.StickyNavRouteLayout;

import timber.log.Timber;

@SuppressLint("InflateParams")
public class RouteBusResultDetailFragment extends NodeFragment {
	private static final String TAG = "RouteBusResultDetailFragment";
	private RecyclerView mRecyclerView;
	private NormalRecyclerViewAdapter recyclerViewAdapter;
	/**
	 * Stays 0 until onViewCreated copies the selected index from the arguments.
	 */
	private int select_bus_index = 0;
	private RouteBusAlertListDialog mBusAlertListDialog = null;
	private StickyNavRouteLayout mStickyNavLayout;
	private BusIndexView mBusIndexView;
    private TextView mBusFooterMainDesView;
	private View mTitleView;
	private int mBusCount;

	private LinearLayout bus_line_layout;
	private TextView bus_line_name_tv,route_time_tv,walk_dis_tv,station_num_tv;

    /**
     * The count, the selected index and mainDes are stored in the arguments, so they survive when
     * the fragment is recreated; secondDes is logged only.
     */
    public static RouteBusResultDetailFragment newInstance(int pathNum, int busSelectIndex, String mainDes, String secondDes) {
		Timber.d(" newInstance()  position="+busSelectIndex+" , maindes="+mainDes+" , seconddes="+secondDes);
		RouteBusResultDetailFragment fragment = new RouteBusResultDetailFragment();
		Bundle args = new Bundle();
		args.putInt("bus_count", pathNum);
		args.putInt("select_bus_index", busSelectIndex);
		args.putString("main_des", mainDes);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.route_bus_result_detail_fragment, null);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle args = getArguments();
		// Both values must be read before initView, which passes them to mBusIndexView.
		// getArguments returns null for an instance not made by newInstance, and this line then
		// throws NullPointerException.
		select_bus_index = args.getInt("select_bus_index", 0);
		mBusCount = args.getInt("bus_count",0);
		initView(view);
		initData();
		initRecycleView(view);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// On any configuration change, a showing dialog is dismissed and its reference dropped; a
		// dialog that is not showing is kept.
		if (mBusAlertListDialog != null && mBusAlertListDialog.isShowing()) {
			mBusAlertListDialog.dismiss();
			mBusAlertListDialog = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void setStickNavLayout(StickyNavRouteLayout mStickyNavLayout) {
		this.mStickyNavLayout = mStickyNavLayout;
	}

	private void initView(View view) {
		bus_line_layout = (LinearLayout) findViewById(R.id.bus_line_layout);
		bus_line_name_tv = (TextView) findViewById(R.id.bus_line_name);
		route_time_tv = (TextView) findViewById(R.id.route_time);
		walk_dis_tv = (TextView) findViewById(R.id.walk_dis);
		station_num_tv = (TextView) findViewById(R.id.station_num);


		mBusIndexView = view.findViewById(R.id.busline_index_view);
		mBusIndexView.setTotal(mBusCount);
		mBusIndexView.setCurrent(select_bus_index);
		// The 250 height applies only if setStickNavLayout was called before the view was created.
		// The title click below reads the field at click time, so a later call still enables the
		// upward scroll.
		if (mStickyNavLayout != null) {
			mStickyNavLayout.setTopActionViewHeight(250);
		}
		mTitleView = view.findViewById(R.id.route_bus_detail_summary);
		mTitleView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mStickyNavLayout != null) {
					mStickyNavLayout.startUpScroll();
				}

			}
		});
		mBusFooterMainDesView = view.findViewById(R.id.main_des);
		// Shows the main description from the arguments; the text is null when newInstance
		// received null.
		mBusFooterMainDesView.setText(getArguments().getString("main_des"));
	}

	private void updateAdapterData() {
		if(recyclerViewAdapter!=null){
			Timber.d("updateAdapterData()");
		}
	}

	private View.OnClickListener alert_click = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Every clicked view must carry an Integer under tag_bus_station_des_index, and a
			// missing tag makes intValue throw NullPointerException.
			Timber.d("alert_click  curBusStationDesItemPosition="+((Integer)view.getTag(R.id.tag_bus_station_des_index)).intValue());
			switch (view.getId()) {


				default:
					break;
			}
		}
	};

	private void initRecycleView(View view) {
		mRecyclerView = view.findViewById(R.id.id_stickynavlayout_innerscrollview);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerViewAdapter = new NormalRecyclerViewAdapter(getContext());
		recyclerViewAdapter.setAlterClick(alert_click);
		mRecyclerView.setAdapter(recyclerViewAdapter);
		((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		mRecyclerView.getItemAnimator().setChangeDuration(0);
	}

	private void initData() {
		Timber.d( "initData()  ");
	}


	@Override
	public void onResume() {
		super.onResume();
	}


	public void onExit() {
		Timber.d( "onExit()");
		// References to the sticky layout, adapter and list are dropped. The dialog is dismissed
		// if it is showing, and in both branches its reference ends as null.
		mStickyNavLayout = null;
		recyclerViewAdapter = null;
		mRecyclerView = null;
		if (mBusAlertListDialog != null && mBusAlertListDialog.isShowing()) {
			mBusAlertListDialog.dismiss();
			mBusAlertListDialog = null;
		} else if (mBusAlertListDialog != null) {
			mBusAlertListDialog = null;
		}
	}


	@Override
	public void onDestroy() {
		// The dialog is released before super.onDestroy, in the same way as in onExit.
		if (mBusAlertListDialog != null && mBusAlertListDialog.isShowing()) {
			mBusAlertListDialog.dismiss();
			mBusAlertListDialog = null;
		} else if (mBusAlertListDialog != null) {
			mBusAlertListDialog = null;
		}
		super.onDestroy();
	}



	
}
