package cn.renrevan.api.navi.model;

/**
 * The head and tail points give the 2D longitude and latitude of the two ends of the restricted
 * stretch.
 */
public class RestrictionInfoDetail {
    public boolean valid; // 是否是有效数据，是：true，否：false
    public long ruleid; // 规则ID
    public short high; // 限制车的高度
    public short low; // 限制车的最低高度
    public short hitTime; // 限行时间
    public double headX; // 2D经度
    public double headY; // 2D纬度
    public double tailX; // 2D经度
    public double tailY; // 2D纬度
}
