/*
 * Draws traffic-light positions as icons in a symbol layer fed by a GeoJSON source. The
 * constructor queues four getStyle callbacks. The first clears any leftover layer, source and icon
 * under the same ids; the others register the icon, create the source from featureCollection and
 * add the layer. showTrafficLight replaces the points, clearTrafficLights empties the source, and
 * destroy removes the layer, source and image. The layer, source and icon are linked only by their
 * string ids.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.layers.SymbolLayer;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.FeatureCollection;
import cn.renrevan.commons.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public class TrafficLightLayer {

    private static final String TAG = CamerasLayer.class.getSimpleName();
    private String CAMERA_TRAFFIC_LIGHT_SOURCE_ID = "camera_traffic_light_source_id";
    private String CAMERA_TRAFFIC_LIGHT_LAYER_ID = "camera_traffic_light_layer_id";
    /**
     * Starts empty so the source can be created even if no points were shown yet.
     */
    private FeatureCollection featureCollection = FeatureCollection.fromFeatures(new ArrayList<>());
    private GeoJsonSource geoJsonSource = null;
    private Context mContext;
    private RenreVan renreVan;

    public TrafficLightLayer(Context context, RenreVan aMap) {
        mContext = context;
        renreVan = aMap;
        // Removal is queued first so the new layer, source and image do not collide with ones left
        // under the same ids by an earlier instance.
        removeLayer();
        addImages();
        addSource();
        addLayer();
    }

    public void showTrafficLight(List<NaviLatLng> trafficLights) {
        // A null or empty list returns without touching the map, so the previous lights stay
        // visible; clearTrafficLights is what hides them.
        if (trafficLights != null && trafficLights.size() > 0) {
            List<Feature> points = new ArrayList<>();
            for (NaviLatLng trafficLight : trafficLights) {
                // Point.fromLngLat takes longitude first, the reverse of the NaviLatLng getter
                // order.
                points.add(Feature.fromGeometry(
                        Point.fromLngLat(trafficLight.getLongitude(), trafficLight.getLatitude())));
            }
            featureCollection = FeatureCollection.fromFeatures(points);
            // geoJsonSource is assigned only once the style has loaded. Points given earlier are
            // kept and passed to the source when it is created.
            if (geoJsonSource != null) {
                geoJsonSource.setGeoJson(featureCollection);
            }
        }
    }

    private void removeLayer() {
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                // The layer goes before its source because the layer refers to the source by id.
                if (style.getLayer(CAMERA_TRAFFIC_LIGHT_LAYER_ID) != null) {
                    style.removeLayer(CAMERA_TRAFFIC_LIGHT_LAYER_ID);
                }
                if (style.getSource(CAMERA_TRAFFIC_LIGHT_SOURCE_ID) != null) {
                    style.removeSource(CAMERA_TRAFFIC_LIGHT_SOURCE_ID);
                }
                removeImages(style);
            }
        });
    }

    private void addImages() {
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                Bitmap trafficlight = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_navi_route_trafficlight);
                style.addImage("navi_route_trafficlight", trafficlight);
            }
        });
    }

    public void clearTrafficLights() {
        Log.d(TAG, "clearCameras()");
        // Does nothing until the style has loaded and the source has been created.
        if (geoJsonSource != null) {
            geoJsonSource.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
        }
    }

    public void destroy() {
        removeLayer();
    }

    private void addSource() {
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                geoJsonSource = new GeoJsonSource(CAMERA_TRAFFIC_LIGHT_SOURCE_ID, featureCollection);
                style.addSource(geoJsonSource);
            }
        });
    }

    /**
     * 添加图层
     */
    private void addLayer() {
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                // Placed directly above the layer with id com.aegis.annotations.points, so the
                // lights draw over it.
                style.addLayerAbove(getSymbolLayer(), "com.aegis.annotations.points");
            }
        });

    }

    /**
     * 得到图标图标图层
     */
    private SymbolLayer getSymbolLayer() {
        // The icon name must match the key registered in addImages and removed in removeImages.
        SymbolLayer symbolLayer = new SymbolLayer(CAMERA_TRAFFIC_LIGHT_LAYER_ID, CAMERA_TRAFFIC_LIGHT_SOURCE_ID)
                .withProperties(PropertyFactory.iconImage("navi_route_trafficlight"));
        // Icons are hidden at zoom levels below 10.
        symbolLayer.setMinZoom(10f);
        return symbolLayer;
    }

    private void removeImages(Style style) {
        style.removeImage("navi_route_trafficlight");
    }
}
