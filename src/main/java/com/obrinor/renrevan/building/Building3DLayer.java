/*
 * Adds, shows or hides six extruded 3D building layers that read one vector source.
 * setLayerVisiable chooses between creating the layers and toggling existing ones. addMapLayer
 * waits for the style and hands it to addLayers, which builds each layer and inserts it above the
 * first symbol layer. Whether the layers exist is judged by the first layer id alone.
 */
package com.obrinor.renrevan.building;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.style.expressions.Expression;
import cn.renrevan.api.style.layers.FillExtrusionLayer;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.layers.SymbolLayer;

import com.obrinor.renrevan.maphelper.BaseMapLayer;

import java.util.ArrayList;
import java.util.List;

public class Building3DLayer extends BaseMapLayer{
    public static String BUILD_3D_SOURCE_ID = "renrevan_base_polygon";
    /**
     * Parallel arrays: the layer at index i reads the source layer at the same index, so both must
     * keep the same length and order.
     */
    private static String[] BUILD_3D_LAYER_IDS = {"3d_building_1", "3d_building_2", "3d_building_3", "3d_building_4", "3d_building_5", "3d_building_6"};
    private static String[] BUILD_3D_SOURCE_LAYER = {"polygons_50001_1", "polygons_50001_2", "polygons_50002_1", "polygons_50002_2", "polygons_50002_3", "polygons_50002_4"};

    public Building3DLayer(final RenreVan map, final Context context){
        super(map,context);
    }

    @Override
    protected void initMapLayer() {

    }

    public void setLayerVisiable(final boolean isVisiable){
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // If the first layer is absent, a hide request does nothing and a show request
                // creates all six layers; otherwise the existing layers are toggled.
                if (style.getLayer(BUILD_3D_LAYER_IDS[0]) == null){
                    if (isVisiable){
                        addMapLayer();
                    }
                }else {
                    setLayersVisible(style,isVisiable);
                }
            }
        });
    }

    @Override
    public void addMapLayer() {
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
               addLayers(style);
            }
        });
    }

    @Override
    public void removeMapLayer() {

    }

    private void addLayers(Style style){
        for (int i = 0;i<BUILD_3D_LAYER_IDS.length ; i++){
            // Each layer shows from zoom 15 to 21 and extrudes to its feature's height attribute.
            // The filter keeps features whose height is above -1, so a height of 0 still passes.
            FillExtrusionLayer layer = new FillExtrusionLayer(BUILD_3D_LAYER_IDS[i], BUILD_3D_SOURCE_ID);
            layer.setMinZoom(15.0f);
            layer.setSourceLayer(BUILD_3D_SOURCE_LAYER[i]);
            layer.setMaxZoom(21.0f);
            layer.setProperties(PropertyFactory.fillColor("#ffffff"),PropertyFactory.fillExtrusionColor("#E1E1E1"),PropertyFactory.fillExtrusionHeight(Expression.get("height")),PropertyFactory.fillExtrusionOpacity(0.45f));
            layer.setFilter(Expression.gt(Expression.get("height"),Integer.valueOf(-1)));

            // The target is the first symbol layer in the style's layer order, so each building
            // layer is placed directly above it. This scan repeats for every one of the six
            // layers.
            String layerIdToAbove = "";
            for (Layer layer1 : style.getLayers()){
                if (layer1 instanceof SymbolLayer){
                    layerIdToAbove = layer1.getId();
                    break;
                }
            }
            // The layer is added only when style.getLayer returns a layer for the chosen id;
            // otherwise it is dropped.
            if (style.getLayer(layerIdToAbove) != null){
                style.addLayerAbove(layer,layerIdToAbove);
            }
        }
    }

    private void setLayersVisible(Style style, boolean isVisible){
        List<Layer> layers = new ArrayList<>();
        for (String id : BUILD_3D_LAYER_IDS){
            layers.add(style.getLayer(id));
        }
        if (layers != null && layers.size() > 0){
            for (Layer layer : layers){
                layer.setProperties(isVisible ? PropertyFactory.visibility("visible") : PropertyFactory.visibility("none"));
            }
        }
    }
}
