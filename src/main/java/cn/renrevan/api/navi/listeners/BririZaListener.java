package cn.renrevan.api.navi.listeners;

import cn.renrevan.api.navi.model.NaviInfo;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;
import cn.renrevan.api.navi.model.BririZaCameraInfo;
import cn.renrevan.api.navi.model.BririZaLocation;
import cn.renrevan.api.navi.model.BririZaRouteNotifyData;
import cn.renrevan.api.navi.model.RenreVanServiceAreaInfo;

/**
 * 导航回调接口
 * **/
public interface BririZaListener{

	/**
	 * 导航播报信息回调函数
	 * 
	 * @param type
	 *            播报类型
	 * 
	 */
	public void onPlayRing(int type);

	/**
	 * 更新摄像头信息的回调函数
	 * 
	 * @param cameraInfos
	 *            返回的摄像头信息列表
	 * 
	 */
	public void updateCameraInfo(BririZaCameraInfo[] cameraInfos);

	/**
	 * 当无法形成路线或导航引擎初始化失败时的回调函数
	 * 
	 */
	public void onInitNaviFailure();

	/**
	 * 导航初始化成功时的回调函数
	 * 
	 */
	public void onInitNaviSuccess();

	/**
	 * 导航启动成功时的回调函数
	 * 
	 * @param naviMode
	 *            当前导航模式
	 * 
	 */
	public void onStartNavi(int naviMode);

	/**
	 * 到达途经点时的回调函数
	 * 
	 * @param wayID
	 *            到达的途经点编号
	 * 
	 */
	public void onArrivedWayPoint(int wayID);

	/**
	 * 外部发布的导航信息回调函数
	 * 
	 * @param info
	 *            导航文字信息
	 */
	public void onGetNavigationText(String info);

	/**
	 * 结束模拟导航的回调函数
	 */
	public void onEndEmulatorNavi();

	/**
	 * GPS开关改变回调
	 * 
	 * @param isOpen
	 *            GPS是否打开
	 */
	public void onGpsOpenStatus(boolean isOpen);

	/**
	 * 服务区信息更新的回调函数
	 * 
	 * @param serviceArea
	 *            路径上的服务区信息
	 **/
	public void onServiceAreaUpdate(RenreVanServiceAreaInfo[] serviceArea);

	/**
	 * 更新路况信息
	 */
	public void onTrafficStatusUpdate();

	/**
	 * 到达目的地
	 */
	public void onArriveDestination();

	/**
	 * 算路成功的回调
	 * 
	 * @param renreVanCalcRouteResult
	 *            该结果对象中包含路径id等数据属性
	 */
	public void onCalculateRouteSuccess(RenreVanCalcRouteResult renreVanCalcRouteResult);

	/**
	 * 算路失败的回调
	 * 
	 * @param renreVanCalcRouteResult
	 *            该结果对象中包含错误id、错误信息等属性
	 */
	public void onCalculateRouteFailure(RenreVanCalcRouteResult renreVanCalcRouteResult);

	/**
	 * GPS信号强弱变化回调
	 * 
	 * @param isWeak true 信号弱
	 */
	public void onGpsSignalWeak(boolean isWeak);

	/**
	 * onLocationChange </br>
	 * 当位置变化时将位置回调
	 * 
	 * @param location
	 *            当前位置
	 */
	public void onLocationChange(BririZaLocation location);

	/**
	 * 更新即将经过的区间电子眼信息
	 * 
	 * @param startCameraInfo
	 *            开始的摄像头信息
	 * @param endCameraInfo
	 *            结束的摄像头信息
	 * @param goCameraIndex
	 *            当前所在摄像头索引位置
	 */
	public void updateIntervalCameraInfo(BririZaCameraInfo startCameraInfo, BririZaCameraInfo endCameraInfo,
										 int goCameraIndex);

	/**
	 *导航引导信息回调
	 * 
	 */
	public void onNaviInfoUpdate(NaviInfo naviInfo);

	/**
	 * 导航路线通知回调
	 */
	public void onNaviRouteNotify(BririZaRouteNotifyData data);

}
