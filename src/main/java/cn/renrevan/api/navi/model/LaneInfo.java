package cn.renrevan.api.navi.model;

/**
 * 车道回调数据
 */
public class LaneInfo {

	/**
	 * 车道总数量
	 */
	public int laneCount;// 车道数量
	/**
	 * 背景车道
	 */
	public int[] backLane;

	/**
	 * Lanes that can be taken, alongside backLane; laneCount gives the total number of lanes.
	 */
	public int[] frontLane;// 可走车道

	public double pointLat;

	public double pointLon;

}
