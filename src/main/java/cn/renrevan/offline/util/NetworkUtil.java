/*
 * Turns the active network into a simple code: checkNetwork maps it to 0, 1 or 2, and
 * isNetworkConnected reduces that code to a yes or a no.
 */
package cn.renrevan.offline.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state, read from ConnectivityManager.
 */
public class NetworkUtil {

    /**
     * @return 0 when there is no connected network, 1 on Wi-Fi, 2 on any other network (mobile data)
     */
    public static int checkNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is active but not yet connected still counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static boolean isNetworkConnected(Context context) {
        return checkNetwork(context) != 0;
    }

    private static NetworkInfo activeNetwork(Context context) {
        // A null context, a missing service and no active network all come back as null, so each
        // of them reads as 0.
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
