/*
 * Shows one thematic vector overlay at a time: a vector source loaded from a URL, plus style
 * layers given as a JSON string, kept below the style's first symbol layer. addThematicMapLayer
 * first removes the previous overlay, then records the new id and adds the source and layers.
 * removeMapLayer uses the recorded id and layer list to undo that, and both methods need a map
 * with a loaded style.
 */
package com.obrinor.meteorology.layer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.sources.Source;
import cn.renrevan.api.style.sources.VectorSource;
import cn.renrevan.api.utils.RenreVanUtils;

import java.util.List;

public class ThematicLayer {

    private final String TAG = ThematicLayer.class.getSimpleName();

    protected RenreVan mRenreVan;
    protected Context mContext;

    /**
     * Source id of the current overlay; while it is empty, removeMapLayer does nothing.
     */
    private String mThematicId;
    /**
     * Layers created by the last add; set to null after removal, so a second removal is a no-op.
     */
    private List<Layer> mThematicLayerlist;


    public ThematicLayer(@NonNull RenreVan mapboxMap, Context context) {
       this.mRenreVan = mapboxMap;
        this.mContext = context;

    }

    public void addThematicMapLayer(String thematicId, String url, String layers) {
        Log.d(TAG, " addThematicMapLayer() id=" + thematicId + " , url=" + url);


        if(mRenreVan != null &&mRenreVan.getStyle() != null ){
            removeMapLayer();
            mThematicId = thematicId;

            // An existing source under this id is only logged; the add below goes ahead either
            // way.
            Source source = mRenreVan.getStyle().getSource(thematicId);
            if(source != null){
                String tmpid = source.getId();
                Log.d(TAG, " addThematicMapLayer() tmpid=" + tmpid);

            }
            VectorSource vectorSource = new VectorSource(thematicId, url);

            mRenreVan.getStyle().addSource(vectorSource);

            mThematicLayerlist = mRenreVan.getStyle().addLayers(layers);
            // 将专题图层移到第一个符号图层之下
            String firstSymbol= RenreVanUtils.getFirstSymbol(mRenreVan.getStyle());
            for (Layer layer : mThematicLayerlist) {
                mRenreVan.getStyle().removeLayer(layer);
                if(firstSymbol != null ){
                    mRenreVan.getStyle().addLayerBelow(layer, firstSymbol);
                } else {
                    mRenreVan.getStyle().addLayer(layer);
                }

            }
        }

    }

    public void removeMapLayer() {
       if(mRenreVan != null && mRenreVan.getStyle()!= null && !TextUtils.isEmpty(mThematicId)){

           if(mThematicLayerlist!=null){
               for(Layer layer : mThematicLayerlist){
                   mRenreVan.getStyle().removeLayer(layer);
               }
               mThematicLayerlist = null;
               Source s = mRenreVan.getStyle().getSource(mThematicId);
               if(s != null){
                   mRenreVan.getStyle().removeSource(mThematicId);
               }
           }
       }

}



}
