package cn.renrevan.api.navi.model;

/**
 * A warning uses two points, one of type 0 for the entry and one of type 1 for the exit.
 */
public class ForbiddenWideHighWeightInfo {

    /**
     * 类型 预警是通过2个进出口点 type 0：进口点， 1：出口点
     */
    public byte type;
    /**
     * 道路ID
     */
    public long pathId;
    /**
     * 预警点的纬度
     */
    public double latitude;
    /**
     * 预警点的经度
     */
    public double longitude;
    /**
     * 当前道路名称
     */
    public String currentRoadName;
}
