/*
 * Manages offline POI data by sending city lists and database records through a shared
 * OfflinePoiDownloadController, and by driving DownloadService with Intents that carry an action
 * string, the POI type and a Messenger. Each constructor gets the controller first, then init
 * builds the Messenger around mHandler, starts the service with it and has the controller
 * initialize or upgrade with the listeners. Download, upgrade, pause and error calls turn a name
 * or numeric code into an OfflineMapCity, mark it in the controller and pass it to the service.
 * Messages reaching mHandler go to the download listener and, for some statuses, are written to
 * the route, POI or map database and backed up to the SD card.
 */
package cn.renrevan.offline.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import cn.renrevan.offline.controller.OfflineMapDownloadController;
import cn.renrevan.offline.controller.OfflinePoiDownloadController;
import cn.renrevan.offline.controller.OfflineRouteDownloadController;
import cn.renrevan.offline.init.OfflinePoiDatabaseHelper;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineMapProvince;
import cn.renrevan.offline.model.OfflineParams;
import cn.renrevan.offline.service.DownloadService;
import cn.renrevan.offline.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 离线数据管理类
 */
public final class OfflinePoiManager {

    private static final String TAG = "OfflinePoiManager";

    /**
     * Gets a callback for every message that mHandler accepts; when it is null the callback is
     * skipped but database writes still happen.
     */
    private OfflineDownloadListener offlineDownloadListener;
    private OfflineUpdateListener offlineUpdateListener;
    private Context mContext;
    /**
     * Created in init around mHandler and put into every Intent sent to DownloadService, so
     * replies come back to this instance's handler.
     */
    private Messenger mMessenger;

    /**
     * Defaults to true and is read by init during construction, so setDebug only changes later
     * handler logging, not the value already passed to initOrUpgrade.
     */
    private boolean isDebug = true;
    /**
     * Holds the result of initOrUpgrade; setIsInited overwrites it, and a status 5 message in
     * mHandler resets it to false.
     */
    private boolean isInit = false;
    /**
     * Only stored and returned by the accessors below; nothing else in this class reads it.
     */
    private boolean linkDownload = false;

    private OfflinePoiDownloadController offlinePoiDownloadController;

    /**
     * Gets the shared controller before init because init needs it to run initOrUpgrade; this form
     * passes a null update listener and does not init from assets.
     */
    public OfflinePoiManager(Context context, OfflineDownloadListener listener) {
        mContext = context;
        offlineDownloadListener = listener;
        if (offlinePoiDownloadController == null) {
            offlinePoiDownloadController = OfflinePoiDownloadController.getInstance(mContext);
        }
        isInit = init(false);
    }

    public OfflinePoiManager(Context context, OfflineDownloadListener downloadlistener, OfflineUpdateListener updatelistener) {
        mContext = context;
        offlineDownloadListener = downloadlistener;
        offlineUpdateListener = updatelistener;
        if (offlinePoiDownloadController == null) {
            offlinePoiDownloadController = OfflinePoiDownloadController.getInstance(mContext);
        }
        isInit = init(false);
    }

    /**
     * initFromAsset is passed through init to the controller's initOrUpgrade.
     */
    public OfflinePoiManager(Context context, OfflineDownloadListener downloadlistener, OfflineUpdateListener updatelistener, boolean initFromAsset) {
        mContext = context;
        offlineDownloadListener = downloadlistener;
        offlineUpdateListener = updatelistener;
        if (offlinePoiDownloadController == null) {
            offlinePoiDownloadController = OfflinePoiDownloadController.getInstance(mContext);
        }
        isInit = init(initFromAsset);
    }

    /**
     * This getter and the next three fall back to a new empty collection when there is no
     * controller, instead of returning null.
     */
    public ArrayList<OfflineMapProvince> getOfflineProvinceList() {
        if (offlinePoiDownloadController != null) {
            return offlinePoiDownloadController.getOfflinePoiProvinceList();
        }
        return new ArrayList<OfflineMapProvince>();
    }

    public SparseArray<ArrayList<OfflineMapCity>> getOfflineCityWithProList() {
        if (offlinePoiDownloadController != null) {
            return offlinePoiDownloadController.getOfflineCityWithProList();
        }
        return new SparseArray<ArrayList<OfflineMapCity>>();
    }

    public ArrayList<OfflineMapCity> getOfflineAllCityList() {
        if (offlinePoiDownloadController != null) {
            return offlinePoiDownloadController.getOfflineAllCityList();
        }
        return new ArrayList<OfflineMapCity>();
    }

    public ArrayList<OfflineMapCity> getDownloadCityList(boolean finished) {
        if (offlinePoiDownloadController != null) {
            return offlinePoiDownloadController.getDownloadCityList(finished);
        }
        return new ArrayList<OfflineMapCity>();
    }

    /**
     * A DBException is printed and swallowed, so the caller is never told that the write failed.
     */
    public void insertOrUpdateCityInDb(OfflineMapCity city) {
        try {
            if (offlinePoiDownloadController != null) {
                offlinePoiDownloadController.insertOrUpdateCityInDb(city);
            }
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the local flag and the controller's flag in step; mHandler calls this with false after
     * a status 5 message.
     */
    public void setIsInited(boolean isInited) {
        isInit = isInited;
        if (offlinePoiDownloadController != null) {
            offlinePoiDownloadController.setIsInited(isInit);
        }
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public boolean isLinkDownload() {
        return linkDownload;
    }

    public void setLinkDownload(boolean linkdownload) {
        linkDownload = linkdownload;
    }

    /**
     * Description: 根据城市名称或者citycode下载离线数据包
     *
     * @param cityName
     *            城市名或citycode
     * @throws OfflineException
     */
    public void download(String cityName) throws OfflineException {
        // Looks the name up in the full catalog of offline cities, so a city not yet downloaded
        // can start; an unknown name does nothing and throws nothing.
        if (TextUtils.isEmpty(cityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        downloadWithAdCodeOrCityName(cityName, "ACTION_START");
    }

    /**
     * Skips the lookup and uses the given city as is, but throws if there is no context to start
     * the service with.
     */
    public void download(OfflineMapCity offlineCity) throws OfflineException {
        if ((offlineCity != null) && (mContext != null)) {
            downloadOfflineCity("ACTION_START", offlineCity);
        } else {
            throw new OfflineException("空指针异常 - NullPointException");
        }
    }

    /**
     * Unlike download, the lookup searches only cities already downloaded, so upgrading a city
     * that was never fetched does nothing.
     */
    public void upgrade(String cityName) throws OfflineException {
        if (TextUtils.isEmpty(cityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        downloadWithAdCodeOrCityName(cityName, "ACTION_UPGRADE");
    }

    public void pause(String cityName) throws OfflineException {
        if (TextUtils.isEmpty(cityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        downloadWithAdCodeOrCityName(cityName, "ACTION_PAUSE");
    }

    public void error(String cityName) throws OfflineException {
        if (TextUtils.isEmpty(cityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        downloadWithAdCodeOrCityName(cityName, "ACTION_ERROR");
    }

    /**
     * A numeric string such as "110000" is looked up by adcode and any other string by city name,
     * both among downloaded cities only; no match throws FileNotExist.
     */
    public void remove(String cityName) throws OfflineException {
        if (TextUtils.isEmpty(cityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        } else {
            OfflineMapCity offlineCity;
            if (isNumeric(cityName)) {
                offlineCity = getDownloadCityByAdCode(cityName);
            } else {
                offlineCity = getDownloadCityByCityName(cityName);
            }
            if (offlineCity == null) {
                throw new OfflineException("文件已不存在 - FileNotExist");
            } else {
                remove(offlineCity);
            }
        }
    }

    /**
     * Removes the extracted data directory, the zip in the POI SD card path, the downloaded size
     * and the database record, in that order; a null city is returned unchanged. The directory
     * name is the zip name with every ".zip" removed, so "a.zip" gives "a".
     */
    public OfflineMapCity remove(OfflineMapCity offlineCity) {
        if (offlineCity != null) {
            String zipName = FileUtil.getZipNameFromAllCity(mContext, offlineCity.getAdCode(), OfflineParams.OFFLINE_POI);
            String dir = zipName.replace(".zip", "");
            FileUtil.removeDataFile(mContext, offlineCity.getAdCode(), dir, 0);
            File file = new File(FileUtil.getAppSDCardMapPath(mContext, OfflineParams.OFFLINE_POI), zipName);
            if (file.exists()) {
                file.delete();
            }
            offlineCity.setDownloadedSize(0L);

            // Gets the controller again if it is missing, so the database record can still be
            // deleted.
            if (offlinePoiDownloadController == null) {
                offlinePoiDownloadController = OfflinePoiDownloadController.getInstance(mContext);
            }
            if (offlinePoiDownloadController != null) {
                try {
                    offlinePoiDownloadController.deleteOfflineMapCity(offlineCity);
                } catch (DBException e) {
                    e.printStackTrace();
                }
            }
        }
        return offlineCity;
    }

    /**
     * This and the next two bulk actions send no city extra, only the POI type and the Messenger.
     */
    public void pauseAll() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.setAction("ACTION_PAUSE_ALL");
            intent.putExtra("type", OfflineParams.OFFLINE_POI);
            intent.putExtra("messenger", mMessenger);
            mContext.startService(intent);
        }
    }

    public void updateAll() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.setAction("ACTION_UPDATE_ALL");
            intent.putExtra("type", OfflineParams.OFFLINE_POI);
            intent.putExtra("messenger", mMessenger);
            mContext.startService(intent);
        }
    }

    public void downloadAll() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.setAction("ACTION_DOWNLOAD_ALL");
            intent.putExtra("type", OfflineParams.OFFLINE_POI);
            intent.putExtra("messenger", mMessenger);
            mContext.startService(intent);
        }
    }

    /**
     * Upgrade actions search only downloaded cities; the other actions search the whole catalog.
     * In both branches a numeric string is treated as an adcode and anything else as a city name,
     * and a failed lookup is silently ignored.
     */
    private void downloadWithAdCodeOrCityName(String cityName, String type) {
        if(type.equals("ACTION_UPGRADE") || type.equals("ACTION_UPDATE_ALL")) {
            if (isNumeric(cityName)) {
                OfflineMapCity offlineCity = getDownloadCityByAdCode(cityName);
                if ((offlineCity != null) && (mContext != null)) {
                    downloadOfflineCity(type, offlineCity);
                }
            } else {
                OfflineMapCity offlineCity = getDownloadCityByCityName(cityName);
                if ((offlineCity != null) && (mContext != null)) {
                    downloadOfflineCity(type, offlineCity);
                }
            }
        } else {
            if (isNumeric(cityName)) {
                OfflineMapCity offlineCity = getAllOfflineCityByAdCode(cityName);
                if ((offlineCity != null) && (mContext != null)) {
                    downloadOfflineCity(type, offlineCity);
                }
            } else {
                OfflineMapCity offlineCity = getAllOfflineCityByCityName(cityName);
                if ((offlineCity != null) && (mContext != null)) {
                    downloadOfflineCity(type, offlineCity);
                }
            }
        }
    }

    /**
     * The controller records the city before the Intent is sent, so its state is updated by the
     * time the service acts on the request.
     */
    private void downloadOfflineCity(String type, OfflineMapCity offlineCity) {
        if ((offlineCity != null) && (mContext != null)) {
            if (offlinePoiDownloadController != null) {
                offlinePoiDownloadController.download(offlineCity);
            }
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.setAction(type);
            intent.putExtra("OfflineMapCity", offlineCity);
            intent.putExtra("type", OfflineParams.OFFLINE_POI);
            intent.putExtra("messenger", mMessenger);
            mContext.startService(intent);
        }
    }

    /**
     * Description: 启动下载服务，并把Messenger传给Service以便接收下载状态
     */
    private void updateService() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.putExtra("messenger", mMessenger);
            mContext.startService(intent);
        }
    }

    /**
     * The Messenger must exist before updateService runs, because updateService puts it into the
     * Intent; reversing the two would send a null Messenger to the service.
     */
    private boolean init(boolean initFromAsset) {
        mMessenger = new Messenger(mHandler);
        updateService();
        if (offlinePoiDownloadController != null) {
            return offlinePoiDownloadController.initOrUpgrade(offlineDownloadListener, offlineUpdateListener, isDebug, initFromAsset);
        }
        return false;
    }

    /**
     * "[0-9]*" matches only ASCII digits and also matches the empty string; callers reject empty
     * input first. "110000" gives true, "beijing1" gives false.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     *
     * 查找本地下载好的数据包，根据adcode
     *
     * @param ad_code
     */
    public OfflineMapCity getDownloadCityByAdCode(String ad_code) {
        // Returns null for an empty code or a missing controller, which remove(String) turns into
        // FileNotExist.
        if (!TextUtils.isEmpty(ad_code) && offlinePoiDownloadController != null) {
            return offlinePoiDownloadController.getDownloadCityByCityCode(ad_code);
        }
        return null;
    }

    /***
     * 查找本地下载好的数据包，根据城市名
     *
     * @param city_name
     */
    public OfflineMapCity getDownloadCityByCityName(String city_name) {
        if (!TextUtils.isEmpty(city_name) && offlinePoiDownloadController != null) {
            return offlinePoiDownloadController.getDownloadCityByCityName(city_name);
        }
        return null;
    }

    /**
     * Unlike the downloaded-city lookups, this one and the next pass empty input straight to the
     * controller.
     */
    public OfflineMapCity getAllOfflineCityByAdCode(String ad_code) {
        if (offlinePoiDownloadController != null) {
            return offlinePoiDownloadController.getAllOfflineCityByAdCode(ad_code);
        }
        return null;
    }

    public OfflineMapCity getAllOfflineCityByCityName(String city_name) {
        if (offlinePoiDownloadController != null) {
            return offlinePoiDownloadController.getAllOfflineCityByCityName(city_name);
        }
        return null;
    }

    /**
     * Also called by mHandler with false after each persisted status, and by onDestroy before the
     * database closes.
     */
    public void backupToSdcard(Context context, boolean forceBackup) {
        if (offlinePoiDownloadController != null) {
            offlinePoiDownloadController.backupToSdcard(context, forceBackup);
        }
    }

    public OfflineDownloadListener getOfflineDownloadListener() {
        return offlineDownloadListener;
    }

    /***
     * 备份下载记录并关闭下载数据库
     */
    public void onDestroy() {
        // The backup runs before the download database is closed.
        if (mContext != null) {
            backupToSdcard(mContext, false);
            OfflinePoiDatabaseHelper.createInstance(mContext).closeDownloadDatabase();
        }
    }

    /**
     * Description: 接收下载服务发来的状态，回调监听并写入对应类型的数据库
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Ignores any message with no city or no "fromType"; otherwise the listener gets every
        // status, and only statuses 1, 3, 4 and 5 are written to a database.
        @Override
        public void handleMessage(Message msg) {
            OfflineMapCity offlinecity = (OfflineMapCity) msg.obj;
            String type = msg.getData().getString("fromType");
            if (offlinecity != null && !TextUtils.isEmpty(type)) {
                if (getOfflineDownloadListener() != null) {
                    getOfflineDownloadListener().onDownload(msg.what, type, offlinecity);
                }
                switch (offlinecity.getStatus()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        if (isDebug) {
                            Log.i(TAG, "offlinePoimanager insertOrUpdateCityInDb" + offlinecity.getAdCode() + "," + offlinecity.getStatus()
                                    + "," + offlinecity.getDownloadedSize() + "/" + offlinecity.getMapSize() +","+type);
                        }
                        try {
                            // fromType chooses the route, POI or map controller, so this handler
                            // persists all three data types; an unknown type writes nothing but
                            // still reaches the backup.
                            if(type.equals(OfflineParams.OFFLINE_ROUTE)){
                                OfflineRouteDownloadController.getInstance(mContext).insertOrUpdateCityInDb(offlinecity);
                            }else if(type.equals(OfflineParams.OFFLINE_POI)){
                                OfflinePoiDownloadController.getInstance(mContext).insertOrUpdateCityInDb(offlinecity);
                            }else if(type.equals(OfflineParams.OFFLINE_MAP)){
                                OfflineMapDownloadController.getInstance(mContext).insertOrUpdateCityInDb(offlinecity);
                            }
                        } catch (DBException e) {
                            e.printStackTrace();
                        }
                        backupToSdcard(mContext, false);
                        break;
                }
                // Checked after the switch, so a status 5 city is saved and backed up before the
                // init flag is cleared here and in the controller.
                if (offlinecity.getStatus() == 5) {
                    setIsInited(false);
                }
            }
        }
    };
}
