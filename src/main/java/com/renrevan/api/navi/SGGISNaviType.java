package com.renrevan.api.navi;

/**
 * 导航类型
 *
 */
public enum SGGISNaviType {
	/**
	 * DRIVER is the default navi type.
	 */
	DRIVER, //方向盘驾车
	WALK, //步行
	RIDE, //骑行
	MOTORCYCLE; //摩托车导航
}
