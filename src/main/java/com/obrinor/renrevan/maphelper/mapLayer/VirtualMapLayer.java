/*
 * Adds a raster layer ("25d_layer_id" over "25d_source_id") whose tile URL comes from a remote
 * style descriptor. The first addMapLayer call parses the style through StyleParser and builds the
 * URL, then caches it in a static field. Later calls, from this or any other instance, skip the
 * fetch and add the layer directly. The layer is placed below the traffic layer when one exists,
 * otherwise below the first symbol layer.
 */
package com.obrinor.renrevan.maphelper.mapLayer;

import android.content.Context;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.RasterLayer;
import cn.renrevan.api.style.layers.SymbolLayer;
import cn.renrevan.api.style.sources.RasterSource;
import cn.renrevan.commons.auth.RenreVanAuthManager;

import com.obrinor.renrevan.maphelper.BaseMapLayer;
import com.obrinor.renrevan.maphelper.StyleParser;

import org.json.JSONObject;

public class VirtualMapLayer extends BaseMapLayer{

    /**
     * Static, so the URL survives across instances; it is set only inside the parse callback and
     * is never reset here.
     */
    private static String mSourceUrl;

    public VirtualMapLayer(RenreVan renreVan, Context context) {
        super(renreVan, context);
    }

    @Override
    public void addMapLayer() {
        super.addMapLayer();
        // Stays null until a parse succeeds; calls made before the callback arrives each start
        // their own parse, while the source check in addMapLayer(String) keeps the layer single.
        if(mSourceUrl== null) {
            StyleParser.parseSyleAndAddLayer("aegis://styles/aegis/VirtualCity", RenreVanAuthManager.getInstance(mContext).getAccessToken(), new StyleParser.LayerCallback() {

                @Override
                public void onAddSourceLayer(String baseUrl, String data) {
                    try {
                        JSONObject styeJsonObject = new JSONObject(data);

                        // A missing "sources", "raster-tiles" or "url" key throws and is caught
                        // below, leaving mSourceUrl null so the next call tries again.
                        String url = styeJsonObject.getJSONObject("sources").getJSONObject("raster-tiles").getString("url");
                        StyleParser.URL parsedUrl = new StyleParser.URL(url);

                        // For a base URL B and a parsed domain D this yields B + "/v1/" + D +
                        // ".json".
                        mSourceUrl = baseUrl + "/v1/" + parsedUrl.getDomain()+".json";
                        addMapLayer(mSourceUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            addMapLayer(mSourceUrl);
        }
    }

    private void addMapLayer(String sourceUrl) {
        //虚拟城市
        if (mRenreVan ==null || mRenreVan.getStyle()==null ) {
            return;
        }else{
            // The existing source is the guard, so repeat calls add nothing.
            if(mRenreVan.getStyle().getSource("25d_source_id")== null){
                RasterSource rasterSource = new RasterSource("25d_source_id",sourceUrl,256 );

                mRenreVan.getStyle().addSource(rasterSource);
                RasterLayer testRasterLayer = new RasterLayer("25d_layer_id", "25d_source_id");
                testRasterLayer.setMinZoom(0);
                testRasterLayer.setMaxZoom(22);

                // The layer goes directly below the traffic layer when it exists; otherwise it
                // goes below the first SymbolLayer in style order. If the style has neither, the
                // source is registered but no layer is added.
                boolean has_traffic_layer = false;
                for (Layer mapLayer :mRenreVan.getStyle().getLayers()){
                    String idString = mapLayer.getId();
                    if("com.obrinor.mapsdk.plugin.layers.traffic_layer_id".equals(idString)){
                        has_traffic_layer =true;
                        mRenreVan.getStyle().addLayerBelow(testRasterLayer,idString);
                        break;
                    }
                }
                if(!has_traffic_layer){//没有  交通图层
                    for (Layer mapLayer :mRenreVan.getStyle().getLayers()){
                        if(mapLayer instanceof SymbolLayer) {
                            mRenreVan.getStyle().addLayerBelow(testRasterLayer,mapLayer.getId());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Keyed on the source; the layer is removed by id before the source.
     */
    public void removeMapLayer() {
        super.removeMapLayer();
        if (mRenreVan == null || mRenreVan.getStyle() == null) {
            return;
        }
        if(mRenreVan.getStyle().getSource("25d_source_id")!= null){
            mRenreVan.getStyle().removeLayer("25d_layer_id");
            mRenreVan.getStyle().removeSource("25d_source_id");
        }
    }



}
