/*
 * Produces a fresh map on every call holding the current time in milliseconds and the device id.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The signing parameters of a signed request: the time of the request and the device. */
public final class RequestSigner {

    private RequestSigner() {
    }

    public static Map<String, String> sign(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        String deviceId = DeviceInfo.getDeviceId(context);
        // A null id is sent as an empty diu rather than left out.
        params.put("diu", deviceId == null ? "" : deviceId);
        return params;
    }
}
