/*
 * Turns connectivity broadcasts into one code for a listener: 1 for Wi-Fi, 2 for mobile data, 0
 * for no connection. Below API 21 it queries the Wi-Fi and mobile networks one by one; from API 21
 * on it looks only at the active network. isNetworkOnline() checks reachability on its own by
 * running a ping process.
 */
package cn.renrevan.offline.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.IOException;

public class NetWorkStateReceiver extends BroadcastReceiver {

    private NetWorkChangeListener netWorkChangeListener;

    public NetWorkStateReceiver(NetWorkChangeListener listener) {
        this.netWorkChangeListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When both networks are connected Wi-Fi takes precedence and 1 is sent.
        if (Build.VERSION.SDK_INT < 21) {
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
            boolean mobileConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();
            if (wifiConnected && mobileConnected && netWorkChangeListener != null) {
                netWorkChangeListener.onReceive(1);
            } else if (wifiConnected && !mobileConnected && netWorkChangeListener != null) {
                netWorkChangeListener.onReceive(1);
            } else if (!wifiConnected && mobileConnected && netWorkChangeListener != null) {
                netWorkChangeListener.onReceive(2);
            } else if (netWorkChangeListener != null) {
                netWorkChangeListener.onReceive(0);
            }
        } else {
            if (connectivityManager == null) {
                if (netWorkChangeListener != null) {
                    netWorkChangeListener.onReceive(0);
                }
                return;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // An active network of any other type, such as Ethernet, sends no callback at all.
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && netWorkChangeListener != null) {
                    netWorkChangeListener.onReceive(1);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && netWorkChangeListener != null) {
                    netWorkChangeListener.onReceive(2);
                }
            } else {
                if (netWorkChangeListener != null) {
                    netWorkChangeListener.onReceive(0);
                }
            }
        }
    }

    /**
     * 通过 ping www.baidu.com 判断网络是否可用
     *
     * @return ping 成功返回 true
     */
    public static boolean isNetworkOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            // Sends three pings to a public host and blocks the calling thread until the process
            // exits; exit code 0 means at least one reply came back.
            Process ipProcess = runtime.exec("ping -c 3 www.baidu.com");
            int exitValue = ipProcess.waitFor();
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Receives 1 for Wi-Fi, 2 for mobile data and 0 for no connection.
     */
    public interface NetWorkChangeListener {
        void onReceive(int type);
    }
}
