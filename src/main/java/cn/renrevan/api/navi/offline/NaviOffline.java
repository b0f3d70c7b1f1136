/*
 * Every query and action method checks the initialized flag, which init sets and destroy clears.
 * When the flag is clear, these methods return null, 0, false or an empty map, while the two
 * static path getters go straight to the engine. Routing and offline-data requests hand this
 * object to the engine as the callback target. Engine callbacks then reach whichever route
 * listener, data observer or operation was stored by the latest call to calculateRoute, init or
 * offlineDataUpdate. init also creates a GlobaldbUtil and logs the engine's global database path
 * and version.
 */
package cn.renrevan.api.navi.offline;

import android.content.Context;
import android.util.Log;

import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.NaviPathGroup;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;
import cn.renrevan.api.navi.model.BririZaUtils;
import cn.renrevan.api.navi.offline.model.OfflineCityCodeInfo;
import cn.renrevan.api.navi.offline.model.OfflineDataMergeResult;
import cn.renrevan.api.navi.offline.model.OfflineDataVersionInfo;
import cn.renrevan.api.navi.offline.model.OfflinePOIInfo;

import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISNaviPath;
import com.renrevan.api.navi.model.SGGISNaviPathGroup;
import com.renrevan.api.navi.offline.SGGISNaviOffline;
import com.renrevan.api.navi.offline.SGGISNaviOfflineRouteListener;
import com.renrevan.api.navi.offline.SGGISOfflineDataObserver;
import com.renrevan.api.navi.offline.SGGISOfflineDataOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton facade that converts this package's models to and from the com.renrevan ones and forwards
 * the underlying callbacks to the listeners given by callers.
 */
public class NaviOffline implements SGGISNaviOfflineRouteListener,SGGISOfflineDataObserver,SGGISOfflineDataOperation {
    private final String TAG = NaviOffline.class.getSimpleName();
    /**
     * Created on the first getInstance call and kept afterwards, so its fields survive destroy and
     * a later init.
     */
    private static NaviOffline instance = null;
    private SGGISNaviOffline sggisNaviOffline;
    private boolean initialized;
    /**
     * Each of these three fields holds only the most recent value passed in, and a later call
     * replaces the earlier target.
     */
    private OfflineDataObserver observer;
    private OfflineDataOperation operation;
    private NaviOfflineRouteListener listener;
    private GlobaldbUtil globaldbUtil;


    private NaviOffline() {
        Log.d(TAG,"NaviOffline() ");
        initialized = false;
        // The engine singleton is fetched once here and reused across every init and destroy
        // cycle.
        sggisNaviOffline = SGGISNaviOffline.getInstance();
    }

    public static NaviOffline getInstance(){
        if(null == instance) {
            instance = new NaviOffline();
        }
        return instance;
    }

    /**
     * 初始化离线导航类
     * @param context
     * @param observer
     * @param apiKey
     */
    public void init(Context context,OfflineDataObserver observer, String apiKey){
        // Calls made while already initialized are ignored, including any new observer or key.
        // After destroy, the next init takes effect and replaces the observer.
        if(!initialized) {
            this.observer = observer;
            // 导航管理类初始化
            BririZa.getInstance();

            // This object is registered as the engine's data observer. Engine data callbacks
            // therefore arrive at onDataError and onDataMergeErrorDebugMsg below and are passed on
            // to the stored observer.
            sggisNaviOffline.init(context, this, apiKey);
            initialized = true;

            globaldbUtil = new GlobaldbUtil(context);

            // Runs after initialized is set to true, so getGlobalDBVersion returns the engine's
            // version rather than 0.
            checkGlobalDbUpdate();

        }
    }

    /**
     * Logs the engine's global database path and version; the values are read again afterwards and
     * not stored.
     */
    private void checkGlobalDbUpdate(){
        Log.e(TAG, "getGlobalDBPath = " + getGlobalDBPath());
        Log.e(TAG, "getGlobalDBVersion = " + getGlobalDBVersion());

        // 取sd卡中永久文件信息及版本信息
        getGlobalDBPath();
        getGlobalDBVersion();
    }

    /**
     * 销毁离线导航类
     */
    public synchronized void destroy(){
        Log.d(TAG,"destroy() initialized="+initialized);
        // Only an initialized engine is destroyed, so a second destroy does nothing. The stored
        // listener, observer and operation stay in their fields.
        if(initialized) {
            sggisNaviOffline.destroy();
            initialized = false;
        }
    }

    /**
     * 设置路径规划算路方式
     * @param start
     * @param end
     * @param waypoints
     * @param strategy
     * @param listener
     * @return
     */
    public boolean calculateRoute(OfflinePOIInfo start, OfflinePOIInfo end, List<OfflinePOIInfo> waypoints, int strategy, NaviOfflineRouteListener listener){
        // Stored before the initialization check, so both the failure below and later engine
        // callbacks reach this listener.
        this.listener = listener;

        // Also fails when SGGISNavi reports it is destroyed. The failure is delivered
        // synchronously with code 3000, and false is returned.
        if(!initialized || SGGISNavi.isDestroyed()){
            // 导航算路失败
            RenreVanCalcRouteResult result = new RenreVanCalcRouteResult();
            result.setErrorCode(3000);
            result.setErrorDescription("离线管理类或在线管理类未初始化！");
            listener.onCalculateFail(result);
            return false;
        }

        com.renrevan.api.navi.offline.model.OfflinePOIInfo gdStart = switchGDOfflinePOIInfo(start);
        com.renrevan.api.navi.offline.model.OfflinePOIInfo gdEnd = switchGDOfflinePOIInfo(end);
        List<com.renrevan.api.navi.offline.model.OfflinePOIInfo> gdWayPoints = null;
        // Null or empty waypoints pass null to the engine. More than 16 are cut to the first 16 in
        // list order, so with 20 waypoints the last 4 are dropped.
        if (waypoints!=null &&waypoints.size()>0) {
            if(waypoints.size() > 16){
                waypoints = waypoints.subList(0,16);
            }

            gdWayPoints = new ArrayList<>();
            for(OfflinePOIInfo poi : waypoints){
                gdWayPoints.add(switchGDOfflinePOIInfo(poi));
            }
        }
        // Returns the engine's boolean directly. Route results come back later through
        // onCalculateSuccess or onCalculateFail on this object, which forward them to the stored
        // listener.
        return sggisNaviOffline.calculateRoute(gdStart,gdEnd,gdWayPoints,strategy,this);
    }

    /**
     * 获取指定区域对应的文件路径
     * @param adcode 要查询的区域adcode
     * @return 对应adcode的文件路径
     */
    public synchronized String getCitySourcePath(int adcode) {
        Log.d(TAG,"getCitySourcePath() adCode="+adcode);
        if(initialized) {
            return sggisNaviOffline.getCitySourcePath(adcode);
        } else {
            return null;
        }
    }

    /*
    * 取得add对应的文件版本信息
    * 1.m1.ans
      2.m3.ans
      3.m2.ans
      4.m4_pro.ans
      5.m5a.ans
      6.m5b.ans
    *
    * */
    public Map<String, Object> getCityFile(ArrayList<String> adcodes){
        // Maps each positive adcode string to a map from file name to flag. Codes that parse to
        // zero or less are skipped, and every entry must parse as an integer or parseInt throws.
        Map<String,Object> map = new HashMap<>();
        Log.d(TAG,"initialized="+initialized+" , adCodes="+adcodes);
        if(adcodes.size() > 0 && initialized) {
            for (int i = 0; i < adcodes.size(); i++) {
                int code = Integer.parseInt(adcodes.get(i));
                if (code > 0) {
                    Map<String, String> mapadd = new HashMap<>();
                    OfflineCityCodeInfo offlineCityCodeInfo = new OfflineCityCodeInfo();
                    offlineCityCodeInfo.setAdCode(code);
                    // File types 1 to 6 are queried for each code. Status 1 maps to "1" and status
                    // 2 maps to "0"; status 0, any other status or a null result leaves that file
                    // out.
                    for (int j = 1; j < 7; j++) {
                        // 根据城市code以及文件类型，来取得该文件版本信息
                        OfflineDataVersionInfo dataVersionInfo = getDataVersionInfo(offlineCityCodeInfo, j);
                        // 若有数据 返回
                        if (dataVersionInfo != null && dataVersionInfo.getStatus() != 0) {
                            Log.e(TAG, "getDataVersionInfo =====》 status = " + dataVersionInfo.getStatus() +
                                    ", version = " + dataVersionInfo.getDataVersion() +
                                    ", 对应的adcode = " + dataVersionInfo.getCityCodeInfo().getAdCode() +
                                    ", 对应文件类型 = " + dataVersionInfo.getFileType()
                            );
                            // 封装另一个map
                            String key = "";
                            String value = "";
                            int fileType1 = dataVersionInfo.getFileType();
                            if (dataVersionInfo.getStatus() == 1) {
                                value = 1 + "";
                            } else if (dataVersionInfo.getStatus() == 2) { // 重生成，已安装
                                value = 0 + "";
                            } else {
                                continue;
                            }
                            // Type numbers are not in name order: type 2 is m3.ans and type 3 is
                            // m2.ans. For example, code 110000 with type 1 at status 1 and type 2
                            // at status 2 gives {110000: {m1.ans: 1, m3.ans: 0}}.
                            if (fileType1 == 1) {
                                key = "m1.ans";
                            } else if (fileType1 == 2) {
                                key = "m3.ans";
                            } else if (fileType1 == 3) {
                                key = "m2.ans";
                            } else if (fileType1 == 4) {
                                key = "m4_pro.ans";
                            } else if (fileType1 == 5) {
                                key = "m5a.ans";
                            } else if (fileType1 == 6) {
                                key = "m5b.ans";
                            }
                            mapadd.put(key, value);
                        } else {
                            Log.e(TAG, "获取dataVersion失败 ！");
                        }
                    }
                    // The code is added even when none of its files qualify, so it then maps to an
                    // empty inner map.
                    map.put("" + code, mapadd);
                }
            }

        }
        return map;
    }


    /**
     * 获取永久文件所在路径
     *
     * @return	永久文件所在路径
     */
    public static String getGlobalDBPath(){
        // Static pass-through to the engine, so it works without init.
        return SGGISNaviOffline.getGlobalDBPath();
    }

    /**
     * 获取各文件所在的根目录路径，各永久文件，和城市文件，都放在这个路径下
     * @return 离线工作根路径
     */
    public static String getOfflineDataFilePath() {
        // Static pass-through as well, with no initialized check.
        return SGGISNaviOffline.getOfflineDataFilePath();

    }


    /**
     * 获取当前的永久文件的版本号
     * @return 版本号
     */

    public synchronized int getGlobalDBVersion() {
        // Returns 0 before init and after destroy.
        if(initialized) {
            return sggisNaviOffline.getGlobalDBVersion();
        } else {
            return 0;
        }
    }

    /**
     * 对指定区域的离线数据进行操作
     * @param adcode 要操作的区域adcode
     * @param action 对离线数据要进行的操作
     * @param observer 离线数据操作监听
     * @return boolean 操作是否成功
     */
    public synchronized boolean offlineDataUpdate(int adcode, int action, OfflineDataOperation observer) {
        Log.d(TAG,"offlineDataUpdate() adcode="+adcode+" , action="+action);
        // Stored even when false is returned. The engine calls operate() on this object, which
        // forwards to this stored operation.
        this.operation = observer;
        if(initialized) {

            return sggisNaviOffline.offlineDataUpdate(adcode,action,this);
        } else {
            return false;
        }
    }

    /**
     * 合并补丁
     * @param adcode 要合并的区域adcode
     * @param patchSourcePath 补丁路径
     * @return 包含合并状态以及错误信息的结果，未初始化时返回null
     */
    public synchronized OfflineDataMergeResult offlineDataMerge(int adcode, String patchSourcePath) {
        Log.d(TAG,"offlineDataMerge() initialized="+initialized
        +" , adCode="+adcode+" , patchSourcePath="+patchSourcePath);
        // The engine result's message and merge status are copied into this package's result type.
        if (initialized) {
            com.renrevan.api.navi.offline.model.OfflineDataMergeResult gdResult = null;
            gdResult = sggisNaviOffline.offlineDataMerge(adcode, patchSourcePath);
            OfflineDataMergeResult result = new OfflineDataMergeResult();
            result.setErrorMsg(gdResult.getErrorMsg());
            result.setMergeStatus(gdResult.getMergeStatus());
            return result;
        }
        return null;
    }

    /**
     * 获取指定地理坐标的城市和路径规划信息。
     * @param start 要获取数据的点的位置
     * @return 该坐标对应的城市信息，未初始化时返回null
     */
    public synchronized OfflineCityCodeInfo[] getPointCityCodeInfo(NaviLatLng start) {
        if (initialized) {
            com.renrevan.api.navi.model.NaviLatLng gdStart = new com.renrevan.api.navi.model.NaviLatLng();
            // The input point is converted into the engine's coordinate type before the lookup,
            // and the engine's city info array is converted back.
            BririZaUtils.convertToGDCoord(start,gdStart);
            OfflineCityCodeInfo[] result = BririZaUtils.switchOfflineCityCodeInfo(sggisNaviOffline.getPointCityCodeInfo(gdStart));
            return result;
        } else {
            return null;
        }
    }


    /**
     * 传入起终点以及途径点，获取路线所属的城市和路径规划信息。
     * @param start 获取数据的路线起点
     * @param end 获取数据的路线终点
     * @param waypoints 获取数据的路线途径点
     * @return
     */
    public synchronized OfflineCityCodeInfo[] getRouteCityCodeInfo(NaviLatLng start, NaviLatLng end, List<NaviLatLng> waypoints) {
        // Coordinates are converted before the initialized check, so the conversion runs even when
        // null is returned.
        com.renrevan.api.navi.model.NaviLatLng gdStart = new com.renrevan.api.navi.model.NaviLatLng();
        com.renrevan.api.navi.model.NaviLatLng gdEnd = new com.renrevan.api.navi.model.NaviLatLng();
        BririZaUtils.convertToGDCoord(start,gdStart);
        BririZaUtils.convertToGDCoord(end,gdEnd);
        List<com.renrevan.api.navi.model.NaviLatLng> gdWaypoints = BririZaUtils.convertToGDCoords(waypoints);
        if(initialized) {
            return BririZaUtils.switchOfflineCityCodeInfo(sggisNaviOffline.getRouteCityCodeInfo(gdStart,gdEnd,gdWaypoints));
        } else {
            return null;
        }
    }

    /**
     * 返回自定义数据类的文件版本信息，可获取版本号，文件类型，文件状态和其他文件信息
     * @return 对应type类型的离线文件版本信息
     */
    public synchronized OfflineDataVersionInfo getDataVersionInfo(OfflineCityCodeInfo adCodeInfo,int type) {
        if(initialized) {
            // The adcode, city adcode and region code are copied into the engine's type. The same
            // three are copied back from the engine's result, together with the version, file type
            // and status.
            com.renrevan.api.navi.offline.model.OfflineCityCodeInfo gdAdcodeInfo = new com.renrevan.api.navi.offline.model.OfflineCityCodeInfo();
            gdAdcodeInfo.setAdCode(adCodeInfo.getAdCode());
            gdAdcodeInfo.setCityAdCode(adCodeInfo.getCityAdCode());
            gdAdcodeInfo.setCountryRegionCode(adCodeInfo.getCountryRegionCode());

            com.renrevan.api.navi.offline.model.OfflineDataVersionInfo gdDataVersionInfo = sggisNaviOffline.getDataVersionInfo(gdAdcodeInfo,type);
            OfflineDataVersionInfo dataVersionInfo = new OfflineDataVersionInfo();
            dataVersionInfo.getCityCodeInfo();
            OfflineCityCodeInfo cityCodeInfo = new OfflineCityCodeInfo();
            cityCodeInfo.setAdCode(gdDataVersionInfo.getCityCodeInfo().getAdCode());
            cityCodeInfo.setCityAdCode(gdDataVersionInfo.getCityCodeInfo().getCityAdCode());
            cityCodeInfo.setCountryRegionCode(gdDataVersionInfo.getCityCodeInfo().getCountryRegionCode());
            dataVersionInfo.setCityCodeInfo(cityCodeInfo);
            dataVersionInfo.setDataVersion(gdDataVersionInfo.getDataVersion());
            dataVersionInfo.setFileType(gdDataVersionInfo.getFileType());
            dataVersionInfo.setStatus(gdDataVersionInfo.getStatus());
            return dataVersionInfo;
        } else {
            return null;
        }
    }

    @Override
    public void onCalculateSuccess(SGGISNaviPathGroup naviPathGroup) {
        Log.d(TAG,"onCalculateSuccess()");
        // Logs the main path first, then each path in turn, and finally restores the original
        // selection.
        SGGISNaviPath amapNaviPath = naviPathGroup.getMainPath();
        Log.d(TAG,"getMainPathIndex =  "+ naviPathGroup.getMainPathIndex());
        Log.e(TAG, "形状点 ： "+amapNaviPath.getCoordList().size());
        Log.e(TAG, "长度 ： "+amapNaviPath.getAllLength());
        Log.e(TAG, "时间 ： "+amapNaviPath.getAllTime());
        Log.e(TAG, "描述 ： "+ amapNaviPath.getLabels());

        NaviPath[] naviPaths = naviPathGroup.getNaviPaths();
        Log.d(TAG,"naviPaths length = "+naviPaths.length+" , count="+naviPathGroup.getPathCount());
        int mainPathIndex = naviPathGroup.getMainPathIndex();
        if(naviPaths != null && naviPaths.length > 0){
            for(int i=0; i<naviPaths.length; i++){
                SGGISNaviPath amapNavi = naviPaths[i].amapNaviPath;
                Log.e(TAG, "naviPath 形状点 ： "+amapNavi.getCoordList().size());
                Log.e(TAG, "naviPath 长度 ： "+amapNavi.getAllLength());
                Log.e(TAG, "naviPath 时间 ： "+amapNavi.getAllTime());
                Log.e(TAG, "naviPath 描述 ： "+ amapNavi.getLabels());
                // 改变路径选择
                boolean isselect = naviPathGroup.selectRouteWithIndex(i+12);
                Log.d(TAG,"i="+i+" , isselect="+isselect);
                if(isselect){
                    SGGISNaviPath path = naviPathGroup.getMainPath();
                    Log.e(TAG, "形状点 ： "+path.getCoordList().size());
                    Log.e(TAG, "长度 ： "+path.getAllLength());
                    Log.e(TAG, "时间 ： "+path.getAllTime());
                    Log.e(TAG, "描述 ： "+ path.getLabels());
                }
            }
            // 恢复原主路径
            naviPathGroup.selectRouteWithIndex(mainPathIndex + 12);
        }

        // With no listener set, the result is dropped after logging.
        if(listener != null) {
            NaviPathGroup group = BririZaUtils.switchNaviPathGroup(naviPathGroup);
            listener.onCalculateSuccess(group);
        }

    }

    @Override
    public void onCalculateFail(SGGISCalcRouteResult sggisCalcRouteResult) {
        Log.d(TAG,"onCalculateFail()"+sggisCalcRouteResult.getErrorCode()
                +" , "+sggisCalcRouteResult.getErrorDescription()
                +", "+sggisCalcRouteResult.getErrorDetail());
        // Converted even when no listener is set.
        RenreVanCalcRouteResult result = BririZaUtils.switchCalcRouteResult(sggisCalcRouteResult);
        if(listener != null) {
            listener.onCalculateFail(result);
        }
    }

    @Override
    public void onDataError(int errorCode, int status) {
        // Forwarded only when init was given an observer.
        if(observer != null){
            observer.onDataError(errorCode,status);
        }
    }

    @Override
    public void onDataMergeErrorDebugMsg(String errorMsg) {
        if(observer != null){
            observer.onDataMergeErrorDebugMsg(errorMsg);
        }
    }
    /**
     * Null maps to null. Otherwise, both points are converted to the engine's coordinate type, and
     * the name and start angle are copied.
     */
    private com.renrevan.api.navi.offline.model.OfflinePOIInfo switchGDOfflinePOIInfo(OfflinePOIInfo poiInfo){
        com.renrevan.api.navi.offline.model.OfflinePOIInfo info = null;
        if(poiInfo!=null){
            com.renrevan.api.navi.model.NaviLatLng enterLocPoint = new com.renrevan.api.navi.model.NaviLatLng();
            com.renrevan.api.navi.model.NaviLatLng locPoint = new com.renrevan.api.navi.model.NaviLatLng();
            BririZaUtils.convertToGDCoord(poiInfo.getEnterLocPoint(),enterLocPoint);
            BririZaUtils.convertToGDCoord(poiInfo.getLocPoint(),locPoint);
            info = new com.renrevan.api.navi.offline.model.OfflinePOIInfo();
            info.setEnterLocPoint(enterLocPoint);
            info.setLocPoint(locPoint);
            info.setName(poiInfo.getName());
            info.setStartAngle(poiInfo.getStartAngle());
        }
        return info;
    }

    @Override
    public void operate() {
        // Forwards to the operation from the latest offlineDataUpdate call; nothing happens until
        // one has been given.
        if(operation != null){
            operation.operate();
        }
    }

    private void updateGlobalDBFile(){
    }
}
