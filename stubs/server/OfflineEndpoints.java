/*
 * Stand-in for the offline data server (part "offline"): the offline city list and its district and
 * city metadata (PrMetaSearch), the package query (DownloadSearch, POST /offlinemap/v1/query), the
 * package files with HTTP ranges (DownloadThread), the map root.json (MapMetaSearch) and the global
 * navigation database (GlobaldbUtil), and the navigation datastore catalogue (DataLoader). Everything is
 * derived from stubs/server/data/offline-cities.json: a map or global file is its seed line
 * ("kind:adcode:version") repeated to the size the data file gives; a POI or route package is a zip of
 * the city's poi.txt (the POIs of services-pois.json in the city, as the offline search engine reads
 * it, see ShadowJniSearchHandle), brought to that size by the zip's comment. Files are named
 * "<adcode>.db" (map), "<adcode>.zip" (POI) and "a<adcode>.zip" (route).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class OfflineEndpoints {

    private static final Pattern FILE = Pattern.compile("/offline/v2/aegis\\.(vmap|poi|route|global)/(\\w+)\\.(db|zip)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final String[] KINDS = {"map", "poi", "route"};

    private OfflineEndpoints() {
    }

    static void register() {
        LocalBackend.route("/offlinemap/v1/resource/citylist", ex -> LocalBackend.send(ex, 200, cityList()));
        LocalBackend.route("/offlinemap/v1/district", ex -> LocalBackend.send(ex, 200, district()));
        LocalBackend.route("/offlinemap/v1/citymeta", ex -> LocalBackend.send(ex, 200, cityMeta()));
        LocalBackend.route("/offlinemap/v1/query", ex -> LocalBackend.send(ex, 200, query(LocalBackend.body(ex))));
        LocalBackend.route("/offlinemap/v1/resource/globaldb", ex -> LocalBackend.send(ex, 200, globalDb(ex)));
        LocalBackend.route("/offline/v2/aegis.vmap/root.json", ex -> LocalBackend.send(ex, 200, root()));
        LocalBackend.route("/offline/v2/", OfflineEndpoints::file);
        LocalBackend.route("/navicore/datastore/", ex -> LocalBackend.send(ex, 200, datastore(ex)));
    }

    private static JsonObject data() throws IOException {
        return JsonParser.parseString(LocalBackend.data("offline-cities.json")).getAsJsonObject();
    }

    private static String version() throws IOException {
        return data().get("version").getAsString();
    }

    /** Every downloadable unit: the cities of the provinces, and the provinces that have none. */
    private static Map<String, JsonObject> units() throws IOException {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonElement p : data().getAsJsonArray("provinces")) {
            JsonObject province = p.getAsJsonObject();
            if (province.has("city")) {
                for (JsonElement c : province.getAsJsonArray("city")) {
                    out.put(c.getAsJsonObject().get("adcode").getAsString(), c.getAsJsonObject());
                }
            } else {
                out.put(province.get("adcode").getAsString(), province);
            }
        }
        return out;
    }

    private static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("code", 0);
        out.addProperty("message", "ok");
        return out;
    }

    private static String cityList() throws IOException {
        JsonObject value = new JsonObject();
        for (String name : new String[]{"district", "citymeta"}) {
            JsonObject item = new JsonObject();
            item.addProperty("path", "aegis://offlinemap/v1/" + name);
            item.addProperty("version", version());
            value.add(name, item);
        }
        JsonObject out = ok();
        out.add("resultValue", value);
        return out.toString();
    }

    /** The provinces and cities without their package sizes. */
    private static String district() throws IOException {
        JsonArray provinces = data().getAsJsonArray("provinces");
        for (JsonElement p : provinces) {
            stripSizes(p.getAsJsonObject());
            if (p.getAsJsonObject().has("city")) {
                p.getAsJsonObject().getAsJsonArray("city").forEach(c -> stripSizes(c.getAsJsonObject()));
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", provinces);
        return out.toString();
    }

    private static void stripSizes(JsonObject unit) {
        for (String kind : KINDS) {
            unit.remove(kind + "_size");
        }
    }

    /** The package sizes of every province and city. */
    private static String cityMeta() throws IOException {
        JsonArray values = new JsonArray();
        for (JsonElement p : data().getAsJsonArray("provinces")) {
            JsonObject province = p.getAsJsonObject();
            JsonObject value = sizes(province);
            if (province.has("city")) {
                JsonArray cities = new JsonArray();
                province.getAsJsonArray("city").forEach(c -> cities.add(sizes(c.getAsJsonObject())));
                value.add("cities", cities);
            }
            values.add(value);
        }
        JsonObject out = ok();
        out.add("resultValue", values);
        return out.toString();
    }

    private static JsonObject sizes(JsonObject unit) {
        JsonObject out = new JsonObject();
        out.addProperty("adcode", unit.get("adcode").getAsString());
        for (String kind : KINDS) {
            if (unit.has(kind + "_size")) {
                out.addProperty(kind + "_size", unit.get(kind + "_size").getAsString());
            }
        }
        return out;
    }

    /** The packages of the adcodes asked for (the keys of the JSON body); unknown adcodes are left out. */
    private static String query(String body) throws IOException {
        Map<String, JsonObject> units = units();
        String version = version();
        JsonArray values = new JsonArray();
        JsonObject asked = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        for (String adcode : asked.keySet()) {
            JsonObject unit = units.get(adcode);
            if (unit == null) {
                continue;
            }
            JsonObject value = new JsonObject();
            value.addProperty("adcode", adcode);
            for (String kind : KINDS) {
                byte[] bytes = packageBytes(kind, unit);
                if (bytes == null) {
                    continue;
                }
                String folder = kind.equals("map") ? "vmap" : kind;
                String name = fileName(kind, adcode);
                JsonObject pack = new JsonObject();
                pack.addProperty("update_type", "full");
                pack.addProperty("update_url", "aegis://offline/v2/aegis." + folder + "/" + name);
                // the app keeps a map file under the MD5 of its adcode, a POI or route zip under its own name
                pack.addProperty("durl", kind.equals("map") ? md5(adcode.getBytes(StandardCharsets.UTF_8)) : name);
                pack.addProperty("zip_size", String.valueOf(bytes.length));
                pack.addProperty("md5", md5(bytes));
                if (kind.equals("map")) {
                    JsonObject target = new JsonObject();
                    target.addProperty("sgs", version);
                    pack.add("target_version", target);
                }
                value.add(kind, pack);
            }
            values.add(value);
        }
        JsonObject out = ok();
        out.add("resultValue", values);
        return out.toString();
    }

    private static String root() throws IOException {
        JsonObject out = ok();
        out.add("db", JsonParser.parseString(district()).getAsJsonObject().get("data"));
        return out.toString();
    }

    private static String globalDb(HttpExchange ex) throws IOException {
        JsonObject global = data().getAsJsonObject("globaldb");
        long size = Long.parseLong(global.get("size").getAsString());
        JsonObject value = new JsonObject();
        value.addProperty("size", String.valueOf(size));
        value.addProperty("path", "http://" + ex.getRequestHeaders().getFirst("Host") + "/offline/v2/aegis.global/global.db");
        value.addProperty("dataformat", global.get("dataformat").getAsString());
        value.addProperty("version", global.get("version").getAsString());
        value.addProperty("md5", md5(content("global", "global", global.get("version").getAsString(), size)));
        JsonObject out = new JsonObject();
        out.addProperty("code", "10000");
        out.add("resultValue", value);
        return new Gson().toJson(out);
    }

    /** A package file, whole or the byte range asked for. */
    private static void file(HttpExchange ex) throws IOException {
        Matcher m = FILE.matcher(ex.getRequestURI().getPath());
        byte[] bytes = null;
        if (m.matches()) {
            String kind = m.group(1).equals("vmap") ? "map" : m.group(1);
            if (kind.equals("global")) {
                JsonObject global = data().getAsJsonObject("globaldb");
                bytes = content(kind, "global", global.get("version").getAsString(), Long.parseLong(global.get("size").getAsString()));
            } else {
                String adcode = m.group(2).replaceFirst("^a", "");
                JsonObject unit = units().get(adcode);
                bytes = unit == null || !fileName(kind, adcode).equals(m.group(2) + "." + m.group(3)) ? null : packageBytes(kind, unit);
            }
        }
        if (bytes == null) {
            LocalBackend.send(ex, 404, "{\"code\":404,\"message\":\"no such package\"}");
            return;
        }
        int from = 0;
        int to = bytes.length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher r = range == null ? null : RANGE.matcher(range.trim());
        if (r != null && r.matches()) {
            from = Integer.parseInt(r.group(1));
            if (!r.group(2).isEmpty()) {
                to = Math.min(to, Integer.parseInt(r.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                LocalBackend.send(ex, 416, "{\"code\":416,\"message\":\"range not satisfiable\"}");
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(status, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes, from, to - from + 1);
        }
    }

    /** The catalogue of the navigation data files: one issue (the data version) with the global database. */
    private static String datastore(HttpExchange ex) throws IOException {
        JsonObject global = data().getAsJsonObject("globaldb");
        String version = global.get("version").getAsString();
        long size = Long.parseLong(global.get("size").getAsString());
        String file = String.format("{\"url\":\"http://%s/offline/v2/aegis.global/global.db\",\"localPath\":\"global\","
                        + "\"size\":%d,\"md5\":\"%s\",\"tables\":[\"global\"]}",
                ex.getRequestHeaders().getFirst("Host"), size, md5(content("global", "global", version, size)));
        return String.format("{\"datastore\":[{\"name\":\"全国 %s\",\"dataId\":\"%s\",\"version\":%s,"
                + "\"updatePaths\":[{\"fileList\":[%s]}]}]}", version, version, version, file);
    }

    /**
     * A package's file name. The app keeps POI and route zips side by side (FileUtil.getAppSDCardMapPath), so a
     * route zip has an "a" before its adcode, which the app's route removal (OfflineRouteManager.remove) takes out
     * again to find the city's data folder.
     */
    private static String fileName(String kind, String adcode) {
        return (kind.equals("route") ? "a" : "") + adcode + (kind.equals("map") ? ".db" : ".zip");
    }

    /** A unit's package of a kind, or null when it has none (size 0). */
    private static byte[] packageBytes(String kind, JsonObject unit) throws IOException {
        int size = Integer.parseInt(unit.get(kind + "_size").getAsString());
        String adcode = unit.get("adcode").getAsString();
        if (size <= 0 || kind.equals("map")) {
            return size > 0 ? content(kind, adcode, version(), size) : null;
        }
        StringBuilder text = new StringBuilder("#\t" + version() + "\t" + unit.get("bbox").getAsString() + "\n");
        for (JsonElement e : JsonParser.parseString(LocalBackend.data("services-pois.json")).getAsJsonObject().getAsJsonArray("pois")) {
            JsonObject poi = e.getAsJsonObject();
            if (poi.get("adcode").getAsString().startsWith(adcode.replaceAll("(00)+$", ""))) {
                String[] type = poi.get("type").getAsString().split(";");
                String[] lonLat = poi.get("location").getAsString().split(",");
                text.append(String.join("\t", poi.get("id").getAsString(), poi.get("name").getAsString(), "",
                        poi.get("address").getAsString(), poi.get("tel").getAsString(), poi.get("adcode").getAsString(),
                        poi.get("typecode").getAsString(), type[type.length - 1], lonLat[0], lonLat[1], "")).append('\n');
            }
        }
        byte[] bare = zip(text.toString(), "");
        return zip(text.toString(), " ".repeat(size - bare.length));
    }

    private static byte[] zip(String poiText, String comment) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("poi.txt");
            entry.setTime(0); // the same bytes, so the same MD5, at every request
            zip.putNextEntry(entry);
            zip.write(poiText.getBytes(StandardCharsets.UTF_8));
            zip.setComment(comment);
        }
        return out.toByteArray();
    }

    private static byte[] content(String kind, String adcode, String version, long size) {
        byte[] seed = (kind + ":" + adcode + ":" + version + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[(int) size];
        for (int i = 0; i < out.length; i++) {
            out[i] = seed[i % seed.length];
        }
        return out;
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
