/*
 * Lazily created singleton that forwards session-expiry codes to one registered callback; timeOut
 * does nothing until setXsidTimeOutCallback is called, and a later registration replaces the
 * earlier one.
 */
package com.obrinor.service.login;

public class HttpTimeOutManager {
    private static HttpTimeOutManager instant;

    public static HttpTimeOutManager getInstant() {
        if (instant == null) {
            instant = new HttpTimeOutManager();
        }
        return instant;
    }

    private HttpTimeOutManager() {
    }

    private XsidTimeOutCallback mXsidTimeOutCallback;

    public void setXsidTimeOutCallback(XsidTimeOutCallback xsidTimeOutCallback) {
        this.mXsidTimeOutCallback = xsidTimeOutCallback;
    }

    public void timeOut(String code) {
        if (mXsidTimeOutCallback != null) {
            // isXsidTimeOut is always true here; the code tells the listener which response
            // triggered it.
            mXsidTimeOutCallback.callback(true, code);
        }
    }

    public interface XsidTimeOutCallback {
        void callback(boolean isXsidTimeOut, String code);
    }
}
