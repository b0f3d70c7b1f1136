package cn.renrevan.api.navi.model;

import com.renrevan.api.navi.model.SGGISCarInfo;

/**
 * 货车算路用的车辆信息，即引擎的 SGGISCarInfo（车辆拓展信息加上是否躲避限行）。
 */
public class RenreVanCarInfo extends SGGISCarInfo {
}
