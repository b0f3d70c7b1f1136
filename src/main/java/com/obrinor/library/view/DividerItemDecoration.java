/*
 * Passes the context and orientation straight to the support library's divider decoration and adds
 * nothing of its own.
 */
package com.obrinor.library.view;

import android.content.Context;

/**
 * 列表分隔线（orientation 为 0 横向、1 纵向）
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
