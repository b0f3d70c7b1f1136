/*
 * A lazily created, process-wide holder of the system ConnectivityManager, fetched once.
 */
package net;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Access to the system's ConnectivityManager.
 */
public class NetworkUtils {
    private static NetworkUtils instance;
    private final ConnectivityManager connectivityManager;

    private NetworkUtils(Context context) {
        // The application context means the static instance keeps no activity alive.
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The context matters only on the first call. Later calls ignore it and return the same
     * instance.
     */
    public static synchronized NetworkUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkUtils(context);
        }
        return instance;
    }

    public ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }
}
