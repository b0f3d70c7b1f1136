package com.renrevan.api.navi;

/**
 * 界面主题
 *
 */
public enum SGGISNaviTheme {
	/**
	 * BLUE is the default theme in SGGISNaviParams.
	 */
	BLUE, //蓝色主题
	WHITE, //白色主题
	BLACK; //黑色主题
}
