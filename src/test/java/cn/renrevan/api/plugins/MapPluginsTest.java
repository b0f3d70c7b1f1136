package cn.renrevan.api.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.satellite.SatelliteLayerPlugin;
import cn.renrevan.api.plugins.terrain.TerrainLayerPlugin;
import cn.renrevan.api.plugins.traffic.TrafficLayerPlugin;
import cn.renrevan.api.style.layers.Layer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapPluginsTest {

    private MapView mapView;
    private RenreVan map;

    @Before
    public void setUp() {
        mapView = new MapView(RuntimeEnvironment.getApplication());
        mapView.getMapAsync(m -> map = m);
        idle();
        map.setStyle("aegis://styles/aegis/StreetsLight-App-v2");
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String visibility(String layerId) {
        Layer layer = map.getStyle().getLayer(layerId);
        return layer == null ? null : layer.getVisibility().getValue();
    }

    @Test
    public void trafficAddsItsSourceAndLayersAndHidesThem() {
        TrafficLayerPlugin traffic = new TrafficLayerPlugin(mapView, map);
        traffic.setLayerVisibility(true);
        idle();
        assertNotNull(map.getStyle().getSource("sg_map_sdk_traffic_source"));
        assertEquals("visible", visibility("power-line"));
        traffic.setLayerVisibility(false);
        idle();
        assertEquals("none", visibility("power-line"));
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
        assertEquals("aegis://styles/aegis/Streets-App-v2", map.getStyle().getUrl());
        assertNull(map.getStyle().getLayers("hill_shape"));
    }
}
