/*
 * Reads a feature from ordinary GeoJSON, writes it with the feature's own type adapter, and reads
 * that output back, checking that each field survives. Gson reaches that adapter only through the
 * registered factory, so both the write and the read in the second half go through
 * CarmenFeature.typeAdapter.
 */
package com.obrinor.common.gson;

import static org.junit.Assert.assertEquals;

import cn.renrevan.commons.geojson.Point;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

/** A stored feature reads back both from plain GeoJSON and from the compact form the serializer writes. */
public class CarmenFeatureTest {

    @Test
    public void plainAndCompactFormsReadTheSame() {
        CarmenFeature plain = CarmenFeature.fromJson("{\"type\":\"Feature\",\"id\":\"p1\",\"bbox\":[116.3,39.8,116.5,40.0],"
                + "\"center\":[116.4,39.9],\"text\":\"天坛\",\"place_type\":[\"poi\"],"
                + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[116.41,39.88]},\"properties\":{\"objectId\":\"123\"}}");
        assertEquals("123", plain.properties().get("objectId").getAsString());
        assertEquals(116.41, ((Point) plain.geometry()).longitude(), 1e-9);

        // Registered as the geocoding client's adapter factory registers it.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson g, TypeToken<T> type) {
                // Returning null for every other type lets Gson use its own adapters for those,
                // such as the strings and lists inside the feature.
                return type.getRawType() == CarmenFeature.class ? (TypeAdapter<T>) CarmenFeature.typeAdapter(g) : null;
            }
        }).create();
        String compact = gson.toJson(plain, CarmenFeature.class);
        CarmenFeature back = gson.fromJson(compact, CarmenFeature.class);
        assertEquals("p1", back.id());
        assertEquals("天坛", back.text());
        // The bbox array is west, south, east, north, so east is 116.5; center is longitude then
        // latitude, giving 39.9.
        assertEquals(116.5, back.bbox().east(), 1e-5);
        assertEquals(39.9, back.center().latitude(), 1e-5);
        assertEquals(39.88, ((Point) back.geometry()).latitude(), 1e-5);
        assertEquals("poi", back.placeType().get(0));
    }
}
