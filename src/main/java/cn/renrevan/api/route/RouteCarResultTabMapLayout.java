/*
 * Displays route choices. With one route it fills a summary panel of length, time, traffic lights
 * and toll; with two or three it shows left, center and right tag views, each given its route key
 * and path. setData stores the keys in the routeitem fields and sets mHasMidTab, which
 * setCheckedCarTag then uses to turn a route key into the tag to check. A tap on a tag goes
 * through mTagOnCheckListener to the outer OnTabChangeListener and then re-checks the tags.
 * setCurrentTab and changeTab check a tag directly, so they match keys only after setData has run.
 */
package cn.renrevan.api.route;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.utils.MapUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class RouteCarResultTabMapLayout extends LinearLayout {
    private String TAG = RouteCarResultTabMapLayout.class.getSimpleName();
    private OnTabChangeListener mOnTabChangeListener;
    private LinearLayout mSingleResultLayout;
    private LinearLayout mMultiResultsLayout;
    private TextView mSingleTimeView;
    private TextView mSingleDesView;
    private TextView mSingleLightCountView;
    private TextView mSingleRoadTollView;
    private LinearLayout mSingleLightCountLayout;
    private LinearLayout mSingleRoadTollLayout;
    /**
     * Set true by setData for one to three paths; other sizes leave it as it was.
     */
    private boolean mNeedShowTabs = false;
    /**
     * True only when three routes are shown. It decides whether the second key maps to the center
     * tag or the right tag.
     */
    private boolean mHasMidTab = false;
    /**
     * Route keys taken from setData's keys array in display order. They start at 0, so before
     * setData a routeIndex of 0 selects the left tag.
     */
    int routeitem_one = 0;
    int routeitem_second = 0;
    int routeitem_third = 0;

    private RouteCarTagMapView mCarTagLeft;   // 左边的
    private RouteCarTagMapView mCarTagCenter; // 中间的
    private RouteCarTagMapView mCarTagRight;  // 右边的

    /**
     * Both constructors build the child views through initView, so the tag and text fields are set
     * once construction returns.
     */
    public RouteCarResultTabMapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RouteCarResultTabMapLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Field initializers run before the constructor body, so this is non-null when initView
     * attaches it. One instance is shared by all three tags and passes the reported route index
     * unchanged to mOnTabChangeListener when one is set.
     */
    private RouteCarTagMapView.OnCheckListener mTagOnCheckListener = new RouteCarTagMapView.OnCheckListener() {
        @Override
        public void onTitleClick(int routeIndex) {
            Log.d(TAG, "onTitleClick() routeIndex=" + routeIndex);
            if (null != mOnTabChangeListener) {
                mOnTabChangeListener.onTitleClick(routeIndex);
            }
        }

        @Override
        public void onChecked(int routeIndex) {
            Log.d(TAG, "onChecked() routeIndex=" + routeIndex);
            if (null != mOnTabChangeListener) {
                mOnTabChangeListener.onTabChanged(routeIndex);
            }
            JSONObject properties = new JSONObject();
            try {
                properties.put("itemid", routeIndex);
            } catch (Exception e) {

            }

            // Re-running the selection after forwarding leaves only the tag matching routeIndex
            // checked, or none if the index matches no stored key.
            setCheckedCarTag(routeIndex);
        }
    };

    private void initView(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.RouteCarTabLayout);
            ta.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated children join this layout and the returned view is
        // this layout itself.
        View rootView = inflater.inflate(R.layout.route_car_result_tab_map_layout_portmode, this, true);

        mCarTagLeft = (RouteCarTagMapView) rootView.findViewById(R.id.car_tag_left);
        mCarTagCenter = (RouteCarTagMapView) rootView.findViewById(R.id.car_tag_center);
        mCarTagRight = (RouteCarTagMapView) rootView.findViewById(R.id.car_tag_right);

        mCarTagLeft.setOnCheckListener(mTagOnCheckListener);
        mCarTagLeft.setSchemeName("推荐方案");
        mCarTagCenter.setOnCheckListener(mTagOnCheckListener);
        mCarTagCenter.setSchemeName("备选方案");

        mCarTagRight.setOnCheckListener(mTagOnCheckListener);
        mCarTagRight.setSchemeName("备选方案");

        // The left tag, named as the recommended scheme, starts checked.
        mCarTagLeft.setChecked(true);
        mCarTagCenter.setChecked(false);
        mCarTagRight.setChecked(false);

        mSingleResultLayout = (LinearLayout) rootView.findViewById(R.id.route_single_result_layout);
        mMultiResultsLayout = (LinearLayout) rootView.findViewById(R.id.route_multi_result_layout);
        mSingleTimeView = (TextView) rootView.findViewById(R.id.tv_single_timedes);
        mSingleDesView = (TextView) rootView.findViewById(R.id.tv_single_dis);
        mSingleLightCountView = (TextView) rootView.findViewById(R.id.tv_single_lights_count);
        mSingleRoadTollView = (TextView) rootView.findViewById(R.id.tv_single_road_toll_count);
        mSingleLightCountLayout = (LinearLayout) rootView.findViewById(R.id.single_lightsCountLayout);
        mSingleRoadTollLayout = (LinearLayout) rootView.findViewById(R.id.single_roadTollLayout);
    }

    public void setCurrentTab(int routeIndex) {
        setCheckedCarTag(routeIndex);
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        mOnTabChangeListener = listener;
    }

    public void setData(HashMap<Integer, BririZaPath> pathHashMap, int[] keys) {
        Log.d(TAG, "setData() ");
        if (pathHashMap == null || keys == null) {
            return;
        }
        // The branch follows the map's size, not keys.length, so keys must hold at least that many
        // entries in display order. For size 2 with keys {5, 7}, route 5 goes left and route 7
        // right, the center hides, and mHasMidTab is false.
        int length = pathHashMap.size();
        Log.d(TAG, "setData() length =  " + length);
        switch (length) {
            case 1:
                // One route shows only the summary panel; the tags are not updated.
                routeitem_one = keys[0];
                Log.d(TAG, "1 routeitem_one=" + routeitem_one);
                setSingleResultData(pathHashMap.get(routeitem_one));
                mSingleResultLayout.setVisibility(VISIBLE);
                mMultiResultsLayout.setVisibility(GONE);
                setVisibility(VISIBLE);
                mNeedShowTabs = true;
                mHasMidTab = false;
                break;
            case 2:
                mSingleResultLayout.setVisibility(GONE);
                mMultiResultsLayout.setVisibility(VISIBLE);
                routeitem_one = keys[0];
                routeitem_second = keys[1];
                Log.d(TAG, "2 routeitem_one=" + routeitem_one);
                mCarTagLeft.setTag(routeitem_one);
                mCarTagRight.setTag(routeitem_second);
                mCarTagLeft.setData(pathHashMap.get(routeitem_one));
                mCarTagRight.setData(pathHashMap.get(routeitem_second));
                mCarTagLeft.setVisibility(VISIBLE);
                mCarTagCenter.setVisibility(GONE);
                mCarTagRight.setVisibility(VISIBLE);
                mCarTagLeft.setChecked(true);
                mCarTagRight.setChecked(false);


                setVisibility(VISIBLE);
                mNeedShowTabs = true;
                mHasMidTab = false;
                break;
            case 3:
                // Three routes fill the left, center and right tags in key order and reset the
                // check to the left tag.
                mSingleResultLayout.setVisibility(GONE);
                mMultiResultsLayout.setVisibility(VISIBLE);
                routeitem_one = keys[0];
                routeitem_second = keys[1];
                routeitem_third = keys[2];
                Log.d(TAG, "3 routeitem_one=" + routeitem_one + " ,routeitem_second=" + routeitem_second + " , routeitem_third=" + routeitem_third);

                mCarTagLeft.setTag(routeitem_one);
                mCarTagCenter.setTag(routeitem_second);
                mCarTagRight.setTag(routeitem_third);

                mCarTagLeft.setData(pathHashMap.get(routeitem_one));
                mCarTagCenter.setData(pathHashMap.get(routeitem_second));
                mCarTagRight.setData(pathHashMap.get(routeitem_third));

                mCarTagLeft.setVisibility(VISIBLE);
                mCarTagCenter.setVisibility(VISIBLE);
                mCarTagRight.setVisibility(VISIBLE);

                mNeedShowTabs = true;
                mCarTagLeft.setChecked(true);
                mCarTagCenter.setChecked(false);
                mCarTagRight.setChecked(false);

                setVisibility(VISIBLE);
                mHasMidTab = true;
                break;
            // Sizes 0 or above 3 change nothing on screen.
            default:
                break;
        }
    }

    public void setSingleResultData(BririZaPath path) {
        Log.d(TAG, "setSingleResultData()");
        // A null path leaves the previous summary text in place.
        if (path == null) {
            return;
        }
        mSingleDesView.setText(MapUtils.getLengDesc(path.getAllLength()));
        mSingleTimeView.setText(MapUtils.getStringRestTime(path.getAllTime()));
        // The lights row shows only for a non-empty list, and the toll row only for a cost above
        // 0, so a toll-free route hides the toll row.
        if (path.getLightList() != null && path.getLightList().size() > 0) {
            mSingleLightCountView.setText("" + path.getLightList().size());
            mSingleLightCountLayout.setVisibility(VISIBLE);
        } else {
            mSingleLightCountLayout.setVisibility(GONE);
        }
        if (path.getTollCost() > 0) {
            mSingleRoadTollView.setText("" + path.getTollCost());
            mSingleRoadTollLayout.setVisibility(VISIBLE);
        } else {
            mSingleRoadTollLayout.setVisibility(GONE);
        }
    }

    public boolean showTabs() {
        return mNeedShowTabs;
    }

    /**
     * Clears all three tags, then checks the first one whose stored key equals routeIndex, testing
     * the first, second and third keys in that order. For example, with two routes keyed {3, 8},
     * routeIndex 8 checks the right tag.
     */
    private void setCheckedCarTag(int routeIndex) {
        mCarTagLeft.setChecked(false);
        mCarTagCenter.setChecked(false);
        mCarTagRight.setChecked(false);
        RouteCarTagMapView checkView = null;

        if (routeitem_one == routeIndex) {
            checkView = mCarTagLeft;
        } else if (routeitem_second == routeIndex) {
            // Without a center tag, the second route sits on the right tag.
            checkView = mHasMidTab ? mCarTagCenter : mCarTagRight;
        } else if (routeitem_third == routeIndex) {
            checkView = mCarTagRight;
        }

        if (checkView != null) {
            checkView.setChecked(true);
        }
    }

    /**
     * When mNeedListen is false, the tag listeners are removed while the check changes, so no tag
     * can forward to mOnTabChangeListener during it, and they are restored afterwards. When it is
     * true, the listeners stay attached.
     */
    public void changeTab(int routeIndex, boolean mNeedListen) {
        if (!mNeedListen) {
            mCarTagLeft.setOnCheckListener(null);
            mCarTagCenter.setOnCheckListener(null);
            mCarTagRight.setOnCheckListener(null);

            setCheckedCarTag(routeIndex);

            mCarTagLeft.setOnCheckListener(mTagOnCheckListener);
            mCarTagCenter.setOnCheckListener(mTagOnCheckListener);
            mCarTagRight.setOnCheckListener(mTagOnCheckListener);
        } else {
            setCheckedCarTag(routeIndex);
        }
    }

    /**
     * Both methods receive the routeIndex a tag reports, forwarded unchanged by
     * mTagOnCheckListener: checks go to onTabChanged and title taps go to onTitleClick.
     */
    public interface OnTabChangeListener {
        void onTabChanged(int clickPos);

        void onTitleClick(int clickPos);
    }
}
