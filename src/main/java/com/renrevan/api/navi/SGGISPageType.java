/*
 * Two values; ordinal() gives 0 for ROUTE and 1 for NAVI.
 */
package com.renrevan.api.navi;

/** The page SGGISNaviPage opens first: route planning or navigation. */
public enum SGGISPageType {
    ROUTE, NAVI
}
