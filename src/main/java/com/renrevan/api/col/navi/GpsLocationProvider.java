/*
 * Wraps a LocationClient set up for high-accuracy, GPS-first location with sensors enabled. Each
 * successful fix goes to a single LocationCallback, and the latest fix whose location type is 1 is
 * kept. Raw NMEA sentences from the system LocationManager are relayed to the same callback:
 * through OnNmeaMessageListener on API 24 and later, and through GpsStatus.NmeaListener called by
 * reflection below that. Callers set the listener, start locating, optionally register NMEA, and
 * call destroy to detach from the client. getBearingAt reuses the kept fix's bearing only for
 * points near it.
 */
package com.renrevan.api.col.navi;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.renrevan.api.navi.model.NaviLatLng;

import java.lang.reflect.Method;

public final class GpsLocationProvider implements LocationChangeListener {

  private LocationClient locationClient;
  private LocationOption locationOption;
  private LocationCallback listener;
  private LocationInfo2 lastLocation = null;
  private LocationManager locationManager;
  /**
   * Typed as Object because its concrete listener type depends on the API level chosen in the
   * constructor; the register and unregister methods cast or pass it to match.
   */
  private Object nmeaListener;

  public GpsLocationProvider(Context context) {
    locationClient = new LocationClient(context);
    locationClient.setLocationChangeListener(this);
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    locationOption = new LocationOption();
    locationOption.setMode(LocationOption.LocationMode.Hight_Accuracy);
    locationOption.setGpsFirst();
    locationOption.setSensorEnable();

    // Both variants read the listener field when a sentence arrives, so setListener may come after
    // construction, and sentences arriving while it is null are dropped. The newer interface
    // supplies (message, timestamp), which is reordered for the callback.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

      nmeaListener = new OnNmeaMessageListener() {
        @Override
        public void onNmeaMessage(String s, long l) {
          if (listener != null) {
            listener.onNmeaReceived(l, s);
          }
        }
      };
    } else {
      nmeaListener = new GpsStatus.NmeaListener() {
        @Override
        public void onNmeaReceived(long l, String s) {
          if (listener != null) {
            listener.onNmeaReceived(l, s);
          }
        }
      };
    }

  }

  public void setListener(LocationCallback listener) {
    this.listener = listener;
  }

  public final LocationInfo2 getLocation() {
    return (locationClient == null) ? null : locationClient.getLastLocation();
  }

  public final void startLocating() {
    // Uses an interval of 1000.
    startLocatingWithInterval(1000);
  }

  @TargetApi(24)
  public final void startLocatingWithInterval(long interval) {
    if (locationClient != null) {
      // The one shared option object is changed and re-applied before every start, so this
      // interval also stays in effect for later setGpsOnly calls.
      locationOption.setInterval(interval);
      locationClient.setOption(locationOption);
      locationClient.start();
    }
  }

  public final void stopLocating() {
    if (locationClient != null) {
      locationClient.stop();
    }
  }

  public void registerNmeaListener() {

    try {

      if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {

        // Below API 24 the method is found by reflection. Any failure, including a missing method,
        // is caught and printed, so registration then does nothing.
        Method m = locationManager.getClass().getDeclaredMethod(
            "addNmeaListener", GpsStatus.NmeaListener.class);
        m.invoke(locationManager, nmeaListener);
      } else {

        if (locationManager != null) {
          // NMEA callbacks are delivered on the main looper.
          Handler handler = new Handler(Looper.getMainLooper());
          locationManager.addNmeaListener((OnNmeaMessageListener) nmeaListener, handler);
        }
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }


  }

  public void unregisterNmeaListener() {

    try {

      if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {

        Method m = locationManager.getClass().getDeclaredMethod(
            "removeNmeaListener", GpsStatus.NmeaListener.class);
        m.invoke(locationManager, nmeaListener);
      } else {

        if (locationManager != null) {
          locationManager.removeNmeaListener((OnNmeaMessageListener) nmeaListener);
        }
      }
    } catch (Throwable throwable) {

      throwable.printStackTrace();
    }

  }


  public final void setGpsOnly(boolean gpsOnly) {

    if (locationClient != null) {
      // Re-applies the option without restarting the client.
      locationOption.setGpsOnly(gpsOnly);
      locationClient.setOption(locationOption);
    }
  }

  public final void destroy() {
    if (locationClient != null) {
      locationClient.removeLocationChangeListener(this);
      locationClient.destroy();
    }
  }


  public final float getBearingAt(double lat, double lng) {
    // With no type-1 fix stored yet, the fixed value 0.1111F is returned.
    if (lastLocation == null) {
      return 0.1111F;
    }

    float distance = DisplayUtil2.getDistance(
        new NaviLatLng(lat, lng),
        new NaviLatLng(lastLocation.getLatitude(), lastLocation.getLongitude())
    );

    // The bearing is trusted only when the query point is within 50 of the stored fix, as measured
    // by DisplayUtil2.getDistance. A point 30 away gets the stored bearing, and one 80 away gets
    // 0.1111F.
    if (distance < 50) {
      return lastLocation.getBearing();
    } else {
      return 0.1111F;
    }
  }

  @Override
  public final void onLocationChanged(LocationInfo2 location) {
    if (null == location) {
      return;
    }
    // Only fixes with error code 0 update the stored altitude and reach the listener; other fixes
    // are not passed on.
    if (location.getErrorCode() == 0) {
      LastLocationProvider.setLastAltitude(location.getAltitude());
      new StringBuilder("-->InternalLocation onLocationChanged ").append(location.toString());

      // All successful fixes are forwarded, but only type-1 fixes are kept for getBearingAt.
      if (location.getLocationType() == 1) {
        lastLocation = location;
      }

      if (listener != null) {
        listener.onLocationChanged(location);
      }
    } else {
      String errText = "定位失败," + location.getErrorCode() + ": "
          + (String) null;
    }
  }
}
