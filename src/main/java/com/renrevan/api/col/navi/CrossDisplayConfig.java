/*
 * Mutable holder with public fields, handed to EngineDelegate.setOptions. Colours and widths start
 * at zero and day mode starts true.
 */
package com.renrevan.api.col.navi;

import android.graphics.Rect;

/**
 * How the junction (cross) image is shown: its screen rectangle, colours, line widths and
 * day or night look.
 */
public class CrossDisplayConfig {
    public Rect displayRect;
    public int backgroundColor;
    public int borderColor;
    public int highlightColor;
    public int outerWidth;
    public int innerWidth;
    public boolean isDayMode = true;
}
