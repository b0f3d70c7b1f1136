/*
 * Stand-in for the native sign-in/licence service behind cn.renrevan.commons.auth.AuthenticationClient
 * (a Robolectric shadow, listed in src/test/resources/robolectric.properties). It always refuses: every
 * authorisation or refresh reports a failure to the listener, and no token is ever handed out; the GIS requests,
 * which are signed with the licence, are each answered with the listener's failure (the other natives keep
 * Robolectric's default null/0/false).
 */
package cn.renrevan.commons.auth;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AuthenticationClient.class)
public class ShadowAuthenticationClient {

    /**
     * Fixed failure code: this stub reports it for every auth and refresh, whatever the key,
     * secret or app id, and never calls a success callback.
     */
    public static final int REFUSED = 403;
    private static final String MESSAGE = "licence service unavailable: authorisation refused";

    @Implementation
    protected void auth(Object context, String appKey, String appSecret, OnAuthenticationListener listener) {
        refuse(listener);
    }

    @Implementation
    protected void auth(Object context, String appKey, String appSecret, String appId, OnAuthenticationListener listener) {
        refuse(listener);
    }

    @Implementation
    protected void refresh(String appId, OnAuthenticationListener listener) {
        refuse(listener);
    }

    @Implementation
    protected void authMicroApp(Object context, String appId, OnAuthenticationListener listener) {
        refuse(listener);
    }

    @Implementation
    protected void initNetworkRequest(Object context, String appKey, String appSecret, String token, OnNetworkRequestListener listener) {
        if (listener != null) {
            listener.onInitNetworkRequest(MESSAGE, false);
        }
    }

    @Implementation
    protected void postRequest(String nativeService, String timestamp, String signature, OnNetworkRequestListener listener) {
        refuse(listener);
    }

    @Implementation
    protected void getRequest(String nativeService, String timestamp, String signature, OnNetworkRequestListener listener) {
        refuse(listener);
    }

    @Implementation
    protected void sgHttpPost(String url, String accessKey, String timestamp, String signature, String postData,
                              String contentType, int timeOut, OnNetworkRequestListener listener) {
        refuse(listener);
    }

    @Implementation
    protected void sgHttpGet(String url, String accessKey, String timestamp, String signature, String getData,
                             int timeOut, OnNetworkRequestListener listener) {
        refuse(listener);
    }

    @Implementation
    protected void httpPost(String nativeService, String timestamp, String signature, String httpPostData,
                            OnNetworkRequestListener listener) {
        refuse(listener);
    }

    @Implementation
    protected void httpGet(String nativeService, String timestamp, String signature, String httpGetData,
                           OnNetworkRequestListener listener) {
        refuse(listener);
    }

    /**
     * Network requests get an empty reply with false and nothing is sent, so every signed request
     * fails for its caller.
     */
    private static void refuse(OnNetworkRequestListener listener) {
        if (listener != null) {
            listener.onNetworkRequest(MESSAGE, "", false);
        }
    }

    private static void refuse(OnAuthenticationListener listener) {
        if (listener != null) {
            listener.onFailure(REFUSED, MESSAGE);
        }
    }
}
