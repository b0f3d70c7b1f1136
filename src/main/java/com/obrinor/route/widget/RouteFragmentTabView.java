/*
 * A tab bar of five route-type buttons (car 0, bus 1, walk 2, bike 3, truck 4) that keeps one of
 * them highlighted. A click maps the button to its type code and saves it through DriveSpUtil as
 * the last route type. If that code differs from the current one, the click re-highlights the
 * buttons through setRouteType and reports the code to the OnTitleClickListener. setRouteType can
 * also be called directly and notifies only when asked, while performTitleClick re-sends the
 * current code. mRouteType is the one record of the selection and is what getCurRouteType returns.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.renrevan.api.navi.utils.DriveSpUtil;

import com.obrinor.route.R;

/**
 * 路线类型切换标签栏控件
 *
 */

public class RouteFragmentTabView extends RelativeLayout implements View.OnClickListener {

    /**
     * Public, unlike the other buttons, so outside code can reach the bus tab directly.
     */
    public RouteTabImageButton mBusBtn;

    private RouteTabImageButton mCarBtn;

    private RouteTabImageButton mOnFootBtn;

    private RouteTabImageButton mOnBikeBtn;
    private RouteTabImageButton mOnTruckBtn;


    private View mBodyView;

    private OnTitleClickListener mOnTitleClickListener;

    /**
     * Current type code; starting at 0 means the car tab is highlighted right after inflation.
     */
    private int mRouteType = 0;

    private View bgview;

    public RouteFragmentTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout to this view; every findViewById below depends on this inflation
        // having run first.
        mInflater.inflate(R.layout.route_tab_header_layout, this, true);

        mBodyView = findViewById(R.id.parent_layout);

        mBusBtn = (RouteTabImageButton) findViewById(R.id.bus_search);
        mBusBtn.setTextView("公交");
        mBusBtn.setOnClickListener(this);
        mCarBtn = (RouteTabImageButton) findViewById(R.id.car_search);
        mCarBtn.setTextView("驾车");
        mCarBtn.setOnClickListener(this);
        mOnFootBtn = (RouteTabImageButton) findViewById(R.id.onfoot_search);
        mOnFootBtn.setOnClickListener(this);
        mOnFootBtn.setTextView("步行");
        mOnBikeBtn = (RouteTabImageButton) findViewById(R.id.bike_search);
        mOnBikeBtn.setOnClickListener(this);
        mOnBikeBtn.setTextView("骑行");
        mOnTruckBtn = (RouteTabImageButton) findViewById(R.id.truck_search);
        mOnTruckBtn.setOnClickListener(this);
        mOnTruckBtn.setTextView("货车");

        bgview = findViewById(R.id.bgview);
        // Runs before any listener can be set, so this first highlight never notifies.
        setRouteType(mRouteType);
    }

    @Override
    public void onClick(View v) {
        int routeType = DriveSpUtil.getLastRouteType();
        if (v.getId() == R.id.bus_search) {
            // 公交路线规划
            routeType = 1;
            DriveSpUtil.saveLastRouteType(routeType);
        } else if (v.getId() == R.id.car_search) {
            // 驾车路线规划
            routeType = 0;
            DriveSpUtil.saveLastRouteType(routeType);
        } else if (v.getId() == R.id.onfoot_search) {
            // 步行路线规划
            routeType = 2;
            DriveSpUtil.saveLastRouteType(routeType);
        } else if (v.getId() == R.id.bike_search) {
            // 骑自行车路线规划
            routeType = 3;
            DriveSpUtil.saveLastRouteType(routeType);
        } else if (v.getId() == R.id.truck_search) {
            // 货车路线规划
            routeType = 4;
            DriveSpUtil.saveLastRouteType(routeType);
        } else {
            // A view with an unknown id falls back to car without saving anything.
            routeType = 0;
        }
        // A click on the tab that is already selected is ignored here, though its type has already
        // been saved above.
        if (mRouteType == routeType) {
            return;
        }
        setRouteType(routeType);
        if (mOnTitleClickListener != null) {
            mOnTitleClickListener.onTitleClick(routeType);
        }
    }

    public void setRouteType(int routeType) {
        setRouteType(routeType, false);
    }

    public void setRouteType(int routeType, boolean isNotify) {
        // Every button is cleared first, so exactly one ends selected for codes 0 to 4 and none
        // for any other code, which is still stored in mRouteType.
        mCarBtn.setSelected(false, routeType);
        mBusBtn.setSelected(false, routeType);
        mOnFootBtn.setSelected(false, routeType);
        mOnBikeBtn.setSelected(false, routeType);
        mOnTruckBtn.setSelected(false, routeType);

        // The bgview layer is shown only while the bus tab is selected.
        bgview.setVisibility(GONE);
        switch (routeType) {
            case 0:
                mCarBtn.setSelected(true, 0);
                break;
            case 1:
                bgview.setVisibility(VISIBLE);
                mBusBtn.setSelected(true, 1);
                break;
            case 2:
                mOnFootBtn.setSelected(true, 2);
                break;
            case 3:
                mOnBikeBtn.setSelected(true, 3);
                break;
            case 4:
                mOnTruckBtn.setSelected(true, 4);
                break;
            default:
                break;
        }
        mRouteType = routeType;
        if (isNotify) {
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.onTitleClick(routeType);
            }
        }
    }

    public void performTitleClick() {
        if (mOnTitleClickListener != null) {
            // Sends the current code even when nothing changed.
            mOnTitleClickListener.onTitleClick(mRouteType);
        }
    }

    public void setOnTitleClickListener(OnTitleClickListener l) {
        this.mOnTitleClickListener = l;
    }

    public interface OnTitleClickListener {
        void onTitleClick(int loateType);
    }

    public int getCurRouteType() {
        return mRouteType;
    }
}
