/*
 * Reads a boolean from any of the app's private preference files by file name.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

/** A named preference file of the SDK, and reads of a key of any such file. */
public final class PreferenceStore {
    private final String name;

    public PreferenceStore(String name) {
        this.name = name;
    }

    /** The boolean under key in the preference file called file, or def when it holds none. */
    public static boolean getBoolean(Context context, String file, String key, boolean def) {
        // Without a context the default comes back, so early callers get def instead of an
        // exception.
        if (context == null) {
            return def;
        }
        // MODE_PRIVATE opens the app's own file. A missing file or key yields def.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, def);
    }
}
