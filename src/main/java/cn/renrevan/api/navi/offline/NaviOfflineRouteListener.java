/*
 * Callbacks that NaviOffline forwards after an offline route calculation, carrying either the
 * converted path group or the converted failure result.
 */
package cn.renrevan.api.navi.offline;

import cn.renrevan.api.navi.model.NaviPathGroup;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;

public interface NaviOfflineRouteListener {
    /**
     * 路径计算成功回调
     *
     * @param naviPathGroup 离线路径计算结果
     */
    void onCalculateSuccess(NaviPathGroup naviPathGroup);

    /**
     * 路径计算失败回调
     *
     * @param result 计算路径结果
     */
    void onCalculateFail(RenreVanCalcRouteResult result);
}
