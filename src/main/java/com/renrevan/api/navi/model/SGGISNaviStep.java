package com.renrevan.api.navi.model;

import java.util.List;

public class SGGISNaviStep {

	/**
	 * Both lists are kept by reference and stay null until set. getTrafficLightNumber depends on
	 * the links list.
	 */
	private List<NaviLatLng> mCoords;
	private List<SGGISNaviLink> mAMapNaviLinks;

	/**
	 * 起始index。
	 */
	public int getStartIndex()
	{
		return mStartIndex;
	}

	/**
	 * 设置起始index。
	 * @param startIndex 起始index。
	 */
	public void setStartIndex(int startIndex)
	{
		mStartIndex = startIndex;
	}

	private int mStartIndex;

	/**
	 * 终点index。
	 */
	public int getEndIndex()
	{
		return mEndIndex;
	}

	/**
	 * 设置终点index。
	 * @param endIndex 终点index。
	 */
	public void setEndIndex(int endIndex)
	{
		mEndIndex = endIndex;
	}

	private int mEndIndex;

	/**
	 * 路段长度。
	 */
	public int getLength()
	{
		return mLength;
	}

	/**
	 * 设置路段长度。
	 * @param length 路段长度。
	 */
	public void setLength(int length)
	{
		mLength = length;
	}

	private int mLength;

	/**
	 * 路段通过时间。
	 */
	public int getTime()
	{
		return mTime;
	}

	/**
	 * 设置路段通过时间。
	 * @param time 路段通过时间。
	 */
	public void setTime(int time)
	{
		mTime = time;
	}

	private int mTime;

	/**
	* 收费路段长度。
	*/
	public int getChargeLength()
	{
		return mChargeLength;
	}

	/**
	* 设置收费路段长度。
	*/
	public void setChargeLength(int chargeLength)
	{
		mChargeLength = chargeLength;
	}

	private int mChargeLength;

	/**
	 * 这一段路径点信息。
	 */
	public List<NaviLatLng> getCoords()
	{
		return mCoords;
	}

	/**
	 * 设置路径点信息。
	 * @param coords 路径点信息。
	 */
	public void setCoords(List<NaviLatLng> coords)
	{
		mCoords = coords;
	}

	/**
	 * 获取当前路段之间的路径信息。
	 * @return 路径信息。
	 */
	public List<SGGISNaviLink> getLinks() {
		return mAMapNaviLinks;
	}

	/**
	 * 设置路径信息。
	 * @param aMapNaviPathLinks 路径信息。
	 */
	public  void setLinks(List<SGGISNaviLink> aMapNaviPathLinks) {
		this.mAMapNaviLinks = aMapNaviPathLinks;
	}

	/**
	 * 设置路线导引类型。
	 * @param iconType 路线导引类型。
	 */
	public void setIconType(int iconType) {
		this.iconType = iconType;
	}

	/**
	 * 获取路线导引类型。
	 * @return 路线导引类型。
	 */
	public int getIconType() {
		return iconType;
	}

	private int iconType;

	/**
	 * 获取经过路段区间的收费金额。
	 * @return 费用。
	 */
	public int getTollCost() {
		return mTollCost;
	}

	/**
	 * 设置经过路段区间的收费金额。
	 * @param tollCost 费用。
	 */
	public void setTollCost(int tollCost) {
		mTollCost = tollCost;
	}

	private int mTollCost;

	/**
	 * 获取当前转向段中普通红绿灯的个数。
	 * @return 普通红绿灯个数。
	 */
	public int getTrafficLightCount() {
		return mTrafficLightCount;
	}

	/**
	 * 设置当前转向段中普通红绿灯的个数。
	 * @param trafficLightsCount 普通红绿灯个数。
	 */
	public void setTrafficLightCount(int trafficLightsCount) {
		mTrafficLightCount = trafficLightsCount;
	}

	private int mTrafficLightCount;

	/**
	 * 统计路径信息中带红绿灯的路段个数。
	 * @return 红绿灯个数。
	 */
	public int getTrafficLightNumber() {
		// This counts links whose getTrafficLights() is true; it is computed here, not read from
		// mTrafficLightCount. Any Throwable is printed and swallowed, including the
		// NullPointerException from unset links or a null entry. The count reached so far is
		// returned, so unset links give 0, and links [true, null, true] give 1.
		int trafficLightNum = 0;
		try{
			for (SGGISNaviLink pathLink : mAMapNaviLinks) {
				if (pathLink.getTrafficLights()) {
					trafficLightNum++;
				}
			}
		}catch (Throwable e){
			e.printStackTrace();
		}
		return trafficLightNum;
	}

	public boolean isArriveWayPoint() {
		return mIsArriveWayPoint;
	}

	public void setIsArriveWayPoint(boolean isArriveWayPoint) {
		this.mIsArriveWayPoint = isArriveWayPoint;
	}

	private boolean mIsArriveWayPoint;

}
