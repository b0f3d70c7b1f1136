package cn.renrevan.api.navi.listeners;

import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;

/**
 * 普通驾车步行骑行算路接口，用于处理异步算路的返回
 * 
 */
public interface OnCalculateRouteListener {

	/**算路成功的回调
	 * @param renreVanCalcRouteResult 该结果对象中包含路径id等数据属性
	 */
	public void onCalculateRouteSuccess(RenreVanCalcRouteResult renreVanCalcRouteResult);

	/**算路失败的回调
	 * @param renreVanCalcRouteResult 该结果对象中包含错误id、错误信息等属性
	 */
	public void onCalculateRouteFailure(RenreVanCalcRouteResult renreVanCalcRouteResult);


}
