/*
 * Throttles clicks by the time since the last accepted click; subclasses put their action in
 * onViewClick.
 */
package cn.renrevan.api.route;

import android.os.SystemClock;
import android.view.View;

/**
 * 点击监听：距上次点击不足 MIN_INTERVAL 毫秒的点击被忽略，避免快速点击打开两次页面。
 */
public abstract class AvoidDoubleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 800;

    /**
     * Starting at -MIN_INTERVAL lets the first click through even when elapsedRealtime is still
     * below 800 ms. Ignored clicks don't move this value: clicks at 1000, 1500 and 1900 ms run,
     * are skipped, and run.
     */
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
