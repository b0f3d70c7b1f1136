/*
 * Stand-in for the location SDK's positioning engine (Wi-Fi, cell and network positioning through its
 * server; not available here). It takes fixes from Android's LocationManager (GPS and network providers
 * by the option's mode, every interval), converts them from WGS-84 to GCJ-02 as the engine delivers them,
 * and hands them to the listener on the main looper. Without the location permission it delivers one
 * fix with error code ERROR_CODE_NO_PERMISSION. Background location posts the given notification.
 */
package com.renrevan.api.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import cn.renrevan.commons.coordinate.CoordType;
import cn.renrevan.commons.coordinate.CoordinateConverter;
import cn.renrevan.commons.coordinate.GeoPoint;

import com.renrevan.api.location.custom.ISGGISWiFiInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class SGGISLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private SGGISLocationListener listener;
    private SGGISLocationClientOption option = new SGGISLocationClientOption();
    private ISGGISWiFiInfoProvider wifiInfoProvider;
    private boolean started;
    private int backgroundNotificationId = -1;

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            onFix(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public SGGISLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void setLocationListener(SGGISLocationListener listener) {
        this.listener = listener;
    }

    /** A new option takes effect at once on a started client. */
    public void setLocationOption(SGGISLocationClientOption option) {
        if (option == null) {
            return;
        }
        this.option = option;
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    public void setWifiInfoProvider(ISGGISWiFiInfoProvider provider) {
        this.wifiInfoProvider = provider;
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (started || locationManager == null) {
            return;
        }
        started = true;
        SGLocationSetting.log("startLocation interval", option.getInterval());
        try {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION not granted");
            }
            for (String provider : providers()) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, fixListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            started = false;
            locationManager.removeUpdates(fixListener);
            SGGISLocation error = new SGGISLocation("lbs");
            error.setErrorCode(SGGISLocation.ERROR_CODE_NO_PERMISSION);
            error.setErrorInfo("no location permission");
            error.setLocationDetail(e.getMessage());
            deliver(error);
        }
    }

    public void stopLocation() {
        if (started && locationManager != null) {
            locationManager.removeUpdates(fixListener);
            SGLocationSetting.log("stopLocation", System.currentTimeMillis());
        }
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        disableBackgroundLocation(true);
        listener = null;
        wifiInfoProvider = null;
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && notification != null) {
            manager.notify(notificationId, notification);
            backgroundNotificationId = notificationId;
        }
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (removeNotification && manager != null && backgroundNotificationId != -1) {
            manager.cancel(backgroundNotificationId);
        }
        backgroundNotificationId = -1;
    }

    /** The device's providers that the mode asks for. */
    private List<String> providers() {
        List<String> wanted = new ArrayList<>();
        SGGISLocationClientOption.SGGISLocationMode mode = option.getLocationMode();
        if (mode != SGGISLocationClientOption.SGGISLocationMode.Battery_Saving) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != SGGISLocationClientOption.SGGISLocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        wanted.retainAll(locationManager.getAllProviders());
        return wanted;
    }

    private void onFix(Location fix) {
        if (fix == null || (fix.isFromMockProvider() && !option.isMockEnable())) {
            return;
        }
        CoordinateConverter converter = CoordinateConverter.getInstance();
        GeoPoint gcj = converter.getPoint(converter.wgs84ToSG(new GeoPoint(fix.getLongitude(), fix.getLatitude(), CoordType.WGS84)));
        SGGISLocation location = new SGGISLocation(fix);
        location.setLongitude(gcj.getLongitude());
        location.setLatitude(gcj.getLatitude());
        boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        location.setLocationType(gps ? SGGISLocation.LOCATION_TYPE_GPS : SGGISLocation.LOCATION_TYPE_NETWORK);
        SGLocationSetting.log("location type", location.getLocationType());
        if (option.isOnceLocation()) {
            stopLocation();
        }
        deliver(location);
    }

    private void deliver(SGGISLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
