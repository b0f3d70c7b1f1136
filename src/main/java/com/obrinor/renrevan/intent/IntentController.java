/*
 * Turns incoming intents on MainMapActivity into screens. dispatch accepts only androidamap or
 * renrevan URIs, sets the static flag, and clears the fragment stack down to its root. It then
 * restores the main map for a shorturl host, or, through a main-thread handler after 800 ms, opens
 * route planning or a POI detail page. For route links, startRoute parses start and end points,
 * saves truck details and the route type, and starts a RouteFragment. POI links open
 * PoiDetailFragment from coordinates in the URI, or after an asynchronous lookup by poi id.
 */
package com.obrinor.renrevan.intent;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCarInfo;
import cn.renrevan.api.navi.utils.DriveSpUtil;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.poisearch.PoiResult;
import cn.renrevan.api.services.poisearch.PoiSearch;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.route.fragment.RouteFragment;
import com.obrinor.route.util.TruckSpUtil;
import com.obrinor.search.fragment.PoiDetailFragment;
import com.obrinor.renrevan.MainMapActivity;
import com.obrinor.renrevan.fragment.MainMapFragment;

import java.util.List;

/**
 * 处理外部调用链，包括导航
 */
public class IntentController {
    /**
     * 高德地图SCHEME
     */
    public static final String AMAP_SCHEME = "androidamap";
    /**
     * renrevan SCHEME
     */
    public static final String RENREVAN_SCHEME = "renrevan";
    /**
     * Hosts recognised by dispatch; isFromThird compares against the same three values, writing
     * route as a literal.
     */
    private static final String HOST_ROUTE = "route";
    public static final String HOST_SHORTURL = "shorturl";
    private static final String HOST_POI = "poi";
    /**
     * Owner of the fragment stack that every screen change goes through.
     */
    private final MainMapActivity activity;
    /**
     * Bound to the main looper, so the delayed route and POI steps run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private static final String TAG = "IntentController";
    /**
     * Static flag that stays true after any renrevan or androidamap URI has been handled. Each new
     * controller resets it.
     */
    public static boolean sIsIntentSchmem = false;

    public IntentController(MainMapActivity activity) {
        this.activity = activity;
        sIsIntentSchmem = false;
    }

    /**
     * Handles only hierarchical URIs with the androidamap or renrevan scheme and a host of shorturl,
     * route or poi. Other intents are logged and ignored.
     */
    public synchronized void dispatch(final Intent intent) {
        Log.i(TAG, "dispatch_log");
        if (null == intent) {
            Log.i(TAG, "intent == null");
            return;
        }
        final Uri uri = intent.getData();
        if (null != uri) {
            Log.i(TAG, "dispatch uri: " + uri.toString());
        }

        // A URI without a host is ignored.
        if (null != uri
                && uri.isHierarchical()
                && null != uri.getHost()
                && null != uri.getScheme()
                && (uri.getScheme().equals(AMAP_SCHEME) || uri.getScheme()
                .equals(RENREVAN_SCHEME))) {
            // Set before the host is checked, so the flag becomes true even when the host matches
            // none of the three branches.
            sIsIntentSchmem = true;
            //1、 处理intent
            if (uri.getHost().equals(HOST_SHORTURL)) {
                removeAllFragmentsWithoutRoot();
                doShortUrlScheme(uri);
            } else if (uri.getHost().equals(HOST_ROUTE)) {
                //2、 处理路径规划
                removeAllFragmentsWithoutRoot();
                // Runs 800 ms later on the main thread, after the clearing above has been
                // requested; dispatchNavi then reads the intent's URI again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchNavi(intent);
                    }
                }, 800);
            } else if (uri.getHost().equals(HOST_POI)) {
                //3、 打开poi详情页面
                Log.i(TAG, "intentPoiDetail");
                removeAllFragmentsWithoutRoot();
                // Same 800 ms delay as the route branch; the page opens on whatever
                // getLastFragment returns at that time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intentPoiDetail(uri);
                    }
                }, 800);
            }
        }

    }

    /**
     * Looks up a POI by id asynchronously; only the single-item callback acts, and a null item
     * opens nothing.
     */
    private void searchPoiid(String mPoiid) {
        Log.i(TAG, "searchPoiid poiid:" + mPoiid);
        PoiSearch poiSearch = new PoiSearch(activity,null);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rcode) {
                Log.i(TAG, "onPoiSearched() errorCode=" + rcode);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rcode) {
                Log.i(TAG, "onPoiItemSearched() errorCode=" + rcode);
                if (poiItem != null) {
                    // Maps the title to the name and the snippet to the formatted address, and
                    // takes the coordinates from the item's point.
                    AddressItem mAddressItem = new AddressItem();
                    mAddressItem.setFeatureName(poiItem.getTitle());
                    mAddressItem.setLatitude(poiItem.getLatLonPoint().getLatitude());
                    mAddressItem.setLongitude(poiItem.getLatLonPoint().getLongitude());
                    mAddressItem.setFormatAddress(poiItem.getSnippet());
                    startPoiDetailFragment(mAddressItem);
                }
            }
        });

        poiSearch.searchPOIIdAsyn(mPoiid);
    }

    /**
     * A non-empty poiid wins over any name and coordinates in the URI. Otherwise lat and lon must
     * both parse: poi?name=A&lat=39.9&lon=116.4 opens a page at 39.9, 116.4. A missing lat makes
     * parseDouble throw NullPointerException and a value like abc throws NumberFormatException;
     * both are printed and no page opens.
     */
    private void intentPoiDetail(Uri uri) {
        Log.i(TAG, "intentPoiDetail uri:"+uri.toString());
        String name = uri.getQueryParameter("name");
        String lat = uri.getQueryParameter("lat");
        String lon = uri.getQueryParameter("lon");
        String address = uri.getQueryParameter("address");
        String poiid = uri.getQueryParameter("poiid");
        if(!TextUtils.isEmpty(poiid)){
            searchPoiid(poiid);
            return;
        }

        try {

            AddressItem mAddressItem = new AddressItem();
            mAddressItem.setFeatureName(name);
            mAddressItem.setLatitude(Double.parseDouble(lat));
            mAddressItem.setLongitude(Double.parseDouble(lon));
            mAddressItem.setFormatAddress(address);
            startPoiDetailFragment(mAddressItem);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the page from the activity's last fragment, passing the address under the key
     * AddressItem.
     */
    private void startPoiDetailFragment(AddressItem mAddressItem){
        Bundle bundle=new Bundle();
        bundle.putParcelable("AddressItem", mAddressItem);
        NodeFragment nodeFragment = new PoiDetailFragment();
        nodeFragment.setArguments(bundle);
        activity.getLastFragment().startFragment(nodeFragment);
    }

    /**
     * 全部fragment 销毁。只保留根fragment
     */
    protected void removeAllFragmentsWithoutRoot() {
        // Route fragments get their onDestroy call first, while they are still in the activity's
        // list; only then are the fragments removed.
        destroyRouteOnMap();
        activity.removeFragmentsWithoutRoot();
    }

    public void destroyRouteOnMap() {
        List<NodeFragment> fragmentList = activity.getFragmentList();
        for (NodeFragment nodeFragment : fragmentList) {
            if (nodeFragment instanceof RouteFragment) {
                nodeFragment.onDestroy();
            }
        }
    }

    /**
     * Starts a MainMapFragment carrying the fromthird argument only when the activity holds no
     * fragments; if the root fragment survived the clearing, nothing more happens.
     */
    public void doShortUrlScheme(Uri uri) {
        Log.d(TAG, "doShortUrlScheme()");
        int size = activity.getFragmentList().size();
        Log.d(TAG, "doShortUrlScheme  size=  "+size);
        if (size == 0) {
            NodeFragment mainMapFragment = new MainMapFragment();
            Bundle bundle = new Bundle();
            bundle.putString("fromthird", "2222");
            mainMapFragment.setArguments(bundle);
            activity.startFragment(mainMapFragment);
        }
    }

    /**
     * Returns true for any URI with a non-empty host, but only the route host leads anywhere.
     * There the root fragment at index 0 is told to update if it is a MainMapFragment, then
     * startRoute parses the URI. Returns false when the intent has no URI or its host is empty.
     */
    public boolean dispatchNavi(Intent intent) {
        Uri uri = intent.getData();
        if (null != uri) {
            String host = uri.getHost();
            Log.d(TAG, "dispatchNavi()  uri = " + uri.toString() + " , host=" + host);
            if (!TextUtils.isEmpty(host)) {
                if (host.equals("route")) {
                    NodeFragment nodeFragment = activity.getFragmentList().get(0);
                    Log.d(TAG, "doShortUrlScheme  nodeFragment= " + nodeFragment.toString());
                    if (nodeFragment instanceof MainMapFragment) {
                        ((MainMapFragment) nodeFragment).updateViewFromThird();
                    }
                    startRoute(uri);
                    return true;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only the host, not the scheme, so any URI whose host is route, shorturl or poi
     * counts; a missing URI or empty host gives false.
     */
    public static boolean isFromThird(Intent intent) {
        Uri uri = intent.getData();
        if (null != uri) {
             Log.d(TAG, "isFromThird  uri = "+uri.toString());
            String host = uri.getHost();
             Log.d(TAG, "isFromThird  host = "+host);
            if (!TextUtils.isEmpty(host)) {
                if (host.equals("route")) {
                    return  true;
                } else if (host.equals(HOST_SHORTURL)) {
                    return true;
                }else if (host.equals(HOST_POI)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every parse error, including a missing or non-numeric t or dev, lands in the catch block,
     * which logs and returns without starting a route. On success the bundle holds start_loc and
     * end_loc, either of which may be null, and t is saved as the last route type.
     */
    public void startRoute(Uri uri) {
        Log.d(TAG, "startRoute  uri = "+uri.toString());

        Bundle routeBundle = null;
        try {
            routeBundle = new Bundle();
            String type = uri.getQueryParameter("t");
            int t = Integer.parseInt(type);

            int dev = Integer.parseInt(uri.getQueryParameter("dev"));
            // With dev=1, given coordinates are not turned into points, so the start or end stays
            // null.
            boolean isWebPointType = (dev == 1);
            NaviPoi start_poi = null;
            // 起点
            {
                String sname = uri.getQueryParameter("sname");
                String slat = uri.getQueryParameter("slat");
                String slon = uri.getQueryParameter("slon");
                String sid = uri.getQueryParameter("sid");
                // A missing start name, latitude or longitude makes the route start from the
                // current location. For sname=A, slat=39.9, slon=116.4 and dev=0, the point is
                // NaviPoi(116.4, 39.9, A), longitude first, with sid as its id or an empty string.
                if (TextUtils.isEmpty(sname) || TextUtils.isEmpty(slat)
                        || TextUtils.isEmpty(slon)) {
                    Point currentLoc = getCurrentLoc();
                    start_poi = new NaviPoi(currentLoc.longitude(), currentLoc.latitude(), "我的位置");
                } else {
                    double slatitude;
                    double slongitude;
                    slatitude = Double.valueOf(uri.getQueryParameter("slat"));
                    slongitude = Double.valueOf(uri.getQueryParameter("slon"));
                    if (!isWebPointType) {
                        start_poi = new NaviPoi(slongitude, slatitude, sname);
                        if (null != sid && sid.length() > 0) {
                            start_poi.setId(sid);
                        } else {
                            start_poi.setId("");
                        }
                    }
                }
            }
            // With dev=1 and a full start given, start_poi stays null here and is not logged.
            if (start_poi != null) {
                Log.d(TAG, "startRoute  start_poi lat: "+start_poi.getLatitude()+" lng:"+start_poi.getLongitude()+" name:"+start_poi.getName());
            }
            // Unlike the start, a missing end is not filled in, and end_poi stays null.
            NaviPoi end_poi = null;
            // 终点
            {
                String dname = uri.getQueryParameter("dname");
                String dlat = uri.getQueryParameter("dlat");
                String dlon = uri.getQueryParameter("dlon");
                String did = uri.getQueryParameter("did");
                if (!TextUtils.isEmpty(dname) && !TextUtils.isEmpty(dlat)
                        && !TextUtils.isEmpty(dlon)) {
                    double dlatitude;
                    double dlongitude;
                    dlatitude = Double.valueOf(uri.getQueryParameter("dlat"));
                    dlongitude = Double.valueOf(uri.getQueryParameter("dlon"));
                    if (!isWebPointType) {
                        end_poi = new NaviPoi(dlongitude, dlatitude, dname);
                        if (null != did && did.length() > 0) {
                            end_poi.setId(did);
                        } else {
                            end_poi.setId("");
                        }
                    }
                }
            }

            //处理货车信息
            dealTruckInfo(uri);


            routeBundle.putParcelable("start_loc", start_poi);
            routeBundle.putParcelable("end_loc", end_poi);
            // The route type is saved only after both points are built and truck info is handled,
            // just before the fragment starts.
            DriveSpUtil.saveLastRouteType(t);
        } catch (Exception e) {
            Log.d(TAG, "error message:"+e.getMessage());
            e.printStackTrace();
            return;
        }

        Log.d(TAG, "startRoute  routeBundle = "+routeBundle.toString());
        NodeFragment rf = new RouteFragment();
        rf.setArguments(routeBundle);
        activity.startFragment(rf);
    }

    /**
     * Truck details are saved only when vnum is non-empty; the other parameters are copied as
     * given, and the restriction flag is always set to true.
     */
    private void dealTruckInfo(Uri uri) {
        // 从链接参数读取货车信息，有车牌号时保存
        String str_carnumber = uri.getQueryParameter("vnum");
        String str_vehiclesize = uri.getQueryParameter("vsize");
        String str_carType = uri.getQueryParameter("carType");
        String str_vehicleload = uri.getQueryParameter("vload");
        String str_vehicleweight = uri.getQueryParameter("vweight");
        String str_vehiclelength = uri.getQueryParameter("vlength");
        String str_vehiclewidth = uri.getQueryParameter("vwidth");
        String str_vehicleheight = uri.getQueryParameter("vheight");
        String str_vaxis = uri.getQueryParameter("vaxis");
        Log.d(TAG, "dealTruckInfo number=" + str_carnumber + " , str_vehiclesize=" + str_vehiclesize + " ,str_carType="+str_carType+" , carAxles=" + str_vaxis);
        if(!TextUtils.isEmpty(str_carnumber)){
            RenreVanCarInfo truck_carInfo = new RenreVanCarInfo();
            truck_carInfo.setCarNumber(str_carnumber);
            truck_carInfo.setVehicleSize(String.valueOf(str_vehiclesize));
            truck_carInfo.setCarType(String.valueOf(str_carType));
            truck_carInfo.setVehicleLoad(str_vehicleload);
            truck_carInfo.setVehicleWeight(str_vehicleweight);
            truck_carInfo.setVehicleWidth(str_vehiclewidth);
            truck_carInfo.setVehicleLength(str_vehiclelength);
            truck_carInfo.setVehicleHeight(str_vehicleheight);
            truck_carInfo.setVehicleAxis(String.valueOf(str_vaxis));
            truck_carInfo.setRestriction(true);
            TruckSpUtil.saveCarInfo(truck_carInfo);
        }
    }

    /**
     * Uses the location client's last known fix, else Constants.DEFAULT_START_LOC; no new fix is
     * requested.
     */
    private Point getCurrentLoc()
    {
        RenreVanLocationClient locationClient=RenreVanLocationClient.getInstance(RenreVanManager.getApplicationContext());
        Location location=locationClient.getLastKnownLocation();
        if(location!=null)
        {
            return Point.fromLngLat(location.getLongitude(),location.getLatitude());
        }else
        {
            return Constants.DEFAULT_START_LOC;
        }
    }
}
