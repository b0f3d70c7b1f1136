package cn.renrevan.api.navi;

import cn.renrevan.api.navi.listeners.BririZaListener;
import cn.renrevan.api.navi.model.NaviCongestionInfo;
import cn.renrevan.api.navi.model.RenreVanLaneInfo;

import com.renrevan.api.navi.model.InnerNaviInfo;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.SGGISModelCross;
import com.renrevan.api.navi.model.SGGISNaviCross;

/**
 * Extends BririZaListener with inner navigation data, crossing and lane display, congestion and
 * alternate-route callbacks.
 */
public interface MyNaviProListener extends BririZaListener {
    /**
     * 更新内部导航信息
     *
     * @param naviinfo
     */
    void onInnerNaviInfoUpdate(InnerNaviInfo naviinfo);

    /**
     * 更新内部导航信息
     *
     * @param naviInfos
     */
    void onInnerNaviInfoUpdate(InnerNaviInfo[] naviInfos);

    /**
     * 导航路径更新
     */
    void onUpdateNaviPath();

    /**
     * 导航结束回调
     */
    void onStopNavi();

    /**
     * Receives the alternate routes available during navigation.
     */
    void updateBackupPath(NaviPath[] paths);

    void onSelectRouteId(int routeId);

    void showCross(SGGISNaviCross cross);

    void hideCross();

    void showModeCross(SGGISModelCross modelCross);

    void hideModeCross();

    void showLaneInfo(RenreVanLaneInfo laneInfo);

    void hideLaneInfo();

    void onUpdateTmcStatus(NaviCongestionInfo congestionInfo);

    /**
     * 导航动态规划结果
     *
     * @param first
     * @param second
     * @param type
     * @param message
     */
    void onSuggestChangePath(long first, long second, int type, String message);


}
