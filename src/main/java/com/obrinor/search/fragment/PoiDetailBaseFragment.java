/*
 * Base for POI detail screens. On view creation it resolves a start point (the location client's
 * last known fix, else the current_location argument, else a default constant) and an end point
 * from the AddressItem argument. doGetDirections passes both to the route module with request code
 * 111. launchNavigationWithRoute asks the navigation singleton to calculate a drive route, and the
 * success callback of the route listener this class implements starts navigation in the day or
 * night style from the saved settings. The collection helpers delegate to the app module manager.
 */
package com.obrinor.search.fragment;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.listeners.OnCalculateRouteListener;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.common.module.ModuleManager;

import java.util.Date;

public class PoiDetailBaseFragment extends NodeFragment implements OnCalculateRouteListener{

    /**
     * Request code sent to the route module when the route page opens.
     */
    private int REQUEST_CODE_ROUTE = 111;//路线页面请求码

    protected Bundle args;
    protected LatLonPoint currentLocation;
    protected AddressItem addressItem;
    /**
     * Built in onViewCreated. endLoc stays null without an AddressItem, and startLoc falls back to
     * a default constant.
     */
    protected Point startLoc,endLoc;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        args = getArguments();
        // A live fix takes priority. The argument is used only when getCurrentLoc returns null.
        currentLocation = getCurrentLoc();
        if (currentLocation==null){
            currentLocation = args.getParcelable("current_location");
         }

        addressItem = args.getParcelable("AddressItem");
        if (addressItem != null) {
            endLoc = Point.fromLngLat(addressItem.getLongitude(), addressItem.getLatitude());//终点坐标
        }
        if (currentLocation!=null){
            startLoc = Point.fromLngLat(currentLocation.getLongitude(), currentLocation.getLatitude());
        }else {
            startLoc = Constants.DEFAULT_START_LOC;
        }
    }


    public boolean delectCollection(AddressItem poiItem, String isFromfeature) {

        return delectCollections(poiItem, isFromfeature);
    }

    public void addCollection(AddressItem poiItem, String isFromfeature) {

        // The collection key defaults to the feature name when no feature string is given.
        String feature = isFromfeature != null ? isFromfeature : poiItem.getFeatureName();
        if (!hasCollected(feature, poiItem, false)) {
            CollectInfo collectInfo = new CollectInfo();
            collectInfo.setName(poiItem.getFeatureName());
            collectInfo.setAddress(poiItem.getFormatAddress());
            // New entries get type -2 and remark "new". The coordinate is stored longitude first,
            // so longitude 114.3 and latitude 30.5 become "114.3,30.5".
            collectInfo.setType(-2);
            collectInfo.setTime(new Date().getTime());
            collectInfo.setFeature(isFromfeature != null ? isFromfeature : poiItem.getFeatureName());
            collectInfo.setCoordinate(poiItem.getLongitude() + "," + poiItem.getLatitude());
            collectInfo.setRemark("new");
            collectInfo.setTag("");
            addCollectlist(collectInfo);
        }
    }


    public void doGetDirections(String poiName) {
        if (startLoc == null || endLoc == null) {
            Toast.makeText(getContext(), "获取起点和终点位置失败！", Toast.LENGTH_SHORT).show();
        } else if (poiName .contains("正在获取地址详情")){
            Toast.makeText(getActivity(), "请稍等，正在获取地址详情……", Toast.LENGTH_SHORT).show();
        }else {
            Bundle bundle = new Bundle();
            NaviPoi startPoi = new NaviPoi(startLoc.longitude(), startLoc.latitude(), "我的位置");
            NaviPoi endPoi = new NaviPoi(endLoc.longitude(), endLoc.latitude(), poiName);
            bundle.putParcelable("start_loc", startPoi);
            bundle.putParcelable("end_loc", endPoi);
            // The start point is labelled "我的位置" and the end point carries the POI name.
            ModuleManager.getRouteModuleManager().startRouteFragmentForResult(PoiDetailBaseFragment.this,bundle,REQUEST_CODE_ROUTE);
        }
    }


    /**
     * 开始导航
     */
    public void launchNavigationWithRoute(String poiName) {

        if (poiName !=null){
            // Unlike doGetDirections, this checks for a null name and the placeholder before the
            // locations.
            if (poiName .contains("正在获取地址详情")){
                Toast.makeText(getActivity(), "请稍等，正在获取地址详情……", Toast.LENGTH_SHORT).show();
            }else if (startLoc == null || endLoc == null) {
                Toast.makeText(getContext(), "获取起点和终点位置失败！", Toast.LENGTH_SHORT).show();
            } else {
                NaviPoi startPoint = new NaviPoi();
                startPoint.setName("起点");
                startPoint.setLatitude(startLoc.latitude());
                startPoint.setLongitude(startLoc.longitude());

                NaviPoi endPoint = new NaviPoi();
                endPoint.setName("终点");
                endPoint.setLatitude(endLoc.latitude());
                endPoint.setLongitude(endLoc.longitude());
                // The result arrives through the listener methods below, where a success starts
                // navigation.
                BririZa.getInstance().calculateDriveRoute(startPoint, endPoint, null, BririZa.getInstance().getNaviType());
            }
        }else {
            Toast.makeText(getActivity(), "获取POI地址失败，请检查...", Toast.LENGTH_SHORT).show();
        }
    }

    private RenreVanLocationClient locationEngine;

    /**
     * The client is created and started only while locationEngine is null. A later call skips the
     * block and returns null, so the caller falls back to the argument.
     */
    private LatLonPoint getCurrentLoc() {
        LatLonPoint currLocation = null;
        if (locationEngine == null) {
            locationEngine = RenreVanLocationClient.getInstance(getContext());
            // The last known location is read right after starting; if it is still null, the
            // method returns null.
            locationEngine.startLocation();
            if (locationEngine.getLastKnownLocation() != null) {

                Location mCurrentLocation = locationEngine.getLastKnownLocation();

                currLocation = new LatLonPoint(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            }
        }
        return currLocation;
    }

    public boolean hasCollected(String feature, AddressItem addressItem, boolean isMark) {
        return ModuleManager.getAppModuleManager().hasCollected(feature, addressItem, isMark);
    }

    public void addCollectlist(CollectInfo collectInfo) {
        ModuleManager.getAppModuleManager().addCollectlist(collectInfo);
    }

    public boolean delectCollections(AddressItem addressItem, String feature) {
        return ModuleManager.getAppModuleManager().delectCollections(addressItem, feature);
    }

    @Override
    public void onCalculateRouteSuccess(RenreVanCalcRouteResult result) {
        //算路成功，开启导航
        ModuleManager.getRouteModuleManager().startNavigation(1, SharedPreferencesUtil.isSettingStyleNight(),getActivity());
    }

    @Override
    public void onCalculateRouteFailure(RenreVanCalcRouteResult result) {

    }
}
