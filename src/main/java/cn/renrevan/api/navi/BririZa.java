/*
 * Lets callers register route, navigation and parallel-road listeners, request drive, bus, walk or
 * ride routes, and then start, pause, resume and stop guidance, speech and GPS, all through one
 * process-wide object. The only mutable state is the mINavi reference. It is set when the
 * singleton is built, and after that only getInstance and onDestroy change it; every instance
 * method reads it before doing anything. startNavi is the one method that also turns a thrown
 * Throwable into its fallback result. setApiKey is static and goes straight to NavigationLogic, so
 * it does not depend on that state at all.
 */
package cn.renrevan.api.navi;

import android.content.Context;

import cn.renrevan.api.log.Timber;
import cn.renrevan.api.navi.enums.TravelStrategy;
import cn.renrevan.api.navi.listeners.OnCalculateRouteListener;
import cn.renrevan.api.navi.listeners.ParallelRoadListener;
import cn.renrevan.api.navi.listeners.BririZaListener;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCarInfo;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.BririZaRouteGuideGroup;

import java.util.HashMap;
import java.util.List;

/**
 * Facade over NavigationLogic: every call is forwarded to mINavi. Once onDestroy has cleared it,
 * each method is a no-op that returns its fallback value until getInstance takes a new one.
 */
public class BririZa {
    private static final String TAG = "BririZa";
    /**
     * Taken when the singleton is built, and again by getInstance after onDestroy has set it to
     * null.
     */
    private NavigationLogic mINavi = NavigationLogic.getInstance();


     /**
      * Initialization-on-demand holder. The JVM builds instance, and runs its mINavi initializer
      * with it, the first time getInstance touches this class. Class initialization makes that
      * happen exactly once, even when several threads call getInstance at the same moment.
      */
     private static class SingletonHolder {
        public static final BririZa instance = new BririZa();
    }

    /**
     * The null check is what brings the singleton back after onDestroy. The holder is built only
     * once, so without this check mINavi would stay null for the rest of the process.
     */
    public static BririZa getInstance() {
        if (SingletonHolder.instance.mINavi == null) {
            SingletonHolder.instance.mINavi = NavigationLogic.getInstance();
        }
        return SingletonHolder.instance;

    }
    /**
     * Private, so the holder's instance is the only one that exists.
     */
    private BririZa(){
    }

    /**
     * While mINavi is null the listener is dropped, not queued. It stays unregistered even after
     * getInstance restores mINavi, so it has to be added again after that.
     */
    public void addBririZaListener(BririZaListener listener){
        if(mINavi!=null){
            Timber.d("addBririZaListener()");
            mINavi.addNaviListener(listener);
        }
    }

    public void removeBririZaListener(BririZaListener listener){
        if(mINavi!=null) {
            mINavi.removeNaviListener(listener);
        }
    }

    /**
     * Follows the same dropping rule as addBririZaListener while mINavi is null.
     */
    public void addParallelRoadListener(ParallelRoadListener listener){
        if(mINavi!=null) {
            Timber.d("addParallelRoadListener()");
            mINavi.addParallelRoadListener(listener);
        }
    }

    public void removeParallelRoadListener(ParallelRoadListener listener){
        if(mINavi!=null) {
            mINavi.removeParallelRoadListener(listener);
        }
    }

    /**
     * The only method here that catches Throwable. An exception or Error from NavigationLogic is
     * logged and becomes false, so false can mean no NavigationLogic, a refusal, or a failure
     * inside the call. type is logged and passed on unchecked.
     */
    public boolean startNavi(int type){
        Timber.d("startNavi() naviType= " + type);
        try{
            if(mINavi!=null){
                return mINavi.startNavi(type);
            }
        }catch (Throwable e){
            Timber.d("startNavi() e  =" + e.getMessage() + " , " + e.toString());
        }

        return false;
    }

    public void pauseNavi(){
        if(mINavi!=null) {
            mINavi.pauseNavi();
        }
    }

    public void resumeNavi(){
        if(mINavi!=null) {
            mINavi.resumeNavi();
        }
    }

    public void stopNavi(){
        if(mINavi!=null) {
            mINavi.stopNavi();
        }
    }

    public void startSpeak(){
        if(mINavi!=null) {
            mINavi.startSpeak();
        }
    }

    public void stopSpeak(){
        if(mINavi!=null) {
            mINavi.stopSpeak();
        }
    }

    /**
     * Nulls mINavi after the forward, so a second call does nothing; the next getInstance gives
     * this object a new NavigationLogic.
     */
    public void onDestroy(){
        if(mINavi!=null) {
            mINavi.onDestroy();
            // Runs only if mINavi.onDestroy() returns normally. If that call throws, the old
            // NavigationLogic stays in mINavi and the exception reaches the caller.
            mINavi=null;
        }
    }

    /**
     * Returns 0 between onDestroy and the next getInstance, which callers cannot tell apart from
     * a real strategy code of 0.
     */
    public int strategyConvert(boolean congestion, boolean avoidhightspeed,
                               boolean cost, boolean hightspeed){
        if(mINavi!=null) {
            return mINavi.strategyConvert(congestion,
                    avoidhightspeed, cost, hightspeed);
        }
        return 0;
    }

    public void addCalculateRouteListener(OnCalculateRouteListener listener){
        if(mINavi!=null) {
            // The log text reads addDriveRouteListener, so that is the string to look for in logs.
            // The same holds for removeDriveRouteListener below.
            Timber.d("addDriveRouteListener()");
            mINavi.addCalulateRouteListener(listener);
        }
    }

    public void removeCalculateRouteListener(OnCalculateRouteListener listener){
        if(mINavi!=null) {
            Timber.d("removeDriveRouteListener() " );
            mINavi.removeCalulateRouteListener(listener);
        }
    }

    public boolean calculateDriveRoute(NaviPoi sNaviPoi, NaviPoi dNaviPoi,
                                       List<NaviPoi> wNaviPois,int strategy){
        // res stays false when mINavi is null, so false also covers a call made between onDestroy
        // and getInstance. strategy is forwarded as is; strategyConvert is the method here that
        // builds such an int from four flags.
        boolean res=false;
        if(mINavi!=null){
            res= mINavi.calculateDriveRoute(sNaviPoi,dNaviPoi,wNaviPois,strategy);
        }
        return res;
    }


    /**
     * Works like the NaviPoi overload, but names the start, destination and waypoints by string
     * id.
     */
    public boolean calculateDriveRoute(String sid, String did,
                                       List<String> wids,int strategy){
        boolean res=false;
        if(mINavi!=null){
            res= mINavi.calculateDriveRoute(sid,did,wids,strategy);
        }
        return res;
    }

    public boolean calculateBusRoute(NaviPoi fromNaviPoi, NaviPoi toNaviPoi){
         boolean res=false;

        if(mINavi!=null){
            Timber.d("calculateBusRoute()");
            res= mINavi.calculateBusRoute(fromNaviPoi,toNaviPoi);
        }
        return res;
    }


    /**
     * Point-to-point walk route without a strategy; the NaviPoi overload below adds a
     * TravelStrategy. Both overloads log calculateFootRoute().
     */
    public boolean calculateWalkRoute(NaviLatLng fromNaviLatLng, NaviLatLng toNaviLatLng) {
        boolean res=false;

        if(mINavi!=null){
            Timber.d("calculateFootRoute()");
            res= mINavi.calculateWalkRoute(fromNaviLatLng,toNaviLatLng);
        }
        return res;
    }

    public boolean calculateWalkRoute(NaviPoi fromNaviLatLng, NaviPoi toNaviLatLng,
                                      TravelStrategy strategy) {
        boolean res=false;

        if(mINavi!=null){
            Timber.d("calculateFootRoute()");
            res= mINavi.calculateWalkRoute(fromNaviLatLng,toNaviLatLng,strategy);
        }
        return res;
    }

    /**
     * Ride counterpart of calculateWalkRoute, with the same pair of overloads and the same false
     * fallback.
     */
    public boolean calculateRideRoute(NaviLatLng fromNaviLatLng, NaviLatLng toNaviLatLng) {
        boolean res=false;

        if(mINavi!=null){
            Timber.d("calculateRideRoute()");
            res= mINavi.calculateRideRoute(fromNaviLatLng,toNaviLatLng);
        }
        return res;
    }

    public boolean calculateRideRoute(NaviPoi fromNaviLatLng, NaviPoi toNaviLatLng,
                                      TravelStrategy strategy) {
        boolean res=false;

        if(mINavi!=null){
            Timber.d("calculateRideRoute()");
            res= mINavi.calculateRideRoute(fromNaviLatLng,toNaviLatLng,strategy);
        }
        return res;
    }

    /**
     * mSelectPathID is passed on unchecked, so NavigationLogic decides which ids are valid.
     */
    public void selectRouteId( int mSelectPathID){
        if(mINavi!=null) {
             mINavi.selectRouteId(mSelectPathID);
        }
    }

    /**
     * Returns null between onDestroy and the next getInstance, so callers must handle null even
     * if NavigationLogic itself never returns one.
     */
    public BririZaPath getNaviPath(){
        if(mINavi!=null) {
            return mINavi.getNaviPath();
        }
        return null;
    }

    /**
     * Returns null between onDestroy and the next getInstance rather than an empty map.
     */
    public HashMap<Integer, BririZaPath> getNaviPaths(){
        if(mINavi!=null) {
            return mINavi.getNaviPaths();
        }

        return null;
    }

    public void setCarInfo(RenreVanCarInfo naviInfo){
        if(mINavi!=null) {
             mINavi.setCarInfo(naviInfo);
        }
    }


    /**
     * Returns null between onDestroy and the next getInstance rather than an empty list.
     */
    public List<BririZaRouteGuideGroup> getNaviGuideList(){
        if(mINavi!=null) {
            return mINavi.getNaviGuideList();
        }
        return null;
    }


    public boolean   isGpsReady(){
        if(mINavi!=null) {
            return mINavi.isGpsReady();
        }
        return false;
    }

    /**
     * isbreak is forwarded unchanged. false is also returned when no NavigationLogic is held, so
     * on its own it does not mean the text was rejected.
     */
    public boolean playTTS(String str,boolean isbreak){
        if(mINavi!=null) {
            return mINavi.playTTS(str,isbreak);
        }
        return false;
    }


    public boolean reCalculateRoute(int reCalculateRoute){
        if(mINavi!=null) {
            return mINavi.reCalculateRoute(reCalculateRoute);
        }
        return false;
    }



    public  boolean setBroadcastMode(int mode){
        if(mINavi!=null) {
            return mINavi.setBroadcastMode(mode);
        }
        return false;
    }


    public  void setEmulatorNaviSpeed(int lineSecond){
        if(mINavi!=null) {
            mINavi.setEmulatorNaviSpeed(lineSecond);
        }
    }



    /**
     * 设置GPS信号弱的检测间隔
     */
    public  void setGpsWeakDetecedInterval(long interval){
        if(mINavi!=null) {
            mINavi.setGpsWeakDetecedInterval(interval);
        }
    }

    /**
     * 设置SO超时
     */
    public  void setSoTimeout(int timeOut){
        if(mINavi!=null) {
            mINavi.setSoTimeout(timeOut);
        }
    }

    /**
     * Both startGPS overloads and stopGPS return false when mINavi is null. A false from stopGPS
     * after onDestroy therefore says nothing about whether GPS was running.
     */
    public  boolean startGPS(){
        if(mINavi!=null) {
            return mINavi.startGPS();
        }
        return false;
    }

    public  boolean startGPS( long gpstime, int distanceinterval){
        if(mINavi!=null) {
          return   mINavi.startGPS(gpstime,distanceinterval);
        }
        return false;
    }

    public  boolean stopGPS(){
        if(mINavi!=null) {
            return mINavi.stopGPS();
        }
        return false;
    }

    public void	switchParallelRoad(int iswitch){
        if(mINavi!=null) {
            mINavi.switchParallelRoad(iswitch);
        }
    }

    /**
     * Falls back to 0, which is not one of the BririZaType constants (NONE is -1).
     */
    public int getNaviType(){
        if(mINavi!=null) {
           return   mINavi.getNaviType();
        }

        return   0 ;
    }

    /**
     * 	设置是否多路线模式
     * @param ismultiple  true 多路线
     */
    public void setMultipleRouteNaviMode(boolean ismultiple){
        if(mINavi!=null) {
             mINavi.setMultipleRouteNaviMode(ismultiple);
        }
    }

    /**
     * 设置 api key
     */
    public static void setApiKey(Context context,String apiKey) {
        // Static and independent of mINavi and the holder. It can run before getInstance or after
        // onDestroy without building the singleton.
        NavigationLogic.setApiKey(context,apiKey);
    }

}
