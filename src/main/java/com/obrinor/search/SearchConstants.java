package com.obrinor.search;

/**
 * Search module settings shared by its screens.
 */
public class SearchConstants {
    /**
     * True while the energy (electric equipment) map is shown: the search screens then offer
     * equipment kinds instead of POI categories.
     */
    public static boolean sIsInlectricMode = false;
}
