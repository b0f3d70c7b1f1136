/*
 * Adds the keep-screen-on flag to the activity's window; nothing here clears it again.
 */
package com.renrevan.api.col.navi;

import android.app.Activity;
import android.view.WindowManager;

/** Screen state of the navigation page: the screen stays on while it guides. */
public final class ScreenStateHelper {
    private ScreenStateHelper() {
    }

    public static void setup(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
