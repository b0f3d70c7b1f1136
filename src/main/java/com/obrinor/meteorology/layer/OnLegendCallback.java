/*
 * Receives legend entries with their unit, the spinner's image list, and a set of result URLs from
 * the managers.
 */
package com.obrinor.meteorology.layer;

import com.obrinor.meteorology.controls.LegendEntry;
import com.google.gson.JsonObject;

import java.util.List;

public interface OnLegendCallback {
    void  onLegendUpdated(List<LegendEntry> data, String unit);
    void  onSpinnerUpdate(List<JsonObject> data);

    void  urlCallback(String geotiffUrl, String pngUrl, String jsonUrl, String quadPointJsonUrl);

}
