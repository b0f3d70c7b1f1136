/*
 * Stand-in for the power-grid map services (part "plugins"): the styles the app attaches to its map
 * (power grid, buildings, hill shade, photovoltaic), the power-grid sprite sheets and tile JSON, and the
 * district shapes that limit what a user may see of the grid. Answers come from
 * data/plugins-styles.json, data/services-districts.json and the request. (The station search,
 * POST /oceandata/map/features/queryFeatureCollection, is served by BackendEndpoints from
 * data/plugins-stations.json.)
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

final class PluginsEndpoints {

    private static final String STYLES = "/styles/v1/";

    private PluginsEndpoints() {
    }

    static void register() {
        LocalBackend.route(STYLES, PluginsEndpoints::style);
        LocalBackend.route("/v1/powergrid", PluginsEndpoints::tileJson);
        LocalBackend.route("/publish_data/district/", PluginsEndpoints::district);
    }

    /** GET /styles/v1/{owner}/{name}, .../sprite@2x.json and .../sprite@2x.png. */
    private static void style(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/styles/v1/".length());
        String file = null;
        if (path.endsWith("/sprite@2x.json") || path.endsWith("/sprite@2x.png")) {
            file = path.substring(path.lastIndexOf('/') + 1);
            path = path.substring(0, path.lastIndexOf('/'));
        }
        JsonObject styles = JsonParser.parseString(LocalBackend.data("plugins-styles.json")).getAsJsonObject();
        if (!styles.has(path)) {
            LocalBackend.send(ex, 404, "{\"message\":\"Not Found\"}");
            return;
        }
        JsonObject style = styles.getAsJsonObject(path).deepCopy();
        JsonObject sprites = style.has("sprite-items") ? style.remove("sprite-items").getAsJsonObject() : new JsonObject();
        if (file == null) {
            LocalBackend.send(ex, 200, style.toString());
        } else if (file.endsWith(".json")) {
            for (Map.Entry<String, JsonElement> e : sprites.entrySet()) {
                e.getValue().getAsJsonObject().remove("color");
            }
            LocalBackend.send(ex, 200, sprites.toString());
        } else {
            sendPng(ex, sheet(sprites));
        }
    }

    /** The sprite sheet: each icon a solid square of its colour in its region. */
    private static byte[] sheet(JsonObject sprites) throws IOException {
        int w = 1;
        int h = 1;
        for (Map.Entry<String, JsonElement> e : sprites.entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            w = Math.max(w, o.get("x").getAsInt() + o.get("width").getAsInt());
            h = Math.max(h, o.get("y").getAsInt() + o.get("height").getAsInt());
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        for (Map.Entry<String, JsonElement> e : sprites.entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            g.setColor(Color.decode(o.get("color").getAsString()));
            g.fillRect(o.get("x").getAsInt(), o.get("y").getAsInt(), o.get("width").getAsInt(), o.get("height").getAsInt());
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sendPng(HttpExchange ex, byte[] png) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(png);
        }
    }

    /** GET /v1/{owner}.{name}.json: tile JSON of a power-grid vector source. */
    private static void tileJson(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/v1/".length()).replaceAll("\\.json$", "");
        JsonObject styles = JsonParser.parseString(LocalBackend.data("plugins-styles.json")).getAsJsonObject();
        if (!styles.has(name.replaceFirst("\\.", "/"))) {
            LocalBackend.send(ex, 404, "{\"message\":\"Not Found\"}");
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("tilejson", "2.2.0");
        out.addProperty("name", name);
        JsonArray tiles = new JsonArray();
        tiles.add(LocalBackend.baseUrl() + "/v1/" + name + "/{z}/{x}/{y}.pbf");
        out.add("tiles", tiles);
        // Every source gets zooms 0 to 18 in this stub, whatever its entry in the style data
        // holds, while a real tile JSON reports the zoom range of the source itself.
        out.addProperty("minzoom", 0);
        out.addProperty("maxzoom", 18);
        LocalBackend.send(ex, 200, out.toString());
    }

    /** GET /publish_data/district/{adcode}.json: the district's outline as a MultiPolygon "shape". */
    private static void district(HttpExchange ex) throws IOException {
        String adcode = ex.getRequestURI().getPath().replaceAll(".*/", "").replaceAll("\\.json$", "");
        JsonObject district = find(JsonParser.parseString(LocalBackend.data("services-districts.json")).getAsJsonObject(), adcode);
        if (district == null) {
            LocalBackend.send(ex, 404, "{\"message\":\"Not Found\"}");
            return;
        }
        JsonArray ring = district.getAsJsonArray("outline").deepCopy();
        ring.add(ring.get(0).deepCopy());
        JsonArray polygon = new JsonArray();
        polygon.add(ring);
        JsonArray coordinates = new JsonArray();
        coordinates.add(polygon);
        JsonObject shape = new JsonObject();
        shape.addProperty("type", "MultiPolygon");
        shape.add("coordinates", coordinates);
        JsonObject out = new JsonObject();
        out.addProperty("adcode", adcode);
        out.addProperty("name", district.get("name").getAsString());
        out.add("shape", shape);
        LocalBackend.send(ex, 200, out.toString());
    }

    private static JsonObject find(JsonObject node, String adcode) {
        if (node.has("adcode") && adcode.equals(node.get("adcode").getAsString()) && node.has("outline")) {
            return node;
        }
        if (node.has("districts")) {
            for (JsonElement child : node.getAsJsonArray("districts")) {
                JsonObject hit = find(child.getAsJsonObject(), adcode);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
