/*
 * Both entry points go through encode, which rejects unusable bitmaps and returns a new immutable
 * copy.
 */
package com.renrevan.api.maps.model;

import android.graphics.Bitmap;

/**
 * Makes map images from bitmaps. The bitmap is copied, so the caller may recycle its own.
 */
public class TileBitmapEncoder {

    public static TileBitmap fromBitmap(Bitmap bitmap) {
        return encode(bitmap);
    }

    /** Null for a null or recycled bitmap. */
    public static TileBitmap encode(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // A null config, which some bitmaps report, falls back to ARGB_8888; the false argument
        // makes the copy immutable.
        return new TileBitmap(bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false));
    }
}
