/*
 * Keeps one shared location helper that runs the RenreVan location client, passes each position
 * fix to the map's location layer and to a listener, and moves the camera. getInstance creates the
 * helper. init stores the layer plugin, the GPS controller and the Bluetooth listener; only if
 * coarse location permission is granted does it start the client and show the layer. Each fix goes
 * through onLocationChanged, which saves it, centres the camera once on the first fix, refreshes
 * the layer and updates currentLocation for the listener. setLocReset steps the GPS controller's
 * follow state. onResume and onPause attach and detach the client listener, and onDestroy releases
 * the client and clears the singleton.
 */
package com.obrinor.renrevan.maphelper.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.RequiresPermission;
import android.util.Log;
import android.widget.ImageView;

import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.location.RenreVanLocation;
import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.api.location.RenreVanLocationClientOption;
import cn.renrevan.api.location.RenreVanLocationListener;
import cn.renrevan.api.location.device.IBluetoothDeviceLocationProvider;
import cn.renrevan.api.location.device.OnBluetoothDeviceListener;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.plugins.location.CompassListener;
import cn.renrevan.api.plugins.location.LocationLayerPlugin;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.skin.SkinPlugin;
import com.obrinor.common.utils.SPreferencesUtil;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.renrevan.location.GpsController;

public class LocationHelper implements RenreVanLocationListener
{
    private static String TAG = "LocationHelper";

    private static LocationHelper instance = null;

    private RenreVanLocationClient locationEngine; //定位引擎
    private LocationLayerPlugin locationLayerPlugin; //处理图标抽象类

    private RenreVan mRenreVan; //RenreVan

    private Context mContext;

    /**
     * Set by the first fix that reaches onLocationFound and never cleared; a new instance made
     * after onDestroy starts at false.
     */
    private boolean isFirstLocSuccess = false; //第一次定位成功

    /**
     * Longitude/latitude of the last accepted fix, or null until a fix arrives or
     * setCurrentLocation is called. getCurrentLocation returns this field as it is, while
     * getCurrentLoc asks the client instead.
     */
    private Point currentLocation; //当前位置

    /**
     * Holds the follow-mode state read by the compass callback and by setLocReset. Both call it
     * without a null check, so init must have stored a controller before either one runs.
     */
    private GpsController gpsController = null;

    private OnBluetoothDeviceListener onBluetoothDeviceListener;//蓝牙手柄监听

    /**
     * Receives the point and status 1 on every update made in this class.
     */
    private OnCurrentLocChangeListener mOnCurrentLocChangeListener;

    private LocationHelper(Context mContext, RenreVan mRenreVan)
    {
        currentLocation = null;
        this.mRenreVan = mRenreVan;
        this.mContext = mContext;
    }

    /**
     * The first call fixes the context and map until onDestroy; later calls return that instance
     * and ignore both arguments.
     */
    public static LocationHelper getInstance(Context mContext, RenreVan mRenreVan)
    {
        if (instance == null)
        {
            instance = new LocationHelper(mContext, mRenreVan);
        }
        return instance;
    }


    public void setCurrentLocation(Point currentLocation) {
        this.currentLocation = currentLocation;
    }

    /**
     * A null gpsController keeps the controller already stored, but the layer plugin and the
     * Bluetooth listener are always replaced, even by null. Without permission nothing starts
     * here; initLocationEngine and initLocationLayer can be called later, once permission is
     * granted.
     */
    public void init(LocationLayerPlugin locationLayerPlugin, GpsController gpsController, OnBluetoothDeviceListener onBluetoothDeviceListener)
    {
        if (gpsController != null)
        {
            this.gpsController = gpsController;
        }
        this.onBluetoothDeviceListener = onBluetoothDeviceListener;
        this.locationLayerPlugin = locationLayerPlugin;

        if (isLocationPermission())
        {
            initLocationEngine();
            initLocationLayer();
        }

    }

    public void setOnCurrentLocChangeListener(OnCurrentLocChangeListener mOnCurrentLocChangeListener)
    {
        this.mOnCurrentLocChangeListener = mOnCurrentLocChangeListener;
    }


    /**
     * 判断权限问题
     *
     * @return true：允许定位， false：禁止定位
     */
    private boolean isLocationPermission()
    {
        // Reads the current grant through PackageManager without requesting it, and checks only
        // coarse location.
        int state = mContext.getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, mContext.getPackageName());
        boolean permission = (state == PackageManager.PERMISSION_GRANTED);
        Log.i(TAG, "permission: " + permission);
        return permission;
    }


    /**
     * 初始化定位引擎
     */
    @SuppressLint("MissingPermission")
    public void initLocationEngine()
    {

        // Only the first call builds, configures and registers the client; later calls just
        // restart it and keep the old options, even if the source type in preferences has changed.
        if (locationEngine == null)
        {
            locationEngine = RenreVanLocationClient.getInstance(mContext);
            // Both the option and the Bluetooth setup read the stored source type, where 0 means
            // the built-in provider only.
            RenreVanLocationClientOption clientOption = getDefaultOption(SPreferencesUtil.getBeiDouChaFenType());
            locationEngine.setLocationOption(clientOption);
            configurationBluetooth(SPreferencesUtil.getBeiDouChaFenType());
            // The listener is registered before start, so the first fixes reach onLocationChanged.
            locationEngine.addLocationEngineListener(this);
            locationEngine.startLocation();
            // Replays the client's cached fix, so the map and listener get a position without
            // waiting one interval.
            if (locationEngine.getLastKnownLocation() != null)
            {
                RenreVanLocation location = locationEngine.getLastKnownLocation();
                onLocationChanged(location);
                // After a non-zero cached fix, onLocationChanged has already set this point and
                // notified the listener, so the listener is notified twice. A cached fix with a
                // zero coordinate is dropped there, and only these lines record it.
                currentLocation = Point.fromLngLat(location.getLongitude(), location.getLatitude());
                if (mOnCurrentLocChangeListener != null)
                {
                    mOnCurrentLocChangeListener.onCurrentLocChange(currentLocation,1);
                }
            }
        } else
        {
            locationEngine.startLocation();
        }
    }

    /**
     * 初始化定位图标
     */
    public void initLocationLayer()
    {
        // Does nothing until init has stored a plugin.
        if (locationLayerPlugin != null)
        {
            locationLayerPlugin.setLocationLayerVisibility(true);
            locationLayerPlugin.setCompassListener(new CompassListener() {
                @Override
                public void onCompassChanged(float compassValue) {
                    // Only while the controller is in state 44, the state setLocReset enters with
                    // a 60-degree tilt, each compass reading turns the camera to that bearing at
                    // zoom 16 and tilt 60, with no target set.
                    if (gpsController.getGpsState() == 44 || gpsController.getGpsState() == 44) {
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .bearing(compassValue)
                                .zoom(16)
                                .tilt(60)
                                .build();
                        mRenreVan.easeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }

                }

                @Override
                public void onCompassAccuracyChange(int compassStatus) {

                }
            });
        }
    }


    /**
     * 定位配置
     */
    private RenreVanLocationClientOption getDefaultOption(int locationProviderType)
    {
        RenreVanLocationClientOption clientOption = new RenreVanLocationClientOption();
        clientOption.setLocationMode(RenreVanLocationClientOption.RenreVanLocationMode.HIGHT_ACCURACY);
        // Continuous updates every 2000 ms, with no address lookup.
        clientOption.setInterval(2000);
        clientOption.setNeedAddress(false);
        clientOption.setOnceLocation(false);
        // The device sources (1 Bluetooth, 2 BeiDou differential) add the external provider.
        clientOption.setExtLocationProviderEnable(locationProviderType != 0);
        Log.d(TAG, "getDefaultOption() locationProviderType=" + locationProviderType);
        return clientOption;
    }

    /**
     * 重复定位
     */
    @SuppressLint("MissingPermission")
    public void resetLocation()
    {
        // Always stops the client, then applies the options and Bluetooth setup read again from
        // preferences and restarts it. This way a changed source type takes effect, which the
        // restart path of initLocationEngine does not do.
        Log.d(TAG, "resetLocation()");
        if (locationEngine != null)
        {
            locationEngine.stopLocation();
        }
        locationEngine = RenreVanLocationClient.getInstance(mContext);
        RenreVanLocationClientOption clientOption = getDefaultOption(SPreferencesUtil.getBeiDouChaFenType());
        locationEngine.setLocationOption(clientOption);
        configurationBluetooth(SPreferencesUtil.getBeiDouChaFenType());
        locationEngine.addLocationEngineListener(this);
        locationEngine.startLocation();
    }


    /**
     * For the device sources the differential platform is configured from the stored account,
     * written as user:password@host:port/mountpoint.
     */
    private void configurationBluetooth(int locationProviderType)
    {
        Log.d(TAG, "configurationBluetooth() locationProviderType=" + locationProviderType);
        // A scheme prefix is added so that Uri can split the stored string. For example,
        // a:b@h:2101/m gives user info a:b, host h, port 2101 and last segment m.
        Uri account = Uri.parse("ntrip://" + SPreferencesUtil.getBeiDouChaFenConfig());
        // Changes the provider only for a device source, an account with user info, and a provider
        // that is a Bluetooth device provider; otherwise it leaves the provider as it is.
        if (locationProviderType != 0 && account.getUserInfo() != null
                && locationEngine.getLocationProvider() instanceof IBluetoothDeviceLocationProvider)
        {
            IBluetoothDeviceLocationProvider provider = (IBluetoothDeviceLocationProvider) locationEngine.getLocationProvider();
            // Splitting with limit 2 keeps a password that contains ':' whole. With no ':' the
            // array has one entry, and the password passed below is null.
            String[] user = account.getUserInfo().split(":", 2);
            // Uri.getPort returns -1 when the string has no port.
            provider.configPlatform(account.getHost(), account.getPort());
            provider.configAuth(account.getLastPathSegment(), user[0], user.length > 1 ? user[1] : null);
        }
    }

    private void animateCamera(LatLng point)
    {
        // Below zoom 10 the camera zooms to 15 while it moves; at 10 or above it keeps the current
        // zoom. Both moves take 300 ms. For example, zoom 8 becomes 15, and zoom 12 stays 12.
        if (mRenreVan.getCameraPosition().zoom < 10)
        {
            mRenreVan.easeCamera(CameraUpdateFactory.newLatLngZoom(point, 15.0), 300);
        } else
        {
            mRenreVan.easeCamera(CameraUpdateFactory.newLatLng(point), 300);
        }
    }

    private void onLocationFound(Location location)
    {
        // Runs only for the first valid fix for the life of the singleton, which onDestroy ends.
        if (!isFirstLocSuccess && location != null)
        {
            isFirstLocSuccess = true;
            // The move to the fix at zoom 16 waits 300 ms. The Handler is bound to the calling
            // thread's looper, so this must run on a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(location.getLatitude(), location.getLongitude()))
                            .zoom(16.0)
                            .build();
                    mRenreVan.easeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            }, 300);
            // The toast shows at once, 300 ms before the delayed camera move.
            ToastHelper.showToast("首次定位成功");
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    @Override
    public void onLocationChanged(RenreVanLocation location)
    {
        // A fix with either coordinate exactly 0 is dropped before it is saved or shown, including
        // a real point on the equator or the prime meridian.
        if (location.getLatitude() == 0d || location.getLongitude() == 0d)
        {
            return;
        }
        // Saved before the first-fix camera move, the layer update and the listener, so each
        // accepted fix is persisted.
        SharedPreferencesUtil.saveLastLoc(location);
        onLocationFound(location);
        if (location != null)
        {

            if (locationLayerPlugin != null)
            {
                // Pushes the fix straight to the location layer, so the icon follows this client's
                // updates.
                locationLayerPlugin.forceLocationUpdate(location);
            }
            currentLocation = Point.fromLngLat(location.getLongitude(), location.getLatitude());
            if (mOnCurrentLocChangeListener != null)
            {
                mOnCurrentLocChangeListener.onCurrentLocChange(currentLocation, 1);
            }
        }
    }



    /**
     * 地图视图中心经纬度
     */
    public LatLng getMapCenterLatLng()
    {
        // The point under the map's centre, not the device position; null when no map was given.
        if (mRenreVan != null)
        {
            return mRenreVan.getCameraPosition().target;
        }
        return null;
    }


    /**
     * 获取当前Point信息
     */
    public Point getCurrentLocation() {
        return currentLocation;
    }


    /**
     * 获取当前经纬度
     */
    @SuppressLint("MissingPermission")
    public Point getCurrentLoc()
    {
        // Starts the client if needed, even when init skipped it for lack of permission. Returns
        // the client's cached fix, or Constants.DEFAULT_START_LOC when the client is missing or
        // has no fix.
        if (locationEngine == null)
        {
            initLocationEngine();
        }
        if (locationEngine != null)
        {
            Location location = locationEngine.getLastKnownLocation();
            if (location != null)
            {
                return Point.fromLngLat(location.getLongitude(), location.getLatitude());
            }else {
                return Constants.DEFAULT_START_LOC;
            }
        } else
        {
            return Constants.DEFAULT_START_LOC;
        }
    }

    /**
     * 将地图中心设为当前位置
     */

    @SuppressLint("MissingPermission")
    public void setLocReset(ImageView imageView, ImageView imageView1)
    {

        // Returns early without a client, or when the cached fix is missing or has a latitude of 0
        // or below.
        Log.i(TAG, "setLocReset");
        if (locationEngine == null)
        {
            return;
        }
        Location location = locationEngine.getLastKnownLocation();
        if (location == null || !(location.getLatitude() > 0))
        {
            return;
        }
        // Steps the follow state: 11 goes to 22 with the 2D icon and a move that keeps the zoom;
        // 22 goes to 44 with the 3D icon and a view at zoom 16, tilt 60; any other state,
        // including 44, goes back to 22 at zoom 16 with bearing and tilt reset to 0. Both image
        // views always get the same icon.
        int state = gpsController.getGpsState();
        Log.i(TAG, "state:" + state);
        // 定位三态模式 1.2D平面跟随、2.3D平面跟随、3.2D平面居中  状态切换设置图标和地图模式
        switch (state)
        {
            case 11:   //2D平面跟随
            {
                gpsController.setGpsState(22);
                SkinPlugin.setImageViewDrawable(imageView, "aegis_loc_2d");
                SkinPlugin.setImageViewDrawable(imageView1, "aegis_loc_2d");
                animateCamera(new LatLng(location.getLatitude(), location.getLongitude()));
                break;
            }

            case 22:    //2D平面居中
            {
                gpsController.setGpsState(44);
                SkinPlugin.setImageViewDrawable(imageView, "aegis_loc_3d");
                SkinPlugin.setImageViewDrawable(imageView1, "aegis_loc_3d");
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(16)
                        .tilt(60)
                        .build();
                mRenreVan.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                break;
            }
            default:    //3D平面跟随
            {
                gpsController.setGpsState(22);
                SkinPlugin.setImageViewDrawable(imageView, "aegis_loc_2d");
                SkinPlugin.setImageViewDrawable(imageView1, "aegis_loc_2d");
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(16.0)
                        .bearing(0)
                        .tilt(0)
                        .build();
                mRenreVan.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                break;
            }
        }
    }


    /**
     * 定位监听
     */
    public void onResume()
    {
        // Pairs with onPause. It registers this helper again on a client that is still running.
        if (locationEngine != null)
        {
            locationEngine.addLocationEngineListener(this);
        }
    }

    /**
     * 取消定位
     */
    public void onPause()
    {
        // The client keeps running; only this helper stops getting fixes until onResume.
        if (locationEngine != null)
        {
            locationEngine.removeLocationEngineListener(this);
        }
    }

    /**
     * 定位销毁
     */
    public void onDestroy()
    {
        // The client is destroyed and cleared, and so is the static instance, so the next map
        // gets a helper of its own.
        instance = null;
        // If an exception is thrown here it is printed and swallowed. If the client's release
        // throws, the field is not cleared and the plugin release is skipped.
        try
        {
            if (locationEngine != null)
            {
                locationEngine.onDestroy();
                locationEngine = null;

            }
            if (locationLayerPlugin != null)
            {
                locationLayerPlugin.onDestory();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * 当前位置回调
     */

    public interface OnCurrentLocChangeListener
    {
        /**
         * Status is 1 in every call made by LocationHelper.
         */
        void onCurrentLocChange(Point p, int status);
    }

}
