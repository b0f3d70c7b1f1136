/*
 * Drops a click whenever ClickUtil reports one within its interval. That timestamp is global, so a
 * recent click on any other such view also counts.
 */
package com.obrinor.common.utils;

import android.view.View;

/**
 * 忽略连续点击的点击监听
 */
public abstract class AvoidDoubleClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (!ClickUtil.isFastDoubleClick()) {
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
