package cn.renrevan.api.location.device;

import android.content.Context;

/**
 * Common lifecycle of a location source: init with a Context, pick a Mode, start and stop, and set
 * the interval and the once-only flag.
 */
public interface ILocationProvider {

    void init(Context context);

    void setMode(Mode mode);

    Mode getMode();

    boolean startLocation();

    boolean stopLocation();

    void setFrequency(long interval);

    long getFrequency();

    void setOnceLocation(boolean onceLocation);

    boolean isOnceLocation();
}
