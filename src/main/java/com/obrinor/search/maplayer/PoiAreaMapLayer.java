/*
 * Shows one GeoJSON area on the map as a translucent fill plus a dashed outline. Both layers read
 * from a single GeoJSON source and are inserted below the style's first symbol layer, so labels
 * stay on top. The source and layer IDs are instance fields that setPoiDetailAreaLayerId switches
 * to a separate set. The held layer objects let hideMapLayer and showMapLayer toggle visibility
 * without rebuilding anything.
 */
package com.obrinor.search.maplayer;

import android.content.Context;
import android.graphics.Color;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.style.layers.FillLayer;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.api.style.sources.Source;
import cn.renrevan.api.utils.RenreVanUtils;

import static cn.renrevan.api.style.layers.PropertyFactory.fillColor;
import static cn.renrevan.api.style.layers.PropertyFactory.fillOpacity;
import static cn.renrevan.api.style.layers.PropertyFactory.fillOutlineColor;
import static cn.renrevan.api.style.layers.PropertyFactory.lineCap;
import static cn.renrevan.api.style.layers.PropertyFactory.lineColor;
import static cn.renrevan.api.style.layers.PropertyFactory.lineDasharray;
import static cn.renrevan.api.style.layers.PropertyFactory.lineJoin;
import static cn.renrevan.api.style.layers.PropertyFactory.lineWidth;
import static cn.renrevan.api.style.layers.PropertyFactory.visibility;

public class PoiAreaMapLayer extends BaseMapLayer {

    public PoiAreaMapLayer(RenreVan renreVan, Context context) {
        super(renreVan, context);
    }
    /**
     * Working IDs used by both add and remove; setPoiDetailAreaLayerId overwrites them with the
     * detail IDs.
     */
    public String POI_AREA_SOURCE_ID = "poi_area_source_id";
    public String POI_AREA_LAYER_ID = "poi_area_layer_id";
    public String POI_AREA_LINE_LAYER_ID = "poi_area_line_layer_id";
    public String POI_DETAIL_AREA_SOURCE_ID = "poi_detail_area_source_id";
    public String POI_DETAIL_AREA_LAYER_ID = "poi_detail_area_layer_id";
    public String POI_DETAIL_AREA_LINE_LAYER_ID = "poi_detail_area_line_layer_id";

    /**
     * Calling this after addMapLayer leaves the source and layers already added under the old IDs,
     * which removeMapLayer then no longer finds.
     */
    public void setPoiDetailAreaLayerId(){
        POI_AREA_SOURCE_ID = POI_DETAIL_AREA_SOURCE_ID;
        POI_AREA_LAYER_ID = POI_DETAIL_AREA_LAYER_ID;
        POI_AREA_LINE_LAYER_ID = POI_DETAIL_AREA_LINE_LAYER_ID;
    }
    FillLayer fillLayer = null;
    private  LineLayer lineLayer = null;
    /**
     * Does nothing when there is no map, the style is not loaded, or a source with the current ID
     * already exists. To show new data for an existing area, call removeMapLayer first.
     */
    public void addMapLayer(String geoJson) {
        if (null != mRenreVan && mRenreVan.getStyle() != null && mRenreVan.getStyle().getSource(POI_AREA_SOURCE_ID) == null) {
            Source geoJsonSource = getSource(geoJson);
            mRenreVan.getStyle().addSource(geoJsonSource);

            fillLayer = new FillLayer(POI_AREA_LAYER_ID,  POI_AREA_SOURCE_ID);
            fillLayer.setMinZoom(0);
            fillLayer.setMaxZoom(22);
            // Use the  MapboxStyle source-layer property to
            // specify which layer from the source we would like this
            // FillLayer to style.
            fillLayer.setSourceLayer(POI_AREA_LAYER_ID);
            // Specify style attributes to use for this layer
            fillLayer.setProperties(
                fillColor("#1B75F6"),
                    fillOpacity(.1f),
                    fillOutlineColor("#1B75F6")
            );
            // The fill goes just below the first symbol layer. The line layer added next lands
            // between the fill and that symbol layer, so the outline draws over the fill.
            mRenreVan.getStyle().addLayerBelow(fillLayer, RenreVanUtils.getFirstSymbol(mRenreVan.getStyle()));
            addLineLayer(mRenreVan.getStyle());
        }
    }

    private  void addLineLayer(Style style) {

        // Dashes of 2.5 with gaps of 0.75 in the line's dash pattern, width 3, same color as the
        // fill.
        lineLayer = new LineLayer(POI_AREA_LINE_LAYER_ID,  POI_AREA_SOURCE_ID)
                .withProperties(

                        lineDasharray(new Float[] {2.5f, 0.75f }),
                        lineCap("square"),
                        lineJoin("round"),
                        lineWidth(3f),
                        lineColor(Color.parseColor("#1B75F6"))
                );
        style.addLayerBelow(lineLayer, RenreVanUtils.getFirstSymbol(mRenreVan.getStyle()));
    }

    private Source getSource(String geoJson) {
        return new GeoJsonSource( POI_AREA_SOURCE_ID, geoJson);
    }

    @Override
    public void removeMapLayer() {
        super.removeMapLayer();

        // Skipped when no source with the current ID exists. The two layers are removed first,
        // then the source they read from.
        if (mRenreVan != null && mRenreVan.getStyle() != null && mRenreVan.getStyle().getSource(POI_AREA_SOURCE_ID) != null) {
            mRenreVan.getStyle().removeLayer( POI_AREA_LAYER_ID);
            mRenreVan.getStyle().removeLayer( POI_AREA_LINE_LAYER_ID);
            mRenreVan.getStyle().removeSource( POI_AREA_SOURCE_ID);
        }
    }

    /**
     * Only affects the layers this instance built in addMapLayer; before that both are null and
     * nothing happens.
     */
    public void hideMapLayer(){

        if(lineLayer != null){
            lineLayer.setProperties(visibility("none"));
        }

        if(fillLayer != null){
            fillLayer.setProperties(visibility("none"));
        }
    }

    public void showMapLayer(){

        if(lineLayer != null){
            lineLayer.setProperties(visibility("visible"));
        }

        if(fillLayer != null){
            fillLayer.setProperties(visibility("visible"));
        }

    }
}
