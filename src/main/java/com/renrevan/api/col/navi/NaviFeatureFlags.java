/*
 * Holds one mutable static switch, true by default, shared process-wide.
 */
package com.renrevan.api.col.navi;

public final class NaviFeatureFlags {
    public static boolean enabled = true;
}
