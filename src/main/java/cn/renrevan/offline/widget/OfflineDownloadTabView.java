/*
 * Runs the offline download screen for one of three data kinds, map, POI or route, chosen by the
 * static fromType string passed to init, and sends list, button and search actions to that kind's
 * manager, controller and adapters. The constructor inflates the layout, shows a spinner dialog
 * and registers a connectivity receiver, and init then builds the three managers with this view as
 * their OfflineDownloadListener. When onInitComplete reports success, the all-city list with its
 * search box and the downloading and finished lists are built on the UI thread and the dialog is
 * dismissed. Later onDownload and onRemove callbacks push each city's state into those adapters
 * and reload the download list. The owner must call onDestroy to unregister the receiver, back up
 * the manager and close the download databases.
 */
package cn.renrevan.offline.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrevan.api.mapsdk.R;
import cn.renrevan.api.plugins.NestedExpandableListView;
import cn.renrevan.offline.adapter.OfflineMapAllCityListAdapter;
import cn.renrevan.offline.adapter.OfflineMapDownloadExpandableListAdapter;
import cn.renrevan.offline.adapter.OfflineMapDownloadListAdapter;
import cn.renrevan.offline.adapter.OfflinePoiAllCityListAdapter;
import cn.renrevan.offline.adapter.OfflinePoiDownloadExpandableListAdapter;
import cn.renrevan.offline.adapter.OfflinePoiDownloadListAdapter;
import cn.renrevan.offline.adapter.OfflineRouteAllCityListAdapter;
import cn.renrevan.offline.adapter.OfflineRouteDownloadExpandableListAdapter;
import cn.renrevan.offline.adapter.OfflineRouteDownloadListAdapter;
import cn.renrevan.offline.adapter.SearchCityListMapAdapter;
import cn.renrevan.offline.adapter.SearchCityListPoiAdapter;
import cn.renrevan.offline.adapter.SearchCityListRouteAdapter;
import cn.renrevan.offline.api.OfflineDownloadListener;
import cn.renrevan.offline.api.OfflineException;
import cn.renrevan.offline.api.OfflineMapManager;
import cn.renrevan.offline.api.OfflinePoiManager;
import cn.renrevan.offline.api.OfflineRouteManager;
import cn.renrevan.offline.api.OfflineUpdateListener;
import cn.renrevan.offline.controller.AllCityMapController;
import cn.renrevan.offline.controller.AllCityPoiController;
import cn.renrevan.offline.controller.OfflineMapDownloadController;
import cn.renrevan.offline.controller.OfflinePoiDownloadController;
import cn.renrevan.offline.controller.OfflineRouteDownloadController;
import cn.renrevan.offline.db.AllCityCompile;
import cn.renrevan.offline.init.OfflineMapDatabaseHelper;
import cn.renrevan.offline.init.OfflinePoiDatabaseHelper;
import cn.renrevan.offline.init.OfflineRouteDatabaseHelper;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineMapProvince;
import cn.renrevan.offline.model.OfflineParams;
import cn.renrevan.offline.service.NetWorkStateReceiver;
import cn.renrevan.offline.util.NetworkUtil;
import com.obrinor.common.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图/POI/Route下载管理view
 *
 */
public class OfflineDownloadTabView extends RelativeLayout implements View.OnClickListener, OfflineDownloadListener {
    /**
     * Static, so the kind set by the most recent init call is shared by every instance of this
     * view. It starts as an empty string, and while it equals none of the OfflineParams kinds, the
     * branches that test it do nothing.
     */
    private static String fromType = "";
    private String TAG = "OfflineManager";

    /**
     * Static as well. It holds the context given to the most recent constructor, and the static
     * nested DownloadCityPageTip reads it when it asks NetworkUtil for the network state. A static
     * nested class cannot reach an instance field, so this one cannot be an instance field.
     */
    private static Context mContext;
    private ListView citySearchListLV;

    private TextView noResultCity;
    /**
     * Provinces of the current kind, filled by initAllCityList and passed to the all-city adapter.
     * downloadAll reads the province at the proIndex the adapter reports, and setSearchCityList
     * walks the whole list.
     */
    private List<OfflineMapProvince> provinceList = new ArrayList<OfflineMapProvince>();
    /**
     * Cities keyed by province ad code, null until initAllCityList runs. setSearchCityList and
     * downloadAll both look cities up here by OfflineMapProvince.getAdCode(), with null as the
     * default for a missing key.
     */
    private SparseArray<ArrayList<OfflineMapCity>> cityInfoMap = null;
    private RelativeLayout mOfflineDownloadCityContainer;//配置离线城市Container
    private RelativeLayout mOfflineAllCityContainer;//所有离线城市Container
    private NestedExpandableListView mDownLoadedListView;//下载中的城市列表
    private NestedExpandableListView mDownLoadedCompletedList;//下载完成后的城市列表
    private NestedExpandableListView mAllOfflineMapList;//所有可下载的离线城市列表
    private OfflineMapManager mOfflineMapManager;//离线地图管理类
    private OfflinePoiManager mOfflinePoiManager;//离线POI管理类
    private OfflineRouteManager mOfflineRouteManager;//离线Route管理类
    private TextView mDownloadToptip;
    /**
     * Tab labels and the three bulk buttons. Their click listeners are set in initView, and
     * refreshBottomButtion recolors the buttons.
     */
    TextView tvDownloadAllCityList, tvDownloadedCityList, downloadall, pauseall, updateall;
    ImageView iv_question;
    private  LinearLayout ll_recommend;

    TextView offlineDownloadCity;
    private OfflineMapDownloadExpandableListAdapter offlineMapDownloadListAdapter;//离线地图下载中列表适配器
    private OfflineMapDownloadExpandableListAdapter mOfflineMapDownCompleteListAdapter;//离线地图完成后的列表适配器
    private OfflineMapAllCityListAdapter offlineMapAllCityListAdapter;//离线地图配置列表适配器

    private OfflinePoiDownloadExpandableListAdapter offlinePoiDownloadListAdapter;//离线POI下载中列表适配器
    private OfflinePoiDownloadExpandableListAdapter mOfflinePoiDownCompleteListAdapter;//离线POI完成后的列表适配器
    private OfflinePoiAllCityListAdapter offlinePoiAllCityListAdapter;//离线POI配置列表适配器

    private OfflineRouteDownloadExpandableListAdapter offlineRouteDownloadListAdapter;//离线Route下载中列表适配器
    private OfflineRouteDownloadExpandableListAdapter mOfflineRouteDownCompleteListAdapter;//离线Route完成后的列表适配器
    private OfflineRouteAllCityListAdapter offlineRouteAllCityListAdapter;//离线Route配置列表适配器

    /**
     * Latest download list of the current kind. It is replaced rather than edited each time a
     * manager is queried. initDownloadCityList, deleteDownload and the finished event give the
     * same list to both the downloading and finished adapters, while a started event refills only
     * the downloading adapter.
     */
    public ArrayList<OfflineMapCity> mDownloadCities = new ArrayList<OfflineMapCity>();

    private SearchCityListMapAdapter searchCityListMapAdapter;//地图城市搜索列表适配器
    private SearchCityListPoiAdapter searchCityListPoiAdapter;//POI城市搜索列表适配器
    private SearchCityListRouteAdapter searchCityListRouteAdapter;//路网城市搜索列表适配器

    /**
     * Search results. This same list object is given to the search adapter's setDataList, and
     * setSearchCityList then clears and refills it in place. onDownload reads its size to decide
     * whether waiting, paused, error and finished events also go to the map search adapter.
     */
    protected ArrayList<OfflineMapCity> searchCityList = new ArrayList<>();
    private EditText searchContentEt;
    /**
     * When true, onFail and onDownload write their messages to android.util.Log under TAG.
     */
    private boolean isDebug = true;
    private TextView mDownLoadingTextTips, mDownCompleteTextTips;
    ImageView ivBack;
    /**
     * Ad code given to init. It is used to look up the second recommended package, which is shown
     * while the download list is empty.
     */
    private String mAdCode;
    private RelativeLayout rl_downloading,rl_downloaded_complete;


    private OfflineUpdateListener offlineUpdateListener;

    private Activity mActivity;
    private ProgressDialog initDialog;
    /**
     * Network tip state machine. It is created as the last step of the constructor, after the
     * receiver is registered, which is why the receiver callback checks it for null before using
     * it.
     */
    public DownloadCityPageTip mDownloadCityPageTip;
    private NetWorkStateReceiver mNetReceiver;
    private ListView recommend_list;

    /**
     * The context must be an Activity. It is cast to one here and used to register the receiver
     * and to post work to the UI thread, so any other context throws ClassCastException. The
     * progress dialog is shown at once and stays up until MyAsyncTask finishes after
     * onInitComplete.
     */
    public OfflineDownloadTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mActivity= (Activity) mContext;
        initView();
        initDialog();
        // searchContentEt is assigned only in initAllCitySearchList, which has not run yet. During
        // construction this test is therefore false and the call is skipped.
        if (searchContentEt != null) {
            hideSoftInput(searchContentEt.getWindowToken());
        }
        // The receiver reports a status code. It becomes a DownloadCityPageTip event, the tip
        // moves to the matching state, and the top tip text is redrawn. For example, status 1
        // gives EVENT_NETWORK_WIFI, then STATE_NETWORK_WIFI, then the Wi-Fi message with its fixed
        // bold span.
        mNetReceiver = new NetWorkStateReceiver(new NetWorkStateReceiver.NetWorkChangeListener() {
            @Override
            public void onReceive(int status) {
                DownloadCityPageTip tip = mDownloadCityPageTip;
                if (tip == null) {
                    return;
                }
                // 0: no network, 1: Wi-Fi, otherwise mobile data
                int event;
                switch (status) {
                    case 0:
                        event = DownloadCityPageTip.EVENT_NETWORK_ERROR;
                        break;
                    case 1:
                        event = DownloadCityPageTip.EVENT_NETWORK_WIFI;
                        break;
                    default:
                        event = DownloadCityPageTip.EVENT_NETWORK_NON_WIFI;
                        break;
                }
                tip.moveState(event);
                // getCurContent is read after moveState, so the text and the span chosen in
                // updateDownloadTopTipContent come from the same new state.
                String content = tip.getCurContent();
                updateDownloadTopTipContent(content);
            }
        });
        IntentFilter filter = new IntentFilter();

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the Activity for connectivity broadcasts. It stays registered until
        // onDestroy unregisters it, so the owner has to call onDestroy.
        mActivity.registerReceiver(mNetReceiver, filter);
        mDownloadCityPageTip=new DownloadCityPageTip();
    }


    /**
     * Returns the host Activity, which is the constructor's context cast to Activity. Adapters
     * that receive this view can use it to reach the Activity.
     */
    public Activity getViewActivity(){
        return mActivity;
    }



    /**
     * Sets the kind and ad code, then builds all three managers with this view as their download
     * listener and the given update listener. Only the map manager gets true as its last argument.
     * Call this after construction and before initialisation completes, because initAllCityList
     * and initDownloadCityList read these managers.
     */
    public void init(String type,String adcode, OfflineUpdateListener listener) {
        fromType = type;
        mAdCode=adcode;
        offlineUpdateListener = listener;
        mOfflineMapManager = new OfflineMapManager(mContext, this, offlineUpdateListener, true);
        mOfflinePoiManager = new OfflinePoiManager(mContext, this, offlineUpdateListener, false);
        mOfflineRouteManager = new OfflineRouteManager(mContext, this, offlineUpdateListener, false);
    }

    /**
     * Same as the other init, but without an update listener. offlineUpdateListener keeps whatever
     * it held, and the managers use their two-argument constructors.
     */
    public void init(String type,String adcode) {
        fromType = type;
        mAdCode=adcode;
        mOfflineMapManager = new OfflineMapManager(mContext, this);
        mOfflinePoiManager = new OfflinePoiManager(mContext, this);
        mOfflineRouteManager = new OfflineRouteManager(mContext, this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_downloaded_city_list) {
            // searchContentEt and the containers are null until the lists are built, so each is
            // only used once it exists.
            if (searchContentEt != null) {
                hideSoftInput(searchContentEt.getWindowToken());
            }
            // The selected tab gets the checked drawable and white text, and the other tab gets
            // the normal drawable and gray text. The all-cities branch below mirrors this.
            tvDownloadAllCityList.setBackground(getResources().getDrawable(R.drawable.offline_right_normal));
            tvDownloadAllCityList.setTextColor(Color.GRAY);
            tvDownloadedCityList.setBackground(getResources().getDrawable(R.drawable.offline_left_checked));
            tvDownloadedCityList.setTextColor(Color.WHITE);
            // Only the all-city adapter that matches fromType is refreshed. The null checks cover
            // the time before initAllCityList has built it.
            if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
                if (offlineMapAllCityListAdapter != null) {
                    offlineMapAllCityListAdapter.notifyDataSetChanged();
                }
            } else if (fromType.equals(OfflineParams.OFFLINE_POI)) {
                if (offlinePoiAllCityListAdapter != null) {
                    offlinePoiAllCityListAdapter.notifyDataSetChanged();
                }
            }else if(fromType.equals(OfflineParams.OFFLINE_ROUTE)){
                if(offlineRouteAllCityListAdapter!=null){
                    offlineRouteAllCityListAdapter.notifyDataSetChanged();
                }
            }
            // Containers are null until the lists are built after onInitComplete. Until then, a
            // tab tap only changes the tab labels.
            if (mOfflineDownloadCityContainer != null) {
                mOfflineDownloadCityContainer.setVisibility(View.VISIBLE);
            }
            if (mOfflineAllCityContainer != null) {
                mOfflineAllCityContainer.setVisibility(View.GONE);
            }
        } else if (id == R.id.tv_download_all_city_list) {
            if (searchContentEt != null) {
                hideSoftInput(searchContentEt.getWindowToken());
            }
            tvDownloadAllCityList.setBackground(getResources().getDrawable(R.drawable.offline_right_checked));
            tvDownloadAllCityList.setTextColor(Color.WHITE);
            tvDownloadedCityList.setBackground(getResources().getDrawable(R.drawable.offline_left_normal));
            tvDownloadedCityList.setTextColor(Color.GRAY);
            if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
                if (offlineMapDownloadListAdapter != null) {
                    offlineMapDownloadListAdapter.notifyDataSetChanged();
                }
            } else if (fromType.equals(OfflineParams.OFFLINE_POI)) {
                if (offlinePoiDownloadListAdapter != null) {
                    offlinePoiDownloadListAdapter.notifyDataSetChanged();
                }
            }else if(fromType.equals(OfflineParams.OFFLINE_ROUTE)){
                if(offlineRouteDownloadListAdapter!=null){
                    offlineRouteDownloadListAdapter.notifyDataSetChanged();
                }
            }
            if (mOfflineDownloadCityContainer != null) {
                mOfflineDownloadCityContainer.setVisibility(View.GONE);
            }
            if (mOfflineAllCityContainer != null) {
                mOfflineAllCityContainer.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.iv_back) {
            mActivity.onBackPressed();

        } else if (id == R.id.updateall) {
            // updateAll is forwarded only when checkNeedOperate finds a city it applies to.
            // refreshBottomButtion colors the button by the same test, but a color alone does not
            // block a tap, so the test is repeated here.
            if(checkNeedOperate("updateAll")){
                if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.updateAll();
                    }
                } else if (fromType.equals(OfflineParams.OFFLINE_POI)) {
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.updateAll();
                    }
                }else if(fromType.equals(OfflineParams.OFFLINE_ROUTE)){
                    if(offlineRouteDownloadListAdapter!=null){
                        offlineRouteDownloadListAdapter.updateAll();
                    }
                }
            }

        } else if (id == R.id.downloadall) {
            // downloadAll and pauseAll below follow the same pattern: test first, then call the
            // bulk method on the downloading adapter of the current kind.
            if(checkNeedOperate("downloadAll")){
                if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.downloadAll();
                    }
                } else if (fromType.equals(OfflineParams.OFFLINE_POI)) {
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.downloadAll();
                    }
                }else if(fromType.equals(OfflineParams.OFFLINE_ROUTE)){
                    if(offlineRouteDownloadListAdapter!=null){
                        offlineRouteDownloadListAdapter.downloadAll();
                    }
                }
            }

        } else if (id == R.id.pauseall) {
            if(checkNeedOperate("pauseAll")){
                if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.pauseAll();
                    }
                } else if (fromType.equals(OfflineParams.OFFLINE_POI)) {
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.pauseAll();
                    }
                }else if(fromType.equals(OfflineParams.OFFLINE_ROUTE)){
                    if(offlineRouteDownloadListAdapter!=null){
                        offlineRouteDownloadListAdapter.pauseAll();
                    }
                }
            }

        } else if (id == R.id.iv_question) {
        } else if (id == R.id.tv_offline_downloadcity_top_tip) {

        }

    }


    /**
     * Returns true when at least one city in the current kind's download list, read from the
     * download controller with false, allows the action. updateAll needs status 64, downloadAll
     * needs any status other than 5 and 1, and pauseAll needs status 1. A status of 2 or 6 also
     * gives true for any action. For an unknown kind, the empty starting list is scanned and the
     * result is false.
     */
    private boolean checkNeedOperate(String action){
        boolean result=false;
        ArrayList<OfflineMapCity> dataCities=new ArrayList<OfflineMapCity>();
        if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
            dataCities = OfflineMapDownloadController.getInstance(mContext).getDownloadCityList(false);

        } else if (fromType.equals(OfflineParams.OFFLINE_POI)) {
            dataCities = OfflinePoiDownloadController.getInstance(mContext).getDownloadCityList(false);

        }else if(fromType.equals(OfflineParams.OFFLINE_ROUTE)){
            dataCities = OfflineRouteDownloadController.getInstance(mContext).getDownloadCityList(false);
        }
        // Example: for pauseAll with cities of status 5 and 3, neither city is 1, 2 or 6, so the
        // result is false. For downloadAll, the city with status 3 passes the not-5 and not-1
        // test, so the result is true. The loop never stops early, so the order of the cities does
        // not change the result.
        for (OfflineMapCity city : dataCities) {
            if((action.equals("updateAll")&&city.getStatus()== 64)
                    ||(action.equals("downloadAll")&&city.getStatus()!=5&&city.getStatus()!=1)
                    ||(action.equals("pauseAll")&&city.getStatus()== 1)){
                result=true;
            }else if(city.getStatus()== 2||city.getStatus()==6){
                result=true;
            }
        }
        return result;
    }

    /**
     * Inflates the download layout into this view and wires the click targets. The lists are not
     * built here because they need the managers from init and a completed initialisation.
     * refreshBottomButtion runs before init, so it tests against whatever fromType holds at that
     * moment.
     */
    private void initView() {
        if (getContext() == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // attachToRoot is true, so the inflated children become children of this
            // RelativeLayout. The later findViewById calls on this view, such as in
            // initAllCityList, then find them.
            View rootView = inflater.inflate(R.layout.offline_app_map_download_fragment,
                    this, true);
            ivBack = rootView.findViewById(R.id.iv_back);
            ivBack.setOnClickListener(this);
            iv_question=rootView.findViewById(R.id.iv_question);
            ll_recommend=rootView.findViewById(R.id.ll_recommend);
            recommend_list=rootView.findViewById(R.id.recommend_list);
            updateall=rootView.findViewById(R.id.updateall);
            pauseall=rootView.findViewById(R.id.pauseall);
            downloadall=rootView.findViewById(R.id.downloadall);
            mDownloadToptip = rootView.findViewById(R.id.tv_offline_downloadcity_top_tip);
            mDownloadToptip.setOnClickListener(this);
            tvDownloadAllCityList = rootView.findViewById(R.id.tv_download_all_city_list);
            tvDownloadAllCityList.setOnClickListener(this);
            tvDownloadedCityList = rootView.findViewById(R.id.tv_downloaded_city_list);
            tvDownloadedCityList.setOnClickListener(this);
            iv_question.setOnClickListener(this);
            offlineDownloadCity = rootView.findViewById(R.id.offline_downloadcity_tv);
            updateall.setOnClickListener(this);
            pauseall.setOnClickListener(this);
            downloadall.setOnClickListener(this);
            refreshBottomButtion();
        }
    }

    /**
     * Colors each bulk button white when checkNeedOperate allows its action and light gray
     * otherwise, scanning the download list once per action. It runs from initView and after
     * started, waiting, paused and finished events.
     */
    private void refreshBottomButtion(){
        if(!checkNeedOperate("updateAll")){
            updateall.setTextColor(getResources().getColor(R.color.gray_lite));
        }else {
            updateall.setTextColor(getResources().getColor(R.color.white));
        }
        if(!checkNeedOperate("pauseAll")){
            pauseall.setTextColor(getResources().getColor(R.color.gray_lite));
        }else {
            pauseall.setTextColor(getResources().getColor(R.color.white));
        }
        if(!checkNeedOperate("downloadAll")){
            downloadall.setTextColor(getResources().getColor(R.color.gray_lite));
        }else {
            downloadall.setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Loads the province list and city map from the current kind's manager, builds the all-city
     * adapter, wires its item actions, and attaches the adapter and the search box. If that
     * manager is null, the adapter still gets built, with the existing provinceList and whatever
     * cityInfoMap holds. It is reached from a UI runnable in MyAsyncTask, so runOnUiThread below
     * runs its block at once.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initAllCityList() {
        mOfflineAllCityContainer = findViewById(R.id.offline_allcity_container);
        mAllOfflineMapList = findViewById(R.id.province_download_list);
        // Nested scrolling is turned off. View.setNestedScrollingEnabled needs API 21, which is
        // why the method carries the RequiresApi annotation.
        mAllOfflineMapList.setNestedScrollingEnabled(false);
        if (fromType.equals(OfflineParams.OFFLINE_MAP)&&mOfflineMapManager!=null) {
                // The provinces and the city map come from the same manager, so province ad codes
                // line up with the keys of cityInfoMap.
                provinceList = mOfflineMapManager.getOfflineProvinceList();
                cityInfoMap = mOfflineMapManager.getOfflineCityWithProList();
        } else if (fromType.equals(OfflineParams.OFFLINE_POI)&&mOfflinePoiManager!=null) {
                provinceList = mOfflinePoiManager.getOfflineProvinceList();
                cityInfoMap = mOfflinePoiManager.getOfflineCityWithProList();
        }else if(fromType.equals(OfflineParams.OFFLINE_ROUTE)&&mOfflineRouteManager!=null){
            provinceList = mOfflineRouteManager.getOfflineProvinceList();
            cityInfoMap = mOfflineRouteManager.getOfflineCityWithProList();
        }

        if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
            offlineMapAllCityListAdapter = new OfflineMapAllCityListAdapter(this, provinceList, cityInfoMap, mOfflineMapManager);
            offlineMapAllCityListAdapter.setOnItemClickListener(new OfflineMapAllCityListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String action, int proIndex) {
                    // Only DOWNLOAD_ALL is handled for maps. It asks for confirmation and then
                    // queues every city of the province at proIndex.
                    if (action.equals("DOWNLOAD_ALL")) {
                        downloadAll(proIndex);
                    }

                }
            });
            if(mActivity==null){
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAllOfflineMapList.setAdapter(offlineMapAllCityListAdapter);
                    mAllOfflineMapList.setOnGroupCollapseListener(offlineMapAllCityListAdapter);
                    mAllOfflineMapList.setOnGroupExpandListener(offlineMapAllCityListAdapter);
                    mAllOfflineMapList.setGroupIndicator(null);
                    // The search widgets sit inside the all-city container, so they are wired only
                    // after that container and its adapter are in place.
                    initAllCitySearchList(mOfflineAllCityContainer);
                }
            });


        } else if (fromType.equals(OfflineParams.OFFLINE_POI)) {
            // The POI all-city adapter also gets the map manager, because a POI item can request
            // the matching map package through DOWNLOAD_POI.
            offlinePoiAllCityListAdapter = new OfflinePoiAllCityListAdapter(this, provinceList, cityInfoMap, mOfflinePoiManager, mOfflineMapManager);
            offlinePoiAllCityListAdapter.setOnItemClickListener(new OfflinePoiAllCityListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String action, int proIndex, final OfflineMapCity mapCity) {
                    if (action.equals("DOWNLOAD_ALL")) {
                        downloadAll(proIndex);
                    } else if (action.equals("DOWNLOAD_POI")) {
                        try {
                            if (mOfflineMapManager != null && mOfflinePoiManager.isLinkDownload()) {
                                AllCityCompile allCityCompile = AllCityMapController.getInstance(mActivity).getCityByAdCode(mapCity.getAdCode());
                                OfflineMapCity poiCity = new OfflineMapCity(Integer.parseInt(allCityCompile.getAdCode()), allCityCompile.getCityName());
                                poiCity.setProCode(Integer.parseInt(allCityCompile.getProAdCode()));
                                poiCity.setProCityName(allCityCompile.getProName());
                                poiCity.setStatus(0);
                                poiCity.setDownloadedSize(0L);
                                // An empty catalogue size is stored as 0 instead of being parsed.
                                // For example, an empty string gives 0L and "2048" gives 2048L.
                                poiCity.setMapSize(TextUtils.isEmpty(allCityCompile.getMapSize()) ? 0L : Long.parseLong(allCityCompile.getMapSize()));
                                poiCity.setMapVersion(allCityCompile.getVersion());
                                poiCity.setBbox(allCityCompile.getBbox());
                                mOfflineMapManager.download(poiCity);
                                mOfflineMapManager.setIsInited(false);
                            }
                        } catch (OfflineException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
            if(mActivity==null){
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAllOfflineMapList.setAdapter(offlinePoiAllCityListAdapter);
                    mAllOfflineMapList.setOnGroupCollapseListener(offlinePoiAllCityListAdapter);
                    mAllOfflineMapList.setOnGroupExpandListener(offlinePoiAllCityListAdapter);
                    mAllOfflineMapList.setGroupIndicator(null);
                    initAllCitySearchList(mOfflineAllCityContainer);
                }
            });

        }else if(fromType.equals(OfflineParams.OFFLINE_ROUTE)){
            // The route all-city adapter gets all three managers, since one route item can also
            // request map and POI packages.
            offlineRouteAllCityListAdapter = new OfflineRouteAllCityListAdapter(this, provinceList, cityInfoMap, mOfflineRouteManager,mOfflineMapManager,mOfflinePoiManager);
            offlineRouteAllCityListAdapter.setOnItemClickListener(new OfflineRouteAllCityListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String action, int proIndex, final OfflineMapCity mapCity,boolean needMap,boolean needPoi) {
                    if (action.equals("DOWNLOAD_ALL")) {
                        downloadAll(proIndex);
                    } else if (action.equals("DOWNLOAD_ROUTE")) {
                        try {
                            if (mOfflineMapManager != null && needMap && mOfflineRouteManager!=null && mOfflineRouteManager.isLinkDownload()) {
                                AllCityCompile allCityCompile = AllCityMapController.getInstance(mActivity).getCityByAdCode(mapCity.getAdCode());
                                OfflineMapCity routeCity = new OfflineMapCity(Integer.parseInt(allCityCompile.getAdCode()), allCityCompile.getCityName());
                                routeCity.setProCode(Integer.parseInt(allCityCompile.getProAdCode()));
                                routeCity.setProCityName(allCityCompile.getProName());
                                routeCity.setStatus(0);
                                routeCity.setDownloadedSize(0L);
                                // This stores the map size in the map-size field of the city
                                // handed to the map manager. It mirrors the POI branch, which uses
                                // the POI size below.
                                routeCity.setMapSize(TextUtils.isEmpty(allCityCompile.getMapSize()) ? 0L : Long.parseLong(allCityCompile.getMapSize()));
                                routeCity.setMapVersion(allCityCompile.getVersion());
                                routeCity.setBbox(allCityCompile.getBbox());
                                mOfflineMapManager.download(routeCity);
                                mOfflineMapManager.setIsInited(false);
                            }
                            // The POI package is read from the POI catalogue controller instead of
                            // the map one, and it uses the POI size and the city meta version.
                            // These values still go into the map-size and map-version fields of
                            // the city handed to the POI manager.
                            if (mOfflinePoiManager != null && needPoi && mOfflineRouteManager!=null && mOfflineRouteManager.isLinkDownload()) {
                                AllCityCompile allCityCompile = AllCityPoiController.getInstance(mActivity).getCityByAdCode(mapCity.getAdCode());
                                OfflineMapCity routeCity = new OfflineMapCity(Integer.parseInt(allCityCompile.getAdCode()), allCityCompile.getCityName());
                                routeCity.setProCode(Integer.parseInt(allCityCompile.getProAdCode()));
                                routeCity.setProCityName(allCityCompile.getProName());
                                routeCity.setStatus(0);
                                routeCity.setDownloadedSize(0L);
                                routeCity.setMapSize(TextUtils.isEmpty(allCityCompile.getPoiSize()) ? 0L : Long.parseLong(allCityCompile.getPoiSize()));
                                routeCity.setMapVersion(allCityCompile.getCityMetaVersion());
                                routeCity.setBbox(allCityCompile.getBbox());
                                mOfflinePoiManager.download(routeCity);
                                mOfflinePoiManager.setIsInited(false);
                            }
                        } catch (OfflineException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

            if(mActivity==null){
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAllOfflineMapList.setAdapter(offlineRouteAllCityListAdapter);
                    mAllOfflineMapList.setOnGroupCollapseListener(offlineRouteAllCityListAdapter);
                    mAllOfflineMapList.setOnGroupExpandListener(offlineRouteAllCityListAdapter);
                    mAllOfflineMapList.setGroupIndicator(null);
                    initAllCitySearchList(mOfflineAllCityContainer);
                }
            });

        }
    }

    /**
     * Finds the search widgets inside the given container and binds the current kind's search
     * adapter to searchCityList. Both typing and the IME search key then run setSearchCityList
     * with the trimmed, lower-cased text.
     */
    private void initAllCitySearchList(View rootView) {
        searchContentEt = (EditText) rootView.findViewById(R.id.search_edit);
        citySearchListLV = (ListView) rootView.findViewById(R.id.search_city_lv);
        noResultCity = (TextView) rootView.findViewById(R.id.no_search_result_tv);

        // Exactly one search adapter is created, for the current kind. The other two stay null,
        // and later code checks them before use.
        if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
            searchCityListMapAdapter = new SearchCityListMapAdapter(mContext, mOfflineMapManager);
            searchCityListMapAdapter.setDataList(searchCityList);
            citySearchListLV.setAdapter(searchCityListMapAdapter);
        } else if (fromType.equals(OfflineParams.OFFLINE_POI)) {
            searchCityListPoiAdapter = new SearchCityListPoiAdapter(mContext, mOfflinePoiManager);
            searchCityListPoiAdapter.setDataList(searchCityList);
            citySearchListLV.setAdapter(searchCityListPoiAdapter);
        } else if (fromType.equals(OfflineParams.OFFLINE_ROUTE)) {
            searchCityListRouteAdapter = new SearchCityListRouteAdapter(mContext, mOfflineRouteManager);
            searchCityListRouteAdapter.setDataList(searchCityList);
            citySearchListLV.setAdapter(searchCityListRouteAdapter);
        }

        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke rescans all provinces. The text is read
                // from the field itself; s refers to that same field's content.
                String searchContent = searchContentEt.getText().toString().trim().toLowerCase();
                setSearchCityList(searchContent);
            }
        });
        // Returns true only for IME_ACTION_SEARCH, which consumes the action and hides the
        // keyboard. Other actions return false, so their default handling still runs.
        searchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(searchContentEt.getWindowToken());
                    String searchContent = searchContentEt.getText().toString().trim().toLowerCase();
                    setSearchCityList(searchContent);
                    isSearch = true;
                }
                return isSearch;
            }
        });
    }

    /**
     * Rebuilds searchCityList from the province and city data for a query that callers pass
     * already trimmed and lower-cased. An empty query restores the full province list and hides
     * both the results and the no-result label. Any other query hides the province list and shows
     * either the results or the no-result label.
     */
    private void setSearchCityList(String searchContent) {
        searchCityList.clear();
        if (TextUtils.isEmpty(searchContent)) {
            // The list is already cleared, so an empty query also leaves the search adapter's data
            // empty.
            mAllOfflineMapList.setVisibility(View.VISIBLE);
            citySearchListLV.setVisibility(View.GONE);
            noResultCity.setVisibility(View.GONE);
            return;
        } else {
            mAllOfflineMapList.setVisibility(View.GONE);
        }
        if (provinceList != null && provinceList.size() > 0
                && cityInfoMap != null && cityInfoMap.size() > 0) {
            for (OfflineMapProvince province : provinceList) {
                // Each province needs a city list in cityInfoMap. A missing key returns null, and
                // the for-each below would then throw NullPointerException.
                ArrayList<OfflineMapCity> cities = cityInfoMap.get(province.getAdCode(), null);
                for (OfflineMapCity mapCity : cities) {
                    // A city matches when its name, pinyin or jianpin contains the query. For
                    // example, the query "bj" matches any city whose jianpin value contains "bj".
                    // Only the query is lower-cased, so stored values with capitals are compared
                    // as they are.
                    if (mapCity.getCityName().contains(searchContent)
                            || mapCity.getPinyin().contains(searchContent)
                            || mapCity.getJianpin().contains(searchContent)) {
                        // Sets the province code on the matched city object itself. That object is
                        // also held in cityInfoMap and by the all-city adapter.
                        mapCity.setProCode(province.getAdCode());
                        searchCityList.add(mapCity);
                    }
                }
            }
        }

        // Result and no-result views are switched by the count alone. The adapter notify below
        // then redraws the refilled list.
        if (searchCityList.size() != 0) {
            noResultCity.setVisibility(View.GONE);
            citySearchListLV.setVisibility(View.VISIBLE);
        } else {
            noResultCity.setVisibility(View.VISIBLE);
            citySearchListLV.setVisibility(View.GONE);
        }
        // Only the current kind's search adapter exists, so one notify is enough. A search adapter
        // that was never created is skipped by its null check.
        if (fromType.equals(OfflineParams.OFFLINE_MAP) && searchCityListMapAdapter != null) {
            searchCityListMapAdapter.notifyDataSetChanged();
        } else if (fromType.equals(OfflineParams.OFFLINE_POI) && searchCityListPoiAdapter != null) {
            searchCityListPoiAdapter.notifyDataSetChanged();
        } else if (fromType.equals(OfflineParams.OFFLINE_ROUTE) && searchCityListRouteAdapter != null) {
            searchCityListRouteAdapter.notifyDataSetChanged();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initDownloadCityList() {
        mOfflineDownloadCityContainer = findViewById(R.id.offline_downloadcity_container);
        mDownLoadedListView = findViewById(R.id.offline_downloadcity_list);
        mDownLoadedCompletedList = findViewById(R.id.offline_download_complete_city_list);
        mDownLoadedListView.setNestedScrollingEnabled(false);
        mDownLoadedCompletedList.setNestedScrollingEnabled(false);
        rl_downloading=findViewById(R.id.rl_downloading);
        rl_downloaded_complete=findViewById(R.id.rl_downloaded_complete);
        mDownLoadingTextTips = (TextView) findViewById(R.id.tv_tip_downloading);
        mDownCompleteTextTips = (TextView) findViewById(R.id.tv_tip_downloaded);

        // These reads pass true, as the finished event in onDownload also does, while started and
        // delete events re-read with false.
        if (fromType.equals(OfflineParams.OFFLINE_MAP)&&mOfflineMapManager!=null) {
            mDownloadCities =mOfflineMapManager.getDownloadCityList(true);
        } else if (fromType.equals(OfflineParams.OFFLINE_POI)&&mOfflinePoiManager!=null) {
            mDownloadCities=mOfflinePoiManager.getDownloadCityList(true);
        }else if(fromType.equals(OfflineParams.OFFLINE_ROUTE)&&mOfflineRouteManager!=null){
            mDownloadCities=mOfflineRouteManager.getDownloadCityList(true);
        }
        // adapter type 0: downloading list, 1: finished list
        if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
            offlineMapDownloadListAdapter = new OfflineMapDownloadExpandableListAdapter(this,mOfflineMapManager);
            offlineMapDownloadListAdapter.setAdapterType(0);
            offlineMapDownloadListAdapter.setListData(mDownloadCities);
            // Initial visibility is set once here. After that, the observer repeats the same test
            // on each notifyDataSetChanged, so a section appears with its first group and hides
            // when its last group leaves.
            mDownLoadingTextTips.setVisibility(offlineMapDownloadListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
            rl_downloading.setVisibility(offlineMapDownloadListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
            offlineMapDownloadListAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (offlineMapDownloadListAdapter != null) {
                        mDownLoadingTextTips.setVisibility(offlineMapDownloadListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
                        rl_downloading.setVisibility(offlineMapDownloadListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            });
            offlineMapDownloadListAdapter.setOnItemClickListener(new OfflineMapDownloadExpandableListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String action, final OfflineMapCity offlineMapCity, int position) {
                    // Del asks for confirmation and deletes the package. Download asks for
                    // confirmation and queues this city again. Any other action is ignored.
                    if (action.equals("Del")) {
                        deleteDownload(offlineMapCity, position);
                    } else if (action.equals("Download")) {
                        downloadOfflineCity(offlineMapCity);
                    }
                }
            });
            mDownLoadedListView.setOnGroupCollapseListener(offlineMapDownloadListAdapter);
            mDownLoadedListView.setOnGroupExpandListener(offlineMapDownloadListAdapter);
            mDownLoadedListView.setGroupIndicator(null);
            mDownLoadedListView.setAdapter(offlineMapDownloadListAdapter);

            // The finished adapter gets the same mDownloadCities object as the downloading
            // adapter; only its type differs.
            mOfflineMapDownCompleteListAdapter = new OfflineMapDownloadExpandableListAdapter(this,mOfflineMapManager);
            mOfflineMapDownCompleteListAdapter.setAdapterType(1);
            mOfflineMapDownCompleteListAdapter.setListData(mDownloadCities);
            mDownCompleteTextTips.setVisibility(mOfflineMapDownCompleteListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
            rl_downloaded_complete.setVisibility(mOfflineMapDownCompleteListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
            mOfflineMapDownCompleteListAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (mOfflineMapDownCompleteListAdapter != null) {
                        mDownCompleteTextTips.setVisibility(mOfflineMapDownCompleteListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
                        rl_downloaded_complete.setVisibility(mOfflineMapDownCompleteListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            });
            mOfflineMapDownCompleteListAdapter.setOnItemClickListener(new OfflineMapDownloadExpandableListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String action, OfflineMapCity offlineMapCity, int position) {
                    if (action.equals("Del")) {
                        deleteDownload(offlineMapCity, position);
                    } else if (action.equals("Download")) {
                        downloadOfflineCity(offlineMapCity);
                    }
                }
            });
            mDownLoadedCompletedList.setOnGroupCollapseListener(mOfflineMapDownCompleteListAdapter);
            mDownLoadedCompletedList.setOnGroupExpandListener(mOfflineMapDownCompleteListAdapter);
            mDownLoadedCompletedList.setGroupIndicator(null);
            mDownLoadedCompletedList.setAdapter(mOfflineMapDownCompleteListAdapter);
            // With nothing downloaded yet, a simple list offers up to two packages: the one found
            // for the fixed code "100000" and the one for mAdCode. Each is added only when the
            // manager finds it. If mAdCode is that same code, the package is listed twice.
            if(mDownloadCities.size()<=0){
                OfflineMapDownloadListAdapter downloadListAdapter=new OfflineMapDownloadListAdapter(this,mOfflineMapManager);
                ArrayList<OfflineMapCity> recommendCityList=new ArrayList<OfflineMapCity>();
                OfflineMapCity offlineNationalPackage = mOfflineMapManager.getAllOfflineCityByAdCode("100000");
                if (offlineNationalPackage != null) {
                    recommendCityList.add(offlineNationalPackage);
                }
                OfflineMapCity offlineMapCity = mOfflineMapManager.getAllOfflineCityByAdCode(mAdCode);
                if (offlineMapCity != null) {
                    recommendCityList.add(offlineMapCity);
                }
                // The handler hides the recommendation panel whenever the adapter sends it any
                // message; the message content is not read. It is created on the UI thread, so it
                // handles messages there.
                downloadListAdapter.setListData(recommendCityList,new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        if(ll_recommend!=null){
                            ll_recommend.setVisibility(View.GONE);
                        }
                        super.handleMessage(msg);
                    }
                });
                // The panel is made visible after its adapter is set, so it never shows an empty
                // list from an earlier state.
                recommend_list.setAdapter(downloadListAdapter);
                if(ll_recommend!=null) {
                    ll_recommend.setVisibility(View.VISIBLE);
                }
            }else {
                if(ll_recommend!=null) {
                    ll_recommend.setVisibility(View.GONE);
                }
            }
        } else if (fromType.equals(OfflineParams.OFFLINE_POI)) {
            // Same wiring as the map branch, using the POI adapter classes and mOfflinePoiManager
            // for the downloading and finished sections.
            offlinePoiDownloadListAdapter = new OfflinePoiDownloadExpandableListAdapter(this,mOfflinePoiManager);
            offlinePoiDownloadListAdapter.setAdapterType(0);
            offlinePoiDownloadListAdapter.setListData(mDownloadCities);
            mDownLoadingTextTips.setVisibility(offlinePoiDownloadListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
            rl_downloading.setVisibility(offlinePoiDownloadListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
            offlinePoiDownloadListAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (offlinePoiDownloadListAdapter != null) {
                        mDownLoadingTextTips.setVisibility(offlinePoiDownloadListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
                        rl_downloading.setVisibility(offlinePoiDownloadListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            });
            offlinePoiDownloadListAdapter.setOnItemClickListener(new OfflinePoiDownloadExpandableListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String action, OfflineMapCity offlineMapCity, int position) {
                    if (action.equals("Del")) {
                        deleteDownload(offlineMapCity, position);
                    } else if (action.equals("Download")) {
                        downloadOfflineCity(offlineMapCity);
                    }
                }
            });
            mDownLoadedListView.setOnGroupCollapseListener(offlinePoiDownloadListAdapter);
            mDownLoadedListView.setOnGroupExpandListener(offlinePoiDownloadListAdapter);
            mDownLoadedListView.setGroupIndicator(null);
            mDownLoadedListView.setAdapter(offlinePoiDownloadListAdapter);

            mOfflinePoiDownCompleteListAdapter = new OfflinePoiDownloadExpandableListAdapter(this,mOfflinePoiManager);
            mOfflinePoiDownCompleteListAdapter.setAdapterType(1);
            mOfflinePoiDownCompleteListAdapter.setListData(mDownloadCities);
            mDownCompleteTextTips.setVisibility(mOfflinePoiDownCompleteListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
            rl_downloaded_complete.setVisibility(mOfflinePoiDownCompleteListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
            mOfflinePoiDownCompleteListAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (mOfflinePoiDownCompleteListAdapter != null) {
                        mDownCompleteTextTips.setVisibility(mOfflinePoiDownCompleteListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
                        rl_downloaded_complete.setVisibility(mOfflinePoiDownCompleteListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            });
            mOfflinePoiDownCompleteListAdapter.setOnItemClickListener(new OfflinePoiDownloadExpandableListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String action, OfflineMapCity offlineMapCity, int position) {
                    if (action.equals("Del")) {
                        deleteDownload(offlineMapCity, position);
                    } else if (action.equals("Download")) {
                        downloadOfflineCity(offlineMapCity);
                    }
                }
            });
            mDownLoadedCompletedList.setOnGroupCollapseListener(mOfflinePoiDownCompleteListAdapter);
            mDownLoadedCompletedList.setOnGroupExpandListener(mOfflinePoiDownCompleteListAdapter);
            mDownLoadedCompletedList.setGroupIndicator(null);
            mDownLoadedCompletedList.setAdapter(mOfflinePoiDownCompleteListAdapter);
            if(mDownloadCities.size()<=0){
                // The POI recommendation adapter also gets the map manager, like the POI all-city
                // adapter.
                OfflinePoiDownloadListAdapter downloadListAdapter=new OfflinePoiDownloadListAdapter(this,mOfflinePoiManager,mOfflineMapManager);
                ArrayList<OfflineMapCity> recommendCityList=new ArrayList<OfflineMapCity>();
                OfflineMapCity offlineNationalPackage = mOfflinePoiManager.getAllOfflineCityByAdCode("100000");
                if (offlineNationalPackage != null) {
                    recommendCityList.add(offlineNationalPackage);
                }
                OfflineMapCity offlineMapCity = mOfflinePoiManager.getAllOfflineCityByAdCode(mAdCode);
                if (offlineMapCity != null) {
                    recommendCityList.add(offlineMapCity);
                }
                downloadListAdapter.setListData(recommendCityList,new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        if(ll_recommend!=null){
                            ll_recommend.setVisibility(View.GONE);
                        }
                        super.handleMessage(msg);
                    }
                });
                recommend_list.setAdapter(downloadListAdapter);
                if(ll_recommend!=null) {
                    ll_recommend.setVisibility(View.VISIBLE);
                }
            }else {
                if(ll_recommend!=null) {
                    ll_recommend.setVisibility(View.GONE);
                }
            }
        }else if(fromType.equals(OfflineParams.OFFLINE_ROUTE)){
            // Same wiring again with the route adapter classes and mOfflineRouteManager.
            offlineRouteDownloadListAdapter = new OfflineRouteDownloadExpandableListAdapter(this,mOfflineRouteManager);
            offlineRouteDownloadListAdapter.setAdapterType(0);
            offlineRouteDownloadListAdapter.setListData(mDownloadCities);
            mDownLoadingTextTips.setVisibility(offlineRouteDownloadListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
            rl_downloading.setVisibility(offlineRouteDownloadListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
            offlineRouteDownloadListAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (offlineRouteDownloadListAdapter != null) {
                        mDownLoadingTextTips.setVisibility(offlineRouteDownloadListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
                        rl_downloading.setVisibility(offlineRouteDownloadListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            });
            offlineRouteDownloadListAdapter.setOnItemClickListener(new OfflineRouteDownloadExpandableListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String action, OfflineMapCity offlineMapCity, int position) {
                    if (action.equals("Del")) {
                        deleteDownload(offlineMapCity, position);
                    } else if (action.equals("Download")) {
                        downloadOfflineCity(offlineMapCity);
                    }
                }
            });
            mDownLoadedListView.setOnGroupCollapseListener(offlineRouteDownloadListAdapter);
            mDownLoadedListView.setOnGroupExpandListener(offlineRouteDownloadListAdapter);
            mDownLoadedListView.setGroupIndicator(null);
            mDownLoadedListView.setAdapter(offlineRouteDownloadListAdapter);

            mOfflineRouteDownCompleteListAdapter = new OfflineRouteDownloadExpandableListAdapter(this,mOfflineRouteManager);
            mOfflineRouteDownCompleteListAdapter.setAdapterType(1);
            mOfflineRouteDownCompleteListAdapter.setListData(mDownloadCities);
            mDownCompleteTextTips.setVisibility(mOfflineRouteDownCompleteListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
            rl_downloaded_complete.setVisibility(mOfflineRouteDownCompleteListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
            mOfflineRouteDownCompleteListAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (mOfflineRouteDownCompleteListAdapter != null) {
                        mDownCompleteTextTips.setVisibility(mOfflineRouteDownCompleteListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
                        rl_downloaded_complete.setVisibility(mOfflineRouteDownCompleteListAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            });
            mOfflineRouteDownCompleteListAdapter.setOnItemClickListener(new OfflineRouteDownloadExpandableListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String action, OfflineMapCity offlineMapCity, int position) {
                    if (action.equals("Del")) {
                        deleteDownload(offlineMapCity, position);
                    } else if (action.equals("Download")) {
                        downloadOfflineCity(offlineMapCity);
                    }
                }
            });
            mDownLoadedCompletedList.setOnGroupCollapseListener(mOfflineRouteDownCompleteListAdapter);
            mDownLoadedCompletedList.setOnGroupExpandListener(mOfflineRouteDownCompleteListAdapter);
            mDownLoadedCompletedList.setGroupIndicator(null);
            mDownLoadedCompletedList.setAdapter(mOfflineRouteDownCompleteListAdapter);
            if(mDownloadCities.size()<=0){
                // The route recommendation adapter gets all three managers, matching the route
                // all-city adapter.
                OfflineRouteDownloadListAdapter downloadListAdapter=new OfflineRouteDownloadListAdapter(this,mOfflineRouteManager,mOfflineMapManager,mOfflinePoiManager);
                ArrayList<OfflineMapCity> recommendCityList=new ArrayList<OfflineMapCity>();
                OfflineMapCity offlineNationalPackage = mOfflineRouteManager.getAllOfflineCityByAdCode("100000");
                if (offlineNationalPackage != null) {
                    recommendCityList.add(offlineNationalPackage);
                }
                OfflineMapCity offlineMapCity = mOfflineRouteManager.getAllOfflineCityByAdCode(mAdCode);
                if (offlineMapCity != null) {
                    recommendCityList.add(offlineMapCity);
                }
                downloadListAdapter.setListData(recommendCityList,new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        if(ll_recommend!=null){
                            ll_recommend.setVisibility(View.GONE);
                        }
                        super.handleMessage(msg);
                    }
                });
                recommend_list.setAdapter(downloadListAdapter);
                if(ll_recommend!=null) {
                    ll_recommend.setVisibility(View.VISIBLE);
                }
            }else {
                if(ll_recommend!=null) {
                    ll_recommend.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Creates the spinner once, reuses it on later calls, and shows it at once. It is cancelable,
     * so a back press can close it before onInitComplete; dismissDialog later calls dismiss either
     * way.
     */
    private void initDialog() {
        if (initDialog == null) {
            initDialog = new ProgressDialog(getContext());
        }
        initDialog.setMessage("正在初始化离线城市列表");
        initDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        initDialog.setIndeterminate(false);
        initDialog.setCancelable(true);
        initDialog.show();

    }

    private void dismissDialog() {
        if (initDialog != null) {
            initDialog.dismiss();
        }
    }

    @Override
    public void onInitComplete(boolean success, String msg) {
        new MyAsyncTask(success).execute();
    }

    @SuppressLint("StaticFieldLeak")
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        private boolean isInited;

        private MyAsyncTask(boolean isInited) {
            this.isInited = isInited;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after doInBackground returns, so the dialog closes once the
            // list building has been posted.
            dismissDialog();
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Both list builders touch views, so they run in a UI runnable instead of directly in
            // doInBackground. The all-city list is built before the download lists.
            if (isInited) {
                if(mActivity==null){
                    return null;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (offlineDownloadCity != null) {
                            offlineDownloadCity.setVisibility(GONE);
                        }
                        initAllCityList();
                        initDownloadCityList();

                    }
                });

            } else {
                // On failure no lists are built, so the tab containers stay null and the tabs only
                // change their labels.
                if(mActivity==null){
                    return null;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (offlineDownloadCity != null) {
                            offlineDownloadCity.setVisibility(VISIBLE);
                        }
                    }
                });

            }
            return null;
        }
    }

    @Override
    public void onFail(Exception e) {
        if (isDebug) {
            Log.i(TAG, "onFail " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onDownload(int status, String type, OfflineMapCity city) {
        if (isDebug) {
            Log.i(TAG, "onDownload " + city.getCityName() + ",status:" + status + ",type:" + type + "," + city.getDownloadedSize());
        }
        switch (status) {
            // Started: besides marking the city, the download list is re-read so a newly queued
            // city joins the downloading section.
            case 1: // started
                if (type.equals(OfflineParams.OFFLINE_MAP)) {
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.start(city);
                    }
                    if (offlineMapAllCityListAdapter != null) {
                        offlineMapAllCityListAdapter.start(city);
                    }
                    // The list is fetched again with false, and only the downloading adapter is
                    // refilled. A non-empty list hides the recommendation panel and an empty one
                    // shows it.
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.clearListData();
                        mDownloadCities =mOfflineMapManager.getDownloadCityList(false);
                        offlineMapDownloadListAdapter.setListData(mDownloadCities);
                        if(mDownloadCities.size()>0){
                            if(ll_recommend!=null) {
                                ll_recommend.setVisibility(View.GONE);
                            }
                        }else {
                            if(ll_recommend!=null) {
                                ll_recommend.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (type.equals(OfflineParams.OFFLINE_POI)) {
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.start(city);
                    }
                    if (offlinePoiAllCityListAdapter != null) {
                        offlinePoiAllCityListAdapter.start(city);
                    }
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.clearListData();
                        mDownloadCities =mOfflinePoiManager.getDownloadCityList(false);
                        offlinePoiDownloadListAdapter.setListData(mDownloadCities);
                        if(mDownloadCities.size()>0){
                            if(ll_recommend!=null) {
                                ll_recommend.setVisibility(View.GONE);
                            }
                        }else {
                            if(ll_recommend!=null) {
                                ll_recommend.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else if(type.equals(OfflineParams.OFFLINE_ROUTE)){
                    if (offlineRouteDownloadListAdapter != null) {
                        offlineRouteDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlineRouteDownloadListAdapter != null) {
                        offlineRouteDownloadListAdapter.start(city);
                    }
                    if (offlineRouteAllCityListAdapter != null) {
                        offlineRouteAllCityListAdapter.start(city);
                    }
                    if (offlineRouteDownloadListAdapter != null) {
                        offlineRouteDownloadListAdapter.clearListData();
                        mDownloadCities =mOfflineRouteManager.getDownloadCityList(false);
                        offlineRouteDownloadListAdapter.setListData(mDownloadCities);
                        if(mDownloadCities.size()>0){
                            if(ll_recommend!=null) {
                                ll_recommend.setVisibility(View.GONE);
                            }
                        }else {
                            if(ll_recommend!=null) {
                                ll_recommend.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                refreshBottomButtion();
                break;
            case 2: // waiting
                // Waiting marks the city in the downloading and all-city adapters of its type,
                // then the bulk buttons are recolored, since status 2 enables every action in
                // checkNeedOperate.
                if (type.equals(OfflineParams.OFFLINE_MAP)) {
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.waiting(city);
                    }
                    if (offlineMapAllCityListAdapter != null) {
                        offlineMapAllCityListAdapter.waiting(city);
                    }
                } else if (type.equals(OfflineParams.OFFLINE_POI)) {
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.waiting(city);
                    }
                    if (offlinePoiAllCityListAdapter != null) {
                        offlinePoiAllCityListAdapter.waiting(city);
                    }
                } else if (type.equals(OfflineParams.OFFLINE_ROUTE)) {
                    if (offlineRouteDownloadListAdapter != null) {
                        offlineRouteDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlineRouteDownloadListAdapter != null) {
                        offlineRouteDownloadListAdapter.waiting(city);
                    }
                    if (offlineRouteAllCityListAdapter != null) {
                        offlineRouteAllCityListAdapter.waiting(city);
                    }
                }
                // Search results are updated through the map search adapter, and only while a
                // search currently has results.
                if (searchCityList.size() > 0 && searchCityListMapAdapter != null) {
                    searchCityListMapAdapter.waiting(city);
                }
                refreshBottomButtion();
                break;
            case 3: // paused
                // Paused follows the same steps as waiting, with pause instead of waiting.
                if (type.equals(OfflineParams.OFFLINE_MAP)) {
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.pause(city);
                    }
                    if (offlineMapAllCityListAdapter != null) {
                        offlineMapAllCityListAdapter.pause(city);
                    }
                } else if (type.equals(OfflineParams.OFFLINE_POI)) {
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.pause(city);
                    }
                    if (offlinePoiAllCityListAdapter != null) {
                        offlinePoiAllCityListAdapter.pause(city);
                    }
                }else if (type.equals(OfflineParams.OFFLINE_ROUTE)) {
                    if (offlineRouteDownloadListAdapter != null) {
                        offlineRouteDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlineRouteDownloadListAdapter != null) {
                        offlineRouteDownloadListAdapter.pause(city);
                    }
                    if (offlineRouteAllCityListAdapter != null) {
                        offlineRouteAllCityListAdapter.pause(city);
                    }
                }
                if (searchCityList.size() > 0 && searchCityListMapAdapter != null) {
                    searchCityListMapAdapter.pause(city);
                }
                refreshBottomButtion();
                break;
            case 4: // error
                // Error marks the city in the downloading and all-city adapters of its type and,
                // while results exist, in the map search adapter.
                if (type.equals(OfflineParams.OFFLINE_MAP)) {
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.error(city);
                    }
                    if (offlineMapAllCityListAdapter != null) {
                        offlineMapAllCityListAdapter.error(city);
                    }
                } else if (type.equals(OfflineParams.OFFLINE_POI)) {
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.error(city);
                    }
                    if (offlinePoiAllCityListAdapter != null) {
                        offlinePoiAllCityListAdapter.error(city);
                    }
                }else if (type.equals(OfflineParams.OFFLINE_ROUTE)) {
                    if (offlineRouteDownloadListAdapter != null) {
                        offlineRouteDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlineRouteDownloadListAdapter != null) {
                        offlineRouteDownloadListAdapter.error(city);
                    }
                    if (offlineRouteAllCityListAdapter != null) {
                        offlineRouteAllCityListAdapter.error(city);
                    }
                }
                if (searchCityList.size() > 0 && searchCityListMapAdapter != null) {
                    searchCityListMapAdapter.error(city);
                }
                break;
            case 5: // finished
                // The finished case is wrapped in a catch-all, so a failure in one adapter update
                // is printed instead of reaching the caller of onDownload. Steps after the failing
                // one in this block are skipped, though the search update and button refresh below
                // still run.
                try {
                    if (type.equals(OfflineParams.OFFLINE_MAP)) {
                        if (offlineMapDownloadListAdapter != null) {
                            // Both the downloading and finished adapters note the city, then both
                            // mark it finished, so both sections see the finished city before
                            // their data is replaced.
                            offlineMapDownloadListAdapter.notifyDownCompleteListChanged(city);
                        }
                        if (mOfflineMapDownCompleteListAdapter != null) {
                            mOfflineMapDownCompleteListAdapter.notifyDownCompleteListChanged(city);
                        }
                        if (offlineMapDownloadListAdapter != null) {
                            offlineMapDownloadListAdapter.finished(city);
                        }
                        if (mOfflineMapDownCompleteListAdapter != null) {
                            mOfflineMapDownCompleteListAdapter.finished(city);
                        }
                        if (offlineMapAllCityListAdapter != null) {
                            offlineMapAllCityListAdapter.finished(city);
                        }
                        // The list is re-read with true, as in initDownloadCityList, and both
                        // adapters are cleared and given the new list.
                        mDownloadCities =mOfflineMapManager.getDownloadCityList(true);
                        if (offlineMapDownloadListAdapter != null) {
                            offlineMapDownloadListAdapter.clearListData();
                            offlineMapDownloadListAdapter.setListData(mDownloadCities);
                        }
                        if (mOfflineMapDownCompleteListAdapter != null) {
                            mOfflineMapDownCompleteListAdapter.clearListData();
                            mOfflineMapDownCompleteListAdapter.setListData(mDownloadCities);
                        }

                    } else if (type.equals(OfflineParams.OFFLINE_POI)) {
                        if (offlinePoiDownloadListAdapter != null) {
                            offlinePoiDownloadListAdapter.notifyDownCompleteListChanged(city);
                        }
                        if (mOfflinePoiDownCompleteListAdapter != null) {
                            mOfflinePoiDownCompleteListAdapter.notifyDownCompleteListChanged(city);
                        }
                        if (offlinePoiDownloadListAdapter != null) {
                            offlinePoiDownloadListAdapter.finished(city);
                        }
                        if (mOfflinePoiDownCompleteListAdapter != null) {
                            mOfflinePoiDownCompleteListAdapter.finished(city);
                        }
                        if (offlinePoiAllCityListAdapter != null) {
                            offlinePoiAllCityListAdapter.finished(city);
                        }
                        mDownloadCities =mOfflinePoiManager.getDownloadCityList(true);
                        if (offlinePoiDownloadListAdapter != null) {
                            offlinePoiDownloadListAdapter.clearListData();
                            offlinePoiDownloadListAdapter.setListData(mDownloadCities);
                        }
                        if (mOfflinePoiDownCompleteListAdapter != null) {
                            mOfflinePoiDownCompleteListAdapter.clearListData();
                            mOfflinePoiDownCompleteListAdapter.setListData(mDownloadCities);
                        }
                    }else if(type.equals(OfflineParams.OFFLINE_ROUTE)){
                        if (offlineRouteDownloadListAdapter != null) {
                            offlineRouteDownloadListAdapter.notifyDownCompleteListChanged(city);
                        }
                        if (mOfflineRouteDownCompleteListAdapter != null) {
                            mOfflineRouteDownCompleteListAdapter.notifyDownCompleteListChanged(city);
                        }
                        if (offlineRouteDownloadListAdapter != null) {
                            offlineRouteDownloadListAdapter.finished(city);
                        }
                        if (mOfflineRouteDownCompleteListAdapter != null) {
                            mOfflineRouteDownCompleteListAdapter.finished(city);
                        }
                        if (offlineRouteAllCityListAdapter != null) {
                            offlineRouteAllCityListAdapter.finished(city);
                        }
                        mDownloadCities =mOfflineRouteManager.getDownloadCityList(true);
                        if (offlineRouteDownloadListAdapter != null) {
                            offlineRouteDownloadListAdapter.clearListData();
                            offlineRouteDownloadListAdapter.setListData(mDownloadCities);
                        }
                        if (mOfflineRouteDownCompleteListAdapter != null) {
                            mOfflineRouteDownCompleteListAdapter.clearListData();
                            mOfflineRouteDownCompleteListAdapter.setListData(mDownloadCities);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (searchCityList.size() > 0 && searchCityListMapAdapter != null) {
                    searchCityListMapAdapter.finished(city);
                }
                refreshBottomButtion();
                break;
            case 6: // progress
                // Progress touches only the downloading adapter and skips refreshBottomButtion, so
                // button colors are not recomputed on every progress tick.
                if (type.equals(OfflineParams.OFFLINE_MAP)) {
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlineMapDownloadListAdapter != null) {
                        offlineMapDownloadListAdapter.updateProgress(city);
                    }
                } else if (type.equals(OfflineParams.OFFLINE_POI)) {
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlinePoiDownloadListAdapter != null) {
                        offlinePoiDownloadListAdapter.updateProgress(city);
                    }
                }else if(type.equals(OfflineParams.OFFLINE_ROUTE)){
                    if (offlineRouteDownloadListAdapter != null) {
                        offlineRouteDownloadListAdapter.notifyDownloadListChanged(city);
                    }
                    if (offlineRouteDownloadListAdapter != null) {
                        offlineRouteDownloadListAdapter.updateProgress(city);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRemove(boolean status, String type, OfflineMapCity city) {
        if (type.equals(OfflineParams.OFFLINE_MAP)) {
            if (offlineMapDownloadListAdapter != null) {
                offlineMapDownloadListAdapter.notifyDataSetChanged();
            }
            if (offlineMapDownloadListAdapter != null) {
                offlineMapDownloadListAdapter.notifyDataSetChanged();
            }
            if (offlineMapAllCityListAdapter != null) {
                offlineMapAllCityListAdapter.notifyDataSetChanged();
            }
        } else if (type.equals(OfflineParams.OFFLINE_POI)) {
            if (offlinePoiDownloadListAdapter != null) {
                offlinePoiDownloadListAdapter.notifyDataSetChanged();
            }
            if (offlinePoiDownloadListAdapter != null) {
                offlinePoiDownloadListAdapter.notifyDataSetChanged();
            }
            if (offlinePoiAllCityListAdapter != null) {
                offlinePoiAllCityListAdapter.notifyDataSetChanged();
            }
        }else if (type.equals(OfflineParams.OFFLINE_ROUTE)) {
            if (offlineRouteDownloadListAdapter != null) {
                offlineRouteDownloadListAdapter.notifyDataSetChanged();
            }
            if (offlineRouteDownloadListAdapter != null) {
                offlineRouteDownloadListAdapter.notifyDataSetChanged();
            }
            if (offlineRouteAllCityListAdapter != null) {
                offlineRouteAllCityListAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Asks for confirmation, then removes the package through the downloading adapter of the
     * current kind and resets that city in the all-city adapter. It then reloads both lists,
     * rebuilds the recommendation panel if nothing is left, backs up the manager, and forwards
     * onRemove to the manager's listener.
     */
    private void deleteDownload(final OfflineMapCity mapCity, final int groupPos) {
        String cityName = mapCity.getCityName();
        // Captured because inside the dialog listener this refers to the listener, while the
        // recommendation adapters need the view.
        OfflineDownloadTabView layout=this;
        new CommonDialog(getContext(), R.style.dialog,
                "确认删除该离线包（" + cityName + "）？", new CommonDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (fromType.equals(OfflineParams.OFFLINE_MAP) && offlineMapDownloadListAdapter != null) {
                        OfflineMapCity unStartCity = offlineMapDownloadListAdapter.deleteDownload(mapCity);
                        // A groupPos of -1 means no position is known, so both adapters do a full
                        // notifyDataSetChanged; otherwise they get the targeted delete
                        // notification for the city. The finished adapter is used unchecked
                        // because initDownloadCityList creates it right after the downloading one.
                        if (groupPos != -1) {
                            offlineMapDownloadListAdapter.notifyDeleteListChanged(mapCity);
                            mOfflineMapDownCompleteListAdapter.notifyDeleteListChanged(mapCity);
                        } else {
                            offlineMapDownloadListAdapter.notifyDataSetChanged();
                            mOfflineMapDownCompleteListAdapter.notifyDataSetChanged();
                        }
                        if (offlineMapAllCityListAdapter != null) {
                            // unStartCity is whatever the adapter's deleteDownload returned. The
                            // all-city adapter puts that city back in its not-started state.
                            offlineMapAllCityListAdapter.unStart(unStartCity);
                        }
                        // Re-read with false after the delete. Both adapters then get the same
                        // fresh list, which replaces their old data.
                        mDownloadCities =mOfflineMapManager.getDownloadCityList(false);
                        if (offlineMapDownloadListAdapter != null) {
                            offlineMapDownloadListAdapter.clearListData();
                            offlineMapDownloadListAdapter.setListData(mDownloadCities);
                        }
                        if (mOfflineMapDownCompleteListAdapter != null) {
                            mOfflineMapDownCompleteListAdapter.clearListData();
                            mOfflineMapDownCompleteListAdapter.setListData(mDownloadCities);
                        }
                        if(mDownloadCities.size()>0){
                            if(ll_recommend!=null) {
                                ll_recommend.setVisibility(View.GONE);
                            }
                        }else {
                            // Same recommendation setup as initDownloadCityList, built again here
                            // because the list has just become empty.
                            OfflineMapDownloadListAdapter downloadListAdapter=new OfflineMapDownloadListAdapter(layout,mOfflineMapManager);
                            ArrayList<OfflineMapCity> recommendCityList=new ArrayList<OfflineMapCity>();
                            OfflineMapCity offlineNationalPackage = mOfflineMapManager.getAllOfflineCityByAdCode("100000");
                            if (offlineNationalPackage != null) {
                                recommendCityList.add(offlineNationalPackage);
                            }
                            OfflineMapCity offlineMapCity = mOfflineMapManager.getAllOfflineCityByAdCode(mAdCode);
                            if (offlineMapCity != null) {
                                recommendCityList.add(offlineMapCity);
                            }
                            downloadListAdapter.setListData(recommendCityList,new Handler(){
                                @Override
                                public void handleMessage(Message msg) {
                                    if(ll_recommend!=null){
                                        ll_recommend.setVisibility(View.GONE);
                                    }
                                    super.handleMessage(msg);
                                }
                            });
                            recommend_list.setAdapter(downloadListAdapter);
                            if(ll_recommend!=null) {
                                ll_recommend.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (fromType.equals(OfflineParams.OFFLINE_POI) && offlinePoiDownloadListAdapter != null) {
                        // The POI branch repeats the map steps with the POI adapters and
                        // mOfflinePoiManager, and passes the map manager to its recommendation
                        // adapter.
                        OfflineMapCity unStartCity = offlinePoiDownloadListAdapter.deleteDownload(mapCity);
                        if (groupPos != -1) {
                            offlinePoiDownloadListAdapter.notifyDeleteListChanged(mapCity);
                            mOfflinePoiDownCompleteListAdapter.notifyDeleteListChanged(mapCity);
                        } else {
                            offlinePoiDownloadListAdapter.notifyDataSetChanged();
                            mOfflinePoiDownCompleteListAdapter.notifyDataSetChanged();
                        }
                        if (offlinePoiAllCityListAdapter != null) {
                            offlinePoiAllCityListAdapter.unStart(unStartCity);
                        }
                        mDownloadCities =mOfflinePoiManager.getDownloadCityList(false);
                        if (offlinePoiDownloadListAdapter != null) {
                            offlinePoiDownloadListAdapter.clearListData();
                            offlinePoiDownloadListAdapter.setListData(mDownloadCities);
                        }
                        if (mOfflinePoiDownCompleteListAdapter != null) {
                            mOfflinePoiDownCompleteListAdapter.clearListData();
                            mOfflinePoiDownCompleteListAdapter.setListData(mDownloadCities);
                        }
                        if(mDownloadCities.size()>0){
                            if(ll_recommend!=null) {
                                ll_recommend.setVisibility(View.GONE);
                            }
                        }else {
                            OfflinePoiDownloadListAdapter downloadListAdapter=new OfflinePoiDownloadListAdapter(layout,mOfflinePoiManager,mOfflineMapManager);
                            ArrayList<OfflineMapCity> recommendCityList=new ArrayList<OfflineMapCity>();
                            OfflineMapCity offlineNationalPackage = mOfflinePoiManager.getAllOfflineCityByAdCode("100000");
                            if (offlineNationalPackage != null) {
                                recommendCityList.add(offlineNationalPackage);
                            }
                            OfflineMapCity offlineMapCity = mOfflinePoiManager.getAllOfflineCityByAdCode(mAdCode);
                            if (offlineMapCity != null) {
                                recommendCityList.add(offlineMapCity);
                            }
                            downloadListAdapter.setListData(recommendCityList,new Handler(){
                                @Override
                                public void handleMessage(Message msg) {
                                    if(ll_recommend!=null){
                                        ll_recommend.setVisibility(View.GONE);
                                    }
                                    super.handleMessage(msg);
                                }
                            });
                            recommend_list.setAdapter(downloadListAdapter);
                            if(ll_recommend!=null) {
                                ll_recommend.setVisibility(View.VISIBLE);
                            }
                        }
                    }else if (fromType.equals(OfflineParams.OFFLINE_ROUTE) && offlineRouteDownloadListAdapter != null) {
                        // The route branch repeats them with the route adapters, giving its
                        // recommendation adapter all three managers.
                        OfflineMapCity unStartCity = offlineRouteDownloadListAdapter.deleteDownload(mapCity);
                        if (groupPos != -1) {
                            offlineRouteDownloadListAdapter.notifyDeleteListChanged(mapCity);
                            mOfflineRouteDownCompleteListAdapter.notifyDeleteListChanged(mapCity);
                        } else {
                            offlineRouteDownloadListAdapter.notifyDataSetChanged();
                            mOfflineRouteDownCompleteListAdapter.notifyDataSetChanged();
                        }
                        if (offlineRouteAllCityListAdapter != null) {
                            offlineRouteAllCityListAdapter.unStart(unStartCity);
                        }
                        mDownloadCities =mOfflineRouteManager.getDownloadCityList(false);
                        if (offlineRouteDownloadListAdapter != null) {
                            offlineRouteDownloadListAdapter.clearListData();
                            offlineRouteDownloadListAdapter.setListData(mDownloadCities);
                        }
                        if (mOfflineRouteDownCompleteListAdapter != null) {
                            mOfflineRouteDownCompleteListAdapter.clearListData();
                            mOfflineRouteDownCompleteListAdapter.setListData(mDownloadCities);
                        }
                        if(mDownloadCities.size()>0){
                            if(ll_recommend!=null) {
                                ll_recommend.setVisibility(View.GONE);
                            }
                        }else {
                            OfflineRouteDownloadListAdapter downloadListAdapter=new OfflineRouteDownloadListAdapter(layout,mOfflineRouteManager,mOfflineMapManager,mOfflinePoiManager);
                            ArrayList<OfflineMapCity> recommendCityList=new ArrayList<OfflineMapCity>();
                            OfflineMapCity offlineNationalPackage = mOfflineRouteManager.getAllOfflineCityByAdCode("100000");
                            if (offlineNationalPackage != null) {
                                recommendCityList.add(offlineNationalPackage);
                            }
                            OfflineMapCity offlineMapCity = mOfflineRouteManager.getAllOfflineCityByAdCode(mAdCode);
                            if (offlineMapCity != null) {
                                recommendCityList.add(offlineMapCity);
                            }
                            downloadListAdapter.setListData(recommendCityList,new Handler(){
                                @Override
                                public void handleMessage(Message msg) {
                                    if(ll_recommend!=null){
                                        ll_recommend.setVisibility(View.GONE);
                                    }
                                    super.handleMessage(msg);
                                }
                            });
                            recommend_list.setAdapter(downloadListAdapter);
                            if(ll_recommend!=null) {
                                ll_recommend.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // After the list work, the manager backs up with false. If the manager has a
                    // download listener, that listener gets onRemove with true. When that listener
                    // is this view, onRemove only redraws the adapters.
                    if (fromType.equals(OfflineParams.OFFLINE_MAP) && mOfflineMapManager != null) {
                        mOfflineMapManager.backupToSdcard(mContext, false);
                        if(mOfflineMapManager.getOfflineDownloadListener()!=null){
                            OfflineDownloadListener offlineDownloadListener=mOfflineMapManager.getOfflineDownloadListener();
                            offlineDownloadListener.onRemove(true,fromType,mapCity);
                        }
                    } else if (fromType.equals(OfflineParams.OFFLINE_POI) && mOfflinePoiManager != null) {
                        mOfflinePoiManager.backupToSdcard(mContext, false);
                        if(mOfflinePoiManager.getOfflineDownloadListener()!=null){
                            OfflineDownloadListener offlineDownloadListener=mOfflinePoiManager.getOfflineDownloadListener();
                            offlineDownloadListener.onRemove(true,fromType,mapCity);
                        }
                    } else if (fromType.equals(OfflineParams.OFFLINE_ROUTE) && mOfflineRouteManager != null) {
                        mOfflineRouteManager.backupToSdcard(mContext, false);
                        if(mOfflineRouteManager.getOfflineDownloadListener()!=null){
                            OfflineDownloadListener offlineDownloadListener=mOfflineRouteManager.getOfflineDownloadListener();
                            offlineDownloadListener.onRemove(true,fromType,mapCity);
                        }
                    }
                    // Dismissed only after a confirmed delete, once all of the work above has run.
                    dialog.dismiss();
                }
            }
        }).setTitle("").show();
    }

    private boolean containCity(ArrayList<OfflineMapCity> list, OfflineMapCity city) {
        if (list != null && list.size() > 0) {
            for (OfflineMapCity mapCity : list) {
                if (mapCity.getAdCode().equals(city.getAdCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * After confirmation, queues every city of the province at proIndex on the current kind's
     * manager, by city name; for maps, the all-city adapter's downloadBasePkg runs first. A
     * proIndex of -1 or a province ad code of -1 does nothing, and an index past the end of
     * provinceList throws from get.
     */
    private void downloadAll(final int proIndex) {
        new CommonDialog(getContext(), R.style.dialog,
                "确认下载数据？", new CommonDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // mContext is static and set in the constructor, so this test passes once any
                    // instance has been constructed.
                    if (mContext != null && proIndex != -1) {
                        if (provinceList != null && provinceList.size() > 0
                                && provinceList.get(proIndex) != null) {
                            OfflineMapProvince mapProvince = provinceList.get(proIndex);
                            if (mapProvince != null && mapProvince.getAdCode() != -1) {
                                // The province must have a city list. A null entry would make the
                                // for-each throw NullPointerException, which the OfflineException
                                // catch does not handle.
                                ArrayList<OfflineMapCity> cityList = cityInfoMap.get(mapProvince.getAdCode(), null);
                                if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
                                    // Called only for maps, and before any city is queued.
                                    // offlineMapAllCityListAdapter is non-null here because the
                                    // map all-city adapter is the one that reports DOWNLOAD_ALL.
                                    offlineMapAllCityListAdapter.downloadBasePkg();
                                }
                                // One try wraps the whole loop, so an OfflineException for one
                                // city stops the remaining cities of the province from being
                                // queued.
                                try {
                                    for (OfflineMapCity mapCity : cityList) {
                                        mapCity.setProCode(provinceList.get(proIndex).getAdCode());
                                        if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
                                            mOfflineMapManager.download(mapCity.getCityName());
                                        } else if (fromType.equals(OfflineParams.OFFLINE_POI)) {
                                            mOfflinePoiManager.download(mapCity.getCityName());
                                        }else if (fromType.equals(OfflineParams.OFFLINE_ROUTE)) {
                                            mOfflineRouteManager.download(mapCity.getCityName());
                                        }
                                    }
                                }catch (OfflineException e) {
                                    e.printStackTrace();
                                }

                            }
                        }


                    }
                    dialog.dismiss();
                }

            }

        }).setTitle("").show();
    }

    /**
     * Asks for confirmation and hands the given city object to the current kind's manager. A null
     * city shows no dialog. An OfflineException is printed, and the dialog is still dismissed.
     */
    private void downloadOfflineCity(final OfflineMapCity offlineMapCity) {

        if (offlineMapCity != null) {
            new CommonDialog(getContext(), R.style.dialog, "确认下载该离线包（" + offlineMapCity.getCityName() + "）？", new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        try {
                            if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
                                if (mContext != null && mOfflineMapManager != null) {
                                    mOfflineMapManager.download(offlineMapCity);
                                }
                            } else if (fromType.equals(OfflineParams.OFFLINE_POI)) {
                                if (mContext != null && mOfflinePoiManager != null) {
                                    mOfflinePoiManager.download(offlineMapCity);
                                }
                            }else if (fromType.equals(OfflineParams.OFFLINE_ROUTE)) {
                                if (mContext != null && mOfflineRouteManager != null) {
                                    mOfflineRouteManager.download(offlineMapCity);
                                }
                            }
                        } catch (OfflineException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }

            }).setTitle("").show();

        }
    }


    /**
     * Sets the top tip text, making characters 3 to 9 black and bold in the Wi-Fi state and
     * characters 4 to 8 in the mobile-data state. The offsets are fixed, so editing the tip
     * strings changes which characters are highlighted, and a string shorter than the end offset
     * makes setSpan throw. Other states show the text without styling.
     */
    private void updateDownloadTopTipContent(String content) {
        if (mDownloadToptip != null) {
            // The tip is read without a null check. Its caller in the receiver callback has
            // already checked it for null.
            int state = mDownloadCityPageTip.getCurState();
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            if (state == DownloadCityPageTip.STATE_NETWORK_WIFI) {
                builder.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 3, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (state == DownloadCityPageTip.STATE_NETWORK_NON_WIFI) {
                builder.setSpan(new ForegroundColorSpan(Color.BLACK), 4, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 4, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mDownloadToptip.setText(builder);
        }
    }

    /**
     * Small state machine for the top tip: moveState maps an event to one of three network states,
     * and getCurContent gives the text for the current state. Events 1 to 3 map to the states with
     * the same numbers, EVENT_NONE asks NetworkUtil for the live network state, and unknown events
     * leave the state unchanged.
     */
    public static class DownloadCityPageTip {
        public static final int EVENT_NONE = 0;
        public static final int EVENT_NETWORK_ERROR = 1;
        public static final int EVENT_NETWORK_WIFI = 2;
        public static final int EVENT_NETWORK_NON_WIFI = 3;

        public static final int STATE_NETWORK_ERROR = 1;
        public static final int STATE_NETWORK_WIFI = 2;
        public static final int STATE_NETWORK_NON_WIFI = 3;

        /**
         * 当前状态 Cur State
         */
        private int mCurState = -1;

        /**
         * EVENT_NONE reads the static mContext, so an OfflineDownloadTabView must have been
         * constructed before this event is used.
         */
        public void moveState(int event) {
            switch (event) {
                case EVENT_NONE:
                    // 0: no network, 1: Wi-Fi, otherwise mobile data
                    int curNetworkState = NetworkUtil.checkNetwork(mContext);
                    // Any result other than 0 or 1 counts as mobile data, so an unexpected code
                    // also shows the mobile-data message.
                    if (curNetworkState == 0) {
                        mCurState = STATE_NETWORK_ERROR;
                    } else if (curNetworkState == 1) {
                        mCurState = STATE_NETWORK_WIFI;
                    } else {
                        mCurState = STATE_NETWORK_NON_WIFI;
                    }
                    break;
                case EVENT_NETWORK_ERROR:
                    mCurState = STATE_NETWORK_ERROR;
                    break;
                case EVENT_NETWORK_WIFI:
                    mCurState = STATE_NETWORK_WIFI;
                    break;
                case EVENT_NETWORK_NON_WIFI:
                    mCurState = STATE_NETWORK_NON_WIFI;
                    break;
                default:
                    break;
            }
        }

        /**
         * -1 until the first successful moveState. While it is -1, updateDownloadTopTipContent
         * applies no span.
         */
        public int getCurState() {
            return mCurState;
        }

        /**
         * Starts from the storage-space message and replaces it for the three network states. Once
         * moveState has set a state, one of the network messages is returned, because moveState
         * assigns only those states.
         */
        public String getCurContent() {
            String result = "空间不足，请清理空间后进行下载";
            switch (mCurState) {
                case STATE_NETWORK_ERROR:
                    result = "网络错误，请检查网络后重试";
                    break;
                case STATE_NETWORK_WIFI:
                    result = "当前为Wi-Fi网络，切换至运营商网络会产生一定流量";
                    break;
                case STATE_NETWORK_NON_WIFI:
                    result = "当前使用运营商流量，建议切换至Wi-Fi网络下载";
                    break;
            }
            return result;
        }
    }

    /**
     * Hides the keyboard for the window that owns the token. A null token, a null mContext or a
     * missing input manager makes the call do nothing. HIDE_NOT_ALWAYS leaves open a keyboard that
     * the user opened explicitly.
     */
    public void hideSoftInput(IBinder token) {
        if (token != null) {
            if (mContext != null) {
                InputMethodManager manager = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null)
                    manager.hideSoftInputFromWindow(token,
                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * The owner must call this when the screen goes away. It unregisters the receiver registered
     * in the constructor, backs up the current kind's manager, closes the download databases of
     * all three kinds whatever fromType is, and drops the update listener. Calling it twice
     * unregisters the same receiver twice, and unregisterReceiver then throws
     * IllegalArgumentException.
     */
    public void onDestroy() {
        if(mContext!=null){
            if(mNetReceiver!=null){
                mContext.unregisterReceiver(mNetReceiver);
            }
            if (fromType.equals(OfflineParams.OFFLINE_MAP) && mOfflineMapManager != null) {
                mOfflineMapManager.backupToSdcard(mContext, false);
            } else if (fromType.equals(OfflineParams.OFFLINE_POI) && mOfflinePoiManager != null) {
                mOfflinePoiManager.backupToSdcard(mContext, false);
            }else if (fromType.equals(OfflineParams.OFFLINE_ROUTE) && mOfflineRouteManager != null) {
                mOfflineRouteManager.backupToSdcard(mContext, false);
            }
            // All three helpers are closed even though only one kind was used, so no download
            // database of any kind is left open by this view.
            OfflineMapDatabaseHelper.createInstance(mContext).closeDownloadDatabase();
            OfflinePoiDatabaseHelper.createInstance(mContext).closeDownloadDatabase();
            OfflineRouteDatabaseHelper.createInstance(mContext).closeDownloadDatabase();
        }
        // Cleared last. The managers built in init still hold the listener reference they were
        // given.
        offlineUpdateListener=null;
    }



}
