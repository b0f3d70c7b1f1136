package cn.renrevan.api.navi.listeners;

import cn.renrevan.api.navi.enums.BririZaParallelRoadStatus;

/**
 * 方向引导辅路通知接口
 */
public interface ParallelRoadListener {
	/**
	 * 辅路回调接口
	 */
	public void notifyParallelRoad(BririZaParallelRoadStatus parallelRoadStatus);
}
