/*
 * Gson target for the layer asset: the top-level "RECORDS" array fills the record list, which
 * stays null if that key is absent.
 */
package com.obrinor.plugin.grid.layers.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LayersResult {

    @SerializedName("RECORDS")
    private List<GridLayerRecode> GridLayerRecode;

    public void setGridLayerRecode(List<GridLayerRecode> list) {
        this.GridLayerRecode = list;
    }

    public List<GridLayerRecode> getGridLayerRecode() {
        return GridLayerRecode;
    }
}
