/*
 * Has getters only; either list stays null unless the data that fills it has that field.
 */
package com.obrinor.search.dwzy.poiCategory.bean;

import java.util.List;

/**
 * The POI category data (assets/poi_category.data): popular searches and the category tree.
 */
public class PoiCategoryBean {
    private List<Recommendation> recommendation;
    private List<Category> category;

    public List<Recommendation> getRecommendation() {
        return recommendation;
    }

    public List<Category> getCategory() {
        return category;
    }
}
