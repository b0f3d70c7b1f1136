/*
 * Turns fixes and Wi-Fi data from a Bluetooth device into RenreVanLocation callbacks. The
 * constructor loads and initialises the device and registers this object as its update listener.
 * setLocationOption pushes the interval and mode, startLocation and stopLocation pass through, and
 * onDestroy detaches and drops the device. Device callbacks arrive in onUpdateLocation, which
 * filters fixes, converts their coordinates and remembers the last one, and in onUpdateWIFIList,
 * which hands the data to the adapter. After a failed load or onDestroy, startLocation and
 * stopLocation return false.
 */
package cn.renrevan.api.location;

import android.content.Context;
import android.util.Log;

import cn.renrevan.api.location.device.ExtScanResult;
import cn.renrevan.api.location.device.ExtWifiInfo;
import cn.renrevan.api.location.device.IBluetoothDeviceLocationProvider;
import cn.renrevan.api.location.device.Location;
import cn.renrevan.api.location.device.Mode;
import cn.renrevan.api.location.device.OnLocationUpdateListener;
import cn.renrevan.api.location.util.LogUitl;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.geocoder.GeocodeResult;
import cn.renrevan.api.services.geocoder.GeocodeSearch;
import cn.renrevan.api.services.geocoder.RegeocodeAddress;
import cn.renrevan.api.services.geocoder.RegeocodeQuery;
import cn.renrevan.api.services.geocoder.RegeocodeResult;
import cn.renrevan.commons.coordinate.CoordType;
import cn.renrevan.commons.coordinate.CoordinateConverter;
import cn.renrevan.commons.coordinate.GeoPoint;

import java.util.List;

/**
 * Bridges a Bluetooth location device, loaded by class name at runtime, to RenreVanLocationListener.
 * It also forwards the device's Wi-Fi data to the adapter. Every call to the device checks
 * isLoadSuccess first, because the device class may be absent.
 */
class RenreVanLocationExtProvider implements OnLocationUpdateListener {

    private final String TAG = RenreVanLocationExtProvider.class.getSimpleName();
    private Context mContext;
    private IBluetoothDeviceLocationProvider bluetoothDeviceLocationProvider;
    private RenreVanLocationListener locationListener;
    private RenreVanLocationExtAdapter extAdapter;
    /**
     * The option is kept even when the device failed to load, and onUpdateLocation reads its
     * external-provider flag.
     */
    private RenreVanLocationClientOption option;
    /**
     * Set only in onUpdateLocation. It stays null until the first accepted fix and survives
     * onDestroy.
     */
    private RenreVanLocation mLastLocation;

    public RenreVanLocationExtProvider(Context context) {
        Class<?> bluetoothDeviceClass = null;
        try {
            // newInstance needs an accessible no-arg constructor. A missing class or a failed
            // instantiation is logged and leaves the device null, so isLoadSuccess returns false.
            bluetoothDeviceClass = Class.forName("cn.renrevan.api.location.device.DefaultBluetoothDeviceLocationProvider");
            if (bluetoothDeviceClass != null) {
                bluetoothDeviceLocationProvider = (IBluetoothDeviceLocationProvider) bluetoothDeviceClass.newInstance();
                if (bluetoothDeviceLocationProvider != null) {
                    // init runs only after a successful load, so mContext stays null when loading
                    // fails.
                    init(context);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            bluetoothDeviceLocationProvider = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            bluetoothDeviceLocationProvider = null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            bluetoothDeviceLocationProvider = null;
        }
    }

    public IBluetoothDeviceLocationProvider getLocationProvider() {
        return this.bluetoothDeviceLocationProvider;
    }

    public boolean isLoadSuccess() {
        return bluetoothDeviceLocationProvider != null;
    }

    private void setFrequency(long duration) {
        Log.d(TAG,"setFrequency() frequency=" + duration);
        if (isLoadSuccess()) {
            // Values below 100 are raised to 100: 50 becomes 100, while 2000 passes unchanged. The
            // unit is the same as the option's interval.
            if(duration < 100){
                duration = 100;
            }
            duration = (long) Math.floor(duration);
            Log.d(TAG,"setFrequency() end  frequency=" + duration);
            bluetoothDeviceLocationProvider.setFrequency(duration);
        }
    }

    private void init(Context context) {
        Log.d(TAG,"init() isLoadSuccess=" + isLoadSuccess());
        mContext = context;
        if (isLoadSuccess()) {
            LogUitl.saveExtData("init() isLoadSuccess=" + isLoadSuccess());
            bluetoothDeviceLocationProvider.init(context);
            // Registering this object routes the device's onUpdateLocation and onUpdateWIFIList
            // callbacks here.
            bluetoothDeviceLocationProvider.setUpdateListener(this);
            // GnssWifi is the mode that the option's default HIGHT_ACCURACY maps to, so the device
            // starts in that mode before any option is set.
            setMode(Mode.GnssWifi);
        }
    }

    public void setExtAdapter(RenreVanLocationExtAdapter extAdapter) {
        this.extAdapter = extAdapter;
    }

    public boolean startLocation() {
        Log.d(TAG,"start() isLoadSuccess=" + isLoadSuccess());
        LogUitl.saveExtData(LogUitl.getCurTime() + ",start() isLoadSuccess=" + isLoadSuccess());
        // Returns false without a device; otherwise returns whatever the device reports.
        return isLoadSuccess() ? bluetoothDeviceLocationProvider.startLocation() : false;
    }

    public boolean stopLocation() {
        Log.d(TAG,"stop()");
        LogUitl.saveExtData(LogUitl.getCurTime() + ", stop()");
        return isLoadSuccess() ? bluetoothDeviceLocationProvider.stopLocation() : false;
    }

    public void setLocationListener(RenreVanLocationListener listener) {
        Log.d(TAG,"setLocationListener()");
        LogUitl.saveExtData("setLocationListener()");
        this.locationListener = listener;
    }

    private void setMode(Mode mode) {
        if (isLoadSuccess()) {
            Log.d(TAG,"setMode() mode=" + mode.name());
            LogUitl.saveExtData(LogUitl.getCurTime() + ", setMode() mode=" + mode.name());
            bluetoothDeviceLocationProvider.setMode(mode);
        }
    }

    public void setLocationOption(RenreVanLocationClientOption option) {
        Log.d(TAG,"setLocationOption()");
        this.option = option;
        // The option is stored before this check, so the external flag applies even without a
        // device. The interval and mode are pushed only to a loaded device.
        if (isLoadSuccess() && option != null) {
            setFrequency(option.getInterval());
            setMode(convertLocationMode(option));
        }
    }

    private Mode convertLocationMode(RenreVanLocationClientOption option) {
        Log.d(TAG,"convertLocationMode() locationmode="+option.getLocationMode());
        // Requires a non-null mode, because switching on a null enum throws NullPointerException
        // and a parcel can restore the mode as null.
        switch (option.getLocationMode()) {
            case BATTERY_SAVING:
                return Mode.Wifi;
            case DEVICE_SENSORS:
                return Mode.Gnss;
            case HIGHT_ACCURACY:
                return Mode.GnssWifi;
            default:
                return Mode.None;
        }
    }

    public void onDestroy() {
        Log.d(TAG,"onDestroy()");
        LogUitl.saveExtData(LogUitl.getCurTime() + ",onDestroy() ");
        if (isLoadSuccess()) {
            // Stops and detaches the device before dropping it. Afterwards isLoadSuccess is false
            // and nothing here can reload the device, but mLastLocation is kept.
            bluetoothDeviceLocationProvider.stopLocation();
            bluetoothDeviceLocationProvider.setUpdateListener(null);
            bluetoothDeviceLocationProvider.setDeviceListener(null);
            bluetoothDeviceLocationProvider = null;
        }
    }

    @Override
    public void onUpdateLocation(Location location) {
        // 设备返回的是北斗2000坐标系统的坐标，需经 cgcs2000ToSG 转换后再使用
        LogUitl.saveLZFData(LogUitl.getTime(location.getTime())
                + " , onUpdateLocation()"
                + "  lat=" + location.getLatitude()
                + " ,lon=" + location.getLongitude()
                + ",alt=" + location.getAltitude()
                + ",bds-cgcs2000"
                + " , " + location.getTime()
                + "，flag=" + location.getFlag()
                + ",speed=" + location.getSpeed()
                + ",bearing=" + location.getBearing());
        Log.i(TAG, "onUpdateLocation()"
                + "  lat=" + location.getLatitude()
                + " ,lon=" + location.getLongitude()
                + ",alt=" + location.getAltitude()
                + ",bds-cgcs2000"
                + " , " + location.getTime()
                + "，flag=" + location.getFlag()
                + ",speed=" + location.getSpeed()
                + ",bearing=" + location.getBearing());
        // All fixes are ignored while no listener is set, and so is any fix with latitude 0 or
        // below.
        if (locationListener != null && location != null) {
            if (location.getLatitude() > 0) {
                RenreVanLocation mLocation;
                // With the external-provider flag on, a fix needs a flag of 1 or more: flag 0 is
                // dropped and flag 1 is delivered. With the flag off or no option set, every fix
                // with positive latitude is delivered.
                if (option != null && option.isExtLocationProviderEnable()) {
                    if (location.getFlag() < 1) {
                        return;
                    }
                    mLocation = createLocation(location);
                    mLastLocation = mLocation;
                    locationListener.onLocationChanged(mLocation);
                } else {
                    mLocation = createLocation(location);
                    mLastLocation = mLocation;
                    locationListener.onLocationChanged(mLocation);
                }
            }
        }
    }

    @Override
    public void onUpdateWIFIList(ExtWifiInfo wifiInfo, List<ExtScanResult> scan) {
        LogUitl.saveExtData(LogUitl.getCurTime() + " , onUpdateWIFIList()  ");
        // The adapter is updated even when scan is null, which clears its stored list.
        if(scan != null){
            Log.d(TAG,"onUpdateWIFIList() size="+scan.size());
        }
        if (extAdapter != null) {
            extAdapter.updateData(wifiInfo, scan);
        }
    }

    private RenreVanLocation createLocation(Location location) {
        // The provider name given here is overwritten with EXT_PROVIDER below. The coordinates
        // come from cgcs2000ToSG rather than being copied straight from the device.
        RenreVanLocation mLocation = new RenreVanLocation("dummyprovider");
        cgcs2000ToSG(location.getLatitude(), location.getLongitude(), mLocation);
        mLocation.setCoordType(CoordType.SG.name());
        mLocation.setAltitude(location.getAltitude());
        mLocation.setBearing(location.getBearing());
        mLocation.setSpeed(location.getSpeed());
        mLocation.setTime(location.getTime());
        mLocation.setFlag(location.getFlag());
        mLocation.setProvider(RenreVanLocationClient.EXT_PROVIDER);
        Log.d(TAG,"createLocation() " + location.getLatitude() + ""+
                "," + location.getLongitude() +
                ", flag = " + location.getFlag() +
                " , time="+ location.getTime()+", speed="+location.getSpeed());
        return mLocation;
    }

    /**
     * 北斗平台返回的数据是北斗2000坐
     * 标系统，需要转换之后使用
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @param location 写入结果的位置对象
     */
    private void cgcs2000ToSG(double latitude, double longitude, android.location.Location location) {
        Log.d(TAG, "cgcs2000ToSG()  isBdsCgcs2000 = " + RenreVanLocationClient.isBdsCgcs2000);
        // When RenreVanLocationClient.isBdsCgcs2000 is set, the raw coordinates are kept as they
        // are; otherwise they are converted. In both cases createLocation labels the result with
        // CoordType SG.
        if (RenreVanLocationClient.isBdsCgcs2000) {
            if (location != null) {
                location.setLongitude(longitude);
                location.setLatitude(latitude);
            }
        } else {
            // GeoPoint takes longitude first, and the point is tagged WGS84 before the conversion.
            // If the converter returns null, this method sets no coordinates on the location.
            GeoPoint geoPoint = new GeoPoint(longitude, latitude, CoordType.WGS84);
            geoPoint = CoordinateConverter.getInstance().cgcs2000ToSG(geoPoint);
            if (location != null && geoPoint != null) {
                location.setLongitude(geoPoint.getLongitude());
                location.setLatitude(geoPoint.getLatitude());
            }
        }
    }

    public RenreVanLocation getLastKnownLocation() {
        return mLastLocation;
    }

    /**
     * Reverse-geocodes a location with all extensions requested. Both search callbacks end in
     * notifyOnLocationChanged, so the listener gets the location whether or not address fields
     * were filled.
     */
    private void resGeoLocation(final RenreVanLocation mLocation){
        Log.d(TAG,"resGeoLocation() "+mLocation.getLatitude()+" , "+mLocation.getLongitude());
        if (mLocation != null) {
            GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
            LatLonPoint mLatLonPoint = new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude());
            RegeocodeQuery query = new RegeocodeQuery(mLatLonPoint, 1000.0f);
            query.setExtensions("all");
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
                    Log.d(TAG,"onRegeocodeSearched success");
                    // Address fields are copied only when resultCode equals 10000 and the result
                    // holds an address; any other code still notifies with the bare location.
                    if (10000 == resultCode) {
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                            String addressName = regeocodeAddress.getFormatAddress();
                            String city = regeocodeAddress.getCity();
                            String adCode = regeocodeAddress.getAdCode();
                            String district = regeocodeAddress.getDistrict();
                            String province = regeocodeAddress.getProvince();
                            Log.d(TAG,"onRegeocodeSearched() formatAddress="+addressName);
                            mLocation.setAddress(addressName);
                            mLocation.setProvince(province);
                            mLocation.setCity(city);
                            mLocation.setDistrict(district);
                            mLocation.setAdCode(adCode);
                        }
                    }
                    notifyOnLocationChanged(mLocation);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    Log.d(TAG,"onGeocodeSearched()");
                    notifyOnLocationChanged(mLocation);
                }
            });

            geocodeSearch.getFromLocationAsyn(5L,query);
        }
    }

    private void notifyOnLocationChanged(RenreVanLocation mLocation) {
        // Requires positive longitude and latitude as well as a listener, so a location with zero
        // or negative longitude is not reported.
        if(mLocation.getLongitude() > 0 && mLocation.getLatitude()>0 && locationListener != null){
            locationListener.onLocationChanged(mLocation);
        }
    }
}
