/*
 * Stand-in for the track and geofence services that the SDK's track and geofence engines (the shadows of
 * TrackManager and GeofenceManager) call on the client's service domain. Terminals, their tracks and their
 * uploaded points are kept in memory per service; the geofences (circles and polygons of each service) come from
 * data/track-geofences.json. Distances are great-circle lengths along the points; the in-fence status tests the
 * terminal's last point, or the given location, against each fence. Replies: {"success","code","message","data"}.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the track and geofence paths through synchronized handlers, so requests on the shared
 * in-memory terminal map never interleave. A track request first looks up the terminal by service
 * and terminal id. Terminal creation and point upload are handled before the existence check. An
 * upload checks every point's terminal before storing any, so one unknown terminal rejects the
 * whole batch. Queries filter a terminal's points by track and time window and sort them by time.
 * They then either sum the distances between neighbouring points, rounded to 0.1, or return one
 * page of points, with page_index counting from 1. A geofence request uses the location parameter,
 * or the terminal's latest point for status/terminal. It marks each fence of the service with an
 * "in" flag, and for query keeps only the fences that contain that location, when there is one.
 * Fences are read once in register, which must run before any request.
 */
public final class TrackEndpoints {

    /** "serviceId/terminal" -> {terminal, name, is_sync, tracks: {id: remark}, points: [...]}. */
    private static final Map<String, JsonObject> TERMINALS = new ConcurrentHashMap<>();
    private static JsonArray fences;

    private TrackEndpoints() {
    }

    static void register() throws IOException {
        fences = JsonParser.parseString(LocalBackend.data("track-geofences.json")).getAsJsonArray();
        LocalBackend.route("/track/v1/", TrackEndpoints::track);
        LocalBackend.route("/geofence/v1/", TrackEndpoints::geofence);
    }

    private static synchronized void track(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        String kind = ex.getRequestURI().getPath().substring("/track/v1/".length());
        String service = p.get("serviceId");
        JsonObject terminal = TERMINALS.get(service + "/" + p.get("terminal"));
        if ("terminal/create".equals(kind)) {
            if (empty(p.get("terminal")) || terminal != null) {
                reply(ex, result("20002", "终端ID为空或已存在: " + p.get("terminal"), null));
                return;
            }
            terminal = new JsonObject();
            terminal.addProperty("terminal", p.get("terminal"));
            terminal.addProperty("name", p.get("name"));
            terminal.addProperty("is_sync", p.get("is_sync"));
            terminal.add("tracks", new JsonObject());
            terminal.add("points", new JsonArray());
            TERMINALS.put(service + "/" + p.get("terminal"), terminal);
            reply(ex, result("10000", "ok", summary(terminal)));
            return;
        }
        if ("point/upload".equals(kind)) {
            JsonArray points = JsonParser.parseString(p.get("points")).getAsJsonArray();
            for (JsonElement point : points) {
                if (!TERMINALS.containsKey(service + "/" + point.getAsJsonObject().get("terminal").getAsString())) {
                    reply(ex, result("20004", "终端不存在: " + point.getAsJsonObject().get("terminal").getAsString(), null));
                    return;
                }
            }
            for (JsonElement point : points) {
                TERMINALS.get(service + "/" + point.getAsJsonObject().get("terminal").getAsString())
                        .getAsJsonArray("points").add(point);
            }
            reply(ex, result("10000", "ok", new JsonPrimitive(points.size())));
            return;
        }
        if (terminal == null || "terminal/query".equals(kind) && !empty(p.get("name"))
                && !p.get("name").equals(terminal.get("name").getAsString())) {
            reply(ex, result("20004", "终端不存在: " + p.get("terminal"), null));
            return;
        }
        JsonObject tracks = terminal.getAsJsonObject("tracks");
        String track = p.getOrDefault("track", "");
        switch (kind) {
            case "terminal/query":
                reply(ex, result("10000", "ok", summary(terminal)));
                return;
            case "track/create":
                if (empty(track) || tracks.has(track)) {
                    reply(ex, result("20002", "轨迹ID为空或已存在: " + track, null));
                    return;
                }
                tracks.addProperty(track, p.get("remark"));
                JsonObject created = new JsonObject();
                created.addProperty("track_id", track);
                reply(ex, result("10000", "ok", created));
                return;
            case "point/last": {
                List<JsonObject> points = points(terminal, track, "", "");
                reply(ex, points.isEmpty() ? result("20004", "没有轨迹点", null)
                        : result("10000", "ok", points.get(points.size() - 1)));
                return;
            }
            case "track/list": {
                JsonArray list = new JsonArray();
                for (String id : tracks.keySet()) {
                    List<JsonObject> points = points(terminal, id, p.get("start"), p.get("end"));
                    JsonObject item = new JsonObject();
                    item.addProperty("track_id", id);
                    item.addProperty("remark", tracks.get(id).getAsString());
                    item.addProperty("count", points.size());
                    item.addProperty("distance", distance(points));
                    list.add(item);
                }
                reply(ex, result("10000", "ok", list));
                return;
            }
            case "track/search": {
                List<JsonObject> points = points(terminal, track, p.get("start"), p.get("end"));
                JsonObject data = new JsonObject();
                data.addProperty("total", points.size());
                data.addProperty("distance", distance(points));
                if ("1".equals(p.get("order"))) {
                    Collections.reverse(points);
                }
                int size = Math.max(1, Integer.parseInt(p.getOrDefault("page_size", "50")));
                int from = Math.max(0, Integer.parseInt(p.getOrDefault("page_index", "1")) - 1) * size;
                data.add("points", new Gson().toJsonTree(points.subList(Math.min(from, points.size()),
                        Math.min(from + size, points.size()))));
                reply(ex, result("10000", "ok", data));
                return;
            }
            default:
                LocalBackend.send(ex, 404, "{}");
        }
    }

    private static synchronized void geofence(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        String kind = ex.getRequestURI().getPath().substring("/geofence/v1/".length());
        double[] at = ServicesEndpoints.lngLat(p.get("location"));
        if ("status/terminal".equals(kind)) {
            JsonObject terminal = TERMINALS.get(p.get("serviceId") + "/" + p.get("terminal"));
            List<JsonObject> points = terminal == null ? new ArrayList<>() : points(terminal, "", "", "");
            at = points.isEmpty() ? null : lngLat(points.get(points.size() - 1));
        }
        if (at == null && !"query".equals(kind)) {
            reply(ex, result("20001", "没有位置: " + p.getOrDefault("terminal", p.get("location")), null));
            return;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : fences) {
            JsonObject fence = e.getAsJsonObject().deepCopy();
            if (!fence.get("service_id").getAsString().equals(p.get("serviceId"))
                    || !empty(p.get("geofence")) && !fence.get("id").getAsString().equals(p.get("geofence"))
                    || !empty(p.get("createUserId")) && !fence.get("create_user").getAsString().equals(p.get("createUserId"))) {
                continue;
            }
            if (at != null) {
                fence.addProperty("in", fence.has("radius")
                        ? ServicesEndpoints.distance(at, ServicesEndpoints.lngLat(fence.get("center").getAsString()))
                                <= fence.get("radius").getAsDouble()
                        : ServicesEndpoints.inside(at, ServicesEndpoints.points(fence.get("points").getAsString(), ";")));
            }
            if (!"query".equals(kind) || at == null || fence.get("in").getAsBoolean()) {
                out.add(fence);
            }
        }
        reply(ex, out.size() == 0 && !empty(p.get("geofence"))
                ? result("20004", "围栏不存在: " + p.get("geofence"), null) : result("10000", "ok", out));
    }

    /** The terminal's points of the track (any when empty) from start to end (open when empty), in time order. */
    private static List<JsonObject> points(JsonObject terminal, String track, String start, String end) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : terminal.getAsJsonArray("points")) {
            JsonObject point = e.getAsJsonObject();
            long time = millis(point.get("time").getAsString());
            if ((empty(track) || track.equals(point.get("track").getAsString()))
                    && (empty(start) || time >= millis(start)) && (empty(end) || time <= millis(end))) {
                out.add(point);
            }
        }
        out.sort((a, b) -> Long.compare(millis(a.get("time").getAsString()), millis(b.get("time").getAsString())));
        return out;
    }

    private static double distance(List<JsonObject> points) {
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            total += ServicesEndpoints.distance(lngLat(points.get(i - 1)), lngLat(points.get(i)));
        }
        return Math.round(total * 10) / 10.0;
    }

    private static double[] lngLat(JsonObject point) {
        return new double[]{point.get("longitude").getAsDouble(), point.get("latitude").getAsDouble()};
    }

    /** A UTC timestamp in seconds, or "yyyy-MM-dd HH:mm:ss" in China time, as milliseconds. */
    private static long millis(String time) {
        if (time.matches("\\d+")) {
            return Long.parseLong(time) * 1000;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("time: " + time);
        }
    }

    private static JsonObject summary(JsonObject terminal) {
        JsonObject out = terminal.deepCopy();
        out.remove("points");
        return out;
    }

    private static JsonObject result(String code, String message, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("success", "10000".equals(code));
        out.addProperty("code", code);
        out.addProperty("message", message);
        out.add("data", data);
        return out;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static void reply(HttpExchange ex, JsonElement json) throws IOException {
        LocalBackend.send(ex, 200, new Gson().toJson(json));
    }
}
