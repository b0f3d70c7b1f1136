/*
 * Front end for offline map downloads. It looks cities up through the map download controller
 * singleton and hands each action to DownloadService as an intent carrying the city, the map type
 * and a Messenger. Messages arriving through that Messenger reach mHandler, which forwards each
 * one to the OfflineDownloadListener, saves the doing, paused, error and completed states to the
 * controller for the message's source type, and then backs the data up. Construction runs init,
 * which starts the service and initializes or upgrades the database before any other call. Lookups
 * accept either an all-digit adCode or a city name, and most failures are printed rather than
 * thrown.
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

import cn.renrevan.commons.utils.EncryptUtil;
import cn.renrevan.offline.controller.OfflineMapDownloadController;
import cn.renrevan.offline.controller.OfflinePoiDownloadController;
import cn.renrevan.offline.controller.OfflineRouteDownloadController;
import cn.renrevan.offline.init.OfflineMapDatabaseHelper;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineMapProvince;
import cn.renrevan.offline.model.OfflineParams;
import cn.renrevan.offline.service.DownloadService;
import cn.renrevan.offline.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 离线下载/更新/暂停管理类
 */
public final class OfflineMapManager {

    private static final String TAG = "OfflineMapManager";

    private Context mContext;
    private OfflineDownloadListener offlineDownloadListener;
    private OfflineUpdateListener offlineUpdateListener;
    private OfflineMapDownloadController offlineMapDownloadController;
    /**
     * Wraps mHandler and goes out on every service intent, so messages sent through it land on
     * mHandler. It is created in init, before the first intent is sent.
     */
    private Messenger mMessenger;
    /**
     * Passed to the controller only once, during init, while it is still true. Calling setDebug
     * afterwards affects only the handler's logging.
     */
    private boolean isDebug = true;
    /**
     * Holds the result of init, and is later set to false through setIsInited on each completed
     * download.
     */
    private boolean isInit = false;

    /**
     * Fields are set before init because init passes the listeners to the controller, and the
     * controller must be fetched first or init returns false. This constructor leaves the update
     * listener null.
     */
    public OfflineMapManager(Context context,
                             OfflineDownloadListener offlineDownloadListener) {
        this.mContext = context;
        this.offlineDownloadListener = offlineDownloadListener;
        offlineMapDownloadController = OfflineMapDownloadController
                .getInstance(mContext);
        isInit = init(false);
    }

    /**
     * 构造函数
     */
    public OfflineMapManager(Context context,
                             OfflineDownloadListener offlineDownloadListener,
                             OfflineUpdateListener offlineUpdateListener) {
        this.mContext = context;
        this.offlineDownloadListener = offlineDownloadListener;
        this.offlineUpdateListener = offlineUpdateListener;
        offlineMapDownloadController = OfflineMapDownloadController
                .getInstance(mContext);
        isInit = init(false);
    }

    /**
     * 构造函数
     */
    public OfflineMapManager(Context context,
                             OfflineDownloadListener offlineDownloadListener,
                             OfflineUpdateListener offlineUpdateListener, boolean forceInit) {
        this.mContext = context;
        this.offlineDownloadListener = offlineDownloadListener;
        this.offlineUpdateListener = offlineUpdateListener;
        offlineMapDownloadController = OfflineMapDownloadController
                .getInstance(mContext);
        // forceInit is passed straight through to initOrUpgrade; the other two constructors pass
        // false.
        isInit = init(forceInit);
    }

    /**
     * 进行初始化及数据库升级，并且启动后台下载更新服务
     *
     * @return 失败返回false，成功返回true
     */
    private boolean init(boolean forceInit) {
        // mHandler is a field initializer, so it already exists here. The Messenger must be built
        // before updateService, which puts it in the intent.
        mMessenger = new Messenger(mHandler);
        // Starts DownloadService with only the messenger: no action, no type and no city.
        updateService();
        if (offlineMapDownloadController != null) {
            // The controller's boolean becomes isInit; with no controller, init reports false.
            return offlineMapDownloadController.initOrUpgrade(
                    offlineDownloadListener,
                    offlineUpdateListener,
                    isDebug,
                    forceInit);
        }
        return false;

    }

    /**
     * These list getters never return null: without a controller they return a new, empty
     * collection.
     */
    public ArrayList<OfflineMapProvince> getOfflineProvinceList() {
        if (offlineMapDownloadController != null) {
            return offlineMapDownloadController.getOfflineMapProvinceList();
        } else {
            return new ArrayList<OfflineMapProvince>();
        }
    }

    public SparseArray<ArrayList<OfflineMapCity>> getOfflineCityWithProList() {
        if (offlineMapDownloadController != null) {
            return offlineMapDownloadController.getOfflineCityWithProList();
        } else {
            return new SparseArray<ArrayList<OfflineMapCity>>();
        }
    }

    public ArrayList<OfflineMapCity> getOfflineAllCityList() {
        if (offlineMapDownloadController != null) {
            return offlineMapDownloadController.getOfflineAllCityList();
        } else {
            return new ArrayList<OfflineMapCity>();
        }
    }

    public ArrayList<OfflineMapCity> getDownloadCityList(boolean includeRouteCity) {
        if (offlineMapDownloadController != null) {
            return offlineMapDownloadController.getDownloadCityList(includeRouteCity);
        } else {
            return new ArrayList<OfflineMapCity>();
        }
    }

    /**
     * A DBException is printed and dropped, so callers cannot tell whether the write failed.
     */
    public void insertOrUpdateCityInDb(OfflineMapCity offlineMapCity) {
        try {
            if (offlineMapDownloadController != null) {
                offlineMapDownloadController
                        .insertOrUpdateCityInDb(offlineMapCity);
            }
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置初始化状态，并同步到下载控制器
     */
    public void setIsInited(boolean isInit) {
        // Keeps this flag and the controller's flag in step. mHandler calls this with false after
        // every completed download.
        this.isInit = isInit;
        if (offlineMapDownloadController != null) {
            offlineMapDownloadController.setIsInited(isInit);
        }
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * 下载离线地图，可传入adCode或cityName
     */
    public void download(String adCodeOrCityName)
            throws OfflineException {
        // TextUtils.isEmpty rejects both null and an empty string, so the lookups below never
        // receive an empty key.
        if (TextUtils.isEmpty(adCodeOrCityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        // ACTION_START looks the city up among all offline cities, not only the downloaded ones,
        // and does nothing if none matches.
        downloadWithAdCodeOrCityName(adCodeOrCityName, "ACTION_START");
    }

    /**
     * 下载离线地图
     */
    public void download(OfflineMapCity offlineMapCity)
            throws OfflineException {

        // Uses the given city as is, skipping the lookup that the string form performs.
        if (offlineMapCity == null || mContext == null) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        downloadOfflineCity(offlineMapCity, "ACTION_START");
    }

    /**
     * 下载更新，可传入adCode或者cityName
     *
     * @throws OfflineException
     */
    public void upgrade(String adCodeOrCityName)
            throws OfflineException {
        if (TextUtils.isEmpty(adCodeOrCityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        // Upgrade searches only cities already downloaded, so a city that was never downloaded is
        // silently ignored.
        downloadWithAdCodeOrCityName(adCodeOrCityName, "ACTION_UPGRADE");
    }

    /**
     * 暂停下载
     *
     * @param adCodeOrCityName 可传入adCode或cityName
     */
    public void pause(String adCodeOrCityName)
            throws OfflineException {
        if (TextUtils.isEmpty(adCodeOrCityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        // Pause searches all offline cities, as download does.
        downloadWithAdCodeOrCityName(adCodeOrCityName, "ACTION_PAUSE");
    }

    /**
     * 重试出错的下载
     *
     * @param adCodeOrCityName 可传入adCode或cityName
     */
    public void error(String adCodeOrCityName)
            throws OfflineException {
        if (TextUtils.isEmpty(adCodeOrCityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        // Retry also searches all offline cities.
        downloadWithAdCodeOrCityName(adCodeOrCityName, "ACTION_ERROR");
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The cast expects obj to hold an OfflineMapCity or null. A message without a city or
            // a fromType is dropped before the listener sees it.
            OfflineMapCity cityItem = (OfflineMapCity) msg.obj;
            String fromType = msg.getData().getString("fromType");
            if (cityItem == null || TextUtils.isEmpty(fromType)) {
                return;
            }

            if (getOfflineDownloadListener() != null) {
                // The listener gets msg.what as the status, while the switch below reads the
                // city's own status.
                getOfflineDownloadListener().onDownload(msg.what, fromType, cityItem);
            }

            // Only the doing, paused, error and completed states are saved. Waiting, progress and
            // every other status pass through with no database write and no backup.
            switch (cityItem.getStatus()) {
                case DownloadState.state_download_doing:
                case DownloadState.state_download_pause:
                case DownloadState.state_data_error:
                case DownloadState.state_download_completed:
                    if (isDebug) {
                        Log.i(TAG, "offlinemapmanager " + "insertOrUpdateCityInDb" + cityItem.getAdCode()
                                + "," + cityItem.getStatus() + "," + cityItem.getDownloadedSize() + "/" + cityItem.getMapSize() + ","
                                + fromType);
                    }
                    try {
                        // fromType picks which controller singleton stores the city. An unmatched
                        // type saves nothing, but the backup below still runs.
                        if (fromType.equals(OfflineParams.OFFLINE_ROUTE)) {
                            OfflineRouteDownloadController.getInstance(mContext).
                                    insertOrUpdateCityInDb(cityItem);
                        } else if (fromType.equals(OfflineParams.OFFLINE_POI)) {
                            OfflinePoiDownloadController.getInstance(mContext).
                                    insertOrUpdateCityInDb(cityItem);
                        } else if (fromType.equals(OfflineParams.OFFLINE_MAP)) {
                            OfflineMapDownloadController.getInstance(mContext).
                                    insertOrUpdateCityInDb(cityItem);
                        }
                    } catch (DBException e) {
                        e.printStackTrace();
                    }
                    // The backup always goes through this manager's map controller, whatever
                    // fromType was, with isSDcard set to false.
                    backupToSdcard(mContext, false);
                    break;
                default:
                    break;
            }
            // A completed download clears the init flag both here and in the controller.
            if (cityItem.getStatus() == DownloadState.state_download_completed) {
                setIsInited(false);
            }
        }
    };

    /**
     * 删除文件并清除数据库记录
     *
     * @param adCodeOrCityName 可传入adCode或cityName
     * @throws OfflineException
     */
    public void remove(String adCodeOrCityName)
            throws OfflineException {
        if (TextUtils.isEmpty(adCodeOrCityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }

        OfflineMapCity cityItem;
        // A string made only of digits is taken as an adCode: for example, "330100" goes to the
        // adCode lookup, while a name with any other character goes to the name lookup. Only
        // downloaded cities can be found, so any other city ends in the FileNotExist exception.
        if (isNumeric(adCodeOrCityName)) {
            cityItem = getDownloadCityByAdCode(adCodeOrCityName);
        } else {
            cityItem = getDownloadCityByCityName(adCodeOrCityName);
        }

        if (cityItem == null) {

            throw new OfflineException("文件已不存在 - FileNotExist");
        }
        remove(cityItem);
    }

    /**
     * 删除文件并清除数据库记录
     */
    public OfflineMapCity remove(OfflineMapCity cityItem) {
        if (cityItem != null) {
            // The file is located by EncryptUtil's name for the adCode under the map path; a file
            // under any other name stays in place.
            File file = new File(FileUtil.getAppSDCardMapPath(mContext, OfflineParams.OFFLINE_MAP),
                    EncryptUtil.getEncryptName(mContext, cityItem.getAdCode() + ""));
            if (file.exists()) {
                file.delete();
            }
            // The size is zeroed on the caller's object before the database record is deleted.
            cityItem.setDownloadedSize(0L);

            // The controller is fetched again if it is missing, whereas other methods just skip
            // their work when it is null.
            if (offlineMapDownloadController == null) {
                offlineMapDownloadController = OfflineMapDownloadController
                        .getInstance(mContext);
            }

            if (offlineMapDownloadController != null) {
                try {
                    offlineMapDownloadController.deleteOfflineMapCity(cityItem);
                } catch (DBException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns the argument, which is null when null was passed.
        return cityItem;
    }

    /**
     * 暂停所有
     */
    public void pauseAll() {
        // The three bulk actions send only the action, the map type and the messenger, with no
        // city.
        if (mContext != null) {
            Intent intent = new Intent(mContext,
                    DownloadService.class);
            intent.setAction("ACTION_PAUSE_ALL");
            intent.putExtra("type", OfflineParams.OFFLINE_MAP);
            intent.putExtra("messenger", mMessenger);
            mContext.startService(intent);
        }
    }

    /**
     * 更新全部离线地图
     */
    public void updateAll() {
        if (mContext != null) {
            Intent intent = new Intent(mContext,
                    DownloadService.class);
            intent.setAction("ACTION_UPDATE_ALL");
            intent.putExtra("type", OfflineParams.OFFLINE_MAP);
            intent.putExtra("messenger", mMessenger);
            mContext.startService(intent);
        }
    }

    /**
     * 下载全部离线地图
     */
    public void downloadAll() {
        if (mContext != null) {
            Intent intent = new Intent(mContext,
                    DownloadService.class);
            intent.setAction("ACTION_DOWNLOAD_ALL");
            intent.putExtra("type", OfflineParams.OFFLINE_MAP);
            intent.putExtra("messenger", mMessenger);
            mContext.startService(intent);
        }
    }

    /**
     * 通过cityname或者citycode，执行对应的下载操作
     */
    private void downloadWithAdCodeOrCityName(String adCodeOrCityName,
                                              String action) {

        // Upgrade actions search only downloaded cities, and every other action searches all
        // offline cities. A city that cannot be found is skipped with no error, unlike in remove.
        if (action.equals("ACTION_UPGRADE") || action.equals("ACTION_UPDATE_ALL")) {
            // 有更新
            if (isNumeric(adCodeOrCityName)) {
                OfflineMapCity cityItem = getDownloadCityByAdCode(
                        adCodeOrCityName);
                if (cityItem != null && mContext != null) {
                    downloadOfflineCity(cityItem, action);
                }
            } else {
                OfflineMapCity cityItem = getDownloadCityByCityName(
                        adCodeOrCityName);
                if (cityItem != null && mContext != null) {
                    downloadOfflineCity(cityItem, action);
                }
            }
        } else {
            if (isNumeric(adCodeOrCityName)) {
                OfflineMapCity cityItem = getAllOfflineCityByAdCode(
                        adCodeOrCityName);
                if (cityItem != null && mContext != null) {
                    downloadOfflineCity(cityItem, action);
                }
            } else {
                OfflineMapCity cityItem = getAllOfflineCityByCityName(
                        adCodeOrCityName);
                if (cityItem != null && mContext != null) {
                    downloadOfflineCity(cityItem, action);
                }
            }
        }
    }

    private void downloadOfflineCity(OfflineMapCity cityItem, String action) {
        // The controller's download runs before the intent is sent, and both need a city and a
        // context.
        if (cityItem != null && mContext != null) {
            if (offlineMapDownloadController != null) {
                offlineMapDownloadController.download(cityItem);
            }
            Intent intent = new Intent(mContext,
                    DownloadService.class);
            intent.setAction(action);
            // The city travels in the intent, so OfflineMapCity must be Parcelable or Serializable
            // for this putExtra call to compile.
            intent.putExtra("OfflineMapCity", cityItem);
            intent.putExtra("type", OfflineParams.OFFLINE_MAP);
            intent.putExtra("messenger", mMessenger);
            mContext.startService(intent);
        }
    }

    private void updateService() {
        if (mContext != null) {
            Intent intent = new Intent(mContext,
                    DownloadService.class);
            intent.putExtra("messenger", mMessenger);
            mContext.startService(intent);
        }
    }

    private boolean isNumeric(String str) {
        // Requires a full match of [0-9]*: an empty string and "0571" match, while "12a", "-1" and
        // " 123" do not.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 从adcode获取下载过的OfflineMapCity
     */
    public OfflineMapCity getDownloadCityByAdCode(String code) {
        // An empty code and a missing controller both yield null, which callers treat as not
        // found.
        if (TextUtils.isEmpty(code) || offlineMapDownloadController == null) {
            return null;
        }
        return offlineMapDownloadController.getDownloadCityByCityCode(code);
    }

    /**
     * 从cityname获取下载过的OfflineMapCity
     */
    public OfflineMapCity getDownloadCityByCityName(String cityname) {

        if (TextUtils.isEmpty(cityname) || offlineMapDownloadController == null) {
            return null;
        }
        return offlineMapDownloadController.getDownloadCityByCityName(cityname);
    }

    /**
     * 从adcode获取全部离线城市中的OfflineMapCity
     */
    public OfflineMapCity getAllOfflineCityByAdCode(String code) {

        // Unlike the downloaded-city lookups, this passes the code on without an empty check.
        if (offlineMapDownloadController != null) {
            return offlineMapDownloadController.getAllOfflineCityByAdCode(code);
        } else {
            return null;
        }
    }

    /**
     * 从cityname获取全部离线城市中的OfflineMapCity
     */
    private OfflineMapCity getAllOfflineCityByCityName(String cityname) {

        if (offlineMapDownloadController != null) {
            return offlineMapDownloadController.getAllOfflineCityByCityName(cityname);
        } else {
            return null;
        }
    }

    /**
     * 备份离线地图数据
     */
    public void backupToSdcard(Context context, boolean isSDcard) {

        // isSDcard is passed through unchanged; every call inside this class passes false.
        if (offlineMapDownloadController != null) {
            offlineMapDownloadController.backupToSdcard(context, isSDcard);
        }
    }

    public OfflineDownloadListener getOfflineDownloadListener() {
        return offlineDownloadListener;
    }

    /**
     * 备份离线地图数据并关闭下载数据库
     */
    public void onDestroy() {

        // The backup runs before the download database is closed, and nothing happens without a
        // context.
        if (mContext != null) {
            backupToSdcard(mContext, false);
            OfflineMapDatabaseHelper.createInstance(mContext).closeDownloadDatabase();
        }
    }
}
