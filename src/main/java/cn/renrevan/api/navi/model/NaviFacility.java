/*
 * Plain record of a roadside facility: name, type, position and remaining distance.
 */
package cn.renrevan.api.navi.model;

public class NaviFacility {
    public String name;
    public int type;                // 类型
    public double lon;              // 经度值
    public double lat;              // 纬度值
    public int remainDist;          // 剩余距离
}
