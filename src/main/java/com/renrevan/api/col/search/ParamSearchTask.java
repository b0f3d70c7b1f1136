/*
 * Adds an emptiness test to the task base: null, empty and "[]" strings all count as empty.
 */
package com.renrevan.api.col.search;

import android.content.Context;

abstract class ParamSearchTask<T, V> extends BaseSearchTask<T, V>{

    public ParamSearchTask(Context context, T query) {
        super(context, query);
    }

    protected static boolean isEmpty(String s) {
        return s == null || s.equals("") || s.equals("[]");
    }
}
