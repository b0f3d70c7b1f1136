/*
 * Public fields only, with type kept as a raw byte code.
 */
package cn.renrevan.api.navi.model;

/**
 * 路线上的限高/限宽/限重点。
 */
public class BririZaLimitInfo {
    public long pathId;
    public byte type;
    public double latitude;
    public double longitude;
    public String currentRoadName;
}
