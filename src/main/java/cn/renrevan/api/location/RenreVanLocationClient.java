/*
 * Wraps SGGISLocationClient in a process-wide singleton that turns its fixes into RenreVanLocation
 * objects, converting GCJ02 coordinates and optionally adding a reverse-geocoded address. Callers
 * set an option first, then start and stop location, and receive fixes through one primary
 * listener plus a list of extra listeners. When the external provider is enabled for continuous
 * location, fixes from both sources go into RenreVanLocationTimerHelper, which merges them and
 * calls back onMixLocationChanged. Every delivery path ends in notifyLocationChange, which either
 * goes straight to notifyOnLocationChanged or first runs an asynchronous reverse geocode.
 */
package cn.renrevan.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import cn.renrevan.api.location.device.ILocationProvider;
import cn.renrevan.api.location.util.LogUitl;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.geocoder.GeocodeResult;
import cn.renrevan.api.services.geocoder.GeocodeSearch;
import cn.renrevan.api.services.geocoder.RegeocodeAddress;
import cn.renrevan.api.services.geocoder.RegeocodeQuery;
import cn.renrevan.api.services.geocoder.RegeocodeResult;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.coordinate.CoordType;
import cn.renrevan.commons.coordinate.CoordinateConverter;
import cn.renrevan.commons.coordinate.GeoPoint;
import cn.renrevan.commons.logger.LogManager;
import cn.renrevan.commons.utils.LocalLogUitl;

import com.renrevan.api.location.SGGISLocation;
import com.renrevan.api.location.SGGISLocationClient;
import com.renrevan.api.location.SGGISLocationClientOption;
import com.renrevan.api.location.SGGISLocationListener;
import com.renrevan.api.location.SGLocationLog;
import com.renrevan.api.location.SGLocationSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Singleton location facade over SGGISLocationClient. Positions come either straight from that
 * client or, when the external provider is enabled for continuous location, are merged through
 * RenreVanLocationTimerHelper, which calls back onMixLocationChanged.
 */
public class RenreVanLocationClient implements RenreVanLocationTimerHelper.RenreVanLocationTimeHelperListener, SGGISLocationListener {
    private static final String TAG = "RenreVanLocationClient";

    /**
     * Created lazily by getInstance and cleared by onDestroy, so the next getInstance after a
     * destroy builds a fresh client.
     */
    private static RenreVanLocationClient instance;
    private Context context;
    /**
     * Extra listeners; filled by addLocationEngineListener without duplicates and notified after
     * the primary locationListener, in insertion order.
     */
    private List<RenreVanLocationListener> locationListeners;
    private RenreVanLocationClientOption option;
    private RenreVanLocationListener locationListener;
    private SGGISLocationClient locationClient;

    private RenreVanLocationExtProvider mExtProvider = null;
    public static String EXT_PROVIDER = "bds";
    /**
     * Set only by setLocationOption, and only while locationClient exists; these two flags pick
     * the delivery path in onLocationChanged and decide whether start and stop touch the external
     * provider.
     */
    private boolean isExtEnable = false;
    private boolean isOnceLocation = false;

    private RenreVanLocationExtAdapter mExtAdapter;
    /**
     * The most recent fix with positive latitude and longitude and error code 0; fixes that fail
     * either test are still delivered but never stored here.
     */
    private RenreVanLocation mLastLocation;
    private RenreVanLocationTimerHelper mTimerHelper = null;

    public static boolean isLocLogEnable = true;
    @Deprecated
    public static boolean isBdsCgcs2000 = false;

    /**
     * Passed to the timer helper as the second candidate for a single-shot fix; the shown code
     * only ever resets it to null.
     */
    private RenreVanLocation bdsLastLocation;

    static {
        String host = Constants.getApiBaseUrl();
        Log.i(TAG, "api base url:" + host);
        setHost(host);
    }

    /**
     * Synchronized so concurrent first calls create one instance; the application context is
     * stored so the singleton does not keep the caller's own context.
     */
    public static synchronized RenreVanLocationClient getInstance(Context context) {
        if (null == instance) {
            instance = new RenreVanLocationClient(context.getApplicationContext());
        }
        return instance;
    }

    public static void setHost(String url) {
        String[] split = url.split("//");
        String http = split[0];
        String host = split[1];
        if (isLocLogEnable) {
            Log.i(TAG, "header:" + http + " host:" + host);
        }
        // Any scheme containing "https" selects HTTPS for all SG clients, since the protocol
        // setter is static; anything else falls back to HTTP.
        if (http.contains("https")) {
            if (isLocLogEnable) {
                Log.i(TAG, "HTTPS");
            }
            SGGISLocationClientOption.setLocationProtocol(SGGISLocationClientOption.SGGISLocationProtocol.HTTPS);
        } else {
            if (isLocLogEnable) {
                Log.i(TAG, "HTTP");
            }
            SGGISLocationClientOption.setLocationProtocol(SGGISLocationClientOption.SGGISLocationProtocol.HTTP);
        }
        // Three fixed locate hostnames are all redirected to the one host taken from the URL.
        HashMap<String, String> urlMap = new HashMap<>();
        urlMap.put("apilocate.amap.com", host);
        urlMap.put("dualstack-a.apilocate.amap.com", host);
        urlMap.put("dualstack.apilocate.amap.com", host);
        SGLocationSetting.setHost(urlMap);

        // Routes the SG library's internal log lines to the local log file and, when
        // isLocLogEnable is set, to logcat and the program log.
        SGLocationSetting.setLocationLogCallBack(new SGLocationLog() {
            @Override
            public void onLogCallback(String msg, long value) {
                if (LocalLogUitl.isLocalLogEnable) {
                    LocalLogUitl.saveSGGps("onLogCallback() " + "s=" + msg + " , l=" + value);
                }
                if (isLocLogEnable) {
                    Log.d(TAG, "onLogCallback() " + "s=" + msg + " , l=" + value);
                    LogManager.writeProgramLog(0, "onLogCallback() " + "s=" + msg + " , l=" + value, TAG, "setLocationLogCallBack");
                }
            }
        });
    }

    @Override
    public void onLocationChanged(SGGISLocation location) {
        RenreVanLocation mLocation;
        mLocation = createLocation(location);
        if (isExtEnable && !isOnceLocation) {
            if (mTimerHelper != null) {
                mTimerHelper.putLocation(mLocation);
            }
        } else if (isExtEnable && isOnceLocation && mTimerHelper != null) {
            notifyLocationChange(mTimerHelper.getSelectOne(mLocation, bdsLastLocation));
        } else {
            notifyLocationChange(mLocation);
        }
    }

    @Override
    public void onMixLocationChanged(RenreVanLocation cMapLocation) {
        notifyLocationChange(cMapLocation);
    }

    /**
     * May be null until a fix with positive coordinates and error code 0 has been delivered.
     */
    public RenreVanLocation getLastKnownLocation() {
        Log.d(TAG, "getLastKnownLocation() ");
        return mLastLocation;
    }

    public boolean isStarted() {
        Log.d(TAG, "isStarted()");
        return locationClient != null ? locationClient.isStarted() : false;
    }

    /**
     * Stops location first, then destroys the SG client, external provider and timer helper,
     * detaching their listeners so no late callbacks reach this object.
     */
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        this.stopLocation();
        if (locationClient != null) {
            locationClient.onDestroy();
        }

        if (mExtProvider != null) {
            bdsLastLocation = null;
            mExtProvider.setLocationListener(null);
            mExtProvider.onDestroy();
        }

        if (mTimerHelper != null) {
            mTimerHelper.setLocationListener(null);
            mTimerHelper.onDestroy();
        }

        LogUitl.saveSGData(LogUitl.getCurTime() + ", onDestroy() ");
        LogUitl.onDestroy();
        // Only the singleton clears the static reference, so destroying an instance built with the
        // public constructor leaves the shared one in place.
        if (instance == this) {
            instance = null;
        }
    }

    public void setLocationOption(RenreVanLocationClientOption option) {
        Log.d(TAG, "setLocationOption() " + option);
        this.option = option;
        // The flags must be set before switchOption, because switchOption reads isExtEnable to
        // turn custom Wi-Fi on or off.
        if (locationClient != null && option != null) {
            isExtEnable = option.isExtLocationProviderEnable();
            isOnceLocation = option.isOnceLocation();
            SGGISLocationClientOption orgOption = switchOption(option);
            locationClient.setLocationOption(orgOption);
        }

        // The external provider and the timer helper receive the caller's option unchanged, while
        // the SG client gets the translated copy.
        if (mExtProvider != null && mExtProvider.isLoadSuccess()) {
            mExtProvider.setLocationOption(option);
        }

        if (mTimerHelper != null) {
            mTimerHelper.setLocationOption(option);
        }


    }

    /**
     * setLocationOption must have been called first, since option is dereferenced in the log line
     * below. Returns false in every case.
     */
    public boolean startLocation() {
        Log.d(TAG, "startLocation()  isExtEnable= " + isExtEnable);
        LogUitl.saveSGData(LogUitl.getCurTime() + " , startLocation() " + "isExtEnable=" + isExtEnable + " , interval=" + option.getInterval() + " ,isNeedAddress=" + option.isNeedAddress() + " , mode=" + option.getLocationMode().name());

        if (locationClient != null) {
            // The timer helper is stopped before the SG client restarts and is started again below
            // only in continuous external mode.
            if (mTimerHelper != null) {
                mTimerHelper.stop();
            }
            locationClient.startLocation();
        }

        if (isExtEnable && !isOnceLocation) {
            if (mExtProvider != null && mExtProvider.isLoadSuccess()) {
                // A fresh adapter on each start is shared by the external provider and the SG
                // client's Wi-Fi info provider, which is how external data reaches the SG client
                // when custom Wi-Fi is enabled in switchOption.
                mExtAdapter = new RenreVanLocationExtAdapter();
                mExtProvider.setExtAdapter(mExtAdapter);
                locationClient.setWifiInfoProvider(mExtAdapter);
                mExtProvider.setLocationListener(renreVanLocationClient);
                mExtProvider.startLocation();
            }
            if (mTimerHelper != null) {
                mTimerHelper.start();
            }
        }
        return false;
    }

    /**
     * Also returns false in every case; in external mode it detaches the Wi-Fi provider, stops
     * merging and stops external fixes from reaching the timer helper.
     */
    public boolean stopLocation() {
        Log.d(TAG, "stopLocation() isExtEnable=" + isExtEnable);
        LogUitl.saveSGData(LogUitl.getCurTime() + " , stopLocation() " + "isExtEnable=" + isExtEnable);

        if (locationClient != null)
            locationClient.stopLocation();

        if (isExtEnable) {
            if (locationClient != null)
                locationClient.setWifiInfoProvider(null);
            if (mTimerHelper != null)
                mTimerHelper.stop();
            mExtProvider.setLocationListener(null);
        }
        return false;
    }

    /**
     * Stops only the external provider and returns its result, or false when external mode is off
     * or the provider did not load.
     */
    public boolean disConnectDevice() {
        if (isExtEnable && mExtProvider != null && mExtProvider.isLoadSuccess()) {
            return mExtProvider.stopLocation();
        }
        return false;
    }

    public ILocationProvider getLocationProvider() {
        return mExtProvider != null && mExtProvider.isLoadSuccess() ? mExtProvider.getLocationProvider() : null;
    }

    /**
     * Listeners are called even when the fix is not cached, including with null or non-positive
     * coordinates; for example a fix at latitude -33.9 is passed on but never becomes
     * mLastLocation.
     */
    private void notifyOnLocationChanged(RenreVanLocation mLastLocation) {
        if (mLastLocation != null && mLastLocation.getLongitude() > 0 && mLastLocation.getLatitude() > 0) {
            LogUitl.saveSGData(LogUitl.getTime(mLastLocation.getTime()) + " ," +
                    "notifyOnLocationChanged() " + mLastLocation.getLatitude() + " ," + mLastLocation.getLongitude() + " , " + mLastLocation.getTime() + ", " + mLastLocation.getProvider() + "，flag=" + mLastLocation.getFlag() + "， accuracy=" + mLastLocation.getAccuracy() + ",locationtype=" + mLastLocation.getLocationType());
            Log.i(TAG, "notifyOnLocationChanged() code=" + mLastLocation.getErrorCode() + "," + mLastLocation.getLongitude() + "," + mLastLocation.getLatitude() + ", accuracy=" + mLastLocation.getAccuracy() + ",time=" + mLastLocation.getTime() + ",provider=" + mLastLocation.getProvider() + ", type=" + mLastLocation.getLocationType());
            if (mLastLocation.getErrorCode() == 0) {
                this.mLastLocation = mLastLocation;
            }
        }

        if (locationListener != null) {
            locationListener.onLocationChanged(mLastLocation);
        }

        for (RenreVanLocationListener listener : locationListeners) {
            listener.onLocationChanged(mLastLocation);
        }
    }

    /**
     * Receives fixes from the external provider; they are only queued in the timer helper for
     * merging and are dropped when external mode is off.
     */
    RenreVanLocationListener renreVanLocationClient = new RenreVanLocationListener() {
        @Override
        public void onLocationChanged(RenreVanLocation cmapLocation) {
            if (isExtEnable) {
                if (mTimerHelper != null) {
                    mTimerHelper.putLocation(cmapLocation);
                }
            }
        }
    };

    /**
     * Returns null for a null input. The placeholder provider name passed to the constructor is
     * replaced by the SG provider a few lines below.
     */
    private RenreVanLocation createLocation(SGGISLocation loc) {
        RenreVanLocation cmapLocation = null;
        if (loc != null) {
            cmapLocation = new RenreVanLocation("dummyprovider");
            // Latitude and longitude come from the converted point, not copied straight from the
            // source fix.
            convertToSGCoord(cmapLocation, loc);
            cmapLocation.setAccuracy(loc.getAccuracy());
            cmapLocation.setAltitude(loc.getAltitude());
            cmapLocation.setBearing(loc.getBearing());
            cmapLocation.setSpeed(loc.getSpeed());
            cmapLocation.setTime(loc.getTime());
            cmapLocation.setProvider(loc.getProvider());
            cmapLocation.setErrorCode(loc.getErrorCode());
            cmapLocation.setErrorInfo(loc.getErrorInfo());
            cmapLocation.setAddress(loc.getAddress());
            cmapLocation.setCity(loc.getCity());
            cmapLocation.setDistrict(loc.getDistrict());
            cmapLocation.setProvince(loc.getProvince());
            cmapLocation.setAdCode(loc.getAdCode());
            cmapLocation.setTrustedLevel(loc.getTrustedLevel());
            cmapLocation.setBuildingId(loc.getBuildingId());
            cmapLocation.setAoiName(loc.getAoiName());
            cmapLocation.setCoordType(loc.getCoordType());
            cmapLocation.setConScenario(loc.getConScenario());
            cmapLocation.setSatellites(loc.getSatellites());
            cmapLocation.setDescription(loc.getDescription());
            cmapLocation.setFloor(loc.getFloor());
            cmapLocation.setGpsAccuracyStatus(loc.getGpsAccuracyStatus());
            cmapLocation.setLocationDetail(loc.getLocationDetail());
            cmapLocation.setLocationType(loc.getLocationType());
            cmapLocation.setNumber(loc.getStreetNum());
            cmapLocation.setOffset(loc.isOffset());
            cmapLocation.setStreet(loc.getStreet());
            cmapLocation.setPoiName(loc.getPoiName());
            cmapLocation.setCityCode(loc.getCityCode());
            Log.d(TAG, "createLocation() locationType:" + cmapLocation.getLocationType() + " errorCode:" + cmapLocation.getErrorCode());
            // An error fix is still returned and delivered; this only adds detail to the debug
            // log.
            int errorCode = loc.getErrorCode();
            if (errorCode != 0) {
                Log.d(TAG, "createLocation() errorcode=" + errorCode + " , errorinfo = " + loc.getErrorInfo() + ", location deviceId = " + SGGISLocationClient.getDeviceId(context) + " , locationType = " + loc.getLocationType() + " , locationDetail = " + loc.getLocationDetail());
            }
        }
        return cmapLocation;
    }

    /**
     * Returns null for a null option. Address lookup is always disabled in the SG client, because
     * addresses are added later by resGeoLocation when the caller's option asks for them.
     */
    private SGGISLocationClientOption switchOption(RenreVanLocationClientOption option) {
        SGGISLocationClientOption orgOption = null;
        if (option != null) {
            orgOption = new SGGISLocationClientOption();
            if (isExtEnable) {
                Log.d(TAG, "switchOption() setCustomWifiEnable() true");
                orgOption.setCustomWifiEnable(true);
            } else {
                Log.d(TAG, "switchOption() setCustomWifiEnable() false");
                orgOption.setCustomWifiEnable(false);
            }
            orgOption.setInterval(option.getInterval());
            orgOption.setNeedAddress(false);
            orgOption.setOnceLocation(option.isOnceLocation());
            orgOption.setGpsFirst(option.isGpsFirst());
            orgOption.setGpsFirstTimeout(option.getGpsTimeOut());
            orgOption.setHttpTimeOut(option.getHttpTimeOut());
            orgOption.setMockEnable(option.isMockEnable());
            orgOption.setOnceLocationLatest(option.isOnceLocationLatest());
            // This setter is static, so it changes Wi-Fi scanning for every SG option, not just
            // orgOption.
            SGGISLocationClientOption.setOpenAlwaysScanWifi(option.isOpenAlwaysScanWifi());
            orgOption.setSensorEnable(option.isSensorEnable());
            orgOption.setWifiScan(option.isWifiPassiveScan());
            orgOption.setGpsFirst(option.isGpsFirst());
            orgOption.setLocationCacheEnable(option.isLocationCacheEnable());
            // Hight_Accuracy is the fallback when the mode matches no case; a null mode throws in
            // the switch.
            SGGISLocationClientOption.SGGISLocationMode orgLocationMode = SGGISLocationClientOption.SGGISLocationMode.Hight_Accuracy;
            RenreVanLocationClientOption.RenreVanLocationMode locationMode = option.getLocationMode();
            switch (locationMode) {
                case BATTERY_SAVING:
                    orgLocationMode = SGGISLocationClientOption.SGGISLocationMode.Battery_Saving;
                    break;
                case DEVICE_SENSORS:
                    orgLocationMode = SGGISLocationClientOption.SGGISLocationMode.Device_Sensors;
                    break;
                case HIGHT_ACCURACY:
                    orgLocationMode = SGGISLocationClientOption.SGGISLocationMode.Hight_Accuracy;
                    break;
                default:
                    break;
            }
            orgOption.setLocationMode(orgLocationMode);
        }
        return orgOption;
    }

    /**
     * The listener is attached only when the provider loaded; otherwise the provider object stays
     * but every later use is skipped by isLoadSuccess checks.
     */
    private void initExtProvider() {
        mExtProvider = new RenreVanLocationExtProvider(context);
        if (mExtProvider != null && mExtProvider.isLoadSuccess()) {
            mExtProvider.setLocationListener(renreVanLocationClient);
        }
    }

    /**
     * Treats the SG fix as GCJ02 and writes the point returned by getSPoint into the target
     * location.
     */
    private void convertToSGCoord(Location sgLoc, SGGISLocation mLocation) {
        Log.d(TAG, "convertToSGCoord start " + mLocation.getLatitude() + " , " + mLocation.getLongitude());
        GeoPoint sPoint = CoordinateConverter.getInstance().getSPoint(GeoPoint.fromLatLng(mLocation.getLatitude(), mLocation.getLongitude(), CoordType.GCJ02));
        sgLoc.setLongitude(sPoint.getLongitude());
        sgLoc.setLatitude(sPoint.getLatitude());
    }

    /**
     * Public, so callers can build instances besides the singleton; each one registers itself as
     * the SG and timer-helper listener.
     */
    public RenreVanLocationClient(Context context) {
        init(context);
    }

    /**
     * Order matters: the listener list exists before the SG client is given this as its listener,
     * and the external provider is created before the timer helper.
     */
    public void init(Context context) {
        String host = Constants.getApiBaseUrl();
        setHost(host);
        this.context = context;
        this.locationListeners = new ArrayList<>();
        locationClient = new SGGISLocationClient(context);
        locationClient.setLocationListener(this);

        Log.i(TAG, "location deviceId:" + SGGISLocationClient.getDeviceId(context));
        initExtProvider();
        mTimerHelper = new RenreVanLocationTimerHelper(context);
        mTimerHelper.setLocationListener(this);
    }

    public static void setDEBUG(boolean DEBUG) {
        Log.d(TAG, "setDEBUG() DEBUG=" + DEBUG);
        LogUitl.DEBUG = DEBUG;
    }

    public void saveBluetoothLog() {
        LogUitl.saveBluetoothLog();
    }

    public void setLocationListener(RenreVanLocationListener locationListener) {
        Log.d(TAG, "setLocationListener()");
        this.locationListener = locationListener;
    }

    /**
     * Duplicates are judged by equals, so adding the same listener twice leaves one entry.
     */
    public void addLocationEngineListener(RenreVanLocationListener locationListener) {
        if (!this.locationListeners.contains(locationListener)) {
            this.locationListeners.add(locationListener);
        }
    }

    /**
     * Returns true only if the listener was registered.
     */
    public boolean removeLocationEngineListener(RenreVanLocationListener locationListener) {
        return this.locationListeners.remove(locationListener);
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
        if (this.locationClient != null) {
            this.locationClient.enableBackgroundLocation(notificationId, notification);
        }
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        if (this.locationClient != null) {
            this.locationClient.disableBackgroundLocation(removeNotification);
        }
    }

    /**
     * With address lookup requested, delivery happens later from the geocode callback; a null
     * location is then dropped, whereas without lookup null is passed to the listeners.
     */
    private void notifyLocationChange(RenreVanLocation mLocation) {
        if (option != null && option.isNeedAddress()) {
            resGeoLocation(mLocation);
        } else {
            notifyOnLocationChanged(mLocation);
        }
    }

    /**
     * Asks for a reverse geocode within a 1000 radius with all extensions; the same location
     * object is filled in and delivered once the callback arrives.
     */
    private void resGeoLocation(final RenreVanLocation mLocation) {
        if (mLocation != null) {
            Log.d(TAG, "resGeoLocation() " + mLocation.getLatitude() + " , " + mLocation.getLongitude());
            GeocodeSearch geocoderSearch = new GeocodeSearch(context);
            LatLonPoint latLonPoint = new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude());
            final RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000.0F);
            query.setExtensions("all");
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    Log.d(TAG, "onRegeocodeSearched success");
                    // 10000 is treated as success; on any other code, or an empty result, the
                    // location is still delivered without address fields.
                    if (rCode == 10000) {
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                            RegeocodeAddress addr = regeocodeResult.getRegeocodeAddress();
                            String formatAddress = addr.getFormatAddress();
                            String city = addr.getCity();
                            String adcode = addr.getAdCode();
                            String district = addr.getDistrict();
                            String province = addr.getProvince();
                            String country = addr.getCountry();
                            Log.d(TAG, "onRegeocodeSearched() formatAddress=" + formatAddress);
                            mLocation.setAddress(formatAddress);
                            mLocation.setProvince(province);
                            mLocation.setCity(city);
                            mLocation.setDistrict(district);
                            mLocation.setAdCode(adcode);
                            mLocation.setCountry(country);
                            // The POI name is taken from the first POI's area name, and only when
                            // it is non-empty; otherwise the name copied in createLocation is
                            // kept.
                            if (addr.getPois() != null && addr.getPois().size() > 0 && addr.getPois().get(0).getAdName() != null && addr.getPois().get(0).getAdName().length() > 0) {
                                mLocation.setPoiName(addr.getPois().get(0).getAdName());
                            }
                        }
                    }
                    notifyOnLocationChanged(mLocation);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                    Log.d(TAG, "onGeocodeSearched()");
                    notifyOnLocationChanged(mLocation);
                }
            });
            geocoderSearch.getFromLocationAsyn(5L, query);
        }
    }

}
