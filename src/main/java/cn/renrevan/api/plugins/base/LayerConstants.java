/*
 * Shared identifiers and settings for the vector traffic layer: the layer and source ids, the
 * source-layer name inside the tiles, the tile URL path, the layer it sits below and the three
 * congestion colors.
 */
package cn.renrevan.api.plugins.base;

import android.graphics.Color;

/**
 * Colors are parsed from #RRGGBB strings once, when TrafficColor loads, giving opaque ARGB ints;
 * {z}/{x}/{y} in the tile suffix are the usual zoom, column and row placeholders.
 */
public final class LayerConstants {

    public static final String TILE_JSON_VERSION = "v1.0";

    /**
     * geoJSON路况图层id
     */
    public static final String TRAFFIC_LAYER_ID = "com.obrinor.mapsdk.plugin.layers.traffic_layer_id";
    /**
     * geoJSON路况数据源id
     */
    public static final String TRAFFIC_SOURCE_ID = "com.obrinor.mapsdk.plugin.layers.traffic_source_id";
    /**
     * geoJSON路况数据源名称
     */
    public static final String TRAFFIC_SOURCE_LAYER_NAME = "traffic";

    /**
     * android
     * geoJSON 路况
     */
    public static final String TRAFFIC_URL_SUFFIX = "/traffic/v1/status/vector/{z}/{x}/{y}.sg";

    /**
     * geoJSON 路况 图层 底层
     */
    public static final String TRAFFIC_BELOW_LAYER = "3d-Building";

    /**
     * 建筑物图层
     */
    public static final String BUILDING_LAYER = "Building";

    /**
     * 矢量路况基础颜色配置
     */
    public static final class TrafficColor {
        /**
         * 畅通
         */
        public static final int BASE_GREEN = Color.parseColor("#34b000");
        /**
         * 缓行
         */
        public static final int BASE_YELLOW = Color.parseColor("#fa8a00");
        /**
         * 拥堵
         */
        public static final int BASE_RED = Color.parseColor("#df0100");
    }

}
