/*
 * Shows one transit plan's details over the shared map: a pager with one page per bus plan inside
 * a sticky layout, and a back button that finishes the fragment. onViewCreated reads the selected
 * plan index and the start, end and via points from the arguments. initView then borrows the
 * MapView from the hosting activity and builds the pager. Once the map is ready it is cleared and
 * the selected index is passed to showBusRoute, and after that every page change passes the new
 * page index to it. The first onResume moves the pager to the selected index, and onDestroyView
 * tears down the pager's fragments.
 */
package com.obrinor.route.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.OnMapReadyCallback;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.manager.MapContainerInterface;
import com.obrinor.route.R;
import com.obrinor.route.adapter.SectionsPagerAdapter;
import com.obrinor.route.widget.StickyNavRouteLayout;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * 公交路段详情
 */

public class BusMaplFragment extends NodeFragment{
    private int mBusCount;
    /**
     * Starts as the index passed in select_bus_index and is used both for the first map update and
     * for the first pager position.
     */
    private int curBusIndex = 0;
    private MapView mMapView;
    private RenreVan mRenreVan;
    private SectionsPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private StickyNavRouteLayout stickyNavLayout;
    private ImageButton mBackButton;
    /**
     * Set on the first onResume so the pager jump happens once, and returning to this fragment
     * keeps the page the user swiped to.
     */
    private boolean isInit = false;

    private NaviPoi startPoi;
    private NaviPoi endPoi;
    private ArrayList<NaviPoi> midPois;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_map_detail_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must have been set by the caller or this dereference fails. A missing
        // select_bus_index falls back to 0, and missing parcelables leave the POI fields null.
        Bundle args = getArguments();
        curBusIndex = args.getInt("select_bus_index", 0);
        startPoi = args.getParcelable("start_loc");
        endPoi = args.getParcelable("end_loc");
        midPois = args.getParcelableArrayList("mid_loc");
        initView();
    }

    private void initView(){
        Timber.d("initView()");
        mBackButton = (ImageButton)findViewById(R.id.title_btn_left);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The hosting activity must implement MapContainerInterface. The map view belongs to that
        // container, not to this fragment, which is why it is cleared before use.
        mMapView = ((MapContainerInterface) getActivity()).getMapContainer().getMapView();
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(RenreVan map) {
                Log.i("SearchResultActivity", "onMapReady");
                mRenreVan = map;
                // Removes whatever an earlier screen drew on the shared map before this screen's
                // result view and route are set up.
                mRenreVan.clear();
                udpateResultView();
                showBusRoute(curBusIndex);
            }
        });
        stickyNavLayout = (StickyNavRouteLayout)findViewById(R.id.id_stick);
        mViewPager = (ViewPager)findViewById(R.id.id_stickynavlayout_viewpager);
        stickyNavLayout.setBottomViewHeight(300);

        // Pages go through the activity's fragment manager rather than a child manager, so
        // onDestroyView destroys them explicitly through the adapter.
        mAdapter = new SectionsPagerAdapter(getActivity().getSupportFragmentManager());
        mAdapter.initBusDetailFragment(mBusCount,stickyNavLayout);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page index is treated as a plan index, so page n shows plan
                // n.
                showBusRoute(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // In night style the status bar switches to the light variant while this fragment is in
        // front, and onPause switches it back.
        if (SharedPreferencesUtil.isSettingStyleNight()){
            ((BaseActivity)getActivity()).setStatusBarFullTransparentLight();
        }
        if (!isInit) {
            // Posted so the jump runs after the pager has been attached and laid out. When
            // curBusIndex is 0 the pager is already on that page and no onPageSelected fires, but
            // onMapReady requests that plan itself.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(curBusIndex);
                }
            });
            isInit = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (SharedPreferencesUtil.isSettingStyleNight()){
            ((BaseActivity)getActivity()).setStatusBarFullTransparent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView()");
        mAdapter.destroyAllFragment();
    }

    private void showBusRoute(int busIndex){

    }

    public void udpateResultView(){

    }
}
