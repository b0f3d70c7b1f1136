/*
 * Plain public fields with no accessors or checks, so whoever fills the object sets every value.
 */
package cn.renrevan.api.navi.model;

/**
 * 路线上的禁行点（禁止转向、货车禁行等）。
 */
public class BririZaForbiddenInfo {
    public long pathId;
    public int forbiddenType;
    public int carType;
    public double latitude;
    public double longitude;
    public String roadNameBefore;
    public String roadNameAfter;
    public String forbiddenTime;
}
