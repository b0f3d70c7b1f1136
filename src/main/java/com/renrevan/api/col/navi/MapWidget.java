package com.renrevan.api.col.navi;

/** A control shown over the navigation map. */
public interface MapWidget {
}
