/*
 * Has a getter only; the name stays null unless set from data.
 */
package com.obrinor.search.dwzy.poiCategory.bean;

/**
 * A POI subcategory; its name is the keyword searched when it is picked.
 */
public class Subcategory {
    private String name;

    public String getName() {
        return name;
    }
}
