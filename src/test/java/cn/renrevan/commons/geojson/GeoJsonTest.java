/*
 * Checks the GeoJSON model and its helpers. It covers reading a paged feature collection with a
 * total count, a JSON round trip of a collection, polyline encoding, and point-in-MultiPolygon
 * tests on a geometry read through the registered deserializer. Every point here is built as
 * longitude then latitude.
 */
package cn.renrevan.commons.geojson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.renrevan.commons.geojson.gson.GeometryDeserializer;
import cn.renrevan.commons.geojson.utils.PolylineUtils;
import cn.renrevan.commons.turf.TurfJoins;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.obrinor.search.energy.search.bean.FeatureTotalCollection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GeoJsonTest {

    /** The energy search reads its result page (total count and point features) this way. */
    @Test
    public void featureTotalCollectionReadsTotalsAndLngLatPoints() {
        // The count is spelled "Totals" with a capital T, and the feature id is a JSON number
        // rather than a string.
        FeatureTotalCollection page = FeatureTotalCollection.fromJson("{\"type\":\"FeatureCollection\",\"Totals\":7,"
                + "\"features\":[{\"type\":\"Feature\",\"id\":12,\"geometry\":{\"type\":\"Point\","
                + "\"coordinates\":[116.4,39.9]},\"properties\":{\"name\":\"站\"}}]}");
        assertEquals(7, page.getTotals());
        Feature feature = page.features().get(0);
        // The numeric id 12 comes back as the string "12".
        assertEquals("12", feature.id());
        assertEquals("站", feature.getStringProperty("name"));
        // GeoJSON coordinates are ordered [longitude, latitude], so 116.4 must come back as the
        // longitude.
        Point point = (Point) feature.geometry();
        // The delta is 0, so the parsed value must equal the literal exactly.
        assertEquals(116.4, point.longitude(), 0);
        assertEquals(39.9, point.latitude(), 0);
    }

    @Test
    public void featureCollectionRoundTripKeepsGeometryPropertiesAndIds() {
        // The first and last points are the same, which closes the ring as a polygon ring
        // requires.
        List<Point> outer = Arrays.asList(Point.fromLngLat(0, 0), Point.fromLngLat(4, 0), Point.fromLngLat(4, 4),
                Point.fromLngLat(0, 0));
        JsonObject props = new JsonObject();
        props.addProperty("level", 3);
        // The properties object and the id "p1" are attached here. The line feature below has
        // neither, so the round trip covers both cases.
        Feature polygon = Feature.fromGeometry(Polygon.fromLngLats(Collections.singletonList(outer)), props, "p1");
        Feature line = Feature.fromGeometry(LineString.fromLngLats(outer.subList(0, 2)));
        FeatureCollection collection = FeatureCollection.fromFeatures(new Feature[]{polygon, line});

        // Serialising and parsing again must give a collection equal to the original, including
        // the geometry types and the order of the features.
        FeatureCollection back = FeatureCollection.fromJson(collection.toJson());
        assertEquals(collection, back);
        assertEquals("p1", back.features().get(0).id());
        assertEquals(3, back.features().get(0).getProperty("level").getAsInt());
    }

    /** The example of the encoded polyline format: latitude first, precision 5. */
    @Test
    public void polylineEncodesAndDecodesLatitudeFirst() {
        // Each coordinate has at most three decimals, so it fits the five-decimal precision
        // without rounding. That lets decode return Points equal to these.
        List<Point> path = Arrays.asList(Point.fromLngLat(-120.2, 38.5), Point.fromLngLat(-120.95, 40.7),
                Point.fromLngLat(-126.453, 43.252));
        String encoded = "_p~iF~ps|U_ulLnnqC_mqNvxq`@";
        assertEquals(encoded, PolylineUtils.encode(path));
        assertEquals(path, PolylineUtils.decode(encoded));
    }

    /** The sign-in range (a MultiPolygon read by GeometryDeserializer) decides what the grid screens show. */
    @Test
    public void rangeGeometryInsideRespectsHolesAndOtherPolygons() {
        // The Geometry type is abstract. The registered deserializer picks the concrete class from
        // the "type" member, which is why the cast to MultiPolygon below holds.
        Geometry range = new GsonBuilder().registerTypeAdapter(Geometry.class, new GeometryDeserializer()).create()
                .fromJson("{\"type\":\"MultiPolygon\",\"coordinates\":["
                        + "[[[0,0],[10,0],[10,10],[0,10],[0,0]],[[4,4],[6,4],[6,6],[4,6],[4,4]]],"
                        + "[[[20,20],[22,20],[22,22],[20,22],[20,20]]]]}", Geometry.class);
        MultiPolygon multiPolygon = (MultiPolygon) range;
        // (1, 9) lies in the first polygon's outer ring 0..10 and outside its hole 4..6.
        assertTrue(TurfJoins.inside(Point.fromLngLat(1, 9), multiPolygon));
        // (5, 5) lies in the hole, so it counts as outside even though the outer ring contains it.
        assertFalse(TurfJoins.inside(Point.fromLngLat(5, 5), multiPolygon));
        // (21, 21) lies only in the second polygon, so every polygon must be tried, not just the
        // first.
        assertTrue(TurfJoins.inside(Point.fromLngLat(21, 21), multiPolygon));
        // (15, 5) lies in the gap between the two polygons.
        assertFalse(TurfJoins.inside(Point.fromLngLat(15, 5), multiPolygon));
    }
}
