/*
 * Starts GET or POST request builders aimed at the API base URL, with the current access token
 * attached either as an access_token parameter or as an Authorization header. Each factory takes a
 * fresh builder from FastHttpClient and sets the URL from Constants.getApiBaseUrl().
 */
package cn.renrevan.api.services;

import android.content.Context;

import cn.renrevan.commons.Constants;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.http.FastHttpClient;
import cn.renrevan.commons.http.GetBuilder;
import cn.renrevan.commons.http.PostBuilder;

public class SGFastHttpClient {

    public static GetBuilder get(Context context) {
        // The token is fetched from RenreVanAuthManager on every call.
        return FastHttpClient.get().url(Constants.getApiBaseUrl()).addParams("access_token", RenreVanAuthManager.getInstance(context).getAccessToken());
    }

    public static PostBuilder post(Context context) {
        return FastHttpClient.post().url(Constants.getApiBaseUrl()).addParams("access_token", RenreVanAuthManager.getInstance(context).getAccessToken());
    }


    /**
     * Like post, but the raw token goes in the Authorization header without a scheme prefix.
     */
    public static PostBuilder postAuth(Context context) {
        return FastHttpClient.post().url(Constants.getApiBaseUrl()).addHeader("Authorization", RenreVanAuthManager.getInstance(context).getAccessToken());
    }

    public static GetBuilder getAuth(Context context) {
        return FastHttpClient.get().url(Constants.getApiBaseUrl()).addHeader("Authorization", RenreVanAuthManager.getInstance(context).getAccessToken());
    }
}
