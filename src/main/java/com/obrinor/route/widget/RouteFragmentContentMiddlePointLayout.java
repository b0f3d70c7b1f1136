/*
 * Shows one intermediate route point as a row with a name text and a delete icon, and passes
 * clicks on either of them to an OnMiddleLayoutClickListener. init inflates the row into this
 * layout and wires both click handlers. setPoi and refresh fill in the name, and refresh also sets
 * a numbered hint when no point is set. The delete click passes this whole row to onBtnClick
 * rather than the icon.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.model.NaviPoi;

import com.obrinor.common.utils.AvoidDoubleClickListener;
import com.obrinor.route.R;

/**
 * 带有删除中间点功能的布局
 *
 */

public class RouteFragmentContentMiddlePointLayout extends LinearLayout {
    private TextView mViewPoiName;
    private ImageView mBtnDelete;


    private NaviPoi mPoi;
    private OnMiddleLayoutClickListener mOnMiddleLayoutClickListener;

    public interface OnMiddleLayoutClickListener {
        void onTextViewClick(RouteFragmentContentMiddlePointLayout viewParent, String name, String hintString);

        void onBtnClick(View view);
    }

    public RouteFragmentContentMiddlePointLayout(Context context) {
        super(context);
        init();
    }

    public RouteFragmentContentMiddlePointLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // inflate attaches route_fragment_content_middle_layout as children of this view. Both
        // click listeners are field initializers, so they already exist when the constructor calls
        // init.
        inflate(getContext(), R.layout.route_fragment_content_middle_layout, this);
        mBtnDelete = (ImageView) findViewById(R.id.action_del);
        mViewPoiName = (TextView) findViewById(R.id.tv_poi_name);

        mBtnDelete.setOnClickListener(mBtnClickListener);
        mViewPoiName.setOnClickListener(mNameClickListener);
    }

    public void setOnMiddleLayoutClickListener(OnMiddleLayoutClickListener onTestViewClickListener) {
        this.mOnMiddleLayoutClickListener = onTestViewClickListener;
    }

    public void setPoi(NaviPoi poi) {
        mPoi = poi;

        // A null point is stored but leaves the shown name unchanged; refresh is what clears it.
        if (null != poi) {
            mViewPoiName.setText(mPoi.getName());
        }
    }

    public NaviPoi getPoi() {
        return mPoi;
    }

    public void refresh(int index) {
        if (null != mPoi) {
            mViewPoiName.setText(mPoi.getName());
        }else{
            mViewPoiName.setText("");
            // The hint is numbered from one: index 0 gives the hint text followed by 1. A negative
            // index shows the hint without a number.
            if(index>=0){
                mViewPoiName.setHint(getResources().getString(R.string.act_fromto_mid_input_hint) + (index+1));
            }else{
                mViewPoiName.setHint(getResources().getString(R.string.act_fromto_mid_input_hint));
            }
        }
    }

    private OnClickListener mNameClickListener = new AvoidDoubleClickListener() {
        @Override
        public void onViewClick(View view) {
            if (null != mOnMiddleLayoutClickListener) {
                // With no point set, the name is reported as an empty string, along with the
                // current hint text.
                String name = mPoi != null ? mPoi.getName() : "";
                String hintString = mViewPoiName.getHint().toString();
                mOnMiddleLayoutClickListener.onTextViewClick(RouteFragmentContentMiddlePointLayout.this, name, hintString);
            }
        }
    };

    private OnClickListener mBtnClickListener = new AvoidDoubleClickListener() {
        @Override
        public void onViewClick(View view) {
            if (null != mOnMiddleLayoutClickListener) {
                mOnMiddleLayoutClickListener.onBtnClick(RouteFragmentContentMiddlePointLayout.this);
            }
        }
    };
}
