/*
 * Keeps one point symbol on the map style at the latest known position, rotated by the compass
 * heading and shown or hidden with the enabled flag. Enabling subscribes to the shared location
 * client and the orientation sensor; each fix or sensor event stores its value and calls
 * updateLayer, which creates the source and layer on first use and afterwards only updates them.
 * The host must pass onResume, onPause and onDestory through so the sensor is released.
 */
package cn.renrevan.api.plugins.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;

import cn.renrevan.api.location.RenreVanLocation;
import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.api.location.RenreVanLocationListener;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.PluginManager;
import cn.renrevan.api.plugins.base.IMapPlugin;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.layers.PropertyValue;
import cn.renrevan.api.style.layers.SymbolLayer;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.Point;

/**
 * 定位图层插件: shows the user's position on the map, follows the fixes of the location client
 * (or those given to forceLocationUpdate) and turns the bearing icon with the compass. It
 * registers itself with PluginManager under "location".
 */
public final class LocationLayerPlugin implements IMapPlugin, RenreVanLocationListener, SensorEventListener {

    public static final String SOURCE_ID = "renrevan-location-source";
    public static final String LAYER_ID = "renrevan-location-layer";
    public static final String BEARING_ICON = "renrevan-location-bearing";

    private final MapView mapView;
    private final RenreVan renreVan;
    private final SensorManager sensorManager;
    /** Layer mode given to setLocationLayerEnabled; 0 means hidden. */
    private int mode = 4;
    /**
     * True between an enabling and a disabling call; it decides whether onResume registers the
     * compass and whether the layer is visible.
     */
    private boolean enabled;
    /**
     * Last fix, from the client or forceLocationUpdate; null until the first one, and while it is
     * null no source or layer is created.
     */
    private Location lastLocation;
    /**
     * Compass heading in degrees, normalised to the range 0 up to 360 and used as the icon
     * rotation.
     */
    private float bearing;
    private Bitmap bearingIcon;
    private CompassListener compassListener;

    public LocationLayerPlugin(MapView mapView, RenreVan renreVan) {
        this.mapView = mapView;
        this.renreVan = renreVan;
        // May be null when the system has no sensor service; registerCompass and unregisterCompass
        // then do nothing.
        this.sensorManager = (SensorManager) mapView.getContext().getSystemService(Context.SENSOR_SERVICE);
        PluginManager.getInstance().addPlugin("location", this);
    }

    public void setLocationLayerMode(int mode) {
        this.mode = mode;
    }

    public int getLocationLayerMode() {
        return mode;
    }

    public void setLocationLayerVisibility(boolean visible) {
        // Showing reuses the last non-zero mode, because a 0 passed to setLocationLayerEnabled
        // never overwrites it; with mode 4, hiding and then showing calls
        // setLocationLayerEnabled(4).
        setLocationLayerEnabled(visible ? mode : 0);
    }

    /**
     * @param mode 0 hides the layer and stops following the client; any other mode shows it.
     */
    public void setLocationLayerEnabled(int mode) {
        boolean enable = mode != 0;
        if (enable) {
            this.mode = mode;
        }
        // Listener and sensor registration change only when the state actually flips; a repeated
        // call with the same state just refreshes the layer.
        if (enable != enabled) {
            RenreVanLocationClient client = RenreVanLocationClient.getInstance(mapView.getContext());
            if (enable) {
                client.addLocationEngineListener(this);
                // The client's cached fix is taken only when this plugin has none yet, so a
                // position given earlier through forceLocationUpdate is not replaced.
                if (client.getLastKnownLocation() != null && lastLocation == null) {
                    lastLocation = client.getLastKnownLocation();
                }
                registerCompass();
            } else {
                client.removeLocationEngineListener(this);
                unregisterCompass();
            }
        }
        enabled = enable;
        // Runs in both directions, because disabling must set the layer's visibility to none.
        updateLayer();
    }

    public boolean isLocationLayerEnabled() {
        return enabled;
    }

    public void styleBearing(Drawable drawable) {
        // Drawables without an intrinsic size report -1, and Bitmap.createBitmap rejects sizes
        // below 1, so each side is kept at least 1 pixel.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        bearingIcon = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bearingIcon));
        updateLayer();
    }

    public void forceLocationUpdate(Location location) {
        if (location == null) {
            // A null fix is ignored and the previous position stays on the map.
            return;
        }
        lastLocation = location;
        updateLayer();
    }

    public Location getLastKnownLocation() {
        return lastLocation;
    }

    public void setCompassListener(CompassListener listener) {
        this.compassListener = listener;
    }

    @Override
    public void onLocationChanged(RenreVanLocation location) {
        // Client fixes take the same path as forced ones.
        forceLocationUpdate(location);
    }

    public void onResume() {
        // Re-registers only when enabled, so a hidden layer doesn't keep the sensor running;
        // onPause unregisters regardless.
        if (enabled) {
            registerCompass();
        }
    }

    public void onPause() {
        unregisterCompass();
    }

    public void onDestory() {
        unregisterCompass();
        RenreVanLocationClient.getInstance(mapView.getContext()).removeLocationEngineListener(this);
        // Cleared so a later onResume won't register the sensor again; the layer itself stays on
        // the style as it was.
        enabled = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Adding 360 before the remainder brings negative readings into range: -10 becomes 350,
        // and 370 becomes 10.
        bearing = (event.values[0] + 360f) % 360f;
        if (compassListener != null) {
            compassListener.onCompassChanged(bearing);
        }
        // Every sensor event, at SENSOR_DELAY_UI rate, rewrites the layer properties.
        updateLayer();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (compassListener != null) {
            compassListener.onCompassAccuracyChange(accuracy);
        }
    }

    private void registerCompass() {
        if (sensorManager == null) {
            return;
        }
        // The orientation sensor's first value is the azimuth; on devices without the sensor no
        // events arrive and the bearing keeps its last value.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void unregisterCompass() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /** Puts the position on the style (source and symbol layer), or hides it. */
    private void updateLayer() {
        // Before the map has a style nothing is placed; the next fix, sensor event or setting call
        // tries again.
        Style style = renreVan.getStyle();
        if (style == null) {
            return;
        }
        // The bitmap is added again whenever the style holds a different object under the name,
        // such as after styleBearing made a new one.
        if (bearingIcon != null && style.getImage(BEARING_ICON) != bearingIcon) {
            style.addImage(BEARING_ICON, bearingIcon);
        }
        GeoJsonSource source = style.getSourceAs(SOURCE_ID);
        if (lastLocation != null) {
            Point point = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
            if (source == null) {
                style.addSource(new GeoJsonSource(SOURCE_ID, point));
            } else {
                source.setGeoJson(point);
            }
        }
        SymbolLayer layer = style.getLayerAs(LAYER_ID);
        // The layer is created only once a source exists, that is after the first fix, because a
        // symbol layer needs its source.
        if (layer == null && style.getSource(SOURCE_ID) != null) {
            layer = new SymbolLayer(LAYER_ID, SOURCE_ID);
            style.addLayer(layer);
        }
        if (layer != null) {
            // Icon, rotation and visibility are set on every call, so the layer follows the
            // current bearing and enabled flag.
            layer.setProperties(PropertyFactory.iconImage(BEARING_ICON),
                    new PropertyValue<>("icon-rotate", bearing),
                    PropertyFactory.visibility(enabled ? "visible" : "none"));
        }
    }
}
