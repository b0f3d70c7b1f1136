/*
 * Static helper that frees a bitmap's pixel memory once, skipping null bitmaps and bitmaps already
 * recycled.
 */
package com.renrevan.api.col.navi;

import android.graphics.Bitmap;

/** Frees bitmaps that are no longer drawn. */
public final class BitmapRecycler {
    private BitmapRecycler() {
    }

    /** Recycles the bitmap unless it is null or already recycled. */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
