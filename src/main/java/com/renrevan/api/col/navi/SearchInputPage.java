/*
 * Drives the place-search screen that picks a route start, end or one of three via points. While
 * the network is up, each non-empty text change starts an asynchronous tip search, and the results
 * arrive in onTipsResult. Empty text shows the saved history instead, which holds up to ten picks.
 * Picking a tip, the locate button and back all lead to finishWithPoi. It validates the point
 * against the route held by the activity's search result, stores it, and closes the screen with a
 * flag saying whether to recalculate. rootView from createView must exist before initPage calls
 * initViews.
 */
package com.renrevan.api.col.navi;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.navi.SGGISRouteActivity;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.NaviPoi;
import com.renrevan.api.navi.model.search.LatLonPoint;
import com.renrevan.api.navi.model.search.Tip;
import com.renrevan.api.navi.view.LoadingView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class SearchInputPage extends BaseNaviPage implements TextWatcher, AdapterView.OnItemClickListener, TipSearcher.TipListener, PoiSearcher.PoiSearchListener {
	private String hint = "输入起点";
	private String content = "";
	/**
	 * 0 means start, 1 end and 2 a via point; checkRouteRules and saveToSearchResult use it to
	 * choose the SearchResult slot.
	 */
	private int inputType;
	/**
	 * Used only when inputType is 2: 0, 1 or 2 selects the first, second or third via slot.
	 */
	private int inputTypeMid;
	private AutoCompleteTextView searchInput;
	private ListView resultList;
	private ImageView backButton;
	private ImageView clearButton;
	private View locateButton;
	private LoadingView loadingView;
	private TextView messageView;
	private InputMethodManager inputMethodManager = null;
	private PoiResultAdapter adapter;
	private TipHistory history;
	/**
	 * Most recent pick first, capped at ten by addToHistory; the adapter shows this same list when
	 * the input is empty.
	 */
	private LinkedList<Tip> historyTips;
	/**
	 * Created on first use and then reused; showClearHistoryDialog inflates its content view again
	 * each time.
	 */
	private Dialog confirmDialog;
	private TextView clearHistoryView;

	public SearchInputPage(SGGISRouteActivity activity) {
		super(activity);
	}

	@Override
	public final void initPage(Bundle args) {
		super.initPage(args);

		this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.inputMethodManager = ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE));

		// Without arguments the initial field values stay, so inputType is 0 and the page picks a
		// start point.
		if (args != null) {
			this.hint = args.getString("hint", "请输入位置");
			this.content = args.getString("content", "");
			this.inputType = args.getInt("input_type", 0);
			this.inputTypeMid = args.getInt("input_type_mid", 0);
		}

		// A missing saved history and a history with no tip list both end up as an empty list, so
		// later code uses historyTips without null checks.
		history = SharedPrefs.loadTipHistory(activity);

		if (history == null) {
			history = new TipHistory();
		}

		historyTips = history.getTips();

		if (historyTips == null) {
			historyTips = new LinkedList<Tip>();
		}

		initViews();
		showKeyboard();
	}

	private void initViews() {
		searchInput = (AutoCompleteTextView) this.rootView.findViewById(2147479823);
		resultList = (ListView) this.rootView.findViewById(2147479642);
		messageView = (TextView) this.rootView.findViewById(2147479640);
		backButton = (ImageView) this.rootView.findViewById(2147479822);
		locateButton = this.rootView.findViewById(2147479825);
		loadingView = (LoadingView) this.rootView.findViewById(2147479641);
		clearButton = (ImageView) this.rootView.findViewById(2147479824);
		adapter = new PoiResultAdapter(this.activity);
		backButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		messageView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		clearHistoryView = new TextView(activity);
		clearHistoryView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil2.dpToPx(this.activity, 40)));
		clearHistoryView.setGravity(Gravity.CENTER);
		clearHistoryView.setText("清除历史搜索记录");
		clearHistoryView.setTextColor(Color.parseColor("#4287FF"));
		clearHistoryView.setOnClickListener(this);
		resultList.addFooterView(clearHistoryView);
		resultList.setOnItemClickListener(this);
		resultList.setCacheColorHint(0);
		resultList.setAdapter(adapter);
		searchInput.addTextChangedListener(this);
		searchInput.setHint(this.hint);
		// The text listener is already attached, so this setText fires onTextChanged. Prefilled
		// content starts a search at once, and empty content shows the history.
		searchInput.setText(this.content);
		searchInput.setFocusable(true);
		searchInput.setSelection(this.content.length());
	}

	@Override
	public final void onClick(View view) {
		try {
			// This is the locate button's ID as bound in initViews; a null location POI means no
			// current position is available.
			if (view.getId() == 2147479825) {
				NaviPoi poi = this.activity.getSearchResult().getMyLocationPoi();

				if (poi == null) {
					ToastHelper2.show(this.activity, "您没有开启GPS，无法定位到当前位置");
				} else {
					finishWithPoi(poi);
				}
			} else if (view.getId() == 2147479824) {//清除文本输入内容
				searchInput.setText("");
			} else if (view == this.clearHistoryView) {//显示清楚历史记录确认框
				showClearHistoryDialog();
			} else if (view.getId() == 2147479822) {//回到前一个界面
				handleBack();
			} else if (view.getId() == 2147479645) {//处理确认框
				// These two IDs are the dialog buttons bound in showClearHistoryDialog: cancel
				// only dismisses, and confirm clears the history first.
				this.confirmDialog.dismiss();
			} else if (view.getId() == 2147479647) {//点击确认框“确定”按钮
				this.clearHistory();
				this.confirmDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideKeyboard() {
		this.inputMethodManager.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
	}

	private void showKeyboard() {
		this.searchInput.requestFocus();
		this.inputMethodManager.showSoftInput(this.searchInput, InputMethodManager.SHOW_FORCED);
	}

	@Override
	public final View createView() {
		rootView = ResourceHelper.inflate(this.activity, 2130903050, null);
		return this.rootView;
	}

	@Override
	public final void onResume() {//打开界面，延时200ms弹出键盘
		Handler handler = new Handler();

		Runnable r = new Runnable() {
			@Override
			public void run() {
				showKeyboard();
			}
		};

		handler.postDelayed(r, 200);
	}

	@Override
	public final void onPause() {
		hideKeyboard();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
	                                    int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start,
	                                int before, int count) {
		try {
			// The network is checked on every change. When offline no search starts, but the
			// empty-text branch below still runs.
			boolean networkAvailable = DisplayUtil2.isNetworkAvailable(this.activity);
			String keyword = s.toString().trim();

			if (!networkAvailable) {//网络不可用
				messageView.setText("当前网络不可用，无法进行搜索");
				messageView.setVisibility(View.VISIBLE);
				showLoading(false);
			} else {//网络可用
				if (messageView.getVisibility() == View.VISIBLE) {//错误提示信息不显示
					messageView.setVisibility(View.GONE);
				}

				adapter.setKeyword(keyword);//设置当前关键字

				if (!TextUtils.isEmpty(keyword)) {//搜索框中有关键字
					showLoading(true);//显示“正在搜索”提示信息
					// Every non-empty change starts its own search, and earlier ones are not
					// cancelled, so each result that arrives later replaces the list shown.
					TipQuery tipQuery = new TipQuery(keyword);
					tipQuery.setCity(SearchConfig.cityCode);//设置查询条件参数

					// The last known location, if there is one, becomes the search center; without
					// it only the keyword and city are sent.
					NaviLatLng lastLocation = LastLocationProvider.getLastLocation(this.activity.getApplicationContext());

					if (lastLocation != null) {
						tipQuery.setLocation(new LatLonPoint(lastLocation.getLatitude(), lastLocation.getLongitude()));
					}

					TipSearcher tipSearcher = new TipSearcher(this.activity.getApplicationContext(), tipQuery);//构造提示搜索车

					tipSearcher.setListener(this);
					tipSearcher.search();//执行搜索
				}
			}

			// This runs whether or not the network is up, so clearing the text always brings back
			// the history list or hides the clear-history footer.
			if (TextUtils.isEmpty(keyword)) {//关键字为空
				clearButton.setVisibility(View.GONE);

				if (!this.historyTips.isEmpty()) {//后台保存了搜索记录
					adapter.setTips(this.historyTips);
					adapter.notifyDataSetChanged();
					resultList.setVisibility(View.VISIBLE);
					clearHistoryView.setVisibility(View.VISIBLE);
				} else {
					clearHistoryView.setVisibility(View.GONE);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void onTipsResult(List<Tip> tips, int resultCode) {//搜索完成回调函数
		try {
			showLoading(false);//隐藏“正在搜索”提示信息

			// A result that arrives after the text was cleared is dropped, so the history view
			// stays in place.
			if (TextUtils.isEmpty(searchInput.getText().toString())) {
				return;
			}

			clearButton.setVisibility(View.VISIBLE);//输入搜索框有字符，显示清除输入按钮

			// 1000 is the success code set by TipSearchTask; any other value is the error code
			// taken from a PoiSearchException.
			if (resultCode == 1000) {//返回无错误
				List<Tip> validTips = new ArrayList<Tip>();

				// onItemClick reads the point's coordinates, so tips without a point are dropped.
				// For example, 5 tips of which 2 lack points show 3 rows, and a list with no
				// points is treated as no results.
				for (Tip tip : tips) {
					if (tip.getPoint() != null) {
						validTips.add(tip);
					}
				}

				if (validTips.isEmpty()) {
					messageView.setText("抱歉，没有搜索到结果，请换个关键词试试");
					messageView.setVisibility(View.VISIBLE);
					resultList.setVisibility(View.GONE);
				} else {
					adapter.setTips(validTips);
					adapter.notifyDataSetChanged();
					resultList.setVisibility(View.VISIBLE);
					clearHistoryView.setVisibility(View.GONE);
				}
			} else {
				messageView.setText("出错了，请稍后重试");
				messageView.setVisibility(View.VISIBLE);
			}
		} catch (Throwable e) {
			messageView.setText("出错了，请稍后重试");
			messageView.setVisibility(View.VISIBLE);
			e.printStackTrace();
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
	                              int position, long id) {
		try {
			Tip tip = (Tip) parent.getItemAtPosition(position);
			this.finishWithPoi(new NaviPoi(tip.getName(), new LatLng2(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), tip.getPoiID()));
			// finishWithPoi catches its own errors, so the history is still updated after the
			// screen has been asked to close.
			this.addToHistory(tip);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void finishWithPoi(NaviPoi poi) {
		try {
			this.hideKeyboard();

			Bundle args = new Bundle();
			args.putInt("from", 3);//位置来源于搜索结果界面
			args.putInt("input_type", this.inputType);
			args.putInt("input_type_mid", this.inputTypeMid);
			// needRecalculate is true only for a non-null point that passes checkRouteRules and
			// leaves both start and end set once saved. Because of short-circuiting, a null or
			// rejected point is never saved, so back sends false.
			args.putBoolean("needRecalculate", poi != null && checkRouteRules(poi) && saveToSearchResult(poi));

			this.activity.closeScr(args);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean handleBack() {
		this.finishWithPoi((NaviPoi) null);
		// The screen is already closed by finishWithPoi before this returns false.
		return false;
	}

	/**
	 * Returns true to accept the point. A point equal to the one already in the slot being edited
	 * is accepted only if that slot is named 我的位置. A clash with another slot shows a toast and
	 * rejects the point. For example, an end equal to the start is rejected only when no via point
	 * is set.
	 */
	private boolean checkRouteRules(NaviPoi poi) {
		String errorStr = "";
		SearchResult searchResult = this.activity.getSearchResult();
		NaviPoi poiStart = searchResult.getStartPoi();
		NaviPoi poiEnd = searchResult.getEndPoi();
		NaviPoi viaPoi1 = searchResult.getViaPoi1();
		NaviPoi viaPoi2 = searchResult.getViaPoi2();
		NaviPoi viaPoi3 = searchResult.getViaPoi3();

		if (this.inputType == 0) {//搜索起点
			if (poiStart != null && this.isSamePoi(poiStart, poi)) {//起点与搜索点一致
				return "我的位置".equals(poiStart.getName());//起点名称为“我的位置”有效，否则无效
			}

			//终点与搜索点一致且无途经点，或搜索点与任一途经点一致，则提示错误信息
			if (poiEnd != null && this.isSamePoi(poiEnd, poi) && viaPoi1 == null && viaPoi2 == null && viaPoi3 == null) {
				errorStr = "起点与终点不能相同";
			} else if (viaPoi1 != null && this.isSamePoi(viaPoi1, poi)) {
				errorStr = "起点与途经点不能相同";
			} else if (viaPoi2 != null && this.isSamePoi(viaPoi2, poi)) {
				errorStr = "起点与途经点不能相同";
			} else if (viaPoi3 != null && this.isSamePoi(viaPoi3, poi)) {
				errorStr = "起点与途经点不能相同";
			}
		} else if (this.inputType == 1) {//搜索终点
			if (poiEnd != null && this.isSamePoi(poiEnd, poi)) {//终点与搜索点一致
				return "我的位置".equals(poiEnd.getName());//终点名称为“我的位置”有效，否则无效
			}

			//起点与搜索点一致且无途经点，或搜索点与任一途经点一致，则提示错误信息
			if (poiStart != null && this.isSamePoi(poiStart, poi) && viaPoi1 == null && viaPoi2 == null && viaPoi3 == null) {
				errorStr = "起点与终点不能相同";
			} else if (viaPoi1 != null && this.isSamePoi(viaPoi1, poi)) {
				errorStr = "终点与途经点不能相同";
			} else if (viaPoi2 != null && this.isSamePoi(viaPoi2, poi)) {
				errorStr = "终点与途经点不能相同";
			} else if (viaPoi3 != null && this.isSamePoi(viaPoi3, poi)) {
				errorStr = "终点与途经点不能相同";
			}
		} else if (this.inputType == 2) {//搜索中间节点（途径点）
			// Later checks overwrite errorStr, so the toast names the last clash found; a point
			// equal to both start and end reports the end clash.
			if (poiStart != null && this.isSamePoi(poiStart, poi)) {//起点与搜索点一致，则提示错误信息
				errorStr = "起点与途经点不能相同";
			}

			if (poiEnd != null && this.isSamePoi(poiEnd, poi)) {//终点与搜索点一致，则提示错误信息
				errorStr = "终点与途经点不能相同";
			}

			//遍历所有途经点，当途径点与搜索点一致时，才进行进一步判断
			if (viaPoi1 != null && this.isSamePoi(viaPoi1, poi)) {
				if (this.inputTypeMid == 0) {//当前选择是第一个途经点
					return "我的位置".equals(viaPoi1.getName());//途经点名称为“我的位置”有效，否则无效
				}

				errorStr = "途经点不能相同";
			}

			if (viaPoi2 != null && this.isSamePoi(viaPoi2, poi)) {
				if (this.inputTypeMid == 1) {//当前选择是第二个途经点
					return "我的位置".equals(viaPoi2.getName());//途经点名称为“我的位置”有效，否则无效
				}

				errorStr = "途经点不能相同";
			}

			if (viaPoi3 != null && this.isSamePoi(viaPoi3, poi)) {
				if (this.inputTypeMid == 2) {//当前选择是第三个途经点
					return "我的位置".equals(viaPoi3.getName());//途经点名称为“我的位置”有效，否则无效
				}

				errorStr = "途经点不能相同";
			}
		}

		if (TextUtils.isEmpty(errorStr)) {
			return true;
		}

		ToastHelper2.show(this.activity, errorStr);
		return false;
	}

	/**
	 * A match needs the same name and POI ID, with TextUtils.equals treating two nulls as equal.
	 * It also needs one of these: the first point is named 我的位置, both coordinates are equal, or
	 * both coordinates are null. For example, the same name and ID with coordinates on only one
	 * side is not a match unless the first point is 我的位置.
	 */
	private static boolean isSamePoi(NaviPoi poi1, NaviPoi poi2) {
		if (poi1 == null && poi2 == null)
			return true;
		if (poi1 == null || poi2 == null)
			return false;

		boolean sameNameAndId = TextUtils.equals(poi1.getName(), poi2.getName()) && TextUtils.equals(poi1.getPoiId(), poi2.getPoiId());//地址相同并且地址ID相同

		if (("我的位置".equals(poi1.getName()) && sameNameAndId)) {
			return true;
		} else {
			if (poi1.getCoordinate() != null && poi1.getCoordinate().equals(poi2.getCoordinate()) && sameNameAndId) {
				return true;
			} else if ((poi1.getCoordinate() == null && poi2.getCoordinate() == null) && sameNameAndId) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Stores the point in the slot chosen by inputType and inputTypeMid, then reports whether
	 * start and end are both set. A value outside 0..2 stores nothing, but the start and end check
	 * still runs.
	 */
	private boolean saveToSearchResult(NaviPoi poi) {
		boolean bothEndsSet = false;
		SearchResult searchResult = this.activity.getSearchResult();

		if (this.inputType == 0) {//搜索起点
			searchResult.setStartPoi(poi);
		} else if (this.inputType == 1) {//搜索终点
			searchResult.setEndPoi(poi);
		} else if (this.inputType == 2) {//搜索途经点
			switch (this.inputTypeMid) {
				case 0://第一个途经点
					searchResult.setViaPoi1(poi);
					break;
				case 1://第二个途径点
					searchResult.setViaPoi2(poi);
					break;
				case 2://第三个途径点
					searchResult.setViaPoi3(poi);
					break;
			}
		}

		if ((searchResult.getStartPoi() != null) && (searchResult.getEndPoi() != null)) {
			bothEndsSet = true;
		}

		return bothEndsSet;
	}

	private void showLoading(boolean show) {
		try {
			if (show) {//搜索之前，显示正在搜索提示信息，隐藏清除输入内容按钮
				clearButton.setVisibility(View.GONE);
				loadingView.showLoading();//显示正在搜索提示信息
				loadingView.setVisibility(View.VISIBLE);
			} else {//搜索完成后，隐藏正在搜索提示信息
				loadingView.hideLoading();//隐藏正在搜索提示信息
				loadingView.setVisibility(View.GONE);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the picked tip to the front. If it is already first, nothing changes and nothing is
	 * saved. If it is found elsewhere, it is removed and added again. A new tip drops the oldest
	 * entry once ten are held, for example ten entries plus a new pick still leaves ten. Only the
	 * new tip's ID is trimmed before comparing.
	 */
	private void addToHistory(Tip tip) {
		int i = -1;

		for (int j = 0; j < this.historyTips.size(); j++) {
			if (tip.getPoiID().trim().equals(this.historyTips.get(j).getPoiID())) {
				i = j;
				break;
			}
		}

		if (i == 0)
			return;

		if (i > 0) {
			this.historyTips.remove(i);
		} else if (this.historyTips.size() >= 10) {
			this.historyTips.removeLast();
		}

		this.historyTips.addFirst(tip);
		this.history.setTips(this.historyTips);
		// The whole history is saved after every change.
		SharedPrefs.saveTipHistory(this.activity, this.history);
	}

	private void clearHistory() {
		this.historyTips.clear();
		this.adapter.setTips(this.historyTips);
		this.adapter.notifyDataSetChanged();
		this.clearHistoryView.setVisibility(View.GONE);
		// initPage turns a null loaded history back into an empty list.
		SharedPrefs.saveTipHistory(this.activity, (TipHistory) null);
	}

	private void showClearHistoryDialog() {
		try {
			if (this.confirmDialog == null) {
				this.confirmDialog = new Dialog(this.activity);
				this.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				this.confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			}

			// Its buttons send clicks to onClick, which tells cancel from confirm by view ID.
			View view = ResourceHelper.inflate(this.activity, 2130903051, null);
			TextView messageText = (TextView) view.findViewById(2147479643);
			TextView cancelButton = (TextView) view.findViewById(2147479645);
			TextView confirmButton = (TextView) view.findViewById(2147479647);

			cancelButton.setOnClickListener(this);
			confirmButton.setOnClickListener(this);

			messageText.setText("是否要清除历史搜索记录？");
			cancelButton.setText("取消");
			confirmButton.setText("确定");

			this.confirmDialog.setContentView(view);
			// Not cancelable, so the back key and outside touches do not close it; only the two
			// buttons do.
			this.confirmDialog.setCancelable(false);
			this.confirmDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
