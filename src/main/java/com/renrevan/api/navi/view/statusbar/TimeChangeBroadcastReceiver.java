/*
 * A single process-wide receiver that fans clock broadcasts out to a list of callbacks. Adding the
 * first callback registers it on the application context for minute ticks, time changes and time
 * zone changes. Removing the last callback unregisters it, and the registered flag keeps those two
 * calls paired. Callbacks run on whatever thread onReceive is called on.
 */
package com.renrevan.api.navi.view.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the navigation views each minute (and on time or zone changes) so their clocks and day or
 * night style follow; registered while at least one view listens.
 */
public final class TimeChangeBroadcastReceiver extends BroadcastReceiver {

    public interface OnTimeChangeCallBack {
        void onUpdate();
    }

    private static TimeChangeBroadcastReceiver instance;
    /**
     * Copy-on-write lets onReceive iterate while callbacks are added or removed, without taking
     * the lock.
     */
    private final List<OnTimeChangeCallBack> callbacks = new CopyOnWriteArrayList<>();
    private boolean registered;

    public static synchronized TimeChangeBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new TimeChangeBroadcastReceiver();
        }
        return instance;
    }

    public synchronized void addOnTimeChangeCallBack(Context context, OnTimeChangeCallBack callBack) {
        // Null and duplicate callbacks are ignored, so a listener that adds itself twice needs
        // only one removal.
        if (callBack == null || callbacks.contains(callBack)) {
            return;
        }
        callbacks.add(callBack);
        if (!registered) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            // Registering on the application context keeps the registration independent of the
            // view or activity that was passed in.
            context.getApplicationContext().registerReceiver(this, filter);
            registered = true;
        }
    }

    public synchronized void removeOnTimeChangeCallBack(Context context, OnTimeChangeCallBack callBack) {
        callbacks.remove(callBack);
        // Removing a callback that was never added changes nothing. Unregistering happens only
        // while registered, so it is never done twice.
        if (callbacks.isEmpty() && registered) {
            context.getApplicationContext().unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (OnTimeChangeCallBack callBack : callbacks) {
            callBack.onUpdate();
        }
    }
}
