package cn.renrevan.api.navi.model;

/**
 * 车道信息（背景车道与可走车道），供车道线视图绘制。
 */
public class RenreVanLaneInfo extends LaneInfo {
}
