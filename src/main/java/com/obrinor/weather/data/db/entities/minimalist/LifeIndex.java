/*
 * Gson-filled life index with getters only; all three values are text, so a missing member reads
 * null and index is not a number.
 */
package com.obrinor.weather.data.db.entities.minimalist;

/**
 * A life index (dressing, sports, ...): its name, its level and the advice that goes with it.
 */
public class LifeIndex {

    private String name;
    private String index;
    private String details;

    public String getName() {
        return name;
    }

    public String getIndex() {
        return index;
    }

    public String getDetails() {
        return details;
    }
}
