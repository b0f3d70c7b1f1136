/*
 * Scales drawable resources into bitmaps, and keeps one weather drawable in a static field that
 * any screen can set and read. The field holds the last value set for the life of the process.
 */
package com.obrinor.search.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

/**
 * Marker bitmaps for the search screens, and the current weather icon the main map hands over.
 */
public class BitmapUtils {
    private static Drawable sWeatcherDrawable;

    /**
     * The drawable resource scaled by the factor (e.g. 1.5 for a selected marker).
     */
    public static Bitmap bitmapScale(Context context, int resId, float scale) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
        // Sizes are rounded and kept at least 1 pixel: a 40×60 source at 1.5 gives 60×90, and at
        // 0.01 gives 1×1.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        // Filtering is on, so the scaled marker is smoothed rather than pixelated.
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /** The weather icon of the current location, or null before the main map has one. */
    public static Drawable getWeatcherDrawable() {
        return sWeatcherDrawable;
    }

    public static void setWeatcherDrawable(Drawable drawable) {
        sWeatcherDrawable = drawable;
    }
}
