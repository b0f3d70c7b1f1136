/*
 * Buffers location fixes passed to putLocation and, on a Handler timer, delivers one chosen fix
 * per interval to the listener. Each poller run copies the buffer locations1 into locations2 and
 * empties locations1. It then reduces the copy pairwise with getSelectOne and sends the winner
 * through notifyCallback. The interval and once-only flag are read from the option in
 * setLocationOption, so that call should come before start. Once-only mode runs the poller a
 * single time.
 */
package cn.renrevan.api.location;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.renrevan.api.location.util.LogUitl;

import java.util.ArrayList;
import java.util.List;

class RenreVanLocationTimerHelper {
    private static final String TAG = RenreVanLocationTimerHelper.class.getSimpleName();
    private Context mContext;
    private Handler mHandler;
    private boolean isOnceLocation = false;
    /**
     * Default period in milliseconds, used until setLocationOption supplies a non-null option.
     */
    private long interval = 2000;
    /**
     * Incoming buffer filled by putLocation and emptied on each poller run.
     */
    private List<RenreVanLocation> locations1;
    /**
     * Snapshot of the previous buffer that getBestLocation scans; it is rebuilt on every run.
     */
    private List<RenreVanLocation> locations2;
    private RenreVanLocationTimeHelperListener listener;
    private RenreVanLocationClientOption option;

    public RenreVanLocationTimerHelper(Context context) {
        this.mContext = context;
        locations1 = new ArrayList<>();
        locations2 = new ArrayList<>();
        // The no-argument Handler binds to the Looper of the constructing thread, so the helper
        // must be built on a thread that has one, or this throws.
        mHandler = new Handler();
    }

    public void setLocationListener(RenreVanLocationTimeHelperListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(RenreVanLocationClientOption option) {
        this.option = option;
        // A null option keeps the previous once-only flag and interval.
        if (option != null) {
            this.isOnceLocation = option.isOnceLocation();
            this.interval = option.getInterval();
        }
    }

    public void start() {
        Log.d(TAG, "start() ");
        LogUitl.createMixFile();
        LogUitl.createMixSelectFile();
        // Removing first means repeated start calls leave only one pending poller.
        mHandler.removeCallbacks(locationPoller);
        mHandler.postDelayed(locationPoller, interval);
    }

    public void stop() {
        Log.d(TAG, "stop() ");
        if (null != mHandler) {
            mHandler.removeCallbacks(locationPoller);
        }
    }

    private Runnable locationPoller = new Runnable() {
        @Override
        public void run() {
            // With a null context the batch is left untouched, but the poller still reschedules
            // below.
            if (mContext != null) {
                Log.d(TAG, "run() ");
                locations2.clear();
                for (RenreVanLocation location : locations1) {
                    RenreVanLocation tmp = location.clone();
                    Log.d(TAG, "tmp=" + tmp.getLongitude() + "," + tmp.getLatitude() + "," + tmp.getProvider() + " ,time=" + tmp.getTime());
                    locations2.add(tmp);
                }
                Log.d(TAG, "locations2.size=" + locations2.size());
                // Clearing after the copy means each fix is judged in one interval only; fixes put
                // after this point fall into the next batch.
                locations1.clear();

                if (locations2.size() > 0) {
                    RenreVanLocation best = getBestLocation();
                    if (best != null) {
                        Log.d(TAG, "bestLocation =" + best.getLongitude() + "," + best.getLatitude() + "," + best.getProvider() + " ,time=" + best.getTime());
                        notifyCallback(best);
                    }
                }
            }
            // Rescheduling happens after the work, so the real period is the interval plus the run
            // time.
            if (!isOnceLocation) {
                // 反复的运行
                mHandler.postDelayed(this, interval);
            }
        }
    };


    /**
     * Folds the snapshot left to right, keeping the winner of each getSelectOne pair; returns null
     * when the snapshot is empty.
     */
    private RenreVanLocation getBestLocation() {
        RenreVanLocation bestLocation = null;
        if (locations2 != null && locations2.size() > 0) {
            for (RenreVanLocation location : locations2) {
                if (bestLocation == null) {
                    bestLocation = location;
                } else {
                    bestLocation = getSelectOne(bestLocation, location);
                }
            }
        }
        return bestLocation;
    }

    /**
     * Returns one when either argument is null. For two EXT_PROVIDER fixes, flag 4 wins, checked
     * on two first; otherwise the higher flag wins and a tie keeps one. For other equal providers,
     * the lower accuracy value wins and a tie goes to two. With different providers, an
     * EXT_PROVIDER fix loses if its flag is below 2 and wins otherwise; if neither is
     * EXT_PROVIDER, the lower accuracy wins. Example: one is EXT_PROVIDER with flag 1 and two has
     * another provider, so two is returned.
     */
    public RenreVanLocation getSelectOne(RenreVanLocation one, RenreVanLocation two) {
        RenreVanLocation res = one;
        if (one != null && two != null) {
            String provider1 = one.getProvider();
            String provider2 = two.getProvider();
            float acc1 = one.getAccuracy();
            float acc2 = two.getAccuracy();
            int bdStatus1 = one.getFlag();
            int bdStatus2 = two.getFlag();
            if (provider1.equals(provider2)) {
                if (provider1.equals(RenreVanLocationClient.EXT_PROVIDER)) {
                    if (bdStatus2 == 4) {
                        res = two;
                    } else if (bdStatus1 == 4) {
                        res = one;
                    } else {
                        if (bdStatus1 < bdStatus2) {
                            res = two;
                        } else {
                            res = one;
                        }
                    }
                } else {
                    if (acc1 < acc2) {
                        res = one;
                    } else {
                        res = two;
                    }
                }
            } else {
                if (provider1.equals(RenreVanLocationClient.EXT_PROVIDER)) {
                    if (one.getFlag() < 2) {
                        res = two;
                    } else {
                        res = one;
                    }
                } else {
                    if (provider2.equals(RenreVanLocationClient.EXT_PROVIDER)) {
                        if (two.getFlag() < 2) {
                            res = one;
                        } else {
                            res = two;
                        }
                    } else {
                        res = acc1 < acc2 ? one : two;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Both the selection log and the callback happen only when a listener is set.
     */
    public void notifyCallback(RenreVanLocation location) {
        if (listener != null) {
            LogUitl.saveMixSelectLoc(location);
            listener.onMixLocationChanged(location);
        }
    }

    public void putLocation(RenreVanLocation location) {
        Log.d(TAG, "putLocation() location=" + location.getLongitude() + "," + location.getLatitude() + "," + location.getProvider() + " ,time=" + location.getTime());
        LogUitl.saveMixData(location);
        // Only fixes with latitude above zero enter the buffer, but every fix is logged above.
        if (location != null && location.getLatitude() > 0) {
            locations1.add(location);
        }
    }

    /**
     * Cancels the poller and empties both lists; start can schedule it again later.
     */
    public void onDestroy() {
        Log.d(TAG, "onDestroy() ");
        stop();
        if (locations1 != null) {
            locations1.clear();
        }
        if (locations2 != null) {
            locations2.clear();
        }
    }

    public interface RenreVanLocationTimeHelperListener {
        /* Called when the location has changed. */
        void onMixLocationChanged(RenreVanLocation location);
    }
}
