package com.renrevan.api.navi.enums;

/**
 * 提供导航视图的显示模式
 */
public class SGGISNaviViewShowMode {

	/**
	 * 绑定模式  view 绑定车标 比例尺随车速变化
	 */
	public static final int SHOW_MODE_LOCK_CAR = 0x0000001;

	/**
	 * 全览模式  view 显示全线
	 */
	public static final int SHOW_MODE_DISPLAY_OVERVIEW = 0x0000002;
	/**
	 * 默认状态  初始化状态
	 */
	public static final int SHOW_MODE_DEFAULT = 0x0000003;

	/**
	 * Prevents instances. SHOW_MODE_DEFAULT (3) equals LOCK_CAR | OVERVIEW (1 | 2), so do not
	 * treat these values as bit flags.
	 */
	private SGGISNaviViewShowMode() {

	}

}
