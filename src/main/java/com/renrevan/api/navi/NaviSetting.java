/*
 * Reads and writes display preferences through SharedPrefs, using the context given at
 * construction; nothing is cached, so each call goes to SharedPrefs.
 */
package com.renrevan.api.navi;

import android.content.Context;

import com.renrevan.api.col.navi.SharedPrefs;

/** Navigation display settings: how the arrival time is shown and whether the screen stays on. */
public class NaviSetting {
    private final Context context;

    public NaviSetting(Context context) {
        this.context = context;
    }

    /** 0 shows the remaining time, 1 the arrival time. */
    public int getEtaShowMode() {
        // A key that was never stored yields 0, the remaining time.
        return SharedPrefs.getInt(context, "eta_show_mode", 0);
    }

    public void setScreenAlwaysBright(boolean bright) {
        SharedPrefs.putBoolean(context, "screen_always_bright", bright);
    }
}
