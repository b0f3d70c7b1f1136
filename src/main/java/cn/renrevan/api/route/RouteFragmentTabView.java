/*
 * Tab bar with car, walking and bike buttons that keeps the current route type (0, 2 or 3) and
 * shows the matching button as selected. A tap on a different tab reselects the buttons and
 * reports the new type to the OnTitleClickListener, while a tap on the current tab only saves the
 * type. Every tab tap saves its type through DriveSpUtil. Programmatic changes go through
 * setRouteType, which reports the type only when asked.
 */
package cn.renrevan.api.route;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.utils.DriveSpUtil;

public class RouteFragmentTabView extends RelativeLayout implements View.OnClickListener {
    private OnTitleClickListener mOnTitleClickListener;
    // 0: 驾车, 2: 步行, 3: 骑行
    private int mRouteType = 0;
    private RouteTabImageButton mCarBtn;

    private RouteTabImageButton mOnFootBtn;
    private RouteTabImageButton mOnBikeBtn;
    private View mBodyView;
    /**
     * Hidden on every setRouteType call.
     */
    private View bgview;

    public RouteFragmentTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.common_route_header_2, this, true);
        mBodyView = findViewById(R.id.parent_layout);
        mCarBtn = (RouteTabImageButton) findViewById(R.id.car_search);
        mCarBtn.setTextView("驾车");
        mCarBtn.setOnClickListener(this);
        mOnFootBtn = (RouteTabImageButton) findViewById(R.id.onfoot_search);
        mOnFootBtn.setOnClickListener(this);
        mOnFootBtn.setTextView("步行");
        mOnBikeBtn = (RouteTabImageButton) findViewById(R.id.bike_search);
        mOnBikeBtn.setOnClickListener(this);
        mOnBikeBtn.setTextView("骑行");
        bgview = findViewById(R.id.bgview);
        // Starts with car selected without notifying, since no listener can be set yet.
        setRouteType(mRouteType, false);
    }

    public interface OnTitleClickListener {
        public void onTitleClick(int type);
    }

    /**
     * An unknown id falls back to type 0 without saving, so that tap acts as a car selection. The
     * type is saved before the equality check, so tapping the current tab still writes it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        DriveSpUtil.getLastRouteType();
        int routeType = 0;
        if (id == R.id.car_search) {
            routeType = 0;
            DriveSpUtil.saveLastRouteType(0);
        } else if (id == R.id.onfoot_search) {
            routeType = 2;
            DriveSpUtil.saveLastRouteType(2);
        } else if (id == R.id.bike_search) {
            routeType = 3;
            DriveSpUtil.saveLastRouteType(3);
        }
        if (mRouteType != routeType) {
            setRouteType(routeType, false);
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.onTitleClick(routeType);
            }
        }
    }

    public void setRouteType(int type) {
        setRouteType(type, false);
    }

    /**
     * Clears all three buttons, passing the new type, then selects the matching one; types other
     * than 0, 2 and 3 leave none selected but are still stored. With isPerfromClick true the
     * listener is told the type even when it did not change.
     */
    public void setRouteType(int type, boolean isPerfromClick) {
        mCarBtn.setSelected(false, type);
        mOnFootBtn.setSelected(false, type);
        mOnBikeBtn.setSelected(false, type);
        bgview.setVisibility(View.GONE);
        switch (type) {
            case 0:
                mCarBtn.setSelected(true, 0);
                break;
            case 2:
                mOnFootBtn.setSelected(true, 2);
                break;
            case 3:
                mOnBikeBtn.setSelected(true, 3);
                break;
            default:
                break;
        }
        mRouteType = type;
        if (isPerfromClick && mOnTitleClickListener != null) {
            mOnTitleClickListener.onTitleClick(mRouteType);
        }
    }

    /**
     * Reports the current type again without changing the selection.
     */
    public void performTitleClick() {
        if (mOnTitleClickListener != null) {
            mOnTitleClickListener.onTitleClick(mRouteType);
        }
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        mOnTitleClickListener = listener;
    }

    public int getCurRouteType() {
        return mRouteType;
    }
}
