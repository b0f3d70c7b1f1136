/*
 * A static entry point that only forwards to TileBitmapEncoder.fromBitmap, so a null or recycled
 * bitmap gives null here too.
 */
package com.renrevan.api.maps.model;

import android.graphics.Bitmap;

/**
 * Makes map images from bitmaps (see TileBitmapEncoder).
 */
public class BitmapDescriptorFactory {

    public static TileBitmap fromBitmap(Bitmap bitmap) {
        return TileBitmapEncoder.fromBitmap(bitmap);
    }
}
