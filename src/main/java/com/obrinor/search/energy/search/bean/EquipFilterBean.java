/*
 * Holds a list of And entries, each wrapping one Like; the list is null until setAnd is called.
 */
package com.obrinor.search.energy.search.bean;

import java.util.List;

public class EquipFilterBean{
    private List<And> and;

    public void setAnd(List<And> and) {
        this.and = and;
    }

    public List<And> getAnd() {
        return and;
    }
}
