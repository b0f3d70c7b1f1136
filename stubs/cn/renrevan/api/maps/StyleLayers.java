// Part of the map style stand-in: reads layers from style JSON text into the layer stand-ins.
package cn.renrevan.api.maps;

import cn.renrevan.api.style.layers.CircleLayer;
import cn.renrevan.api.style.layers.FillExtrusionLayer;
import cn.renrevan.api.style.layers.FillLayer;
import cn.renrevan.api.style.layers.HeatmapLayer;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.PropertyValue;
import cn.renrevan.api.style.layers.RasterLayer;
import cn.renrevan.api.style.layers.SymbolLayer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StyleLayers {

    private StyleLayers() {
    }

    static List<Layer> parse(String json) {
        List<Layer> layers = new ArrayList<>();
        JsonElement tree = JsonParser.parseString(json);
        JsonArray array = tree.isJsonArray() ? tree.getAsJsonArray() : tree.getAsJsonObject().getAsJsonArray("layers");
        if (array == null) {
            return layers;
        }
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            Layer layer = create(string(object, "type"), string(object, "id"), string(object, "source"));
            if (layer == null) {
                continue;
            }
            layer.setSourceLayer(string(object, "source-layer"));
            if (object.has("minzoom")) {
                layer.setMinZoom(object.get("minzoom").getAsFloat());
            }
            if (object.has("maxzoom")) {
                layer.setMaxZoom(object.get("maxzoom").getAsFloat());
            }
            for (String group : new String[]{"layout", "paint"}) {
                if (object.has(group) && object.get(group).isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : object.getAsJsonObject(group).entrySet()) {
                        layer.setProperties(new PropertyValue<>(e.getKey(), value(e.getValue())));
                    }
                }
            }
            layers.add(layer);
        }
        return layers;
    }

    private static Layer create(String type, String id, String source) {
        switch (type == null ? "" : type) {
            case "line":
                return new LineLayer(id, source);
            case "fill":
                return new FillLayer(id, source);
            case "symbol":
                return new SymbolLayer(id, source);
            case "circle":
                return new CircleLayer(id, source);
            case "raster":
                return new RasterLayer(id, source);
            case "heatmap":
                return new HeatmapLayer(id, source);
            case "fill-extrusion":
                return new FillExtrusionLayer(id, source);
            // Layer types missing from this list, such as background or hillshade, give null here
            // and parse drops them, whereas a renderer following the style spec keeps them.
            default:
                return null;
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A plain JSON value as String, Number or Boolean; anything else as its JSON text. */
    private static Object value(JsonElement e) {
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? (Object) p.getAsNumber() : p.getAsString();
        }
        // Arrays and objects, such as expressions, are kept as their JSON text here, where a
        // renderer would read them as expressions.
        return e.toString();
    }
}
