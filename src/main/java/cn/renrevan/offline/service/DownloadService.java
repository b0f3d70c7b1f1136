/*
 * Keeps two shared maps under the same type-and-adcode key: resolving holds cities whose file
 * InitThread is still looking up, and tasks holds the DownloadThreads handed to DownLoadExecutor.
 * onStartCommand sends each action to start or pause. start places a city in resolving and
 * launches InitThread, whose answer arrives on initHandler, which then moves the city into tasks
 * and the pool. The callback reports progress, and every ending (pause, finish or failure) takes
 * the city out of tasks. A pause at either stage removes the city from whichever map holds it.
 */
package cn.renrevan.offline.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import cn.renrevan.offline.api.DownloadCallBack;
import cn.renrevan.offline.api.DownloadState;
import cn.renrevan.offline.controller.OfflineMapDownloadController;
import cn.renrevan.offline.controller.OfflinePoiDownloadController;
import cn.renrevan.offline.controller.OfflineRouteDownloadController;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineParams;
import cn.renrevan.offline.util.FileUtil;

import com.renrevan.api.offline.search.offline.OfflineDataFileType;
import com.renrevan.api.offline.search.offline.OfflineSearchDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the offline data downloads of the managers (OfflineMapManager, OfflinePoiManager,
 * OfflineRouteManager). Each request is an intent with an action ("ACTION_START", "ACTION_UPGRADE",
 * "ACTION_ERROR" to retry, "ACTION_PAUSE", "ACTION_PAUSE_ALL", "ACTION_DOWNLOAD_ALL",
 * "ACTION_UPDATE_ALL"), the city ("OfflineMapCity"), the data kind ("type") and the Messenger of
 * the manager ("messenger"). A city's file is first resolved on the server (InitThread), then
 * fetched with resume (DownloadThread). Every change of state goes back over the latest Messenger
 * as a message whose what is the DownloadState, obj a copy of the city and data "fromType" its kind.
 */
public class DownloadService extends Service {
    private static final String TAG = "OfflineManager";
    /** InitThread's answers: the file was resolved, or it was not. */
    private static final int INIT_RESOLVED = 66;

    /**
     * Holds the latest reply channel from any intent that carried one; while it is null, send
     * drops every message silently.
     */
    private Messenger messenger;
    /** Downloads by kind and adcode. */
    private final Map<String, DownloadThread> tasks = new ConcurrentHashMap<>();
    /** Cities whose file is being resolved, with the action that asked for them. */
    private final Map<String, String> resolving = new ConcurrentHashMap<>();

    /**
     * Runs on the main looper, so InitThread's answers are handled one at a time on the main
     * thread.
     */
    private final Handler initHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            OfflineMapCity city = (OfflineMapCity) msg.obj;
            String type = msg.getData().getString("fromType");
            // Removing the entry is the claim on the answer: if a pause got there first, remove
            // returns null.
            String action = city == null ? null : resolving.remove(key(type, city));
            if (action == null) {
                return; // paused or removed while its file was resolved
            }
            // Any what other than INIT_RESOLVED, or a resolved city without a file name, is
            // reported as a data error, and nothing is downloaded.
            if (msg.what != INIT_RESOLVED || city.getFileName() == null) {
                city.setStatus(DownloadState.state_data_error);
                send(city, type, DownloadState.state_data_error);
                return;
            }
            if (action.equals("ACTION_UPGRADE")) {
                // a new version is a new file, not the rest of the old one
                new File(FileUtil.getAppSDCardMapPath(DownloadService.this, type), city.getFileName()).delete();
            }
            DownloadThread thread = new DownloadThread(DownloadService.this, city, type, callBack);
            // Put into tasks before it is queued, so a pause can find it at once and a callback's
            // remove can never come before this put.
            tasks.put(key(type, city), thread);
            DownLoadExecutor.execute(thread);
        }
    };

    private final DownloadCallBack callBack = new DownloadCallBack() {
        @Override
        public void startCallBack(OfflineMapCity city, String fromType) {
            city.setStatus(DownloadState.state_download_doing);
            send(city, fromType, DownloadState.state_download_doing);
        }

        @Override
        public void progressCallBack(OfflineMapCity city, long downloadedSize, String fromType) {
            // For example, going from 41.7 to 42.1 percent turns 41 into 42, so a progress message
            // goes out; going from 41.2 to 41.9 reads 41 both times, so nothing is sent.
            int before = (int) city.getCompletedPercent();
            city.setDownloadedSize(downloadedSize);
            // one message per whole percent, not one per chunk
            if ((int) city.getCompletedPercent() != before) {
                send(city, fromType, DownloadState.state_download_progress);
            }
        }

        @Override
        public void pauseCallBack(OfflineMapCity city, String fromType) {
            tasks.remove(key(fromType, city));
            city.setStatus(DownloadState.state_download_pause);
            send(city, fromType, DownloadState.state_download_pause);
        }

        @Override
        public void finishedCallBack(OfflineMapCity city, String fromType) {
            tasks.remove(key(fromType, city));
            // Sets the downloaded size to the full size so the completed message reads as whole,
            // whatever the last progress step left behind.
            city.setDownloadedSize(city.getMapSize());
            city.setStatus(DownloadState.state_download_completed);
            // The merge runs before the completed message is sent, so the manager hears of
            // completion only after the POI data has been handed over.
            if (fromType.equals(OfflineParams.OFFLINE_POI)) {
                // a POI package goes into the offline search data
                OfflineSearchDataManager.getInstance(DownloadService.this, null, null).offlineDataMerge(OfflineDataFileType.CoreOfflineDataFileTypePOI,
                        new File(FileUtil.getAppSDCardMapPath(DownloadService.this, fromType), city.getFileName()).getPath());
            }
            send(city, fromType, DownloadState.state_download_completed);
        }

        @Override
        public void errorCallBack(OfflineMapCity city, String fromType) {
            // a file of the wrong size cannot be resumed: a retry starts it again
            new File(FileUtil.getAppSDCardMapPath(DownloadService.this, fromType), city.getFileName()).delete();
            // Reset together with the file so that the next attempt's progress counts from zero.
            city.setDownloadedSize(0L);
            failed(city, fromType);
        }

        @Override
        public void neterror(OfflineMapCity city, int code, String message, String fromType) {
            Log.i(TAG, "DownloadService " + city.getAdCode() + " http " + code + " " + message);
            // HTTP 416 means the requested range lies outside the file on the server; any other
            // code keeps the partial file so a retry can resume it.
            if (code == 416) {
                // the file on disk is not a part of this package: a retry starts it again
                new File(FileUtil.getAppSDCardMapPath(DownloadService.this, fromType), city.getFileName()).delete();
            }
            failed(city, fromType);
        }

        @Override
        public void exceptionCallBack(OfflineMapCity city, String message, String fromType) {
            Log.i(TAG, "DownloadService " + city.getAdCode() + " " + message);
            failed(city, fromType);
        }

        // Shared ending of all three failure paths: the city leaves tasks and is reported as a
        // data error, so a later ACTION_ERROR can start it again.
        private void failed(OfflineMapCity city, String fromType) {
            tasks.remove(key(fromType, city));
            city.setStatus(DownloadState.state_data_error);
            send(city, fromType, DownloadState.state_data_error);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Cannot be bound; managers reach it only through start intents and hear back through the
        // Messenger they pass in.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent carries nothing to act on.
            return START_NOT_STICKY;
        }
        // Read before the action check, so even an intent with no action or type still updates
        // where replies go.
        Messenger replyTo = intent.getParcelableExtra("messenger");
        if (replyTo != null) {
            messenger = replyTo;
        }
        String action = intent.getAction();
        String type = intent.getStringExtra("type");
        OfflineMapCity city = intent.getParcelableExtra("OfflineMapCity");
        if (action == null || type == null) {
            return START_NOT_STICKY;
        }
        switch (action) {
            case "ACTION_START":
            case "ACTION_UPGRADE":
            case "ACTION_ERROR":
                start(city, type, action);
                break;
            case "ACTION_PAUSE":
                pause(city, type);
                break;
            case "ACTION_PAUSE_ALL":
                // ConcurrentHashMap lets pause remove entries from tasks while this loop walks
                // over its values.
                for (DownloadThread thread : tasks.values()) {
                    if (type.equals(thread.getFromType())) {
                        pause(thread.getCity(), type);
                    }
                }
                // resolving stores only actions, not cities, so cities still being resolved are
                // found through the controller's list and matched by key.
                for (OfflineMapCity item : downloadedCities(type)) {
                    if (resolving.containsKey(key(type, item))) {
                        pause(item, type);
                    }
                }
                break;
            case "ACTION_DOWNLOAD_ALL":
            case "ACTION_UPDATE_ALL":
                for (OfflineMapCity item : downloadedCities(type)) {
                    int status = item.getStatus();
                    // UPDATE_ALL picks cities marked state_upgrade, while DOWNLOAD_ALL picks every
                    // city that is neither completed nor marked, so the two never start the same
                    // city.
                    if (action.equals("ACTION_UPDATE_ALL") ? status == DownloadState.state_upgrade
                            : status != DownloadState.state_download_completed && status != DownloadState.state_upgrade) {
                        // A copy goes to the download, so the download's progress does not change
                        // the controller's list object.
                        start(copy(item), type, action.equals("ACTION_UPDATE_ALL") ? "ACTION_UPGRADE" : "ACTION_START");
                    }
                }
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    private void start(OfflineMapCity city, String type, String action) {
        if (city == null || city.getAdCode() == null) {
            return;
        }
        String key = key(type, city);
        // A duplicate request for a city that is already resolving or downloading is ignored, and
        // no message is sent.
        if (tasks.containsKey(key) || resolving.containsKey(key)) {
            return; // already on its way
        }
        // a city marked for update is replaced, whichever action asked for it
        resolving.put(key, city.getStatus() == DownloadState.state_upgrade ? "ACTION_UPGRADE" : action);
        city.setPause(false);
        city.setStatus(DownloadState.state_download_waiting);
        send(city, type, DownloadState.state_download_waiting);
        // InitThread gets the action as it was requested, while resolving keeps the possibly
        // raised action that initHandler reads later.
        new InitThread(city, action, type, this, initHandler).start();
    }

    private void pause(OfflineMapCity city, String type) {
        if (city == null || city.getAdCode() == null) {
            return;
        }
        String key = key(type, city);
        DownloadThread thread = tasks.get(key);
        // A queued or running download only gets the pause flag here; unless it is cancelled
        // below, it stays in tasks until a pause, finish or failure callback removes it.
        if (thread != null) {
            thread.setPause(true);
            // a download still waiting in the pool never runs, so it reports here
            if (DownLoadExecutor.cancel(thread)) {
                tasks.remove(key);
                send(thread.getCity(), type, DownloadState.state_download_pause);
            }
            return;
        }
        // The city is not downloading yet, so dropping its resolving entry makes initHandler
        // ignore InitThread's answer, and the pause is reported right away.
        resolving.remove(key);
        city.setPause(true);
        city.setStatus(DownloadState.state_download_pause);
        send(city, type, DownloadState.state_download_pause);
    }

    /**
     * Each kind of data has its own controller, and any type other than POI or route falls through
     * to the map controller.
     */
    private ArrayList<OfflineMapCity> downloadedCities(String type) {
        if (type.equals(OfflineParams.OFFLINE_POI)) {
            return OfflinePoiDownloadController.getInstance(this).getDownloadCityList(true);
        } else if (type.equals(OfflineParams.OFFLINE_ROUTE)) {
            return OfflineRouteDownloadController.getInstance(this).getDownloadCityList(true);
        }
        return OfflineMapDownloadController.getInstance(this).getDownloadCityList(true);
    }

    private void send(OfflineMapCity city, String type, int what) {
        if (messenger == null) {
            return;
        }
        Message msg = Message.obtain(null, what, copy(city));
        Bundle data = new Bundle();
        data.putString("fromType", type);
        msg.setData(data);
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            // The receiving process is gone, so this message is lost, but the download carries on.
            Log.i(TAG, "DownloadService the manager is gone: " + e.getMessage());
        }
    }

    /** The city as it is now; the download goes on changing the original. */
    private static OfflineMapCity copy(OfflineMapCity city) {
        // Written, rewound to position 0 so that reading starts at the first byte, and read back
        // through CREATOR; recycle in finally returns the parcel even if reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            city.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return OfflineMapCity.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static String key(String type, OfflineMapCity city) {
        // Joins the type and the adcode with a colon, so the same adcode under two kinds of data
        // gives two separate entries.
        return type + ":" + city.getAdCode();
    }

    @Override
    public void onDestroy() {
        // Sets the pause flag on every download still held in tasks, and no message is sent from
        // here.
        for (DownloadThread thread : tasks.values()) {
            thread.setPause(true);
        }
        super.onDestroy();
    }
}
