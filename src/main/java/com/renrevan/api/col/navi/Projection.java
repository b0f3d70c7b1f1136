/*
 * Wraps an IProjectionDelegate to turn map coordinates into screen points, printing and absorbing
 * any failure.
 */
package com.renrevan.api.col.navi;

import android.graphics.Point;

import com.renrevan.api.maps.model.LatLng2;

public final class Projection {
 private final IProjectionDelegate projection;
    
    public Projection(final IProjectionDelegate projection) {
        this.projection = projection;
    }
    
    public final Point toScreenPoint(final LatLng2 latLng) {
        try {
            return this.projection.toScreenPoint(latLng);
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
    
    public final float getZoomScale(final LatLng2 center, final int size) {
        try {
            return this.projection.getZoomScale(center, size);
        }
        catch (Throwable t) {
            t.printStackTrace();
            // On failure it returns 3.0f rather than a sentinel, so callers cannot tell it from a
            // real scale.
            return 3.0f;
        }
    }

    public final Point toScreenLocation(final LatLng2 latLng) {
        // Alias of toScreenPoint, so it also returns null on failure.
        return toScreenPoint(latLng);
    }
}
