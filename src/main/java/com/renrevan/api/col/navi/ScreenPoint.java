/*
 * A plain mutable holder of a map pixel position with public float coordinates.
 */
package com.renrevan.api.col.navi;

/** A position in map pixels. */
public final class ScreenPoint {
    public float x;
    public float y;
}
