/*
 * Process-wide singleton that holds the application context of whichever context first asked for
 * it. initialize passes that context to DisplayUtil2 only if DisplayUtil2 has none yet, so a
 * context already stored there is kept.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

/** Hands the application context to the SDK classes that read it (DisplayUtil2) once it is known. */
public final class ContextInitializer {
    private static ContextInitializer instance;
    private final Context context;

    private ContextInitializer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ContextInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new ContextInitializer(context);
        }
        return instance;
    }

    public void initialize() {
        if (DisplayUtil2.getContext() == null) {
            DisplayUtil2.setContext(context);
        }
    }
}
