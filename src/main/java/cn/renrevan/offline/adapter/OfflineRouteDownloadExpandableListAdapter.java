/*
 * Binds the shared list adapter to OfflineRouteManager. Every abstract action is forwarded
 * unchanged to the manager given at construction, and deleteDownload returns whatever the
 * manager's remove returns. List state, filtering and row drawing all stay in the base class.
 */
package cn.renrevan.offline.adapter;

import android.util.Log;

import cn.renrevan.offline.api.OfflineException;
import cn.renrevan.offline.api.OfflineRouteManager;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.widget.OfflineDownloadTabView;

/**
 * The downloading (type 0) or finished (type 1) offline route cities, acting through OfflineRouteManager.
 */
public class OfflineRouteDownloadExpandableListAdapter extends DownloadExpandableListAdapter {
    private final OfflineRouteManager manager;

    public OfflineRouteDownloadExpandableListAdapter(OfflineDownloadTabView view, OfflineRouteManager manager) {
        super(view);
        this.manager = manager;
    }

    @Override
    public OfflineMapCity deleteDownload(OfflineMapCity city) {
        return manager.remove(city);
    }

    @Override
    public void updateAll() {
        manager.updateAll();
    }

    @Override
    public void downloadAll() {
        manager.downloadAll();
    }

    @Override
    public void pauseAll() {
        manager.pauseAll();
    }

    @Override
    protected void pause(String adCode) {
        // Runs when a downloading or waiting row is tapped. An OfflineException is logged at info
        // level and swallowed, so the tap leaves the list unchanged rather than failing.
        try {
            manager.pause(adCode);
        } catch (OfflineException e) {
            Log.i("OfflineManager", "pause " + adCode + ": " + e.getMessage());
        }
    }
}
