/*
 * Stand-in for the map services backend that the services SDK (cn.renrevan.api.services) calls: POI search
 * (keyword, around, polygon, id, full text), input tips, geocode and reverse geocode, districts, online routes
 * (drive, walk, ride, truck, transit), grasp road, track rectification, coordinate conversion and log upload.
 * Answers come from stubs/server/data/services-pois.json (POIs and a few roads) and services-districts.json
 * (province, city and districts with outlines) and from the request, in the JSON shapes the SDK parsers read.
 * Routes are straight legs between the given points with real (haversine) lengths, drive and truck plans at the
 * speed and tolls of the request's strategy; "roads" are the polylines of the data file. Coordinate systems of
 * /geoconv/v1: 1 (CGCS2000) and 5 (SG) are taken as WGS84, 2 as GCJ-02.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrevan.api.col.navi.NaviStrategyUtil;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServicesEndpoints {

    private static final double EARTH_RADIUS = 6371008.8;
    private static List<JsonObject> pois;
    private static List<JsonObject> roads;
    private static JsonObject districts;
    /** Log files received by /log/v1/uploads: "appKey/deviceId/bytes". */
    private static final List<String> UPLOADED_LOGS = new CopyOnWriteArrayList<>();

    private ServicesEndpoints() {
    }

    static void register() throws IOException {
        JsonObject data = JsonParser.parseString(LocalBackend.data("services-pois.json")).getAsJsonObject();
        pois = objects(data.getAsJsonArray("pois"));
        roads = objects(data.getAsJsonArray("roads"));
        districts = JsonParser.parseString(LocalBackend.data("services-districts.json")).getAsJsonObject();
        LocalBackend.route("/rest/v1/place/", ServicesEndpoints::place);
        LocalBackend.route("/rest/v1/geocode/", ServicesEndpoints::geocode);
        LocalBackend.route("/rest/v1/district/", ServicesEndpoints::district);
        LocalBackend.route("/rest/v1/direction/", ServicesEndpoints::direction);
        LocalBackend.route("/rest/v1/grasproad/", ServicesEndpoints::graspRoad);
        LocalBackend.route("/rectify/v1/track", ServicesEndpoints::rectify);
        LocalBackend.route("/geoconv/v1", ServicesEndpoints::geoconv);
        LocalBackend.route("/log/v1/uploads", ServicesEndpoints::logUpload);
    }

    // ---------------------------------------------------------------- POI search and input tips

    private static void place(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        String kind = last(ex);
        String keywords = p.getOrDefault("keywords", "").trim();
        List<JsonObject> hits = new ArrayList<>();
        switch (kind) {
            case "text":
            case "union":
                if (keywords.isEmpty()) {
                    reply(ex, error("20000", "INVALID_PARAMS: keywords"));
                    return;
                }
                boolean cityLimit = "true".equals(p.get("cityLimit")) || "union".equals(kind);
                for (JsonObject poi : pois) {
                    if (matches(poi, keywords) && (!cityLimit || inCity(poi, p.get("city")))) {
                        hits.add(poi);
                    }
                }
                if ("union".equals(kind)) {
                    reply(ex, page(hits, p.get("page_num"), p.get("page_size"), null));
                    return;
                }
                break;
            case "around": {
                double[] c = lngLat(p.get("location"));
                if (c == null) {
                    reply(ex, error("20000", "INVALID_PARAMS: location"));
                    return;
                }
                double radius = number(p.get("radius"), 3000);
                for (JsonObject poi : pois) {
                    if (distance(c, lngLat(poi)) <= radius && matches(poi, keywords) && ofTypes(poi, p.get("types"))) {
                        hits.add(poi);
                    }
                }
                if (!"weight".equals(p.get("sortrule"))) {
                    hits.sort(Comparator.comparingDouble(poi -> distance(c, lngLat(poi))));
                }
                reply(ex, page(hits, p.get("page"), p.get("offset"), c));
                return;
            }
            case "polygon": {
                List<double[]> ring = points(p.get("polygon"), "\\|");
                if (ring.size() < 3) {
                    reply(ex, error("20000", "INVALID_PARAMS: polygon"));
                    return;
                }
                for (JsonObject poi : pois) {
                    if (inside(lngLat(poi), ring) && matches(poi, keywords) && ofTypes(poi, p.get("types"))) {
                        hits.add(poi);
                    }
                }
                break;
            }
            case "detail":
                for (JsonObject poi : pois) {
                    if (poi.get("id").getAsString().equals(p.get("id"))) {
                        hits.add(poi);
                    }
                }
                break;
            case "suggestion":
                suggestion(ex, keywords, p);
                return;
            default:
                LocalBackend.send(ex, 404, "{}");
                return;
        }
        reply(ex, page(hits, p.get("page"), p.get("offset"), null));
    }

    private static void suggestion(HttpExchange ex, String keywords, Map<String, String> p) throws IOException {
        if (keywords.isEmpty()) {
            reply(ex, error("20000", "INVALID_PARAMS: keywords"));
            return;
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject poi : pois) {
            if (matches(poi, keywords) && (!"true".equals(p.get("cityLimit")) || inCity(poi, p.get("city")))) {
                hits.add(poi);
            }
        }
        double[] near = lngLat(p.get("location"));
        if (near != null) {
            hits.sort(Comparator.comparingDouble(poi -> distance(near, lngLat(poi))));
        }
        JsonArray tips = new JsonArray();
        for (JsonObject d : allDistricts()) {
            if (d.get("name").getAsString().contains(keywords)) {
                JsonObject tip = new JsonObject();
                tip.addProperty("id", "");
                tip.addProperty("name", d.get("name").getAsString());
                tip.addProperty("district", chain(d.get("adcode").getAsString()));
                tip.addProperty("adcode", d.get("adcode").getAsString());
                tip.addProperty("location", format(center(d)));
                tip.addProperty("address", "");
                tip.addProperty("typecode", "190000");
                tips.add(tip);
            }
        }
        for (JsonObject poi : hits.subList(0, Math.min(10, hits.size()))) {
            JsonObject tip = new JsonObject();
            tip.addProperty("id", poi.get("id").getAsString());
            tip.addProperty("name", poi.get("name").getAsString());
            tip.addProperty("district", chain(poi.get("adcode").getAsString()));
            tip.addProperty("adcode", poi.get("adcode").getAsString());
            tip.addProperty("location", poi.get("location").getAsString());
            tip.addProperty("address", poi.get("address").getAsString());
            tip.addProperty("typecode", poi.get("typecode").getAsString());
            tips.add(tip);
        }
        JsonObject out = ok();
        out.addProperty("count", String.valueOf(tips.size()));
        out.add("tips", tips);
        reply(ex, out);
    }

    /** One page (1-based page number) of the hits with the province and city of each POI. */
    private static JsonObject page(List<JsonObject> hits, String pageParam, String sizeParam, double[] from) {
        int size = (int) number(sizeParam, 20);
        int page = Math.max(1, (int) number(pageParam, 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            JsonObject poi = hits.get(i).deepCopy();
            JsonObject city = parentOf(poi.get("adcode").getAsString());
            JsonObject province = parentOf(city.get("adcode").getAsString());
            poi.addProperty("cityname", city.get("name").getAsString());
            poi.addProperty("citycode", city.get("citycode").getAsString());
            poi.addProperty("pname", province.get("name").getAsString());
            poi.addProperty("pcode", province.get("adcode").getAsString());
            if (from != null) {
                poi.addProperty("distance", String.valueOf(Math.round(distance(from, lngLat(poi)))));
            }
            list.add(poi);
        }
        JsonObject out = ok();
        out.addProperty("count", String.valueOf(hits.size()));
        out.add("pois", list);
        return out;
    }

    /** Every word of the keywords in the name, address, type or area of the POI; empty keywords match all. */
    private static boolean matches(JsonObject poi, String keywords) {
        String text = (poi.get("name").getAsString() + " " + poi.get("address").getAsString() + " "
                + poi.get("type").getAsString() + " " + poi.get("business_area").getAsString()).toLowerCase(Locale.ROOT);
        for (String word : keywords.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean ofTypes(JsonObject poi, String types) {
        if (types == null || types.isEmpty()) {
            return true;
        }
        for (String t : types.split("\\|")) {
            if (poi.get("typecode").getAsString().startsWith(t.replaceAll("0+$", "")) || poi.get("type").getAsString().contains(t)) {
                return true;
            }
        }
        return false;
    }

    /** The POI lies in the named city or district (name with or without suffix, adcode or citycode). */
    private static boolean inCity(JsonObject poi, String city) {
        if (city == null || city.isEmpty()) {
            return true;
        }
        for (String code = poi.get("adcode").getAsString(); code != null; ) {
            JsonObject d = find(code);
            if (d == null) {
                return false;
            }
            String name = d.get("name").getAsString();
            if (name.equals(city) || name.startsWith(city) || city.equals(d.get("adcode").getAsString())
                    || city.equals(d.get("citycode").getAsString())) {
                return true;
            }
            JsonObject parent = parentOf(code);
            code = parent == null ? null : parent.get("adcode").getAsString();
        }
        return false;
    }

    // ---------------------------------------------------------------- geocode and reverse geocode

    private static void geocode(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        if ("geo".equals(last(ex))) {
            String address = p.getOrDefault("address", "").trim();
            if (address.isEmpty()) {
                reply(ex, error("20000", "INVALID_PARAMS: address"));
                return;
            }
            JsonArray geocodes = new JsonArray();
            for (JsonObject poi : pois) {
                String name = poi.get("name").getAsString();
                String addr = poi.get("address").getAsString();
                if (address.contains(name) || name.contains(address) || address.contains(addr) || addr.contains(address)) {
                    geocodes.add(geocodeOf(poi.get("adcode").getAsString(), addr, lngLat(poi), "兴趣点"));
                }
            }
            if (geocodes.size() == 0) {
                JsonObject best = null;
                for (JsonObject d : allDistricts()) {
                    if (address.contains(d.get("name").getAsString())) {
                        best = d;
                    }
                }
                if (best != null) {
                    String level = best.get("level").getAsString();
                    geocodes.add(geocodeOf(best.get("adcode").getAsString(), "", center(best),
                            "district".equals(level) ? "区县" : "city".equals(level) ? "市" : "省"));
                }
            }
            JsonObject out = ok();
            out.addProperty("count", String.valueOf(geocodes.size()));
            out.add("geocodes", geocodes);
            reply(ex, out);
            return;
        }
        double[] at = lngLat(p.get("location"));
        if (at == null) {
            reply(ex, error("20000", "INVALID_PARAMS: location"));
            return;
        }
        double radius = number(p.get("radius"), 1000);
        JsonObject place = deepest(at, districts.getAsJsonArray("districts"));
        String adcode = place == null ? "" : place.get("adcode").getAsString();
        JsonObject component = names(adcode);
        // Township and town code are always empty in this stub, since no data below district level
        // is read, while a real reverse geocode fills them for points that lie inside a township.
        component.addProperty("township", "");
        component.addProperty("towncode", "");
        JsonArray nearRoads = new JsonArray();
        JsonObject street = new JsonObject();
        street.addProperty("street", "");
        street.addProperty("number", "");
        List<JsonObject> sortedRoads = new ArrayList<>(roads);
        sortedRoads.sort(Comparator.comparingDouble(r -> snap(at, r)[2]));
        for (JsonObject road : sortedRoads) {
            double[] s = snap(at, road);
            if (s[2] <= radius) {
                JsonObject r = new JsonObject();
                r.addProperty("id", road.get("id").getAsString());
                r.addProperty("name", road.get("name").getAsString());
                r.addProperty("distance", String.format(Locale.US, "%.1f", s[2]));
                r.addProperty("direction", direction(s, at));
                r.addProperty("location", format(s));
                nearRoads.add(r);
                if (street.get("street").getAsString().isEmpty()) {
                    street.addProperty("street", road.get("name").getAsString());
                    street.addProperty("location", format(s));
                    street.addProperty("direction", direction(s, at));
                    street.addProperty("distance", String.format(Locale.US, "%.1f", s[2]));
                }
            }
        }
        component.add("streetNumber", street);
        JsonArray nearPois = new JsonArray();
        List<JsonObject> byDistance = new ArrayList<>(pois);
        byDistance.sort(Comparator.comparingDouble(poi -> distance(at, lngLat(poi))));
        for (JsonObject poi : byDistance) {
            double d = distance(at, lngLat(poi));
            if (d <= radius) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"id", "name", "type", "address", "location", "tel", "business_area"}) {
                    o.addProperty(key.equals("business_area") ? "businessarea" : key, poi.get(key).getAsString());
                }
                o.addProperty("distance", String.format(Locale.US, "%.1f", d));
                o.addProperty("direction", direction(lngLat(poi), at));
                nearPois.add(o);
            }
        }
        JsonObject regeocode = new JsonObject();
        regeocode.addProperty("formatted_address", place == null ? "" : component.get("province").getAsString()
                + component.get("city").getAsString() + component.get("district").getAsString() + street.get("street").getAsString());
        regeocode.add("addressComponent", component);
        regeocode.add("roads", nearRoads);
        // Road intersections are always an empty list in this stub, while a real reverse geocode
        // lists the crossings near the point.
        regeocode.add("roadinters", new JsonArray());
        regeocode.add("pois", nearPois);
        JsonObject out = ok();
        out.add("regeocode", regeocode);
        reply(ex, out);
    }

    private static JsonObject geocodeOf(String adcode, String address, double[] at, String level) {
        JsonObject g = names(adcode);
        g.addProperty("formatted_address", g.get("province").getAsString() + g.get("city").getAsString()
                + g.get("district").getAsString() + address.replaceFirst("^" + g.get("district").getAsString(), ""));
        g.addProperty("street", "");
        g.addProperty("number", "");
        g.addProperty("level", level);
        g.addProperty("location", format(at));
        return g;
    }

    /** country, province, city, district and adcode of a district code. */
    private static JsonObject names(String adcode) {
        JsonObject o = new JsonObject();
        o.addProperty("country", adcode.isEmpty() ? "" : districts.get("country").getAsString());
        o.addProperty("province", "");
        o.addProperty("city", "");
        o.addProperty("district", "");
        o.addProperty("adcode", adcode);
        for (JsonObject d = find(adcode); d != null; d = parentOf(d.get("adcode").getAsString())) {
            o.addProperty(d.get("level").getAsString(), d.get("name").getAsString());
        }
        return o;
    }

    private static String chain(String adcode) {
        JsonObject n = names(adcode);
        return n.get("province").getAsString() + n.get("city").getAsString() + n.get("district").getAsString();
    }

    // ---------------------------------------------------------------- districts

    private static void district(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        int sub = (int) number(p.get("subdistrict"), 1);
        boolean extension = "true".equals(p.get("extension"));
        List<JsonObject> hits = new ArrayList<>();
        if ("search".equals(last(ex))) {
            String keyword = p.getOrDefault("keyword", "").trim();
            for (JsonObject d : allDistricts()) {
                if (!keyword.isEmpty() && (d.get("name").getAsString().contains(keyword)
                        || keyword.equals(d.get("adcode").getAsString()) || keyword.equals(d.get("citycode").getAsString())
                        && "city".equals(d.get("level").getAsString()))) {
                    hits.add(d);
                }
            }
            if (keyword.isEmpty()) {
                reply(ex, error("20000", "INVALID_PARAMS: keyword"));
                return;
            }
        } else if (last(ex).startsWith("searchByLocation")) {
            double[] at = lngLat(p.get("location"));
            if (at == null) {
                reply(ex, error("20000", "INVALID_PARAMS: location"));
                return;
            }
            JsonObject d = deepest(at, districts.getAsJsonArray("districts"));
            if (d != null) {
                hits.add(d);
            }
        } else {
            LocalBackend.send(ex, 404, "{}");
            return;
        }
        int size = (int) number(p.get("pageSize"), 20);
        int page = Math.max(1, (int) number(p.get("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            list.add(districtOut(hits.get(i), sub, extension));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", hits.size());
        data.add("districts", list);
        // the asynchronous searches read "data", the synchronous ones the top level
        JsonObject out = ok();
        out.add("data", data);
        out.addProperty("count", hits.size());
        out.add("districts", list);
        reply(ex, out);
    }

    /** A district with its centre, with bbox and outline (GeoJSON) when extension, and sub levels. */
    private static JsonObject districtOut(JsonObject d, int sub, boolean extension) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"name", "adcode", "citycode", "level"}) {
            o.add(key, d.get(key));
        }
        JsonArray centre = new JsonArray();
        centre.add(coordinate(center(d)));
        o.add("center", centre);
        if (extension) {
            List<double[]> ring = outline(d);
            double[] box = {180, 90, -180, -90};
            JsonArray coords = new JsonArray();
            for (double[] c : ring) {
                box = new double[]{Math.min(box[0], c[0]), Math.min(box[1], c[1]), Math.max(box[2], c[0]), Math.max(box[3], c[1])};
                coords.add(coordinate(c));
            }
            coords.add(coordinate(ring.get(0)));
            JsonArray bbox = new JsonArray();
            bbox.add(coordinate(new double[]{box[0], box[1]}));
            bbox.add(coordinate(new double[]{box[2], box[3]}));
            o.add("bbox", bbox);
            JsonObject shape = new JsonObject();
            shape.addProperty("type", "Polygon");
            JsonArray rings = new JsonArray();
            rings.add(coords);
            shape.add("coordinates", rings);
            o.add("shape", shape);
        }
        JsonArray children = new JsonArray();
        if (sub > 0) {
            for (JsonElement c : d.getAsJsonArray("districts")) {
                children.add(districtOut(c.getAsJsonObject(), sub - 1, false));
            }
        }
        o.add("districts", children);
        return o;
    }

    private static List<JsonObject> allDistricts() {
        List<JsonObject> out = new ArrayList<>();
        collect(districts.getAsJsonArray("districts"), out);
        return out;
    }

    private static void collect(JsonArray list, List<JsonObject> out) {
        for (JsonElement e : list) {
            out.add(e.getAsJsonObject());
            collect(e.getAsJsonObject().getAsJsonArray("districts"), out);
        }
    }

    private static JsonObject find(String adcode) {
        for (JsonObject d : allDistricts()) {
            if (d.get("adcode").getAsString().equals(adcode)) {
                return d;
            }
        }
        return null;
    }

    private static JsonObject parentOf(String adcode) {
        for (JsonObject d : allDistricts()) {
            for (JsonElement c : d.getAsJsonArray("districts")) {
                if (c.getAsJsonObject().get("adcode").getAsString().equals(adcode)) {
                    return d;
                }
            }
        }
        return null;
    }

    /** The lowest level district whose outline holds the point. */
    private static JsonObject deepest(double[] at, JsonArray list) {
        for (JsonElement e : list) {
            JsonObject d = e.getAsJsonObject();
            if (inside(at, outline(d))) {
                JsonObject child = deepest(at, d.getAsJsonArray("districts"));
                return child != null ? child : d;
            }
        }
        return null;
    }

    private static List<double[]> outline(JsonObject d) {
        List<double[]> ring = new ArrayList<>();
        for (JsonElement c : d.getAsJsonArray("outline")) {
            ring.add(new double[]{c.getAsJsonArray().get(0).getAsDouble(), c.getAsJsonArray().get(1).getAsDouble()});
        }
        return ring;
    }

    /** Centroid of the outline's vertices. */
    private static double[] center(JsonObject d) {
        double[] c = new double[2];
        List<double[]> ring = outline(d);
        for (double[] v : ring) {
            c[0] += v[0] / ring.size();
            c[1] += v[1] / ring.size();
        }
        return new double[]{Math.round(c[0] * 1e6) / 1e6, Math.round(c[1] * 1e6) / 1e6};
    }

    // ---------------------------------------------------------------- routes

    private static void direction(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        String mode = last(ex);
        double[] from = lngLat(p.get("origin"));
        double[] to = lngLat(p.get("destination"));
        JsonObject route = new JsonObject();
        route.addProperty("origin", p.getOrDefault("origin", ""));
        route.addProperty("destination", p.getOrDefault("destination", ""));
        route.addProperty("taxi_cost", "0");
        JsonObject out = from == null || to == null ? error("20000", "INVALID_PARAMS: origin/destination") : ok();
        boolean valid = from != null && to != null;
        double length = valid ? distance(from, to) : 0;
        if (valid) {
            route.addProperty("taxi_cost", String.format(Locale.US, "%.1f", 10 + 2.6 * Math.max(0, length / 1000 - 3)));
        }
        switch (mode) {
            case "integrated":
                route.add("transits", valid ? transits(from, to, length) : new JsonArray());
                out.add("route", route);
                break;
            case "bicycling": {
                JsonObject ride = new JsonObject();
                ride.addProperty("errcode", valid ? 0 : 10001);
                ride.addProperty("errmsg", valid ? "OK" : "INVALID_PARAMS");
                route.add("paths", valid ? path(from, to, 4.2, false, "速度最快", 0) : new JsonArray());
                ride.add("data", route);
                reply(ex, ride);
                return;
            }
            case "truck": {
                route.add("paths", valid ? drivePath(from, to, true, p.get("strategy")) : new JsonArray());
                JsonObject data = new JsonObject();
                data.add("route", route);
                out.add("data", data);
                break;
            }
            case "driving":
            case "walking":
                route.add("paths", !valid ? new JsonArray() : "driving".equals(mode)
                        ? drivePath(from, to, false, p.get("strategy")) : path(from, to, 1.3, false, "速度最快", 0));
                out.add("route", route);
                break;
            default:
                LocalBackend.send(ex, 404, "{}");
                return;
        }
        reply(ex, out);
    }

    /**
     * A drive or truck path for the request's strategy as the navigation engine stand-in plans it from the
     * NaviStrategyUtil flags (avoid congestion, avoid highway, avoid toll, prefer highway): 40 km/h off highways,
     * 80 preferring them, else 60, a truck at most 50; named by its flags. Tolls of 0.5 yuan a km all the way,
     * unless tolls or highways are avoided.
     */
    private static JsonArray drivePath(double[] from, double[] to, boolean truck, String strategy) {
        boolean[] flags = NaviStrategyUtil.decodePriorityFlags((int) number(strategy, 0));
        int kmh = flags[1] ? 40 : flags[3] ? 80 : 60;
        if (truck) {
            kmh = Math.min(kmh, 50);
        }
        String[] names = {"躲避拥堵", "不走高速", "避免收费", "高速优先"};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (flags[i]) {
                text.append(text.length() > 0 ? "、" : "").append(names[i]);
            }
        }
        return path(from, to, kmh / 3.6, true, text.length() > 0 ? text.toString() : "速度最快", flags[1] || flags[2] ? 0 : 0.0005);
    }

    /** One path of two straight steps (origin to halfway, halfway to destination) at the given speed (m/s). */
    private static JsonArray path(double[] from, double[] to, double speed, boolean car, String strategy, double tollPerMetre) {
        double[] mid = {(from[0] + to[0]) / 2, (from[1] + to[1]) / 2};
        JsonArray steps = new JsonArray();
        steps.add(step(from, mid, speed, car, "", "出发", tollPerMetre));
        steps.add(step(mid, to, speed, car, "直行", "到达目的地", tollPerMetre));
        double length = distance(from, to);
        JsonObject path = new JsonObject();
        path.addProperty("distance", String.valueOf(Math.round(length)));
        path.addProperty("duration", String.valueOf(Math.round(length / speed)));
        path.addProperty("strategy", strategy);
        path.addProperty("tolls", String.format(Locale.US, "%.1f", length * tollPerMetre));
        path.addProperty("toll_distance", String.valueOf(tollPerMetre > 0 ? Math.round(length) : 0));
        path.addProperty("restriction", "0");
        path.addProperty("traffic_lights", String.valueOf((int) (length / 800)));
        path.add("steps", steps);
        JsonArray paths = new JsonArray();
        paths.add(path);
        return paths;
    }

    private static JsonObject step(double[] a, double[] b, double speed, boolean car, String action, String assistant, double tollPerMetre) {
        double d = distance(a, b);
        String road = roadNear(new double[]{(a[0] + b[0]) / 2, (a[1] + b[1]) / 2});
        String orientation = direction(b, a);
        JsonObject s = new JsonObject();
        s.addProperty("instruction", "沿" + (road.isEmpty() ? "道路" : road) + "向" + orientation + (car ? "行驶" : "前进") + Math.round(d) + "米");
        s.addProperty("orientation", orientation);
        s.addProperty("road", road);
        s.addProperty("distance", String.valueOf(Math.round(d)));
        s.addProperty("duration", String.valueOf(Math.round(d / speed)));
        s.addProperty("polyline", format(a) + ";" + format(b));
        s.addProperty("action", action);
        s.addProperty("assistant_action", assistant);
        s.addProperty("tolls", String.format(Locale.US, "%.1f", d * tollPerMetre));
        s.addProperty("toll_distance", String.valueOf(tollPerMetre > 0 ? Math.round(d) : 0));
        s.addProperty("toll_road", tollPerMetre > 0 ? road : "");
        if (car) {
            JsonObject tmc = new JsonObject();
            tmc.addProperty("distance", String.valueOf(Math.round(d)));
            // Traffic status is fixed to free flow for every step in this stub, which reads no
            // live traffic, unlike a real route service.
            tmc.addProperty("status", "畅通");
            tmc.addProperty("polyline", format(a) + ";" + format(b));
            JsonArray tmcs = new JsonArray();
            tmcs.add(tmc);
            s.add("tmcs", tmcs);
        }
        return s;
    }

    /** A transit: walk to a stop a tenth of the way, ride a bus line to nine tenths, walk on; none under 500 m. */
    private static JsonArray transits(double[] from, double[] to, double length) {
        JsonArray transits = new JsonArray();
        if (length < 500) {
            return transits;
        }
        double[] board = along(from, to, 0.1);
        double[] alight = along(from, to, 0.9);
        JsonArray segments = new JsonArray();
        JsonObject first = new JsonObject();
        first.add("walking", walking(from, board));
        JsonObject bus = new JsonObject();
        JsonArray lines = new JsonArray();
        JsonObject line = new JsonObject();
        String road = roadNear(along(from, to, 0.5));
        line.addProperty("id", "L" + Math.abs((format(board) + format(alight)).hashCode()));
        line.addProperty("name", (road.isEmpty() ? "城市" : road) + "公交线(" + stopName(board) + "--" + stopName(alight) + ")");
        line.addProperty("type", "普通公交线路");
        line.add("departure_stop", stop(board));
        line.add("arrival_stop", stop(alight));
        JsonArray via = new JsonArray();
        int stops = (int) (distance(board, alight) / 1000);
        for (int i = 1; i <= stops; i++) {
            via.add(stop(along(board, alight, i / (stops + 1.0))));
        }
        line.add("via_stops", via);
        line.addProperty("via_num", String.valueOf(stops));
        double busLength = distance(board, alight);
        line.addProperty("distance", String.valueOf(Math.round(busLength)));
        line.addProperty("duration", String.valueOf(Math.round(busLength / 5.6)));
        line.addProperty("polyline", format(board) + ";" + format(alight));
        // Service hours, fare and night flag are the same fixed values for every line in this
        // stub, while a real transit search gives them per line.
        line.addProperty("start_time", "0600");
        line.addProperty("end_time", "2230");
        lines.add(line);
        bus.add("buslines", lines);
        first.add("bus", bus);
        segments.add(first);
        JsonObject last = new JsonObject();
        last.add("walking", walking(alight, to));
        last.add("bus", new JsonObject());
        segments.add(last);
        double walk = distance(from, board) + distance(alight, to);
        JsonObject transit = new JsonObject();
        transit.addProperty("cost", "2.0");
        transit.addProperty("nightflag", "0");
        transit.addProperty("walking_distance", String.valueOf(Math.round(walk)));
        transit.addProperty("distance", String.valueOf(Math.round(length)));
        transit.addProperty("duration", String.valueOf(Math.round(walk / 1.3 + busLength / 5.6)));
        transit.add("segments", segments);
        transits.add(transit);
        return transits;
    }

    private static JsonObject walking(double[] a, double[] b) {
        JsonObject w = new JsonObject();
        double d = distance(a, b);
        w.addProperty("origin", format(a));
        w.addProperty("destination", format(b));
        w.addProperty("distance", String.valueOf(Math.round(d)));
        w.addProperty("duration", String.valueOf(Math.round(d / 1.3)));
        JsonArray steps = new JsonArray();
        steps.add(step(a, b, 1.3, false, "", "", 0));
        w.add("steps", steps);
        return w;
    }

    private static JsonObject stop(double[] at) {
        JsonObject s = new JsonObject();
        s.addProperty("id", "S" + Math.abs(format(at).hashCode()));
        s.addProperty("name", stopName(at));
        s.addProperty("location", format(at));
        return s;
    }

    /** Named after the nearest POI. */
    private static String stopName(double[] at) {
        JsonObject best = pois.get(0);
        for (JsonObject poi : pois) {
            if (distance(at, lngLat(poi)) < distance(at, lngLat(best))) {
                best = poi;
            }
        }
        return best.get("name").getAsString() + "站";
    }

    private static String roadNear(double[] at) {
        String name = "";
        double best = 1500;
        for (JsonObject road : roads) {
            double d = snap(at, road)[2];
            if (d < best) {
                best = d;
                name = road.get("name").getAsString();
            }
        }
        return name;
    }

    // ---------------------------------------------------------------- grasp road and rectify

    /** Body: [{"x":lng,"y":lat,"sp","ag","tm"}]; each point is moved onto the nearest road within 500 m. */
    private static void graspRoad(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        JsonElement body = parse(LocalBackend.body(ex));
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() < 2) {
            out.addProperty("errcode", 30001);
            out.addProperty("errmsg", "至少需要两个定位点");
            reply(ex, out);
            return;
        }
        JsonArray points = new JsonArray();
        double[] prev = null;
        double total = 0;
        for (JsonElement e : body.getAsJsonArray()) {
            // Only x and y are read. The sp, ag and tm fields are ignored in this stub, so speed,
            // heading and time play no part in which road a point is moved to.
            double[] p = onRoad(new double[]{e.getAsJsonObject().get("x").getAsDouble(), e.getAsJsonObject().get("y").getAsDouble()});
            total += prev == null ? 0 : distance(prev, p);
            prev = p;
            JsonObject o = new JsonObject();
            o.addProperty("x", p[0]);
            o.addProperty("y", p[1]);
            points.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("distance", Math.round(total));
        data.add("points", points);
        out.addProperty("errcode", 0);
        out.addProperty("errmsg", "OK");
        out.add("data", data);
        reply(ex, out);
    }

    /** Body: {"needDenoise","needMapmatch","locations":[{latitude,longitude,locatetime,direction,speed}]}. */
    private static void rectify(HttpExchange ex) throws IOException {
        long start = System.currentTimeMillis();
        JsonElement body = parse(LocalBackend.body(ex));
        JsonArray in = body != null && body.isJsonObject() && body.getAsJsonObject().has("locations")
                ? body.getAsJsonObject().getAsJsonArray("locations") : new JsonArray();
        JsonObject out = new JsonObject();
        if (in.size() < 2) {
            out.addProperty("success", false);
            out.addProperty("code", 400);
            out.addProperty("message", "轨迹点不足");
            reply(ex, out);
            return;
        }
        boolean denoise = "1".equals(body.getAsJsonObject().get("needDenoise").getAsString());
        boolean match = "1".equals(body.getAsJsonObject().get("needMapmatch").getAsString());
        JsonArray locations = new JsonArray();
        List<double[]> kept = new ArrayList<>();
        double original = 0;
        double[] lastRaw = null;
        long lastTime = 0;
        long firstTime = in.get(0).getAsJsonObject().get("locatetime").getAsLong();
        for (JsonElement e : in) {
            JsonObject l = e.getAsJsonObject();
            double[] raw = {l.get("longitude").getAsDouble(), l.get("latitude").getAsDouble()};
            long time = l.get("locatetime").getAsLong();
            if (lastRaw != null) {
                double step = distance(lastRaw, raw);
                // a jump faster than 70 m/s is noise
                if (denoise && step > 70 * Math.max(1, (time - lastTime) / 1000.0)) {
                    continue;
                }
                original += step;
            }
            lastRaw = raw;
            lastTime = time;
            double[] p = match ? onRoad(raw) : raw;
            kept.add(p);
            JsonObject o = new JsonObject();
            o.addProperty("latitude", p[1]);
            o.addProperty("longitude", p[0]);
            o.addProperty("locatetime", time);
            o.addProperty("direction", number(l.get("direction").getAsString(), 0));
            o.addProperty("speed", number(l.get("speed").getAsString(), 0));
            locations.add(o);
        }
        double length = 0;
        for (int i = 1; i < kept.size(); i++) {
            length += distance(kept.get(i - 1), kept.get(i));
        }
        JsonObject value = new JsonObject();
        value.addProperty("distance", Math.round(length));
        value.addProperty("original_distance", Math.round(original));
        value.addProperty("time", (int) ((lastTime - firstTime) / 1000));
        value.addProperty("points", encodePolyline(kept));
        value.add("locations", locations);
        value.addProperty("took", System.currentTimeMillis() - start);
        out.addProperty("success", true);
        out.addProperty("code", 200);
        out.addProperty("message", "OK");
        out.add("resultValue", value);
        reply(ex, out);
    }

    private static double[] onRoad(double[] p) {
        double[] best = p;
        double bestDistance = 500;
        for (JsonObject road : roads) {
            double[] s = snap(p, road);
            if (s[2] < bestDistance) {
                bestDistance = s[2];
                best = new double[]{s[0], s[1]};
            }
        }
        return new double[]{Math.round(best[0] * 1e6) / 1e6, Math.round(best[1] * 1e6) / 1e6};
    }

    /** The nearest point of the road to p: {lng, lat, distance in metres}. */
    private static double[] snap(double[] p, JsonObject road) {
        JsonArray line = road.getAsJsonArray("line");
        double[] best = null;
        for (int i = 1; i < line.size(); i++) {
            double[] a = {line.get(i - 1).getAsJsonArray().get(0).getAsDouble(), line.get(i - 1).getAsJsonArray().get(1).getAsDouble()};
            double[] b = {line.get(i).getAsJsonArray().get(0).getAsDouble(), line.get(i).getAsJsonArray().get(1).getAsDouble()};
            double k = Math.cos(Math.toRadians(p[1]));
            double dx = (b[0] - a[0]) * k, dy = b[1] - a[1];
            double t = ((p[0] - a[0]) * k * dx + (p[1] - a[1]) * dy) / (dx * dx + dy * dy);
            double[] q = along(a, b, Math.max(0, Math.min(1, t)));
            double d = distance(p, q);
            if (best == null || d < best[2]) {
                best = new double[]{q[0], q[1], d};
            }
        }
        return best;
    }

    /** Encoded polyline (precision 5) of lng/lat points. */
    private static String encodePolyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[1] * 1e5), lng = Math.round(p[0] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                while (v >= 0x20) {
                    sb.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                sb.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- coordinate conversion

    /** Form body coords=lng,lat;lng,lat&from=&to=; answers {"code":200,"message","value":[{x,y}]}. */
    private static void geoconv(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        if (p.get("coords") == null) {
            p.putAll(form(LocalBackend.body(ex)));
        }
        List<double[]> coords = points(p.get("coords"), ";");
        String from = p.get("from"), to = p.get("to");
        if (coords.isEmpty() || !isSystem(from) || !isSystem(to)) {
            LocalBackend.send(ex, 400, "{\"code\":400,\"message\":\"bad coords, from or to\"}");
            return;
        }
        JsonArray value = new JsonArray();
        for (double[] c : coords) {
            double[] wgs = "2".equals(from) ? gcjToWgs(c) : c;
            double[] r = "2".equals(to) ? wgsToGcj(wgs) : wgs;
            JsonObject v = new JsonObject();
            v.addProperty("x", r[0]);
            v.addProperty("y", r[1]);
            value.add(v);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.addProperty("message", "OK");
        out.add("value", value);
        reply(ex, out);
    }

    private static boolean isSystem(String code) {
        return "1".equals(code) || "2".equals(code) || "5".equals(code);
    }

    /** The published GCJ-02 offset (Krasovsky ellipsoid), applied to WGS84 coordinates. */
    private static double[] wgsToGcj(double[] c) {
        double a = 6378245.0, ee = 0.00669342162296594323;
        double x = c[0] - 105.0, y = c[1] - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double rad = Math.toRadians(c[1]);
        double magic = 1 - ee * Math.sin(rad) * Math.sin(rad);
        double sqrt = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrt) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrt * Math.cos(rad) * Math.PI);
        return new double[]{c[0] + dLng, c[1] + dLat};
    }

    private static double[] gcjToWgs(double[] c) {
        double[] w = c.clone();
        for (int i = 0; i < 5; i++) {
            double[] g = wgsToGcj(w);
            w = new double[]{w[0] - (g[0] - c[0]), w[1] - (g[1] - c[1])};
        }
        return w;
    }

    // ---------------------------------------------------------------- log upload

    /**
     * POST ?appKey=&deviceId=&platform= with the file as body; signed ("appKey:signature"), dated, not empty.
     * GET lists the files received ("appKey/deviceId/bytes").
     */
    private static void logUpload(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        if ("GET".equals(ex.getRequestMethod())) {
            JsonObject out = new JsonObject();
            out.add("uploads", new Gson().toJsonTree(UPLOADED_LOGS));
            reply(ex, out);
            return;
        }
        String appKey = p.get("appKey");
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        String date = ex.getRequestHeaders().getFirst("Date");
        byte[] file = LocalBackend.body(ex).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        JsonObject out = new JsonObject();
        if (appKey == null || appKey.isEmpty() || p.get("deviceId") == null || authorization == null
                || !authorization.startsWith(appKey + ":") || date == null || !date.matches("\\d+") || file.length == 0) {
            out.addProperty("code", "40001");
            out.addProperty("message", "签名或参数错误");
        } else {
            UPLOADED_LOGS.add(appKey + "/" + p.get("deviceId") + "/" + file.length);
            out.addProperty("code", "10000");
            out.addProperty("message", "上传成功");
        }
        reply(ex, out);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("info", "OK");
        o.addProperty("infocode", "10000");
        return o;
    }

    private static JsonObject error(String code, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("info", info);
        o.addProperty("infocode", code);
        o.addProperty("count", "0");
        return o;
    }

    private static void reply(HttpExchange ex, JsonElement json) throws IOException {
        LocalBackend.send(ex, 200, new Gson().toJson(json));
    }

    private static String last(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonElement parse(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new java.util.LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return out;
    }

    private static double number(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** "lng,lat" as {lng, lat}, or null. */
    static double[] lngLat(String text) {
        List<double[]> list = points(text, ";");
        return list.size() == 1 ? list.get(0) : null;
    }

    private static double[] lngLat(JsonObject poi) {
        return lngLat(poi.get("location").getAsString());
    }

    static List<double[]> points(String text, String separator) {
        List<double[]> out = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return out;
        }
        for (String part : text.trim().split(separator)) {
            String[] xy = part.split(",");
            if (xy.length != 2) {
                return new ArrayList<>();
            }
            try {
                out.add(new double[]{Double.parseDouble(xy[0].trim()), Double.parseDouble(xy[1].trim())});
            } catch (NumberFormatException e) {
                return new ArrayList<>();
            }
        }
        return out;
    }

    private static String format(double[] c) {
        return String.format(Locale.US, "%.6f,%.6f", c[0], c[1]);
    }

    private static JsonArray coordinate(double[] c) {
        JsonArray a = new JsonArray();
        a.add(c[0]);
        a.add(c[1]);
        return a;
    }

    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]), dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    private static double[] along(double[] a, double[] b, double t) {
        return new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
    }

    /** Compass direction from b to a (东, 东北, ...). */
    private static String direction(double[] a, double[] b) {
        double angle = Math.toDegrees(Math.atan2((a[0] - b[0]) * Math.cos(Math.toRadians(b[1])), a[1] - b[1]));
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(((angle + 360) % 360) / 45) % 8];
    }

    /** Ray casting. */
    static boolean inside(double[] p, List<double[]> ring) {
        boolean in = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double[] a = ring.get(i), b = ring.get(j);
            if ((a[1] > p[1]) != (b[1] > p[1]) && p[0] < (b[0] - a[0]) * (p[1] - a[1]) / (b[1] - a[1]) + a[0]) {
                in = !in;
            }
        }
        return in;
    }
}
