/*
 * Shows the transit result list with two collapsible filter panels above it: a departure-time
 * panel with preset choices and day, hour and minute wheels, and a route-method panel. Taps on the
 * two filter headers and on the two ph_trans views all go through one listener, which opens a
 * panel with onPushAnim or closes it with onPullAnim. Opening one panel hides the other, and every
 * close ends in resetFilter, which collapses both. A method row tap stores a code in
 * mCurMethodValue and the row in mCurMethodIndex, while getMethodIndex maps a code back to a row.
 * Tapping a result row asks the activity's last fragment, when it is a RouteFragment, to open the
 * bus map for that row.
 */
package com.obrinor.route.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.renrevan.api.navi.model.NaviPoi;

import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.AvoidDoubleClickListener;
import com.obrinor.common.utils.ToastHelper;
import cn.renrevan.api.route.ProgressDialog;
import com.obrinor.route.R;
import com.obrinor.route.adapter.CustomTimePickerAdapter;
import com.obrinor.route.adapter.DatePickerAdapter;
import com.obrinor.route.adapter.NumericTimePickerAdapter;
import com.obrinor.route.adapter.RecommendRouteAdapter;
import com.obrinor.route.adapter.RouteBusResultListAdapter;
import com.obrinor.route.widget.wheel.TimePickerWidgetView;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class BusResultFragment extends NodeFragment implements View.OnClickListener{
    private static final String TAG = "BusResultFragment";

    private ListView mResultListView;
    private RouteBusResultListAdapter mRouteBusResultListAdapter;
    private View mPreferLayout;
    /**
     * Day, hour and minute wheels of the custom departure time, filled by setWidgetTime.
     */
    private TimePickerWidgetView mTimePickerDays,mTimePickerHours,mTimePickerMins;
    private View mBusTransViewTimepick;
    private View mBusTransViewRecommend;
    private LinearLayout mBusTimepickerView;
    private Button mTimePickerBtn;
    private LinearLayout mBusTimepickerCustomContainer;
    private LinearLayout mBusTimePreferLayout;
    private TextView mBusTimePreferText;
    private Animation mAnim;
    private ListView mTimeRouteListView;
    private ListView mBusRecommendView;
    private String mDefaultBusTime;
    /**
     * Row in mBusTimeNames, where row 2 is the custom-time entry that shows the wheel container.
     */
    private int mCurTimeIndex = 0;
    /**
     * Row in mBusMethodNames, and it pairs with mCurMethodValue through the table in
     * onItemClickFromRecommend.
     */
    private int mCurMethodIndex = 0;
    private String[] mBusTimeNames = null;
    private LinearLayout mBusMethodPreferLayout;
    private TextView mBusMethodText;
    private String[] mBusMethodNames ;
    /**
     * Default code "0" belongs to row 0, matching the initial mCurMethodIndex.
     */
    private String mCurMethodValue = "0";

    private NaviPoi startPoi;
    private NaviPoi endPoi;

    private boolean isInit = false;

    /**
     * An empty Bundle is attached so getArguments() returns non-null for this fragment.
     */
    public static BusResultFragment newInstance() {
        BusResultFragment f = new BusResultFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume()");
    }

    /**
     * The loading dialog is dismissed before the toast, so a failed request does not leave it on
     * screen.
     */
    public void requestFail(String s) {
        dismissLoadDialog();
        ToastHelper.showLongToast(s);
    }

    private void showLoadDialog() {
        ProgressDialog.show(getContext(), false, null);
    }

    private void dismissLoadDialog() {
        ProgressDialog.dimiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate()");
        setContentView(R.layout.route_bus_result_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.d(TAG,"onViewCreated()");
        // Views and data are set up before super.onViewCreated runs.
        initView();
        initData();
        super.onViewCreated(view, savedInstanceState);
    }


    private void initView(){
        Log.d(TAG, "initView()");
        initBaseView();
        initBusView();
    }

    private void initBaseView(){
       mPreferLayout = findViewById(R.id.fromto_tab_layout);
       mTimePickerDays = (TimePickerWidgetView)findViewById(R.id.fromto_route_timepicker_day);
       mTimePickerDays.setFitLandScape(true);
       mTimePickerHours = (TimePickerWidgetView)findViewById(R.id.fromto_route_timepicker_hour);
       mTimePickerHours.setFitLandScape(true);
       mTimePickerMins = (TimePickerWidgetView)findViewById(R.id.fromto_route_timepicker_mins);
       mTimePickerMins.setFitLandScape(true);
       mTimePickerBtn = (Button)findViewById(R.id.fromto_route_timepicker_btn);
       mBusTransViewTimepick = findViewById(R.id.ph_trans_timepick);
       mBusTransViewRecommend = findViewById(R.id.ph_trans_recommend);
       mBusTimePreferLayout = (LinearLayout)findViewById(R.id.fromto_filter_time_layout);
       mBusTimePreferText = (TextView)findViewById(R.id.fromto_filter_time_text);
       mBusMethodPreferLayout = (LinearLayout)findViewById(R.id.fromto_filter_method_layout);
       mBusMethodText = (TextView)findViewById(R.id.fromto_filter_method_text);
       mBusTimepickerView = (LinearLayout)findViewById(R.id.fromto_route_time_relayout);
       mTimeRouteListView = (ListView)findViewById(R.id.fromto_route_time_list);
       mBusTimepickerCustomContainer = (LinearLayout)findViewById(R.id.fromto_route_timepick_layout);
       mBusRecommendView = (ListView)findViewById(R.id.fromto_recommend_route_list);
       mBusTransViewTimepick = findViewById(R.id.ph_trans_timepick );
       mBusTransViewRecommend = findViewById(R.id.ph_trans_recommend);
       // All four clickable areas share one listener that dispatches on the view id in
       // onViewClick.
       mBusTimePreferLayout.setOnClickListener(listener);
       mBusMethodPreferLayout.setOnClickListener(listener);
       mBusTransViewTimepick.setOnClickListener(listener);
       mBusTransViewRecommend.setOnClickListener(listener);

    }

    private void initBusView(){
        mResultListView = (ListView)findViewById(R.id.result_listview);
        mResultListView.setAdapter(mRouteBusResultListAdapter);
        // Row i is handed unchanged to RouteFragment.goToBusMapFragment, and taps are ignored when
        // the last fragment is not a RouteFragment. The cast needs the activity to be a
        // BaseActivity.
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Timber.d("onItemClick()  i=" + i);
                NodeFragment map = ((BaseActivity) getActivity()).getLastFragment();
                if (map != null) {
                    Timber.d("onHistoryItemClick() " + map.toString());
                }
                if (map instanceof RouteFragment) {
                    RouteFragment r = (RouteFragment) map;
                    r.goToBusMapFragment(i);
                }
            }
        });
        isInit = true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getString needs an attached fragment, and onAttach runs before onCreate and
        // onViewCreated, so both arrays exist before any panel opens. The order of mBusMethodNames
        // must match the row numbers used in onItemClickFromRecommend and getMethodIndex.
        mBusMethodNames = new String[]{getString(R.string.route_bus_method_fast),
                getString(R.string.route_bus_method_leastwalk),
                getString(R.string.route_bus_method_fleastexchange),
                getString(R.string.route_bus_method_leasttime),
                getString(R.string.route_bus_method_only_subway),
                getString(R.string.route_bus_method_no_subway)};
        // Row order matters: showListViewTimepick treats row 2 as the custom time that needs the
        // wheels.
        mBusTimeNames =  new String[]{getString(R.string.route_bus_nowtime),getString(R.string.route_bus_unlimitedtime),getString(R.string.route_bus_customtime)};
    }

    private void initData(){

    }

    /**
     * The day wheel shows offsets from today. The difference is taken on DAY_OF_YEAR after reading
     * today's value and before calendar is moved to the target date.
     */
    private void setWidgetTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        int curDay = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(date);
        int targetDay = calendar.get(Calendar.DAY_OF_YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        mTimePickerDays.setCyclic(false);
        // Offsets 0 to 29, so at most 29 days ahead can be selected.
        mTimePickerDays.setAdapter(new DatePickerAdapter(0, 29));
        int days = targetDay - curDay;
        // A date 3 days ahead selects item 3. A difference of 0, below 0 or above 29 selects item
        // 0.
        if (days > 0 && days <= 29) {
            mTimePickerDays.setCurrentItem(days);
        } else {
            mTimePickerDays.setCurrentItem(0);
        }
        mTimePickerHours.setAdapter(new NumericTimePickerAdapter(0, 23));
        mTimePickerHours.setCyclic(true);
        // Hours 0 to 23 map one-to-one, so hour 14 selects item 14.
        mTimePickerHours.setCurrentItem(hour);
        // round the minutes up to the next multiple of 5
        int start = min;
        if (min % 5 > 0) {
            // Integer division does the rounding: min 7 gives (7 + 5) / 5 * 5 = 10, while min 10
            // has no remainder and stays 10.
            start = (min + 5) / 5 * 5;
        }
        mTimePickerMins.setAdapter(new CustomTimePickerAdapter(0, 59, 5, "%02d"));
        mTimePickerMins.setCyclic(true);
        // The minute wheel is stepped by 5, so the item is minutes / 5, e.g. 10 selects item 2.
        mTimePickerMins.setCurrentItem(start / 5);
    }

    private AvoidDoubleClickListener listener = new AvoidDoubleClickListener() {
        @Override
        public void onViewClick(View view) {
            // The ph_trans views only close their own panel, while each filter header toggles its
            // panel on its current visibility.
            if(view.getId() == R.id.ph_trans_timepick) {
                onPullAnim(1);
            } else if(view.getId() == R.id.ph_trans_recommend) {
                onPullAnim(2);
            } else if(view.getId() == R.id.fromto_filter_time_layout) {
                if(mBusTimepickerView.getVisibility() != View.VISIBLE) {
                    onPushAnim(1);
                } else {
                    onPullAnim(1);
                }
            } else if(view.getId() == R.id.fromto_filter_method_layout) {
                if(mBusRecommendView.getVisibility() != View.VISIBLE) {
                    onPushAnim(2);
                } else {
                    onPullAnim(2);
                }
            }
        }
    };

    /**
     * Tag 1 is the time panel and tag 2 the method panel. At animation start the other panel and
     * its ph_trans view are hidden and the target panel made visible. At the end the panel's list
     * is filled and its ph_trans view shown. Any other tag starts no animation, so nothing
     * changes.
     */
    private void onPushAnim(final int tag) {
        // mAnim is replaced on each call, and each listener keeps the tag it was created with.
        mAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                switch (tag) {
                    case 1:
                        mBusRecommendView.setVisibility(View.GONE);
                        mBusTransViewRecommend.setVisibility(View.GONE);
                        mBusTimepickerView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mBusTimepickerView.setVisibility(View.GONE);
                        mBusTransViewTimepick.setVisibility(View.GONE);
                        mBusRecommendView.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switch (tag) {
                    case 1:
                        showListViewTimepick();
                        break;
                    case 2:
                        showListViewRecommend();
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        switch (tag) {
            case 1:
                mBusTimepickerView.startAnimation(mAnim);
                break;
            case 2:
                mBusRecommendView.startAnimation(mAnim);
                break;
        }
    }

    public void onTimeConfrimClick() {

    }

    /**
     * Marks the method header selected and the time header not. The adapter, its starting row and
     * the row listener are set up only on the first open and reused afterwards.
     */
    private void showListViewRecommend() {
        mBusTransViewRecommend.setVisibility(View.VISIBLE);
        mBusMethodText.setSelected(true);
        mBusTimePreferText.setSelected(false);
        RecommendRouteAdapter recommendRouteAdapter = (RecommendRouteAdapter) mBusRecommendView.getAdapter();
        if (recommendRouteAdapter == null) {
            recommendRouteAdapter = new RecommendRouteAdapter(getContext(),mBusMethodNames);
            recommendRouteAdapter.setPosition(mCurMethodIndex);
            mBusRecommendView.setAdapter(recommendRouteAdapter);
            mBusRecommendView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    onItemClickFromRecommend(i);
                }
            });
        }
    }

    /**
     * Example: row 1 stores code "3" and row 3 stores "8". A row outside 0 to 5 leaves
     * mCurMethodValue unchanged but still updates mCurMethodIndex. The panel starts closing before
     * the index is stored, and resetFilter only runs when the fade ends.
     */
    private void onItemClickFromRecommend(int position) {
        //0 - 最快捷，3 - 最少步行，2 - 最少换乘，8 - 最短时间,7 - 只坐地铁5 - 不坐地铁
        switch (position) {
            case 0:
                mCurMethodValue = "0";
                break;
            case 1:
                mCurMethodValue = "3";
                break;
            case 2:
                mCurMethodValue = "2";
                break;
            case 3:
                mCurMethodValue = "8";
                break;
            case 4:
                mCurMethodValue = "7";
                break;
            case 5:
                mCurMethodValue = "5";
                break;
        }
        onPullAnim(2);
        mCurMethodIndex = position;
    }

    /**
     * Unlike the method panel, each open recomputes mCurTimeIndex and moves the adapter's
     * highlighted row to it.
     */
    private void showListViewTimepick() {
        mBusTransViewTimepick.setVisibility(View.VISIBLE);
        mBusMethodText.setSelected(false);
        mBusTimePreferText.setSelected(true);
        mCurTimeIndex = getTimeIndex();
        // The day, hour and minute wheels show only when row 2, the custom-time entry, is current.
        mBusTimepickerCustomContainer.setVisibility(mCurTimeIndex == 2 ? View.VISIBLE : View.GONE);
        RecommendRouteAdapter adapter = (RecommendRouteAdapter) mTimeRouteListView.getAdapter();
        if (adapter == null) {
            adapter = new RecommendRouteAdapter(getContext(), mBusTimeNames);
            mTimeRouteListView.setAdapter(adapter);
        }
        adapter.setPosition(mCurTimeIndex);
        adapter.notifyDataSetChanged();

        mTimeRouteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    private int getMethodIndex(){
        int index = Integer.parseInt("");
        int result = 0;
        // Reverse of onItemClickFromRecommend: code "3" maps back to row 1 and "8" to row 3, and
        // any code not listed leaves the result at row 0.
        switch (index){
            //0 - 最快捷，3 - 最少步行，2 - 最少换乘，8 - 最短时间,7 - 只坐地铁5 - 不坐地铁
            case 0:
                result = 0;
                break;
            case 3:
                 result = 1;
                 break;
            case 2:
                result = 2;
                break;
            case 8:
                result = 3;
                break;
            case 7:
                result = 4;
                break;
            case 5:
                result = 5;
                break;
        }
        return result;
    }



    /**
     * Uses the same tag numbers as onPushAnim. The tag's ph_trans view is hidden as soon as the
     * fade starts. When it ends, resetFilter collapses both panels and clears both header
     * highlights, whatever the tag.
     */
    private void onPullAnim(final int tag) {
        mAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                switch (tag) {
                    case 1:
                        mBusTransViewTimepick.setVisibility(View.GONE);
                        break;
                    case 2:
                        mBusTransViewRecommend.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                resetFilter();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        switch (tag) {
            case 1:
                mBusTimepickerView.startAnimation(mAnim);
                break;
            case 2:
                mBusRecommendView.startAnimation(mAnim);
                break;
        }
    }

    /**
     * 收起过滤项并重置选中状态
     */
    public void resetFilter() {
        // Both panels and both header highlights are cleared, so the filter bar returns to its
        // closed state from either panel.
        mBusTimepickerView.setVisibility(View.GONE);
        mBusRecommendView.setVisibility(View.GONE);
        mBusMethodText.setSelected(false);
        mBusTimePreferText.setSelected(false);
    }

    private int getTimeIndex(){
        // Returns 0, the first entry of mBusTimeNames, so showListViewTimepick keeps the custom
        // wheels hidden.
        int index = 0;
        return index;
    }

    public void showRouteFail() {
    }

    public void tabSelect() {
    }

    public void unTabSelect() {
    }
}
