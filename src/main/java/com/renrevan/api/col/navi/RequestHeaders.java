/*
 * Builds the X-INFO header value as ampersand-joined key=value pairs from fixed platform fields,
 * the OS API level and the device model.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.os.Build;

/** Header values the navigation SDK's requests carry. */
public final class RequestHeaders {

    private RequestHeaders() {
    }

    /** The X-INFO header: platform, SDK version and device model, with the device id when asked. */
    public static String buildXInfo(Context context, boolean withDevice) {
        StringBuilder sb = new StringBuilder("platform=Android&sdkversion=8.0.1&os=")
                .append(Build.VERSION.SDK_INT).append("&model=").append(Build.MODEL);
        // A null device id still adds the diu key with an empty value, so the set of keys depends
        // only on withDevice.
        if (withDevice) {
            String diu = DeviceInfo.getDeviceId(context);
            sb.append("&diu=").append(diu == null ? "" : diu);
        }
        return sb.toString();
    }
}
