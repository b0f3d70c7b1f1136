/*
 * Holds one field name and text pair for a filter; both start null and are set separately.
 */
package com.obrinor.search.energy.search.bean;

/**
 * A "like" condition of a feature filter: the field's value contains the given text.
 */
public class Like {
    private String field;
    private String value;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
