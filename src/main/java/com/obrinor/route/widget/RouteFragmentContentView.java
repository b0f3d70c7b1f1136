/*
 * A route-planning header that shows start and end place fields, up to three removable
 * middle-point rows and a preference button, and passes taps on each of them to an
 * OnRouteFragmentContentListener. Start, end and middle places are kept as NaviPoi fields and
 * copied into the text views by setStartPoi, setEndPoi, setMidPoi and setMidPois. mMidViews holds
 * the middle rows in display order alongside the children of mid_layout. switchRouteType picks
 * which controls each travel mode shows, and refreshMidLayout re-syncs the add button and row
 * labels whenever rows change. needRequestRoute checks the filled fields before a caller asks for
 * a route.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.model.NaviPoi;

import com.obrinor.common.Constants;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.ClickUtil;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.route.R;
import com.obrinor.route.util.MidAnimationUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RouteFragmentContentView extends LinearLayout {
    public TextView mStartKeywordEdit;
    public TextView mEndKeywordEdit;
    public ImageButton mExitButton;

    private static final int FAST_ANIMATION_DURATION = 300;

    /**
     * Fixed pool of ids for middle rows. Its length of three caps how many rows addMidView
     * creates, and genMiddleViewId hands out the first id not yet in use.
     */
    private int[] mIds = new int[]{R.id.route_car_mid_point_first, R.id.route_car_mid_point_second, R.id.route_car_mid_point_third};

    private NodeFragment mContext;

    private String mFromString = "";
    private String mToString = "";
    private String mMidString = "";
    private NaviPoi mMidPoi;
    /**
     * mCarEndPoi is an end point held aside; the car and truck layouts restore it as the end point
     * only when no end point is set.
     */
    private NaviPoi mStartPoi, mCarEndPoi, mEndPoi;
    private int mColorBlue, mSearchTextColor;

    private LinearLayout mContentMidLayout;
    /**
     * Middle rows in display order; an entry's index decides the row's label number and the
     * MID_POI_1 to MID_POI_3 slot sent when it is tapped.
     */
    private ArrayList<RouteFragmentContentMiddlePointLayout> mMidViews = new ArrayList<>();
    private ImageView mAddMid;
    private View btn_prefer_content;

    private TranslateAnimation mTopInAnimation, mBottomInAnimation, mRightInAnimation;

    private int mRouteType;

    /**
     * The row whose text was tapped last. setMidPoi writes into this row, so a row must have been
     * tapped before setMidPoi is called, or the call throws a NullPointerException.
     */
    private RouteFragmentContentMiddlePointLayout mCurrentMidView;

    private OnRouteFragmentContentListener mListener;
    private LinearLayout llPreferContent;

    public void setFragment(NodeFragment context) {
        mContext = context;
    }

    public void setOnRouteFragmentConentListener(OnRouteFragmentContentListener listener) {
        mListener = listener;
    }

    private View.OnClickListener mSwitchStartEndListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switchStartEndPoi();
        }
    };

    /**
     * Swaps start and end, with the two fields sliding in from opposite sides, reverses the places
     * in the middle rows, then notifies the listener. carPoi keeps the old end because setEndPoi
     * overwrites mEndPoi before setStartPoi reads it. Example: rows holding [A, B, C] give pois
     * [C, B, A], which is written back so that row 0 shows C and is relabelled 0. A single row is
     * skipped, since reversing one item changes nothing.
     */
    private void switchStartEndPoi() {
        mStartKeywordEdit.startAnimation(mBottomInAnimation);
        mEndKeywordEdit.startAnimation(mTopInAnimation);
        NaviPoi carPoi = mEndPoi;
        setEndPoi(mStartPoi);
        setStartPoi(carPoi);
        // reverse the order of the middle points as well
        int size = mMidViews.size();
        if (size > 1) {
            List<NaviPoi> pois = new ArrayList<>();
            for (int i = size - 1; i >= 0; i--) {
                pois.add(mMidViews.get(i).getPoi());
            }

            for (int i = 0; i < pois.size(); i++) {
                RouteFragmentContentMiddlePointLayout view = mMidViews.get(i);
                view.setPoi(pois.get(i));
                view.refresh(i);
            }
        }
        if (mListener != null) {
            mListener.onSwitchStartEnd();
        }
    }

    private OnClickListener mStartPoiListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (mListener != null) {
                mListener.onStartPOIClick(mStartKeywordEdit.getText().toString());
            }
        }
    };

    private OnClickListener mEndPoiListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (mListener != null) {
                // Unlike the start field, end taps that ClickUtil judges a fast double click are
                // dropped.
                if (!ClickUtil.isFastDoubleClick()) {
                    mListener.onEndPOIClick(mEndKeywordEdit.getText().toString());
                }
            }
        }
    };

    private OnClickListener mDoPreferListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onPreferItemClick();
            }
        }
    };


    /**
     * Appends a middle row with the first free id, wires its delete and text callbacks, animates
     * it in and re-syncs the add button and labels. When mid_layout already has three children, it
     * only makes that container visible and returns null, so callers must check the result for
     * null, as setMidPois does.
     */
    private RouteFragmentContentMiddlePointLayout addMidView() {
        mMidPoi = null;
        if (mContentMidLayout.getChildCount() == mIds.length) {
            mContentMidLayout.setVisibility(View.VISIBLE);
            return null;
        }
        RouteFragmentContentMiddlePointLayout contentMiddlePointLayout = new RouteFragmentContentMiddlePointLayout(getContext());
        contentMiddlePointLayout.setId(genMiddleViewId());
        contentMiddlePointLayout.setOnMiddleLayoutClickListener(mMiddleLayoutClickListener);
        mContentMidLayout.addView(contentMiddlePointLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMidViews.add(contentMiddlePointLayout);
        MidAnimationUtils.visibleAnimator(contentMiddlePointLayout);
        refreshMidLayout();
        return contentMiddlePointLayout;
    }

    /**
     * Returns the first id in mIds that no row in mMidViews holds. Example: rows with the first
     * and third ids give the second. With all three taken it falls back to the first id, but
     * addMidView stops at three children before it gets here.
     */
    private int genMiddleViewId() {
        for (int id : mIds) {
            if (!hasAdded(id)) {
                return id;
            }
        }
        return R.id.route_car_mid_point_first;
    }

    private boolean hasAdded(int id) {
        for (RouteFragmentContentMiddlePointLayout layout : mMidViews) {
            if (layout.getId() == id) {
                return true;
            }
        }
        return false;
    }

    private OnClickListener mAddMidListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ClickUtil.isFastDoubleClick()) {
                addMidView();
            }
        }
    };

    private RouteFragmentContentMiddlePointLayout.OnMiddleLayoutClickListener mMiddleLayoutClickListener = new RouteFragmentContentMiddlePointLayout.OnMiddleLayoutClickListener() {

        // Delete tap on a row: starts its removal animation, drops every entry with that id from
        // mMidViews and renumbers the rows left. The listener hears of it only when the removed
        // row held a place.
        @Override
        public void onBtnClick(View view) {
            int id = view.getId();
            MidAnimationUtils.invisibleAnimator(view, mContentMidLayout);
            Iterator<RouteFragmentContentMiddlePointLayout> iterator = mMidViews.iterator();
            while (iterator.hasNext()) {
                RouteFragmentContentMiddlePointLayout layout = iterator.next();
                if (layout.getId() == id) {
                    iterator.remove();
                }
            }
            refreshMidLayout();
            RouteFragmentContentMiddlePointLayout currentView = (RouteFragmentContentMiddlePointLayout) view;
            if (currentView.getPoi() != null && mListener != null) {
                mListener.onDelMidPOI();
            }
        }

        // Records the tapped row for setMidPoi, then asks the listener to pick a place, tagged
        // with a slot. With one row the tag is MID_POI. With several rows it is MID_POI_1,
        // MID_POI_2 or MID_POI_3, chosen by the row's position in mMidViews. Example: with rows
        // [x, y], a tap on y matches at i = 1, so MID_POI_2 is sent. The inner break stops the
        // scan once the row is found.
        @Override
        public void onTextViewClick(RouteFragmentContentMiddlePointLayout layout, String midPointSearchText, String midPointHintText) {
            mCurrentMidView = layout;
            if (mListener != null && mMidViews != null) {
                int size = mMidViews.size();
                if (size > 0) {
                    if (size == 1) {
                        mListener.onMidPOIClick(midPointSearchText, midPointHintText, Constants.SelectPoiFromMapFragment.SelectFor.MID_POI);
                    } else {
                        for (int i = 0; i < size; i++) {
                            RouteFragmentContentMiddlePointLayout _layout = mMidViews.get(i);
                            if (layout.getId() == _layout.getId()) {
                                switch (i) {
                                    case 0:
                                        mListener.onMidPOIClick(midPointSearchText, midPointHintText, Constants.SelectPoiFromMapFragment.SelectFor.MID_POI_1);
                                        break;
                                    case 1:
                                        mListener.onMidPOIClick(midPointSearchText, midPointHintText, Constants.SelectPoiFromMapFragment.SelectFor.MID_POI_2);
                                        break;
                                    case 2:
                                        mListener.onMidPOIClick(midPointSearchText, midPointHintText, Constants.SelectPoiFromMapFragment.SelectFor.MID_POI_3);
                                        break;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    };

    public RouteFragmentContentView(Context context) {
        super(context);
        init();
    }

    public RouteFragmentContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initAnimation();
        initView();
    }

    /**
     * Three 300 ms slides measured against each view's own size. Bottom-in starts one height below
     * the view, top-in one height above it and right-in one width to its right; all three end at
     * the view's resting position.
     */
    private void initAnimation() {
        mBottomInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        mTopInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        mRightInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        mRightInAnimation.setDuration(FAST_ANIMATION_DURATION);
        mTopInAnimation.setDuration(FAST_ANIMATION_DURATION);
        mBottomInAnimation.setDuration(FAST_ANIMATION_DURATION);

    }

    /**
     * Inflates the layout into this view itself and binds the click listeners; every later method
     * dereferences these lookups directly.
     */
    private void initView() {
        inflate(getContext(), R.layout.route_fragment_content_layout, this);
        mStartKeywordEdit = (TextView) findViewById(R.id.from_keyword);
        mStartKeywordEdit.setOnClickListener(mStartPoiListener);
        mEndKeywordEdit = (TextView) findViewById(R.id.to_keyword);
        mEndKeywordEdit.setOnClickListener(mEndPoiListener);

        btn_prefer_content = findViewById(R.id.btn_prefer_content);
        btn_prefer_content.setOnClickListener(mDoPreferListener);
        llPreferContent = (LinearLayout) findViewById(R.id.ll_car_prefer_content);

        mAddMid = (ImageView) findViewById(R.id.add_action);
        mAddMid.setOnClickListener(mAddMidListener);

        mContentMidLayout = (LinearLayout) findViewById(R.id.mid_layout);
        View switchContentView = findViewById(R.id.right_action);
        switchContentView.setOnClickListener(mSwitchStartEndListener);

        mExitButton = (ImageButton) findViewById(R.id.title_btn_left);
    }

    /**
     * Null clears both the field text and mFromString; otherwise both take the place name. Unlike
     * setEndPoi, this also calls checkAllPoi.
     */
    public void setStartPoi(NaviPoi poi) {
        mStartPoi = poi;
        if (null != poi) {
            mStartKeywordEdit.setText(mStartPoi.getName());
            mFromString = poi.getName();
        } else {
            mStartKeywordEdit.setText("");
            mFromString = "";
        }
        checkAllPoi();
    }

    private void setCarEndPoi(NaviPoi poi) {
        mCarEndPoi = poi;
    }

    /**
     * Same as setStartPoi but for the end field, and without the checkAllPoi call.
     */
    public void setEndPoi(NaviPoi poi) {
        mEndPoi = poi;
        if (null != mEndPoi) {
            mEndKeywordEdit.setText(mEndPoi.getName());
            mToString = mEndPoi.getName();
        } else {
            mToString = "";
            mEndKeywordEdit.setText("");
        }
    }


    /**
     * Loads a text colour on first use and caches it, with 0 meaning not yet loaded. The
     * LocationMe string and all other text use separate caches.
     */
    private int getColorByText(String text) {
        if (getResources().getString(R.string.LocationMe).equals(text)) {
            if (mColorBlue == 0) {
                mColorBlue = getResources().getColor(R.color.font_cff);
            }
            return mColorBlue;
        } else {
            if (mSearchTextColor == 0) {
                mSearchTextColor = getResources().getColor(R.color.font_cff);
            }
            return mSearchTextColor;
        }
    }


    /**
     * Only acts for car (0) and truck (4) routes: puts the picked place into the last tapped row
     * and refreshes that row with its index. A null place still clears the row, but mMidString
     * keeps its previous value.
     */
    public void setMidPoi(NaviPoi point) {
        mMidPoi = point;
        // car (0) or truck (4) route
        if (mRouteType == 0
                || mRouteType == 4) {
            mCurrentMidView.setPoi(mMidPoi);
            for (int i = 0; i < mMidViews.size(); i++) {
                RouteFragmentContentMiddlePointLayout searchMidView = mMidViews.get(i);
                if (searchMidView.getId() == mCurrentMidView.getId()) {
                    searchMidView.setPoi(mMidPoi);
                    searchMidView.refresh(i);
                }
            }
            if (null != mMidPoi) {
                mMidString = mMidPoi.getName();
            } else {
                mMidPoi = null;
            }
            checkAllPoi();
        }
    }

    /**
     * For car or truck routes, clears every row, then adds one row per place through addMidView.
     * Once there are three rows, addMidView returns null and the remaining places are dropped;
     * five places give three rows. A null list leaves no rows and hides the container.
     */
    public void setMidPois(List<NaviPoi> midPointLists) {
        // car (0) or truck (4) route
        if (mRouteType == 0
                || mRouteType == 4) {
            mContentMidLayout.removeAllViews();
            mMidViews.clear();
            if (midPointLists == null) {
                refreshMidLayout();
                return;
            }
            for (NaviPoi poi : midPointLists) {
                RouteFragmentContentMiddlePointLayout midView = addMidView();
                if (midView != null) {
                    midView.setPoi(poi);
                }
            }
        }

    }

    public int getRouteType() {
        return mRouteType;
    }

    /**
     * The type is stored before the layout switch so that later setMidPoi, setMidPois and
     * needRequestRoute calls see it. Values outside 0 to 4 are stored but change no views.
     */
    public void switchRouteType(int type) {
        mRouteType = type;
        switch (type) {
            case 2:
                // walk
                switchToOnFootLayout();
                break;
            case 0:
                // car
                switchToCarLayout();
                break;
            case 3:
                // ride
                switchToBikeLayout();
                break;
            case 1:
                // bus
                switchToBusLayout();
                break;
            case 4:
                // truck
                switchToTruckLayout();
                break;
        }
    }

    /**
     * Hides the middle rows, the add button and the preference button. The rows stay in mMidViews,
     * so getMidPOIs still returns their places.
     */
    private void switchToOnFootLayout() {
        refreshMidLayout();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_14dp), 0, 0, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mContentMidLayout.setVisibility(GONE);
        mAddMid.setVisibility(GONE);
        btn_prefer_content.setVisibility(GONE);
    }


    /**
     * Same hiding as the walk layout.
     */
    private void switchToBikeLayout() {
        refreshMidLayout();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_14dp), 0, 0, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mContentMidLayout.setVisibility(GONE);
        mAddMid.setVisibility(GONE);
        btn_prefer_content.setVisibility(GONE);
    }

    /**
     * Restores the held-aside end point if none is set. Then refreshMidLayout shows the middle
     * container again when rows exist, and the preference button is shown.
     */
    private void switchToCarLayout() {
        if (null != mCarEndPoi && null == mEndPoi) {
            setEndPoi(mCarEndPoi);
            setCarEndPoi(null);
        }
        refreshMidLayout();
        btn_prefer_content.setVisibility(VISIBLE);
    }

    /**
     * Identical to the car layout.
     */
    private void switchToTruckLayout() {
        if (null != mCarEndPoi && null == mEndPoi) {
            setEndPoi(mCarEndPoi);
            setCarEndPoi(null);
        }
        refreshMidLayout();
        btn_prefer_content.setVisibility(VISIBLE);
    }

    /**
     * Hides the same controls as walk and ride, but without calling refreshMidLayout first.
     */
    private void switchToBusLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_14dp), 0, 0, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mContentMidLayout.setVisibility(GONE);
        mAddMid.setVisibility(GONE);
        btn_prefer_content.setVisibility(GONE);
    }

    /**
     * Reads the field texts, not the NaviPoi fields. The check fails on an empty start, then on an
     * empty end, each with an optional long toast. Otherwise it passes, unless the route type is
     * car (0) and some middle row has no place. Truck routes skip the middle-row check even though
     * they show rows.
     */
    public boolean needRequestRoute(boolean showToast) {
        String from = mStartKeywordEdit.getText().toString();
        if (TextUtils.isEmpty(from)) {
            if (showToast)
                ToastHelper.showLongToast(getResources().getString(R.string.act_fromto_error_emptystart));
            return false;
        }
        String to = mEndKeywordEdit.getText().toString();
        if (TextUtils.isEmpty(to)) {
            if (showToast)
                ToastHelper.showLongToast(getResources().getString(R.string.act_fromto_error_emptyend));
            return false;
        }

        if (mMidViews == null || mMidViews.size() <= 0) {
            return true;
        } else {
            // middle points are only checked for car routes
            if (mRouteType != 0)
                return true;

            for (int i = 0; i < mMidViews.size(); i++) {
                RouteFragmentContentMiddlePointLayout searchMidView = mMidViews.get(i);
                if (searchMidView.getPoi() == null) {
                    if (showToast)
                        ToastHelper.showLongToast(getResources().getString(R.string.act_fromto_error_emptymid));
                    return false;
                }
            }
        }
        return true;
    }


    public NaviPoi getStartPOI() {
        return mStartPoi;
    }

    public NaviPoi getEndPOI() {
        return mEndPoi;
    }

    /**
     * Builds a new list of the rows' places in display order, skipping rows without one; the list
     * is empty when there are no rows.
     */
    public ArrayList<NaviPoi> getMidPOIs() {
        ArrayList<NaviPoi> midPOIs = new ArrayList<NaviPoi>();
        for (int i = 0; i < mMidViews.size(); i++) {
            RouteFragmentContentMiddlePointLayout searchMidView = mMidViews.get(i);
            NaviPoi naviPoi = searchMidView.getPoi();
            if (naviPoi != null) {
                midPOIs.add(naviPoi);
            }
        }
        return midPOIs;
    }

    /**
     * Syncs the middle controls with the child count of mContentMidLayout. Zero children hide the
     * container and show the add button. One or two children show both, and three hide the add
     * button. Labels come from mMidViews: a lone row gets refresh(-1), while several rows get
     * their indices, so two rows get refresh(0) and refresh(1).
     */
    private void refreshMidLayout() {
        int childCount = mContentMidLayout.getChildCount();
        if (childCount == 0) {
            mAddMid.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_14dp), 0, 0, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            mContentMidLayout.setVisibility(View.GONE);
            checkAllPoi();
            return;
        }
        if (childCount > 0 && childCount < 3) {
            mAddMid.setVisibility(View.VISIBLE);

        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_14dp), 0, 0, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            mAddMid.setVisibility(View.GONE);
        }
        mContentMidLayout.setVisibility(View.VISIBLE);
        int size = mMidViews.size();
        if (size > 0) {
            if (size == 1) {
                RouteFragmentContentMiddlePointLayout routeSearchMidView = mMidViews.get(0);
                routeSearchMidView.refresh(-1);
            } else {
                for (int i = 0; i < size; i++) {
                    RouteFragmentContentMiddlePointLayout routeSearchMidView = mMidViews.get(i);
                    routeSearchMidView.refresh(i);
                }
            }

        }
        checkAllPoi();
    }

    public void checkAllPoi() {
    }


    /**
     * Every call site checks for a null listener first, so no callback fires before
     * setOnRouteFragmentConentListener is called.
     */
    public interface OnRouteFragmentContentListener {

        /**
         * @param keyword
         * @description start area click
         */
        void onStartPOIClick(String keyword);

        /**
         * @description mid area click
         */
        void onMidPOIClick(String searchText, String hintText, Constants.SelectPoiFromMapFragment.SelectFor selectFor);

        void onDelMidPOI();

        /**
         * @param keyword
         * @description end area click
         */
        void onEndPOIClick(String keyword);

        void onDataChanged(boolean isCarRoute);

        void onSwitchStartEnd();

        void onPreferItemClick();
    }


}
