/*
 * Keeps the session id in a static field mirrored to LoginSPUtil storage; getXSID always reloads
 * from storage, so its log line shows the previously cached value.
 */
package com.obrinor.service.login;

import android.util.Log;

import com.obrinor.service.crypto.util.LoginSPUtil;

public class HttpConstants {
    public static final String TAG = " RenreVan";
    private static String XSID;

    public static String getXSID() {
        Log.i(TAG, "Constants getXSID:" + XSID);
        XSID = LoginSPUtil.getSpXsid();
        return XSID;
    }

    public static void setXSID(String XSID) {
        Log.i(TAG, "Constants setXSID:" + XSID);
        LoginSPUtil.saveSpXsid(XSID);

        HttpConstants.XSID = XSID;
    }

}
