/*
 * Robolectric tests of the map layer plugins and the scale bar. setUp creates a MapView, waits for
 * its map and loads a street style, idling the main looper after each step so the posted work has
 * run. Each test builds a plugin on that map, switches it on or off and idles. It then checks the
 * style's sources, layers, visibility values or URL.
 */
package cn.renrevan.api.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.widgets.MapScaleView;
import cn.renrevan.api.plugins.location.LocationLayerPlugin;
import cn.renrevan.api.plugins.powergrid.PowerGridPlugin;
import cn.renrevan.api.plugins.satellite.SatelliteLayerPlugin;
import cn.renrevan.api.plugins.terrain.TerrainLayerPlugin;
import cn.renrevan.api.plugins.traffic.TrafficLayerPlugin;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Point;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapPluginsTest {

    private MapView mapView;
    private RenreVan map;

    @Before
    public void setUp() {
        mapView = new MapView(RuntimeEnvironment.getApplication());
        // The looper is idled so the callback has run before map is used below.
        mapView.getMapAsync(m -> map = m);
        idle();
        // The terrain test expects this URL back after hill shade is turned off.
        map.setStyle("aegis://styles/aegis/StreetsLight-App-v2");
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String visibility(String layerId) {
        Layer layer = map.getStyle().getLayer(layerId);
        // Returning null for a missing layer lets tests tell a removed layer (null) from a hidden
        // one ("none").
        return layer == null ? null : layer.getVisibility().getValue();
    }

    @Test
    public void trafficAddsItsSourceAndLayersAndHidesThem() {
        TrafficLayerPlugin traffic = new TrafficLayerPlugin(mapView, map);
        traffic.setLayerVisibility(true);
        idle();
        assertNotNull(map.getStyle().getSource("sg_map_sdk_traffic_source"));
        // Traffic is checked through the layer id power-line. Hiding it keeps the layer and sets
        // it to "none", whereas satellite removes both its layer and its source.
        assertEquals("visible", visibility("power-line"));
        traffic.setLayerVisibility(false);
        idle();
        assertEquals("none", visibility("power-line"));
    }

    /** Traffic shown by day stays shown when the map turns to night. */
    @Test
    public void trafficStaysShownWhenTheModeTurnsToNight() {
        TrafficLayerPlugin traffic = new TrafficLayerPlugin(mapView, map);
        traffic.setLayerVisibility(true);
        idle();
        traffic.setTrafficMode(TrafficLayerPlugin.TRAFFIC_MODE_NIGHT);
        idle();
        assertEquals("visible", visibility("power-line"));
    }

    @Test
    public void satelliteAddsAndRemovesItsRasterLayer() {
        SatelliteLayerPlugin satellite = new SatelliteLayerPlugin(mapView, map);
        satellite.setLayerVisibility(true);
        idle();
        assertNotNull(map.getStyle().getSource("still_source_id"));
        assertEquals("visible", visibility("still_layer_id"));
        satellite.setLayerVisibility(false);
        idle();
        assertNull(map.getStyle().getLayer("still_layer_id"));
        assertNull(map.getStyle().getSource("still_source_id"));
    }

    /** Hill shade switches to the road style with the HillShade style attached, and back. */
    @Test
    public void terrainAttachesHillShadeAndDetachesIt() {
        TerrainLayerPlugin terrain = new TerrainLayerPlugin(mapView, map);
        terrain.setLayerVisibility(true);
        idle();
        assertEquals("aegis://styles/aegis/StreetsRoad-App-v2", map.getStyle().getUrl());
        assertNotNull(map.getStyle().getLayers("hill_shape"));
        terrain.setLayerVisibility(false);
        idle();
        assertEquals("aegis://styles/aegis/StreetsLight-App-v2", map.getStyle().getUrl());
        // After detaching, getLayers for hill_shape is expected to return null rather than an
        // empty result.
        assertNull(map.getStyle().getLayers("hill_shape"));
    }

    /** The power-grid plugin attaches its style from the server; showing some of its layers hides the rest. */
    @Test
    public void powerGridAttachesItsStyleAndShowsChosenLayers() throws Exception {
        String base = LocalBackend.start();
        // The manager is pointed at the local backend, and the grid source URL is set, before the
        // plugin is shown.
        RenreVanManager.getInstance(RuntimeEnvironment.getApplication(), base);
        PowerGridPlugin grid = new PowerGridPlugin(mapView, map);
        grid.setPowerGridSourceURL(base, "aegis://styles/powergrid-fj/Geography");
        grid.setLayerVisibility(true);
        idle();
        // The attached style supplies six plugin layers.
        assertEquals(6, grid.getLayers().size());
        // No idle follows showPluginLayer, so its changes are read at once. In this test the ids
        // act as prefixes: 9000 selects 90000101_0 and 1100 selects 11000000_0. Layers not chosen,
        // such as 30000000_0, are set to "none".
        grid.showPluginLayer(java.util.Collections.singletonList("9000"));
        assertEquals("visible", visibility("90000101_0"));
        assertEquals("none", visibility("11000000_0"));
        grid.showPluginLayer(java.util.Arrays.asList("9000", "1100"));
        assertEquals("visible", visibility("90000101_0"));
        assertEquals("visible", visibility("11000000_0"));
        assertEquals("none", visibility("30000000_0"));
    }

    /** The location layer puts the fix given to it on the map and hides it when turned off. */
    @Test
    public void locationLayerFollowsTheFixAndHides() throws Exception {
        Constants.initServiceUrl(LocalBackend.baseUrl());
        LayerManagerPlugin plugins = new LayerManagerPlugin(mapView, map);
        plugins.setLocationLayerVisibility(true);
        Location fix = new Location("gps");
        fix.setLatitude(24.48704);
        fix.setLongitude(118.181089);
        // No idle follows the update, so the source is expected to hold the point at once, with
        // the coordinates unchanged to within 1e-9.
        plugins.forceLocationUpdate(fix);
        GeoJsonSource source = map.getStyle().getSourceAs(LocationLayerPlugin.SOURCE_ID);
        Point point = (Point) source.querySourceFeatures().get(0).geometry();
        assertEquals(118.181089, point.longitude(), 1e-9);
        assertEquals(24.48704, point.latitude(), 1e-9);
        assertEquals("visible", visibility(LocationLayerPlugin.LAYER_ID));
        // By this point the PluginManager singleton holds a LocationLayerPlugin under the name
        // location.
        assertTrue(PluginManager.getInstance().getPlugin("location") instanceof LocationLayerPlugin);

        plugins.setLocationLayerVisibility(false);
        // Turning the location layer off hides it with visibility "none" rather than removing it.
        assertEquals("none", visibility(LocationLayerPlugin.LAYER_ID));
    }

    /** The scale bar is as long as its label's distance at the given metres per pixel. */
    @Test
    public void scaleBarLengthMatchesItsLabel() {
        MapScaleView scale = new MapScaleView(RuntimeEnvironment.getApplication());
        scale.initScaleView(15, 1.0);
        scale.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // UNSPECIFIED specs let the view pick its own size; with the arguments 15 and 1.0 it
        // should measure exactly 100 px wide.
        assertEquals(100, scale.getMeasuredWidth());
    }
}
