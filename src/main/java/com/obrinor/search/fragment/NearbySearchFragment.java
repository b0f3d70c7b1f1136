/*
 * Runs the nearby-search home screen for one address passed in the fragment arguments, showing
 * weather, a grid of category tiles, a search bar and the saved search history. Category taps,
 * history picks and results from the category list each build a Bundle from the shared fields
 * addressItem, currentLocation and poiSortName, then start a result, suggestion, category, route
 * or POI detail fragment. MyHandler turns messages into these navigations; the handler is handed
 * to the history adapter, and the history messages (what 11 and 12) carry a SearchHistoryInfo in
 * obj. onViewCreated must run first because it reads the arguments, creates the handler and binds
 * every view that the click and message paths use. Request code 100 returns a chosen category, and
 * 67 returns a flag that can close this screen.
 */
package com.obrinor.search.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.help.Tip;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.base.mvp.MvpFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.db.SearchHistoryInfo;
import com.obrinor.common.skin.SkinPlugin;
import com.obrinor.search.R;
import com.obrinor.search.SearchConstants;
import com.obrinor.search.adapter.SearchHistoryAdapter;
import com.obrinor.search.db.GreenDaoManager;
import com.obrinor.search.fragment.presenter.NearbySearchPresenter;
import com.obrinor.search.fragment.view.INearbySearchView;
import com.obrinor.search.helper.SearchHelper;
import com.obrinor.search.utils.BitmapUtils;
import com.obrinor.search.utils.SearchUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 附近搜索的homeFragment
 */
public class NearbySearchFragment extends MvpFragment<NearbySearchPresenter> implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, INearbySearchView {
    /**
     * Log tag, used only by onOffsetChanged.
     */
    private final String TAG = NearbySearchFragment.class.getSimpleName();
    private TextView mSearchBarText;
    private View mTopSearchBarView;

    /**
     * Message codes for MyHandler: 0 starts a result search for the current poiSortName, and 1
     * opens the category list expecting a result with request code 100.
     */
    public static final int HANDLER_SELECT_POI_SORT_ITEM = 0;
    public static final int HANDLER_POI_SORT_MORE = 1;
    public static final int REQUEST_SELECT_POI_SORT_ITEM = 3;

    private ImageView mImageViewWeather;
    private Context mContext;

    /**
     * Both are read from the arguments in onViewCreated and forwarded in the bundles for the
     * result, suggestion and category screens.
     */
    protected LatLonPoint currentLocation;
    protected AddressItem addressItem;
    private Handler mHandler;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * Last chosen category or keyword. onClick, onFragmentResult and historyItemClick write it,
     * and the handler's code 0 reads it.
     */
    private String poiSortName;
    RecyclerView rcyPoiSortSearchHistory;

    private TextView mTVWeather;

    private String weather;

    protected ViewGroup typesLayout, energyTypesLayout;
    private View item_chongdian;
    private View item_park;
    private View item_yingyeting;
    private View item_chezhan;
    private View item_jinrong;
    private View item_meishi;
    private View item_jiudian;
    private View item_jingdian;
    private View item_xiuxian;
    private View item_more;

    /**
     * The adapter holds this exact list instance, so onResume refills it in place instead of
     * assigning a new list.
     */
    private List<SearchHistoryInfo> mSearchHistoryInfos = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here so that the findViewById calls in onViewCreated can find the
        // views.
        setContentView(R.layout.app_nearby_search_fragment);
    }

    @Override
    public NearbySearchPresenter createPresent() {
        return new NearbySearchPresenter(getContext(), this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        Bundle arguments = getArguments();
        // The arguments are required: with a null bundle or no AddressItem, onViewCreated throws
        // when it builds the search bar text below.
        addressItem = arguments.getParcelable("AddressItem");
        currentLocation = arguments.getParcelable("current_location");
        weather = arguments.getString("weather_temperature");
        arguments.getString("weather_temperature");
        // Created before the adapter because the adapter takes this handler as its first argument.
        mHandler = new MyHandler(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 天气的组件
        mTVWeather = findViewById(R.id.search_weather);
        mImageViewWeather = findViewById(R.id.search_weather_icon);

        mTopSearchBarView = findViewById(R.id.top_search_bar);
        // Taps on the top bar go to onClick, which opens the suggestion screen.
        mTopSearchBarView.setOnClickListener(this);

        typesLayout = findViewById(R.id.types_layout);
        energyTypesLayout = findViewById(R.id.energy_types_layout);

        // 初始化历史记录的组件
        mSearchHistoryInfos = getHistoryInfos();
        mSearchHistoryAdapter = new SearchHistoryAdapter(mHandler, mSearchHistoryInfos, null);

        rcyPoiSortSearchHistory = findViewById(R.id.rcy_poi_sort_searh_history);
        rcyPoiSortSearchHistory.setLayoutManager(new LinearLayoutManager(mContext));
        rcyPoiSortSearchHistory.setAdapter(mSearchHistoryAdapter);

        boolean sIsInlectricMode = SearchConstants.sIsInlectricMode;

        initType();

        initData();

        mSearchBarText = findViewById(R.id.search_bar_text);
        String addrName = addressItem.getFeatureName();
        // The black span runs from index 1 to length-4, covering the name plus the space on each
        // side. With the name "AB" the text is "在 AB 附近搜索", length 9, so indices 1 to 4 (" AB ")
        // are coloured and "附近搜索" keeps the default colour.
        String text = "在 " + addrName + " 附近搜索";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
        builder.setSpan(foregroundColorSpan, 1, text.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSearchBarText.setText(builder);

        // Shows the general category grid and hides the energy grid.
        initView();
    }

    /**
     * Delegates to the presenter. It runs at view creation and again on every onResume.
     */
    protected List<SearchHistoryInfo> getHistoryInfos() {
        return mPresenter.getHistoryInfos();
    }

    public void initView() {
        typesLayout.setVisibility(View.VISIBLE);
        energyTypesLayout.setVisibility(View.GONE);
    }

    private void initData() {
        // An empty or missing weather argument leaves the layout's own text unchanged.
        if (!TextUtils.isEmpty(weather)) {
            mTVWeather.setText(weather);
        }
        // A null drawable leaves the layout's default weather icon in place.
        Drawable weatcherDrawable = BitmapUtils.getWeatcherDrawable();
        if (weatcherDrawable != null) {
            mImageViewWeather.setImageDrawable(weatcherDrawable);
        }
    }

    /**
     * Binds ten category tiles, each a layout with a type_item_icon and a type_item_name child.
     * Icons come from the skin by name. onClick later reads a tile's label back as the category,
     * so padded labels such as "  车站  " are sent with their spaces.
     */
    public void initType() {
        item_chongdian = findViewById(R.id.type_item_chongdian);
        ImageView item_icon_chongdian = item_chongdian.findViewById(R.id.type_item_icon);
        item_icon_chongdian.setImageDrawable(getDrawable("type_chongdian"));
        TextView item_name_chongdian = item_chongdian.findViewById(R.id.type_item_name);
        item_name_chongdian.setText("充电站");

        item_park = findViewById(R.id.type_item_park);
        ImageView item_icon_park = item_park.findViewById(R.id.type_item_icon);
        item_icon_park.setImageDrawable(getDrawable("type_park"));
        TextView item_name_park = item_park.findViewById(R.id.type_item_name);
        item_name_park.setText("停车场");

        item_yingyeting = findViewById(R.id.type_item_yingyeting);
        ImageView item_icon_yingyeting = item_yingyeting.findViewById(R.id.type_item_icon);
        item_icon_yingyeting.setImageDrawable(getDrawable("type_yingyeting"));
        TextView item_name_yingyeting = item_yingyeting.findViewById(R.id.type_item_name);
        item_name_yingyeting.setText("营业厅");

        item_chezhan = findViewById(R.id.type_item_chezhan);
        ImageView item_icon_chezhan = item_chezhan.findViewById(R.id.type_item_icon);
        item_icon_chezhan.setImageDrawable(getDrawable("type_chezhan"));
        TextView item_name_chezhan = item_chezhan.findViewById(R.id.type_item_name);
        item_name_chezhan.setText("  车站  ");

        item_jinrong = findViewById(R.id.type_item_jinrong);
        ImageView item_icon_jinrong = item_jinrong.findViewById(R.id.type_item_icon);
        item_icon_jinrong.setImageDrawable(getDrawable("type_jinrong"));
        TextView item_name_jinrong = item_jinrong.findViewById(R.id.type_item_name);
        item_name_jinrong.setText("  金融  ");

        item_meishi = findViewById(R.id.type_item_meishi);
        ImageView item_icon_meishi = item_meishi.findViewById(R.id.type_item_icon);
        item_icon_meishi.setImageDrawable(getDrawable("type_meishi"));
        TextView item_name_meishi = item_meishi.findViewById(R.id.type_item_name);
        item_name_meishi.setText("  美食  ");

        item_jiudian = findViewById(R.id.type_item_jiudian);
        ImageView item_icon_jiudian = item_jiudian.findViewById(R.id.type_item_icon);
        item_icon_jiudian.setImageDrawable(getDrawable("type_jiudian"));
        TextView item_name_jiudian = item_jiudian.findViewById(R.id.type_item_name);
        item_name_jiudian.setText("  酒店  ");

        item_jingdian = findViewById(R.id.type_item_jingdian);
        ImageView item_icon_jingdian = item_jingdian.findViewById(R.id.type_item_icon);
        item_icon_jingdian.setImageDrawable(getDrawable("type_jingdian"));
        TextView item_name_jingdian = item_jingdian.findViewById(R.id.type_item_name);
        item_name_jingdian.setText("  景点  ");

        item_xiuxian = findViewById(R.id.type_item_xiuxian);
        ImageView item_icon_xiuxian = item_xiuxian.findViewById(R.id.type_item_icon);
        item_icon_xiuxian.setImageDrawable(getDrawable("type_xiuxian"));
        TextView item_name_xiuxian = item_xiuxian.findViewById(R.id.type_item_name);
        item_name_xiuxian.setText("  休闲  ");

        item_more = findViewById(R.id.type_item_more);
        ImageView item_icon_more = item_more.findViewById(R.id.type_item_icon);
        item_icon_more.setImageDrawable(getDrawable("type_more"));
        TextView item_name_more = item_more.findViewById(R.id.type_item_name);
        item_name_more.setText("  更多  ");

        // All ten tiles share this fragment's onClick, which tells them apart by view identity.
        item_chongdian.setOnClickListener(this);
        item_park.setOnClickListener(this);
        item_yingyeting.setOnClickListener(this);
        item_chezhan.setOnClickListener(this);
        item_jinrong.setOnClickListener(this);
        item_meishi.setOnClickListener(this);
        item_jiudian.setOnClickListener(this);
        item_jingdian.setOnClickListener(this);
        item_xiuxian.setOnClickListener(this);
        item_more.setOnClickListener(this);

    }

    /**
     * Resolves a drawable through the skin plugin by name. Subclasses can override it.
     */
    protected Drawable getDrawable(String pathName) {
        return SkinPlugin.getDrawable(pathName);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        switch (requestCode) {
            // 从POI分类列表选择分类后返回
            case 100:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    // On RESULT_OK the data bundle is read without a null check, so it must be
                    // non-null.
                    Bundle bundle = data;
                    poiSortName = bundle.getString("select_poi_sort");
                    // The result fragment is not started here. Instead, message 0 is posted so
                    // that MyHandler starts it with the poiSortName just stored.
                    mHandler.obtainMessage(HANDLER_SELECT_POI_SORT_ITEM, poiSortName).sendToTarget();
                }
                break;
            // Request code 67 belongs to the suggestion screen and to the result screens opened
            // from the tiles.
            case 67:
                if (data != null) {
                    boolean needclear = data.getBoolean("clear_fragments");
                    if (needclear) {
                        // Passes the same result code and data to this fragment's own caller
                        // before finishing, so a clear request can travel further back.
                        setResult(resultCode, data);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads history each time the screen returns to the front, then refreshes the adapter.
        mSearchHistoryInfos.clear();
        mSearchHistoryInfos.addAll(getHistoryInfos());
        mSearchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Drops pending messages so that no queued navigation runs after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    /**
     * 保存用户搜索记录
     *
     * @param keyword
     */
    private void insertOrReplaceSearchHistory(String keyword) {
        // Delegates saving the keyword to the presenter.
        mPresenter.saveNearSearchHistory(keyword);
    }

    /**
     * Handles a message only while the weak reference still holds the fragment. The cases read the
     * enclosing fragment's fields directly.
     */
    private class MyHandler extends Handler {

        WeakReference<NearbySearchFragment> mActivity = null;

        MyHandler(NearbySearchFragment fragment) {
            mActivity = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final NearbySearchFragment theActivity = mActivity.get();
            if (theActivity != null) {
                switch (msg.what) {
                    // POI排序item方法二
                    case HANDLER_SELECT_POI_SORT_ITEM: {
                        Bundle bundle = new Bundle();
                        bundle.putString("aegis.action.KEY", "aegis.action.NEARBY_SEARCH");
                        bundle.putString("poi_sort_name", poiSortName);
                        bundle.putParcelable("AddressItem", addressItem);
                        bundle.putParcelable("current_location", currentLocation);
                        NodeFragment searchResultFragment = new SearchResultFragment();
                        searchResultFragment.setArguments(bundle);
                        startFragment(searchResultFragment);
                        break;
                    }
                    // poi周边排序列表
                    // 「更多」
                    case HANDLER_POI_SORT_MORE: {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("AddressItem", addressItem);

                        PoiSortSearchFragment mFragment = new PoiSortSearchFragment();
                        mFragment.setArguments(bundle);
                        startFragmentForResult(mFragment, 100);
                        break;
                    }
                    //历史记录
                    case 11:
                        SearchHistoryInfo mSearchHistoryInfo = (SearchHistoryInfo) msg.obj;
                        mSearchHistoryInfo.setTime(System.currentTimeMillis());
                        GreenDaoManager.getInstance(mContext.getApplicationContext()).getDaoSession().getSearchHistoryInfoDao().update(mSearchHistoryInfo);
                        theActivity.historyItemClick(mSearchHistoryInfo);
                        break;
                    //点击历史，开启路线
                    case 12:
                        SearchHistoryInfo mHistoryInfo = (SearchHistoryInfo) msg.obj;
                        AddressItem addressItem = SearchUtils.infoToAddressItem(mHistoryInfo);
                        Point endpoint = Point.fromLngLat(addressItem.getLongitude(), addressItem.getLatitude());
                        SearchHelper searchHelper = new SearchHelper();
                        // The route is started with the item's feature name and id.
                        searchHelper.startRouteFragment(NearbySearchFragment.this, endpoint, addressItem.getFeatureName(), addressItem.getId());
                        break;
                }
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Only logs the offset.
        Log.d(TAG, "verticalOffset=" + verticalOffset);
    }

    /**
     * Opens the suggestion screen with request code 67. A returned clear_fragments flag then
     * closes this screen in onFragmentResult.
     */
    protected void startToSearchFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("aegis.action.KEY", "aegis.action.NEARBY_SEARCH");
        bundle.putParcelable("AddressItem", addressItem);
        bundle.putParcelable("current_location", currentLocation);
        NodeFragment searchFragment = new AroundSuggestFragment();
        searchFragment.setArguments(bundle);
        startFragmentForResult(searchFragment, 67);
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the views bound in onViewCreated and initType.
        if (v == mTopSearchBarView) {
            startToSearchFragment();
        } else if (v == item_more) {
            // Same navigation as handler code 1: the category list, expecting request code 100.
            Bundle bundle = new Bundle();
            bundle.putParcelable("AddressItem", addressItem);

            NodeFragment mFragment = new PoiSortSearchFragment();
            mFragment.setArguments(bundle);
            startFragmentForResult(mFragment, 100);
        } else if (v == item_chongdian || v == item_park || v == item_yingyeting || v == item_chezhan
                || v == item_jinrong || v == item_meishi || v == item_jiudian || v == item_jingdian
                || v == item_xiuxian) {
            // The tile's visible label, padding included, becomes the category sent to the result
            // screen.
            TextView item_name = v.findViewById(R.id.type_item_name);
            poiSortName = item_name.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("aegis.action.KEY", "aegis.action.NEARBY_SEARCH");
            bundle.putString("poi_sort_name", poiSortName);
            bundle.putParcelable("AddressItem", addressItem);
            bundle.putParcelable("current_location", currentLocation);
            NodeFragment searchResultFragment = new SearchResultFragment();
            searchResultFragment.setArguments(bundle);
            // Uses request code 67, so a result screen that returns clear_fragments also closes
            // this one.
            startFragmentForResult(searchResultFragment, 67);
        }
    }

    /**
     * Dispatches on the history type. Types 0 and 2 rerun a category search with the stored
     * keyword, and type 10 passes the name to the keyword hook. On API 16 and above, type 11 goes
     * to the position hook and any other type opens POI details. Below API 16, those other types
     * do nothing.
     */
    protected void historyItemClick(SearchHistoryInfo mSearchHistoryInfo) {
        if (mSearchHistoryInfo.getType() == 0 || mSearchHistoryInfo.getType() == 2) {
            //历史记录分类搜索
            poiSortName = mSearchHistoryInfo.getKeyword();
            Bundle bundle = new Bundle();
            bundle.putString("aegis.action.KEY", "aegis.action.NEARBY_SEARCH");
            bundle.putString("poi_sort_name", poiSortName);
            bundle.putParcelable("AddressItem", addressItem);
            bundle.putParcelable("current_location", currentLocation);
            NodeFragment searchResultFragment = new SearchResultFragment();
            searchResultFragment.setArguments(bundle);
            startFragment(searchResultFragment);

        } else if (mSearchHistoryInfo.getType() == 10) {
            //历史记录关键字搜索
            startToSearchResultFragmentFromHistroy(mSearchHistoryInfo.getName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (mSearchHistoryInfo.getType() == 11) {
                //历史记录位置搜索
                entryPoiDetailFragment(mSearchHistoryInfo);
            } else {
                // POI 详情
                AddressItem addressItem = new AddressItem();
                addressItem.setFeatureName(mSearchHistoryInfo.getName());
                addressItem.setFormatAddress(mSearchHistoryInfo.getAddress());
                try {
                    Tip tip = new Gson().fromJson(mSearchHistoryInfo.getFeature(), Tip.class);
                    addressItem = SearchUtils.tipToAddressItem(tip);
                } catch (NumberFormatException | JsonParseException e) {
                    // If parsing fails, the feature is read as "lat,lng"
                    // with latitude first. Name and address are kept, and a second parse failure
                    // leaves the coordinates unset.
                    String[] coord = mSearchHistoryInfo.getFeature().split(",");
                    try {
                        // Latitude is set before longitude is parsed, so a valid first part
                        // followed by a bad second part leaves the latitude set and the longitude
                        // unset.
                        addressItem.setLatitude(Double.parseDouble(coord[0]));
                        addressItem.setLongitude(Double.parseDouble(coord[1]));
                    } catch (NumberFormatException ee) {
                        ee.printStackTrace();
                    }
                }
                // Opens details whether or not the coordinates were filled.
                startToPoiDetailFragment(addressItem);
            }

        }
    }

    /**
     * Does nothing in this class; history type 11 reaches only this hook.
     */
    public void entryPoiDetailFragment(SearchHistoryInfo mSearchHistoryInfo) {
        //历史记录位置搜索
    }

    /**
     * Does nothing in this class; history type 10 reaches only this hook.
     */
    protected void startToSearchResultFragmentFromHistroy(String keyword) {
    }

    /**
     * Sends the current location and the given item, not the screen's own addressItem, and starts
     * the detail screen without a request code.
     */
    private void startToPoiDetailFragment(AddressItem addressItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("current_location", currentLocation);
        bundle.putParcelable("AddressItem", addressItem);

        NodeFragment mFragment = new PoiDetailFragment();
        mFragment.setArguments(bundle);
        startFragment(mFragment);
    }
}
