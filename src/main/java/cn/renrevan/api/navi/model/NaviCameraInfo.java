/*
 * Public data record for one speed camera ahead: type, position, speed limit, distance and road
 * class. The four interval fields start at -1, so -1 marks an interval value that was never set
 * rather than a real zero.
 */
package cn.renrevan.api.navi.model;

public class NaviCameraInfo {
    /**
     * 电子眼类型
     **/
    public int type;
    /**
     * 经度值
     **/
    public double lon;
    /**
     * 纬度值
     **/
    public double lat;
    /**
     * 限速
     **/
    public int speed;
    /**
     * 距离当前电子眼的距离, 单位: 米
     **/
    public int distance;
    /**
     * 路网等级
     */
    public int roadClass;
    /**
     * 区间长度，单位为米
     */
    public int intervalLength = -1;
    /**
     * 区间剩余距离
     */
    public int intervalRemainDistance = -1;
    /**
     * 平均速度，单位km/h
     */
    public int intervalAverageSpeed = -1;
    /**
     * 在区间剩余距离范围内的合理速度
     */
    public int intervalReasonableSpeedInRemainDist = -1;
}
