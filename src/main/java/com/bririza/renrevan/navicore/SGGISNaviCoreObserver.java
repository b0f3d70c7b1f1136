package com.bririza.renrevan.navicore;

import com.bririza.ae.guide.CalcRouteInfo;
import com.bririza.ae.guide.CoreNaviCongestionInfo;
import com.bririza.ae.guide.CrossImageInfo;
import com.bririza.ae.guide.CruiseCongestionInfo;
import com.bririza.ae.guide.CruiseFacilityInfo;
import com.bririza.ae.guide.CruiseTimeAndDistInfo;
import com.bririza.ae.guide.EngineNaviInfo;
import com.bririza.ae.guide.ExitDirectionInfo;
import com.bririza.ae.guide.LaneInfo;
import com.bririza.ae.guide.ManeuverInfo;
import com.bririza.ae.guide.NaviCameraInfo;
import com.bririza.ae.guide.NaviFacility;
import com.bririza.ae.guide.NaviInfoEvent;
import com.bririza.ae.guide.NaviNetworkRequest;
import com.bririza.ae.guide.NaviTravelDistanceInfo;
import com.bririza.ae.guide.RouteNotifyData;
import com.bririza.ae.guide.ServerErrorInfo;
import com.bririza.ae.guide.SoundInfo;
import com.bririza.ae.pos.LocInfo;
import com.bririza.ae.pos.LocParallelRoads;

/**
 * 导航回调数据接口
 */

public interface SGGISNaviCoreObserver {
    /*
        网络请求发起
    */
    void onRequestSend(NaviNetworkRequest netRequest);

    /*
        Tts引擎播报
    */
    void onPlayTTS(SoundInfo pSound);

    /*
        关键提示音播报
    */
    void onPlayRing(int iAct);

    /*
        路径计算失败
    */
    void onNewRouteError(CalcRouteInfo calcRouteInfo);

    /*
        路径计算完成通知
    */
    void onNewRouteNotifyData(RouteNotifyData pRouteNotifyData);

    /*
        多备份路被选择回调
    */
    void onUpdateMutiRouteData(int iSelMutiRouteID, boolean byEmulator);

    /*
        多备份路返回失败回调
    */
    void onUpdateNotMutiRouteData(int code, int offset, int len, String errMsg);

    /*
        偏航提示
    */
    void onReroute(int iAutoReroute);

    /*
        导航状态更新回调
    */
    void onUpdateNaviInfo(EngineNaviInfo[] naviinfo, ExitDirectionInfo directionInfo, NaviTravelDistanceInfo travelDistance);

    /*
        显示路口放大图
    */
    void onShowCrossImage(CrossImageInfo info);

    /*
        隐藏路口放大图
    */
    void onHideCrossImage(int iRetCode);

    /*
        显示分道信息图
    */
    void onShowNaviLaneInfo(LaneInfo naviinfo);

    /*
        隐藏分道信息图
    */
    void onHideNaviLaneInfo();

    /*
        定位信息更新回调
    */
    void onLocInfoUpdate(LocInfo locInfo);

    /*
        平行路更新回调
    */
    void onParallelRoadUpdate(LocParallelRoads parallelRoads);

    /*
        GPS信号强度回调
    */
    void onUpdateGPSSignalStrength(int gpsStrong);

    /*
        获取导航提示点信息回调
    */
    void onShowNaviManeuver(ManeuverInfo maneuverinfo, boolean showMnrInfo);

    /*
        切换当前路径
    */
    void onUpdateCurrentRoute(int iRouteIndex, boolean bMain);

    /*
        建议切换路径
    */
    void onSuggestChangePath(long dstPathID, long srcPathID, int offset, String szVoiceMsg);

    /*
        更新备选路径
    */
    void onUpdateBackupRoute(long[] sbackupRoute);

    /*
        导航停止回调
    */
    void onNaviStop(int iNaviEndReason, int iExitErr);

    /*
        服务端错误回调
    */
    void onNotRouteRestServerError(ServerErrorInfo pServerErrorInfo);

    /*
    读取资源文件
    */
    byte[] readResourceFile(String szFileName);

    /*
        判断当前是否正在播报
    */
    boolean isPlaying();

    /*
        显示间隔测速电子眼信息
    */
    void onShowNaviIntervalCamera(NaviCameraInfo pStartCameraInfo,
                                  NaviCameraInfo pEndCameraInfo, int iIntervalEyeLength);

    /*
        显示电子眼信息
    */
    void onShowNaviCamera(NaviCameraInfo[] info);

    /*
        更新服务区、收费站的信息
    */
    void onUpdateSAPA(NaviFacility[] info);

    /*
        更新巡航时间和距离信息
    */
    void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo pInfo);

    /*
        更新实时拥堵里程信息
    */
    void onUpdateCruiseCongestionInfo(CruiseCongestionInfo pInfo);

    /*
        更新巡航设施信息
    */
    void onUpdateCruiseFacility(CruiseFacilityInfo[] pInfo);

    /*
        更新实时电子眼信息
    */
    void onUpdateElecCameraInfo(CruiseFacilityInfo[] pInfo);

    /*
        通知TMC光柱已更新
    */
    void onHasUpdateTMCLightBar();

    /*
        拥堵信息展示
    */
    void onUpdateTMCCongestionInfo(CoreNaviCongestionInfo info);

    /*
        途经点过点更新
    */
    void onUpdateViaPass(int nViaPoint);

    /*
        更新游览导航信息
    */
    void onUpdateTravelNaviInfo(NaviInfoEvent naviInfoEvent);
}
