/*
 * Shows one driving route plan as a selectable tab, with its time, distance, plan name,
 * traffic-light count and toll, and switches between checked and unchecked colours and icons.
 * setData fills the figures from a BririZaPath and hides the light and toll rows when they have
 * nothing to show, while setChecked only restyles. A click on the root view selects an unchecked
 * tab and reports onChecked, or reports onTitleClick when the tab is already checked. Both
 * callbacks pass the view's Integer tag, so the caller must call setTag with an index for either
 * callback to fire.
 */
package cn.renrevan.api.route;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.utils.MapUtils;

/**
 *   驾车线路方案标签视图,主要提供UI方面的功能
 */
public class RouteCarTagMapView extends LinearLayout{
    private String TAG = RouteCarTagMapView.class.getSimpleName();

    private TextView mTimeDes ;
    private TextView mDistanceDes;
    private TextView mSchemeNameView;
    private LinearLayout mContainer;
    private View mRootView;
    /**
     * Only setChecked writes this flag, and the click listener reads it to choose which callback
     * to send.
     */
    private boolean mIsChecked = false;
    private OnCheckListener mOnCheckListener;

    private LinearLayout mLightsLayout;
    private TextView mLightCountView;
    private ImageView mLightIconImgView;

    private LinearLayout mRoadTollLayout;
    private TextView mRoadTollView;
    private ImageView mRoadTollImgView;

    public RouteCarTagMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RouteCarTagMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Inflating with attachToRoot true makes this LinearLayout the parent, so every findViewById
     * below searches the inflated children. This must finish before setChecked runs, since
     * setChecked uses all the text and image views.
     */
    private void initView(Context context, AttributeSet attrs) {
        View view = ( (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) ).inflate(R.layout.route_car_result_tag_map_portmode, this, true);

        mRootView = view.findViewById(R.id.tab_root);
        mTimeDes = (TextView) view.findViewById(R.id.tv_tv_route_scheme_time);
        mDistanceDes = (TextView) view.findViewById(R.id.tv_route_scheme_distance);
        mSchemeNameView = (TextView) view.findViewById(R.id.tv_tv_route_scheme_name);
        mContainer = (LinearLayout) view.findViewById(R.id.tab_ll);

        mRootView.setOnClickListener(mRouteOnClickListener);

        mLightCountView = view.findViewById(R.id.tv_lights_count);
        mLightIconImgView = view.findViewById(R.id.img_light_icon);
        mLightsLayout = view.findViewById(R.id.lightsCountLayout);

        mRoadTollView = view.findViewById(R.id.tv_road_toll_count);
        mRoadTollImgView = view.findViewById(R.id.img_road_toll_icon);
        mRoadTollLayout = view.findViewById(R.id.roadTollLayout);

        // Applies the unchecked colours and icons, so a newly built tab starts unselected.
        setChecked(false);
    }

    private OnClickListener mRouteOnClickListener = new OnClickListener(){
        @Override
        public void onClick(View v) {
            // A second click on the selected tab does not change its state and only reports
            // onTitleClick.
            if(mIsChecked){
                if(mOnCheckListener!=null){
                    Object tag = getTag();
                    // A missing or non-Integer tag suppresses the callback, although the tab's
                    // state has already been handled.
                    if(tag != null && tag instanceof Integer){
                        mOnCheckListener.onTitleClick((Integer) tag);
                    }
                }
            }
            else{
                // This branch runs only while unchecked, so the call always checks the tab. The
                // tab never unchecks itself on click, so siblings must be unchecked by the caller
                // through setChecked(false).
                setChecked(!mIsChecked);
                if(mOnCheckListener!=null){
                    Object tag = getTag();
                    if(tag != null && tag instanceof Integer){
                        mOnCheckListener.onChecked((Integer) tag);
                    }
                }
            }
        }
    };

    public void setChecked(boolean checked){
        mIsChecked = checked;
        if(mIsChecked){
            ColorStateList colorStateList = getResources().getColorStateList(R.color.car_tab_text_blue);
            mTimeDes.setTextColor(colorStateList);
            mDistanceDes.setTextColor(colorStateList);
            mSchemeNameView.setTextColor(colorStateList);
            mLightCountView.setTextColor(colorStateList);
            mLightIconImgView.setImageResource(R.drawable.route_traffic_lights_icon_check);

            mRoadTollView.setTextColor(colorStateList);
            mRoadTollImgView.setImageResource(R.drawable.route_result_road_toll_check);
        }else{
            // In the unchecked state the time, distance, light and toll texts use font_c33, and
            // the plan name alone uses font_c99.
            ColorStateList colorStateList = getResources().getColorStateList(R.color.font_c33);
            mTimeDes.setTextColor(colorStateList);
            mDistanceDes.setTextColor(colorStateList);

            mSchemeNameView.setTextColor(getResources().getColorStateList(R.color.font_c99));
            mLightCountView.setTextColor(colorStateList);
            mLightIconImgView.setImageResource(R.drawable.route_traffic_lights_icon);

            mRoadTollView.setTextColor(colorStateList);
            mRoadTollImgView.setImageResource(R.drawable.route_result_road_toll);
        }
    }

    /**
     * 设置方案名字
     */
    public void setSchemeName(String nameDes){
        // A null or empty name keeps the previous text, so passing "" cannot clear the label.
        if(nameDes != null && !nameDes.isEmpty()) {
            mSchemeNameView.setText(nameDes);
        }
    }

    public void setData(BririZaPath path){
        // A null path returns before touching any view, so the figures from the last call stay on
        // screen.
        if(path == null){
            return;
        }
        Log.d(TAG, "setData() length=" + path.getAllLength() + " ,time=" + path.getAllTime());
        mDistanceDes.setText(MapUtils.getLengDesc(path.getAllLength()));
        mTimeDes.setText(MapUtils.getStringRestTime(path.getAllTime()));

        Log.d(TAG, mDistanceDes.getText().toString() + " , " + mTimeDes.getText().toString());
        // The light row appears only when the list has at least one entry. For example, 12 lights
        // shows the text "12".
        if(path.getLightList() != null && path.getLightList().size() > 0) {
            mLightCountView.setText("" + path.getLightList().size());
            mLightsLayout.setVisibility(View.VISIBLE);
        } else {
            mLightsLayout.setVisibility(View.GONE);
        }

        // The toll row appears only for a positive cost, and a zero or negative cost hides it. The
        // empty-string concatenation turns the number into its default string form.
        if(path.getTollCost() > 0) {
            mRoadTollView.setText("" + path.getTollCost());
            mRoadTollLayout.setVisibility(View.VISIBLE);
        } else {
            mRoadTollLayout.setVisibility(View.GONE);
        }
    }

    public void setOnCheckListener(OnCheckListener listener){
        mOnCheckListener = listener;
    }

    /**
     * Each index is the Integer tag read from the clicked view.
     */
    public static interface OnCheckListener{
        void onChecked(int index);

        /** 当前选中的时候，再点击一次 */
        void onTitleClick(int index);
    }
}
