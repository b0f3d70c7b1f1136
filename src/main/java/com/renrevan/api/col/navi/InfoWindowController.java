/*
 * Declares what a map's info-window handler offers: its delegate is set first, then it shows a
 * marker's window, tests touches against it, and passes on clicks and updates.
 */
package com.renrevan.api.col.navi;

import android.os.RemoteException;
import android.view.MotionEvent;

import com.renrevan.api.maps.model.MarkerBase;

/** Shows a marker's info window on the map and answers its touches, for an InfoWindowDelegate. */
public interface InfoWindowController {
    void setDelegate(InfoWindowDelegate delegate);

    /**
     * May throw RemoteException, which callers must handle.
     */
    void showInfoWindow(MarkerBase marker) throws RemoteException;

    /** True when the touch hit the window shown. */
    boolean handleTouch(MotionEvent event);

    void onInfoWindowClick();

    void onInfoWindowUpdate();
}
