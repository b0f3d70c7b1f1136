/*
 * Keeps offline map city packages in step with the local database through one lazily created
 * instance that fronts a database helper (city, province and download lists) and a controller for
 * per-city DownloadCityMap rows. List getters reload static caches from the helper on every call
 * and fall back to empty collections; lookups search whichever cache is held and load it only
 * while it is null. Writes change the DownloadCityMap row first, then replace the cached download
 * list with the one the helper returns. initOrUpgrade returns early once the helper reports it is
 * initialised, a flag setIsInited can change.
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
import cn.renrevan.offline.db.DownloadCityMap;
import cn.renrevan.offline.init.OfflineMapDatabaseHelper;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineMapProvince;
import cn.renrevan.offline.model.OfflineParams;

import java.util.ArrayList;

public class OfflineMapDownloadController {
    private final static String TAG = "OfflineMapManager";
    /**
     * Static, so all callers share these lists; each is replaced wholesale by whatever the helper
     * returns, and the lookup methods search them as they stand.
     */
    private static ArrayList<OfflineMapCity> mDownloadCityList;
    private static ArrayList<OfflineMapCity> mCityList;
    private static ArrayList<OfflineMapProvince> mProvinceList;
    private DownloadCityMapController mDownloadCityMapController;
    private static OfflineMapDatabaseHelper mOfflineMapDatabaseHelper;
    private static SparseArray<ArrayList<OfflineMapCity>>  mCityHashMap;
    private static volatile OfflineMapDownloadController instance;
    /**
     * Gates the Log.i calls and is passed to the helper during initialisation; the public
     * initOrUpgrade overwrites it before delegating.
     */
    private boolean isDebug=true;

    private OfflineMapDownloadController(Context con){
        mOfflineMapDatabaseHelper=OfflineMapDatabaseHelper.createInstance(con);
        mDownloadCityMapController=DownloadCityMapController.getInstance(con);
    }
    /**
     * Only the Context of the first call builds the helper and row controller; later calls return
     * the same instance and ignore their argument.
     */
    public static OfflineMapDownloadController getInstance(Context context){
        if(instance == null){
            synchronized (OfflineMapDownloadController.class){
                if(instance == null){
                    instance = new OfflineMapDownloadController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns false if no database helper is available.
     */
    public boolean initOrUpgrade(OfflineDownloadListener OfflineDownloadListener, OfflineUpdateListener updateListener, boolean isDebug, boolean isCreate){
      this.isDebug=isDebug;
      return initOrUpgrade(OfflineDownloadListener, updateListener, isCreate);
    }

    /**
     * Setting false makes the next initOrUpgrade run the preference reset and database
     * initialisation again instead of returning early; with no helper nothing happens.
     */
    public void setIsInited(boolean flag) {
        if(mOfflineMapDatabaseHelper!=null){
            mOfflineMapDatabaseHelper.setIsInited(flag);
        }
    }

    /**
     * No helper reports false and returns false; an initialised helper reports true and returns
     * true without touching preferences; otherwise preferences are reset, the helper's
     * initOrUpgradeDatabase is called and true is returned without checking its outcome. A null
     * listener is allowed in every branch.
     */
    private boolean initOrUpgrade(OfflineDownloadListener OfflineDownloadListener, OfflineUpdateListener updateListener, final boolean isCreate) {
        if(mOfflineMapDatabaseHelper==null){
            if (OfflineDownloadListener!=null){
                OfflineDownloadListener.onInitComplete(false, OfflineParams.OFFLINE_MAP);
            }
            return false;
        }
        if(mOfflineMapDatabaseHelper.isInited()){
           if (OfflineDownloadListener!=null){
               OfflineDownloadListener.onInitComplete(true, OfflineParams.OFFLINE_MAP);
           }
           return true;
        }
        // Reset the update-check state before initialising the database
        synchronized (this){
            SharedPreferencesUtil.setIsPrCheckDistrict(true);
            SharedPreferencesUtil.setCheckOfflineDate("0");
            SharedPreferencesUtil.setCheckUpdateDistrict("0");
            mOfflineMapDatabaseHelper.initOrUpgradeDatabase(OfflineDownloadListener, updateListener,isDebug, isCreate);
        }
        return true;
    }

    /**
     * Never returns null: the helper's result when there is a helper, else the previous cache, and
     * an empty list if that is null.
     */
    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        if (mOfflineMapDatabaseHelper!=null){
            mProvinceList=mOfflineMapDatabaseHelper.getOfflineProvinceList();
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
        if (mOfflineMapDatabaseHelper!=null){
            mCityHashMap = mOfflineMapDatabaseHelper.getOfflineCityWithProList();
        }
        if (mCityHashMap==null){
            mCityHashMap=new SparseArray<ArrayList<OfflineMapCity>>();
        }
        return mCityHashMap;
    }


    /**
     * Also refreshes the cache searched by getAllOfflineCityByAdCode and
     * getAllOfflineCityByCityName, so calling it first gives those lookups current data.
     */
    public ArrayList<OfflineMapCity> getOfflineAllCityList() {
        if (mOfflineMapDatabaseHelper!=null){
            mCityList = mOfflineMapDatabaseHelper.getOfflineAllCityList();
        }
        if (mCityList==null){
            mCityList=new ArrayList<OfflineMapCity>();
        }
        return mCityList;
    }

    /**
     * Re-reads the download list on every call into the same cache the download lookups and the
     * write methods use.
     */
    public ArrayList<OfflineMapCity> getDownloadCityList(boolean refresh) {
        if (mOfflineMapDatabaseHelper!=null){
            mDownloadCityList=mOfflineMapDatabaseHelper.getDownloadCityList();
        }
        if (mDownloadCityList==null){
            mDownloadCityList=new ArrayList<OfflineMapCity>();
        }

        return mDownloadCityList;
    }

    /**
     * The helper adds the city and the list it returns becomes the cached download list; without a
     * helper the call has no effect.
     */
    public void download(OfflineMapCity city){
        if (mOfflineMapDatabaseHelper!=null){
            mDownloadCityList = mOfflineMapDatabaseHelper.addDownloadCityList(city);
        }
    }

    /**
     * Matches numerically: the code is parsed with Integer.valueOf and compared by equals with
     * each adCode, so "0110100" parses to 110100 and finds that city. A non-integer code throws
     * NumberFormatException; an empty code returns null. A non-null but stale cache is searched as
     * is.
     */
    public OfflineMapCity getDownloadCityByCityCode(String cityCode) {
        if(!TextUtils.isEmpty(cityCode)){
            if (mDownloadCityList==null && mOfflineMapDatabaseHelper!=null){
                mDownloadCityList=mOfflineMapDatabaseHelper.getDownloadCityList();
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
     * Exact, case-sensitive name match returning the first hit in list order; the cache is loaded
     * only when it is still null.
     */
    public OfflineMapCity getDownloadCityByCityName(String cityName) {
        if(!TextUtils.isEmpty(cityName)){
            if (mDownloadCityList==null && mOfflineMapDatabaseHelper!=null){
                mDownloadCityList=mOfflineMapDatabaseHelper.getDownloadCityList();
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
     * Compares as text: the adCode's string form must equal the argument, so "110100" matches
     * adCode 110100 but "0110100" does not, and non-numeric input just finds nothing. Cities with
     * a null adCode are skipped.
     */
    public OfflineMapCity getAllOfflineCityByAdCode(String adCode) {
        if(!TextUtils.isEmpty(adCode)){
            if (mCityList==null && mOfflineMapDatabaseHelper!=null){
                mCityList=mOfflineMapDatabaseHelper.getOfflineAllCityList();
            }
            if (mCityList!=null && mCityList.size()>0){
                for (int i = 0; i < mCityList.size(); i++) {
                    OfflineMapCity city = mCityList.get(i);
                    if (city.getAdCode()!=null){
                        String offlineAdCodeStr=city.getAdCode()+ "";
                        if (offlineAdCodeStr.equals(adCode)){
                            return city;
                        }
                    }
                }
            }
        }
        return null;
    }

    public OfflineMapCity getAllOfflineCityByCityName(String cityName) {
        if(!TextUtils.isEmpty(cityName)){
            if (mCityList==null && mOfflineMapDatabaseHelper!=null){
                mCityList=mOfflineMapDatabaseHelper.getOfflineAllCityList();
            }
            if (mCityList!=null && mCityList.size()>0){
                for (int i = 0; i < mCityList.size(); i++) {
                    OfflineMapCity city = mCityList.get(i);
                    if (city!=null){
                        if (city.getCityName().equals(cityName)){
                            return city;
                        }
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
        // Upserts the city's download row by adCode, copying every tracked field from the city
        // with the current time as timestamp; both status columns get the same city status. If the
        // row controller is absent only the list refresh runs.
        try {
            if(mDownloadCityMapController!=null){
                DownloadCityMap downloadCityMap=mDownloadCityMapController.getDownloadCityByCityId(city.getAdCode());
                if(downloadCityMap ==null){
                    downloadCityMap =new DownloadCityMap();
                }
                downloadCityMap.setCityStatus(city.getStatus());
                // Keyed by the adCode widened to long, the same value the row was looked up with.
                downloadCityMap.setId((long)city.getAdCode());
                downloadCityMap.setMapDownloadedSize(city.getDownloadedSize());
                downloadCityMap.setMapDownloadStatus(city.getStatus());
                downloadCityMap.setMapTime(System.currentTimeMillis());
                downloadCityMap.setMapTotalSize(city.getMapSize());
                downloadCityMap.setMapVersionNum(city.getMapVersion());
                downloadCityMap.setMapUrl(city.getBaseUrl());
                downloadCityMap.setFileName(city.getFileName());
                downloadCityMap.setMapMd5(city.getMd5());
                // The bbox is read as minx,miny,maxx,maxy: "116.1,39.7,116.7,40.2" gives minx
                // 116.1, miny 39.7, maxx 116.7, maxy 40.2. With an empty bbox the bounds keep the
                // row's existing values.
                if(!TextUtils.isEmpty(city.getBbox())&&city.getBbox().split(",").length>0){
                    String bbox_0=city.getBbox().split(",")[0];
                    String bbox_1=city.getBbox().split(",")[1];
                    String bbox_2=city.getBbox().split(",")[2];
                    String bbox_3=city.getBbox().split(",")[3];
                    downloadCityMap.setMinx(Double.parseDouble(bbox_0));
                    downloadCityMap.setMiny(Double.parseDouble(bbox_1));
                    downloadCityMap.setMaxx((Double.parseDouble(bbox_2)));
                    downloadCityMap.setMaxy(Double.parseDouble(bbox_3));
                }
                if(isDebug)Log.i(TAG,"insertOrUpdateCityInDb "+"更新表数据,"+"name:"+city.getCityName()+",adCode:"+downloadCityMap.getId()+",downloadedSize:"
                                +downloadCityMap.getMapDownloadedSize()+",status:"+downloadCityMap.getCityStatus()
                                +",mapVersion:"+downloadCityMap.getMapVersionNum()+",mapSize:"+downloadCityMap.getMapTotalSize());

                // The row is written before the cached list is refreshed, so a DBException from
                // the write leaves the cached list unchanged.
                mDownloadCityMapController.insertOrUpdateCityItem(downloadCityMap);
            }

            if (mOfflineMapDatabaseHelper != null) {
                mDownloadCityList = mOfflineMapDatabaseHelper.updateDownloadCityToList(city);
            }
        } catch (DBException e) {
            if (isDebug) Log.i(TAG,"insertOrUpdateCityInDb "+"更新表数据 DBException "+e.getMessage());
            // Logged when debugging, then rethrown as a new DBException wrapping the caught one.
            throw new DBException(e);
        }
    }

    /**
     * Changes only total size and version of an existing row; a city with no row is ignored and
     * the cached download list is not refreshed.
     */
    public void update(OfflineMapCity city) throws DBException {
        if(mDownloadCityMapController!=null) {
            DownloadCityMap cityMap=mDownloadCityMapController.getDownloadCityByCityId(city.getAdCode());
            if(cityMap!=null){
                cityMap.setMapTotalSize(city.getMapSize());
                cityMap.setMapVersionNum(city.getMapVersion());
                mDownloadCityMapController.updateDownloadCitiy(cityMap);
            }
        }
    }

    /**
     * The list step runs even when no row was found, so the helper still drops the city and its
     * returned list becomes the cache.
     */
    public void deleteOfflineMapCity(OfflineMapCity city) throws DBException {
        try {
            if (mDownloadCityMapController!=null){
                DownloadCityMap CityMap=mDownloadCityMapController.getDownloadCityByCityId(city.getAdCode());
                if (CityMap!=null){
                    mDownloadCityMapController.deleteDownloadCity(CityMap);
                }

            }

            if (mOfflineMapDatabaseHelper!=null){
                mDownloadCityList=mOfflineMapDatabaseHelper.removeDownloadCityList(city);
            }
        } catch (DBException e) {
            throw new DBException(e);
        }

    }

    /**
     * 离线地图备份接口
     */
    public void backupToSdcard(final Context context, final boolean isSync) {
        // Returns at once: each call starts a new thread that asks the helper to back up the map
        // data, and any Throwable is printed rather than reaching the caller, who gets no result.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        if(mOfflineMapDatabaseHelper!=null){
                            mOfflineMapDatabaseHelper.asyncBackUpToSD(false,"map");//备份到SD卡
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
