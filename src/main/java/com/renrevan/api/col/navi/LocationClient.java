/*
 * Adapts the location client so each fix is copied into a LocationInfo2 and passed to at most one
 * listener. The last fix with error code 0 is kept for getLastLocation. The other public methods
 * hand start, stop, options and teardown to the superclass.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import com.renrevan.api.location.SGGISLocation;
import com.renrevan.api.location.SGGISLocationClient;

/** The location part's client, handing its fixes on as LocationInfo2 to one listener. */
public final class LocationClient extends SGGISLocationClient {
    private LocationChangeListener listener;
    private LocationInfo2 lastLocation;

    public LocationClient(Context context) {
        super(context);
        // The listener is registered in the constructor, so fixes are converted from the first
        // delivery, before any LocationChangeListener is set.
        setLocationListener(this::onFix);
    }

    private void onFix(SGGISLocation fix) {
        LocationInfo2 info = new LocationInfo2(fix.getProvider());
        // Location.set copies the coordinates and other standard fields. The three lines that
        // follow copy the SDK-specific values.
        info.set(fix);
        info.setLocationType(fix.getLocationType());
        info.setErrorCode(fix.getErrorCode());
        info.setExtraInfo(fix.getErrorInfo());
        // Only a fix with error code 0 replaces the stored last location, so one failed fix never
        // hides the last good one.
        if (info.getErrorCode() == 0) {
            lastLocation = info;
        }
        // Failed fixes still reach the listener. Reading the field into a local keeps a concurrent
        // removal from setting it to null between the check and the call.
        LocationChangeListener l = listener;
        if (l != null) {
            l.onLocationChanged(info);
        }
    }

    public void setLocationChangeListener(LocationChangeListener listener) {
        // There is one listener slot, so a second call replaces the first listener.
        this.listener = listener;
    }

    public void removeLocationChangeListener(LocationChangeListener listener) {
        // The slot is cleared only if this exact instance is the current listener, so removing a
        // listener that was already replaced has no effect.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** The last successful fix, or null before the first. */
    public LocationInfo2 getLastLocation() {
        return lastLocation;
    }

    public void setOption(LocationOption option) {
        setLocationOption(option);
    }

    public void start() {
        startLocation();
    }

    public void stop() {
        stopLocation();
    }

    public void destroy() {
        onDestroy();
    }
}
