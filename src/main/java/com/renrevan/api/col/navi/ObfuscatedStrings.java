package com.renrevan.api.col.navi;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * String and permission helpers of the navigation SDK. Its members that decode the SDK's hidden
 * strings (decode, unwrap) are not written here; their callers stay out of the build.
 */
public final class ObfuscatedStrings {

    private ObfuscatedStrings() {
    }

    /** Whether the app holds the permission. */
    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Null, empty or only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
