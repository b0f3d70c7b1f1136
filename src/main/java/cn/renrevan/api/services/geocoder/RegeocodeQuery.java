package cn.renrevan.api.services.geocoder;

import cn.renrevan.api.services.core.LatLonPoint;

/**
 * 逆地理编码的查询对象
 */
public class RegeocodeQuery {
	private String poiType;
	/**
	 * Defaults give a 1000 radius and "base" extensions until the setters change them.
	 */
	private float radius = 1000;
	private String extensions = "base";
	/**
	 * latLonType is never sent in the request shown here.
	 */
	private String latLonType = "sg";

	private LatLonPoint point;

	/**
	 * 逆地理编码的查询对象。构造函数
	 * 
	 * @param point
	 *            点的坐标 LatLng。
	 * @param radius
	 *            返回的查询附近范围值。
	 */
	public RegeocodeQuery(LatLonPoint point, float radius) {
		this.point = point;
		this.radius = radius;
		// Assigns the field to itself, so latLonType keeps its "sg" default.
		this.latLonType = latLonType;
	}

	/**
	 * 获取poiType参数值。
	 * 
	 * @return String poiType参数值。
	 */
	public String getPoiType() {
		// Null unless setPoiType was called; the value is passed unchanged as the poitype request
		// parameter.
		return this.poiType;
	}

	/**
	 * 设置poiType参数值
	 * 
	 * @param poiType
	 */
	public void setPoiType(String poiType) {
		this.poiType = poiType;
	}

	/**
	 * 获取radius参数值。
	 * 
	 * @return float radius参数值。
	 */
	public float getRadius() {
		return this.radius;
	}

	/**
	 * 设置radius参数值
	 * 
	 * @param radius
	 */
	public void setRadius(float radius) {
		this.radius = radius;
	}

	/**
	 * 获取extensions参数值。
	 * 
	 * @return String extensions参数值。
	 */
	public String getExtensions() {
		return this.extensions;
	}

	/**
	 * 设置extensions参数值 参数：extensions String
	 * 
	 * @param extensions
	 */
	public void setExtensions(String extensions) {
		this.extensions = extensions;
	}

	public LatLonPoint getPoint() {
		return point;
	}

	public void setPoint(LatLonPoint point) {
		this.point = point;
	}

}
