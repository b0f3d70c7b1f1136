/*
 * Converts dp to pixels rounding to nearest: 3 dp at density 1.5 gives 5 px.
 */
package com.obrinor.route.util;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
