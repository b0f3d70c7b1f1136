/*
 * Static store of a device id set by the app. getDeviceId prefers that id and otherwise reads the
 * Android id from secure settings.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/** The device id handed to the navigation core: the one set by the app, else the Android id. */
public final class DeviceInfo {
    private static String uniqueId;

    private DeviceInfo() {
    }

    public static void setUniqueId(String id) {
        uniqueId = id;
    }

    public static String getDeviceId(Context context) {
        // An unset or empty id falls through to the Android id, and any failure while reading
        // settings returns null instead of throwing.
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return null;
        }
    }
}
