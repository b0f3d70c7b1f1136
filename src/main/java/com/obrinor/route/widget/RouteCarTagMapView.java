/*
 * Shows one driving-route option as a tappable tab with time, distance, scheme name, traffic-light
 * count and toll cost, in a checked or an unchecked look. The layout is inflated into this view
 * once, at construction, and setChecked(false) then gives it the unchecked look. setData fills the
 * texts from a path and formats the distance with getLengDesc. setChecked recolours the texts and
 * swaps the icons. A click on the root either checks the tab and reports onChecked, or, if it is
 * already checked, reports onTitleClick; both pass the view's Integer tag, so the owner must call
 * setTag with an Integer before the listener is ever called.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.utils.MapUtils;

import com.obrinor.route.R;

import java.math.BigDecimal;

public class RouteCarTagMapView extends LinearLayout {
    private String TAG = RouteCarTagMapView.class.getSimpleName();
    /**
     * 控件实例
     */
    private TextView mTimeDes;
    private TextView mDistanceDes;
    private TextView mSchemeNameView;
    private LinearLayout mContainer;//整个view的外层布局
    /**
     * 控件选中标识符
     */
    private boolean mIsChecked = false;

    /**
     * 监听器实现相关
     */
    // 监听器
    private OnCheckListener mOnCheckListener;

    // 根布局
    private View mRootView;

    /**
     * Traffic-light row: the count text, its icon and the layout that setData shows or hides.
     */
    private TextView mLightCountView;
    private ImageView mLightIconImgView;
    private LinearLayout mLightsLayout;

    /**
     * Toll row, built the same way as the traffic-light row.
     */
    private TextView mRoadTollView;
    private ImageView mRoadTollImgView;
    private LinearLayout mRoadTollLayout;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   参数
     */
    public RouteCarTagMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        参数
     * @param defStyleAttr 默认属性
     */
    public RouteCarTagMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout as children of this LinearLayout, so
        // the ids below are looked up inside that inflated tree.
        View view = mInflater.inflate(R.layout.route_car_result_tag_map_portmode, this, true);
        // mRouteOnClickListener comes from a field initializer, which Java runs before the
        // constructor body calls initView, so it is not null when it is attached to the root.
        mRootView = view.findViewById(R.id.tab_root);
        mTimeDes = view.findViewById(R.id.tv_tv_route_scheme_time);
        mDistanceDes = view.findViewById(R.id.tv_route_scheme_distance);
        mSchemeNameView = view.findViewById(R.id.tv_tv_route_scheme_name);
        mContainer = view.findViewById(R.id.tab_ll);

        // 设置监听器
        mRootView.setOnClickListener(mRouteOnClickListener);

        //红绿灯
        mLightCountView = view.findViewById(R.id.tv_lights_count);
        mLightIconImgView = view.findViewById(R.id.img_light_icon);
        mLightsLayout = view.findViewById(R.id.lightsCountLayout);

        //道路收费
        mRoadTollView = view.findViewById(R.id.tv_road_toll_count);
        mRoadTollImgView = view.findViewById(R.id.img_road_toll_icon);
        mRoadTollLayout = view.findViewById(R.id.roadTollLayout);

        // Starts the tab unchecked so that its colours and icons match mIsChecked before any
        // click.
        setChecked(false);
    }

    /**
     * 点击事件监听器
     */
    private OnClickListener mRouteOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on a tab that is already checked does not uncheck it; it reports onTitleClick
            // instead.
            if (mIsChecked) {
                if (null != mOnCheckListener) {
                    Object object = getTag();
                    // Without an Integer tag nothing is reported, although the click itself is
                    // still consumed.
                    if (null != object && object instanceof Integer) {
                        mOnCheckListener.onTitleClick((int)object);
                    }
                }
            } else {
                // mIsChecked is false here, so this always checks the tab; this class unchecks
                // only through a setChecked(false) call, at start-up or from the owner.
                setChecked(!mIsChecked);
                if (null != mOnCheckListener) {
                    Object object = getTag();
                    if (null != object && object instanceof Integer) {
                        mOnCheckListener.onChecked((int)object);
                    }
                }
            }
        }
    };

    /**
     * 设置控件的选中状态
     *
     * @param checked 选中状态
     */
    public void setChecked(boolean checked) {
        // Checked: every text turns car_tab_text_blue and both icons switch to their _check
        // drawables. Unchecked: texts use font_c33, except the scheme name, which uses font_c99.
        mIsChecked = checked;
        if (mIsChecked) {
            mTimeDes.setTextColor(getResources().getColorStateList(R.color.car_tab_text_blue));
            mDistanceDes.setTextColor(getResources().getColorStateList(R.color.car_tab_text_blue));
            mSchemeNameView.setTextColor(getResources().getColorStateList(R.color.car_tab_text_blue));

            mLightCountView.setTextColor(getResources().getColorStateList(R.color.car_tab_text_blue));
            mLightIconImgView.setImageResource(R.drawable.route_traffic_lights_icon_check);

            mRoadTollView.setTextColor(getResources().getColorStateList(R.color.car_tab_text_blue));
            mRoadTollImgView.setImageResource(R.drawable.route_result_road_toll_check);
        } else {
            mTimeDes.setTextColor(getResources().getColorStateList(R.color.font_c33));
            mDistanceDes.setTextColor(getResources().getColorStateList(R.color.font_c33));
            mSchemeNameView.setTextColor(getResources().getColorStateList(R.color.font_c99));

            mLightCountView.setTextColor(getResources().getColorStateList(R.color.font_c33));
            mLightIconImgView.setImageResource(R.drawable.route_traffic_lights_icon);

            mRoadTollView.setTextColor(getResources().getColorStateList(R.color.font_c33));
            mRoadTollImgView.setImageResource(R.drawable.route_result_road_toll);

        }
    }

    public void setSchemeName(String schemeName) {
        // A null or empty name is ignored and the previous text stays.
        if (schemeName != null && !schemeName.isEmpty()) {
            mSchemeNameView.setText(schemeName);
        }
    }

    /**
     * 监听器
     *
     */
    public interface OnCheckListener {
        void onChecked(int preIndex);

        void onTitleClick(int index);
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.mOnCheckListener = onCheckListener;
    }

    public void setData(BririZaPath path) {
        // A null path leaves every field showing its earlier values.
        if(path==null){
            return;
        }

        Log.d(TAG, "setData() length=" + path.getAllLength() + " ,time=" + path.getAllTime());

        //路程
        mDistanceDes.setText(getLengDesc(path.getAllLength()));

        //预计用时
        mTimeDes.setText(MapUtils.getStringRestTime(path.getAllTime()));

        Log.d(TAG, mDistanceDes.getText().toString() + " , " + mTimeDes.getText().toString());

        //交通灯
        if(path.getAllLength()>100000){
            //距离超过100公里，不显示红绿灯数量
            mLightsLayout.setVisibility(GONE);
        }else {
            // Within 100 km the row shows only when the path has at least one light, so 3 lights
            // shows "3", and an empty or null list hides the row.
            if (path.getLightList() != null && path.getLightList().size() > 0) {
                mLightCountView.setText(path.getLightList().size() + "");
                mLightsLayout.setVisibility(VISIBLE);
            }else{
                mLightsLayout.setVisibility(GONE);
            }
        }
        /* 道路收费 */
        if (path.getTollCost() > 0) {
            // Any positive toll is shown in its string form; zero or less hides the row.
            mRoadTollView.setText(path.getTollCost() + "");
            mRoadTollLayout.setVisibility(VISIBLE);
        }else {
            mRoadTollLayout.setVisibility(GONE);
        }

    }

    /**
     * 获取距离描述
     *
     * @param dis 距离，单位米
     * @return 方便人类阅读的距离描述，单位公里、米
     */
    public static String getLengDesc(int dis) {
        // The input is split into three ranges of metres. Above 10000, whole kilometres come from
        // integer division, so 12345 gives 12公里. From 1000 to 10000 the value is rounded to one
        // decimal. Below 1000, including zero and negative values, metres are printed, so 850
        // gives 850米.
        String re = "";
        if (dis > 10000) {
            re = (dis / 1000) + "公里";
        } else if (dis >= 1000 && dis <= 10000) {
            //保留一位小数
            float value = (float) (Math.round((float) dis / 1000 * 10)) / 10;

            // Example: 2345 gives round(23.45) = 23 and value 2.3, shown as 2.3公里. 3000 and 10000
            // give 3.0 and 10.0, whose fractions are zero, so they show as 3公里 and 10公里.
            if (value * 10 % 10 == 0) {
                //小数部分为零则不显示小数
                re = ((int) value) + "公里";
            } else {
                //保留两位小数
                try {
                    BigDecimal b = new BigDecimal(value);
                    // value already has one decimal, so rounding to two places keeps it. If
                    // BigDecimal throws, the one-decimal value is used as it is.
                    value = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                re = value + "公里";
            }
        } else {
            re = dis + "米";
        }
        return re;
    }
}
