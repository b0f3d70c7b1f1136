/*
 * Adds a raster tile layer from a given URL to the loaded style, and separately restyles the
 * style's own layers from a configuration fetched through StillMapStyleHelper. On success, the
 * static part sorts the configured items into shared lists and maps with dealStillLayerStyle. It
 * then hides background, fill-extrusion and fill layers and sets line layers to 0.3 line opacity.
 * Those static collections are shared by all instances and rebuilt on every successful fetch.
 */
package com.obrinor.renrevan.maphelper.mapLayer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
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

import static cn.renrevan.api.style.layers.PropertyFactory.lineOpacity;
import static cn.renrevan.api.style.layers.PropertyFactory.visibility;

/**
 * 动静态底图渲染操作类
 */

public class StillMapLayer extends BaseMapLayer {
    /**
     * Created in initMapLayer only when the raster source is absent; removeMapLayer takes this
     * same object off the style.
     */
    private RasterLayer rasterLayer;//光栅图层
    private Map<String, String> hashMap = new HashMap<>();

    public StillMapLayer(RenreVan renreVan, Context context) {
        super(renreVan, context);
    }

    @Override
    protected void initMapLayer() {
        // The ids are fixed, so a style holds at most one such raster layer and source at a time.
        rasterLayer = new RasterLayer("still_layer_id", "still_source_id");
    }

    /**
     * add SOURCE & LAYER
     */
    public void addMapLayer(final String url) {
        if (mRenreVan != null && mRenreVan.getStyle() != null) {
            // The work runs inside the callback, which receives the style as its argument.
            mRenreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NonNull Style style) {
                    try {
                        // If the source already exists, the given url is ignored, so a second call
                        // with a different URL keeps the first tiles.
                        if (style.getSource("still_source_id") == null) {
                            initMapLayer();
                            // The third argument is the tile size, 256 pixels.
                            style.addSource(new RasterSource("still_source_id", url, 256));
                            // Inserted below the layer id that RenreVanUtils.getFirstLine returns
                            // for this style.
                            style.addLayerBelow(rasterLayer, RenreVanUtils.getFirstLine(style));
                        }
                        Log.d("StyleParser", url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * remove SOURCE & LAYER
     */
    @Override
    public void removeMapLayer() {
        if (mRenreVan != null && mRenreVan.getStyle() != null && mRenreVan.getStyle().getSource("still_source_id") != null) {
            mRenreVan.getStyle().removeLayer(rasterLayer);
            mRenreVan.getStyle().removeSource("still_source_id");
        }
    }

    /**
     * The lists and maps are filled by dealStillLayerStyle; setMapLayerOpacityOnStillMapV2 reads
     * the two lists.
     */
    private static List<String> isVisibilityTypes = new ArrayList<>();//需要隐藏的图层
    private static List<String> isAlphaTypes = new ArrayList<>();//需要透明化的道路
    private static Map<String, LayerPaint> symobleMap = new HashMap<>();
    /**
     * Holds the paint of each line item whose source layer passes StillMapStyleHelper.inLineArry.
     */
    private static Map<String, LayerPaint> mainRoadMap = new HashMap<>();
    private static Map<String, LayerPaint> standradSymobleMap = new HashMap<>();

    /**
     * Empties only standradSymobleMap; dealStillLayerStyle resets the other collections.
     */
    public static void clearStanrdMapSymbole() {
        if (standradSymobleMap != null) {
            standradSymobleMap.clear();
        }
    }

    /**
     * A no-op when the map, its style or the layer id is missing.
     */
    private static void setMapLayerTypeNone(RenreVan renreVan, String layerID) {
        if (renreVan != null && renreVan.getStyle() != null && renreVan.getStyle().getLayer(layerID) != null) {
            renreVan.getStyle().getLayer(layerID).setProperties(
                    visibility("none")//设置不可见
            );
        }
    }

    public static void setMapLayerTypeVisible(RenreVan renreVan, String layerID) {
        if (renreVan != null && renreVan.getStyle() != null && renreVan.getStyle().getLayer(layerID) != null) {
            renreVan.getStyle().getLayer(layerID).setProperties(
                    visibility("visible")//设置可见
            );
        }
    }

    /**
     * Only line opacity is set, which matches isAlphaTypes holding only line layer ids.
     */
    private static void setMapLayerTypeTransparent(RenreVan renreVan, String layerID) {
        if (renreVan != null && renreVan.getStyle() != null && renreVan.getStyle().getLayer(layerID) != null) {
            renreVan.getStyle().getLayer(layerID).setProperties(
                    lineOpacity(0.3f)//设置透明
            );
        }
    }

    /**
     * 获取静态底图样式配置，隐藏面图层并透明化线图层
     */
    public static void setMapLayerOpacityOnStillMapV2(final RenreVan renreVan, final Context mContext) {

            // On failure nothing is changed, and layers keep whatever visibility and opacity they
            // had.
            StillMapStyleHelper.getStillStyle(mContext, new StillMapStyleHelper.CallbackListener() {
                @Override
                public void onSuccess(LayerStyleBean layerStyleBean) {
                    // Must run before the loops, since it rebuilds the lists they iterate.
                    dealStillLayerStyle(layerStyleBean);
                    for (String type : isVisibilityTypes) {
                        setMapLayerTypeNone(renreVan, type);
                    }
                    for (String type : isAlphaTypes) {
                        setMapLayerTypeTransparent(renreVan, type);
                    }
                }

                @Override
                public void onFailure(String errorInfo) {

                }
            });

    }

    /**
     * Clears the collections first, so items from an earlier configuration do not carry over. A
     * null or empty configuration leaves them empty, and the caller then changes no layers.
     */
    private static void dealStillLayerStyle(LayerStyleBean layerStyleBean) {
        isVisibilityTypes.clear();
        isAlphaTypes.clear();
        symobleMap.clear();
        mainRoadMap.clear();

        if(layerStyleBean != null && layerStyleBean.layerStyleItemBeans != null && layerStyleBean.layerStyleItemBeans.size()>0){

            for (LayerStyleItemBean layerStyleItemBean : layerStyleBean.layerStyleItemBeans){

                // Example: an item of type "fill" goes to the hide list. A "line" item gets 0.3
                // opacity and may also enter mainRoadMap. A "symbol" item is only recorded in
                // symobleMap, and any other type is ignored.
                if("background".equals(layerStyleItemBean.type)||
                        "fill-extrusion".equals(layerStyleItemBean.type)){
                    isVisibilityTypes.add(layerStyleItemBean.id);
                }else if("fill".equals(layerStyleItemBean.type)){
                    isVisibilityTypes.add(layerStyleItemBean.id);
                }else if("line".equals(layerStyleItemBean.type)){
                    isAlphaTypes.add(layerStyleItemBean.id);
                    if(StillMapStyleHelper.inLineArry(layerStyleItemBean.sourceLayer)){
                        mainRoadMap.put(layerStyleItemBean.id, layerStyleItemBean.paint);
                    }
                }else if("symbol".equals(layerStyleItemBean.type)){
                    symobleMap.put(layerStyleItemBean.id, layerStyleItemBean.paint);
                }
            }
        }
    }
}
