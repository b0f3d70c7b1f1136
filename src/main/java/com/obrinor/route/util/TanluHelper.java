/*
 * Checks the last known location every three seconds and tells a listener once the device has
 * moved fast for ten samples in a row. startTimer posts locationTask on a Handler; each run adds a
 * fast fix to locations or clears the list, then reposts itself. On the tenth fast fix,
 * notifyCallback stops the timer, empties the list and calls enterTanluMode. onDestory stops and
 * empties without a callback.
 */
package com.obrinor.route.util;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import cn.renrevan.api.location.RenreVanLocationClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 连续多次定位速度较快时通知进入探路模式
 */

public class TanluHelper {

    private static final String TAG = "TanluHelper";
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");


    private Context context;
    private Handler mHandler;

    private ArrayList<Location> locations;
    private TanluListener listener;

    public void setListener(TanluListener listener) {
        this.listener = listener;
    }

    public TanluHelper(Context context) {
        this.context = context;
        this.locations = new ArrayList<>();
        // The no-argument Handler binds to the current thread's Looper, so the helper must be
        // built on a thread that has one, and locationTask runs there.
        mHandler = new Handler();
    }

    private Runnable locationTask = new Runnable() {
        @Override
        public void run() {
            // Without a context nothing is sampled or cleared, but the task still reposts.
            if (context != null) {
                Location location = RenreVanLocationClient.getInstance(context).getLastKnownLocation();
                // getSpeed is in metres per second, so the bar is above 2.8 m/s. A missing fix or
                // a slower one resets the run.
                if (location != null && location.getSpeed() > 2.8) {
                    locations.add(location);
                    // Samples come 3000 ms apart after a 100 ms start, so the earliest callback is
                    // about 100 + 9 × 3000 = 27100 ms after startTimer.
                    if (locations.size() >= 10) {
                        notifyCallback();
                        // Returning here skips the repost, so polling stops until startTimer is
                        // called again.
                        return;
                    }
                } else {
                    locations.clear();
                }
            }
            mHandler.postDelayed(this, 3000);
        }
    };

    public void startTimer() {
        mHandler.postDelayed(locationTask, 100);
    }

    public void closeTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(locationTask);
        }
    }

    public void notifyCallback() {
        closeTimer();
        if (locations != null) {
            locations.clear();
        }
        if (listener != null) {
            listener.enterTanluMode();
        }
    }

    public void onDestory() {
        closeTimer();
        if (locations != null) {
            locations.clear();
        }
    }


    /**
     * leftTime is in seconds: 600 gives now plus ten minutes, formatted as hours and minutes
     * inside the fixed text.
     */
    public static String getArriveTime(int leftTime) {
        long time = System.currentTimeMillis() + leftTime * 1000;
        Date date = new Date(time);
        return "预计" + simpleDateFormat.format(date) + "到达";
    }

    public interface TanluListener {
        void enterTanluMode();
    }

}
