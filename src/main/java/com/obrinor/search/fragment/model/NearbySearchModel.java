/*
 * Reads and writes search-history records through a DAO that is obtained once, when the single
 * shared instance is built. The two read methods differ only in the record types they accept. Each
 * returns at most ten records, newest first. Saving a keyword refreshes the timestamps of existing
 * matches or inserts a new record of type 0.
 */
package com.obrinor.search.fragment.model;

import android.content.Context;

import com.obrinor.common.base.mvp.IModel;
import com.obrinor.common.db.SearchHistoryInfo;
import com.obrinor.common.db.SearchHistoryInfoDao;
import com.obrinor.search.db.GreenDaoManager;

import java.util.List;

public class NearbySearchModel implements IModel {

    /**
     * Lazily created shared instance. Every caller gets the same DAO, whatever Context it passes
     * after the first call.
     */
    private static NearbySearchModel instance;
    private Context mContext;
    private SearchHistoryInfoDao mSearchHistoryInfoDao;

    private NearbySearchModel(Context context){
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an activity.
        this.mContext = context.getApplicationContext();
        initDataBase();
    }

    public static NearbySearchModel getInstance(Context context) {
        if (instance == null){
            instance = new NearbySearchModel(context);
        }
        return instance;
    }

    @Override
    public void detachPresent() {

    }

    private void initDataBase(){
        mSearchHistoryInfoDao = GreenDaoManager.getInstance(mContext.getApplicationContext()).
                getDaoSession().getSearchHistoryInfoDao();
    }

    /**
     * Only records whose Type is "0" or "1", ordered by Time descending, capped at 10.
     */
    public List<SearchHistoryInfo> getHistoryInfos(){
        List<SearchHistoryInfo> mHistoryInfos = mSearchHistoryInfoDao.queryBuilder()
                .orderDesc(SearchHistoryInfoDao.Properties.Time)
                .whereOr(SearchHistoryInfoDao.Properties.Type.eq("0"),SearchHistoryInfoDao.Properties.Type.eq("1"))
                .limit(10)
                .build().list();
        return mHistoryInfos;
    }

    /**
     * Same query as getHistoryInfos, but for Type "10" or "11".
     */
    public List<SearchHistoryInfo> getEnergyHistoryInfos(){
        List<SearchHistoryInfo> mHistoryInfos = mSearchHistoryInfoDao.queryBuilder()
                .orderDesc(SearchHistoryInfoDao.Properties.Time)
                .whereOr(SearchHistoryInfoDao.Properties.Type.eq("10"),SearchHistoryInfoDao.Properties.Type.eq("11"))
                .limit(10)
                .build().list();
        return mHistoryInfos;
    }

    public void saveNearSearchHistory(String keyword) {
        // Matches on keyword alone, across every type. A keyword already stored under type 10
        // therefore only gets its time updated and keeps type 10.
        List<SearchHistoryInfo> historyInfoList =  mSearchHistoryInfoDao.queryBuilder().where(SearchHistoryInfoDao.Properties.Keyword.eq(keyword)).list();
        if (historyInfoList!=null&&historyInfoList.size()>0){
            //有重复则只更新搜索时间
            int historyInfoListSize = historyInfoList.size();
            // Every duplicate row is stamped with the current time and written back one by one, so
            // each moves to the top of its Time-ordered list.
            for (int i=0;i<historyInfoListSize;i++) {
                SearchHistoryInfo searchHistoryInfo = historyInfoList.get(i);
                searchHistoryInfo.setTime(System.currentTimeMillis());
                mSearchHistoryInfoDao.update(searchHistoryInfo);
            }
        }else {//无重复则新增一条记录
            SearchHistoryInfo searchHistoryInfo = new SearchHistoryInfo();
            searchHistoryInfo.setKeyword(keyword);
            // New entries are always stored with type 0, whichever history list the search came
            // from.
            searchHistoryInfo.setType(0);
            searchHistoryInfo.setTime(System.currentTimeMillis());
            mSearchHistoryInfoDao.insertOrReplace(searchHistoryInfo);
        }
    }
}
