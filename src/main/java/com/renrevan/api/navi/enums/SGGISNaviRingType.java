/*
 * Int codes for navigation alert tones. The general tones (none 0, reroute 1) sit apart from the
 * guidance tones for turn, camera, speed camera and overspeed, which start at 100.
 */
package com.renrevan.api.navi.enums;

/**
 * 导航提示音类型
 */
public class SGGISNaviRingType {
	/**
	 * 空
	 */
	public static final int RING_NULL = 0;
	/**
	 * 重新规划
	 */
	public static final int RING_REROUTE = 1;
	/**
	 * 转向
	 */
	public static final int RING_TURN = 100;
	/**
	 * 电子眼
	 */
	public static final int RING_CAMERA = 101;
	/**
	 * 电子狗
	 */
	public static final int RING_EDOG = 102;
	/**
	 * 超速
	 */
	public static final int RING_SPEED_OVER = 103;

	private SGGISNaviRingType() {}
}
