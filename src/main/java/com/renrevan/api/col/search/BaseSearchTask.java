/*
 * Passes its context and query straight to OfflineSearchTask, adding no behavior of its own.
 */
package com.renrevan.api.col.search;

import android.content.Context;

public abstract class BaseSearchTask<T,V> extends OfflineSearchTask<T,V> {

    public BaseSearchTask(Context context, T query) {
        super(context, query);
    }
}
