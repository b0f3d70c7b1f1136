/*
 * Draws navigation cameras on the map as one symbol layer fed by a GeoJSON source. The constructor
 * asks the style, through getStyle callbacks, to drop any layer, source and icons left under the
 * same ids, register the icon bitmaps, create the source from featureCollection and add the symbol
 * layer. draw turns each camera into a point feature whose string properties drive the layer's
 * match expressions for icon, offsets and text size. featureCollection is shared by
 * setCameraSource and the addSource callback, so cameras drawn before the style loads still reach
 * the source.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.BririZaCameraInfo;
import cn.renrevan.api.style.expressions.Expression;
import cn.renrevan.api.style.layers.SymbolLayer;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.FeatureCollection;
import cn.renrevan.commons.geojson.Point;

import java.util.ArrayList;
import java.util.List;

import static cn.renrevan.api.style.expressions.Expression.get;
import static cn.renrevan.api.style.layers.PropertyFactory.iconAllowOverlap;
import static cn.renrevan.api.style.layers.PropertyFactory.iconImage;
import static cn.renrevan.api.style.layers.PropertyFactory.iconOffset;
import static cn.renrevan.api.style.layers.PropertyFactory.textAllowOverlap;
import static cn.renrevan.api.style.layers.PropertyFactory.textField;
import static cn.renrevan.api.style.layers.PropertyFactory.textOffset;
import static cn.renrevan.api.style.layers.PropertyFactory.textSize;

public class CamerasLayer implements CamerasShow {
    private static final String TAG = "CamerasLayer";

    private Context mContext;
    private RenreVan renreVan;

    /**
     * Starts as an empty collection so the addSource callback always has data to build the source
     * from; setCameraSource replaces it as a whole on each draw.
     */
    private FeatureCollection featureCollection = FeatureCollection.fromFeatures(new ArrayList<Feature>());
    /**
     * Stays null until the style-loaded callback in addSource runs; clearCameras and
     * setCameraSource check for that.
     */
    private GeoJsonSource geoJsonSource = null;

    /**
     * The layer reads from the source through this id, and removeLayer looks both up by these ids,
     * so the two strings must stay in step with getSymbolLayer.
     */
    private String CAMERA_INFO_TYPE_SOURCE_ID = "camera_Info_type_source_id";
    private String CAMERA_INFO_TYPE_LAYER_ID = "camera_Info_type_layer_id";
    /**
     * These suffixes are concatenated into the camera_type and camera_position feature values and
     * must match the literals built from them in getSymbolLayer.
     */
    private String ICON_LEFT = "left";
    private String ICON_RIGHT = "right";
    /**
     * Used both as a property key and as its value, so the textSize match tests that the property
     * equals its own name.
     */
    private String SPEED_LARGE = "speed_large";

    /**
     * removeLayer runs first so a layer, source or icons already in the style under the same ids
     * are taken out before they are added again.
     */
    public CamerasLayer(Context mContext, RenreVan renreVan) {
        this.mContext = mContext;
        this.renreVan = renreVan;

        removeLayer();
        addImages();
        addSource();
        addLayer();
    }

    @Override
    public void draw(BririZaCameraInfo[] camerasInfo) {
        setCameraSource(camerasInfo);
    }

    @Override
    public void clearCameras() {
        Log.d(TAG, "clearCameras()");
        if (geoJsonSource != null) {
            geoJsonSource.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<Feature>()));
        }
    }

    @Override
    public void destroy() {
        removeLayer();
    }

    /**
     * infos must not be null, since infos.length is read at once. Example: cameras [type 0 speed
     * 120, type 2, type 1] become features with camera_type "0right", "2left", "1right" and
     * camera_position "rightspeed_large", "left", "right"; only the first carries camera_speed 120
     * and speed_large.
     */
    public void setCameraSource(BririZaCameraInfo[] infos) {
        // Local to this call, so every draw starts the alternation on the right side regardless of
        // earlier calls.
        boolean flag = false;
        List<Feature> list = new ArrayList<Feature>();
        for (int i = 0; i < infos.length; i++) {
            BririZaCameraInfo camera = infos[i];
            Log.i(TAG, "camera.getCameraDistance():" + camera.getCameraDistance());
            Feature mFeatureLeft = Feature.fromGeometry(Point.fromLatLng(camera.getLatitude(), camera.getLongitude()));
            String tag = "";
            // Only type 0 features get camera_speed, so the textField "{camera_speed}" label only
            // has a value for them.
            if (camera.getCameraType() == 0) {
                mFeatureLeft.properties().addProperty("camera_speed", camera.getCameraSpeed());
                // A three-digit speed, e.g. 120, marks the feature so the layer uses smaller text
                // (20 instead of 24) and the tighter speed_large icon offsets.
                if (camera.getCameraSpeed() > 99) {
                    tag = SPEED_LARGE;
                    mFeatureLeft.properties().addProperty(SPEED_LARGE, tag);
                }
            }
            if (flag) {
                // The int type is concatenated with the suffix, e.g. type 1 gives "1left", the key
                // the iconImage match looks up.
                mFeatureLeft.properties().addProperty("camera_type", camera.getCameraType()+ICON_LEFT);
                mFeatureLeft.properties().addProperty("camera_position", ICON_LEFT+tag);
                flag = false;
            } else {
                mFeatureLeft.properties().addProperty("camera_type", camera.getCameraType()+ICON_RIGHT);
                mFeatureLeft.properties().addProperty("camera_position", ICON_RIGHT+tag);
                flag = true;
            }
            list.add(mFeatureLeft);
        }
        // Previous features are discarded; only the cameras in this call remain.
        featureCollection = FeatureCollection.fromFeatures(list);
        // Before the style has loaded geoJsonSource is still null; addSource then creates the
        // source from featureCollection.
        if (geoJsonSource != null) {
            geoJsonSource.setGeoJson(featureCollection);
        }
    }

    /**
     * The source is built from whatever featureCollection holds when the callback runs, so
     * features set by an earlier draw are included.
     */
    private void addSource() {
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                geoJsonSource = new GeoJsonSource(CAMERA_INFO_TYPE_SOURCE_ID, featureCollection);
                style.addSource(geoJsonSource);
            }
        });
    }

    /**
     * The layer names its source only by CAMERA_INFO_TYPE_SOURCE_ID and is placed directly above
     * the annotation points layer named here.
     */
    private void addLayer() {
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                style.addLayerAbove(getSymbolLayer(), "com.aegis.annotations.points");
            }
        });
    }

    /**
     * Every style property is a match on feature properties. Example: camera_type "2left" picks
     * edog_light_left, and an unmatched value such as "6right" falls to edog_camera_right;
     * camera_position "rightspeed_large" gives icon offset {20,-13} and text offset {2.1,-2},
     * while a missing or unknown position gives {0,-15} and {0,0}. Icon names must equal those
     * registered in addImages, and overlap is allowed for both icons and text.
     */
    private SymbolLayer getSymbolLayer() {
        SymbolLayer symbolLayer = new SymbolLayer(CAMERA_INFO_TYPE_LAYER_ID, CAMERA_INFO_TYPE_SOURCE_ID).withProperties(
                iconImage(Expression.match(
                        get("camera_type"),
                        Expression.literal( "0"+ICON_LEFT ), Expression.literal("edog_unknown_left"),
                        Expression.literal( "0"+ICON_RIGHT ), Expression.literal("edog_unknown_right"),
                        Expression.literal( "1"+ICON_LEFT ), Expression.literal("edog_camera_left"),
                        Expression.literal( "1"+ICON_RIGHT ), Expression.literal("edog_camera_right"),
                        Expression.literal( "3"+ICON_LEFT ), Expression.literal("edog_camera_left"),
                        Expression.literal( "3"+ICON_RIGHT ), Expression.literal("edog_camera_right"),
                        Expression.literal( "2"+ICON_LEFT ), Expression.literal("edog_light_left"),
                        Expression.literal( "2"+ICON_RIGHT ), Expression.literal("edog_light_right"),
                        Expression.literal( "4"+ICON_LEFT ), Expression.literal("edog_bus_lane_left"),
                        Expression.literal( "4"+ICON_RIGHT ), Expression.literal("edog_bus_lane_right"),
                        Expression.literal( "5"+ICON_LEFT ), Expression.literal("edog_emergency_left"),
                        Expression.literal( "5"+ICON_RIGHT ), Expression.literal("edog_emergency_right"),
                        Expression.literal("edog_camera_right")
                )),

                // Set offset based on the icon anchor position
                iconOffset(Expression.match(
                        get("camera_position"),
                        Expression.literal( ICON_LEFT ), Expression.literal( new Float[]{-24f,-16f} ),
                        Expression.literal( ICON_RIGHT ), Expression.literal( new Float[]{24f,-16f} ),
                        Expression.literal( ICON_LEFT+SPEED_LARGE ), Expression.literal( new Float[]{-20f,-13f} ),
                        Expression.literal( ICON_RIGHT+SPEED_LARGE ), Expression.literal( new Float[]{20f,-13f} ),
                        Expression.literal( new Float[]{0f,-15f} )
                )),

                textSize(Expression.match(
                        get(SPEED_LARGE),
                        Expression.literal(SPEED_LARGE), Expression.literal(20f),
                        Expression.literal(24f)
                )),
                // Properties of the label text
                textField("{camera_speed}"),
                textOffset(Expression.match(
                        get("camera_position"),
                        Expression.literal( ICON_LEFT ), Expression.literal( new Float[]{-2f,-2.5f} ),
                        Expression.literal( ICON_RIGHT ), Expression.literal( new Float[]{2.1f,-2f} ),
                        Expression.literal( ICON_LEFT+SPEED_LARGE ), Expression.literal( new Float[]{-2f,-2.5f} ),
                        Expression.literal( ICON_RIGHT+SPEED_LARGE ), Expression.literal( new Float[]{2.1f,-2f} ),
                        Expression.literal( new Float[]{0f,0f} )
                )),

                iconAllowOverlap(true),
                textAllowOverlap(true)
        );
        // Do not render the symbol layer below zoom level 13.
        symbolLayer.setMinZoom(13f);
        return symbolLayer;
    }

    /**
     * Each removal is guarded by a lookup, so a style that has never held this layer or source, as
     * at construction, only has the image removals attempted. The layer goes before the source
     * because the layer reads from it.
     */
    public void removeLayer() {
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                if (style.getLayer(CAMERA_INFO_TYPE_LAYER_ID) != null) {
                    style.removeLayer(CAMERA_INFO_TYPE_LAYER_ID);
                }
                if (style.getSource(CAMERA_INFO_TYPE_SOURCE_ID) != null) {
                    style.removeSource(CAMERA_INFO_TYPE_SOURCE_ID);
                }
                removeImages(style);
            }
        });
    }

    /**
     * Decodes each drawable and registers it under the name the iconImage match expression refers
     * to; getResources is read from mContext each time.
     */
    private void addImages() {
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                style.addImage("edog_unknown_left", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edog_unknown_left));
                style.addImage("edog_unknown_right", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edog_unknown_right));
                style.addImage("edog_camera_left", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edog_camera_left));
                style.addImage("edog_camera_right", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edog_camera_right));
                style.addImage("edog_light_left", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edog_light_left));
                style.addImage("edog_light_right", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edog_light_right));
                style.addImage("edog_emergency_left", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edog_emergency_left));
                style.addImage("edog_emergency_right", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edog_emergency_right));
                style.addImage("edog_bus_lane_left", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edog_bus_lane_left));
                style.addImage("edog_bus_lane_right", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edog_bus_lane_right));
                style.addImage("navi_route_trafficlight", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_navi_route_trafficlight));

            }
        });
    }
    /**
     * Called only from the removeLayer callback with the loaded style; removes the camera icons by
     * the same names addImages used.
     */
    private void removeImages(Style style) {

        style.removeImage("edog_unknown_left");
        style.removeImage("edog_unknown_right");
        style.removeImage("edog_camera_left");
        style.removeImage("edog_camera_right");
        style.removeImage("edog_light_left");
        style.removeImage("edog_light_right");
        style.removeImage("edog_emergency_left");
        style.removeImage("edog_emergency_right");
        style.removeImage("edog_bus_lane_left");
        style.removeImage("edog_bus_lane_right");
    }

}
