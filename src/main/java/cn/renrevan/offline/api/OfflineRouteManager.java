/*
 * Gives callers one entry point for route offline data. It keeps a single controller in a static
 * field that every instance shares, and uses it for city lists, database writes, deletion and
 * backup. Download, upgrade, pause, error and bulk actions go to DownloadService as intents that
 * carry an action string, the route type and a Messenger. Each constructor first resolves the
 * controller, then init builds the Messenger over mHandler, starts the service once and asks the
 * controller to initialise or upgrade. Replies that arrive through the Messenger reach mHandler,
 * which notifies the listener, saves certain statuses and backs up the data.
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
import cn.renrevan.offline.init.OfflineRouteDatabaseHelper;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineMapProvince;
import cn.renrevan.offline.model.OfflineParams;
import cn.renrevan.offline.service.DownloadService;
import cn.renrevan.offline.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class OfflineRouteManager {

    private static final String TAG = "OfflineRouteManager";
    private Context mContext;

    private OfflineDownloadListener offlineDownloadListener;
    /**
     * Defaults to true and is read by init during construction, so setDebug afterwards only
     * changes the logging in mHandler, not what the controller was given.
     */
    private boolean isDebug = true;
    /**
     * Holds the result of init until setIsInited overwrites it.
     */
    private boolean isInit = false;
    private Messenger mMessenger;
    private boolean linkDownload = false;
    private OfflineUpdateListener offlineUpdateListener;
    /**
     * Static, so it is shared by every manager in the process; it is set lazily here and in remove
     * and never cleared by this class.
     */
    private static OfflineRouteDownloadController offlineRouteDownloadController;

    /**
     * 构造函数
     *
     * @param context
     * @param listener
     */
    public OfflineRouteManager(Context context, OfflineDownloadListener listener) {
        this.mContext = context;
        offlineDownloadListener = listener;
        if (offlineRouteDownloadController == null)
            offlineRouteDownloadController = OfflineRouteDownloadController.getInstance(mContext);
        // Must run after the controller lookup, because init returns false whenever the controller
        // is still null.
        this.isInit = this.init(false);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param listener
     */
    public OfflineRouteManager(Context context, OfflineDownloadListener listener, OfflineUpdateListener offlineUpdateListener) {
        this.mContext = context;
        offlineDownloadListener = listener;
        this.offlineUpdateListener = offlineUpdateListener;
        if (offlineRouteDownloadController == null)
            offlineRouteDownloadController = OfflineRouteDownloadController.getInstance(mContext);
        this.isInit = this.init(false);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param listener
     */
    public OfflineRouteManager(Context context, OfflineDownloadListener listener, OfflineUpdateListener offlineUpdateListener, boolean upgrade) {
        this.mContext = context;
        offlineDownloadListener = listener;
        this.offlineUpdateListener = offlineUpdateListener;
        if (offlineRouteDownloadController == null)
            offlineRouteDownloadController = OfflineRouteDownloadController.getInstance(mContext);
        this.isInit = this.init(upgrade);
    }


    /**
     * 控制器初始化 & 文件初始化升级
     * @return
     */
    private boolean init(boolean upgrade) {
        // The Messenger has to exist before updateService, which hands it to the service. mHandler
        // is a field initializer, so it is already built when the constructor body runs.
        mMessenger = new Messenger(mHandler);
        // 更新服务
        updateService();
        // The listeners passed are the fields the constructor just set, so with the two-argument
        // constructor offlineUpdateListener is null here.
        return offlineRouteDownloadController != null && offlineRouteDownloadController.initOrUpgrade(offlineDownloadListener, offlineUpdateListener, isDebug, upgrade);
    }

    /***
     * 获取已下城市的省数据列表
     * @return
     */
    public ArrayList<OfflineMapProvince> getOfflineProvinceList() {
        // Returns a fresh empty list rather than null when there is no controller; the three
        // getters below follow the same rule.
        return offlineRouteDownloadController != null ? offlineRouteDownloadController.getOfflineRouteProvinceList() : new ArrayList<OfflineMapProvince>();
    }

    /**
     * 返回以省为分组的城市信息
     * @return
     */
    public SparseArray<ArrayList<OfflineMapCity>> getOfflineCityWithProList() {
        return offlineRouteDownloadController != null ? offlineRouteDownloadController.getOfflineCityWithProList() : new SparseArray<ArrayList<OfflineMapCity>>();
    }

    /**
     * 返回所有离线数据列表
     * @return
     */
    public ArrayList<OfflineMapCity> getOfflineAllCityList() {
        return offlineRouteDownloadController != null ? offlineRouteDownloadController.getOfflineAllCityList() : new ArrayList<OfflineMapCity>();
    }

    /**
     * 返回下载完成或未完成列表
     * @param finished
     * @return
     */
    public ArrayList<OfflineMapCity> getDownloadCityList(boolean finished) {
        return offlineRouteDownloadController != null ? offlineRouteDownloadController.getDownloadCityList(finished) : new ArrayList<OfflineMapCity>();
    }

    /**
     * 插入或更新数据库
     * @param entity
     */
    public void insertOrUpdateCityInDb(OfflineMapCity entity) {
        // A DBException is printed and swallowed, so the caller gets no sign that the write
        // failed.
        try {
            if (offlineRouteDownloadController != null) {
                offlineRouteDownloadController.insertOrUpdateCityInDb(entity);
            }
        } catch (DBException e) {
            e.printStackTrace();
        }
    }


    /**
     * 如果在过程中进行使用，通知其他的service可以进行下载
     * @param isInit
     */
    public void setIsInited(boolean isInit) {
        // Updates both the local flag and the controller's flag. mHandler calls this with false
        // once a city reaches status 5.
        this.isInit = isInit;
        if (offlineRouteDownloadController != null) {
            offlineRouteDownloadController.setIsInited(isInit);
        }
    }

    /**
     * Debug信息
     * @param isDebug
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * 获取是否可以联网下载
     * @return
     */
    public boolean isLinkDownload() {
        return linkDownload;
    }

    /**
     * 设置是否可以联网下载
     * @param linkDownload
     */
    public void setLinkDownload(boolean linkDownload) {
        this.linkDownload = linkDownload;
    }

    /**
     * 下载
     * @param adCodeOrCityName
     * @throws OfflineException
     */
    public void download(String adCodeOrCityName) throws OfflineException {
        // TextUtils.isEmpty rejects both null and "", so neither reaches the lookup.
        if (TextUtils.isEmpty(adCodeOrCityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        downloadWithAdCodeOrCityName(adCodeOrCityName, "ACTION_START");
    }
    /**
     * 下载
     * @param offlineCity
     * @throws OfflineException
     */
    public void download(OfflineMapCity offlineCity) throws OfflineException {
        // Also checks the context, because without one downloadOfflineCity would return silently
        // instead of failing.
        if (offlineCity == null || mContext == null) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        downloadOfflineCity("ACTION_START", offlineCity);
    }

    /**
     * 更新
     * @param adCodeOrCityName
     * @throws OfflineException
     */
    public void upgrade(String adCodeOrCityName) throws OfflineException {
        if (TextUtils.isEmpty(adCodeOrCityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        downloadWithAdCodeOrCityName(adCodeOrCityName, "ACTION_UPGRADE");
    }

    /**
     * 停止当前任务
     * @param adCodeOrCityName
     * @throws OfflineException
     */
    public void pause(String adCodeOrCityName) throws OfflineException {
        if (TextUtils.isEmpty(adCodeOrCityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        downloadWithAdCodeOrCityName(adCodeOrCityName, "ACTION_PAUSE");
    }

    /**
     * 失败状态
     * @param adCodeOrCityName
     * @throws OfflineException
     */
    public void error(String adCodeOrCityName) throws OfflineException {
        if (TextUtils.isEmpty(adCodeOrCityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        downloadWithAdCodeOrCityName(adCodeOrCityName, "ACTION_ERROR");
    }

    /**
     * 删除
     * @param adCodeOrCityName
     * @throws OfflineException
     */
    public void remove(String adCodeOrCityName) throws OfflineException {
        if (TextUtils.isEmpty(adCodeOrCityName)) {
            throw new OfflineException("空指针异常 - NullPointException");
        }
        OfflineMapCity offlineMapCity;
        // An all-digit string is treated as an adcode and anything else as a city name. Only
        // already-downloaded cities are searched, so an unknown or never-downloaded city raises
        // FileNotExist.
        if (isNumeric(adCodeOrCityName)) {
            offlineMapCity = getDownloadCityByAdCode(adCodeOrCityName);
        } else {
            offlineMapCity = getDownloadCityByCityName(adCodeOrCityName);
        }
        if (offlineMapCity == null) {
            throw new OfflineException("文件已不存在 - FileNotExist");
        } else {
            remove(offlineMapCity);
        }
    }

    /**
     * 删除
     * @param offlineCity
     * @return
     */
    public OfflineMapCity remove(OfflineMapCity offlineCity) {
        if (offlineCity != null) {
            // 删除路线离线数据
            String zipName = FileUtil.getZipNameFromAllCity(mContext, offlineCity.getAdCode(), OfflineParams.OFFLINE_ROUTE);
            // Removes ".zip", then "/ra", then every remaining "a" anywhere in the string. For a
            // name like "/ra110000a.zip" this gives "/ra110000a", then "110000a", then "110000".
            String mzipName = zipName.replace(".zip", "").replace("/ra", "").replace("a", "");
            FileUtil.removeDataFile(mContext, offlineCity.getAdCode(), mzipName, 1);
            File file = new File(FileUtil.getAppSDCardMapPath(mContext, OfflineParams.OFFLINE_ROUTE), zipName);
            if (file.exists()) {
                file.delete();
            }
            // The size is cleared on the same object that is returned, so the caller sees zero
            // even if the database delete below throws.
            offlineCity.setDownloadedSize(0L);
            // The controller is resolved again here in case no constructor managed to obtain it.
            if (offlineRouteDownloadController == null) {
                offlineRouteDownloadController = OfflineRouteDownloadController.getInstance(mContext);
            }
            if (offlineRouteDownloadController != null)
                try {
                    offlineRouteDownloadController.deleteOfflineMapCity(offlineCity);
                } catch (DBException e) {
                    e.printStackTrace();
                }
        }
        return offlineCity;
    }

    /**
     * 停止全部的任务
     */
    public void pauseAll() {
        // Bulk actions send no city extra; the service receives only the action, the route type
        // and the messenger. updateAll and downloadAll follow the same pattern.
        if (mContext != null) {
            Intent service = new Intent(mContext, DownloadService.class);
            service.setAction("ACTION_PAUSE_ALL");
            service.putExtra("type", OfflineParams.OFFLINE_ROUTE);
            service.putExtra("messenger", mMessenger);
            mContext.startService(service);
        }
    }

    /**
     * 更新全部的任务
     */
    public void updateAll() {
        if (mContext != null) {
            Intent service = new Intent(mContext, DownloadService.class);
            service.setAction("ACTION_UPDATE_ALL");
            service.putExtra("type", OfflineParams.OFFLINE_ROUTE);
            service.putExtra("messenger", mMessenger);
            mContext.startService(service);
        }
    }

    /**
     * 下载全部的任务
     */
    public void downloadAll() {
        if (mContext != null) {
            Intent service = new Intent(mContext, DownloadService.class);
            service.setAction("ACTION_DOWNLOAD_ALL");
            service.putExtra("type", OfflineParams.OFFLINE_ROUTE);
            service.putExtra("messenger", mMessenger);
            mContext.startService(service);
        }
    }

    /**
     * 描述：通过adcode或者cityname来进行下载判断.
     * @param adCodeOrCityName
     * @param action
     */
    private void downloadWithAdCodeOrCityName(String adCodeOrCityName, String action) {
        OfflineMapCity offlineCity;
        // Upgrades search only downloaded cities, while start, pause and error search the full
        // city list. This lets a city that was never downloaded be started but not upgraded. A
        // failed lookup or a missing context returns silently without throwing.
        if (action.equals("ACTION_UPGRADE") || action.equals("ACTION_UPDATE_ALL")) {
            if (isNumeric(adCodeOrCityName)) {
                offlineCity = getDownloadCityByAdCode(adCodeOrCityName);
                if (offlineCity == null || mContext == null) {
                    return;
                }
            } else {
                offlineCity = getDownloadCityByCityName(adCodeOrCityName);
                if (offlineCity == null || mContext == null) {
                    return;
                }
            }
            downloadOfflineCity(action, offlineCity);
        } else {
            if (isNumeric(adCodeOrCityName)) {
                offlineCity = getAllOfflineCityByAdCode(adCodeOrCityName);
                if (offlineCity == null || mContext == null) {
                    return;
                }
            } else {
                offlineCity = getAllOfflineCityByCityName(adCodeOrCityName);
                if (offlineCity == null || mContext == null) {
                    return;
                }
            }
            downloadOfflineCity(action, offlineCity);
        }
    }

    /**
     * 描述：Download离线包.
     * @param downloadMode 状态
     * @param offlineCity  城市
     */
    private void downloadOfflineCity(String downloadMode, OfflineMapCity offlineCity) {
        if (offlineCity == null || mContext == null) {
            return;
        }
        // The controller is told about the city before the service is started. Passing
        // OfflineMapCity through putExtra requires it to be Parcelable or Serializable.
        if (offlineRouteDownloadController != null) {
            offlineRouteDownloadController.download(offlineCity);
        }
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.setAction(downloadMode);
        intent.putExtra("OfflineMapCity", offlineCity);
        intent.putExtra("type", OfflineParams.OFFLINE_ROUTE);
        intent.putExtra("messenger", mMessenger);
        mContext.startService(intent);
    }

    /**
     * 描述：更新Service，将当前的messenger传给service.
     */
    private void updateService() {
        // This intent has no action; it only hands the current messenger to the service so that
        // its replies reach this manager's handler.
        if (mContext != null) {
            Intent updateService = new Intent(mContext, DownloadService.class);
            updateService.putExtra("messenger", mMessenger);
            mContext.startService(updateService);
        }
    }

    /**
     * 判断是否全部为数字，即是adcode还是城市名
     * true:adcode
     * false:城市名
     * @param str
     * @return
     */
    private boolean isNumeric(String str) {
        // "[0-9]*" also matches "", but every caller has already rejected empty input. For
        // example, "110000" returns true, while "11a" and "Beijing" return false. The pattern is
        // compiled on each call.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 获取正在下载的城市数据
     * @param adcode
     * @return
     */
    public OfflineMapCity getDownloadCityByAdCode(String adcode) {
        // Unlike the getAll lookups below, this method returns null for empty input instead of
        // passing it to the controller.
        if (!TextUtils.isEmpty(adcode) && offlineRouteDownloadController != null) {
            return offlineRouteDownloadController.getDownloadCityByCityCode(adcode);
        }
        return null;
    }

    /**
     * 获取正在下载的城市数据
     * @param cityName
     * @return
     */
    public OfflineMapCity getDownloadCityByCityName(String cityName) {
        if (!TextUtils.isEmpty(cityName) && offlineRouteDownloadController != null) {
            return offlineRouteDownloadController.getDownloadCityByCityName(cityName);
        }
        return null;
    }

    /**
     * 获取所有的数据
     * @param adcode
     * @return
     */
    public OfflineMapCity getAllOfflineCityByAdCode(String adcode) {
        // There is no emptiness check here, so a null or empty code goes straight to the
        // controller.
        if (offlineRouteDownloadController != null) {
            return offlineRouteDownloadController.getAllOfflineCityByAdCode(adcode);
        }
        return null;
    }

    /**
     * 获取所有的数据
     * @param cityName
     * @return
     */
    public OfflineMapCity getAllOfflineCityByCityName(String cityName) {
        if (offlineRouteDownloadController != null) {
            return offlineRouteDownloadController.getAllOfflineCityByCityName(cityName);
        }
        return null;
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * manager. That thread must therefore have a looper, or construction throws.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Messages without a city in obj or without a "fromType" string are dropped before the
            // listener sees them.
            OfflineMapCity offlineMapCity = (OfflineMapCity) message.obj;
            final String type = message.getData().getString("fromType");
            if (offlineMapCity == null || TextUtils.isEmpty(type)) {
                return;
            }
            // The listener is called for every valid message, whatever its status, and before
            // anything is saved.
            if (getOfflineDownloadListener() != null) {
                getOfflineDownloadListener().onDownload(message.what, type, offlineMapCity);
            }
            // Only statuses 1, 3, 4 and 5 are written to the database and backed up; any other
            // status is only forwarded to the listener.
            switch (offlineMapCity.getStatus()) {
                case 1:
                case 3:
                case 4:
                case 5:
                    if (isDebug) {
                        Log.i(TAG, "offlineroutemanager insertOrUpdateCityInDb" + offlineMapCity.getAdCode() + "," + offlineMapCity.getStatus() + "," + offlineMapCity.getDownloadedSize() + "/" + offlineMapCity.getMapSize() + "," + type);
                    }
                    try {
                        // fromType chooses which singleton controller saves the city, so this one
                        // handler also records POI and map messages. An unknown type skips the
                        // save but still triggers the backup.
                        if (type.equals(OfflineParams.OFFLINE_ROUTE)) {
                            OfflineRouteDownloadController.getInstance(mContext).insertOrUpdateCityInDb(offlineMapCity);
                        } else if (type.equals(OfflineParams.OFFLINE_POI)) {
                            OfflinePoiDownloadController.getInstance(mContext).insertOrUpdateCityInDb(offlineMapCity);
                        } else if (type.equals(OfflineParams.OFFLINE_MAP)) {
                            OfflineMapDownloadController.getInstance(mContext).insertOrUpdateCityInDb(offlineMapCity);
                        }
                    } catch (DBException e) {
                        e.printStackTrace();
                    }
                    // Backs up through the shared route controller after each saved status, even
                    // when the message came from POI or map.
                    backupToSdcard(mContext, false);
                    break;
                default:
                    break;
            }
            // 如果更新都完成，则重置初始化状态
            if (offlineMapCity.getStatus() == 5) {
                // Runs after the save and backup above, so a city with status 5 is stored before
                // the init flag is cleared.
                setIsInited(false);
            }
        }

    };

    /**
     * 数据备份
     * @param context
     * @param isFrom
     */
    public void backupToSdcard(Context context, boolean isFrom) {
        // Unlike remove, this does not resolve the controller again; if it is null, nothing is
        // backed up.
        if (offlineRouteDownloadController != null)
            offlineRouteDownloadController.backupToSdcard(context, isFrom);
    }

    /**
     * 获取下载监听
     * @return
     */
    public OfflineDownloadListener getOfflineDownloadListener() {
        return offlineDownloadListener;
    }

    /**
     * 资源的回收
     */
    public void onDestroy() {
        if (mContext != null) {
            // The backup runs before the database helper is closed.
            backupToSdcard(mContext, false);
            OfflineRouteDatabaseHelper databaseHelper = OfflineRouteDatabaseHelper.createInstance(mContext);
            databaseHelper.closeDownloadDatabase();
        }
    }
}
