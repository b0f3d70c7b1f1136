/*
 * Holds app-wide values as static fields. Some are fixed names, and some are fields that other
 * code writes at runtime and reads later. It also holds the enum whose ordinal is passed as a
 * fragment argument.
 */
package com.obrinor.common;

/**
 * 应用层常量
 */
public class Constants {

    /**
     * 版本更新、应用下载服务的地址：默认为服务地址（NET_HEADER 设置，启动时由 ConfigerHelper 读入）
     */
    public static String VERSION_BASE_UPDATE_API_URL = cn.renrevan.commons.Constants.getApiBaseUrl();

    /**
     * 专题图、能源图样式名
     */
    public static final String STYLE_NAME_THEMATIC_MAP = "thematic_map";
    public static final String STYLE_NAME_ENERGY_MAP = "energy_map";

    /**
     * 地图引擎版本，地图创建后写入
     */
    public static String MAP_ENGINE_VERSION = "";

    /**
     * 地图视图高度（像素），布局完成后写入
     */
    public static int LAYOUT_HEIGHT = 0;

    public static class SelectPoiFromMapFragment {

        /**
         * 选点用途；以 ordinal() 放入参数 "SelectPoiFor"
         */
        public enum SelectFor {
            /**
             * The ordinal is the value passed on, so inserting or reordering constants changes
             * what a stored number means; for example FROM_POI is 1 and TO_POI is 6.
             */
            DEFAULT_POI, FROM_POI, MID_POI, MID_POI_1, MID_POI_2, MID_POI_3, TO_POI, FIX_POI
        }
    }
}
