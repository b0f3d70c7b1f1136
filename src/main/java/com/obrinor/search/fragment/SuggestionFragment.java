/*
 * Runs the place-search screen. Each edit of the search box asks the presenter for suggestion tips
 * near the current location, and onSearchResults groups the returned tips by city into the grouped
 * list. Submitting the box, tapping a category chip, a history entry or a tip without a point
 * opens SearchResultFragment through startFragmentForResult, while a tip with a point opens a
 * detail or location screen; onFragmentResult then handles what those screens return. Clicks from
 * list rows and the geocoding helper arrive as Message codes in MyHandler, which reads shared
 * fields such as select_poi, vLatLonPoint and hintTxt before it sets a result and finishes. The
 * from argument picks collect mode, route mode or plain search, and the nested
 * RoutePoiSelectListFragment changes the click paths so most picks return a NaviPoi at once.
 */
package com.obrinor.search.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.OnMapReadyCallback;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.geocoder.RegeocodeResult;
import cn.renrevan.api.services.help.Tip;
import cn.renrevan.commons.geojson.Point;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.base.mvp.MvpFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.db.SearchHistoryInfo;
import com.obrinor.common.gson.CarmenFeature;
import com.obrinor.common.manager.MapContainerInterface;
import com.obrinor.common.module.ModuleManager;
import com.obrinor.common.utils.ClickUtil;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.common.widget.CommonDialog;
import com.obrinor.common.widget.DrawableCenterTextView;
import com.obrinor.common.widget.LoadMoreFooterView;
import com.obrinor.common.widget.SearchEditText;
import com.obrinor.search.R;
import com.obrinor.search.SearchConstants;
import com.obrinor.search.adapter.SearchHistoryAdapter;
import com.obrinor.search.adapter.SearchSuggestionAdapter;
import com.obrinor.search.adapter.SuggestTopTipAdapter;
import com.obrinor.search.adapter.suggest.GroupItemDecoration;
import com.obrinor.search.adapter.suggest.GroupRecyclerAdapter;
import com.obrinor.search.adapter.suggest.OnChildClickListener;
import com.obrinor.search.adapter.suggest.OnGroupClickListener;
import com.obrinor.search.bean.suggest.Member;
import com.obrinor.search.bean.suggest.SuggestItemHolder;
import com.obrinor.search.bean.suggest.Team;
import com.obrinor.search.bean.suggest.TeamViewHolder;
import com.obrinor.search.db.GreenDaoManager;
import com.obrinor.search.dwzy.poiCategory.PoiCategoryHelper;
import com.obrinor.search.dwzy.poiCategory.bean.Recommendation;
import com.obrinor.search.fragment.presenter.SuggestionPresenter;
import com.obrinor.search.fragment.view.ISuggestionView;
import com.obrinor.search.helper.SearchHelper;
import com.obrinor.search.module.SearchModuleUtils;
import com.obrinor.search.utils.AdcodeCityUtils;
import com.obrinor.search.utils.SearchUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ISuggestionView so the presenter can push tip lists into onSearchResults. getAction,
 * getSearchTxt, energySearch, historyItemClick, onItemClick and the location hooks are open for
 * overriding, and the route subclass below relies on that.
 */
public class SuggestionFragment extends MvpFragment<SuggestionPresenter> implements View.OnClickListener, ISuggestionView<Tip> {
    ImageView ivBack;
    ImageButton searchCancle;
    SearchEditText etSearchbar;

    View searchStart;
    LinearLayout rlTitlebarContainer;
    TextView tvClearHistory;
    RecyclerView rcySearchHistory;
    RelativeLayout rlHisContainer;
    RecyclerView rcySearchResult;
    LinearLayout chooseLocation,chooseLocationNew;
    DrawableCenterTextView selfLocation;
    DrawableCenterTextView mapLocation;
    NestedScrollView nsvResultContainer;
    protected RecyclerView rcySearchSuggestListView;
    ViewGroup myFavorite,myLocation,mapPoint;

    //搜索建议
    private List<String> mSearchSuggestList = new ArrayList<>();
    /**
     * Adapter for the horizontal category chips. It is created only outside collect mode, by
     * initSuggestListView.
     */
    private SuggestTopTipAdapter mSuggestTopTipAdapter;
    //搜索结果
    protected SearchSuggestionAdapter mSearchSuggestionAdapter;
    private List<CarmenFeature> mSearchResultInfos = new ArrayList<>();
    //搜索历史
    private SearchHistoryAdapter mSearchHistoryAdapter;
    private List<SearchHistoryInfo> mSearchHistoryInfos = new ArrayList<>();
    /**
     * Created in onActivityCreated and handed to the history adapter, the suggestion adapter, the
     * group and child view holders and SearchModuleUtils. Their taps and callbacks come back
     * through it as Message codes.
     */
    private MyHandler mHandler;
    /**
     * Taken from the hint argument. It picks the search box hint and is copied into each result
     * bundle built by MyHandler, so the caller gets back the same hint it sent.
     */
    private String hintTxt;


    /**
     * Trimmed text of the search box, rewritten on every edit. It stays null until the first edit,
     * and an empty value means the history panel is showing.
     */
    private String keyword;
    /**
     * Mode taken from the aegis.action.FROM argument: COLLECT, route, or null for plain search.
     * Request codes, button visibility and click handling all branch on it.
     */
    private String from;
    private Context mContext;
    SuggestionPresenter suggestionPresenter;
    private AddressItem addressItem;
    private SearchModuleUtils searchModuleUtils;
    private GroupRecyclerAdapter<Team, TeamViewHolder, SuggestItemHolder> groupRecyclerAdapter;
    private MapView mMapView;
    private RenreVan mRenreVan;
    private RenreVanLocationClient locationEngine;
    /**
     * Last known device position saved by onSelftLoc before geocoding starts. MyHandler case 1031
     * returns it as the picked point.
     */
    private LatLonPoint mSelfLocation;
    /**
     * vLatLonPoint, vNameTxt and vAddressTxt are copied out of a 200 or 203 result bundle in
     * onFragmentResult. MyHandler cases 53 and 65 read them when the queued message runs.
     */
    private LatLonPoint vLatLonPoint;
    private String vNameTxt;
    private String vAddressTxt;
    /**
     * Value of the SelectPoiFor argument, 0 when absent. Route mode passes it on to the search
     * result screen, and the value 6 makes onSearchResults drop tips that have no point.
     */
    private int routeSelectPOiType = 0;
    private LatLonPoint mCurrentLocation;
    /**
     * Set from a 55 result before message 55 is queued. MyHandler case 55 reads its coordinates,
     * name and address from here, not from the message.
     */
    private NaviPoi select_poi;
    private boolean isHistoryClickSearch = false;
    /**
     * Keyword of the last search started from a history entry or a category chip.
     */
    private String histroyKeyword = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here. The views are looked up later by initView, from
        // onViewCreated.
        setContentView(R.layout.app_suggestion_fragment);
    }

    /**
     * Picks the search box hint in three steps. Collect mode replaces the default, and a hint
     * argument of 家庭 or 公司 replaces both. For example, hintTxt "公司" gives "请输入公司地址" even in
     * collect mode.
     */
    public String getEtSearchbarHint() {
        String hint = getSearchTxt();
        if (from != null && from.equals("COLLECT")) {
            hint = "输入名称或地址";
        }
        if (hintTxt != null && (hintTxt.equals("家庭") || hintTxt.equals("公司"))) {
            hint = "请输入" + hintTxt + "地址";
        }
        return hint;
    }

    /**
     * Default hint. It is public and not final, so a subclass can supply a different one.
     */
    public String getSearchTxt() {
        return "查找地点";
    }

    @Override
    public SuggestionPresenter createPresent() {
        // The presenter is also kept in suggestionPresenter, which onDestroyView uses to clear the
        // model's city.
        suggestionPresenter = new SuggestionPresenter(getContext(), this);
        return suggestionPresenter;
    }

    /**
     * 搜索
     */
    private void onSearchStartClick() {
        // keyword is null until the first edit, so both null and empty give the empty-query toast.
        // A fast second tap returns early, so the same result screen is not pushed twice.
        if (keyword != null && keyword.length() > 0) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            startToSearchResultFragment(keyword);
        } else {
            ToastHelper.showToast("查询内容不能为空！");
        }
    }

    /**
     * Sent under aegis.action.KEY to the result and detail screens. Overriding it changes what
     * those screens are told about who opened them.
     */
    public String getAction() {
        return "aegis.action.SUGGESTION_SEARCH";
    }

    private void startToSearchResultFragment(String keyword) {
        // Uses the presenter's current adcode as the city for the search.
        startToSearchResultFragment(keyword, mPresenter.getAdcode());
    }

    private void startToSearchResultFragment(String keyword, String adcode) {
        // No district is given, and the search is not marked as multi-city.
        startToSearchResultFragment(keyword, adcode, null);
    }


    /**
     * 跳转到搜索结果
     */
    private void startToSearchResultFragment(String keyword, String adcode, String district, boolean is_more_city_search) {
        // Each launch first saves the keyword to search history, with its adcode and district.
        // That is why the history list reloaded in onResume already contains it.
        insertOrReplaceSearchHistory(keyword, adcode, district);
        Bundle args = new Bundle();
        args.putString("aegis.action.KEY", getAction());
        args.putString("poi_sort_name", keyword);
        if (adcode != null) {
            args.putString("intent_city", adcode);
        }
        args.putParcelable("AddressItem", addressItem);
        args.putBoolean("is_more_city_search", is_more_city_search);
        // Tells the result screen whether the suggestion list was visible when it was opened.
        if (nsvResultContainer != null && nsvResultContainer.getVisibility() == View.VISIBLE) {
            args.putBoolean("is_exist_suggest_list", true);
        }
        args.putBoolean("is_more_city_search", is_more_city_search);
        args.putParcelable("current_location", mCurrentLocation);
        args.putString("hint", hintTxt);
        // The request code and any route extras are added by energyStartSearchResultFragment.
        energyStartSearchResultFragment(args);
    }

    private void startToSearchResultFragment(String keyword, String adcode, String district) {
        startToSearchResultFragment(keyword, adcode, district, false);
    }

    /**
     * The request code follows the mode: 200 for collect, 203 for route and 202 otherwise.
     * onFragmentResult branches on that code when the screen returns. In route mode, FROM and
     * SelectPoiFor are added to the same bundle after setArguments but before the fragment starts,
     * so they still reach it.
     */
    public void energyStartSearchResultFragment(Bundle args) {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        searchResultFragment.setArguments(args);
        int requestCode = 202;
        if (from != null && from.equals("COLLECT")) {
            requestCode = 200;
        } else if (from != null && from.equals("route")) {
            args.putString("aegis.action.FROM", "route");
            args.putInt("SelectPoiFor", routeSelectPOiType);
            requestCode = 203;
        }
        startFragmentForResult(searchResultFragment, requestCode);
    }

    private void setSearchStartBtnVisible(boolean isVisible) {
        // Does nothing if the layout has no search_start view.
        if (searchStart != null) {
            searchStart.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Binds the views by id and routes their clicks to onClick. The history list, the grouped
     * result list and the chips get their adapters later, in onActivityCreated.
     */
    private void initView() {
        //标题
        ivBack = (ImageView) findViewById(R.id.iv_back);
        searchCancle = (ImageButton) findViewById(R.id.search_cancle);
        etSearchbar = (SearchEditText) findViewById(R.id.et_searchbar);
        searchStart = findViewById(R.id.search_start);
        rlTitlebarContainer = (LinearLayout) findViewById(R.id.rl_titlebar_container);
        rlHisContainer = (RelativeLayout) findViewById(R.id.rl_his_container);
        tvClearHistory = (TextView) findViewById(R.id.tv_clear_history);
        rcySearchHistory = (RecyclerView) findViewById(R.id.rcy_search_history);

        //搜索结果
        rcySearchResult = (RecyclerView) findViewById(R.id.rcy_search_result);

        chooseLocation = (LinearLayout) findViewById(R.id.choose_location);
        chooseLocationNew = (LinearLayout) findViewById(R.id.search_callback_list_header);
        selfLocation = (DrawableCenterTextView) findViewById(R.id.choose_location_self_location);
        mapLocation = (DrawableCenterTextView) findViewById(R.id.choose_location_map_location);

        //搜索建议列表
        nsvResultContainer = (NestedScrollView) findViewById(R.id.nsv_result_container);
        rcySearchSuggestListView = (RecyclerView) findViewById(R.id.rcy_search_suggest_list);

        mapPoint = (ViewGroup) findViewById(R.id.mappoint);
        myLocation = (ViewGroup) findViewById(R.id.mylocation);
        myFavorite = (ViewGroup) findViewById(R.id.myfavorite);

        mapLocation.setOnClickListener(this);

        selfLocation.setOnClickListener(this);
        mapPoint.setOnClickListener(this);
        myLocation.setOnClickListener(this);

        ivBack.setOnClickListener(this);

        tvClearHistory.setOnClickListener(this);
        searchStart.setOnClickListener(this);
        myFavorite.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each pair of ids leads to the same action. Subclasses change the action by overriding
        // onChooseMapLoc, onSelftLoc and onMyFavorite, not this switch.
        int id = view.getId();
        if (id == R.id.choose_location_map_location || id == R.id.mappoint) {
            onChooseMapLoc();
        } else if (id == R.id.choose_location_self_location || id == R.id.mylocation) {
            onSelftLoc();
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_clear_history) {
            clearHistory();
        } else if (id == R.id.search_start) {
            onSearchStartClick();
        } else if (id == R.id.myfavorite) {
            onMyFavorite();
        }
    }

    /**
     * Opens map picking with request code 55. The picked NaviPoi comes back through
     * onFragmentResult case 55.
     */
    public void onChooseMapLoc() {
        ModuleManager.getAppModuleManager().startSelectPoiFromMapFragmentForResult(this, null,
                55);
    }


    /**
     * 初始化
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The cancel button starts hidden and is not shown again anywhere in this class.
        searchCancle.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        Bundle args = getArguments();
        if (args != null) {
            hintTxt = args.getString("hint");
            from = args.getString("aegis.action.FROM");
            mCurrentLocation = args.getParcelable("current_location");
            addressItem = args.getParcelable("AddressItem");
            routeSelectPOiType = args.getInt("SelectPoiFor");
            // The presenter gets the passed-in location as it was sent, before the fallback below
            // fills mCurrentLocation.
            mPresenter.resGeoLocation(mCurrentLocation);
            // With no location argument, getCurrentLoc supplies either the device's last known fix
            // or its fixed fallback point.
            if (mCurrentLocation == null) {
                Point vPoint = getCurrentLoc();
                if (vPoint != null) {
                    mCurrentLocation = new LatLonPoint(vPoint.latitude(), vPoint.longitude());
                }
            }

            // With no AddressItem argument, one is built from the current location and named 当前位置.
            // It is then sent to every search result screen opened from here.
            if (addressItem == null) {
                addressItem = new AddressItem();
                addressItem.setLongitude(mCurrentLocation.getLongitude());
                addressItem.setLatitude(mCurrentLocation.getLatitude());
                addressItem.setFeatureName("当前位置");
            }
        }

        //处理消息
        mHandler = new MyHandler(this);

        //搜索历史列表
        mSearchHistoryInfos = getHistoryInfos();
        // The history adapter and the suggestion adapter both post their taps to mHandler, which
        // is created just above. The history adapter wraps the same list object that onResume
        // later refills in place.
        mSearchHistoryAdapter = new SearchHistoryAdapter(mHandler, mSearchHistoryInfos, from);
        rcySearchHistory.setLayoutManager(new LinearLayoutManager(mContext));
        rcySearchHistory.setAdapter(mSearchHistoryAdapter);

        //搜索自动提示结果列表
        mSearchSuggestionAdapter = new SearchSuggestionAdapter(mHandler, from);
        // The suggestion adapter gets a load-more footer view.
        LoadMoreFooterView footerView = new LoadMoreFooterView(mContext);
        mSearchSuggestionAdapter.setLoadMoreFooterView(footerView);
        // Builds the grouped result list, empty at first, that onSearchResults fills later.
        setAdapterDate();

        //搜索框
        etSearchbar.setHint(getEtSearchbarHint());
        etSearchbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit takes one of two paths. An empty box brings back the history panel,
                // and any other text starts a new suggestion query, so each keystroke sends its
                // own request.
                keyword = s.toString().trim();
                if (keyword.length() == 0) {
                    // The history adapter is refreshed so entries saved by a result screen show up
                    // once the box is cleared.
                    mSearchHistoryAdapter.notifyDataSetChanged();
                    rlHisContainer.setVisibility(View.VISIBLE);
                    nsvResultContainer.setVisibility(View.GONE);
                    // In collect mode the search button stays visible even when the box is empty.
                    if (from != null && from.equals("COLLECT")) {
                        setSearchStartBtnVisible(true);
                    } else {
                        setSearchStartBtnVisible(false);
                    }
                } else {
                    if (from != null && from.equals("COLLECT")) {
                        setSearchStartBtnVisible(true);
                    } else {
                        setSearchStartBtnVisible(true);
                    }
                    String searchKeyWord = keyword;
                    // ATM and KTV in any letter case are sent in lower case; for example, "Atm"
                    // becomes "atm". Other keywords are sent as typed.
                    if ((keyword != null && keyword.equalsIgnoreCase("ATM")) || keyword.equalsIgnoreCase("KTV")) {
                        searchKeyWord = keyword.toLowerCase();
                    }
                    // Results come back later, through onSearchResults.
                    energySearch(searchKeyWord, mCurrentLocation);
                    rlHisContainer.setVisibility(View.GONE);
                    nsvResultContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        //搜索键盘监听
        etSearchbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id a hardware enter key reports, so both the keyboard
                // search key and enter start the search. The event is consumed in either case,
                // even when the box is empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    if (keyword != null && keyword.length() > 0) {
                        startToSearchResultFragment(keyword);
                    } else {
                        ToastHelper.showToast("查询内容不能为空！");
                    }
                    return true;
                }
                return false;
            }
        });
        // The host activity must implement MapContainerInterface. The map object is stored once it
        // is ready, and a null map is ignored.
        mMapView = ((MapContainerInterface) getActivity()).getMapContainer().getMapView();
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(RenreVan renreVan) {
                if (renreVan != null) {
                    mRenreVan = renreVan;
                }
            }
        });

        // Collect mode shows the location-choice row, hides the chips and creates
        // searchModuleUtils, so onSelftLoc geocodes only in this mode. The other modes set up the
        // chips instead.
        if (from != null && from.equals("COLLECT")) {
            searchModuleUtils = new SearchModuleUtils(getActivity(), mHandler);
            chooseLocation.setVisibility(View.VISIBLE);
            rcySearchSuggestListView.setVisibility(View.GONE);
            setSearchStartBtnVisible(true);
        } else {
            initSuggestListView();
        }
    }


    /**
     * Groups tips by the city name from getTeamTitle. If any tip has no known city, all tips go
     * into one untitled group. Otherwise the first three distinct cities keep their names, the
     * fourth new city opens a group titled 其他城市, and every later unseen city joins that group. For
     * example, cities A, B, C, D and E give A, B, C and 其他城市 (holding D and E).
     */
    private List<Team> getTeams(List<Tip> tips) {
        List<Team> teams = new ArrayList<>();

        //处理城市，各城市分组,并添加title
        if (isContainNonAdcode(tips)) {
            Team team = new Team("", new ArrayList<Member>());
            for (Tip tip : tips) {
                Member member = new Member(tip.getName(), tip.getAddress(), tip);
                team.members.add(member);
            }
            teams.add(team);
            return teams;
        }

        for (Tip tip : tips) {
            boolean isInTeam = false;
            // The loop has no break, so a tip is compared with every existing group.
            for (Team team : teams) {
                if (team.title.equals(getTeamTitle(tip))) {
                    Member member = new Member(tip.getName(), tip.getAddress(), tip);
                    team.members.add(member);
                    isInTeam = true;
                }
            }
            if (!isInTeam) {
                // With four groups, any tip whose city matches none of them goes into the fourth
                // group.
                if (teams.size() == 4) {
                    Member member = new Member(tip.getName(), tip.getAddress(), tip);
                    teams.get(3).members.add(member);
                } else {
                    String tileName = getTeamTitle(tip);
                    if (teams.size() == 3) {
                        tileName = "其他城市";
                    }
                    Team team = new Team(tileName, new ArrayList<Member>());
                    // The group keeps the first tip's adcode and the current keyword. MyHandler
                    // case 14 uses a Team from this list to start a multi-city search under the
                    // group's title.
                    team.adcode = tip.getAdcode();
                    team.keyword = keyword;
                    Member member = new Member(tip.getName(), tip.getAddress(), tip);
                    team.members.add(member);
                    teams.add(team);
                }
            }
        }

        // A single group needs no header, so its title is cleared.
        if (teams.size() == 1) {
            teams.get(0).title = "";
        }
        return teams;
    }

    /**
     * Looks up the first four adcode characters in the table from AdcodeCityUtils. An adcode that
     * is null, four characters or shorter, or has an unknown prefix gives an empty string. For
     * example, a six-digit adcode is cut to its first four digits. The table is read again on
     * every call.
     */
    private String getTeamTitle(Tip tip) {
        String tileName = "";
        String adcodeLocal = tip.getAdcode();
        if (adcodeLocal != null && adcodeLocal.length() > 4) {
            String adcode = tip.getAdcode().substring(0, 4);
            Log.i("SuggestionFragment2", "adcode: " + adcode);
            HashMap<String, String> adcodeConfiger = AdcodeCityUtils.readAdcodeConfiger(getActivity());
            Log.i("SuggestionFragment2", "size: " + adcodeConfiger.size());
            if (adcodeConfiger.get(adcode) != null) {
                tileName = adcodeConfiger.get(adcode);
            }
        }
        return tileName;
    }

    /**
     * Returns true as soon as one tip has an empty title, and false for an empty list.
     */
    private boolean isContainNonAdcode(List<Tip> tips) {
        for (Tip tip : tips) {
            String tileName = getTeamTitle(tip);
            if (tileName.equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the grouped adapter over an empty list. Group rows use item_team_title and child
     * rows the suggestion item layout, and both holders post to mHandler. Separate drawables
     * divide groups from each other and children from each other.
     */
    private void setAdapterDate() {
        final List<Team> teams = new ArrayList<Team>();
        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        rcySearchResult.setLayoutManager(new LinearLayoutManager(mContext));

        groupRecyclerAdapter = new GroupRecyclerAdapter<Team, TeamViewHolder, SuggestItemHolder>(teams) {
            @Override
            protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                View view = layoutInflater.inflate(R.layout.item_team_title, parent, false);
                return new TeamViewHolder(view, mHandler);
            }

            @Override
            protected SuggestItemHolder onCreateChildViewHolder(ViewGroup parent) {
                View view = layoutInflater.inflate(R.layout.app_suggestion_recycle_item, parent, false);
                return new SuggestItemHolder(view, mHandler, from);
            }

            @Override
            protected void onBindGroupViewHolder(TeamViewHolder vh, int groupPosition) {
                vh.update(getGroup(groupPosition));
            }

            @Override
            protected void onBindChildViewHolder(SuggestItemHolder vh, int groupPosition, int childPosition) {
                Member member = getGroup(groupPosition).members.get(childPosition);
                // The current keyword is passed to each row as it binds.
                vh.update(member,keyword);
            }

            @Override
            protected int getChildCount(Team group) {
                return group.members.size();
            }
        };

        rcySearchResult.setAdapter(groupRecyclerAdapter);

        GroupItemDecoration groupItemDecoration = new GroupItemDecoration(groupRecyclerAdapter);
        Drawable groupDivider = ResourcesCompat.getDrawable(getResources(), R.drawable.divider_height_16_dp, null);
        groupItemDecoration.setGroupDivider(groupDivider);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.divider_white_header, null);
        groupItemDecoration.setChildDivider(drawable);
        rcySearchResult.addItemDecoration(groupItemDecoration);
        // Group header taps are ignored here.
        groupRecyclerAdapter.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public void onGroupItemClick(View view, int groupPosition) {

            }
        });
        // A child tap looks up its Tip and passes it to resultItemClick(Tip). Any exception is
        // printed and the tap is dropped.
        groupRecyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPositionInGroup) {
                try {
                    Team lastData = groupRecyclerAdapter.getGroup(groupPosition);
                    resultItemClick(lastData.members.get(childPositionInGroup).tip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void showToast(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化联想数据
     */
    private void initSuggestListData() {
        // Chip names come from the elec_names resource when SearchConstants.sIsInlectricMode is
        // set, and otherwise from the category recommendations. They are appended to
        // mSearchSuggestList in order.
        String[] sortNames;
        if (SearchConstants.sIsInlectricMode) {
            sortNames = getResources().getStringArray(R.array.elec_names);
        } else {
            sortNames = getSortNames();
        }
        for (int i = 0; i < sortNames.length; i++) {
            mSearchSuggestList.add(sortNames[i]);
        }
    }

    /**
     * Collects the name of each recommendation, in list order.
     */
    private String[] getSortNames() {
        final List<String> sortList = new ArrayList<>();
        Stream.of(PoiCategoryHelper.getInstant(getActivity()).getSuggestRecommenList()).forEach(new Consumer<Recommendation>() {
            @Override
            public void accept(Recommendation pois) {
                sortList.add(pois.getName());
            }
        });
        return sortList.toArray(new String[0]);
    }

    /**
     * 初始化联想列表布局管理器
     */
    private void initSuggestListView() {
        initSuggestListData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The chips scroll horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcySearchSuggestListView.setLayoutManager(layoutManager);

        mSuggestTopTipAdapter = new SuggestTopTipAdapter(mSearchSuggestList);
        rcySearchSuggestListView.setAdapter(mSuggestTopTipAdapter);
        mSuggestTopTipAdapter.setOnSuggestTopTipItemClick(new SuggestTopTipAdapter.OnSuggestTopTipItemClick() {
            @Override
            public void onTopTipItemClick(String str) {
                // The 更多 chip opens the category picker with request 100. Any other chip queries
                // suggestions for its name and also opens search results for it.
                if (str.equals("更多")) {
                    startToPoiSortSearchFragment();
                } else {
                    mPresenter.asynSearch(str, mCurrentLocation);
                    histroyKeyword = str;
                    startToSearchResultFragment(histroyKeyword);
                }
            }
        });
    }


    /**
     * 跳转到搜索类别
     */
    private void startToPoiSortSearchFragment() {
        // Request 100. The chosen category name comes back under select_poi_sort.
        final PoiSortSearchFragment poiSortSearchFragment = new PoiSortSearchFragment();
        startFragmentForResult(poiSortSearchFragment, 100);
    }

    /**
     * 处理子页面返回结果
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        // A result code of -1 equals Activity.RESULT_OK. Cases that need MyHandler build a message
        // and break to the shared sendToTarget at the end. Every other path returns early, so
        // message is always assigned when that line is reached.
        Message message;
        switch (requestCode) {
            case 100:
                if (resultCode == -1) {
                    // The chosen category is searched in the presenter's current city.
                    String select_poi_sort = data.getString("select_poi_sort");
                    startToSearchResultFragment(select_poi_sort);
                }
                return;

            case 55:
                if (resultCode == -1 && data != null) {
                    // The pick is stored in select_poi because case 55 in MyHandler reads it from
                    // the fragment. A POIID extra, when present, goes along as msg.obj.
                    select_poi = data.getParcelable("select_poi");
                    if (select_poi != null) {
                        if (data.containsKey("POIID")) {
                            message = mHandler.obtainMessage(55,
                                    data.getString("POIID"));
                        } else {
                            message = mHandler.obtainMessage(55);
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                break;

            case 202:
                // 202 is handled for any result code. With clear_fragments set, the bundle is
                // passed up and this screen closes too. Otherwise the returned text goes back into
                // the box, where the TextWatcher runs the query again, or shows history when the
                // text is null.
                if (data != null) {
                    boolean clearFragments = data.getBoolean("clear_fragments");
                    String inputBackText = data.getString("search_input_back_text");
                    if (clearFragments) {
                        setResult(resultCode, data);
                        finish();
                    } else {
                        if (inputBackText != null) {
                            etSearchbar.setText(inputBackText);
                            etSearchbar.setSelection(inputBackText.length());
                        } else {
                            etSearchbar.setText("");
                        }
                    }
                }
                return;
            case 200:
                if (resultCode == -1 && data != null) {
                    // The point, name and address are saved to fields before message 53 is queued,
                    // because the handler reads them from the fragment.
                    String tipstr = data.getString("carmen_featrue");
                    vLatLonPoint = data.getParcelable("aegis.action.COLLECT_POINT_LONLAT");
                    vNameTxt = data.getString("name");
                    vAddressTxt = data.getString("address");
                    message = mHandler.obtainMessage(53, tipstr);
                } else {
                    return;
                }
                break;

            case 203:
                if (resultCode == -1 && data != null) {
                    // Same pattern for route mode: the fields are saved and message 65 carries the
                    // returned AddressItem.
                    vLatLonPoint = data.getParcelable("aegis.action.COLLECT_POINT_LONLAT");
                    vNameTxt = data.getString("name");
                    AddressItem resultItem = data.getParcelable("AddressItem");
                    vAddressTxt = data.getString("address");
                    message = mHandler.obtainMessage(65, resultItem);
                } else {
                    return;
                }
                break;

            case 1056:
                // 1056 comes from the route subclass's map and favourite pickers. The chosen
                // NaviPoi is passed on unchanged as this screen's result.
                if (resultCode == -1) {
                    NaviPoi select_poi = data.getParcelable("select_poi");
                    Bundle args = new Bundle();
                    args.putParcelable("select_poi", select_poi);
                    setResult(-1, args);
                    finish();
                }
                return;
            default:
                return;
        }
        // The message is handled later on the handler's looper, not inside this callback.
        message.sendToTarget();
    }

    public AddressItem getAddressItem() {
        return addressItem;
    }

    /**
     * A static class holding a weak reference, so queued messages do not keep the fragment alive.
     * Messages that arrive after the fragment has been collected are dropped, and onDestroyView
     * also clears the queue.
     */
    private static class MyHandler extends Handler {
        WeakReference<SuggestionFragment> mFragment = null;

        MyHandler(SuggestionFragment fragment) {
            this.mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SuggestionFragment fragment = mFragment.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 1031://地址反编译成功
                        // The formatted address becomes both name and address. The point is
                        // mSelfLocation, which onSelftLoc set before geocoding.
                        RegeocodeResult regeocodeResult = (RegeocodeResult) msg.obj;
                        Bundle args = new Bundle();
                        args.putParcelable("aegis.action.COLLECT_POINT_LONLAT", fragment.mSelfLocation);
                        args.putString("hint", fragment.hintTxt);
                        args.putString("name", regeocodeResult.getRegeocodeAddress().getFormatAddress());
                        args.putString("address", regeocodeResult.getRegeocodeAddress().getFormatAddress());
                        fragment.setResult(-1, args);
                        fragment.finish();
                        break;

                    case 55:
                        // select_poi must already be set by onFragmentResult case 55. Its
                        // coordinates are rebuilt as a LatLonPoint, latitude first.
                        Bundle args2 = new Bundle();
                        args2.putParcelable("aegis.action.COLLECT_POINT_LONLAT",
                                new LatLonPoint(fragment.select_poi.getLatitude(),
                                        fragment.select_poi.getLongitude()));
                        args2.putString("hint", fragment.hintTxt);
                        args2.putString("name", fragment.select_poi.getName());
                        args2.putString("address", fragment.select_poi.getAddress());
                        // A POIID is added only when the message carries a non-empty string.
                        if (msg.obj != null && !TextUtils.isEmpty((String) msg.obj)) {
                            args2.putString("POIID", (String) msg.obj);
                        }
                        fragment.setResult(-1, args2);
                        fragment.finish();
                        break;

                    case 41://地址反编译失败
                        Toast.makeText(fragment.mContext.getApplicationContext(), "获取地址失败", Toast.LENGTH_SHORT).show();
                        break;

                    case 53://从handler跳转
                        // Sends back what a collect-mode result screen returned: the feature
                        // string from the message plus the fields saved in onFragmentResult.
                        Bundle args3 = new Bundle();
                        args3.putString("carmen_featrue", (String) msg.obj);
                        args3.putParcelable("aegis.action.COLLECT_POINT_LONLAT", fragment.vLatLonPoint);
                        args3.putString("hint", fragment.hintTxt);
                        args3.putString("name", fragment.vNameTxt);
                        args3.putString("address", fragment.vAddressTxt);
                        fragment.setResult(-1, args3);
                        fragment.finish();
                        break;

                    case 65://从handler跳转
                        AddressItem addressItem = (AddressItem) msg.obj;
                        // Without a saved point, nothing happens and the screen stays open. The
                        // AddressItem id, when present, becomes the NaviPoi id.
                        if (fragment.vLatLonPoint != null) {
                            NaviPoi naviPoi = new NaviPoi(fragment.vLatLonPoint.getLongitude(),
                                    fragment.vLatLonPoint.getLatitude(),
                                    fragment.vNameTxt);
                            Bundle args4 = new Bundle();
                            if (addressItem != null && addressItem.getId() != null) {
                                naviPoi.setId(addressItem.getId());
                            }
                            args4.putParcelable("select_poi", naviPoi);
                            fragment.setResult(-1, args4);
                            fragment.finish();
                        }
                        break;

                    case 21://结果列表点击

                        // msg.obj is an Integer position in mSearchSuggestionAdapter.
                        int position = (Integer) msg.obj;
                        fragment.resultItemClick(position);

                        break;
                    case 13://结果列表定位

                        // Starts a route to the tip's point. Point.fromLatLng takes latitude
                        // first.
                        Tip tip = (Tip) msg.obj;
                        Point point = Point.fromLatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                        SearchHelper helper = new SearchHelper();
                        helper.startRouteFragment(fragment, point, tip.getName(), tip.getPoiID());
                        break;
                    case 11:
                        // Updates the entry's time and saves it before opening it, so the stored
                        // history records this use.
                        SearchHistoryInfo info = (SearchHistoryInfo) msg.obj;
                        info.setTime(System.currentTimeMillis());
                        GreenDaoManager.getInstance(fragment.mContext.getApplicationContext())
                                .getDaoSession().getSearchHistoryInfoDao().update(info);
                        fragment.historyItemClick(info);
                        break;

                    case 12:
                        // Starts a route to a history entry, using the coordinates recovered by
                        // infoToAddressItem. Any failure is printed and ignored.
                        info = (SearchHistoryInfo) msg.obj;
                        AddressItem item = fragment.infoToAddressItem(info);
                        Point point2 = Point.fromLngLat(item.getLongitude(), item.getLatitude());
                        try {
                            SearchHelper helper2 = new SearchHelper();
                            helper2.startRouteFragment(fragment, point2, item.getFeatureName(), item.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 14:
                        Team team = (Team) msg.obj;
                        // Starts a multi-city search for the current keyword, with the group title
                        // in the adcode slot.
                        if (team != null) {
                            fragment.startToSearchResultFragment(fragment.keyword, team.title, null, true);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when this is the top fragment. It focuses the box, shows the keyboard and
        // reloads history into the same list object, so the adapter built in onActivityCreated
        // still sees it.
        if (isLastFragment()) {
            etSearchbar.requestFocus();
            showSoftInput();
            mSearchHistoryInfos.clear();
            mSearchHistoryInfos.addAll(getHistoryInfos());
            mSearchHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads history through the presenter. It is protected so subclasses can supply another
     * source.
     */
    protected List<SearchHistoryInfo> getHistoryInfos() {
        return mPresenter.getHistoryInfos();
    }


    @Override
    public void onPause() {
        super.onPause();
        hideSoftInput();
    }

    @Override
    public void onDestroyView() {
        // Clears the model's city, then drops pending messages so none calls setResult or finish
        // after the view is gone.
        suggestionPresenter.getModel().clearCity();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void showSoftInput() {
        // Both keyboard helpers use etSearchbar, so they must not be called before initView.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearchbar, 0);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchbar.getWindowToken(), 0);
    }

    /**
     * Only a confirmed dialog clears anything, in this order: the in-memory list, the stored
     * history, then the adapter.
     */
    private void clearHistory() {
        CommonDialog dialog = new CommonDialog(mContext, R.style.dialog, "确认清空？", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mSearchHistoryInfos.clear();
                    mPresenter.deleteAllHistory();
                    mSearchHistoryAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        }).setTitle("");
        dialog.show();
    }

    /**
     * The location client is created and started on first use. Its last known fix may still be
     * null right after starting, which gives the 未定位成功 toast. Geocoding runs only when
     * searchModuleUtils exists, that is in collect mode; handler cases 1031 and 41 cover its
     * success and failure.
     */
    public void onSelftLoc() {
        if (locationEngine == null) {
            locationEngine = RenreVanLocationClient.getInstance(getContext());
            locationEngine.startLocation();
        }

        if (locationEngine.getLastKnownLocation() != null) {
            Location location = locationEngine.getLastKnownLocation();
            mSelfLocation = new LatLonPoint(location.getLatitude(), location.getLongitude());
            try {
                if (searchModuleUtils != null) {
                    searchModuleUtils.geocode(mSelfLocation);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.showToast("未定位成功");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Types 0 and 2 search by the stored keyword. When a name is stored, it is passed in the
     * adcode slot and the address as the district. Type 10 searches by name, and every other type
     * opens the entry on the map or detail screen.
     */
    protected void historyItemClick(SearchHistoryInfo info) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (info.getType()) {
            case 0:
            case 2:
                if (info.getName() != null) {
                    histroyKeyword = info.getKeyword();
                    startToSearchResultFragment(histroyKeyword, info.getName(), info.getAddress());
                } else {
                    histroyKeyword = info.getKeyword();
                    startToSearchResultFragment(histroyKeyword);
                }
                break;
            case 10:
                startToSearchResultFragment(info.getName());
                break;
            default:
                // Matches the API level that locateToMap(Tip) requires.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    locateToMap(info);
                }
                break;
        }
    }

    /**
     * Hook for starting a suggestion query. The base version asks the presenter.
     */
    protected void energySearch(String key, LatLonPoint mCurrentLocation) {
        mPresenter.asynSearch(key, mCurrentLocation);
    }

    /**
     * First parses the history feature as Tip JSON. If that throws, it reads the feature as
     * "latitude,longitude"; for example, "24.5,118.1" gives latitude 24.5 and longitude 118.1. If
     * the numbers fail to parse, the coordinates keep their defaults. The keyword field becomes
     * the id.
     */
    private AddressItem infoToAddressItem(SearchHistoryInfo info) {
        AddressItem addressItem = new AddressItem();
        addressItem.setId(info.getKeyword());
        addressItem.setFeatureName(info.getName());
        addressItem.setFormatAddress(info.getAddress());
        try {
            Tip tip = infoToTip(info);
            addressItem.setLatitude(tip.getPoint().getLatitude());
            addressItem.setLongitude(tip.getPoint().getLongitude());
            addressItem.setAdCode(tip.getAdcode());
            addressItem.setDistrict(tip.getDistrict());
        } catch (Exception e) {
            try {
                String[] split = info.getFeature().split(",");
                double latitude = Double.parseDouble(split[0]);
                double longitude = Double.parseDouble(split[1]);
                addressItem.setLatitude(latitude);
                addressItem.setLongitude(longitude);
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
        }
        return addressItem;
    }

    /**
     * The feature string is expected to hold a Tip serialized with Gson.
     */
    private Tip infoToTip(SearchHistoryInfo info) {
        return new Gson().fromJson(info.getFeature(), Tip.class);
    }

    /**
     * Collect mode opens SearchResultFragment with the LOCATION key and request 200, so the place
     * chosen there comes back through case 200. The other modes open the detail screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void locateToMap(Tip tip) {
        if (from != null && from.equals("COLLECT")) {
            Bundle args = new Bundle();
            args.putString("aegis.action.KEY", "aegis.action.LOCATION");
            args.putString("hint", hintTxt);
            AddressItem addressItem = SearchUtils.tipToAddressItem(tip);
            args.putParcelable("AddressItem", addressItem);
            args.putParcelable("current_location", mCurrentLocation);
            args.putString("aegis.action.FROM", "COLLECT");
            SearchResultFragment searchResultFragment = new SearchResultFragment();
            searchResultFragment.setArguments(args);
            startFragmentForResult(searchResultFragment, 200);
        } else {
            startEnergyFragment(tip, mCurrentLocation);
        }
    }

    /**
     * Opens PoiDetailFragment with request 202. What it returns goes through case 202: either the
     * whole chain closes or the box text is restored.
     */
    public void startEnergyFragment(Tip tip, LatLonPoint mCurrentLocation) {
        Bundle args = new Bundle();
        args.putParcelable("current_location", mCurrentLocation);
        args.putString("aegis.action.KEY", getAction());
        AddressItem addressItem = SearchUtils.tipToAddressItem(tip);
        args.putParcelable("AddressItem", addressItem);
        PoiDetailFragment poiDetailFragment = new PoiDetailFragment();
        poiDetailFragment.setArguments(args);
        startFragmentForResult(poiDetailFragment, 202);
    }


    /**
     * Same split as the Tip version, but the AddressItem comes from infoToAddressItem. Outside
     * collect mode, type 11 is delegated to startEnergyFragment(SearchHistoryInfo, LatLonPoint).
     */
    private void locateToMap(SearchHistoryInfo info) {
        if (from != null && from.equals("COLLECT")) {
            Bundle args = new Bundle();
            args.putString("aegis.action.KEY", "aegis.action.LOCATION");
            args.putString("hint", hintTxt);

            AddressItem addressItem = infoToAddressItem(info);
            args.putParcelable("AddressItem", addressItem);
            args.putParcelable("current_location", mCurrentLocation);
            args.putString("aegis.action.FROM", "COLLECT");
            SearchResultFragment searchResultFragment = new SearchResultFragment();
            searchResultFragment.setArguments(args);
            startFragmentForResult(searchResultFragment, 200);
        } else {
            if(info.getType() == 11){
                startEnergyFragment(info, mCurrentLocation);
            }else {
                Bundle args = new Bundle();
                args.putParcelable("current_location", mCurrentLocation);
                AddressItem addressItem = infoToAddressItem(info);
                args.putString("aegis.action.KEY", getAction());
                args.putParcelable("AddressItem", addressItem);
                PoiDetailFragment poiDetailFragment = new PoiDetailFragment();
                poiDetailFragment.setArguments(args);
                startFragmentForResult(poiDetailFragment, 202);
            }

        }
    }

    private void startToPoiDetailFragment(AddressItem addressItem) {
        Bundle args = new Bundle();
        args.putParcelable("current_location", mCurrentLocation);
        args.putParcelable("AddressItem", addressItem);
        PoiDetailFragment poiDetailFragment = new PoiDetailFragment();
        poiDetailFragment.setArguments(args);
        startFragment(poiDetailFragment);
    }

    /**
     * A tip without a point runs a keyword search with its name, adcode and district. A tip with a
     * point is saved to history and opened through onItemClick.
     */
    private void resultItemClick(int position) {
        Tip data = mSearchSuggestionAdapter.getItem(position);
        if (data.getPoint() == null) {
            startToSearchResultFragment(data.getName(), data.getAdcode(), data.getDistrict());
        } else {
            insertOrReplaceSearchHistory(data);
            onItemClick(data);
        }
    }

    /**
     * Same branching as the position version; the grouped list uses this one.
     */
    private void resultItemClick(Tip tip) {
        if (tip.getPoint() == null) {
            startToSearchResultFragment(tip.getName(), tip.getAdcode(), tip.getDistrict());
        } else {
            insertOrReplaceSearchHistory(tip);
            onItemClick(tip);
        }
    }

    /**
     * A fast second tap is dropped. The API 16 check matches the RequiresApi on locateToMap(Tip).
     */
    public void onItemClick(Tip tip) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            locateToMap(tip);
        }
    }


    /**
     * The keyword, adcode and district are passed to the presenter as given.
     */
    protected void insertOrReplaceSearchHistory(String url, String ad, String showName) {
        mPresenter.saveSearchHistory(url, ad, showName);
    }

    protected void insertOrReplaceSearchHistory(Tip tip) {
        mPresenter.saveSearchHistory(tip);
    }


    /**
     * The adapter is cleared first, so a null result leaves the list empty. Route type 6 keeps
     * only tips that have a point before grouping.
     */
    @Override
    public void onSearchResults(List<Tip> result) {
        groupRecyclerAdapter.clear();
        if (result != null) {
            if (routeSelectPOiType == 6) {
                List<Tip> tipList = new ArrayList<>();
                for (Tip tip : result) {
                    if (tip.getPoint() != null) {
                        tipList.add(tip);
                    }
                }
                groupRecyclerAdapter.update(getTeams(tipList));
            } else {
                groupRecyclerAdapter.update(getTeams(result));
            }
        }
    }

    /**
     * Returns the fixed fallback point unless this call creates the client and it already has a
     * last fix. When locationEngine already exists, the fallback point is returned.
     * Point.fromLngLat takes longitude first.
     */
    @SuppressLint("MissingPermission")
    private Point getCurrentLoc() {
        Point vPoint = Point.fromLngLat(118.1352996826, 24.5346308296);
        if (locationEngine == null) {
            locationEngine = RenreVanLocationClient.getInstance(getContext());
            locationEngine.startLocation();
            if (locationEngine.getLastKnownLocation() != null) {
                Location location = locationEngine.getLastKnownLocation();
                double y = location.getLatitude();
                double x = location.getLongitude();
                vPoint = Point.fromLngLat(x, y);
            }
        }
        return vPoint;
    }

    /**
     * Empty here. RoutePoiSelectListFragment overrides it to open the favourites picker.
     */
    public void onMyFavorite() {

    }

    /**
     * Empty hook, called from locateToMap for history entries of type 11.
     */
    public void startEnergyFragment(SearchHistoryInfo info, LatLonPoint mCurrentLocation) {

    }


    /**
     * Route variant. Tips with a point, non-keyword history entries, map picks, favourites and the
     * device location all end as a NaviPoi under select_poi, with result -1, and the screen
     * finishes. Keyword history entries refill the search box instead.
     */
    public static class RoutePoiSelectListFragment extends SuggestionFragment {
        /**
         * A separate client field, because the parent's locationEngine is private.
         */
        private RenreVanLocationClient locationEngine;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Shows the route header row and hides the category chips.
            chooseLocationNew.setVisibility(View.VISIBLE);
            rcySearchSuggestListView.setVisibility(View.GONE);
        }

        @Override
        public void onItemClick(Tip tip) {
            // Reached through resultItemClick only for tips with a point, so getPoint is set. The
            // POI id and address go along with the NaviPoi.
            if (tip != null) {
                NaviPoi naviPoi = new NaviPoi(tip.getPoint().getLongitude(), tip.getPoint().getLatitude(), tip.getName());
                naviPoi.setAddress(tip.getAddress());
                Bundle args = new Bundle();
                naviPoi.setId(tip.getPoiID());
                args.putParcelable("select_poi", naviPoi);
                setResult(-1, args);
                finish();
            }
        }

        /**
         * Same two-format parse as infoToAddressItem. If both formats fail, the method returns
         * without setting a result.
         */
        private void onItemClick(SearchHistoryInfo info) {
            if (info != null) {
                Tip tip;
                NaviPoi naviPoi = null;
                try {
                    tip = new Gson().fromJson(info.getFeature(), Tip.class);
                    naviPoi = new NaviPoi(tip.getPoint().getLongitude(), tip.getPoint().getLatitude(), info.getName());
                } catch (Exception e) {
                    try {
                        String[] split = info.getFeature().split(",");
                        double latitude = Double.parseDouble(split[0]);
                        double longitude = Double.parseDouble(split[1]);
                        // The stored string puts latitude first, and NaviPoi takes longitude
                        // first.
                        Point point = Point.fromLatLng(latitude, longitude);
                        naviPoi = new NaviPoi(point.longitude(), point.latitude(), info.getName());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                if (naviPoi == null) {
                    return;
                }
                naviPoi.setAddress(info.getAddress());
                Bundle args = new Bundle();
                naviPoi.setId(info.getKeyword());
                args.putParcelable("select_poi", naviPoi);
                setResult(-1, args);
                finish();
            }
        }

        @Override
        protected void historyItemClick(SearchHistoryInfo info) {
            // Keyword entries refill the box, and the TextWatcher runs the suggestion query again.
            // Unlike the parent, there is no double-tap check here.
            switch (info.getType()) {
                case 0:
                case 2:
                    etSearchbar.setText(info.getKeyword());
                    etSearchbar.setSelection(etSearchbar.getText().toString().length());
                    break;
                default:
                    onItemClick(info);
                    break;
            }
        }


        /**
         * Uses request 1056, so the picked NaviPoi is passed straight up by onFragmentResult.
         */
        @Override
        public void onChooseMapLoc() {
            ModuleManager.getAppModuleManager().
                    startSelectPoiFromMapFragmentForResult(this, null, 1056);
        }

        /**
         * Opens the favourites picker with a flag marking the route caller. Its pick comes back
         * through request 1056.
         */
        @Override
        public void onMyFavorite() {
            Bundle argus = new Bundle();
            argus.putBoolean("from_route_to_collect", true);
            ModuleManager.getAppModuleManager().startCollectPointFragmentForResult(
                    this, argus, 1056);
        }

        /**
         * Returns the last known fix directly, named 我的位置, without geocoding.
         */
        @Override
        public void onSelftLoc() {
            if (locationEngine == null) {
                locationEngine = RenreVanLocationClient.getInstance(getContext());
                locationEngine.startLocation();
            }
            if (locationEngine.getLastKnownLocation() != null) {
                Location location = locationEngine.getLastKnownLocation();
                NaviPoi naviPoi = new NaviPoi(location.getLongitude(), location.getLatitude(), "我的位置");
                Bundle args = new Bundle();

                args.putParcelable("select_poi", naviPoi);
                setResult(-1, args);
                finish();
            } else {
                ToastHelper.showToast("未定位成功");
            }
        }
    }

}
