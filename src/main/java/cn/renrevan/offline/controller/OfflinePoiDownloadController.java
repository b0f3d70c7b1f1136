/*
 * Tracks offline POI city packages against the local database through one lazily created instance
 * that fronts a POI database helper (city, province and download lists) and a controller for
 * per-city DownloadCityPoi rows. List getters reload static caches from the helper each call and
 * substitute empty collections; lookups search the cache already held, loading it only while null.
 * Writes update the DownloadCityPoi row and then replace the cached download list with the
 * helper's result, and backups run on their own thread.
 */
package cn.renrevan.offline.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import cn.renrevan.commons.utils.SharedPreferencesUtil;
import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.api.OfflineDownloadListener;
import cn.renrevan.offline.api.OfflineUpdateListener;
import cn.renrevan.offline.db.DownloadCityPoi;
import cn.renrevan.offline.init.OfflinePoiDatabaseHelper;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineMapProvince;
import cn.renrevan.offline.model.OfflineParams;

import java.util.ArrayList;

public class OfflinePoiDownloadController {
    private final static String TAG = "OfflinePoiManager";
    /**
     * Static and shared by all callers; every write and list getter swaps in the list object the
     * helper returns.
     */
    private static ArrayList<OfflineMapCity> mDownloadCityList;
    private static ArrayList<OfflineMapCity> mCityList;
    private static ArrayList<OfflineMapProvince> mProvinceList;
    private DownloadCityPoiController mDownloadCityPoiController;
    private static OfflinePoiDatabaseHelper mOfflinePoiDatabaseHelper;
    private static SparseArray<ArrayList<OfflineMapCity>>  mCityHashMap;
    private static volatile OfflinePoiDownloadController instance;
    /**
     * Controls the Log.i output and is handed to the helper on initialisation; set by the public
     * initOrUpgrade.
     */
    private boolean isDebug=true;

    private OfflinePoiDownloadController(Context con){
        mOfflinePoiDatabaseHelper=OfflinePoiDatabaseHelper.createInstance(con);
        mDownloadCityPoiController=DownloadCityPoiController.getInstance(con);
    }
    /**
     * Double-checked locking on the class with a volatile field; only the first caller's Context
     * is used.
     */
    public static OfflinePoiDownloadController getInstance(Context context){
        if(instance == null){
            synchronized (OfflinePoiDownloadController.class){
                if(instance == null){
                    instance = new OfflinePoiDownloadController(context);
                }
            }
        }
        return instance;
    }

    /**
     * A false flag makes the next initOrUpgrade reset preferences and initialise the database
     * again.
     */
    public void setIsInited(boolean flag) {
        if(mOfflinePoiDatabaseHelper!=null){
            mOfflinePoiDatabaseHelper.setIsInited(flag);
        }
    }

    /**
     * An initialised helper returns true whether or not a listener was given, telling the listener
     * of success if there is one; only an uninitialised helper leads to the reset and database
     * initialisation. A missing helper reports false and returns false.
     */
    private boolean initOrUpgrade(OfflineDownloadListener OfflineDownloadListener, OfflineUpdateListener updateListener, final boolean isCreate) {
        if(mOfflinePoiDatabaseHelper==null){
            if (OfflineDownloadListener!=null){
                OfflineDownloadListener.onInitComplete(false,OfflineParams.OFFLINE_POI);
            }
            return false;
        }
        if(mOfflinePoiDatabaseHelper.isInited()){
            if (OfflineDownloadListener!=null){
                OfflineDownloadListener.onInitComplete(true,OfflineParams.OFFLINE_POI);
                return true;
            }
        } else {
            // Reset the update-check state before initialising the database
            synchronized (this){
                SharedPreferencesUtil.setIsPrCheckDistrict(true);
                SharedPreferencesUtil.setCheckOfflineDate("0");
                SharedPreferencesUtil.setCheckUpdateDistrict("0");
                // Besides the three check values, the update DAO type is set to "MAP" before the
                // helper starts.
                SharedPreferencesUtil.setUpdateDaoType("MAP");
                mOfflinePoiDatabaseHelper.initOrUpgradeDatabase(OfflineDownloadListener, updateListener,isDebug, isCreate);
            }
        }
        return true;
    }

    /**
     * The only entry point, since the three-argument form is private: it stores the debug flag,
     * then delegates.
     */
    public boolean initOrUpgrade(OfflineDownloadListener OfflineDownloadListener, OfflineUpdateListener updateListener, boolean isDebug, boolean isCreate){
        this.isDebug=isDebug;
        return initOrUpgrade(OfflineDownloadListener, updateListener, isCreate);
    }


    /**
     * Never null: the helper's list, else the old cache, else an empty list.
     */
    public ArrayList<OfflineMapProvince> getOfflinePoiProvinceList() {
        if (mOfflinePoiDatabaseHelper!=null){
            mProvinceList=mOfflinePoiDatabaseHelper.getOfflineProvinceList();
        }
        if (mProvinceList==null){
            mProvinceList=new ArrayList<OfflineMapProvince>();
        }
        return mProvinceList;
    }


    /**
     * cityList 用来存储province中所有的城市数据，可能会有多个省，根据省份的Id号，存储各个省份下的所有城市。
     * @return
     */
    public SparseArray<ArrayList<OfflineMapCity>>  getOfflineCityWithProList() {
        if (mOfflinePoiDatabaseHelper!=null){
            mCityHashMap = mOfflinePoiDatabaseHelper.getOfflineCityWithProList();
        }
        if (mCityHashMap==null){
            mCityHashMap=new SparseArray<ArrayList<OfflineMapCity>>();
        }
        return mCityHashMap;
    }


    public ArrayList<OfflineMapCity> getOfflineAllCityList() {
        if (mOfflinePoiDatabaseHelper!=null){
            mCityList = mOfflinePoiDatabaseHelper.getOfflineAllCityList();
        }
        if (mCityList==null){
            mCityList=new ArrayList<OfflineMapCity>();
        }
        return mCityList;
    }

    /**
     * Reloads on every call into the cache that the download lookups search.
     */
    public ArrayList<OfflineMapCity> getDownloadCityList(boolean refresh) {
        if (mOfflinePoiDatabaseHelper!=null){
            mDownloadCityList=mOfflinePoiDatabaseHelper.getDownloadCityList();
        }
        if (mDownloadCityList==null){
            mDownloadCityList=new ArrayList<OfflineMapCity>();
        }
        return mDownloadCityList;
    }

    /**
     * Without a helper the city is not added and the cache stays as it was.
     */
    public void download(OfflineMapCity city){
        if (mOfflinePoiDatabaseHelper!=null){
            mDownloadCityList = mOfflinePoiDatabaseHelper.addDownloadCityList(city);
        }
    }

    /**
     * Parses the code with Integer.valueOf and compares by equals, so "0110100" and "110100" both
     * find adCode 110100; a non-integer code throws NumberFormatException and an empty one returns
     * null.
     */
    public OfflineMapCity getDownloadCityByCityCode(String cityCode) {
        if(!TextUtils.isEmpty(cityCode)){
            if (mDownloadCityList==null && mOfflinePoiDatabaseHelper!=null){
                mDownloadCityList=mOfflinePoiDatabaseHelper.getDownloadCityList();
            }
            if (mDownloadCityList!=null && mDownloadCityList.size()>0){
                for (int i = 0; i < mDownloadCityList.size(); i++) {
                    OfflineMapCity city = mDownloadCityList.get(i);
                    if (city.getAdCode().equals(Integer.valueOf(cityCode))){
                        return city;
                    }
                }
            }
        }
        return null;
    }

    /**
     * First exact, case-sensitive name match, loading the cache only if it is null.
     */
    public OfflineMapCity getDownloadCityByCityName(String cityName) {
        if(!TextUtils.isEmpty(cityName)){
            if (mDownloadCityList==null && mOfflinePoiDatabaseHelper!=null){
                mDownloadCityList=mOfflinePoiDatabaseHelper.getDownloadCityList();
            }
            if (mDownloadCityList!=null && mDownloadCityList.size()>0){
                for (int i = 0; i < mDownloadCityList.size(); i++) {
                    OfflineMapCity city = mDownloadCityList.get(i);
                    if (city.getCityName().equals(cityName)){
                        return city;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Text comparison: the adCode's toString must equal the argument, so "110100" matches adCode
     * 110100 but "0110100" does not; null adCodes are skipped.
     */
    public OfflineMapCity getAllOfflineCityByAdCode(String adCode) {
        if(!TextUtils.isEmpty(adCode)){
            if (mCityList==null && mOfflinePoiDatabaseHelper!=null){
                mCityList=mOfflinePoiDatabaseHelper.getOfflineAllCityList();
            }
            if (mCityList!=null && mCityList.size()>0){
                for (int i = 0; i < mCityList.size(); i++) {
                    OfflineMapCity city = mCityList.get(i);
                    if (city.getAdCode()!=null && city.getAdCode().toString().equals(adCode)){
                        return city;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Null entries are skipped; the first exact name match wins.
     */
    public OfflineMapCity getAllOfflineCityByCityName(String cityName) {
        if(!TextUtils.isEmpty(cityName)){
            if (mCityList==null && mOfflinePoiDatabaseHelper!=null){
                mCityList=mOfflinePoiDatabaseHelper.getOfflineAllCityList();
            }
            if (mCityList!=null && mCityList.size()>0){
                for (int i = 0; i < mCityList.size(); i++) {
                    OfflineMapCity city = mCityList.get(i);
                    if (city!=null && city.getCityName().equals(cityName)){
                        return city;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据开始下载城市的地址。以及状态信息等，更新数据库。
     * @param city
     */

    public void insertOrUpdateCityInDb(OfflineMapCity city) throws DBException {
        // Upserts the row keyed by adCode, copying sizes, version, URL, file name, md5 and the
        // city status into both status columns with the current time; no bounding box is copied
        // here. If the row controller is absent only the list refresh runs.
        try {
            if(mDownloadCityPoiController!=null){
                DownloadCityPoi downloadCityPoi=mDownloadCityPoiController.getDownloadCityByCityId(city.getAdCode());
                if(downloadCityPoi ==null){
                    downloadCityPoi =new DownloadCityPoi();
                }
                downloadCityPoi.setCityStatus(city.getStatus());
                downloadCityPoi.setId((long)city.getAdCode());
                downloadCityPoi.setMapDownloadedSize(city.getDownloadedSize());
                downloadCityPoi.setMapDownloadStatus(city.getStatus());
                downloadCityPoi.setMapTime(System.currentTimeMillis());
                downloadCityPoi.setMapTotalSize(city.getMapSize());
                downloadCityPoi.setMapVersionNum(city.getMapVersion());
                downloadCityPoi.setMapUrl(city.getBaseUrl());
                downloadCityPoi.setFileName(city.getFileName());
                downloadCityPoi.setMapMd5(city.getMd5());

                if(isDebug)Log.i(TAG,"OfflinePoiDownloadController insertOrUpdateCityInDb "+downloadCityPoi.getId());
                // Written before the list refresh, so a failed write leaves the cached list
                // untouched.
                mDownloadCityPoiController.insertOrUpdateCityItem(downloadCityPoi);
            }

            if (mOfflinePoiDatabaseHelper != null) {
                mDownloadCityList = mOfflinePoiDatabaseHelper.updateDownloadCityToList(city);
            }
        } catch (DBException e) {
            if (isDebug) Log.i(TAG,"insertOrUpdateCityInDb "+"更新表数据 DBException "+e.getMessage());
            // Logged when debugging, then rethrown wrapped in a new DBException.
            throw new DBException(e);
        }
    }


    /**
     * Only total size and version of an existing row change; missing rows are ignored and the
     * cache is not refreshed.
     */
    public void update(OfflineMapCity city) throws DBException {
        if(mDownloadCityPoiController!=null) {
            DownloadCityPoi cityPoi=mDownloadCityPoiController.getDownloadCityByCityId(city.getAdCode());
            if(cityPoi!=null){
                cityPoi.setMapTotalSize(city.getMapSize());
                cityPoi.setMapVersionNum(city.getMapVersion());
                mDownloadCityPoiController.updateDownloadCitiy(cityPoi);
            }
        }
    }

    /**
     * The helper removes the city from the download list even when no row existed, and its
     * returned list becomes the cache.
     */
    public void deleteOfflineMapCity(OfflineMapCity city) throws DBException {
        try {
            if (mDownloadCityPoiController!=null){
                DownloadCityPoi cityPoi=mDownloadCityPoiController.getDownloadCityByCityId(city.getAdCode());
                if (cityPoi!=null){
                    mDownloadCityPoiController.deleteDownloadCity(cityPoi);
                }
            }
            if (mOfflinePoiDatabaseHelper!=null){
                mDownloadCityList=mOfflinePoiDatabaseHelper.removeDownloadCityList(city);
            }
        } catch (DBException e) {
            throw new DBException(e);
        }
    }

    /**
     * 离线POI备份接口
     */
    public void backupToSdcard(final Context context, final boolean isSync) {
        // Starts a new thread per call that asks the helper to back up the POI data; the method
        // returns immediately and any Throwable is only printed.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        if(mOfflinePoiDatabaseHelper!=null){
                            mOfflinePoiDatabaseHelper.asyncBackUpToSD(false,"poi");//备份到SD卡
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        thread.start();

    }
}
