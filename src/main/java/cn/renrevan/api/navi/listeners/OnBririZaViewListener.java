package cn.renrevan.api.navi.listeners;

/**
 * 导航界面的监听接口
 * 
 */
public interface OnBririZaViewListener {

	/**
	 * 导航界面退出时的回调
	 */
	public void onNaviExit();

	/**
	 * 导航界面设置按钮点击回调
	 */
	public void onNaviSetting();

	/**
	 * 导航视图模式更改回调
	 * @param isMapMode 是否为地图模式
	 */
	public void onNaviMapMode(boolean isMapMode);

	/**
	 * 导航UI内部转屏幕按钮点击回调
	 * 
	 */
	public void onScanViewButtonClick();
}
