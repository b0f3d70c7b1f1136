/*
 * On each broadcast, re-reads the active network from ConnectivityManager and pushes one int to
 * SGGISNaviCoreManager; the intent's extras are never read.
 */
package com.renrevan.api.navi.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bririza.renrevan.navicore.SGGISNaviCoreManager;

/**
 * Tells the route engine the network type whenever connectivity changes: Android's
 * ConnectivityManager type of the connected network (TYPE_WIFI, TYPE_MOBILE...), -1 without one.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null info, and so the value -1.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // A network that exists but is not yet connected also reports -1.
        SGGISNaviCoreManager.setClientNetType(info != null && info.isConnected() ? info.getType() : -1);
    }
}
