/*
 * Broadcast receiver that turns connectivity broadcasts into two callbacks: ConnectOff when no
 * connected network is found, and reConectNet when the active network is connected. The owner
 * registers the receiver and sets a Callback; with none set, broadcasts are only logged. Below API
 * 21 it inspects Wi-Fi and mobile state separately, and from API 21 on it relies only on the
 * active network.
 */
package com.obrinor.renrevan.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

public class NetworkConnectChangedReceiver extends BroadcastReceiver
{
    /**
     * Optional listener. Every call site checks it for null, so it may be set or replaced at any
     * time.
     */
    private Callback callback;

    private final String TAG = NetworkConnectChangedReceiver.class.getSimpleName();

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d(TAG, "onReceive() action=" + intent.getAction());
        System.out.println("网络状态发生变化");
        // API level小于21
        if (Build.VERSION.SDK_INT < 21)
        {
            // Below API 21 each transport is read on its own. A missing NetworkInfo becomes
            // UNKNOWN, which the check below treats as not connected.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : NetworkInfo.State.UNKNOWN;
            NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : NetworkInfo.State.UNKNOWN;

            // WiFi和移动网络都未连接
            if (!((wifiState == NetworkInfo.State.CONNECTED && mobileState == NetworkInfo.State.CONNECTED) || (wifiState == NetworkInfo.State.CONNECTED && mobileState != NetworkInfo.State.CONNECTED) || (wifiState != NetworkInfo.State.CONNECTED && mobileState == NetworkInfo.State.CONNECTED)))
            {
                // The condition above reduces to neither Wi-Fi nor mobile being CONNECTED. It is
                // separate from the active-network check that follows, so if the active network is
                // connected while neither of those is, ConnectOff fires and then reConectNet.
                if (callback != null)
                {
                    callback.ConnectOff();
                }
            }
            if (isNetworkActive(context))
            {
                if (callback != null)
                {
                    Log.d(TAG, "reConectNet");
                    callback.reConectNet();
                }
            }
        }
        // API level 21及以上
        else
        {
            System.out.println("API level 大于21");
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.getAllNetworks();

            // From API 21 on, exactly one callback fires per broadcast, chosen by whether the
            // active network is connected.
            if (isNetworkActive(context))
            {
                if (callback != null)
                {
                    Log.d(TAG, "reConectNet");
                    callback.reConectNet();
                }
            }
            else
            {
                if (callback != null)
                {
                    callback.ConnectOff();
                }
            }
        }
    }

    /**
     * True only with a non-null context and an active network that reports connected; otherwise
     * false.
     */
    private boolean isNetworkActive(Context context)
    {
        if (context != null)
        {
            ConnectivityManager networkInfo = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = networkInfo.getActiveNetworkInfo();
            if (info != null && info.isConnected())
            {
                return true;

            }
        }
        return
                false;
    }

    /**
     * Implemented by the owner: ConnectOff reports that no connected network was found, and
     * reConectNet reports a connected active network.
     */
    public
    interface Callback
    {
        void ConnectOff();

        void reConectNet();
    }
}
