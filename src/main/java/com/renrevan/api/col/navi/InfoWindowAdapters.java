/*
 * Holds the adapter interfaces and cannot be instantiated. The two subinterfaces add no methods to
 * InfoWindowRenderer, so an implementation is told apart only by which one it declares.
 */
package com.renrevan.api.col.navi;

import android.view.View;

import com.renrevan.api.maps.model.Marker;

/** The ways an app supplies a marker's info window to an InfoWindowDelegate. */
public final class InfoWindowAdapters {

    private InfoWindowAdapters() {
    }

    /** Builds the contents of a marker's window; the window's frame stays the map's own. */
    public interface InfoWindowRenderer {
        /**
         * Gets the marker whose window is shown and returns the View to place in it.
         */
        View render(Marker marker);
    }

    /** A renderer whose window events go to the delegate's secondary listener. */
    public interface MarkerWindowAdapter extends InfoWindowRenderer {
    }

    /** A renderer whose window events go to the delegate's secondary listener. */
    public interface WindowInfoAdapter extends InfoWindowRenderer {
    }

    /** Supplies the whole window description: views and mode. */
    public interface AdapterProvider {
        /**
         * Returns one InfoWindowParams that describes the whole window at once.
         */
        InfoWindowParams getInfoWindowParams();
    }
}
