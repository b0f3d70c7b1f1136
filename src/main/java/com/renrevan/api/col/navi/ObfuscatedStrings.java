/*
 * Static helpers used across the navigation pages: a permission check, a blank-string test, and
 * two calls that return their argument unchanged. None of them keep any state.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * String and permission helpers of the navigation SDK. decode and unwrap decode nothing: the SDK's
 * hidden strings stay hidden.
 */
public final class ObfuscatedStrings {

    private ObfuscatedStrings() {
    }

    /** Whether the app holds the permission. */
    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted instead of throwing. The permission counts as
        // granted when either the calling process or this app holds it.
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Null, empty or only blanks. */
    public static boolean isEmpty(String s) {
        // trim removes leading and trailing characters up to a space, so a string of only spaces
        // or tabs counts as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * Decodes nothing: hands the text on exactly as given, so the hidden strings stay hidden. Its
     * only caller builds the TTS engine's init parameters, which the engine's stand-in ignores: it
     * needs no credentials.
     */
    public static String decode(String s) {
        return s;
    }

    /**
     * Decodes nothing: hands the text on exactly as given, so the hidden strings stay hidden (the
     * cloud configuration's TTS credentials, which the TTS stand-in does not need).
     */
    public static String unwrap(String s) {
        return s;
    }
}
