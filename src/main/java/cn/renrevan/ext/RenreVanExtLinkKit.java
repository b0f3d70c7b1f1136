/*
 * Entry points that hand a POI lookup or a route to the map app or to one of three third-party map
 * apps, returning false without launching when the target app is missing. Each call first checks
 * installation through RenreVanExtUtils, then passes the query to the PoiIntentController or
 * ThirdMapNavigator singleton. Truck routes are also checked against fixed limits on the vehicle
 * fields before anything is launched.
 */
package cn.renrevan.ext;

import android.content.Context;

public class RenreVanExtLinkKit {

    /**
     * Every limit must hold: type 1 or 3, axles from 0 to 6 inclusive, and height, length, load,
     * size, weight and width above 0 and at most 10, 25, 100, 4, 100 and 5. For example, a length
     * of 25 passes, 25.5 fails, and a weight never set (0) fails.
     */
    private boolean checkTrunkInfo(RenreVanCarExtInfo info) {
        return isCarTypeEnable(info.mCarType)
                && isInRangeIn(info.mVehicleAxis, 0.0f, 6f)
                && isInRange(info.mVehicleHeight, 0.0f, 10f)
                && isInRange(info.mVehicleLength, 0.0f, 25f)
                && isInRange(info.mVehicleLoad, 0.0f, 100f)
                && isInRange(info.mVehicleSize, 0.0f, 4f)
                && isInRange(info.mVehicleWeight, 0.0f, 100f)
                && isInRange(info.mVehicleWidth, 0.0f, 5f);
    }

    private boolean isCarTypeEnable(int carType) {
        return carType == 1 || carType == 3;
    }

    /**
     * The floor is excluded and the ceiling included, so 0 fails and the ceiling itself passes.
     */
    private boolean isInRange(float value, float floor, float ceil) {
        return value > floor && value <= ceil;
    }

    /**
     * Unlike isInRange, the floor itself is allowed, so an axle count of 0 passes.
     */
    private boolean isInRangeIn(float value, float floor, float ceil) {
        return value >= floor && value <= ceil;
    }

    /**
     * 根据传入的poi_id打开超图POI详情界面
     * 详细参数见{@link RenreVanPoiExtQuery}
     * 示例：
     * <code>
     *     renrevanExtLinkKit.poiDetail(MainActivity.this, "SG201608311434512395");
     * </code>
     *
     * <li>
     * 如果没有安装超图地图，那么接口调用失败，函数返回false
     * </li>
     * <p>
     *
     * @param context 上下文
     * @param poiId   POI id
     * @return true 调用成功， false 调用失败
     */
    public boolean poiDetail(Context context, String poiId) {
        boolean result = false;
        // If the map app is not installed, nothing is opened and false is returned; the context is
        // not used.
        if (RenreVanExtUtils.isRenrevanMapInstalled()) {
            RenreVanPoiExtQuery extQuery = new RenreVanPoiExtQuery();
            extQuery.setPoiid(poiId);

            PoiIntentController.getInstance().openPoi(extQuery);
            result = true;
        }
        return result;
    }

    /**
     * Same as the poiId overload, but it sends a query the caller has already built.
     */
    public boolean poiDetail(Context context, RenreVanPoiExtQuery extQuery) {
        boolean result = false;
        if (RenreVanExtUtils.isRenrevanMapInstalled()) {
            PoiIntentController.getInstance().openPoi(extQuery);
            result = true;
        }
        return result;
    }

    /**
     * 根据传入起点终点坐标来唤醒超图地图进行导航
     * {@link RenreVanRouteExtQuery}
     *
     * <li>
     * 如果没有 未安装超图地图应用，那么接口调用失败，函数返回false
     * 货车路线（routeType = 4）的车辆信息校验不通过时，函数返回false
     * </li>
     * <p>
     *
     * @param context 上下文
     * @return true 唤醒成功， false: 唤醒失败
     */
    public boolean route(Context context, RenreVanRouteExtQuery routeQurey) {
        boolean result = false;
        if (RenreVanExtUtils.isRenrevanMapInstalled()) {
            // Route type 4 with no vehicle info skips the check and is treated as valid.
            if (routeQurey.getRouteType() == 4 && routeQurey.getRenreVanCarExtInfo() != null) {
                result = checkTrunkInfo(routeQurey.getRenreVanCarExtInfo());
            } else {
                //其他路线类型
                result = true;
            }

            // Only a passed check launches the route, so false also means nothing was opened.
            if (result == true) {
                ThirdMapNavigator.getInstance().openRenrevanRoute(routeQurey);
            }
        }
        return result;
    }

    /**
     * 根据传入起点终点坐标来唤醒第三方地图进行导航
     *
     * @param context 上下文
     * @param query   起点终点坐标等relation信息
     * @param type    高德地图传入0, 百度地图传入1， 腾讯地图传入2
     * @return true 唤醒成功， false: 唤醒失败
     * <p>
     * 如果 未安装所选的地图应用，那么接口调用失败，函数返回false
     */
    public boolean routeThirdMap(Context context, RenreVanRouteExtQuery query, int type) {
        // A type other than 0, 1 or 2 skips every install check and is still passed to the
        // navigator, returning true.
        if (type == 0) {
            if (!RenreVanExtUtils.isGdMapInstalled()) {
                return false;
            }
        } else if (type == 1) {
            if (!RenreVanExtUtils.isBaiduMapInstalled()) {
                return false;
            }
        } else if (type == 2) {
            if (!RenreVanExtUtils.isTencentMapInstalled()) {
                return false;
            }
        }
        ThirdMapNavigator.getInstance().navigateByMapType(context, query, type);
        return true;
    }

}
