/*
 * Immutable value for one cell: all three fields are final and set once in the constructor, so a
 * changed value means building a new object. iconResourceId is an Android resource id.
 */
package com.obrinor.weather.data;

/**
 * One cell of the weather detail grid: an icon, what it is, and its value.
 */
public class WeatherDetail {

    private final int iconResourceId;
    private final String key;
    private final String value;

    public WeatherDetail(int iconResourceId, String key, String value) {
        this.iconResourceId = iconResourceId;
        this.key = key;
        this.value = value;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
