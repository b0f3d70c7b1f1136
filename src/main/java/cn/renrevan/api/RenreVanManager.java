package cn.renrevan.api;

import android.content.Context;

/**
 * The map SDK's entry point: holds the application context and the base URL of the map services
 * that the app gives it.
 */
public final class RenreVanManager {

    private static RenreVanManager instance;

    private final Context context;
    private final String apiBaseUrl;

    private RenreVanManager(Context context, String apiBaseUrl) {
        this.context = context.getApplicationContext();
        this.apiBaseUrl = apiBaseUrl;
    }

    public static synchronized RenreVanManager getInstance(Context context, String apiBaseUrl) {
        if (instance == null || !equal(instance.apiBaseUrl, apiBaseUrl)) {
            instance = new RenreVanManager(context, apiBaseUrl);
        }
        return instance;
    }

    public static Context getApplicationContext() {
        return instance == null ? null : instance.context;
    }

    public static String getApiBaseUrl() {
        return instance == null ? null : instance.apiBaseUrl;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
