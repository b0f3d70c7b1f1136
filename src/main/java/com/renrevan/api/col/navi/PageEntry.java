/*
 * Holds one entry of a page stack: a fixed page type and the data bundle for that page.
 */
package com.renrevan.api.col.navi;

import android.os.Bundle;

/** One page of SGGISRouteActivity's page stack: its type (1 route, 2 navigation, 3 search) and data. */
public final class PageEntry {
    public final int type;
    /**
     * Not final, so a page's data can be replaced while its type stays the same.
     */
    public Bundle bundle;

    public PageEntry(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }
}
