/*
 * Describes one restricted point on a route by path id, coordinates, road name and a one-byte
 * type; Route returns an array of these.
 */
package com.bririza.ae.route;

public class ForbiddenWideHighWeightInfo {

    public long pathId;             /* pathid,修改时候要做判断 */
    public double longitude;        /* 查询点经度 */
    public double latitude;         /* 查询点纬度*/
    public String currentRoadName;          /*当前道路的名称*/
    public byte type;           //1:高度
}
