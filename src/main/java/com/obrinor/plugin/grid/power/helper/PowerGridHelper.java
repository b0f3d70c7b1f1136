/*
 * Handles taps on a power grid map. A 20-pixel box around the tap is queried for rendered
 * features, and only those whose "sbzlx" property lacks the "90000" prefix are kept, up to ten.
 * The first of these is highlighted through HighLightElementHelper, and all of them are listed in
 * a PowerEquipmentView. Picking a row there highlights that row's feature instead, and the camera
 * eases so the tapped point sits above the panel. Taps count only when the range check passes,
 * which depends on login flags and a range geometry held in LoginHelper. A second Timer animates
 * the opacity of an optional gold line layer. removeLayers and onDestory stop both animations and
 * drop the added layers.
 */
package com.obrinor.plugin.grid.power.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.powergrid.bean.FlashElement;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.layers.SymbolLayer;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.MultiPolygon;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.Polygon;
import cn.renrevan.commons.turf.TurfJoins;

import com.obrinor.common.utils.DisplayUtil;
import com.obrinor.plugin.grid.power.PowerGridFeature;
import com.obrinor.plugin.grid.power.widget.PowerEquipmentView;
import com.obrinor.service.login.LoginHelper;
import com.obrinor.renrevan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PowerGridHelper {
    private Context mContext;
    private RenreVan mRenreVan;
    private MapView mapView;
    private List<PowerGridFeature> powerGridFeatures = new ArrayList<>();//点击位置查询到的配电网设备
    private HighLightElementHelper highLightElementHelper;
    /**
     * Public and static, so other code can read or reassign this style id.
     */
    public static String STYLE_POWERGRID_ID = "POWERGRID";

    public PowerGridHelper(Context context, MapView mapView, RenreVan renreVan) {
        mContext = context;
        mRenreVan = renreVan;
        this.mapView = mapView;
    }

    /**
     * The layers passed here are the only ones that later highlights and flashes restyle.
     */
    public void setHighLightElementHelper(List<Layer> layers) {
        highLightElementHelper = new HighLightElementHelper(mapView,layers);
    }

    private String SYMBOL_SOURCE_ID = "marker-source";
    private String SYMBOL_LAYER_ID = "marker-layer";
    private String SYMBOL_IMAGE_ID = "my-marker-image";

    private SymbolLayer symbolLayer = null;
    private List<Feature> mFeatures = new ArrayList<>();
    private Feature mFeature;
    private String LINE_SOURCE_ID = "line-source";
    private String LINE_LAYER_ID = "linelayer";
    private LineLayer lineLayer = null;

    /**
     * The line animation changes opacity in quarter steps, which are exact in binary floating
     * point, so the equality checks in getLineOpacity reach 0 and 1.
     */
    private float OPACITY_STEP = 0.25f;
    private float opacity = 1.0f;
    private float step = OPACITY_STEP;

    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * Reverses the step at the ends: 1.0 goes to 0.75, 0.5, 0.25, 0.0, then back up to 1.0, so one
     * full pulse takes eight ticks, or two seconds at 250 ms.
     */
    private float getLineOpacity() {
        if (opacity == 1) {
            step = -OPACITY_STEP;
        } else if (opacity == 0) {
            step = OPACITY_STEP;
        }
        opacity = opacity + step;
        return opacity;
    }

    /**
     * Started each time a line layer is added; ticks hop onto the UI thread because style layers
     * are changed there.
     */
    private void startAnim() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // A Context that is not an Activity has no runOnUiThread, so every tick then does
                // nothing.
                if (lineLayer != null && mContext instanceof Activity) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Checked again on the UI thread, because removeMapLayer may set
                                // lineLayer to null between the timer tick and this Runnable.
                                if (lineLayer != null) {
                                    lineLayer.setProperties(
                                            PropertyFactory.lineOpacity(getLineOpacity())
                                    );
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        };
        timer.schedule(timerTask, 0, 250);
    }

    /**
     * lineLayer is set to null first so that pending animation ticks skip the layer while it is
     * being removed.
     */
    public void removeMapLayer() {
        lineLayer = null;
        removeLayer(LINE_SOURCE_ID, LINE_LAYER_ID);
    }

    /**
     * Does nothing unless both the source and the layer exist; the layer is removed before the
     * source because the layer refers to that source.
     */
    private void removeLayer(final String sourceId, final String layerId) {
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                if (style != null && style.getSource(sourceId) != null) {
                    if (style.getLayer(layerId) != null) {
                        style.removeLayer(layerId);
                        style.removeSource(sourceId);
                    }
                }
            }
        });
    }

    /**
     * Adds a source, an icon image and a symbol layer for mFeature, and does nothing while no
     * feature has been picked.
     */
    private void createSymbolLayer() {
        if (mFeature == null) {
            return;
        }
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                GeoJsonSource geoJsonSource = new GeoJsonSource(SYMBOL_SOURCE_ID, mFeature);
                style.addSource(geoJsonSource);
                style.addImage(SYMBOL_IMAGE_ID, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.power_grid_select_icon));

                symbolLayer = new SymbolLayer(SYMBOL_LAYER_ID,
                        SYMBOL_SOURCE_ID).withProperties(
                        PropertyFactory.iconImage(SYMBOL_IMAGE_ID)
                );
                // Clipping is turned on only when grid-shape login is enabled and a shape JSON is
                // present.
                if (LoginHelper.IS_POWER_GRID_LOGIN_ENABLE && LoginHelper.IS_GRID_SHAPE_ENABLE && LoginHelper.GRID_SHAPE_JSON != null) {
                    symbolLayer.setProperties(PropertyFactory.allowClip(true));
                }
                style.addLayer(symbolLayer);
            }
        });
    }

    public void clearHighLightElement() {
        if (highLightElementHelper != null) {
            highLightElementHelper.clearHighLightElement();
        }
    }

    /**
     * Removes the line layer, clears the highlight, stops the line animation and drops the stored
     * query results.
     */
    public void onDestory() {
        removeMapLayer();
        clearHighLightElement();
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        powerGridFeatures.clear();
    }
    //判断点是否在区域内
    private boolean isInsideRange(LatLng point) {
        // The point counts as inside by default, so with the grid-shape login flags off every tap
        // passes.
        boolean isInside = true;
        Point point1 = null;
        if (LoginHelper.IS_POWER_GRID_LOGIN_ENABLE && LoginHelper.IS_GRID_SHAPE_ENABLE ) {
            // Once the flags are on, the point counts only if it lies inside a Polygon or
            // MultiPolygon range geometry; any other geometry type, or none, rejects it.
            isInside = false;
            if (LoginHelper.RANGE_GEOMETRY != null) {
                if (LoginHelper.RANGE_GEOMETRY instanceof MultiPolygon) {
                    MultiPolygon geometry1 = (MultiPolygon) LoginHelper.RANGE_GEOMETRY;
                    // GeoJSON points take longitude first, so the LatLng parts are passed in that
                    // order.
                    point1 = Point.fromLngLat(point.getLongitude(), point.getLatitude());
                    isInside = TurfJoins.inside(point1, geometry1);
                } else if (LoginHelper.RANGE_GEOMETRY instanceof Polygon) {
                    Polygon geometry1 = (Polygon) LoginHelper.RANGE_GEOMETRY;
                    point1 = Point.fromLngLat(point.getLongitude(), point.getLatitude());
                    isInside = TurfJoins.inside(point1, geometry1);
                }
                Log.i("PowerGridActivity3", "isInside:" + isInside);
            }
        }
        return isInside;

    }

    /**
     * Returns true only when at least one kept feature was found, and the panel is shown only in
     * that case. The view is hidden and earlier layers removed first, so a miss leaves a clean
     * map.
     */
    public boolean isPowerGridClick(@NonNull LatLng point, final PowerEquipmentView powerGridView) {
        powerGridView.setVisibility(View.GONE);
        removeLayers();

        boolean hit = false;
        // The box spans from 10 pixels left and above to 10 pixels right and below the tapped
        // screen point, a 20 by 20 pixel hit area.
        PointF pointf = mRenreVan.getProjection().toScreenLocation(point);
        RectF rectF = new RectF();
        rectF.left = (pointf.x - 10);
        rectF.right = (pointf.x + 10);
        rectF.top = (pointf.y - 10);
        rectF.bottom = (pointf.y + 10);

        List<Feature> features = mRenreVan.queryRenderedFeatures(rectF);
        powerGridFeatures.clear();
        mFeatures.clear();
        Iterator<Feature> featureIterator = features.iterator();
        mFeature = null;
        // The lists and mFeature are already cleared here, so a tap outside the range leaves them
        // empty and returns false.
        if (!isInsideRange(point)) {
            return hit;
        }
        while (featureIterator.hasNext()) {
            Feature feature = featureIterator.next();
            if (feature.properties() != null) {
                if (feature.properties().get("sbzlx") != null) {
                    // Property values are converted with toString and their double quotes stripped
                    // before the prefix test.
                    if (!feature.properties().get("sbzlx").toString().replaceAll("\"", "").startsWith("90000")) {
                        hit = true;
                        String id = feature.id() == null ? "" : feature.id().replaceAll("\"", "");
                        String sbzlx = feature.properties().get("sbzlx").toString().replaceAll("\"", "");
                        String sbid = feature.properties().get("oid") == null ? "" : feature.properties().get("oid").toString().replaceAll("\"", "");
                        String sbmc = feature.properties().get("sbmc") == null ? "" : feature.properties().get("sbmc").toString().replaceAll("\"", "");
                        String dydj = feature.properties().get("dydj") == null ? "" : feature.properties().get("dydj").toString().replaceAll("\"", "");

                        PowerGridFeature powerGridFeature = new PowerGridFeature();
                        powerGridFeature.id = id;
                        powerGridFeature.sbzlx = sbzlx;
                        powerGridFeature.sbid = sbid;
                        powerGridFeature.sbmc = sbmc;
                        powerGridFeature.dydj = dydj;
                        mFeature = feature;
                        mFeatures.add(mFeature);
                        powerGridFeatures.add(powerGridFeature);
                        // Collection stops at ten kept features, even if more lie under the box.
                        if (powerGridFeatures.size() >= 10) {
                            break;
                        }
                    }
                }
            }
        }

        if (powerGridFeatures != null && powerGridFeatures.size() > 0) {
            // Both lists are reversed together, so index i still names the same feature in each;
            // the row listener relies on that.
            Collections.reverse(mFeatures);
            Collections.reverse(powerGridFeatures);
            Feature feature = mFeatures.get(0);
            Log.e("PanoramaHelper22", feature.toJson());
            Log.e("PowerGridHelper22", feature.geometry().type());
            highLightElement(feature);
            powerGridView.setVisibility(View.VISIBLE);
            powerGridView.showPowerGridView(powerGridFeatures, new PowerEquipmentView.OnPowerGridSelectListener() {
                @Override
                public void onPowerGridSelect(PowerGridFeature powerGridFeature, int position) {
                    if (mFeatures.size() > 0) {
                        removeLayers();
                        // The position reported by the panel is used as an index into mFeatures,
                        // which lines up with the row order given by powerGridFeatures.
                        Feature feature = mFeatures.get(position);
                        highLightElement(feature);
                    }
                }
            });

            // The panel's height is read after it is made visible and filled, and is used to move
            // the camera.
            int viewHeight = DisplayUtil.getViewHeight(mContext, powerGridView);
            LatLng centerPoint = getMapCenterLatLng(point, viewHeight);
            mRenreVan.easeCamera(CameraUpdateFactory.newLatLng(centerPoint));
        }
        return hit;
    }

    private LatLng getMapCenterLatLng(LatLng point, int viewHeight) {
        //根据配电设备坐标和弹出框高度的1/3计算地图中心点坐标
        LatLng centerPoint = point;
        PointF pointf = mRenreVan.getProjection().toScreenLocation(point);
        // Screen y grows downward, so for a panel 600 px tall the center moves 200 px below the
        // point; integer division means 100 px gives 33.
        pointf.y = pointf.y + (viewHeight / 3);

        centerPoint = mRenreVan.getProjection().fromScreenLocation(pointf);
        return centerPoint;
    }

    /**
     * Also cancels the line animation timer, which removeMapLayer alone leaves running.
     */
    private void removeLayers() {
        removeMapLayer();
        clearHighLightElement();
        if (timer != null) {
            timer.cancel();
        }
    }

    public void highLightElement(Feature feature) {
        // sbzlx must be present, and oid must parse as a long; an empty or missing oid skips
        // the highlight. highLightElementHelper must already be set
        // through setHighLightElementHelper.
        String sbzlx = feature.properties().get("sbzlx").toString().replaceAll("\"", "");
        String sbid = feature.properties().get("oid") == null ? "" : feature.properties().get("oid").toString().replaceAll("\"", "");
        if (sbid.isEmpty()) {
            return;
        }
        long oid = Long.valueOf(sbid);
        // sbzlx becomes the device id, so it is matched as a prefix against layer ids in
        // HighLightElementHelper.
        FlashElement flashElement = new FlashElement();
        flashElement.setDeviceId(sbzlx);
        flashElement.setOid(oid);
        flashElement.setColor("#FFD700");
        // The element is colored and flashed, which also clears any earlier highlight.
        highLightElementHelper.highLightElement(flashElement, true);
    }

    /**
     * Builds the line source from a GeoJSON string; a null string adds nothing.
     */
    public void createLineLayer(final String feature) {
        if (feature == null) {
            return;
        }
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                GeoJsonSource geoJsonSource = new GeoJsonSource(LINE_SOURCE_ID, feature);
                style.addSource(geoJsonSource);
                addLineLayer(style);
            }
        });
    }

    /**
     * Does the same as the String overload but takes a Feature; a null feature adds nothing.
     */
    private void createLineLayer(final Feature feature) {
        if (feature == null) {
            return;
        }
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                GeoJsonSource geoJsonSource = new GeoJsonSource(LINE_SOURCE_ID, feature);
                style.addSource(geoJsonSource);
                addLineLayer(style);
            }
        });
    }

    /**
     * Uses a round cap and join, a width of 5 and a gold color, and adds the layer to the style.
     */
    private void addLineLayer(Style style) {
        lineLayer = new LineLayer(LINE_LAYER_ID, LINE_SOURCE_ID).withProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(5f),
                PropertyFactory.lineColor(Color.parseColor("#FFD700"))
        );
        if (LoginHelper.IS_POWER_GRID_LOGIN_ENABLE && LoginHelper.IS_GRID_SHAPE_ENABLE && LoginHelper.GRID_SHAPE_JSON != null) {
            lineLayer.setProperties(PropertyFactory.allowClip(true));
        }
        style.addLayer(lineLayer);
        // Each added line layer starts its own opacity timer, which then reads lineLayer on every
        // tick.
        startAnim();
    }
}
