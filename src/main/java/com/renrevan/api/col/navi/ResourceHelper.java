/*
 * Keeps an application context and the theme id in static fields so that resource lookups work
 * without a caller's context. applyTheme or init must run before getResources(null) or
 * getStartPointBitmap is called, and release clears the context again.
 */
package com.renrevan.api.col.navi;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Serves the navigation pages' layouts, drawables and colours from the app's own resources (the
 * numeric ids the pages use are pinned in res/values/public.xml) and keeps the colour theme the
 * page was opened with.
 */
public final class ResourceHelper {
    /** The colour set the route activity was opened with (its theme bundle's themeId). */
    public static int themeId;
    /**
     * Holds the application context rather than the activity, so keeping it statically does not
     * hold on to the activity; it is null before init and after release.
     */
    private static Context appContext;

    private ResourceHelper() {
    }

    public static void applyTheme(Activity activity, int id) {
        themeId = id;
        init(activity);
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void release() {
        appContext = null;
    }

    public static Resources getResources(Context context) {
        // With a null context this falls back to the stored application context, so init must have
        // run first.
        return (context != null ? context : appContext).getResources();
    }

    /** Inflates a layout; with a parent the views are added to it. */
    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent);
    }

    /** Inflates into the view each layout that the array resource lists (its day/night attributes are set in them). */
    public static void applyNightModeAttributes(Context context, int arrayId, ViewGroup view) {
        android.content.res.TypedArray layouts = getResources(context).obtainTypedArray(arrayId);
        for (int i = 0; i < layouts.length(); i++) {
            // With a non-null parent, each layout is attached to view, so the layouts stack as its
            // children in array order.
            inflate(context, layouts.getResourceId(i, 0), view);
        }
        // Recycles the typed array once every layout is inflated; it must not be read after this.
        layouts.recycle();
    }

    /** The default start-point marker of the route drawn on the navigation map. */
    public static android.graphics.Bitmap getStartPointBitmap() {
        // Passes null so the stored application context supplies the resources; a new bitmap is
        // decoded on every call.
        return android.graphics.BitmapFactory.decodeResource(getResources(null), com.obrinor.renrevan.R.drawable.action_start);
    }
}
