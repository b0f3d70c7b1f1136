/*
 * A ContextWrapper that adds nothing. Wrapping only marks the context, and getBaseContext still
 * returns the host's context.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the navigation SDK hands to its views. The views unwrap it with getBaseContext, so
 * the activity lookup and the navigation instance use the host's own context.
 */
public class NaviContextWrapper extends ContextWrapper {

    /**
     * The base context is handed to ContextWrapper unchanged.
     */
    public NaviContextWrapper(Context base) {
        super(base);
    }
}
