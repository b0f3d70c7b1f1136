package cn.renrevan.api.navi.model;

public class NotAvoidInfo {
    public double lon2D; //2D坐标经度
    public double lat2D; //2D坐标纬度
    public double lon3D; //3D坐标经度
    public double lat3D; //3D坐标纬度
    public double z3D; //3D坐标高度
    public int distToCar; //车距离该点的距离
    /**
     * The type codes run from 0 to 6, as listed in the comment after the field.
     */
    public int type; //0：车辆前方1km内存在限高说明 1：车辆前方1km内存在 限重限宽说明 2：限制车型说明 3：限行区域说明,4:区域限行,5, 高速限宽,6， 高速限重
    /**
     * When this is false the sign can be removed from the map and no longer needs to be announced.
     */
    public boolean valid; //TRUE：接下来需要播报或显示，FALSE：摘牌，不需要再播报，可以从地图上去除
    public int forbidType; //禁行类别
}
