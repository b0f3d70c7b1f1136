/*
 * Manages a traffic overlay on the map: one vector tile source built from the API base URL and up
 * to four line layers drawn from its "Traffic" and "Traffic_Merge" source layers, coloured by each
 * feature's status. setLayerVisibility is the entry point. When the layer is not attached it first
 * attaches the source and layers through addMapLayer, then it shows or hides every tracked layer
 * through showLayer or hideLayer. The source id string is the same in every instance, and the
 * layer ids and BELOW_LAYER are static, so day and night subclasses create and reuse the same
 * style objects. Each instance keeps its own layers list and the isAttached/isVisible flags from
 * BaseMapLayer. Style work runs inside Style.OnStyleLoaded callbacks, so a flag changes before the
 * layers it describes.
 */
package cn.renrevan.api.plugins.traffic;

import android.graphics.Color;
import android.util.Log;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.base.BaseMapLayer;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.sources.TileSet;
import cn.renrevan.api.style.sources.VectorSource;
import cn.renrevan.api.utils.RenreVanUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static cn.renrevan.api.style.expressions.Expression.color;
import static cn.renrevan.api.style.expressions.Expression.get;
import static cn.renrevan.api.style.expressions.Expression.interpolate;
import static cn.renrevan.api.style.expressions.Expression.linear;
import static cn.renrevan.api.style.expressions.Expression.literal;
import static cn.renrevan.api.style.expressions.Expression.match;
import static cn.renrevan.api.style.expressions.Expression.stop;
import static cn.renrevan.api.style.expressions.Expression.zoom;
import static cn.renrevan.api.style.layers.PropertyFactory.lineCap;
import static cn.renrevan.api.style.layers.PropertyFactory.lineColor;
import static cn.renrevan.api.style.layers.PropertyFactory.lineJoin;
import static cn.renrevan.api.style.layers.PropertyFactory.lineOffset;
import static cn.renrevan.api.style.layers.PropertyFactory.lineOpacity;
import static cn.renrevan.api.style.layers.PropertyFactory.lineWidth;
import static cn.renrevan.api.style.layers.PropertyFactory.visibility;

/**
 * Trasport Flow (Status of road and section in map) layer base.
 */
public abstract class TrafficBaseLayer extends BaseMapLayer {
    private static  final String TAG = TrafficBaseLayer.class.getSimpleName();
    private String mSourceUrl = null;
    /**
     * Both subclasses use this same id, so a day and a night instance share one source in the
     * style; isSourceExist and removeMapLayer look it up by this id.
     */
    private String TRAFFIC_SOURCE_ID = "sg_map_sdk_traffic_source";
    /**
     * Layers this instance shows, hides and removes. It gains entries when this instance creates a
     * layer, or in showLayer when it adopts a shared one already in the style; addMapLayer drops
     * entries whose id is no longer in the style.
     */
    private List<Layer> layers = new ArrayList<>();

    /**
     * 定义路况模式
     */
    public static final int TRAFFIC_MODE_DAY = 1;
    public static final int TRAFFIC_MODE_NIGHT = 2;
    public static final int TRAFFIC_MODE_SATELLITE = 3;
    private int mTrafficMode = TRAFFIC_MODE_DAY;
    public static String POWER_LINE = "power-line";
    public static String POWER_LINE2 = "power-line2";
    private static String POWER_LINE3 = "power-line3";
    private static String POWER_LINE4 = "power-line4";
    /**
     * Id of the style layer the traffic lines are inserted below. It is set in each addMapLayer
     * callback and read by the casing helpers, which may run later from showLayer; being static,
     * the latest value from either instance wins.
     */
    private static String BELOW_LAYER = "";
    private static String TRAFFIC = "Traffic";
    private static String TRAFFIC_MERGE = "Traffic_Merge";
    private static String TRAFFIC_TILE_VERSION = "v1.0";
    /**
     * Built once at class load from RenreVanManager.getApiBaseUrl(); the {z}/{x}/{y} placeholders
     * are filled per tile when the map requests tiles.
     */
    private static String TRAFFIC_TILE_URL = RenreVanManager.getApiBaseUrl()+"/v2/aegis"+".Traffic-v2"+"/{z}/{x}/{y}.sg";

    /**
     * 获取路况样式地址
     *
     * @return 路况样式地址
     */
    protected abstract String getRoadCondition();

    /**
     * 获取路况图层id
     *
     * @return 路况图层id
     */
    protected abstract String getTrafficLayerId();

    /**
     * Create a Trasport Flow (Status of road and section in map) layer.
     *
     * @param mapView current MapView
     * @param renreVan   current RenreVan
     */
    public TrafficBaseLayer(MapView mapView, RenreVan renreVan) {
        super(mapView, renreVan);
    }

    /**
     * 设置图层显示与隐藏
     *
     * @param visible true调用显示方法,false调用隐藏方法
     */
    @Override
    public void setLayerVisibility(boolean visible) {
        // The guard only skips a redundant write; isVisible ends equal to visible either way.
        if (isVisible != visible) {
            isVisible = visible;
        }

        // Showing attaches first when needed, so showLayer finds the layers just added. Hiding
        // does nothing while detached, for example after onWillStartLoadingMap cleared isAttached,
        // but isVisible is still recorded, which lets a later style load decide whether to
        // rebuild.
        if(isVisible){
            // 显示图层
            if(!isAttached){
                // 添加图层
                addSourceLayer();
            }

            //设置每一处图层的显示
            showLayer();
        }else{
            // 隐藏图层
            if(isAttached){
                // 隐藏图层
                hideLayer();
            }
        }
    }

    /**
     * 判断图层是否已经添加到地图上
     *
     * @return true 已经添加， false 未添加
     */
    @Override
    public boolean isLayerAttached(){
        return  isAttached;
    }

    /**
     * 设置图层成功添加到地图状态
     *
     * @param attached true 已添加， false 未添加
     */
    @Override
    public void setLayerAttached(boolean attached) {
        if (isAttached != attached) {
            isAttached = attached;
        }
    }


    /**
     * 判断图层是否显示状态
     *
     * @return true 显示， false 不显示
     */
    @Override
    public boolean isLayerVisible(){
        return isVisible;
    }

    /**
     * 判断图层Source是否存在
     *
     * @return true 存在，false 不存在
     */
    @Override
    public boolean isSourceExist(Style style){
        // Checks the shared source id, so this is true when either the day or the night instance
        // added the source; a null style gives false.
        if( null != style){
            if(null != style.getSource(TRAFFIC_SOURCE_ID)){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断图层Layer是否存在
     *
     * @return true 存在，false 不存在
     */
    @Override
    public boolean isLayerExist(Style style){
        if( null != style){
            // Looks up the subclass's road layer id, not any of the four traffic layers; a null
            // style gives false.
            if(null != style.getLayer( getTrafficLayerId())){
                return true;
            }
        }
        return false;
    }

    /**
     * 设置每一处图层的显示
     */
    @Override
    public void showLayer(){
        // isVisible changes at once, while the layer changes run later when the style callback
        // fires.
        isVisible = true;
        if(null != renreVan){
            renreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(Style style) {
                    if(null != style){
                        try {
                            // The casing rule is applied again first, so POWER_LINE3/4 are added
                            // or removed before they are collected below.
                            checkWhiteShadeLayers(style);
                            // The day and night layers share these style layers; the one shown
                            // takes them on, whichever added them.
                            for (String id : new String[]{POWER_LINE, POWER_LINE2, POWER_LINE3, POWER_LINE4}) {
                                Layer layer = style.getLayer(id);
                                // contains prevents duplicates when this instance created the
                                // layer itself or adopted it on an earlier call.
                                if (null != layer && !layers.contains(layer)) {
                                    layers.add(layer);
                                }
                            }
                            if(null != layers && layers.size() > 0){
                                Log.i(TAG,"showLayer layers:"+layers.size());
                                for (Layer layer: layers ) {
                                    // Only a layer whose current value differs is written, so
                                    // repeated calls make no further style changes; a layer with a
                                    // null visibility property is skipped.
                                    if(null != layer && null != layer.getVisibility()) {
                                        if (!"visible".equals(layer.getVisibility().getValue())) {
                                            layer.setProperties(visibility("visible"));
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            // An exception is printed and the remaining layers keep their current
                            // visibility.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置每一处图层的隐藏
     */
    @Override
    public void hideLayer(){
        // Unlike showLayer, nothing is adopted here: only layers already in this instance's list
        // are hidden.
        isVisible = false;
        if(null != renreVan){
            renreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(Style style) {
                    if(null != style){
                        if(null != layers && layers.size() > 0){
                            Log.i(TAG,"hideLayers layers:"+layers.size());
                            for (Layer layer: layers ) {
                                if(null != layer && null != layer.getVisibility()) {
                                    if ("visible".equals(layer.getVisibility().getValue())) {
                                        layer.setProperties(visibility("none"));
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 添加图层对应的Source矢量瓦片服务
     * 与removeSourceLayer成对使用
     */
    @Override
    public void addSourceLayer(){
        // Pairs with removeSourceLayer; onDidFinishLoadingStyle calls the two in that order to
        // rebuild on a new style.
        addMapLayer();
    }

    /**
     * 移除图层对应的Source矢量瓦片服务
     * 与addSourceLayer成对使用
     */
    @Override
    public void removeSourceLayer(){
        removeMapLayer();
    }
    /**
     * Draw the Trasport Flow(Status of road and section in map) layer on the Map.
     * 添加一个路况图层，图层包含Source和对应的Layer
     */
    public void addMapLayer() {
        addMapLayer(mSourceUrl);
    }

    /**
     * Add the Trasport Flow(Status of road and section in map) layer to the map.
     * 添加一个路况图层，图层包含Source和对应的Layer
     *
     * @param sourceUrl Trasport Flow(Status of road and section in map) url
     */
    private void addMapLayer(String sourceUrl) {
        // Needs a loaded style; without one nothing is added and isAttached keeps its value.
        if (null != renreVan && null != renreVan.getStyle()) {
            // The source is shared, so a second instance reuses the one already in the style.
            if(null == renreVan.getStyle().getSource(TRAFFIC_SOURCE_ID)) {
                // Source未添加
                TileSet set = new TileSet(TRAFFIC_TILE_VERSION, TRAFFIC_TILE_URL);
                set.setReference(2);
                // Tiles are requested up to zoom 15; higher zooms draw from zoom-15 tiles.
                set.setMaxZoom(15);
                VectorSource source = new VectorSource(TRAFFIC_SOURCE_ID, set);
                renreVan.getStyle().addSource(source);
            }
            // Set before the callback runs, so another setLayerVisibility(true) in the meantime
            // does not call addMapLayer again.
            isAttached = true;
            // Layers no longer in the style leave the list before the callback refills it; those
            // still in it (the callback does not add them again) stay tracked for hide/remove.
            for (Iterator<Layer> it = layers.iterator(); it.hasNext(); ) {
                if (renreVan.getStyle().getLayer(it.next().getId()) == null) {
                    it.remove();
                }
            }
            // 图层添加到最后一个线图层的下面
            renreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(Style style) {
                    // Prefers the style's last line layer id and otherwise asks
                    // RenreVanUtils.getLastLine; the result goes into the static field so the
                    // casing helpers insert below the same layer.
                    BELOW_LAYER = null != style.getLastLineLayerId() ?style.getLastLineLayerId(): RenreVanUtils.getLastLine(style);
                    Log.i("BELOW_LAYER2", BELOW_LAYER);
                    // Each layer is created only when its id is absent. When the other instance
                    // already added it, this instance does not track it until showLayer adopts it.
                    if(renreVan.getStyle().getLayer(POWER_LINE) == null){
                        addPowerOneAboveLayer(BELOW_LAYER);
                    }
                    if(renreVan.getStyle().getLayer(POWER_LINE2) == null){
                        addPowerTwoAboveLayer(BELOW_LAYER);
                    }

                    // Casing layers are handled last, using the BELOW_LAYER just computed.
                    checkWhiteShadeLayers(style);

                }
            });

        }
    }

    private void checkWhiteShadeLayers(Style style){
        // A style that holds a layer with id "still_layer_id" gets no white casing, so
        // POWER_LINE3/4 are removed; otherwise each missing one is added. It runs on every
        // addMapLayer and showLayer, so it follows the current style.
        if(null != style.getLayer("still_layer_id")){
            removeWhiteShade();
        }else{
            addWhiteShade();
        }
    }
    private void addWhiteShade(){
        // Each casing layer is created only if its id is missing, so repeated calls add nothing
        // twice.
        if(renreVan.getStyle().getLayer(POWER_LINE3) == null){
            addPowerThreeAboveLayer(BELOW_LAYER);
        }
        if(renreVan.getStyle().getLayer(POWER_LINE4) == null){
            addpowerFourAboveLayer(BELOW_LAYER);
        }
    }
    private void removeWhiteShade(){
        // Removal is by id, whichever instance created the layer; the objects stay in layers until
        // addMapLayer prunes them.
        renreVan.getStyle().removeLayer(POWER_LINE3);
        renreVan.getStyle().removeLayer(POWER_LINE4);

    }
    private void showWhiteShade(){
        Layer powerThree= renreVan.getStyle().getLayer(POWER_LINE3);
        if(null != powerThree){
            powerThree.setProperties(visibility("visible"));
        }
        Layer powerFour= renreVan.getStyle().getLayer(POWER_LINE4);
        if(null != powerFour){
            powerFour.setProperties(visibility("visible"));
        }
    }
    private void hideWhiteShade(){
        Layer powerThree= renreVan.getStyle().getLayer(POWER_LINE3);
        if(null != powerThree){
            powerThree.setProperties(visibility("none"));
        }
        Layer powerFour= renreVan.getStyle().getLayer(POWER_LINE4);
        if(null != powerFour){
            powerFour.setProperties(visibility("none"));
        }
    }

    private void addPowerOneAboveLayer(String belowTarget){
        // Colours by the integer status property: values 0 to 4 each get their own colour and any
        // other value gets the last, fallback colour. Width grows linearly, e.g. 1.75 at zoom 14,
        // halfway from 1.5 to 2.0. Offset is 2.5 up to zoom 12, then depends on direction:
        // direction 1 moves to 3, 5 and 8 at zooms 15, 17 and 19, other values to 1, 0 and 0. At
        // zoom 16 a direction-1 line sits at 4 and any other at 0.5.
        LineLayer powerOneLayer = new LineLayer(POWER_LINE, TRAFFIC_SOURCE_ID).withProperties(
                lineCap("round"),
                lineJoin("round"),
                lineColor(
                        match(
                                get("status"),
                                literal(0), color(0xFFAAAAAA),
                                literal(1), color(0xFF1FA962),
                                literal(2), color(0xFFFCAC19),
                                literal(3), color(0xFFFF0000),
                                literal(4), color(0xFF610303),
                                color(0xFFDAD2D2)
                        )
                ),

                lineWidth(interpolate(
                        linear(), zoom(),
                        stop(12, 1.5),
                        stop(16, 2.0f),
                        stop(19, 3.0f)
                )),
                lineOpacity(1f),
                lineOffset(interpolate(
                        linear(), zoom(),
                        stop(12,2.5),
                        stop(15, match(get("direction"), literal(1), literal(3),  literal(1))),
                        stop(17, match(get("direction"),literal(1), literal(5), literal(0))),
                        stop(19, match(get("direction"),literal(1), literal(8), literal(0)))
                ))
        );
        // Reads the "Traffic" source layer; the layer joins this instance's list before it is
        // inserted under belowTarget.
        powerOneLayer.setSourceLayer(TRAFFIC);
        layers.add(powerOneLayer);
        renreVan.getStyle().addLayerBelow(powerOneLayer, belowTarget);

    }

    private void addPowerTwoAboveLayer(String belowTarget){
        // Same status colours as POWER_LINE but drawn from the merged source layer with a fixed
        // offset of 3. Width runs from 1.2 at zoom 7 to 2.0 at zoom 9, e.g. 1.6 at zoom 8, and
        // stays 2.0 above.
        LineLayer powerTwoLayer = new LineLayer(POWER_LINE2, TRAFFIC_SOURCE_ID).withProperties(
                lineCap("round"),
                lineJoin("round"),
                lineColor(
                        match(
                                get("status"),
                                literal(0), color(0xFFAAAAAA),
                                literal(1), color(0xFF1FA962),
                                literal(2), color(0xFFFCAC19),
                                literal(3), color(0xFFFF0000),
                                literal(4), color(0xFF610303),
                                color(0xFFDAD2D2)
                        )
                ),
                lineWidth(interpolate(
                        linear(), zoom(),
                        stop(7, 1.2),
                        stop(9, 2.0f)
                )),
                lineOpacity(1f),
                lineOffset(3f)
        );
        powerTwoLayer.setSourceLayer(TRAFFIC_MERGE);
        layers.add(powerTwoLayer);
        renreVan.getStyle().addLayerBelow(powerTwoLayer, belowTarget);

    }

    /**
     * White casing under the merged lines. It is hidden from
     * zoom 14 up.
     */
    private void addPowerThreeAboveLayer(String belowTarget){
        LineLayer powerThreeLayer = new LineLayer(POWER_LINE3, TRAFFIC_SOURCE_ID).withProperties(
                lineCap("round"),
                lineJoin("round"),
                lineColor(Color.WHITE),
                lineWidth(interpolate(
                        linear(), zoom(),
                        stop(7, 3f),
                        stop(8, 4f)
                )),
                lineOpacity(1f)
        );
        powerThreeLayer.setMaxZoom(14f);
        powerThreeLayer.setSourceLayer(TRAFFIC_MERGE);
        layers.add(powerThreeLayer);
        renreVan.getStyle().addLayerBelow(powerThreeLayer, belowTarget);


    }

    private void addpowerFourAboveLayer(String belowTarget){
        // Both stops are 3, so the width is 3 at every zoom. Like POWER_LINE3 it has max zoom 14,
        // but it reads the "Traffic" source layer rather than the merged one.
        LineLayer powerFourLayer = new LineLayer(POWER_LINE4, TRAFFIC_SOURCE_ID).withProperties(
                lineCap("round"),
                lineJoin("round"),
                lineColor(Color.WHITE),
                lineWidth(interpolate(
                        linear(), zoom(),
                        stop(11, 3f),
                        stop(13, 3f)
                )),
                lineOpacity(1f)
        );
        powerFourLayer.setMaxZoom(14f);
        powerFourLayer.setSourceLayer("Traffic");
        layers.add(powerFourLayer);
        renreVan.getStyle().addLayerBelow(powerFourLayer, belowTarget);
    }

    /**
     * 获取路况模式
     *
     * @return 1 白天模式， 2 夜间模式， 3 卫星模式
     */
    public int getTrafficMode() {
        return mTrafficMode;
    }

    /**
     * 设置路况模式
     *
     * @param trafficMode 路况模式：1 白天模式， 2 夜间模式， 3 卫星模式
     */
    public void setTrafficMode(int trafficMode) {
        // Stores the mode for getTrafficMode; no layer is changed here, unlike
        // TrafficLayerPlugin.setTrafficMode.
        this.mTrafficMode = trafficMode;
        switch (trafficMode){
            case TRAFFIC_MODE_DAY:{
                // 白天模式

                break;
            }
            case TRAFFIC_MODE_NIGHT:{
                // 夜间模式

                break;
            }
            case TRAFFIC_MODE_SATELLITE:{
                // 卫星模式

                break;
            }
        }

    }

    private void addLayerBelow(Layer layer,String belowLayer){
        if(null == renreVan.getStyle().getLayer(layer.getId())) {
            renreVan.getStyle().addLayerBelow(layer,belowLayer);
        }
    }

    /**
     * 移除图层对应的Source矢量瓦片服务
     */
    public void removeMapLayer(){
        // Acts only while the shared source is present, so a second call changes nothing. Tracked
        // layers are removed before the source because they reference it; the list itself is kept,
        // and addMapLayer later drops the stale entries.
        if(null != renreVan
                && null != renreVan.getStyle()
                && null != renreVan.getStyle().getSource(TRAFFIC_SOURCE_ID)){
            isAttached = false;
            if(null != layers){
                for (Layer layer: layers ) {
                    renreVan.getStyle().removeLayer(layer.getId());
                }
            }
            renreVan.getStyle().removeSource(TRAFFIC_SOURCE_ID);
        }
    }

}
