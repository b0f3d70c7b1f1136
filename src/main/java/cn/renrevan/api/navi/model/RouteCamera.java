/*
 * Abstract base holding a camera's position, speed limit and type.
 */
package cn.renrevan.api.navi.model;

public abstract class RouteCamera {

	/** 摄像头的位置 **/
	public double longitude, latitude;

	/**
	 * 摄像头的限速与类型
	 **/
	public int cameraSpeed, cameraType;
}
