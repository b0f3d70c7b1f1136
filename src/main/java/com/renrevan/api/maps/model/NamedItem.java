/*
 * Holds a text name; the constructor overwrites the empty default, even with null.
 */
package com.renrevan.api.maps.model;

/**
 * 有名的item
 *
 */
public class NamedItem {
    protected String text = "";
    public NamedItem(final String text) {
        this.text = text;
    }
}
