/*
 * Holds one geocoding answer: the type tag, the query terms, the matched Carmen features and an
 * attribution text. It also supplies the Gson TypeAdapter that maps this object to and from JSON.
 * The adapter builds or reads a JsonObject tree and hands the two lists to the Gson instance
 * passed in, so that instance must already know how to convert CarmenFeature.
 */
package com.obrinor.service.geocoding.v1;

import com.obrinor.common.gson.CarmenFeature;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * 地理编码响应：查询词、结果要素（CarmenFeature）与数据来源说明
 */
public class GeocodingResponse {

    /**
     * The anonymous subclasses keep the generic element types at runtime, so Gson converts to
     * List<String> and List<CarmenFeature> rather than to raw lists.
     */
    private static final TypeToken<List<String>> QUERY = new TypeToken<List<String>>() { };
    private static final TypeToken<List<CarmenFeature>> FEATURES = new TypeToken<List<CarmenFeature>>() { };

    /**
     * Defaults to "FeatureCollection" and is replaced only when the read JSON has a "type" member.
     */
    private String type = "FeatureCollection";
    private List<String> query;
    private List<CarmenFeature> features;
    private String attribution;

    public List<String> query() {
        return query;
    }

    public List<CarmenFeature> features() {
        return features;
    }

    /**
     * Reads and writes the response object by object, the features through the Gson given (with
     * the Carmen adapters registered).
     */
    public static TypeAdapter<GeocodingResponse> typeAdapter(final Gson gson) {
        return new TypeAdapter<GeocodingResponse>() {
            @Override
            public void write(JsonWriter out, GeocodingResponse value) throws IOException {
                JsonObject object = new JsonObject();
                object.addProperty("type", value.type);
                object.add("query", gson.toJsonTree(value.query, QUERY.getType()));
                object.add("features", gson.toJsonTree(value.features, FEATURES.getType()));
                object.addProperty("attribution", value.attribution);
                // Writes the finished tree to the stream; a null query or features list has
                // already become JsonNull through toJsonTree.
                gson.toJson(object, out);
            }

            @Override
            public GeocodingResponse read(JsonReader in) throws IOException {
                // Reads the whole value into a tree first; an array, primitive or null yields null
                // instead of a response.
                JsonElement tree = JsonParser.parseReader(in);
                if (!tree.isJsonObject()) {
                    return null;
                }
                JsonObject object = tree.getAsJsonObject();
                GeocodingResponse response = new GeocodingResponse();
                if (object.has("type")) {
                    response.type = object.get("type").getAsString();
                }
                // When "query" or "features" is missing, get returns null and Gson's fromJson
                // returns null for a null tree, so the field stays null rather than becoming an
                // empty list.
                response.query = gson.fromJson(object.get("query"), QUERY.getType());
                response.features = gson.fromJson(object.get("features"), FEATURES.getType());
                // Attribution is read only when it is present and not JSON null, because
                // getAsString on JsonNull throws.
                if (object.has("attribution") && !object.get("attribution").isJsonNull()) {
                    response.attribution = object.get("attribution").getAsString();
                }
                return response;
            }
        };
    }
}
