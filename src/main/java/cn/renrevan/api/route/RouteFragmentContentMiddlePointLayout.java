/*
 * Provides one waypoint input row: a name field and a delete icon, plus the NaviPoi chosen for
 * that waypoint, with both clicks forwarded to a single OnMiddleLayoutClickListener. A delete
 * click passes the row itself. A name click passes the row, the POI name (or "" when no POI is
 * set) and the field's current hint. refresh redisplays the POI name or, when no POI is set,
 * clears the text and shows a numbered hint.
 */
package cn.renrevan.api.route;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.NaviPoi;

/**
 *   路线规划途经点输入项
 */
public class RouteFragmentContentMiddlePointLayout extends LinearLayout{
    private ImageView mBtnDelete;
    private OnMiddleLayoutClickListener mOnMiddleLayoutClickListener;
    private NaviPoi mPoi;
    private TextView mViewPoiName;
    public RouteFragmentContentMiddlePointLayout(Context context) {
        super(context);
        init();
    }

    public RouteFragmentContentMiddlePointLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this. inflate attaches the layout to this view, so findViewById finds
     * its children.
     */
    private void init(){
        inflate(getContext(), R.layout.route_fragment_content_middle_layout, this);
        mBtnDelete = (ImageView) findViewById(R.id.action_del);
        mViewPoiName = (TextView) findViewById(R.id.tv_poi_name);
        mBtnDelete.setOnClickListener(mBtnClickListener);
        mViewPoiName.setOnClickListener(mNameClickListener);
    }


    //避免快速点击时，出现进入两次界面
    private View.OnClickListener mBtnClickListener = new AvoidDoubleClickListener() {
        @Override
        public void onViewClick(View v) {
            if (mOnMiddleLayoutClickListener != null) {
                mOnMiddleLayoutClickListener.onBtnClick(RouteFragmentContentMiddlePointLayout.this);
            }
        }
    };

    /**
     * Any click is dropped when no listener is set. The hint sent as the default name is whatever
     * refresh last put there.
     */
    private View.OnClickListener mNameClickListener = new AvoidDoubleClickListener() {
        @Override
        public void onViewClick(View v) {
            if (mOnMiddleLayoutClickListener != null) {
                String name = "";
                if (mPoi != null){
                    name = mPoi.getName();
                }
                String hint = mViewPoiName.getHint().toString();
                mOnMiddleLayoutClickListener.onTextViewClick(RouteFragmentContentMiddlePointLayout.this, name, hint);
            }
        }
    };

    public void setOnMiddleLayoutClickListener (OnMiddleLayoutClickListener listener){
        mOnMiddleLayoutClickListener = listener;
    }

    /**
     * A null poi clears the stored POI but leaves the shown name unchanged until refresh runs.
     */
    public void setPoi(NaviPoi poi){
        mPoi = poi;
        if(poi != null){
            mViewPoiName.setText(poi.getName());
        }
    }

    public NaviPoi getPoi(){
        return mPoi;
    }

    public void refresh(int index){
        if(mPoi != null){
            mViewPoiName.setText(mPoi.getName());
        }else{
            mViewPoiName.setText("");
            // index is zero-based, so index 0 gives the hint text followed by "1". A negative
            // index gives the hint with no number.
            if (index >= 0){
                mViewPoiName.setHint(getResources().getString(R.string.act_fromto_mid_input_hint) + (index + 1));
            } else {
                mViewPoiName.setHint(getResources().getString(R.string.act_fromto_mid_input_hint));
            }
        }
    }

    /**
     * onBtnClick receives the row itself, so the listener can tell which waypoint's delete icon
     * was pressed.
     */
    public static interface OnMiddleLayoutClickListener{
        void onBtnClick(View view);
        void onTextViewClick(RouteFragmentContentMiddlePointLayout viewLayout, String name, String defaultName);
    }


}
