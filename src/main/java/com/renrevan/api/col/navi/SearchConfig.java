/*
 * Holds one global, mutable city code that every caller shares through a static field.
 */
package com.renrevan.api.col.navi;

/** Settings of the route search page's tip search. */
public final class SearchConfig {
    /** The city the tips are searched in; empty searches the whole country. */
    public static String cityCode = "";

    private SearchConfig() {
    }
}
