/*
 * Top-level filter object whose And clauses Gson serializes under the key and.
 */
package com.obrinor.plugin.grid.station.bean;

import java.util.List;

public class FilterResult {
    private List<And> and;
    public void setAnd(List<And> and){
        this.and = and;
    }
    public List<And> getAnd(){
        return this.and;
    }

}
