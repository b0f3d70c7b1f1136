/*
 * Supplies search suggestions and keeps search history through one shared instance. A suggestion
 * request needs an area code first. When none is known, a reverse geocode of the given point sets
 * it and the tips query follows at once. Once the code is known, keystrokes are debounced through
 * the handler and only the latest keyword is queried. Results reach the single registered
 * callback, which detachPresent clears so late answers are dropped. History rows are stored with
 * greenDAO and looked up by their keyword column, and saving an existing key only refreshes its
 * timestamp.
 */
package com.obrinor.search.fragment.model;

import android.content.Context;
import android.os.Handler;

import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.geocoder.GeocodeResult;
import cn.renrevan.api.services.geocoder.GeocodeSearch;
import cn.renrevan.api.services.geocoder.RegeocodeResult;
import cn.renrevan.api.services.help.Inputtips;
import cn.renrevan.api.services.help.Tip;
import cn.renrevan.offline.search.poisearch.OfflinePoiResult;
import cn.renrevan.offline.search.poisearch.OfflinePoiSearch;

import com.obrinor.common.base.mvp.IModel;
import com.obrinor.common.db.SearchHistoryInfo;
import com.obrinor.common.db.SearchHistoryInfoDao;
import com.obrinor.search.bean.HistoryBean;
import com.obrinor.search.db.GreenDaoManager;
import com.obrinor.search.fragment.SearchResultFragment;
import com.obrinor.search.module.SearchModuleUtils;
import com.obrinor.search.utils.SearchUtils;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SuggestionModel implements IModel {
    /**
     * Receives the tip list from the online tips query or from converted offline results; the list
     * is passed on as produced.
     */
    public interface GetSearchResultsCallback{
        void onSearchResultsLoad(List<Tip> suggestions);
    }

    /**
     * Only the latest caller's callback is kept, since each getSearchResults call overwrites it,
     * and every result path checks it for null before use.
     */
    private  GetSearchResultsCallback mGetSearchResultsCallback;
    private static SuggestionModel instance;
    private Context mContext;
    private SearchHistoryInfoDao mSearchHistoryInfoDao;
    private SearchModuleUtils searchModuleUtils;

    private LatLonPoint mCurrentPoint;
    /**
     * Area code that scopes tip queries. Null means not yet resolved, so the next getSearchResults
     * reverse-geocodes first. It is set by either reverse-geocode path and reset by clearCity.
     */
    private String city = null;
    /**
     * Read when the debounced runnable fires and by the offline search, so it holds the most
     * recent keyword from the debounced branch.
     */
    private String mKeyword = "";
    /**
     * Lazily creates the single instance on the first call; later calls return it and ignore their
     * context argument.
     */
    public static SuggestionModel getInstance(Context context){
        if(instance == null){
            instance = new SuggestionModel(context);
        }
        return instance;
    }

    /**
     * The application context is kept so the singleton does not hold a shorter-lived context. It
     * must be set before initDataBase, which reads it, while SearchModuleUtils gets the context as
     * passed.
     */
    private SuggestionModel(Context context){
        this.mContext = context.getApplicationContext();
        searchModuleUtils = new SearchModuleUtils(context);
        initSearchEngine();
        initDataBase();
    }

    public void clearCity(){
        city = null;
    }

    /**
     * Returns the stored area code, which is null before any reverse geocode succeeds or after
     * clearCity.
     */
    public String getAdcode(){
        return city;
    }

    /**
     * With the callback gone, any pending geocode, tip or offline result ends silently, because
     * each one checks it for null.
     */
    @Override
    public void detachPresent() {
        mGetSearchResultsCallback = null;
    }

    /**
     * Reverse-geocodes the point only to set the area code, ignoring the result code. A code
     * longer than five characters keeps its first four characters plus "00", so "110105" becomes
     * "110100". A null result or address leaves the stored code unchanged.
     */
    public void resGeoLocation(LatLonPoint lla) {
        searchModuleUtils.resGeoLocation(lla, new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                String adcode = regeocodeResult.getRegeocodeAddress().getAdCode();
                if (adcode != null && adcode.length() > 5){
                    adcode = adcode.substring(0,4) + "00";
                }
                city = adcode;
            }
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
    }

    public void getSearchResults(String keyword, LatLonPoint lla,GetSearchResultsCallback callback){
        mGetSearchResultsCallback = callback;
        mCurrentPoint = lla;
        // Without an area code, the code is resolved first and the tip query runs inside the
        // geocode callback, undebounced, with this call's keyword. Here the code is stored as
        // returned, without the truncation resGeoLocation applies, and tips are still requested
        // with a null code if the geocode gives no address.
        if (city == null){
            searchModuleUtils.resGeoLocation(lla, new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        city = regeocodeResult.getRegeocodeAddress().getAdCode();
                    }
                    searchModuleUtils.inputTips(keyword, city, new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> tipList, int i) {
                            if (mGetSearchResultsCallback != null){
                                mGetSearchResultsCallback.onSearchResultsLoad(tipList);
                            }
                        }
                    });
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        }
        else{
            // debounce keystrokes before querying tips
            mKeyword = keyword;
            // Cancelling the pending runnable before reposting collapses rapid calls into one
            // query for the last keyword. For example, "a", "ab", "abc" typed 100 ms apart send
            // only "abc", 300 ms after the last call.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable,300L);
        }
    }
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the singleton, and that thread must have a looper.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            inputTips();
        }
    };

    /**
     * Uses whatever mKeyword holds when the runnable fires, not its value when the runnable was
     * posted.
     */
    private void inputTips(){
        searchModuleUtils.inputTips(mKeyword, city, new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int i) {
                if (mGetSearchResultsCallback != null){
                    mGetSearchResultsCallback.onSearchResultsLoad(tipList);
                }
            }
        });
    }

    /**
     * Builds an offline request from the current keyword, with a fixed city value and page number
     * 10, which offlinePoiSearch turns into a cap of 100 results.
     */
    private void offlineTipSearch(){
        NearbySearchRequest request = new NearbySearchRequest();
        request.setKeyword(mKeyword);
        request.setCity("110000");
        request.setPageNum(10);
        offlinePoiSearch(request);
    }

    /**
     * Runs a full-text offline POI search around the request's point, capping results at ten per
     * page number (page 3 allows 30). It converts the offline result to tips and hands them to the
     * same callback as online tips.
     */
    private void offlinePoiSearch(NearbySearchRequest request){
        final OfflinePoiSearch.FtsQuery ftsQuery = new OfflinePoiSearch.FtsQuery(request.getKeyword(),request.getCity());
        OfflinePoiSearch poiSearch = new OfflinePoiSearch(mContext,ftsQuery);
        ftsQuery.setLocation(new com.renrevan.api.offline.search.core.LatLonPoint(request.getPoint().getLatitude(),request.getPoint().getLongitude()));
        ftsQuery.setResMaxCount(request.getPageNum() * 10);
        poiSearch.setOnOfflinePoiSearchListener(new OfflinePoiSearch.OnOfflinePoiSearchListener() {
            @Override
            public void onPoiSearched(OfflinePoiResult offlinePoiResult, int i) {
                if (mGetSearchResultsCallback != null){
                    List<Tip> tips = SearchUtils.offlinePoiResultToTips(offlinePoiResult);
                    mGetSearchResultsCallback.onSearchResultsLoad(tips);
                }
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Two codes count as the same when their first three characters match: "110105" and "110229"
     * share "110" and give true. A null code, or one shorter than three characters, throws inside
     * the try and yields false.
     */
    private boolean isInSameCity(String tip_adCode, String result_adCode){
        boolean result = false;
        try {
            String prefix_tip_adCode = tip_adCode.substring(0,3);
            String prefix_result_adCode = result_adCode.substring(0,3);
            if (prefix_tip_adCode.equals(prefix_result_adCode)) {
                result = true;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Publishes, through static fields on SearchResultFragment, whether the first tip's code
     * matches the geocoded address code and what that first code is. An empty tip list or a
     * missing address throws before either field is written, leaving both unchanged.
     */
    private void setSameAdcode(RegeocodeResult regeocodeResult,List<Tip> tipList){
        try {
            if (isInSameCity(tipList.get(0).getAdcode(),regeocodeResult.getRegeocodeAddress().getAdCode())) {
                SearchResultFragment.sIsSameAdcode = true;
            }
            else{
                SearchResultFragment.sIsSameAdcode = false;
            }
            SearchResultFragment.sAdcode = tipList.get(0).getAdcode();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initDataBase() {
        mSearchHistoryInfoDao = GreenDaoManager.getInstance(mContext.getApplicationContext()).getDaoSession().getSearchHistoryInfoDao();
    }

    /**
     * Saves a typed keyword as a type 0 entry. Existing rows with this keyword only get a fresh
     * timestamp, which moves them up the time-ordered history. Name and address are stored only
     * when address is non-null.
     */
    public void saveSearchHistory(String addr, String name, String address) {
        List list = mSearchHistoryInfoDao.queryBuilder().where(SearchHistoryInfoDao.Properties.Keyword.eq(addr)).list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SearchHistoryInfo mSearchHistoryInfo = (SearchHistoryInfo) list.get(i);
                mSearchHistoryInfo.setTime(System.currentTimeMillis());
                mSearchHistoryInfoDao.update(mSearchHistoryInfo);
            }
            return;
        }
        SearchHistoryInfo mSearchHistoryInfo = new SearchHistoryInfo();
        mSearchHistoryInfo.setKeyword(addr);
        mSearchHistoryInfo.setType(0);

        if (address != null) {
            mSearchHistoryInfo.setName(name);
            mSearchHistoryInfo.setAddress(address);
        }

        mSearchHistoryInfo.setTime(System.currentTimeMillis());
        mSearchHistoryInfoDao.insertOrReplace(mSearchHistoryInfo);
    }

    /**
     * Type 10 entries are looked up and stored by their keyword. Any other type goes to the tip
     * path, which keys the row by the bean's oid.
     */
    public void saveSearchHistory(HistoryBean historyBean) {
        if (historyBean.getType() == 10) {
            saveEnergyNameHistory(historyBean);
        } else {
            saveEnergyTipHistory(historyBean);
        }
    }

    private void saveEnergyNameHistory(HistoryBean historyBean) {
        List list = mSearchHistoryInfoDao.queryBuilder().where(SearchHistoryInfoDao.Properties.Keyword.eq(historyBean.getKeyword())).list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SearchHistoryInfo mSearchHistoryInfo = (SearchHistoryInfo) list.get(i);
                mSearchHistoryInfo.setTime(System.currentTimeMillis());
                mSearchHistoryInfoDao.update(mSearchHistoryInfo);
            }
            return;
        }
        SearchHistoryInfo mSearchHistoryInfo = new SearchHistoryInfo();
        mSearchHistoryInfo.setKeyword(historyBean.getKeyword());
        mSearchHistoryInfo.setName(historyBean.getKeyword());
        mSearchHistoryInfo.setType(historyBean.getType());
        mSearchHistoryInfo.setAddress(historyBean.getAddress());
        mSearchHistoryInfo.setTime(System.currentTimeMillis());
        mSearchHistoryInfoDao.insertOrReplace(mSearchHistoryInfo);
    }

    /**
     * Besides the plain columns, the whole bean is serialized with Gson into feature, so the row
     * carries the full bean.
     */
    private void saveEnergyTipHistory(HistoryBean historyBean) {
        List list = mSearchHistoryInfoDao.queryBuilder().where(SearchHistoryInfoDao.Properties.Keyword.eq(historyBean.getOid())).list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SearchHistoryInfo mSearchHistoryInfo = (SearchHistoryInfo) list.get(i);
                mSearchHistoryInfo.setTime(System.currentTimeMillis());
                mSearchHistoryInfoDao.update(mSearchHistoryInfo);
            }
            return;
        }
        SearchHistoryInfo mSearchHistoryInfo = new SearchHistoryInfo();
        mSearchHistoryInfo.setKeyword(historyBean.getOid());
        mSearchHistoryInfo.setName(historyBean.getKeyword());
        mSearchHistoryInfo.setType(historyBean.getType());
        mSearchHistoryInfo.setAddress(historyBean.getAddress());
        mSearchHistoryInfo.setTime(System.currentTimeMillis());
        mSearchHistoryInfo.setFeature(new Gson().toJson(historyBean));
        mSearchHistoryInfoDao.insertOrReplace(mSearchHistoryInfo);
    }

    /**
     * Keys tip history by POI id, so saving the same place twice only refreshes its time. An
     * address of "{}" (compared ignoring case) is replaced by the district, and a null address
     * leaves the column unset. The tip itself is kept as JSON in feature.
     */
    public void saveSearchHistory(Tip tip) {
        if (tip == null) {
            return;
        }
        List list = mSearchHistoryInfoDao.queryBuilder().where(SearchHistoryInfoDao.Properties.Keyword.eq(tip.getPoiID())).list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SearchHistoryInfo mSearchHistoryInfo = (SearchHistoryInfo) list.get(i);
                mSearchHistoryInfo.setTime(System.currentTimeMillis());
                mSearchHistoryInfoDao.update(mSearchHistoryInfo);
            }
            return;
        }
        SearchHistoryInfo mSearchHistoryInfo = new SearchHistoryInfo();
        mSearchHistoryInfo.setKeyword(tip.getPoiID());
        mSearchHistoryInfo.setName(tip.getName());
        if (tip.getAddress() != null) {
            if (tip.getAddress().equalsIgnoreCase("{}")){
                mSearchHistoryInfo.setAddress(tip.getDistrict());
            }
            else{
                mSearchHistoryInfo.setAddress(tip.getAddress());
            }
        }
        mSearchHistoryInfo.setType(1);
        mSearchHistoryInfo.setFeature(new Gson().toJson(tip));
        mSearchHistoryInfo.setTime(System.currentTimeMillis());
        mSearchHistoryInfoDao.insertOrReplace(mSearchHistoryInfo);
    }

    /**
     * Removes rows of every type, including the entries read by getEnergyHistoryInfos.
     */
    public void deleteAllHistory() {
        mSearchHistoryInfoDao.deleteAll();
    }

    /**
     * Returns at most the ten newest rows of type 0 or 1, the types written by the keyword and tip
     * save methods.
     */
    public List<SearchHistoryInfo> getHistoryInfos() {
        QueryBuilder<SearchHistoryInfo> queryBuilder = this.mSearchHistoryInfoDao.queryBuilder();
        return queryBuilder.orderDesc(SearchHistoryInfoDao.Properties.Time).whereOr(SearchHistoryInfoDao.Properties.Type.eq("0"),SearchHistoryInfoDao.Properties.Type.eq("1")).limit(10).build().list();
    }

    /**
     * Same newest-ten query for types 10 and 11. Only type 10 goes through saveEnergyNameHistory;
     * every other HistoryBean type is stored by saveEnergyTipHistory.
     */
    public List<SearchHistoryInfo> getEnergyHistoryInfos() {
        QueryBuilder<SearchHistoryInfo> queryBuilder = this.mSearchHistoryInfoDao.queryBuilder();
        return queryBuilder.orderDesc(SearchHistoryInfoDao.Properties.Time).whereOr(SearchHistoryInfoDao.Properties.Type.eq("10"),SearchHistoryInfoDao.Properties.Type.eq("11")).limit(10).build().list();
    }

    private void initSearchEngine() {
    }
}
