/*
 * A lazy process-wide singleton. The first getInstance call fixes the application context and base
 * URL and starts authentication. The static getters read that instance and return null before it
 * exists.
 */
package cn.renrevan.api;

import android.content.Context;

import cn.renrevan.commons.auth.RenreVanAuthManager;

/**
 * The map SDK's entry point: holds the application context and the base URL of the map services
 * that the app gives it, and starts the SDK authentication against that URL.
 */
public final class RenreVanManager {

    private static RenreVanManager instance;

    private final Context context;
    private final String apiBaseUrl;

    private RenreVanManager(Context context, String apiBaseUrl) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held by the singleton.
        this.context = context.getApplicationContext();
        this.apiBaseUrl = apiBaseUrl;
    }

    /**
     * The first call keeps the context and base URL and starts the authentication (app key and
     * secret from the manifest); later calls return the same manager.
     */
    public static synchronized RenreVanManager getInstance(Context context, String apiBaseUrl) {
        // Later calls ignore their arguments, so a different base URL passed after the first call
        // has no effect.
        if (instance == null) {
            instance = new RenreVanManager(context, apiBaseUrl);
            RenreVanAuthManager.getInstance(instance.context).initialize(null, apiBaseUrl);
        }
        return instance;
    }

    public static Context getApplicationContext() {
        return instance == null ? null : instance.context;
    }

    public static String getApiBaseUrl() {
        return instance == null ? null : instance.apiBaseUrl;
    }

    /** The access token of the SDK authentication. */
    public static String getAccessToken() {
        // Called before getInstance, this passes a null context to the auth manager.
        return RenreVanAuthManager.getInstance(getApplicationContext()).getAccessToken();
    }
}
