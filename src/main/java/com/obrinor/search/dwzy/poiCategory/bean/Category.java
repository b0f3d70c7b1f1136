/*
 * Has getters only; each field stays null unless the data that fills it has that field, the
 * subcategory list included.
 */
package com.obrinor.search.dwzy.poiCategory.bean;

import java.util.List;

/**
 * A top-level POI category with its icon name and subcategories.
 */
public class Category {
    private String name;
    private String icon;
    private List<Subcategory> subcategory;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<Subcategory> getSubcategory() {
        return subcategory;
    }
}
