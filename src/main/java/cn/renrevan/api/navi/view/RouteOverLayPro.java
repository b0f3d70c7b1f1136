/*
 * Draws one highlighted line on the map from navigation coordinates and removes it again.
 * drawGaoLiang converts the coordinates to points at once, then waits for the map style; the first
 * call adds the source and its line layer, and later calls only replace the source's geometry.
 * removeGaoling drops both, so the next drawGaoLiang adds them anew.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行导航中高亮当前一步的线段：一个 GeoJSON 源加一条线图层。
 */
public class RouteOverLayPro {

    private static final String SOURCE_ID = "navi_highlight_step_source_id";
    private static final String LAYER_ID = "navi_highlight_step_layer_id";

    private final RenreVan renreVan;

    public RouteOverLayPro(Context context, RenreVan map) {
        renreVan = map;
    }

    /**
     * 高亮给定的坐标串，替换上一次的高亮。
     */
    public void drawGaoLiang(List<NaviLatLng> coords) {
        // Points are built before the style callback so the callback uses this call's coordinates;
        // longitude goes first, as GeoJSON expects.
        final List<Point> points = new ArrayList<>();
        for (NaviLatLng coord : coords) {
            points.add(Point.fromLngLat(coord.getLongitude(), coord.getLatitude()));
        }
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                GeoJsonSource source = style.getSourceAs(SOURCE_ID);
                // The source id tells whether the highlight exists, because in this class the
                // source and layer are always added or removed together.
                if (source == null) {
                    style.addSource(new GeoJsonSource(SOURCE_ID, LineString.fromLngLats(points)));
                    style.addLayer(new LineLayer(LAYER_ID, SOURCE_ID).withProperties(
                            PropertyFactory.lineColor("#FF6F00"), PropertyFactory.lineWidth(8f)));
                } else {
                    source.setGeoJson(LineString.fromLngLats(points));
                }
            }
        });
    }

    public void removeGaoling() {
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                // The layer is removed first because it refers to the source by id.
                style.removeLayer(LAYER_ID);
                style.removeSource(SOURCE_ID);
            }
        });
    }
}
