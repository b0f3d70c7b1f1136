/*
 * Multiplies dp by the display density and adds 0.5 before truncating, so 3 dp at density 1.5
 * gives 5 px.
 */
package cn.renrevan.commons.utils;

import android.content.Context;

/**
 * dp to pixel conversion for the screen's density.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
