/*
 * Route input panel that shows the start, end and up to three intermediate points, and forwards
 * taps to an OnRouteFragmentContentListener, which picks places and pushes them back through the
 * setters. The start and end NaviPoi values live here, while each intermediate place is held by
 * its own RouteFragmentContentMiddlePointLayout, kept in mMidViews in display order. Construction
 * inflates the layout and wires every click handler, so the setters work right after a constructor
 * returns. switchRouteType sets the mode the other methods check: types 0 and 4 accept
 * intermediate points through the setters, and only type 0 makes needRequestRoute require each
 * slot to be filled.
 */
package cn.renrevan.api.route;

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

import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.NaviPoi;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.route.util.MidAnimationUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RouteFragmentContentView extends LinearLayout {
	/**
	 * Duration in milliseconds shared by all three slide animations.
	 */
	private static final int FAST_ANIMATION_DURATION = 300; // 动画时长
	public TextView mStartKeywordEdit; // 起点输入框
	public TextView mEndKeywordEdit; // 终点输入框
	private ImageView mAddMid; // 中间点添加按钮
	private LinearLayout mContentMidLayout; // 中间点布局
	public ImageButton mExitButton; // 输入界面上的退出按钮

	private OnRouteFragmentContentListener mListener; // 选择位置和中间点变化监听
	private NaviPoi mStartPoi; // 起点
	private NaviPoi mEndPoi; // 终点
	/**
	 * Last place given to setMidPoi; addMidView resets it to null whenever it is called.
	 */
	private NaviPoi mMidPoi; // 中间点
	/**
	 * End point restored by switchToCarLayout or switchToTruckLayout when no end is set; it is
	 * cleared right after one restore.
	 */
	private NaviPoi mCarEndPoi; // 保存的驾车终点
	/**
	 * Read by setMidPoi, setMidPois and needRequestRoute to decide whether intermediate points
	 * apply.
	 */
	private int mRouteType; // 路线类型

	private int mColorBlue;

	private int mSearchTextColor;
	public static final String SELECT_POI_FOR = "SelectPoiFor";
	private TranslateAnimation mTopInAnimation;
	private TranslateAnimation mBottomInAnimation;
	private TranslateAnimation mRightInAnimation;
	/**
	 * Names copied from the start and end points by their setters, empty when the point is null.
	 */
	private String mFromString = "";
	private String mToString = "";
	private String mMidString = "";
	/**
	 * Slot last tapped; onTextViewClick must set it before setMidPoi runs in modes 0 or 4, because
	 * setMidPoi uses it directly.
	 */
	private RouteFragmentContentMiddlePointLayout mCurrentMidView;
	/**
	 * Intermediate slots in on-screen order; the index here picks MID_POI_1 to MID_POI_3 and is
	 * passed to refresh.
	 */
	private ArrayList<RouteFragmentContentMiddlePointLayout> mMidViews = new ArrayList<RouteFragmentContentMiddlePointLayout>();
	/**
	 * The three ids a slot can take; genMiddleViewId hands out an unused one, so ids stay distinct
	 * while at most three slots exist.
	 */
	private int[] mIds = new int[] { R.id.route_car_mid_point_first, R.id.route_car_mid_point_second,
			R.id.route_car_mid_point_third, };

	public RouteFragmentContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RouteFragmentContentView(Context context) {
		super(context);
		init();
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
	 * Swaps start and end with slide animations and reverses the places held by the slots, so the
	 * route reads the same backwards. Example with slots holding A, B, C: the list becomes [C, B,
	 * A], slot 0 gets C and slot 2 gets A, while the slot views keep their ids and positions. With
	 * one slot or none, nothing is reversed.
	 */
	private void switchStartEndPoi() {
		mStartKeywordEdit.startAnimation(mBottomInAnimation);
		mEndKeywordEdit.startAnimation(mTopInAnimation);
		// The end is saved first because setEndPoi overwrites mEndPoi before setStartPoi needs the
		// old value.
		NaviPoi temp = mEndPoi;
		setEndPoi(mStartPoi);
		setStartPoi(temp);
		int size = mMidViews.size();
		if (size > 1) {
			// Places are collected before writing; writing in the same loop would overwrite slots
			// before they are read.
			List<NaviPoi> list = new ArrayList<NaviPoi>();
			for (int i = size - 1; i >= 0; i--) {
				list.add(mMidViews.get(i).getPoi());
			}
			for (int i = 0; i < list.size(); i++) {
				RouteFragmentContentMiddlePointLayout midLayout = mMidViews.get(i);
				NaviPoi poi = list.get(i);
				midLayout.setPoi(poi);
				midLayout.refresh(i);
			}
		}
		if (mListener != null) {
			mListener.onSwitchStartEnd();
		}
	}

	private View.OnClickListener mStartPoiListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onStartPOIClick(mStartKeywordEdit.getText().toString());
			}
		}
	};

	private View.OnClickListener mEndPoiListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mListener == null) {
				return;
			}
			// When ClickUtil.isFastDoubleClick reports true the tap is ignored.
			if (!ClickUtil.isFastDoubleClick()) {
				mListener.onEndPOIClick(mEndKeywordEdit.getText().toString());
			}
		}
	};

	private View.OnClickListener mAddMidListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!ClickUtil.isFastDoubleClick()) {
				addMidView();
			}
		}
	};

	private RouteFragmentContentMiddlePointLayout.OnMiddleLayoutClickListener mMiddleLayoutClickListener = new RouteFragmentContentMiddlePointLayout.OnMiddleLayoutClickListener() {
		// Removes the tapped slot: it is animated out of mContentMidLayout and dropped from
		// mMidViews by matching view id. The listener hears onDelMidPOI only when the removed slot
		// held a place, since an empty slot changes no route.
		@Override
		public void onBtnClick(View view) {
			int id = view.getId();
			MidAnimationUtils.invisibleAnimator(view, mContentMidLayout);
			// Removal through the iterator avoids ConcurrentModificationException while deleting
			// during the loop.
			for (Iterator<RouteFragmentContentMiddlePointLayout> iter = mMidViews.iterator(); iter.hasNext();) {
				RouteFragmentContentMiddlePointLayout midLayout = iter.next();
				if (midLayout.getId() == id) {
					iter.remove();
				}
			}
			refreshMidLayout();
			if (((RouteFragmentContentMiddlePointLayout) view).getPoi() != null) {
				if (mListener != null) {
					mListener.onDelMidPOI();
				}
			}
		}

		// Asks the listener to pick a place for the tapped slot, tagged MID_POI when only one slot
		// exists, otherwise MID_POI_1, MID_POI_2 or MID_POI_3 by the slot's index. Example:
		// tapping the second of two slots sends MID_POI_2.
		@Override
		public void onTextViewClick(RouteFragmentContentMiddlePointLayout v, String number, String text) {
			// Stored before the null checks, so setMidPoi has a target even when no listener is
			// attached.
			mCurrentMidView = v;
			if (mListener == null || mMidViews == null) {
				return;
			}
			int size = mMidViews.size();
			if (size > 0) {
				if (size == 1) {
					mListener.onMidPOIClick(number, text, SelectFor.MID_POI);
				} else {
					for (int i = 0; i < size; i++) {
						RouteFragmentContentMiddlePointLayout midView = mMidViews.get(i);
						if (v.getId() == midView.getId()) {
							switch (i) {
							case 0:
								mListener.onMidPOIClick(number, text, SelectFor.MID_POI_1);
								break;
							case 1:
								mListener.onMidPOIClick(number, text, SelectFor.MID_POI_2);
								break;
							case 2:
								mListener.onMidPOIClick(number, text, SelectFor.MID_POI_3);
								break;
							default:
								break;
							}
							break;
						}
					}
				}
			}
		}

	};

	/**
	 * Returns the first id in mIds not used by a slot; with the first and third in use it returns
	 * the second. The fallback to the first id is reached only when all three are taken.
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
		for (RouteFragmentContentMiddlePointLayout midLayout : mMidViews) {
			if (midLayout.getId() == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Appends an empty slot and returns it, unless three slots already exist, in which case it
	 * only makes the mid area visible and returns null, which callers must handle. mMidPoi is
	 * cleared in both cases.
	 */
	private RouteFragmentContentMiddlePointLayout addMidView() {
		mMidPoi = null;
		// Three is the cap, matching the three ids in mIds.
		if (mContentMidLayout.getChildCount() == 3) {
			mContentMidLayout.setVisibility(VISIBLE);
			return null;
		}
		RouteFragmentContentMiddlePointLayout mRouteFragmentContentMiddlePointLayout = new RouteFragmentContentMiddlePointLayout(getContext());
		mRouteFragmentContentMiddlePointLayout.setId(genMiddleViewId());
		mRouteFragmentContentMiddlePointLayout.setOnMiddleLayoutClickListener(mMiddleLayoutClickListener);
		mContentMidLayout.addView(mRouteFragmentContentMiddlePointLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mMidViews.add(mRouteFragmentContentMiddlePointLayout);
		MidAnimationUtils.visibleAnimator(mRouteFragmentContentMiddlePointLayout);
		refreshMidLayout();
		return mRouteFragmentContentMiddlePointLayout;
	}

	private void init() {
		initAnimation();
		initView();
	}

	private void initAnimation() {
		// Slides in from one own height below to rest; mTopInAnimation starts one height above and
		// mRightInAnimation one width to the right.
		mBottomInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);
		mTopInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0);
		mRightInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		mRightInAnimation.setDuration(FAST_ANIMATION_DURATION);
		mTopInAnimation.setDuration(FAST_ANIMATION_DURATION);
		mBottomInAnimation.setDuration(FAST_ANIMATION_DURATION);
	}

	private void initView() {
		// Inflates with this view as root, so the ids looked up next must exist in that layout.
		inflate(getContext(), R.layout.route_fragment_content_layout, this);
		mStartKeywordEdit = (TextView) findViewById(R.id.from_keyword);
		mStartKeywordEdit.setOnClickListener(mStartPoiListener);
		mEndKeywordEdit = (TextView) findViewById(R.id.to_keyword);
		mEndKeywordEdit.setOnClickListener(mEndPoiListener);
		mAddMid = (ImageView) findViewById(R.id.add_action);
		mAddMid.setOnClickListener(mAddMidListener);
		mContentMidLayout = (LinearLayout) findViewById(R.id.mid_layout);
		findViewById(R.id.right_action).setOnClickListener(mSwitchStartEndListener);
		mExitButton = (ImageButton) findViewById(R.id.title_btn_left);
	}

	/**
	 * A null poi clears the stored point and the shown text, which later makes needRequestRoute
	 * reject the route.
	 */
	public void setStartPoi(NaviPoi poi) {
		mStartPoi = poi;
		String poiName = "";
		if (mStartPoi != null) {
			mStartKeywordEdit.setText(mStartPoi.getName());
			poiName = mStartPoi.getName();
		} else {
			mStartKeywordEdit.setText("");
		}
		mFromString = poiName;
		checkAllPoi();
	}

	private void setCarEndPoi(NaviPoi poi) {
		mCarEndPoi = poi;
	}

	/**
	 * A null poi clears both the stored point and the shown name.
	 */
	public void setEndPoi(NaviPoi poi) {
		mEndPoi = poi;
		if (mEndPoi != null) {
			mEndKeywordEdit.setText(mEndPoi.getName());
			mToString = mEndPoi.getName();
		} else {
			mToString = "";
			mEndKeywordEdit.setText("");
		}
	}

	/**
	 * In modes 0 and 4, puts the picked place into the slot last tapped and redraws that slot with
	 * its index; in other modes only mMidPoi is stored. mMidString keeps its old value when poi is
	 * null.
	 */
	public void setMidPoi(NaviPoi poi) {
		mMidPoi = poi;
		// 0: 驾车, 4: 货车
		if (mRouteType == 0 || mRouteType == 4) {
			mCurrentMidView.setPoi(poi);
			for (int i = 0; i < mMidViews.size(); i++) {
				RouteFragmentContentMiddlePointLayout midLayout = mMidViews.get(i);
				if (midLayout.getId() == mCurrentMidView.getId()) {
					midLayout.setPoi(poi);
					midLayout.refresh(i);
				}
			}
			if (mMidPoi != null) {
				mMidString = mMidPoi.getName();
			} else {
				mMidPoi = null;
			}
			checkAllPoi();
		}
	}

	/**
	 * In modes 0 and 4, rebuilds all slots from the list in order; entries past the third are
	 * dropped because addMidView returns null once three slots exist. A null list leaves no slots.
	 */
	public void setMidPois(List<NaviPoi> mPois) {
		if (mRouteType == 0 || mRouteType == 4) {
			mContentMidLayout.removeAllViews();
			mMidViews.clear();
			if (mPois == null) {
				refreshMidLayout();
				return;
			}
			for (NaviPoi poi : mPois) {
				RouteFragmentContentMiddlePointLayout midLayout = addMidView();
				if (midLayout != null) {
					midLayout.setPoi(poi);
				}
			}
		}
	}

	public int getRouteType() {
		return mRouteType;
	}

	/**
	 * The type is stored before the switch, so the layout helpers and later setters see it;
	 * unknown values are stored without any layout change.
	 */
	public void switchRouteType(int type) {
		this.mRouteType = type;
		switch (type) {
		case 0:
			switchToCarLayout();
			break;
		case 1:
			switchToBusLayout();
			break;
		case 2:
			switchToOnFootLayout();
			break;
		case 3:
			switchToBikeLayout();
			break;
		case 4:
			switchToTruckLayout();
			break;
		default:
			break;
		}

	}

	private void switchToOnFootLayout() {
		refreshMidLayout();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_14dp), 0, 0, 0);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		// Walking, like bike and bus, hides both the intermediate area and the add button.
		mContentMidLayout.setVisibility(View.GONE);
		mAddMid.setVisibility(View.GONE);
	}

	private void switchToBikeLayout() {
		refreshMidLayout();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_14dp), 0, 0, 0);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		mContentMidLayout.setVisibility(View.GONE);
		mAddMid.setVisibility(View.GONE);
	}

	private void switchToCarLayout() {
		// 切回驾车时，若没有终点则显示之前保存的驾车终点
		if (mCarEndPoi != null && mEndPoi == null) {
			setEndPoi(mCarEndPoi);
			// 清掉驾车终点缓存
			setCarEndPoi(null);
		}
		refreshMidLayout();
	}

	private void switchToTruckLayout() {
		// 切回货车时，若没有终点则显示之前保存的驾车终点
		if (mCarEndPoi != null && mEndPoi == null) {
			setEndPoi(mCarEndPoi);
			// 清掉驾车终点缓存
			setCarEndPoi(null);
		}
		refreshMidLayout();
	}

	private void switchToBusLayout() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_14dp), 0, 0, 0);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		mContentMidLayout.setVisibility(View.GONE);
		mAddMid.setVisibility(View.GONE);
	}

	private void refreshMidLayout() {
	}

	/**
	 * Checks in order: the start text, the end text, then, in mode 0 only, that every slot has a
	 * place. The first failure returns false and, if showErrorInfo is true, shows its message as a
	 * long toast. Start and end are judged by the shown text, not by mStartPoi or mEndPoi.
	 */
	public boolean needRequestRoute(boolean showErrorInfo) {
		// 判断起终点是否为空，如果为空则返回false;
		if (TextUtils.isEmpty(mStartKeywordEdit.getText().toString())) {
			String info = getResources().getString(R.string.act_fromto_error_emptystart);
			if (showErrorInfo) {
				ToastHelper.showLongToast(info);
			}
			return false;
		} else if (TextUtils.isEmpty(mEndKeywordEdit.getText())) {
			String info = getResources().getString(R.string.act_fromto_error_emptyend);
			if (showErrorInfo) {
				ToastHelper.showLongToast(info);
			}
			return false;
		} else if (mMidViews != null && mMidViews.size() > 0 && mRouteType == 0) {
			for (int i = 0; i < mMidViews.size(); i++) {
				if (mMidViews.get(i).getPoi() == null) {
					String info = getResources().getString(R.string.act_fromto_error_emptymid);
					if (showErrorInfo) {
						ToastHelper.showLongToast(info);
					}
					return false;
				}
			}
		}
		return true;
	}

	public void checkAllPoi() {

	}

	public NaviPoi getStartPOI() {
		return mStartPoi;
	}

	public NaviPoi getEndPOI() {
		return mEndPoi;
	}

	/**
	 * Returns a new list of the slots' places in display order, skipping empty slots, so it can be
	 * shorter than the slot count.
	 */
	public ArrayList<NaviPoi> getMidPOIs() {
		ArrayList<NaviPoi> mMidPois = new ArrayList<NaviPoi>();
		for (int i = 0; i < mMidViews.size(); i++) {
			NaviPoi naviPoi = mMidViews.get(i).getPoi();
			if (naviPoi != null) {
				mMidPois.add(naviPoi);
			}
		}
		return mMidPois;

	}

	/**
	 * Tells the listener which field a place pick is for; MID_POI is sent with a single slot, and
	 * MID_POI_1 to MID_POI_3 by slot index otherwise.
	 */
	public enum SelectFor {
		DEFAULT_POI, FROM_POI, MID_POI, MID_POI_1, MID_POI_2, MID_POI_3, TO_POI, FIX_POI
	}

	/**
	 * Each callback is skipped when no listener is set.
	 */
	public interface OnRouteFragmentContentListener {
		void onStartPOIClick(String name);

		void onEndPOIClick(String name);

		void onSwitchStartEnd();

		void onMidPOIClick(String number, String text, SelectFor selectFor);

		void onDelMidPOI();
	}

}
