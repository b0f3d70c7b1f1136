/*
 * Changes the look of map layers that a power-grid plugin supplies. Each method does its work
 * inside a style-loaded callback on the map, so nothing runs until a style exists. Layers are
 * matched by id prefix. Unchecked child beans become one filter on two layers, bean sub-type ids
 * switch layer visibility, and a GeoJSON shape becomes a transparent mask that clips the plugin's
 * layers. Every method uses the map and plugin given to the constructor, and each single-bean
 * overload wraps its bean in a one-element list and calls the list version.
 */
package com.obrinor.plugin.grid.power.helper;

import android.support.annotation.NonNull;
import android.util.Log;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.powergrid.PowerGridPlugin;
import cn.renrevan.api.style.expressions.Expression;
import cn.renrevan.api.style.layers.FillLayer;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.layers.SymbolLayer;
import cn.renrevan.api.style.sources.GeoJsonSource;

import com.obrinor.plugin.grid.layers.bean.GridLayerChildBean;
import com.obrinor.plugin.grid.layers.bean.GridLayerParentBean;
import com.obrinor.plugin.grid.power.PowerGridActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PowerLayerHelper {

    private RenreVan mRenreVan;
    private PowerGridPlugin powerGridPlugin;

    public PowerLayerHelper(RenreVan renreVan, PowerGridPlugin powerGridPlugin) {
        this.mRenreVan = renreVan;
        this.powerGridPlugin = powerGridPlugin;
    }

    /**
     * With no plugin this falls back to a new empty list, so callers can loop over the result
     * without a null check and then do nothing.
     */
    private List<Layer> getLayers() {
        if (powerGridPlugin != null) {
            return powerGridPlugin.getLayers();
        }
        return new ArrayList<>();
    }


    /**
     * Builds one exclusion filter from every unchecked child bean in every parent. It is applied
     * to one symbol layer and one line layer found by id prefix. For each prefix the last matching
     * layer in the list wins, because a later match overwrites the variable.
     */
    public void setLabelLayerVisible(List<GridLayerParentBean> dataList) {
        try {

            mRenreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NonNull Style style) {
                    List<Layer> mLayers = getLayers();

                    SymbolLayer powerSymbolLayer = null;
                    LineLayer powerLineLayer = null;

                    for (Layer layer : mLayers) {
                        if (layer.getId().startsWith("90000001")) {
                            if (layer instanceof SymbolLayer) {
                                powerSymbolLayer = (SymbolLayer) layer;
                            }
                        }
                        if (layer.getId().startsWith("90000101")) {
                            if (layer instanceof LineLayer) {
                                powerLineLayer = (LineLayer) layer;
                            }
                        }
                        Log.e("PowerGridActivity5", layer.getId());
                    }

                    // Ids come from the bean itself when the activity's static flag is set, and
                    // from all of its class ids otherwise, so one bean can add several entries.
                    // Duplicates are kept.
                    List<String> listIds = new ArrayList<>();

                    for (GridLayerParentBean parentBean : dataList) {
                        for (GridLayerChildBean bean : parentBean.getList()) {
                            if (!bean.isCheck()) {

                                if (PowerGridActivity.sIsZNYCLayers) {
                                    listIds.add(bean.getId());
                                } else {
                                    for (String classId : bean.getClassIds()) {
                                        listIds.add(classId);
                                    }
                                }

                            }
                        }
                    }

                    // Each id must parse as an int and becomes an "sstc not equal to id" test. For
                    // example, unchecked ids 3 and 7 give all(sstc != 3, sstc != 7), so features
                    // with sstc 3 or 7 drop out and the rest stay.
                    Expression[] expressions = new Expression[listIds.size()];
                    for (int k = 0; k < expressions.length; k++) {
                        Log.e("PowerGridActivity6", listIds.get(k));
                        expressions[k] = Expression.neq(Expression.get("sstc"), Integer.valueOf(Integer.parseInt(listIds.get(k))));
                    }

                    // Both layers get the same filter. A layer that was not found keeps whatever
                    // filter it had.
                    if (powerSymbolLayer != null) {
                        powerSymbolLayer.setFilter(Expression.all(expressions));
                    }

                    if (powerLineLayer != null) {
                        powerLineLayer.setFilter(Expression.all(expressions));
                    }

                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * 剪切范围线
     */
    private static final String maskLayerName = "com.obrinor.clipping.layer";
    /**
     * These fixed names let each call find and replace the single mask source and layer instead of
     * adding another.
     */
    private static final String maskSourceName = "com.obrinor.clipping.source";

    /**
     * Replaces any earlier mask with one built from the given GeoJSON. A null geojson leaves the
     * style untouched.
     */
    public void setLimitedScope(String geojson) {
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                if (geojson != null) {
                    if (style != null) {
                        List<Layer> mList = getLayers();
                        // Clipping is switched on for every plugin layer so the mask added below
                        // can cut them.
                        for (Layer layer : mList) {
                            layer.setProperties(PropertyFactory.allowClip(true));
                        }
                    }

                    // The old layer is removed before its source, so the source is no longer in
                    // use when it is dropped. Repeated calls therefore replace the mask rather
                    // than stack copies.
                    if (style.getLayer(maskLayerName) != null) {
                        style.removeLayer(maskLayerName);
                    }
                    if (style.getSource(maskSourceName) != null) {
                        style.removeSource(maskSourceName);
                    }

                    GeoJsonSource sgGeoJsonSource = new GeoJsonSource(maskSourceName, geojson);
                    style.addSource(sgGeoJsonSource);

                    // The fill is marked as a mask with opacity 0, so the shape is never visibly
                    // drawn and only defines the clipping area.
                    FillLayer shapeLayer = new FillLayer(maskLayerName, sgGeoJsonSource.getId());
                    shapeLayer.setProperties(
                            PropertyFactory.fillMask(true),
                            PropertyFactory.fillOpacity(0.0F));
                    style.addLayer(shapeLayer);
                }
            }
        });
    }

    public void hideGridLayers(GridLayerChildBean gridLayerChildBean) {
        List<GridLayerChildBean> gridLayerList = new ArrayList<>();
        gridLayerList.add(gridLayerChildBean);
        hideGridLayers(gridLayerList);
    }

    /**
     * For each bean and each of its non-empty sub-type ids, hides every plugin layer whose id
     * starts with that id. Null or empty ids are skipped, and a layer matched by several ids is
     * simply set again. Only visibility changes, so showGridLayers with the same beans restores
     * the layers.
     */
    public void hideGridLayers(final List<GridLayerChildBean> gridLayerList) {
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                List<Layer> mLayers = getLayers();

                if (mLayers != null && mLayers.size() > 0) {
                    for (GridLayerChildBean bean : gridLayerList) {
                        List<String> subTypeIds = bean.getSubTypeIds();
                        for (String subTypeId : subTypeIds) {
                            for (Layer layer : mLayers) {
                                if (subTypeId != null && subTypeId.length() > 0) {
                                    if (layer.getId().startsWith(subTypeId)) {
                                        Log.e("PowerGridActivity2", layer.getId());
                                        layer.setProperties(
                                                PropertyFactory.visibility("none")
                                        );
                                    }
                                }

                            }
                        }
                    }
                }
            }
        });
    }


    public void showGridLayers(GridLayerChildBean gridLayerChildBean) {
        List<GridLayerChildBean> gridLayerList = new ArrayList<>();
        gridLayerList.add(gridLayerChildBean);

        showGridLayers(gridLayerList);
    }

    /**
     * Mirror of hideGridLayers with the same prefix matching, except that matching layers are set
     * to visible.
     */
    public void showGridLayers(final List<GridLayerChildBean> gridLayerList) {
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                List<Layer> mLayers = getLayers();

                if (mLayers != null && mLayers.size() > 0) {
                    for (GridLayerChildBean bean : gridLayerList) {
                        List<String> subTypeIds = bean.getSubTypeIds();
                        for (String subTypeId : subTypeIds) {
                            for (Layer layer : mLayers) {
                                if (subTypeId != null && subTypeId.length() > 0) {
                                    if (layer.getId().startsWith(subTypeId)) {
                                        Log.e("PowerGridActivity2", layer.getId());
                                        layer.setProperties(
                                                PropertyFactory.visibility("visible")
                                        );
                                    }
                                }

                            }
                        }
                    }
                }
            }
        });
    }

}
