/*
 * Wraps one Bitmap, fixed at construction; getBitmap returns that same object, so recycling it
 * elsewhere affects the descriptor.
 */
package com.renrevan.api.maps.model;

import android.graphics.Bitmap;

/**
 * An image for the map (marker icon, line texture). TileBitmap is the same thing.
 */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
