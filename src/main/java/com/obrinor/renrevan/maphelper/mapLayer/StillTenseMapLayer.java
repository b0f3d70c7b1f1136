/*
 * Manages one raster tile layer ("still_tense_layer_id" over source "still_tense_source_id") in
 * the map's current style, and offers static helpers that restyle other style layers. addMapLayer
 * creates the source and layer once, and removeMapLayer, removeRoadMapLayer and addRoadMapLayer
 * then remove or reposition that same layer object. setMapLayerOpacityOnStillMapV2 fetches a style
 * descriptor through StillMapStyleHelper. It sorts that descriptor's layer ids into static
 * collections, then hides some layers, fades some lines to 30% and passes symbol layers on. These
 * static collections are shared by every instance, and turnTrafficlineColorWhite and
 * restoreTrafficlineColor do nothing until a successful fetch has filled mainRoadMap.
 */
package com.obrinor.renrevan.maphelper.mapLayer;

import android.content.Context;
import android.util.Log;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.layers.RasterLayer;
import cn.renrevan.api.style.sources.RasterSource;
import cn.renrevan.api.utils.RenreVanUtils;

import com.obrinor.renrevan.bean.LayerPaint;
import com.obrinor.renrevan.bean.LayerStyleBean;
import com.obrinor.renrevan.bean.LayerStyleItemBean;
import com.obrinor.renrevan.maphelper.BaseMapLayer;
import com.obrinor.renrevan.maphelper.helper.StillMapStyleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class StillTenseMapLayer extends BaseMapLayer {


    /**
     * Assigned only in initMapLayer, which addMapLayer calls only when the source is absent; the
     * remove and reposition methods reuse this reference, so they rely on addMapLayer having run
     * on this instance.
     */
    private RasterLayer rasterLayer;
    private Map<String,String> hashMap;

    public StillTenseMapLayer(RenreVan renreVan, Context context) {
        super(renreVan, context);
        hashMap = new HashMap<>();
    }

    private static String mSourceUrl;
    /**
     * These collections are static, so every instance and static helper shares them;
     * dealStillLayerStyle clears and refills the first four, while standradSymobleMap is only
     * cleared in this class.
     */
    private static List<String> isVisibilityTypes = new ArrayList<>();//不显示 的图层；
    private static List<String> isAlphaTypes = new ArrayList<>(); //透明度为 30% 的图层；
    private static Map<String, LayerPaint> symobleMap = new HashMap<>();//符号图层；

    private static Map<String, LayerPaint> mainRoadMap = new HashMap<>();//交通线图层；
    private static Map<String, LayerPaint> standradSymobleMap = new HashMap<>();//标准模式下的符号图层；

    /**
     * 创建静态栅格图层
     */
    protected void initMapLayer() {
        // The source id given here must match the one addMapLayer registers, or the layer would
        // draw nothing.
        rasterLayer  = new RasterLayer("still_tense_layer_id","still_tense_source_id");
    }


    /**
     * Returns silently without a map or style, and does nothing when the source already exists, so
     * a second call with another URL keeps the first URL until removeMapLayer runs.
     */
    public void addMapLayer(String sourceUrl) {
        if (mRenreVan == null || mRenreVan.getStyle() == null) {
            return;
        }
        try {

            // Presence of the source is the idempotence check; the layer is created only together
            // with a new source.
            if (mRenreVan.getStyle().getSource("still_tense_source_id") == null) {
                initMapLayer();
                // Tiles are requested at 256 pixels.
                RasterSource rasterSource = new RasterSource("still_tense_source_id", sourceUrl, 256);
                mRenreVan.getStyle().addSource(rasterSource);

                // Placement rule: just above "still_layer_id" when that layer exists, otherwise
                // below the layer that RenreVanUtils.getFirstLine picks from the style.
                if (mRenreVan.getStyle().getLayer("still_layer_id") != null){//静态图层存在时，添加到其上方
                    mRenreVan.getStyle().addLayerAbove(rasterLayer, "still_layer_id");
                }else {
                    mRenreVan.getStyle().addLayerBelow(rasterLayer, RenreVanUtils.getFirstLine(mRenreVan.getStyle()));
                }
            }
            // Logged on every call, including calls that add nothing because the source is already
            // there.
            Log.d("StyleParser",sourceUrl);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keyed on the source, not the layer; the layer is taken out before its source.
     */
    public void removeMapLayer() {
        if (mRenreVan != null && mRenreVan.getStyle() != null) {

            if (mRenreVan.getStyle().getSource("still_tense_source_id") != null) {
                mRenreVan.getStyle().removeLayer(rasterLayer);
                mRenreVan.getStyle().removeSource("still_tense_source_id");
            }

        }
    }

    /**
     * Moves the existing layer by removing it and re-adding the same object just below
     * "aegis-location-shadow"; a no-op when the layer is not in the style.
     */
    public void removeRoadMapLayer() {
        if (mRenreVan != null && mRenreVan.getStyle() != null) {
            if (mRenreVan.getStyle().getLayer("still_tense_layer_id") != null) {
                mRenreVan.getStyle().removeLayer(rasterLayer);
                mRenreVan.getStyle().addLayerBelow(rasterLayer, "aegis-location-shadow");
            }
        }
    }

    /**
     * Same remove-and-re-add move as removeRoadMapLayer, but the new position comes from
     * addLayerBelowGroud and the layer that RenreVanUtils.getLastLine returns.
     */
    public void addRoadMapLayer() {
        if (mRenreVan != null && mRenreVan.getStyle() != null) {
            if (mRenreVan.getStyle().getLayer("still_tense_layer_id") != null) {
                mRenreVan.getStyle().removeLayer(rasterLayer);
                mRenreVan.getStyle().addLayerBelowGroud(rasterLayer, RenreVanUtils.getLastLine(mRenreVan.getStyle()));
            }
        }
    }

    public static void clearStanrdMapSymbole(){
        if(standradSymobleMap!= null){
            standradSymobleMap.clear();
        }
    }

    /**
     * Sets the line color of each mainRoadMap layer still present in the style to white; ids
     * missing from the style are skipped, and an empty map makes this a no-op.
     */
    public static void turnTrafficlineColorWhite(RenreVan renreVan) {
        if (renreVan == null) {
            return;
        }
        for (Map.Entry<String, LayerPaint> entry : mainRoadMap.entrySet()) {
            if (renreVan != null && renreVan.getStyle() != null) {
               if(renreVan.getStyle().getLayer(entry.getKey())!=null) {
                   Timber.d("testlukuang() key = " + entry.getKey() + " , " +entry.getValue().lineColor );
                   renreVan.getStyle().getLayer(entry.getKey()).setProperties(PropertyFactory.lineColor("#FFFFFF"));
               }
            }
        }
    }

    /**
     * Puts back the lineColor stored in each entry's LayerPaint, so it undoes
     * turnTrafficlineColorWhite only while mainRoadMap holds the same entries; a refetch in
     * between replaces the stored colors.
     */
    public static void restoreTrafficlineColor(RenreVan renreVan){
        if (renreVan == null) {
            return;
        }
        for (Map.Entry<String, LayerPaint> entry : mainRoadMap.entrySet()) {
            if (renreVan != null && renreVan.getStyle() != null) {
                if(renreVan.getStyle().getLayer(entry.getKey())!=null) {
                    Timber.d("testlukuang() key = " + entry.getKey() + " , " +entry.getValue().lineColor );
                    renreVan.getStyle().getLayer(entry.getKey()).setProperties(PropertyFactory.lineColor(entry.getValue().lineColor));
                }
            }
        }
    }

    /**
     * 设置图层为 不显示
     * @param renreVan
     * @param layId 图层 layId ,如 "com.renrevan.symbol",
     */
    public static void setMapLayerTypeNone(RenreVan renreVan, String layId) {
        // A layer id absent from the style is ignored rather than reported.
        if (renreVan != null && renreVan.getStyle() != null) {
            if (renreVan.getStyle().getLayer(layId) != null) {
                renreVan.getStyle().getLayer(layId).setProperties(PropertyFactory.visibility("none"));
            }
        }
    }


    public static void setMapLayerTypeVisible(RenreVan renreVan, String layId) {
        if (renreVan != null && renreVan.getStyle() != null) {
            if (renreVan.getStyle().getLayer(layId) != null) {
                renreVan.getStyle().getLayer(layId).setProperties(PropertyFactory.visibility("visible"));
            }
        }
    }

    /**
     * 设置图层透明度 为 30%
     * @param renreVan renreVan
     * @param layerId 图层 layId ,如 "com.renrevan.symbol",
     */
    public static void setMapLayerTypeTransparent(RenreVan renreVan, String layerId) {
        if (renreVan != null && renreVan.getStyle() != null) {
            if (renreVan.getStyle().getLayer(layerId) != null) {
                // Only line opacity is changed, which fits the ids in isAlphaTypes because
                // dealStillLayerStyle puts only "line" layers there.
                renreVan.getStyle().getLayer(layerId).setProperties(PropertyFactory.lineOpacity(0.3f));
            }
        }
    }

    /**
     * 设置图层透明度 为100%
     * @param renreVan
     * @param layerId 图层 layId ,如 "com.renrevan.symbol",
     */
    public static void setMapLayerTypeOpacity(RenreVan renreVan, String layerId) {
        if (renreVan != null && renreVan.getStyle() != null) {
            if (renreVan.getStyle().getLayer(layerId) != null) {
                // Resets line opacity to fully opaque, reversing setMapLayerTypeTransparent.
                renreVan.getStyle().getLayer(layerId).setProperties(PropertyFactory.lineOpacity(1.0f));
            }
        }
    }

    /**
     * 此方法 设置图层透明度前提为，静态服务模式已经被改变为 新的切片
     * @param renreVan
     * @param context
     */
    public static void setMapLayerOpacityOnStillMapV2(RenreVan renreVan, Context context) {
            // The request is asynchronous, so the restyling happens later in the callback; on
            // failure nothing is cleared or applied, and the collections keep their previous
            // contents.
            StillMapStyleHelper.getStillStyle(context, new StillMapStyleHelper.CallbackListener() {
                @Override
                public void onSuccess(LayerStyleBean object) {
                    //静态服务请求成功，则执行其他逻辑
                    dealStillLayerStyle(object);
                    //不显示的图层
                    for (int i = 0; i < isVisibilityTypes.size(); i++) {
                        // dealStillLayerStyle must run first because these loops read the lists it
                        // has just rebuilt.
                        setMapLayerTypeNone(renreVan, isVisibilityTypes.get(i));

                    }

                    //透明度也为 30% 的图层
                    for (int i = 0; i < isAlphaTypes.size(); i++) {
                        setMapLayerTypeTransparent(renreVan, isAlphaTypes.get(i));
                    }

                    //需要更改 符号 颜色的集合
                    for (Map.Entry<String, LayerPaint> entry : symobleMap.entrySet()) {
                        // Each symbol layer id goes with the paint read from the descriptor.
                        setMapLayerSymbolColor(renreVan, entry.getKey(), entry.getValue());
                    }

                }

                @Override
                public void onFailure(String msg) {

                }
            });

    }

    public static void setMapLayerOpacityOnVectorMapV2(RenreVan renreVan, Context context) {
    }

    //处理 静态地图 的样式
    private static void dealStillLayerStyle(LayerStyleBean layerStyleBean){

        //清空四个 集合的内容
        isVisibilityTypes.clear();
        isAlphaTypes.clear();
        symobleMap.clear();
        mainRoadMap.clear();

        // A null descriptor or an empty item list leaves all four collections empty, so the apply
        // loops and the traffic-line helpers become no-ops.
        if(layerStyleBean!= null && layerStyleBean.layerStyleItemBeans!= null && layerStyleBean.layerStyleItemBeans.size()>0) {
            for (LayerStyleItemBean bean : layerStyleBean.layerStyleItemBeans) {
                // Sorting by type: "background", "fill-extrusion" and "fill" are hidden, "line" is
                // faded, "symbol" is recolored, and any other type is ignored. A repeated id is
                // added twice to a list but overwrites its map entry.
                if ("background".equals(bean.type) || "fill-extrusion".equals(bean.type)) {
                    isVisibilityTypes.add(bean.id);
                } else if ("fill".equals(bean.type)) {
                    isVisibilityTypes.add(bean.id);
                } else if ("line".equals(bean.type)) {
                    isAlphaTypes.add(bean.id);
                    // Example: a "line" item whose sourceLayer passes inLineArry lands in both
                    // isAlphaTypes and mainRoadMap; one whose sourceLayer fails is only faded.
                    if (StillMapStyleHelper.inLineArry(bean.sourceLayer)){
                        mainRoadMap.put(bean.id, bean.paint);
                    }
                } else if ("symbol".equals(bean.type)) {
                    symobleMap.put(bean.id, bean.paint);
                }
            }
        }
    }

    private static void resetMapLayerSymbolColor(RenreVan renreVan){
    }

    public static void setMapLayerSymbolColor(RenreVan renreVan, String layId, LayerPaint layerPaint) {
    }

}
