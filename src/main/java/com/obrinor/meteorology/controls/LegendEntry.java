/*
 * An immutable legend row that pairs a label with a colour stored as an int.
 */
package com.obrinor.meteorology.controls;

/**
 * One legend row: its label and its colour.
 */
public class LegendEntry {

    public final String text;
    public final int color;

    public LegendEntry(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
