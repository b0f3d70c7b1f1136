/*
 * String ids for the map helper classes: layer type keys that MapLayerManager switches on, source
 * and layer ids for style layers, and state keys whose meaning is in the trailing comments.
 */
package com.obrinor.renrevan.maphelper;

public class LayerConstants {
    /**
     * Matched in MapLayerManager.addMapLayer and removeMapLayer; for the weather value,
     * addMapLayer does nothing and removeMapLayer removes the weather layer.
     */
    public static final String LAYER_TYPE_WEATHER = "layer_type_weather";
    public static final String LAYER_TYPE_PANORAMA = "layer_type_panorama";

    /**
     * MapLayerManager.setEnergyMap attaches the power grid style below this layer id;
     * updateMapLayerStatus uses the same id as a literal for the building style.
     */
    public static final String MAP_BELOW_LAYER_ID = "com.aegis.annotations.points";

    public static final String WUQU_SOURCE_ID = "wuqu_source_id";
    public static final String WUQU_LAYER_ID = "wuqu2017";
    public static final String LEISHAN_SOURCE_ID = "leishan_source_id";
    public static final String LEISHAN_LAYER_ID = "leihai2017";
    public static final String FENGSU_SOURCE_ID = "fengsu_source_id";
    public static final String FENGSU_LAYER_ID = "fengsu30_2017";

    /**
     * Has the same value as AEGIS_LOCATION_SHADOW, so the two compare equal.
     */
    public static final String POSITION_LAYER_ID = "aegis-location-shadow";

    public static final String STILL_SOURCE_ID = "still_source_id";
    public static final String STILL_LAYER_ID = "still_layer_id";
    public static final String STILL_TENSE_SOURCE_ID = "still_tense_source_id";
    public static final String STILL_TENSE_LAYER_ID = "still_tense_layer_id";

    public static final String DIANWANG_SOURCE_ID = "dianwang_source_id";
    public static final String DIANWANG_LAYER_ID = "dianwang_layer_id";

    public static final String VIRTUALMAP_SOURCE_ID = "25d_source_id";
    public static final String VIRTUALMAP_LAYER_ID = "25d_layer_id";
    /**
     * Building and Gate are bare layer names with no matching source id constant here.
     */
    public static final String BUILDING_LAYER_ID = "Building";
    public static final String GATE_LAYER_ID = "Gate";

    /* still map tense layer */
    public static final String BINGZAI_SOURCE_ID = "bingzai_source_id";
    public static final String BINGZAI_LAYER_ID = "bingzai50";
    public static final String HUOZAI_SOURCE_ID = "huozai_source_id";
    public static final String HUOZAI_LAYER_ID = "huozai";

    /**
     * Unlike the rest, this field is not final and starts empty, so its value depends on whatever
     * assigns it at run time.
     */
    public static String RAILWAY_LAYER_GROUD_ID="";

    public static final String COLLECT_IMAGE_ID = "collect-image";
    public static final String COLLECT_SOURCE_ID = "collect-source";
    public static final String COLLECT_LAYER_ID = "collect-layer";

    public static final String PANORAMA_MARKER_IMAGE_ID = "panorama-marker-image";
    public static final String PANORAMA_MARKER_SOURCE_ID = "panorama-marker-source";
    public static final String PANORAMA_MARKER_LAYER_ID = "panorama-marker-layer";

    public static final String AEGIS_LOCATION_SHADOW = "aegis-location-shadow";
    /*State*/
    public static final String STATE_VECTOR = "state_vector"; //矢量
    public static final String STATE_STILL = "state_still"; //影像
    public static final String STATE_BEIDOU = "state_beidou"; //北斗
    public static final String STATE_LEISHAN = "state_leishan"; //雷闪
    public static final String STATE_FENGSU = "state_fengsu"; //风速
    public static final String STATE_COLLECT = "state_collect"; //灾情要素采集图层
    public static final String STATE_PANORAMA = "state_panorama"; //360全景
    public static final String STATE_DIZAI = "state_dizai"; //地灾
    public static final String STATE_DIANWANG = "state_dianwang"; //电网
    public static final String STATE_WUQU = "state_wuqu"; //雾区
    public static final String STATE_BINGZAI = "state_bingzai"; //冰灾
    public static final String STATE_HUOZAI = "state_huozai"; //火灾
    public static final String STATE_VIRTUAL_CITY = "state_virtual_city"; //v25d
    public static final String STATE_WEATHER = "state_weather";//天气图层
}
