/*
 * Only forwards its text to NamedItem and adds an abstract getId that subclasses such as MapItem
 * implement.
 */
package com.renrevan.api.maps.model;

/**
 * An item of the navigation map that can show an info window, known by its id.
 */
public abstract class MarkerBase extends NamedItem {

    public MarkerBase(String text) {
        super(text);
    }

    public abstract String getId();
}
